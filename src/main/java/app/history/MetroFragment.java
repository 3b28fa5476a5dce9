/*
 * Fits the BroadbandFragment form to metro cards, with its own service name, number label and
 * metro design values. payAtOnce makes the form pay straight away, with no bill-fetch step.
 */
package app.history;

import app.api.ApiHelper;

/** Metro card recharge: the card number and the amount, paid at once (BroadbandFragment). */
public class MetroFragment extends BroadbandFragment {

    public interface ViewClickListener {
    }

    public ViewClickListener host;

    public MetroFragment() {
        service = "Metro";
        numberName = "Metro Card Number";
        payAtOnce = true;
    }

    /**
     * The host is only stored here and is not read anywhere in this class.
     */
    public void setHost(ViewClickListener host) {
        this.host = host;
    }

    @Override
    public void design() {
        theme(ApiHelper.metroDesignStatus, ApiHelper.metroBgColor1, ApiHelper.metroBgColor2, ApiHelper.metroHeadBottomText,
                ApiHelper.metroHeadBottomTextColor, ApiHelper.metroSubmitButtonText, ApiHelper.metroSubmitButtonTextColor,
                ApiHelper.metroSubmitButtonBgColor);
    }
}
