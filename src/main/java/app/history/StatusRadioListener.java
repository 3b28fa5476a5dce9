/*
 * Maps the checked radio button to the status filter string stored on HathwayReportFragment. It
 * only records the choice; it does not reload anything itself.
 */
package app.history;

import android.widget.RadioGroup;

import com.dralatro.deshsolutionservices.R;

public class StatusRadioListener implements RadioGroup.OnCheckedChangeListener{

    public final HathwayReportFragment owner;

    public StatusRadioListener(HathwayReportFragment OwnerFragment) {
        owner = OwnerFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Cleared first, so any checked id other than the four buttons leaves "". Example:
        // checking rb_pending leaves "PENDING".
        owner.statusFilter = "";
        switch (checkedId) {
            case R.id.rb_all:
                owner.statusFilter = "all";
                break;
            case R.id.rb_failed:
                owner.statusFilter = "FAILURE";
                break;
            case R.id.rb_pending:
                owner.statusFilter = "PENDING";
                break;
            case R.id.rb_success:
                owner.statusFilter = "SUCCESS";
                break;
        }
    }
}
