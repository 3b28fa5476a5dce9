package app.callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.Movie_Select_LocationActivity;

import c.b.b.u;
import c.b.b.q.a_2;

/**
 * Handles a failed location list request.
 */
public class LocationErrorHandler implements a_2 {
    public final Movie_Select_LocationActivity activity;
    public final ProgressDialog dialog;

    public LocationErrorHandler(Movie_Select_LocationActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(u volleyError) {
        // Closes the dialog passed in so it does not stay open after the failure. The error itself
        // is not inspected.
        dialog.dismiss();
        Toast.makeText(activity,
                "**Get_Location_List**", Toast.LENGTH_SHORT).show();
    }
}
