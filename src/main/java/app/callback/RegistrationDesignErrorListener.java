package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

/**
 * The error is not inspected; every failure shows the same fixed toast.
 */
public class RegistrationDesignErrorListener implements c.b.b.q.a_2 {

    public final FirstActivity activity;

    public RegistrationDesignErrorListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.u error) {
        Toast.makeText(activity, "**Registration_Design**", Toast.LENGTH_SHORT).show();
    }
}
