package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Shows a fixed marker toast when the metro design request fails. The error is not read.
 */
public class MetroDesignErrorHandler implements a_2 {

    private final FirstActivity activity;

    public MetroDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        Toast.makeText(activity, "**Metro_Design**", Toast.LENGTH_SHORT).show();
    }
}
