/*
 * Maps the checked radio button to the owner's status filter: "all", "fail", "pending" or
 * "success".
 */
package app.history;

import android.widget.RadioGroup;

import com.dralatro.deshsolutionservices.R;
import com.mobile.app.fragment.CashDepositReportFragment;

public class StatusFilterListener implements RadioGroup.OnCheckedChangeListener {

    public final CashDepositReportFragment screen;

    public StatusFilterListener(CashDepositReportFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset first, so an id outside the four cases leaves status empty rather than keeping the
        // previous choice.
        screen.status = "";
        switch (checkedId) {
            case R.id.rb_all:
                screen.status = "all";
                break;
            case R.id.rb_failed:
                screen.status = "fail";
                break;
            case R.id.rb_pending:
                screen.status = "pending";
                break;
            case R.id.rb_success:
                screen.status = "success";
                break;
        }
    }
}
