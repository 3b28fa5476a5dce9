package app.history;

/** Self Token Report: the tokens the distributor added for itself (Add Self Token). */
public class SelfTokenReportFragment extends RecordListFragment {

    @Override
    public String url() {
        return "https://www.portal.example/api/distibutorselftokenreport.aspx?";
    }
}
