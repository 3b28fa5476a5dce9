/*
 * Sets up the Google Play voucher form on the shared bill-payment screen. The constructor names
 * the service and asks for payment at once. The parent builds the view, and the number row is then
 * hidden. design() themes the form from ApiHelper's Google Play values, with the theme status
 * fixed to "True".
 */
package app.history;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiHelper;

/**
 * Google Play recharge: the amount buys a voucher at once (BroadbandFragment), with the design's
 * info text; the design has no status value, so what it gives applies.
 */
public class GooglePlayFragment extends BroadbandFragment {

    public GooglePlayFragment() {
        service = "Googleplay";
        payAtOnce = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        numberLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void design() {
        theme("True", ApiHelper.googlePlayBgColor1, ApiHelper.googlePlayBgColor2, ApiHelper.googlePlayHeadBottomText,
                ApiHelper.googlePlayHeadBottomTextColor, ApiHelper.googlePlaySubmitButtonText,
                ApiHelper.googlePlaySubmitButtonTextColor, ApiHelper.googlePlaySubmitButtonBgColor);
        // An empty info text leaves the info row as the parent left it. The colour is parsed only
        // when non-empty, since Color.parseColor throws on text it cannot read.
        if (!ApiHelper.googlePlayInfoText.equalsIgnoreCase("")) {
            infoText.setText(ApiHelper.googlePlayInfoText);
            infoText.setVisibility(View.VISIBLE);
        }
        if (!ApiHelper.googlePlayInfoTextColor.equalsIgnoreCase(""))
            infoText.setTextColor(Color.parseColor(ApiHelper.googlePlayInfoTextColor));
    }
}
