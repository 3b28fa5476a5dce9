package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;

import org.robolectric.Robolectric;

import java.time.Duration;

import app.api.ApiHelper;

/** The distributor home launched with a member's session, and taps on its menus and screens. */
public abstract class DistributorTestSupport extends TestSupport {

    public static MainDistributerActivity home(String role, String id, String phone, String password) {
        ApiHelper.role = role;
        ApiHelper.memberId = id;
        ApiHelper.phone = phone;
        ApiHelper.password = password;
        ApiHelper.appName = "Desh Solution Services";
        MainDistributerActivity activity = Robolectric.buildActivity(MainDistributerActivity.class).setup().get();
        waitFor(() -> activity.servicesAdapter != null && activity.shortcutAdapter != null);
        return activity;
    }

    public static MainDistributerActivity distributorHome() {
        return home("Distributor", "D2001", "9876500010", "anil1234");
    }

    /** Taps, as a finger would, the menu entry (services grid or shortcuts) that shows name. */
    public static void tapMenu(MainDistributerActivity activity, String name) {
        for (RecyclerView recycler : new RecyclerView[]{activity.servicesRecycler, activity.shortcutRecycler}) {
            waitFor(() -> recycler.getChildCount() == recycler.getAdapter().getItemCount());
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View child = recycler.getChildAt(i);
                if (((TextView) child.findViewById(R.id.txt_dashboard_name)).getText().toString().equals(name)) {
                    // a pause since the last tap, so that two taps are never one double tap
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
                    touch(recycler, child);
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** Opens the screen behind a menu entry and returns it once it shows. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(MainDistributerActivity activity, String name) {
        tapMenu(activity, name);
        waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(name);
            return fragment != null && fragment.isResumed();
        });
        return (F) activity.getSupportFragmentManager().findFragmentByTag(name);
    }

    public static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
