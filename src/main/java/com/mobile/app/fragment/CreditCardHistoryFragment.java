package com.mobile.app.fragment;

import app.history.HistoryReportFragment;

/** Credit Card History: the credit card bills paid. */
public class CreditCardHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/creditcardhistory.aspx?";
    }
}
