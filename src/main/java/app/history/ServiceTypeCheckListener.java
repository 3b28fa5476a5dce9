/*
 * Maps the checked radio button in RechargeHistoryFragment to the owner's serviceFilter string:
 * "all", "postpaid" or "prepaid".
 */
package app.history;

import android.widget.RadioGroup;

import com.dralatro.deshsolutionservices.R;

public class ServiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final RechargeHistoryFragment owner;

    public ServiceTypeCheckListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The filter is cleared first, so a checked ID outside the three cases, such as -1 when
        // the group is cleared, leaves serviceFilter as the empty string.
        owner.serviceFilter = "";
        switch (i) {
            case R.id.rb_all_service_type:
                owner.serviceFilter = "all";
                break;
            case R.id.rb_postpaid:
                owner.serviceFilter = "postpaid";
                break;
            case R.id.rb_prepaid:
                owner.serviceFilter = "prepaid";
                break;
        }
    }
}
