package app.history;

import app.api.ApiHelper;

/** Challan payment: the challan number, then its challan is fetched and paid as a bill is (BroadbandFragment). */
public class ChallanFragment extends BroadbandFragment {

    public ChallanFragment() {
        service = "Challan";
        numberName = "Challan Number";
    }

    @Override
    public void design() {
        theme(ApiHelper.challanDesignStatus, ApiHelper.challanMainBg1, ApiHelper.challanMainBg2, ApiHelper.challanHeaderBottomText,
                ApiHelper.challanHeaderBottomTextColor, ApiHelper.challanButtonText, ApiHelper.challanButtonTextColor,
                ApiHelper.challanButtonBgColor);
    }
}
