/*
 * Fits the BroadbandFragment form to landlines and adds a two-step flow. The base class builds the
 * views, and onCreateView gives them the names the landline listeners use. The operator list comes
 * from R.array.landline_operators. request() decides whether a submit fetches a bill or pays it,
 * based on requestStage and whether the number still equals lastBillNumber. picking another
 * operator clears that number, so the next submit fetches again.
 */
package app.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;

/**
 * Landline bill payment on BroadbandFragment's form: an operator and the landline number, then "Get
 * Bill" fetches the bill (BillResponseListener) and "Proceed to Pay Bill" pays it
 * (LandlinePayResponseListener).
 */
public class LandlineFragment extends BroadbandFragment {

    /** The type the host (HomeFragment) implements. */
    public interface PermissionListener {
    }

    /**
     * The host stays null unless it is set elsewhere, since nothing in this class assigns it.
     */
    public PermissionListener host;

    public LinearLayout detailsLayout, buttonLayout;
    public LinearLayout firstBillLayout, secondBillLayout, thirdBillLayout, customerLayout, dueLayout;
    public TextInputLayout payLayout;
    public TextInputEditText billNumberText;
    public Spinner billerSpinner;
    public TextView customerNameText, billAmountText;
    public Button proceedButton, fetchButton;
    // lastBillNumber holds the number whose bill was fetched; it is paid only while it is unchanged
    public String requestStage = "", lastBillNumber = "";

    public LandlineFragment() {
        service = "Landline";
        numberName = "Landline Number";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView builds the form, and the fields below only re-expose its views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        billerSpinner = operatorSpinner;
        detailsLayout = view.findViewById(R.id.layout_number);
        payLayout = numberLayout;
        billNumberText = numberEdit;
        // Several names point at one view: customerLayout and firstBillLayout are the same
        // nameLayout. Changing either changes the other, which LandlinePayResponseListener relies
        // on when it hides them.
        firstBillLayout = customerLayout = nameLayout;
        secondBillLayout = dueLayout = dueDateLayout;
        thirdBillLayout = amountLayout;
        customerNameText = nameText;
        billAmountText = amountText;
        buttonLayout = view.findViewById(R.id.layout_button);
        // Fetch and pay are the same button, and LandlinePayResponseListener sets its text back to
        // "Get Bill" after a payment.
        proceedButton = fetchButton = payButton;
        payLayout.setHint("Landline Number with STD Code");
        billers(R.array.landline_operators);
        return view;
    }

    @Override
    public void design() {
        theme(ApiHelper.landlineDesignStatus, ApiHelper.landlineBgColor1, ApiHelper.landlineBgColor2, ApiHelper.landlineHeadBottomText,
                ApiHelper.landlineHeadBottomTextColor, ApiHelper.landlineSubmitButtonText, ApiHelper.landlineSubmitButtonTextColor,
                ApiHelper.landlineSubmitButtonBgColor);
    }

    @Override
    public void picked() {
        // After a new operator is picked, no number matches lastBillNumber, so the next request
        // fetches the bill again.
        lastBillNumber = "";
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        // The payment goes out only when the stage is "Second_time" and the number is unchanged.
        // If a bill was fetched for one number and the field then edited, this check fails and the
        // bill is fetched anew.
        if (requestStage.equalsIgnoreCase("Second_time") && number.equals(lastBillNumber))
            return new JsonArrayRequest(Request.Method.GET, payUrl(url, amount), null, new LandlinePayResponseListener(this, progressDialog), tryAgain(progressDialog));
        // A fetch clears the stage and records the number it was made for.
        requestStage = "";
        lastBillNumber = number;
        return new JsonArrayRequest(Request.Method.GET, url, null, new BillResponseListener(this, progressDialog), tryAgain(progressDialog));
    }
}
