package app.model;

/** A services-grid entry of the distributor home: a DashboardItem (name, icon). */
public class DistributorServiceItem extends DashboardItem {

    public DistributorServiceItem(String name, String icon) {
        super(name, icon);
    }
}
