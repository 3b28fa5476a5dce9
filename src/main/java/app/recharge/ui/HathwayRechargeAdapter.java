/*
 * Binds HistoryItem records to Hathway recharge history rows, reading the item's hathway-prefixed
 * fields. The holder finds its views once and starts a shimmer on the number text. Each bind then
 * sets or clears every text field and maps the status to one of three icons: success, pending or
 * fail. The adapter-level status field is reset at the start of each bind and only read within it.
 */
package app.recharge.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.HistoryItem;
import app.util.ViewUtils;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.dralatro.deshsolutionservices.R;

import java.util.List;

public class HathwayRechargeAdapter extends RecyclerView.Adapter {
    public String status = "";
    public Context mContext;
    public List<HistoryItem> earningList;


    public HathwayRechargeAdapter(Context mContext, List<HistoryItem> earningList) {
        this.mContext = mContext;
        this.earningList = earningList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView transactionIdView,customerNameView,dateView,statusView, amountView;
        public RelativeLayout layout;
        public ShimmerTextView cardNumber;
        public ImageView successIcon,pendingIcon,failIcon;
        public List<HistoryItem> list;
        public Shimmer shimmerHelper;

        public MyViewHolder(View view, Context mContext, List<HistoryItem> list) {
            super(view);
            this.list = list;
            layout = view.findViewById(R.id.lay_hathway_list_ad);
            cardNumber = view.findViewById(R.id.txt_k_number_hathway_ad);
            transactionIdView = view.findViewById(R.id.txt_txn_id_hathway_ad);
            customerNameView = view.findViewById(R.id.txt_customer_name_hathway_ad);
            dateView = view.findViewById(R.id.txt_date_hathway_ad);
            statusView = view.findViewById(R.id.txt_status_hathway_ad);
            amountView = view.findViewById(R.id.txt_total_Amount_hathway_ad);
            amountView = view.findViewById(R.id.txt_total_Amount_hathway_ad);
            successIcon = view.findViewById(R.id.img_success);
            pendingIcon = view.findViewById(R.id.img_pending);
            failIcon = view.findViewById(R.id.img_fail);
            shimmerHelper = new Shimmer();
            // The shimmer starts when the holder is created, not per bind, so it keeps running on
            // the same view as the holder is recycled.
            shimmerHelper.start(cardNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The null parent means the row root's layout parameters are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.history_hathway_list_single_item, null);
        return new MyViewHolder(view, mContext, earningList);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        final HistoryItem list = earningList.get(i);

        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
        // The slide-in animation replays on each bind, including rows that scroll back into view.
        holder.layout.startAnimation(animation);
        // Unlike the other fields, the number is shown bare, with no label prefix. Each field is
        // cleared when empty so a recycled row keeps no old text.
        if (!list.hathwayKNumber.equalsIgnoreCase("")){
            holder.cardNumber.setText(list.hathwayKNumber);
        } else {
            holder.cardNumber.setText("");
        }
        if (!list.hathwayTransactionId.equalsIgnoreCase("")){
            ViewUtils.setLabeledText(ViewUtils.createBuilder("Transcation ID : "), list.hathwayTransactionId, holder.transactionIdView);

        } else {
            holder.transactionIdView.setText("");
        }
        if (!list.hathwayCustomerName.equalsIgnoreCase("")){
            ViewUtils.setLabeledText(ViewUtils.createBuilder("Customer Name : "), list.hathwayCustomerName, holder.customerNameView);
        } else {
            holder.customerNameView.setText("");
        }
        if (!list.hathwayDate.equalsIgnoreCase("")){
            ViewUtils.setLabeledText(ViewUtils.createBuilder("Date : "), list.hathwayDate, holder.dateView);

        } else {
            holder.dateView.setText("");
        }

        if (!list.hathwayAmount.equalsIgnoreCase("")){
            // The rupee sign prefix and the " /-" suffix wrap the amount, so "250" is built from
            // "₹ ", "250" and " /-".
            ViewUtils.setAmountText(ViewUtils.createBuilder("₹ "), list.hathwayAmount, " /-", holder.amountView);

        } else {
            holder.amountView.setText("");
        }


        // The status is cleared first so an item with an empty status cannot inherit the value
        // left by the row bound before it.
        status = "";
        if (!list.hathwayStatus.equalsIgnoreCase("")){
            status = list.hathwayStatus;
        }
        // An empty status shows no status text and no icon.
        if (!status.equalsIgnoreCase("")){

            // The comparisons ignore case, so "success" and "Pending" match their branches, and
            // the status text keeps the item's own casing after "Status : ".
            if (status.equalsIgnoreCase("SUCCESS")){
                ViewUtils.setLabeledText(ViewUtils.createBuilder("Status : "), status, holder.statusView);
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.pendingIcon.setVisibility(View.GONE);

            }else if (status.equalsIgnoreCase("PENDING")){
                ViewUtils.setLabeledText(ViewUtils.createBuilder("Status : "), status, holder.statusView);
                holder.successIcon.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.VISIBLE);
            }else {
                // Any non-empty status other than SUCCESS or PENDING, for example "FAILED", shows
                // the fail icon and hides the other two.
                ViewUtils.setLabeledText(ViewUtils.createBuilder("Status : "), status, holder.statusView);
                holder.successIcon.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.GONE);
                holder.failIcon.setVisibility(View.VISIBLE);

                // Returning here skips the line below that hides the fail icon, which only the
                // success and pending branches reach.
                return;
            }
            // Reached only from the success and pending branches, so a recycled row that showed
            // the fail icon hides it again.
            holder.failIcon.setVisibility(View.GONE);



        } else {
            // An empty status clears the text and hides all three icons, leaving no state from a
            // recycled row.
            holder.statusView.setText("");
            holder.successIcon.setVisibility(View.GONE);
            holder.pendingIcon.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return earningList.size();
    }
}
