/*
 * Binds a list of HistoryItem records to recharge history rows in a RecyclerView. Each view holder
 * looks up its row views once and starts a shimmer effect on the card number text.
 * onBindViewHolder then fills each labelled field from the item, blanks any field whose value is
 * empty, and picks the success or fail icon from the status. The adapter fields date, time and
 * status are scratch values shared by all rows and reset at the start of each bind.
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

public class DthRechargeAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<HistoryItem> earningList;

    public String status = "";
    public String date = "";
    public String time = "";


    public DthRechargeAdapter(Context mContext, List<HistoryItem> earningList) {
        this.mContext = mContext;
        this.earningList = earningList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView operatorName,dateView,transactionId,operatorType, amountView;
        public RelativeLayout layout;
        public ShimmerTextView cardNumber;
        public ImageView successIcon,failIcon;
        public List<HistoryItem> list;
        public Shimmer shimmerHelper;

        public MyViewHolder(View view, Context mContext, List<HistoryItem> list) {
            super(view);
            this.list = list;
            layout = view.findViewById(R.id.lay_dth_recharge_list);
            cardNumber = view.findViewById(R.id.txt_card_number);
            operatorName = view.findViewById(R.id.txt_operator_name);
            transactionId = view.findViewById(R.id.txt_trans_id);
            operatorType = view.findViewById(R.id.txt_operator_type);
            dateView = view.findViewById(R.id.txt_date);
            amountView = view.findViewById(R.id.txt_total_Amount);
            successIcon = view.findViewById(R.id.img_success);
            failIcon = view.findViewById(R.id.img_fail);
            // The shimmer starts once, when the holder is built, and not on each bind, so a
            // recycled holder keeps its running effect.
            shimmerHelper = new Shimmer();
            shimmerHelper.start(cardNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated with a null parent, so the row root's layout parameters are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.history_dth_recharge_list_single_item, null);
        return new MyViewHolder(view, mContext, earningList);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        final HistoryItem list = earningList.get(i);

        // The slide-in animation runs on every bind, including when a recycled row scrolls back
        // into view.
        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
        holder.layout.startAnimation(animation);
        // Each field is set in both branches so a recycled holder never shows text from its
        // previous item: a card number "1234" shows as "Card No. : 1234", and an empty one clears
        // the view.
        if (!list.cardNumber.equalsIgnoreCase("")){
            holder.cardNumber.setText(ViewUtils.createBuilder("Card No. : ")
                    .append(list.cardNumber) .toString());
        } else {
            holder.cardNumber.setText("");
        }
        if (!list.operatorName.equalsIgnoreCase("")){
            ViewUtils.setLabeledText(ViewUtils.createBuilder("Operator : "), list.operatorName, holder.operatorName);

        } else {
            holder.operatorName.setText("");
        }
        if (!list.transactionId.equalsIgnoreCase("")){
            ViewUtils.setLabeledText(ViewUtils.createBuilder("Transcation Id : "), list.transactionId, holder.transactionId);
        } else {
            holder.transactionId.setText("");
        }
        if (!list.operatorType.equalsIgnoreCase("")){
                ViewUtils.setLabeledText(ViewUtils.createBuilder("Operator Type : "), list.operatorType, holder.operatorType);
        } else {
            holder.operatorType.setText("");
        }
        // The row's own date, time and status: an empty one is not taken from the row bound before.
        date = "";
        time = "";
        status = "";
        if (!list.date.equalsIgnoreCase("")){
            date = list.date;
        }
        if (!list.time.equalsIgnoreCase("")){
            time = list.time;
        }
        if (!list.amount.equalsIgnoreCase("")){
            // A non-empty amount is passed with the "₨ " prefix and the " /-" suffix, so "100" is
            // built from "₨ ", "100" and " /-".
            ViewUtils.setAmountText(ViewUtils.createBuilder("₨ "), list.amount, " /-", holder.amountView);
        } else {
            holder.amountView.setText("");
        }
        // Unlike the other fields, this one has no empty branch. With an empty date and time, the
        // builder still carries the label and the "/ " separator.
        ViewUtils.setLabeledText(ViewUtils.createBuilder("Date-Time : ")
                .append(date).append("/ "), time, holder.dateView);

        if (!list.status.equalsIgnoreCase("")){
            status = list.status;
        }
        // The match ignores case, so "SUCCESS" or "success" shows the success icon. Any other
        // non-empty status, such as "Failed", shows the fail icon instead.
        if (!status.equalsIgnoreCase("")){
            if (status.equalsIgnoreCase("Success")){
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.failIcon.setVisibility(View.GONE);
            }else {
                holder.successIcon.setVisibility(View.GONE);
                holder.failIcon.setVisibility(View.VISIBLE);
            }





        } else {
            // With no status, both icons are hidden so a recycled row does not keep the icon of
            // the row it showed before.
            holder.successIcon.setVisibility(View.GONE);
            holder.failIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the list reference stored by the constructor, so after that list
        // changes, a RecyclerView notify call is needed before the rows update.
        return earningList.size();
    }
}
