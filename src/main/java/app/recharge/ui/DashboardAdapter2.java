package app.recharge.ui;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import java.util.ArrayList;

import app.model.DashboardItem2;

/** The distributor home's services grid. */
public class DashboardAdapter2 extends DashboardAdapter {

    public DashboardAdapter2(MainDistributerActivity activity, ArrayList<DashboardItem2> items) {
        super(activity, items);
    }
}
