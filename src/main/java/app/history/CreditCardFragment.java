package app.history;

import app.api.ApiHelper;

/** Credit card bill payment: the card number and the amount, paid at once (BroadbandFragment). */
public class CreditCardFragment extends BroadbandFragment {

    public CreditCardFragment() {
        service = "Creditcard";
        numberName = "Card Number";
        payAtOnce = true;
    }

    @Override
    public void design() {
        theme(ApiHelper.creditStatus, ApiHelper.creditBgColor1, ApiHelper.creditBgColor2, ApiHelper.creditHeadBottomText,
                ApiHelper.creditHeadBottomTextColor, ApiHelper.creditSubmitButtonText, ApiHelper.creditSubmitButtonTextColor,
                ApiHelper.creditSubmitButtonTextBgColor);
    }
}
