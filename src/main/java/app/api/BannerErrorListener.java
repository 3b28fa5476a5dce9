/*
 * Handles a failed banner request on the distributor home by hiding the activity's slider card and
 * showing a short toast with a fixed tag.
 */
package app.api;

import android.view.View;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Without banners the slider card is hidden. */
public class BannerErrorListener implements Response.ErrorListener {

    /**
     * Kept so the error callback, which Volley runs later, can reach the slider card.
     */
    public final MainDistributerActivity activity;

    public BannerErrorListener(MainDistributerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // GONE rather than INVISIBLE, so the card also gives up its space in the layout.
        activity.sliderCard.setVisibility(View.GONE);
        Toast.makeText(activity, "**Get_Banner_Distributer**", Toast.LENGTH_SHORT).show();
    }
}
