/*
 * Opens BbpsHistoryFragment's date picker for its to-date field on click. It passes along the
 * position, index and type values stored when the listener was created.
 */
package app.history;

import android.view.View;

public class PlanClickListener implements View.OnClickListener {

    public final BbpsHistoryFragment owner;
    public final int index, position,type;

    public PlanClickListener(BbpsHistoryFragment OwnerFragment,int position, int index,int type) {
        owner = OwnerFragment;
        this.position = position;
        this.index = index;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        BbpsHistoryFragment.showDatePicker(owner,owner.toDateText,position,index,type);

    }

}
