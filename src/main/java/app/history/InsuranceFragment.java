package app.history;

import android.app.ProgressDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import app.api.ApiHelper;

/**
 * Insurance premium payment on BroadbandFragment's form: the policy number, then "Get Bill" fetches
 * the premium due and "Proceed to Pay Bill" pays it; a failed fetch ends in InsuranceErrorListener,
 * a failed payment in PayInsuranceErrorListener.
 */
public class InsuranceFragment extends BroadbandFragment {

    /** The type the host (HomeFragment) implements. */
    public interface SearchListener {
    }

    public SearchListener host;

    public void setHost(SearchListener host) {
        this.host = host;
    }

    public InsuranceFragment() {
        service = "Insurance";
        numberName = "Policy Number";
    }

    @Override
    public void design() {
        theme(ApiHelper.insuranceDesignStatus, ApiHelper.insuranceBgColor1, ApiHelper.insuranceBgColor2, ApiHelper.insuranceHeadBottomText,
                ApiHelper.insuranceHeadBottomTextColor, ApiHelper.insuranceSubmitButtonText, ApiHelper.insuranceSubmitButtonTextColor,
                ApiHelper.insuranceSubmitButtonBgColor);
    }

    @Override
    public Request request(String url, String number, String amount, ProgressDialog progressDialog) {
        boolean paying = payState.equalsIgnoreCase("Second_time");
        return new JsonArrayRequest(Request.Method.GET, paying ? payUrl(url, amount) : url, null, reply(progressDialog, paying),
                paying ? new PayInsuranceErrorListener(this, progressDialog) : new InsuranceErrorListener(this, progressDialog));
    }
}
