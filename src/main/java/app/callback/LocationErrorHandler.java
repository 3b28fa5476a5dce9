/*
 * Error callback for the location list request of the movie location screen: it closes the
 * progress dialog it was given and shows a short toast with fixed marker text.
 */
package app.callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.Movie_Select_LocationActivity;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

public class LocationErrorHandler implements ErrorListener {
    public final Movie_Select_LocationActivity activity;
    public final ProgressDialog dialog;

    public LocationErrorHandler(Movie_Select_LocationActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is dismissed first so it does not stay on screen after the failed request.
        dialog.dismiss();
        Toast.makeText(activity,
                "**Get_Location_List**", Toast.LENGTH_SHORT).show();
    }
}
