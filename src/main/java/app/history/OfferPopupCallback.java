/*
 * Turns a server reply about a promotional offer into a popup on the home screen's shared dialog.
 * The first JSON object's "isactive" and "status" decide whether the popup is built. Colors,
 * title, content, validity text and image come from the same object, and each is applied only when
 * its string is non-empty. An inactive offer does nothing, while an active one with a non-true
 * status shows a short error toast.
 */
package app.history;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.deshsolutionservices.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener holding the home fragment whose dialog and status field it writes.
 */
public class OfferPopupCallback implements Response.Listener {
    public final HomeFragment screen;

    public OfferPopupCallback(HomeFragment screen) {
        this.screen = screen;
    }



    @Override
    public void onResponse(Object response) {
        JSONArray JArray = null;
        JArray = (JSONArray) response;
        try {
            JSONObject JO = JArray.getJSONObject(0);

            // The "status" value is stored in the screen and also decides below whether the
            // popup opens.
            screen.status = JO.getString("status");
            String Isactive = JO.getString("isactive");
            // "isactive" is tested first, so an inactive offer ends silently whatever "status"
            // holds.
            if (Isactive.equalsIgnoreCase("true")) {
                if (screen.status.equalsIgnoreCase("True")) {

                    // The content view is set again on each reply, so the shared dialog gets fresh
                    // views from offer_popup.
                    screen.dialog.setContentView(R.layout.offer_popup);
                    // Back presses and outside taps will not close the dialog, so the close image
                    // gets its own listener.
                    screen.dialog.setCancelable(false);

                    TextView txt_title_offer = (TextView) screen.dialog.findViewById(R.id.txt_title_offer);
                    TextView txt_valid_up = (TextView) screen.dialog.findViewById(R.id.txt_valid_up);
                    TextView txt__offer_content = (TextView) screen.dialog.findViewById(R.id.txt__offer_content);
                    ImageView img_close = (ImageView) screen.dialog.findViewById(R.id.img_close);
                    ImageView img_offer = (ImageView) screen.dialog.findViewById(R.id.img_offer);
                    ScrollView scroll_offer = (ScrollView) screen.dialog.findViewById(R.id.scroll_offer);

                    img_close.setOnClickListener(new OfferCloseListener(this));

                    // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Text it cannot
                    // parse throws IllegalArgumentException, which the JSONException catch below
                    // does not handle.
                    if (!JO.getString("main_bg_color").equalsIgnoreCase(""))
                        scroll_offer.setBackgroundColor(Color.parseColor(JO.getString("main_bg_color")));

                    if (!JO.getString("title_text_color").equalsIgnoreCase(""))
                        txt_title_offer.setTextColor(Color.parseColor(JO.getString("title_text_color")));

                    // Keys must match the reply exactly, including the spellings
                    // "contant_text_color" and "contant".
                    if (!JO.getString("contant_text_color").equalsIgnoreCase(""))
                        txt__offer_content.setTextColor(Color.parseColor(JO.getString("contant_text_color")));


                    if (!JO.getString("title_text").equalsIgnoreCase(""))
                        txt_title_offer.setText(JO.getString("title_text"));

                    if (!JO.getString("contant").equalsIgnoreCase(""))
                        txt__offer_content.setText(JO.getString("contant"));

                    // The shown text is "Valid Upto - " followed by the raw value, with no date
                    // parsing.
                    if (!JO.getString("valid_upto_date").equalsIgnoreCase(""))
                        txt_valid_up.setText("Valid Upto" + " - " + JO.getString("valid_upto_date"));

                    // Picasso fetches the image asynchronously into img_offer. The null callback
                    // means there is no success or error hook.
                    if (!JO.getString("image").equalsIgnoreCase(""))
                        Picasso.with(screen.getActivity()).load(JO.getString("image")).into(img_offer, null);

                    // show() throws BadTokenException when the activity's window is no longer
                    // valid, for example after it finished. Catching it keeps a late reply from
                    // crashing the app.
                    try {
                        screen.dialog.show();
                    } catch (WindowManager.BadTokenException e) {  }

                } else {
                    Toast.makeText(screen.getActivity(), screen.getString(R.string.somethingwentwrong) + "Offer dialog", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Any absent key ends here with only a stack trace: no toast, and no dialog if show()
            // was not yet reached.
            e.printStackTrace();
        }
    }
}
