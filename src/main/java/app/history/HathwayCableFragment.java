package app.history;

/** Hathway Cable TV: the account number, then its bill is fetched and paid (BroadbandFragment); it has no design values. */
public class HathwayCableFragment extends BroadbandFragment {

    public HathwayCableFragment() {
        service = "Hathway";
    }

    @Override
    public void design() {
    }
}
