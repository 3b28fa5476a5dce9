/*
 * Supplies HistoryReportFragment with the Aadhaar Pay history endpoint and a filter sheet layout
 * that adds a transaction-channel radio group. sheet lets the base do its setup first, then sets
 * the close, from-date, to-date, channel and search listeners, each given this fragment. The date
 * listeners also receive the year, month and day passed in.
 */
package com.mobile.app.fragment;

import android.view.View;
import android.widget.RadioGroup;
import app.history.DialogConfirmListener;
import app.history.HistoryReportFragment;
import app.history.PlatformFilterListener;
import app.history.AadharPayCloseSheetListener;
import app.history.AadharPayToDateClickListener;
import app.history.AadharPayFromDateClickListener;
import com.dralatro.deshsolutionservices.R;

/** Aadhar Pay History: the Aadhaar Pay payments, with the channel choice. */
public class AadharPayHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/aadharpayhistory.aspx?";
    }

    @Override
    public int sheetLayout() {
        return R.layout.bottomsheetdialog_via_history_layout;
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // Called first, so on these views the listeners set below are the ones in effect.
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new AadharPayCloseSheetListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new AadharPayFromDateClickListener(this, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(new AadharPayToDateClickListener(this, year, month, day));
        ((RadioGroup) sheet.findViewById(R.id.rdGroup_transcation_via)).setOnCheckedChangeListener(new PlatformFilterListener(this));
        sheet.findViewById(R.id.btn_search).setOnClickListener(new DialogConfirmListener(this));
    }
}
