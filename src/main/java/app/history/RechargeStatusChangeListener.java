/*
 * Turns the checked radio button of the filter sheet into the owner's statusFilter word ("all",
 * "fail", "pending" or "success") and only stores it, without loading anything.
 */
package app.history;

import android.widget.RadioGroup;

import com.dralatro.deshsolutionservices.R;

/** The filter sheet's status choice on Recharge History: all, success, pending or fail. */
public class RechargeStatusChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final RechargeHistoryFragment owner;

    public RechargeStatusChangeListener(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Cleared first, so an id that matches none of the four buttons leaves an empty filter
        // instead of the previous choice.
        owner.statusFilter = "";
        switch (checkedId) {
            case R.id.rb_all:
                owner.statusFilter = "all";
                break;
            case R.id.rb_failed:
                owner.statusFilter = "fail";
                break;
            case R.id.rb_pending:
                owner.statusFilter = "pending";
                break;
            case R.id.rb_success:
                owner.statusFilter = "success";
                break;
        }
    }
}
