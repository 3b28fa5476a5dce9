package app.model;

/** A member in BluetoothMemberListActivity's grid: a name and picture, as a DashboardItem (name, icon). */
public class BluetoothMemberItem extends DashboardItem {

    public BluetoothMemberItem(String name, String profileUrl) {
        super(name, profileUrl);
    }
}
