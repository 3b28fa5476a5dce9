package app.history;


/** Add Money Report: the wallet top-ups ordered through Add Money, for the retailer (History) and the distributor. */
public class AddMoneyReportFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/addmoneyhistory.aspx?";
    }
}
