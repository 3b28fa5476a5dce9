package app.history;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/** The profileupdate.aspx reply, [{"Status","Message"}]: the loader closes and the Message is shown. */
public class ProfileUpdateListener implements Response.Listener<String> {

    public final ProfileFragment screen;
    public final ProgressDialog dialog;

    public ProfileUpdateListener(ProfileFragment screen, ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            screen.showResult(new JSONArray(response).getJSONObject(0).getString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
