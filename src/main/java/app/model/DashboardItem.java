package app.model;

/** A menu entry from the server: its name (the title the screen switches on) and its icon. */
public class DashboardItem {

    public String name;
    public String icon;

    public DashboardItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
