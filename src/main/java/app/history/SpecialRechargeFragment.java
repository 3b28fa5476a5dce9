package app.history;

/** The "Special Recharge" tab of the plan browser. */
public class SpecialRechargeFragment extends PlanTabFragment {

    public SpecialRechargeFragment() {
        super("Special Recharge");
    }
}
