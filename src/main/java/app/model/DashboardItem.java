// Filled by issue 13.
package app.model;

public class DashboardItem {

    public DashboardItem(String name, String icon) {
    }
}
