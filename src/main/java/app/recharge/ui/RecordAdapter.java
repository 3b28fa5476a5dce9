/*
 * Generic RecyclerView adapter that binds HistoryItem records to record_list_single_item rows
 * through the five text views that RecordHolder holds. Each bind passes every value through show,
 * which hides a view whose text is empty, so one layout serves items that fill different subsets
 * of fields. The id, name, amount, status and date must be non-null, since isEmpty is called on
 * them.
 */
package app.recharge.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;

import java.util.List;

import app.model.HistoryItem;

/**
 * The rows of the distributor's lists: name (with its id), number and description, amount,
 * status and date; a row leaves out what its item does not give.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

    public final Context context;
    public final List<HistoryItem> items;

    public RecordAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.record_list_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        HistoryItem item = items.get(position);
        // The id is appended in brackets only when present. For example, name "Agent" with id
        // "A12" gives "Agent (A12)", and an empty id gives just "Agent".
        show(holder.nameText, item.id.isEmpty() ? item.name : item.name + " (" + item.id + ")");
        // trim drops the two-space joint when either part is empty. An item with neither a number
        // nor a description yields "", and the detail line is hidden.
        show(holder.detailText, (item.number + "  " + item.description).trim());
        show(holder.amountText, item.amount.isEmpty() ? "" : "\u20B9 " + item.amount);
        show(holder.statusText, item.status);
        show(holder.dateText, item.date);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // Visibility is set both ways on every call because holders are recycled: a row hidden for
        // one item must reappear for the next.
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, detailText, amountText, statusText, dateText;

        public RecordHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_record_name);
            detailText = itemView.findViewById(R.id.txt_record_detail);
            amountText = itemView.findViewById(R.id.txt_record_amount);
            statusText = itemView.findViewById(R.id.txt_record_status);
            dateText = itemView.findViewById(R.id.txt_record_date);
        }
    }
}
