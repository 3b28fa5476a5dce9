/*
 * Adds nothing to DashboardAdapter; it only narrows the constructor to an ArrayList of
 * DistributorServiceItem, which the parent's wildcard list accepts.
 */
package app.recharge.ui;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import java.util.ArrayList;

import app.model.DistributorServiceItem;

/** The distributor home's services grid. */
public class DistributorServicesAdapter extends DashboardAdapter {

    public DistributorServicesAdapter(MainDistributerActivity activity, ArrayList<DistributorServiceItem> items) {
        super(activity, items);
    }
}
