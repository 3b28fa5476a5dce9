/*
 * Supplies HistoryReportFragment with the cash deposit endpoint and a sheet layout that has a
 * status radio group. After the base setup, sheet sets the close, status-filter and search
 * listeners, each given this fragment.
 */
package com.mobile.app.fragment;

import android.view.View;
import android.widget.RadioGroup;
import app.history.DateRangeClickListener;
import app.history.HistoryReportFragment;
import app.history.CashDepositCloseSheetListener;
import app.history.StatusFilterListener;
import com.dralatro.deshsolutionservices.R;

/** Cash Deposit Report: the cash deposits, with the status choice. */
public class CashDepositReportFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/cashdeposithistory.aspx?";
    }

    @Override
    public int sheetLayout() {
        return R.layout.bottomsheetdialog_status_history_layout;
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // Called first, so these listeners replace any the base set on the same views.
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new CashDepositCloseSheetListener(this));
        ((RadioGroup) sheet.findViewById(R.id.rdGroup)).setOnCheckedChangeListener(new StatusFilterListener(this));
        sheet.findViewById(R.id.btn_search).setOnClickListener(new DateRangeClickListener(this));
    }
}
