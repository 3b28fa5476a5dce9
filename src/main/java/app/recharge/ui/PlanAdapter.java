/*
 * RecyclerView adapter that binds HistoryItem plans to plan_list_single_item rows. The chosen
 * amount is handed back only through the static ApiHelper.planAmount, not through an activity
 * result, so it outlives this screen and stays set until something overwrites it.
 */
package app.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;

import java.util.List;

import app.api.ApiHelper;
import app.model.HistoryItem;

/**
 * The plans of a tab of the plan browser: amount, validity and description. A tap picks the
 * plan's amount for the recharge (ApiHelper.planAmount) and closes the browser.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHolder> {

    public final Context context;
    public final List<HistoryItem> plans;

    public PlanAdapter(Context context, List<HistoryItem> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(context).inflate(R.layout.plan_list_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        // Final so the click listener below can capture the plan of this bind. The listener is
        // replaced on every bind, so a recycled row picks the plan it now shows.
        final HistoryItem plan = plans.get(position);
        // Shows plan.plan as given after a rupee sign, e.g. "149" becomes "₹ 149"; no number
        // formatting is applied.
        holder.amountText.setText("\u20B9 " + plan.plan);
        holder.validityText.setText("Validity : " + plan.validity);
        holder.descriptionText.setText(plan.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is stored before finish runs. context must be an Activity, or the
                // cast on the next line throws ClassCastException.
                ApiHelper.planAmount = plan.plan;
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public static class PlanHolder extends RecyclerView.ViewHolder {
        public final TextView amountText, validityText, descriptionText;

        public PlanHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.txt_plan_amount);
            validityText = itemView.findViewById(R.id.txt_plan_validity);
            descriptionText = itemView.findViewById(R.id.txt_plan_description);
        }
    }
}
