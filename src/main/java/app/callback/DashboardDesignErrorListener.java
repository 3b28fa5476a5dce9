package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.q.a_2;

import c.b.b.u;

/**
 * Error callback for the dashboard design request. It ignores the error and shows one fixed toast.
 */
public class DashboardDesignErrorListener implements a_2 {
    public final FirstActivity activity;

    public DashboardDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void a(u error) {
        Toast.makeText(activity, "**Deshboard_Design**", Toast.LENGTH_SHORT).show();
    }
}
