/*
 * Points the base history report at the mini statement endpoint and, after the base prepares the
 * filter sheet, sets click listeners for the sheet's close, from-date, to-date and search
 * controls. Each listener gets this fragment, and the two date listeners also get the year, month
 * and day the sheet was given.
 */
package com.mobile.app.fragment;

import android.view.View;
import app.history.HistoryReportFragment;
import app.history.MiniStatementToDateClickListener;
import app.history.SubmitDialogListener;
import app.history.MiniStatementCloseSheetListener;
import app.history.MiniStatementFromDateClickListener;
import com.dralatro.deshsolutionservices.R;

/** Mini Statement History: the AEPS mini statements. */
public class MiniStatementHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/ministatementhistory.aspx?";
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // The base setup runs first, so a listener it may set on any of these views is replaced,
        // since a view keeps only its last click listener.
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new MiniStatementCloseSheetListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new MiniStatementFromDateClickListener(this, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(new MiniStatementToDateClickListener(this, year, month, day));
        sheet.findViewById(R.id.btn_search).setOnClickListener(new SubmitDialogListener(this));
    }
}
