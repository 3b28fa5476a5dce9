package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Reports a failed broadband design request; broadbandDesignStatus is left unchanged.
 */
public class BroadbandDesignErrorHandler implements a_2 {
    public final FirstActivity activity;

    public BroadbandDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        // The error passed in is not inspected, so every failure shows this text.
        Toast.makeText(activity,
                "**Broadband_Design**",
                Toast.LENGTH_SHORT).show();
    }
}
