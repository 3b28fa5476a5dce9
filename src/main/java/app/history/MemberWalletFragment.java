package app.history;

/** Member Wallet Transaction: the wallet moves of the distributor's members. */
public class MemberWalletFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutormemberwallet.aspx?";
    }
}
