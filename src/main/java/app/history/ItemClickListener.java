/*
 * Opens ReportFragment's date picker for its from-date field when the attached view is clicked. It
 * passes on the position, index and type values fixed when the listener was created.
 */
package app.history;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ReportFragment owner;
    public final int index, position,type;

    public ItemClickListener(ReportFragment OwnerFragment,int position, int index,int type) {
        owner = OwnerFragment;
        this.position = position;
        this.index = index;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ReportFragment.showDatePicker(owner,owner.fromDateText, position, index, type);
    }
}
