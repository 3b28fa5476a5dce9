package app.history;

/** The "Popular" tab of the plan browser. */
public class PopularPlanFragment extends PlanTabFragment {

    public PopularPlanFragment() {
        super("Popular");
    }
}
