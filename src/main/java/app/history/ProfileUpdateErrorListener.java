package app.history;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileUpdateErrorListener implements Response.ErrorListener {

    public final ProfileFragment screen;
    public final ProgressDialog dialog;

    public ProfileUpdateErrorListener(ProfileFragment screen, ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dialog.dismiss();
        Toast.makeText(screen.getContext(), "**profile_update**", Toast.LENGTH_SHORT).show();
    }
}
