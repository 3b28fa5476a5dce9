package app.recharge.ui;

import android.content.Context;

import com.dralatro.deshsolutionservices.R;

import java.util.List;

import app.api.ApiHelper;
import app.model.ShortcutItem;

/** The home screen's utility grid: ServicesAdapter's items in grid cells and the dashboard's colours. */
public class MenuAdapter extends ServicesAdapter {

    public MenuAdapter(Context context, List<ShortcutItem> items) {
        super(context, items);
        itemLayout = R.layout.menu_single_item;
        iconBgColor = ApiHelper.dashboardMainIconBgColor;
        textColor = ApiHelper.dashboardMainIconTextColor;
    }
}
