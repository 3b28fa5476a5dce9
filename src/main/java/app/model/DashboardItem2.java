package app.model;

/** A services-grid entry of the distributor home: a DashboardItem (name, icon). */
public class DashboardItem2 extends DashboardItem {

    public DashboardItem2(String name, String icon) {
        super(name, icon);
    }
}
