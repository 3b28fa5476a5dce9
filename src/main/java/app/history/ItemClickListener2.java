package app.history;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final StatementFragment owner;
    public final int index, position,type;

    public ItemClickListener2(StatementFragment OwnerFragment,int position, int index,int type) {
        owner = OwnerFragment;
        this.position = position;
        this.index = index;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        StatementFragment.showDatePicker(owner,owner.fromDateInput, position, index, type);
    }
}
