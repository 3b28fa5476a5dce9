/*
 * Parses the banner reply string as JSON. When Status is "True" in any letter case, it shows
 * Description and adds one slide per History entry to the activity's slider, with the activity
 * receiving slide taps. The loader closes before parsing, so it closes on every reply.
 */
package com.dralatro.deshsolutionservices.api;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.dralatro.deshsolutionservices.activity.MoneyTransferActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The money transfer banner, {"Status","Description","History":[{"Image"}]}: its slides and its text. */
public class BannerResponseListener implements Response.Listener<String> {

    public final ProgressDialog loader;
    public final TextView descriptionView;
    public final MoneyTransferActivity activity;

    public BannerResponseListener(ProgressDialog loader, TextView descriptionView, MoneyTransferActivity activity) {
        this.loader = loader;
        this.descriptionView = descriptionView;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Comes before the try, so a malformed reply or a false status still closes the loader.
        loader.dismiss();
        try {
            JSONObject banner = new JSONObject(response);
            // Any other Status leaves both the description and the slider untouched.
            if (banner.getString("Status").equalsIgnoreCase("True")) {
                descriptionView.setText(banner.getString("Description"));
                JSONArray images = banner.getJSONArray("History");
                // Adds one slide per entry; an empty History adds none.
                for (int i = 0; i < images.length(); i++) {
                    DefaultSliderView slide = new DefaultSliderView(activity);
                    slide.image(images.getJSONObject(i).getString("Image"))
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(activity);
                    activity.slider.addSlider(slide);
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key is only logged; slides added before the failure
            // stay in the slider.
            e.printStackTrace();
        }
    }
}
