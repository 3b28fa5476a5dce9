package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.q.a_2;

import c.b.b.u;

/**
 * Error callback for the recharge design request. The error is not read and the toast text is
 * fixed.
 */
public class RechargeDesignErrorListener implements a_2 {
    public final FirstActivity activity;

    public RechargeDesignErrorListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void a(u error) {
        Toast.makeText(activity, "**Recharge_Design**", Toast.LENGTH_SHORT).show();
    }
}
