package app.history;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiHelper;
import app.dashboard.DashboardItem;
import app.dashboard.ShortcutItem;
import app.recharge.ui.MenuAdapter;
import app.recharge.ui.ServicesAdapter;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements the listener interfaces of the list, landline, insurance and metro fragments so they
 * can report back to this screen.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ListFragment.ItemSelectedListener, ListFragment.ItemPickedListener, DataSource.ItemSelectionListener, LandlineFragment.PermissionListener, InsuranceFragment.SearchListener, MetroFragment.ViewClickListener {
    public ListFragment listFragment;
    /**
     * Set true in U() and false in S().
     */
    public boolean isResumed;
    public ImageView commingSoonImage;
    public DataModel dataModel;
    public NavigationController dialogHelper;
    public RecyclerView recyclerView;
    public MenuAdapter menuAdapter;
    public ServicesAdapter servicesAdapter;
    public String[] amountNames;
    public String[] circleNames;
    public AlertDialog alertDialog;
    public ArrayList<ShortcutItem> shortcutItems = new ArrayList<>();
    public ArrayList<DashboardItem> dealData = new ArrayList<>();
    public String currentTitle = "";

    @Override
    public void P() {
        D = true;
    }

    @Override
    public void S() {
        D = true;
        isResumed = false;
    }

    @Override
    public void U() {
        D = true;
        isResumed = true;
        // Both lists are emptied before the requests are queued, so each U() pass starts from
        // empty lists.
        shortcutItems.clear();
        dealData.clear();

        // Each request checks the network on its own, so when offline the offline toast is shown
        // once per request, three times in a row.
        if (ApiHelper.isNetworkAvailable(h())) {
            String DASHBOARD_DATA_URL = "https://backend.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=DeshboardShape";
            c.b.b.o dataCountRequest = new c.b.b.w.g_2(0, DASHBOARD_DATA_URL, null, new DashboardShapeResponseListener(this), new DashboardShapeErrorListener(this));
            c.b.b.p queue = c.a.a.d_2.h(h());
            // 60 s timeout, one retry
            dataCountRequest.l = new c.b.b.f_2(60000, 1, 1.0F);
            queue.a(dataCountRequest);
        } else {
            Toast.makeText(m(), C(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        if (ApiHelper.isNetworkAvailable(h())) {
            String DASHBOARD_DATA_URL2 = "https://backend.example/servicesapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Deshboarddata";
            c.b.b.o dataRequest = new c.b.b.w.h_2(0, DASHBOARD_DATA_URL2, null, new DashboardDataResponseListener(this), new DashboardDataErrorListener(this));
            c.b.b.p queue = c.a.a.d_2.h(h());
            dataRequest.l = new c.b.b.f_2(60000, 1, 1.0F);
            queue.a(dataRequest);
        } else {
            Toast.makeText(m(), C(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        if (ApiHelper.isNetworkAvailable(h())) {
            String SHORTCUT_MENU_URL = "https://backend.example/designapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Shortcutmenu";
            c.b.b.o shortCutMenuRequest = new c.b.b.w.h_2(0, SHORTCUT_MENU_URL, null, new ShortcutMenuResponseListener(this), new ShortcutErrorListener(this));
            c.b.b.p queue = c.a.a.d_2.h(h());
            shortCutMenuRequest.l = new c.b.b.f_2(60000, 1, 1.0F);
            queue.a(shortCutMenuRequest);
        } else {
            Toast.makeText(m(), C(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // These two calls run whether or not the network was found available above.
        ApiHelper.loadWalletBalance(h());
        ApiHelper.checkKyc(h());
    }

    @Override
    public void W() {
        D = true;
    }

    /**
     * If the list is already showing, a back press closes it and the call repeats; this ends only
     * if that back press clears listFragment.isShowing.
     */
    public void showCustomList(final int caller) {
        if (listFragment.isShowing) {
            // Close the open list first, then show it again.
            h().onBackPressed();
            showCustomList(caller);
        } else {
            b.m.a.k_2 fragmentManager = (b.m.a.k_2) h().y();
            Objects.requireNonNull(fragmentManager);
            b.m.a.a_2 transaction = new b.m.a.a_2(fragmentManager);
            transaction.h(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            // The shared listFragment is given its caller id and listener before it is placed, so
            // a pick reports back to this fragment.
            listFragment.caller = caller;
            listFragment.callerListener = this;
            transaction.g(R.id.bottomContainer, listFragment, "CustomList");
            transaction.c(null);
            transaction.k();
        }
    }

    public void showStringList(final String[] caller, final String field) {
        if (listFragment.isShowing) {
            h().onBackPressed();
            showStringList(caller, field);
        } else {
            Bundle bundle = new Bundle();
            // The list fragment reads the strings under "list" and the field name under "field".
            bundle.putStringArray("list", caller);
            bundle.putString("field", field);
            b.m.a.k_2 fragmentManager = (b.m.a.k_2) h().y();
            Objects.requireNonNull(fragmentManager);
            b.m.a.a_2 transaction = new b.m.a.a_2(fragmentManager);
            transaction.h(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            // Reset to 0 so a caller id left by an earlier showCustomList call does not carry over
            // to this string list.
            listFragment.caller = 0;
            listFragment.i0(bundle);
            listFragment.stringListListener = this;
            transaction.g(R.id.bottomContainer, listFragment, "CustomList");
            transaction.c(null);

            transaction.k();
        }

    }
    public void showFragment(Fragment fragment, String TAG) {
        b.m.a.k_2 fragmentManager = (b.m.a.k_2) h().y();
        Objects.requireNonNull(fragmentManager);
        b.m.a.a_2 transaction = new b.m.a.a_2(fragmentManager);
        transaction.h(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        // Shown in uiContainer, while the list methods use bottomContainer, and TAG is used both
        // to place the fragment and in c().
        transaction.g(R.id.uiContainer, fragment, TAG);
        transaction.c(TAG);
        transaction.k();
    }

    @Override
    public void K(Context context) {
        super.K(context);
    }


    @Override
    public void onClick(View view) {
        AnimatorSet set = new AnimatorSet();

        h().y();
        view.getId();
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way to close it; each call
     * replaces alertDialog.
     */
    public void showCommingSoonDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(m());
        View dialogView = layoutInflater.inflate(R.layout.comming_soon_dialog_layout, null);
        Button getDetails = dialogView.findViewById(R.id.btn_ok);

        commingSoonImage = dialogView.findViewById(R.id.gif_img_comming_soon);
        AlertDialog.Builder dgProceedBuilder = new AlertDialog.Builder(m());
        dgProceedBuilder.setView(dialogView);
        dgProceedBuilder.setCancelable(false);
        alertDialog = dgProceedBuilder.create();
        alertDialog.show();

        c.d.a.b_2.h(h())
                .m(R.drawable.comming_soon_img)
                .u(commingSoonImage);
        getDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // BROWSABLE limits the match to activities that accept links opened from a browser.
        intent.addCategory("android.intent.category.BROWSABLE");

        Uri uri = Uri.parse(url);
        intent.setData(uri);

        o0(intent);
    }

    public interface Callback {
    }

}
