package app.history;

/** The "2G/3G/4G Data" tab of the plan browser. */
public class DataPlanFragment extends PlanTabFragment {

    public DataPlanFragment() {
        super("2G/3G/4G Data");
    }
}
