package app.recharge.ui;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.model.HistoryItem;

/** The rows of the distributor's members: name and id, mobile and type, wallet balance, status. */
public class MemberAdapter extends RecordAdapter {

    public MemberAdapter(Context context, List<HistoryItem> items, Activity activity, Fragment fragment) {
        super(context, items);
    }
}
