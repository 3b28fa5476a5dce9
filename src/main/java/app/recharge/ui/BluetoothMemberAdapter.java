/*
 * Shows members with ServicesAdapter's binding, but sets the item layout to the grid cell layout
 * that MenuAdapter also uses.
 */
package app.recharge.ui;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.BluetoothMemberListActivity;

import java.util.ArrayList;

import app.model.BluetoothMemberItem;

/** BluetoothMemberListActivity's member grid: ServicesAdapter's picture and name in grid cells. */
public class BluetoothMemberAdapter extends ServicesAdapter {

    public BluetoothMemberAdapter(BluetoothMemberListActivity activity, ArrayList<BluetoothMemberItem> items) {
        super(activity, items);
        itemLayout = R.layout.menu_single_item;
    }
}
