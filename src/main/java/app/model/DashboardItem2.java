// Filled by issue 13.
package app.model;

public class DashboardItem2 {

    public DashboardItem2(String name, String icon) {
    }
}
