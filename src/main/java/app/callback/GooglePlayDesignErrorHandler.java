package app.callback;

import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.FirstActivity;

import c.b.b.u;
import c.b.b.q.a_2;

public class GooglePlayDesignErrorHandler implements a_2 {

    private final FirstActivity activity;

    public GooglePlayDesignErrorHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u volleyError) {
        Toast.makeText(activity, "**Google_Play_Design**", Toast.LENGTH_SHORT).show();
    }
}
