/*
 * Builds the help screen: contact rows for calling, visiting and mailing, plus a subject and
 * message form sent to the server. onCreateView binds the inputs and applies ApiHelper's design
 * values to the background, header, each row and the submit button. It also routes all four clicks
 * to onClick. onClick starts a dial, browser or mail intent for the rows. For the button it checks
 * the message and the network before sendRequest issues a GET and shows the server's answer in a
 * dialog.
 */
package app.history;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;
import app.util.ViewUtils;

/**
 * Support / Help &amp; Support (both homes): call, visit and mail rows and a request form, with the
 * Helpandsupport design values from ApiHelper. A submitted request goes to helpsupport.aspx.
 */
public class HelpSupportFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept as fields so the reply callback can clear both inputs after a successful submission.
     */
    public TextInputEditText subjectInput, messageInput;
    public TextInputLayout messageLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_support, container, false);
        subjectInput = view.findViewById(R.id.edt_help_subject);
        messageInput = view.findViewById(R.id.edt_help_message);
        messageLayout = view.findViewById(R.id.til_help_message);
        Button submitButton = view.findViewById(R.id.btn_help_submit);

        // Only a background value is passed for the root view; the header gets text and colour but
        // no background.
        ViewUtils.applyDesign(view, null, null, ApiHelper.helpMainBg);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_help_header), ApiHelper.helpHeaderBottomText, ApiHelper.helpHeaderBottomTextColor, null);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_help_call), ApiHelper.helpCallText, ApiHelper.helpCallTextColor, ApiHelper.helpCallTextBgColor);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_help_visit), ApiHelper.helpVisitText, ApiHelper.helpVisitTextColor, ApiHelper.helpVisitTextBgColor);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_help_mail), ApiHelper.helpMailText, ApiHelper.helpMailTextColor, ApiHelper.helpMailTextBgColor);
        ViewUtils.applyDesign(submitButton, ApiHelper.helpSubmitButtonText, ApiHelper.helpSubmitButtonTextColor, ApiHelper.helpSubmitButtonBgColor);

        view.findViewById(R.id.ll_help_call).setOnClickListener(this);
        view.findViewById(R.id.ll_help_visit).setOnClickListener(this);
        view.findViewById(R.id.ll_help_mail).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_help_call:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.help_call_number))));
                break;
            case R.id.ll_help_visit:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + getString(R.string.help_visit_address))));
                break;
            case R.id.ll_help_mail:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.help_mail_address))));
                break;
            case R.id.btn_help_submit:
                String subject = subjectInput.getText().toString();
                String message = messageInput.getText().toString();
                // Only the message is required; an empty subject is still sent, as an empty
                // Subject parameter.
                if (message.equalsIgnoreCase("")) {
                    messageLayout.setError("Enter Message");
                    messageInput.requestFocus();
                } else if (ApiHelper.isNetworkAvailable(getActivity())) {
                    messageLayout.setErrorEnabled(false);
                    sendRequest(subject, message);
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void sendRequest(String subject, String message) {
        // An indeterminate dialog whose content is swapped for the custom loader layout on a
        // transparent window, with Glide loading the image into it.
        final ProgressDialog dialog = ProgressDialog.show(getContext(), null, null, true);
        dialog.setContentView(R.layout.custom_loader);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Glide.with(this).load(R.drawable.asclate_mini).into((ImageView) dialog.findViewById(R.id.gif_img_custom_loader));
        // The password, subject and message are URL-encoded so spaces, & or = in the text cannot
        // split the query; the member id is appended as it is.
        String url = "https://www.portal.example/api/helpsupport.aspx?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password)
                + "&Subject=" + Uri.encode(subject) + "&Message=" + Uri.encode(message);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                dialog.dismiss();
                try {
                    // The reply must be an array whose first object has Status and Message. An
                    // empty array or a missing key lands in the catch, leaving the loader closed
                    // and no dialog shown.
                    JSONObject object = response.getJSONObject(0);
                    // Inputs are cleared only on Status True, but the server's message is shown
                    // either way.
                    if (object.getString("Status").equalsIgnoreCase("True")) {
                        subjectInput.setText("");
                        messageInput.setText("");
                    }
                    new AlertDialog.Builder(getActivity()).setMessage(object.getString("Message"))
                            .setPositiveButton(android.R.string.ok, null).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                Toast.makeText(getContext(), "**help_support**", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
        // A 60-second first attempt and one retry. Volley grows the retry's timeout by the
        // multiplier, to 120 seconds, before the error toast.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(request);
    }
}
