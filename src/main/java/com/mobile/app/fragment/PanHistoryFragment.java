package com.mobile.app.fragment;

import app.history.HistoryReportFragment;

/** Pan(UTI) History: the PAN card applications made through UTI. */
public class PanHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/panhistory.aspx?";
    }
}
