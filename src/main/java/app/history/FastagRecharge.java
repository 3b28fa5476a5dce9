package app.history;

/** Fastag recharge: the vehicle number and the amount, paid at once (BroadbandFragment); it has no design values. */
public class FastagRecharge extends BroadbandFragment {

    public FastagRecharge() {
        service = "Fastag";
        numberName = "Vehicle Number";
        payAtOnce = true;
    }

    @Override
    public void design() {
    }
}
