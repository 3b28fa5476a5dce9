package app.model;

/** A utility grid entry from the server: a menu entry (name and icon) like DashboardItem. */
public class ShortcutItem extends DashboardItem {

    public ShortcutItem(String name, String icon) {
        super(name, icon);
    }
}
