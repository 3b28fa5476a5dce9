/*
 * Hathway cable payment report built on HistoryReportFragment. The parent loads rows from url()
 * followed by the filter() query. This class adds a status filter, its own sheet hooks and
 * adapter, and fills Hathway fields on each parsed row.
 */
package app.history;

import android.view.View;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.model.HistoryItem;
import app.recharge.ui.HathwayRechargeAdapter;
import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;
import org.json.JSONException;
import org.json.JSONObject;

/** Hathway Report: the Hathway cable payments, with the status choice, shown by HathwayRechargeAdapter. */
public class HathwayReportFragment extends HistoryReportFragment {

    /**
     * Starts at "all", so the first load asks for every status; check() pre-selects the sheet
     * choice whose label begins with its first three letters.
     */
    public String statusFilter = "all";

    @Override
    public String url() {
        return "https://www.service-host.example/api/hathwayhistory.aspx?";
    }

    @Override
    public int sheetLayout() {
        return R.layout.bottomsheetdialog_status_history_layout;
    }

    @Override
    public String filter() {
        return "&status=" + statusFilter;
    }

    @Override
    public void sheet(View sheet, int year, int month, int day) {
        // The parent hooks close, both date rows and search first. The From date row is then
        // hooked again, which replaces the parent's listener because a view keeps a single click
        // listener.
        super.sheet(sheet, year, month, day);
        RadioGroup statusGroup = sheet.findViewById(R.id.rdGroup);
        check(statusGroup, statusFilter);
        statusGroup.setOnCheckedChangeListener(new StatusRadioListener(this));
        sheet.findViewById(R.id.lay_from_date).setOnClickListener(new HathwayFromDateClickListener(this, year, month, day));
    }

    @Override
    public Response.ErrorListener errorListener() {
        return new DismissErrorListener(this);
    }

    @Override
    public RecyclerView.Adapter<?> adapter() {
        return new HathwayRechargeAdapter(getContext(), items);
    }

    /** A Hathway row: K number, transaction id, customer, amount, status and date. */
    @Override
    public HistoryItem item(JSONObject row) throws JSONException {
        // The shared transaction parse fills id, amount, status and date, and the Hathway fields
        // copy those. The number and customer name are read here, so a row missing either throws
        // JSONException to the caller.
        HistoryItem item = RecordListResponseListener.transaction(row);
        item.hathwayKNumber = row.getString("Number");
        item.hathwayTransactionId = item.id;
        item.hathwayCustomerName = row.getString("Customer_Name");
        item.hathwayAmount = item.amount;
        item.hathwayStatus = item.status;
        item.hathwayDate = item.date;
        return item;
    }
}
