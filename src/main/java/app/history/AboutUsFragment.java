/*
 * Inflates the about layout and styles it from ApiHelper's static about-us values. These give a
 * two-colour gradient or a single background, the header and detail texts with their colours, and
 * an optional image loaded with Glide.
 */
package app.history;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.util.ViewUtils;

/** About Us (both homes): the header, image and text of the about design in ApiHelper. */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Both colours must be non-empty for the gradient; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!ApiHelper.aboutUsMainBg1.equals("") && !ApiHelper.aboutUsMainBg2.equals("")) {
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(ApiHelper.aboutUsMainBg1), Color.parseColor(ApiHelper.aboutUsMainBg2)}));
        } else {
            // With one or no colour, only the first is handed to applyDesign as a plain
            // background, with text and colour left null.
            ViewUtils.applyDesign(view, null, null, ApiHelper.aboutUsMainBg1);
        }
        ViewUtils.applyDesign(view.findViewById(R.id.txt_about_us_header), ApiHelper.aboutUsHeaderBottomText,
                ApiHelper.aboutUsHeaderBottomTextColor, null);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_about_us_details), ApiHelper.aboutUsDetailsText,
                ApiHelper.aboutUsDetailsTextColor, null);
        // An empty image URL leaves the ImageView with whatever visibility the layout gives it.
        if (!ApiHelper.aboutUsImage.equals("")) {
            ImageView image = view.findViewById(R.id.img_about_us);
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiHelper.aboutUsImage).into(image);
        }
        return view;
    }
}
