package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.q.a_2;

import c.b.b.u;

/**
 * Error callback for the bus design request. Every failure shows the same fixed toast.
 */
public class BusDesignErrorListener implements a_2 {
    public final FirstActivity activity;

    public BusDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void a(u error) {
        Toast.makeText(activity, "**Bus_Design**", Toast.LENGTH_SHORT).show();
    }
}
