/*
 * The fragment keeps three parallel arrays, tabs, pages and buttons, where index 0 is Book Ticket,
 * 1 is Check PNR and 2 is Train Status. onCreateView fills these arrays, applies the design values
 * when trainDesignStatus is "True", routes every tab and button click to this fragment's onClick
 * and opens tab 0. A tab click calls select. A button click reads its fields through field(),
 * which marks each empty field, and calls send() only when all of them hold text. send() builds a
 * GET URL with the member's credentials and acts on the first object of the JSON array reply.
 */
package app.history;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * IRCTC train tickets: the three tabs the Train design names. Book Ticket sends a booking request
 * (from and to station, journey date, passenger), Check PNR shows a PNR's booking and Train Status
 * a train's running status. Each tab has its header, page colour and button; the chosen tab takes
 * the select colours, the others the deselect ones.
 */
public class IrctcFragment extends Fragment implements View.OnClickListener {

    public LinearLayout mainLayout;
    /**
     * Index i in tabs, pages and buttons belongs to the same tab, and select and onClick depend on
     * that order.
     */
    public TextView[] tabs;
    public LinearLayout[] pages;
    public Button[] buttons;
    // from, to, journey date, passenger (Book Ticket), PNR (Check PNR), train number (Train Status)
    public TextInputLayout[] fieldLayouts;
    public TextInputEditText[] fields;
    public TextView pnrResult, trainResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_irctc, container, false);

        mainLayout = view.findViewById(R.id.layout_train_main);
        // Keep this order the same as in pages, buttons and the design rows below.
        tabs = new TextView[]{view.findViewById(R.id.txt_tab_book), view.findViewById(R.id.txt_tab_pnr), view.findViewById(R.id.txt_tab_status)};
        pages = new LinearLayout[]{view.findViewById(R.id.layout_book), view.findViewById(R.id.layout_pnr), view.findViewById(R.id.layout_train_status)};
        buttons = new Button[]{view.findViewById(R.id.btn_book), view.findViewById(R.id.btn_check_pnr), view.findViewById(R.id.btn_train_status)};
        // Keep this order the same as fields, because an error is set on the layout at the edit
        // text's index.
        fieldLayouts = new TextInputLayout[]{view.findViewById(R.id.til_from), view.findViewById(R.id.til_to), view.findViewById(R.id.til_date),
                view.findViewById(R.id.til_passenger), view.findViewById(R.id.til_pnr), view.findViewById(R.id.til_train)};
        fields = new TextInputEditText[]{view.findViewById(R.id.edt_from), view.findViewById(R.id.edt_to), view.findViewById(R.id.edt_date),
                view.findViewById(R.id.edt_passenger), view.findViewById(R.id.edt_pnr), view.findViewById(R.id.edt_train)};
        pnrResult = view.findViewById(R.id.txt_pnr_result);
        trainResult = view.findViewById(R.id.txt_train_result);

        // The match ignores case, so "true" also applies the design. With any other value the
        // texts and colours from the layout XML stay.
        if (ApiHelper.trainDesignStatus.equalsIgnoreCase("True")) {
            // One row per tab, in tab order. The columns are header text, page background, button
            // text, button text colour and button background colour, which the loop reads as
            // [i][0] to [i][4].
            String[][] design = {
                    {ApiHelper.trainBookTicketHeaderText, ApiHelper.trainBookTicketBg, ApiHelper.trainBookTicketButtonText,
                            ApiHelper.trainBookTicketButtonTextColor, ApiHelper.trainBookTicketButtonBgColor},
                    {ApiHelper.trainCheckPnrHeaderText, ApiHelper.trainCheckPnrBg, ApiHelper.trainCheckPnrButtonText,
                            ApiHelper.trainCheckPnrButtonTextColor, ApiHelper.trainCheckPnrButtonBgColor},
                    {ApiHelper.trainStatusHeaderText, ApiHelper.trainStatusBg, ApiHelper.trainStatusButtonText,
                            ApiHelper.trainStatusButtonTextColor, ApiHelper.trainStatusButtonBgColor}};
            // An empty value keeps the layout's own colour. A non-empty value must be a colour
            // string that Color.parseColor accepts, such as "#RRGGBB".
            if (!ApiHelper.trainMainBg1.equalsIgnoreCase(""))
                mainLayout.setBackgroundColor(Color.parseColor(ApiHelper.trainMainBg1));
            for (int i = 0; i < 3; i++) {
                if (!design[i][0].equalsIgnoreCase(""))
                    tabs[i].setText(design[i][0]);
                if (!design[i][1].equalsIgnoreCase(""))
                    pages[i].setBackgroundColor(Color.parseColor(design[i][1]));
                if (!design[i][2].equalsIgnoreCase(""))
                    buttons[i].setText(design[i][2]);
                if (!design[i][3].equalsIgnoreCase(""))
                    buttons[i].setTextColor(Color.parseColor(design[i][3]));
                if (!design[i][4].equalsIgnoreCase(""))
                    buttons[i].setBackgroundColor(Color.parseColor(design[i][4]));
            }
        }
        // One listener serves all six views, and onClick tells them apart by object identity.
        for (int i = 0; i < 3; i++) {
            tabs[i].setOnClickListener(this);
            buttons[i].setOnClickListener(this);
        }
        // The fragment opens on Book Ticket.
        select(0);
        return view;
    }

    /** Shows the tab's page, and the tabs in their select or deselect colours. */
    public void select(int tab) {
        // With select(1), only the Check PNR page is visible, and that tab takes the select
        // colours while tabs 0 and 2 take the deselect ones.
        for (int i = 0; i < 3; i++) {
            pages[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(color(i == tab ? ApiHelper.trainSelectTextColor : ApiHelper.trainDeselectTextColor, i == tab ? "#FFFFFF" : "#212121"));
            tabs[i].setBackgroundColor(color(i == tab ? ApiHelper.trainSelectBgColor : ApiHelper.trainDeselectBgColor, i == tab ? "#3F51B5" : "#E0E0E0"));
        }
    }

    /**
     * Returns the design value only when the design is on and the value is non-empty; otherwise it
     * returns the fallback. For example, an empty trainSelectBgColor falls back to "#3F51B5".
     */
    private static int color(String design, String plain) {
        return Color.parseColor(ApiHelper.trainDesignStatus.equalsIgnoreCase("True") && !design.equalsIgnoreCase("") ? design : plain);
    }

    @Override
    public void onClick(View v) {
        // A button never matches a tab, so the checks below still run after this loop.
        for (int i = 0; i < 3; i++) {
            if (v == tabs[i]) {
                select(i);
            }
        }
        if (v == buttons[0]) {
            // All four field() calls run before the test, so every empty field shows its error at
            // once rather than only the first one.
            String from = field(0), to = field(1), date = field(2), passenger = field(3);
            // Each value is URI-encoded, so "New Delhi" is sent as "New%20Delhi". Passing a null
            // result marks this call as a booking, with no keys to show.
            if (!from.isEmpty() && !to.isEmpty() && !date.isEmpty() && !passenger.isEmpty())
                send("trainbooking.aspx?from=" + Uri.encode(from) + "&to=" + Uri.encode(to) + "&date=" + Uri.encode(date)
                        + "&passenger=" + Uri.encode(passenger), null);
        } else if (v == buttons[1]) {
            String pnr = field(4);
            // The keys are listed in display order, and each one becomes a line of pnrResult.
            if (!pnr.isEmpty())
                send("pnrstatus.aspx?pnr=" + Uri.encode(pnr), pnrResult, "Train", "Journey_Date", "From", "To", "Passenger", "Booking_Status");
        } else if (v == buttons[2]) {
            String train = field(5);
            if (!train.isEmpty())
                send("trainstatus.aspx?train_no=" + Uri.encode(train), trainResult, "Train", "Current_Station", "Running_Status");
        }
    }

    /** The field's text; an empty field shows its error. */
    private String field(int index) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        String text = fields[index].getText().toString().trim();
        // A null error clears the message from an earlier attempt once the field is filled. A
        // layout whose hint is "PNR" would show "Please Enter PNR".
        fieldLayouts[index].setError(text.isEmpty() ? "Please Enter " + fieldLayouts[index].getHint() : null);
        return text;
    }

    /**
     * Sends the request; a refusal shows its Message, a booking its Message as a success, and a PNR
     * or train status shows the reply's keys in result, one "Key: value" line each.
     */
    private void send(String request, final TextView result, final String... keys) {
        // When offline, a toast shows and no loader or request is created.
        if (!ApiHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader is indeterminate and uses the custom layout on a transparent window, and both
        // callbacks below dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each request string passed in already contains "?", so the member id and password are
        // appended with "&", each URI-encoded.
        String url = "https://www.portal.example/api/" + request + "&memberid=" + Uri.encode(ApiHelper.memberId)
                + "&tpass=" + Uri.encode(ApiHelper.password);
        // The reply must be a JSON array, and only its first element is read.
        JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            progressDialog.dismiss();
            JSONObject reply = response.optJSONObject(0);
            // An empty array, or a first element that is not an object, closes the loader and
            // shows nothing.
            if (reply == null) {
                return;
            }
            // A missing Status reads as "" and takes this branch. An earlier PNR or train result
            // is hidden so that it is not mistaken for this answer.
            if (!reply.optString("Status").equalsIgnoreCase("True")) {
                if (result != null)
                    result.setVisibility(View.GONE);
                ApiHelper.showErrorDialog(getActivity(), reply.optString("Message"));
            } else if (result == null) {
                for (int i = 0; i < 4; i++)
                    fields[i].setText("");
                ApiHelper.showSuccessDialog(getActivity(), reply.optString("Message"));
            } else {
                // For the keys Train and Current_Station, the text becomes "Train:
                // <value>\nCurrent Station: <value>". A key missing from the reply shows an empty
                // value.
                StringBuilder text = new StringBuilder();
                for (String key : keys)
                    text.append(text.length() == 0 ? "" : "\n").append(key.replace('_', ' ')).append(": ").append(reply.optString(key));
                result.setText(text);
                result.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // This runs on network, timeout or parse failures, closing the loader and showing only
            // a toast.
            progressDialog.dismiss();
            Toast.makeText(getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
        });
        // The first attempt waits 60 s. Volley's backoff of 1.0 raises the single retry's timeout
        // to 120 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        VolleySingleton.getRequestQueue(getContext()).add(jsonRequest);
    }
}
