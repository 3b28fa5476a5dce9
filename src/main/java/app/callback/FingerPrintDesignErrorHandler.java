package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Shows a fixed marker toast when the fingerprint design request fails. The error argument is not
 * read.
 */
public class FingerPrintDesignErrorHandler implements a_2 {

    private final FirstActivity activity;

    public FingerPrintDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        Toast.makeText(activity, "**FingerPrint_Design**", Toast.LENGTH_SHORT).show();
    }
}
