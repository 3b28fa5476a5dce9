package app.history;

/** My Wallet Transaction: the distributor's own wallet moves. */
public class WalletTransactionFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutorwallettransaction.aspx?";
    }
}
