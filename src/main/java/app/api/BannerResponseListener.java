/*
 * Volley listener that turns a JSON array of banner objects into the slider adapter's image list,
 * then shows or hides the card holding the slider to match.
 */
package app.api;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.recharge.ui.ImageSliderAdapter;

import com.android.volley.Response;

/** Puts the distributor banners, [{"Image"}], into the slider; the card shows only when there are any. */
public class BannerResponseListener implements Response.Listener<JSONArray> {

    public final CardView sliderCard;
    public final ImageSliderAdapter sliderAdapter;
    public final MainDistributerActivity activity;

    public BannerResponseListener(CardView sliderCard, ImageSliderAdapter sliderAdapter, MainDistributerActivity activity) {
        this.sliderCard = sliderCard;
        this.sliderAdapter = sliderAdapter;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // The list is emptied first, so a repeated load replaces the banners instead of
            // appending to them.
            sliderAdapter.images.clear();
            for (int i = 0; i < response.length(); i++) {
                sliderAdapter.images.add(response.getJSONObject(i).getString("Image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse error: if the third item lacks "Image", the first two stay in
        // the adapter and the card still shows.
        sliderAdapter.notifyDataSetChanged();
        sliderCard.setVisibility(sliderAdapter.images.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
