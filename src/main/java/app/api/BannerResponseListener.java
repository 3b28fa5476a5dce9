// Filled by issue 13.
package app.api;

import androidx.cardview.widget.CardView;

import com.dralatro.deshsolutionservices.activity.MainDistributerActivity;

import org.json.JSONArray;

import app.recharge.ui.ImageSliderAdapter;

import com.android.volley.Response;

public class BannerResponseListener implements Response.Listener<JSONArray> {

    public BannerResponseListener(CardView sliderCard, ImageSliderAdapter sliderAdapter, MainDistributerActivity activity) {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
