package app.history;

/** Token Report: the tokens the distributor gave its members (Add Token). */
public class TokenReportFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutortokenreport.aspx?";
    }
}
