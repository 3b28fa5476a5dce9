package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Shows a fixed marker toast when the splash and login design request fails. The error argument is
 * not read.
 */
public class SplashLoginDesignErrorHandler implements a_2 {
    private final FirstActivity activity;

    public SplashLoginDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        Toast.makeText(activity, "**Splesh_Login_Design**", Toast.LENGTH_SHORT).show();
    }
}
