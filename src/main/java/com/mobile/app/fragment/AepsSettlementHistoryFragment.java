/*
 * Supplies HistoryReportFragment with the AEPS settlement endpoint and keeps the base sheet
 * layout, since it does not override sheetLayout. After the base setup, sheet sets the close,
 * from-date, to-date and search listeners. Request failures go to ErrorDismissListener instead of
 * the base error listener.
 */
package com.mobile.app.fragment;

import android.view.View;
import app.history.DateFieldClickListener;
import app.history.DatePickerClickListener;
import app.history.DateRangeSearchListener;
import app.history.ErrorDismissListener;
import app.history.HistoryReportFragment;
import app.history.AepsSettlementCloseSheetListener;
import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;

/** AEPS Settlement History: the AEPS balance moved to the bank (Move To Bank). */
public class AepsSettlementHistoryFragment extends HistoryReportFragment {

    @Override
    public String url() {
        return "https://www.service-host.example/api/aepssettlementhistory.aspx?";
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // The base setup runs first, so the listeners below are the ones left on these views.
        super.sheet(sheet, year, month, day);
        sheet.findViewById(R.id.img_close).setOnClickListener(new AepsSettlementCloseSheetListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new DateFieldClickListener(this, year, month, day));
        sheet.findViewById(R.id.lay_to_date).setOnClickListener(new DatePickerClickListener(this, year, month, day));
        sheet.findViewById(R.id.btn_search).setOnClickListener(new DateRangeSearchListener(this));
    }

    /**
     * Replaces the error handling for this report alone.
     */
    @Override
    public Response.ErrorListener errorListener() {
        return new ErrorDismissListener(this);
    }
}
