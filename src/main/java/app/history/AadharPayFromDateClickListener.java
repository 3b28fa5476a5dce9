/*
 * Click listener that opens the fragment's static date picker for the from-date input, passing its
 * three stored ints unchanged; their meaning is decided by showDatePicker.
 */
package app.history;

import android.view.View;
import com.mobile.app.fragment.AadharPayHistoryFragment;

public class AadharPayFromDateClickListener implements View.OnClickListener {

    public final AadharPayHistoryFragment owner;
    public final int option1;
    public final int option2;
    public final int option3;

    public AadharPayFromDateClickListener(AadharPayHistoryFragment owner, int option1, int option2, int option3) {
        this.owner = owner;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    public void onClick(View view) {
        AadharPayHistoryFragment.showDatePicker(owner, owner.fromDateInput, option1, option2, option3);
    }
}
