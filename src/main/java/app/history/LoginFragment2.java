/*
 * Shows a phone-number login screen in one of five templates chosen by ApiHelper.userType, and
 * sends the entered number to a server for checking. onCreateView binds only the chosen template's
 * views, optionally styles it from ApiHelper's stored splash values, and adds a text watcher that
 * shows a submit control once the input holds exactly 10 characters. Tapping that control calls
 * verifyMobile. verifyMobile shows a loader, sends a Volley GET request and routes on the reply's
 * Status and Message: it opens the next screen through the host FirstActivity, shows a
 * confirmation dialog, or shows a top alert. onAttach must run before any reply arrives, because
 * the reply handler reaches FirstActivity through hostActivity.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import app.alert.DialogStyle;
import app.alert.FancyAlertDialog;
import app.alert.DialogListener;
import app.alert.IconVisibility;
import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.FirstActivity;
import com.squareup.picasso.Picasso;

import app.api.ApiHelper;
import com.tapadoo.alerter.Alerter;
import app.network.VolleySingleton;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment2 extends Fragment {

    /**
     * Set in onAttach from the attaching context. The reply handler in verifyMobile casts it to
     * FirstActivity to call openAuthFragment, so the host must be that activity.
     */
    public HostCallback hostActivity;

    /**
     * Only the button and input for the current userType are assigned in onCreateView; the others
     * stay null.
     */
    public Button loginButton1, loginButton2, loginButton3, loginButton4;
    public TextInputEditText phoneInput1, phoneInput2, phoneInput3, phoneInput4, phoneInput5;

    public ImageView sendIcon, gifImage, imageView;
    public RelativeLayout contentLayout, template1, template2, template3, template4;
    /**
     * Shared by every send icon the type 1 watcher creates, so each icon is sized to its own
     * content.
     */
    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public LinearLayout baseLayout;
    public TextView headerText, welcomeText, otherDetailsText, footerText;
    public VideoView videoView;
    public ShimmerLayout shimmerLayout;
    /**
     * fileExtension is a field that is only overwritten when a background URL is present, so it
     * keeps its earlier value otherwise. enteredNumber is refreshed on each tap. colorCodeDark
     * holds the action bar title colour string.
     */
    public String fileExtension = "", enteredNumber = "", colorCodeDark = "";

    /**
     * Inflates the layout and sets up the login template selected by ApiHelper.userType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a single layout that holds every template; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_ui, container, false);

        // userType is compared ignoring case against "1" to "5". Any other value matches no
        // branch, so no view is bound, no template is made visible and no listener is added.
        if (ApiHelper.userType.equalsIgnoreCase("1")) {
            phoneInput1 = rootView.findViewById(R.id.textInputEditText);
            contentLayout = rootView.findViewById(R.id.relativeLayout1);
            headerText = rootView.findViewById(R.id.txt_header);
            welcomeText = rootView.findViewById(R.id.txt_welcome);
            otherDetailsText = rootView.findViewById(R.id.txt_other_details);
            footerText = rootView.findViewById(R.id.txt_footer);
            gifImage = rootView.findViewById(R.id.img_gif);
            imageView = rootView.findViewById(R.id.img);
            loginButton1 = rootView.findViewById(R.id.btn_login);
            baseLayout = rootView.findViewById(R.id.linearLayout_base);
            template1 = rootView.findViewById(R.id.template_1);
            videoView = rootView.findViewById(R.id.video_view);
            // Makes the type 1 template visible; the other templates keep their layout visibility.
            template1.setVisibility(View.VISIBLE);

            // Server styling is applied only when splashLoginStatus equals "True" in any case;
            // otherwise the layout's own texts, colours and images stay.
            if (ApiHelper.splashLoginStatus.equalsIgnoreCase("True")) {

                // Each colour override is applied only when its value is non-empty.
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as one without a leading '#', and that would stop onCreateView.
                if (!ApiHelper.verifyHeaderTextColor.equalsIgnoreCase("")) {
                    headerText.setTextColor(Color.parseColor(ApiHelper.verifyHeaderTextColor));
                }
                if (!ApiHelper.verifyWelcomeTextColor.equalsIgnoreCase("")) {
                    welcomeText.setTextColor(Color.parseColor(ApiHelper.verifyWelcomeTextColor));
                }
                if (!ApiHelper.verifyOtherTextColor.equalsIgnoreCase("")) {
                    otherDetailsText.setTextColor(Color.parseColor(ApiHelper.verifyOtherTextColor));
                }
                if (!ApiHelper.verifyFooterTextColor.equalsIgnoreCase("")) {
                    footerText.setTextColor(Color.parseColor(ApiHelper.verifyFooterTextColor));
                }
                // Text overrides follow the same rule: an empty server string keeps the layout's
                // text.
                if (!ApiHelper.verifyHeaderText.equalsIgnoreCase("")) {
                    headerText.setText(ApiHelper.verifyHeaderText);
                }
                if (!ApiHelper.verifyWelcomeText.equalsIgnoreCase("")) {
                    welcomeText.setText(ApiHelper.verifyWelcomeText);
                }
                if (!ApiHelper.verifyOtherText.equalsIgnoreCase("")) {
                    otherDetailsText.setText(ApiHelper.verifyOtherText);
                }
                if (!ApiHelper.verifyFooterText.equalsIgnoreCase("")) {
                    footerText.setText(ApiHelper.verifyFooterText);
                }

                if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                    // getFileExtensionFromUrl takes the suffix after the last dot of the URL's
                    // last path segment, e.g. ".../bg.png" gives "png". This suffix picks which
                    // image loader is used.
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(ApiHelper.verifyBgImage);
                }

                // The checks ignore case, so "PNG", "png" and "Png" all take the static image
                // path.
                if ((fileExtension.equalsIgnoreCase("PNG")) || (fileExtension.equalsIgnoreCase("png")) || (fileExtension.equalsIgnoreCase("JPG")) || (fileExtension.equalsIgnoreCase("jpg"))) {
                    imageView.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.GONE);
                    if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                        // Static images go to imageView through Picasso, with no completion
                        // callback.
                        Picasso.with(getActivity()).load(ApiHelper.verifyBgImage).into(imageView, null);
                    }
                } else if ((fileExtension.equalsIgnoreCase("GIF")) || (fileExtension.equalsIgnoreCase("gif"))) {
                    imageView.setVisibility(View.GONE);
                    // Animated images go to gifImage through Glide, which plays GIFs; the static
                    // imageView is hidden.
                    gifImage.setVisibility(View.VISIBLE);
                    if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                        Glide.with(getActivity()).load(ApiHelper.verifyBgImage).into(gifImage);
                    }
                }else {
                    // Any other suffix, including the initial empty one when no background URL was
                    // given, shows the bundled animated drawable instead.
                    imageView.setVisibility(View.GONE);
                    gifImage.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.passion).into(gifImage);
                }
            }

            // Builds a fully opaque grey, 0xFF9E9E9E. Masking with 0xFFFFFF drops the alpha byte,
            // leaving 0x9E9E9E, and "#%06X" formats it as "#9E9E9E". Locale.US keeps the hex
            // digits in ASCII for the HTML colour attribute.
            int colorCode = Color.argb(255, 0x9E, 0x9E, 0x9E);
            String sr = String.format(Locale.US, "#%06X", 0xFFFFFF & colorCode);
            colorCodeDark = sr;

            // requireNonNull throws NullPointerException if the fragment is not attached or the
            // activity has no support action bar; the cast fails if the host is not FirstActivity.
            ActionBar actionBar = ((FirstActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(Html.fromHtml("<font color=\"" + colorCodeDark + "\"> Welcome </font>"));
            // Fetches the same action bar again to make sure it is shown, since the login screen
            // relies on the title being visible.
            ActionBar actionBar1 = ((FirstActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar1).show();

            // Only the length of the input is checked; the characters are not checked to be
            // digits.
            phoneInput1.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit. Each edit that leaves exactly 10 characters puts a new
                    // send icon in place of the old one, so replacing one digit of a full number
                    // still shows one icon. Any other length removes every child of contentLayout.
                    if (s.length() == 10) {
                        // A fresh icon is created on each qualifying edit; removeAllViews below
                        // discards the previous one before the new one is added.
                        sendIcon = new ImageView(getActivity());
                        sendIcon.setLayoutParams(layoutParams);
                        sendIcon.setPadding(0, 20, 20, 0);
                        sendIcon.setImageResource(R.drawable.ic_send);
                        contentLayout.removeAllViews();
                        contentLayout.addView(sendIcon);
                        sendIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The input is read at tap time and converted to a String.
                                // enteredNumber is overwritten by every tap, in every template.
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // setOnClickListener replaces the earlier listener, so repeated edits
                        // never stack submit handlers on the button.
                        loginButton1.setVisibility(View.VISIBLE);
                        loginButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        // Hides the button as soon as the length is not 10, e.g. after deleting
                        // one digit. The child-count check skips the removal when no icon was
                        // added.
                        loginButton1.setVisibility(View.GONE);
                        if (contentLayout.getChildCount() > 0) {
                            contentLayout.removeAllViews();
                        }
                    }
                }
            });
        } else if (ApiHelper.userType.equalsIgnoreCase("2")) {
            // Type 2 binds a different input but shares the header, footer, image and button views
            // with type 1. It has no send icon; only loginButton1 submits.
            phoneInput2 = rootView.findViewById(R.id.textInputEditText_1);
            contentLayout = rootView.findViewById(R.id.relativeLayout1);
            headerText = rootView.findViewById(R.id.txt_header);
            welcomeText = rootView.findViewById(R.id.txt_welcome);
            otherDetailsText = rootView.findViewById(R.id.txt_other_details);
            footerText = rootView.findViewById(R.id.txt_footer);
            gifImage = rootView.findViewById(R.id.img_gif);
            imageView = rootView.findViewById(R.id.img);
            loginButton1 = rootView.findViewById(R.id.btn_login);
            baseLayout = rootView.findViewById(R.id.linearLayout_base);
            template2 = rootView.findViewById(R.id.template_2);
            template2.setVisibility(View.VISIBLE);

            if (ApiHelper.splashLoginStatus.equalsIgnoreCase("True")) {

                // Type 2 is the only template that applies the server background colour to
                // baseLayout.
                if (!ApiHelper.verifyBgColor.equalsIgnoreCase("")) {
                    baseLayout.setBackgroundColor(Color.parseColor(ApiHelper.verifyBgColor));
                }
                if (!ApiHelper.verifyHeaderTextColor.equalsIgnoreCase("")) {
                    headerText.setTextColor(Color.parseColor(ApiHelper.verifyHeaderTextColor));
                }
                if (!ApiHelper.verifyWelcomeTextColor.equalsIgnoreCase("")) {
                    welcomeText.setTextColor(Color.parseColor(ApiHelper.verifyWelcomeTextColor));
                }
                if (!ApiHelper.verifyOtherTextColor.equalsIgnoreCase("")) {
                    otherDetailsText.setTextColor(Color.parseColor(ApiHelper.verifyOtherTextColor));
                }
                if (!ApiHelper.verifyFooterTextColor.equalsIgnoreCase("")) {
                    footerText.setTextColor(Color.parseColor(ApiHelper.verifyFooterTextColor));
                }
                if (!ApiHelper.verifyHeaderText.equalsIgnoreCase("")) {
                    headerText.setText(ApiHelper.verifyHeaderText);
                }
                if (!ApiHelper.verifyWelcomeText.equalsIgnoreCase("")) {
                    welcomeText.setText(ApiHelper.verifyWelcomeText);
                }
                if (!ApiHelper.verifyOtherText.equalsIgnoreCase("")) {
                    otherDetailsText.setText(ApiHelper.verifyOtherText);
                }
                if (!ApiHelper.verifyFooterText.equalsIgnoreCase("")) {
                    footerText.setText(ApiHelper.verifyFooterText);
                }

                if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                    fileExtension = MimeTypeMap.getFileExtensionFromUrl(ApiHelper.verifyBgImage);
                }

                if ((fileExtension.equalsIgnoreCase("PNG")) || (fileExtension.equalsIgnoreCase("png")) || (fileExtension.equalsIgnoreCase("JPG")) || (fileExtension.equalsIgnoreCase("jpg"))) {
                    imageView.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.GONE);
                    if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                        Picasso.with(getActivity()).load(ApiHelper.verifyBgImage).into(imageView, null);
                    }
                } else if ((fileExtension.equalsIgnoreCase("GIF")) || (fileExtension.equalsIgnoreCase("gif"))) {
                    imageView.setVisibility(View.GONE);
                    gifImage.setVisibility(View.VISIBLE);
                    if (!ApiHelper.verifyBgImage.equalsIgnoreCase("")) {
                        Glide.with(getActivity()).load(ApiHelper.verifyBgImage).into(gifImage);
                    }
                }else {
                    imageView.setVisibility(View.GONE);
                    gifImage.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.passion).into(gifImage);
                }
            }

            int colorCode = Color.argb(255, 0x9E, 0x9E, 0x9E);
            String sr = String.format(Locale.US, "#%06X", 0xFFFFFF & colorCode);
            colorCodeDark = sr;

            ActionBar actionBar = ((FirstActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(Html.fromHtml("<font color=\"" + colorCodeDark + "\"> Welcome </font>"));
            ActionBar actionBar1 = ((FirstActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar1).show();

            phoneInput2.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as type 1 without the icon: exactly 10 characters shows
                    // loginButton1 and binds its submit handler, and any other length hides it.
                    if (s.length() == 10) {
                        loginButton1.setVisibility(View.VISIBLE);
                        loginButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton1.setVisibility(View.GONE);
                    }
                }
            });

        } else if (ApiHelper.userType.equalsIgnoreCase("3")) {
            // Type 3 uses the "_2" suffixed views and its own button. It applies no server
            // styling, so its texts and images come only from the layout.
            phoneInput3 = rootView.findViewById(R.id.textInputEditText_2);
            contentLayout = rootView.findViewById(R.id.relativeLayout1);
            headerText = rootView.findViewById(R.id.txt_header_2);
            welcomeText = rootView.findViewById(R.id.txt_welcome_2);
            otherDetailsText = rootView.findViewById(R.id.txt_other_details);
            footerText = rootView.findViewById(R.id.txt_footer_2);
            gifImage = rootView.findViewById(R.id.img_gif);
            imageView = rootView.findViewById(R.id.img_2);
            loginButton2 = rootView.findViewById(R.id.btn_login_2);
            baseLayout = rootView.findViewById(R.id.linearLayout_base);
            template3 = rootView.findViewById(R.id.template_3);
            template3.setVisibility(View.VISIBLE);

            // Same title colour derivation as type 1, giving "#9E9E9E".
            int colorCode = Color.argb(255, 0x9E, 0x9E, 0x9E);
            String sr = String.format(Locale.US, "#%06X", 0xFFFFFF & colorCode);
            colorCodeDark = sr;

            ActionBar actionBar = ((FirstActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(Html.fromHtml("<font color=\"" + colorCodeDark + "\"> Welcome </font>"));
            ActionBar actionBar1 = ((FirstActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar1).show();

            phoneInput3.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exactly 10 characters shows loginButton2 and binds its submit handler; any
                    // other length hides it.
                    if (s.length() == 10) {
                        loginButton2.setVisibility(View.VISIBLE);
                        loginButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton2.setVisibility(View.GONE);
                    }
                }
            });

        } else if (ApiHelper.userType.equalsIgnoreCase("4")) {
            // Type 4 uses the "_3" suffixed views and loginButton3, also without server styling.
            phoneInput4 = rootView.findViewById(R.id.textInputEditText_3);
            contentLayout = rootView.findViewById(R.id.relativeLayout1);
            headerText = rootView.findViewById(R.id.txt_header_3);
            welcomeText = rootView.findViewById(R.id.txt_welcome_3);
            otherDetailsText = rootView.findViewById(R.id.txt_other_details);
            footerText = rootView.findViewById(R.id.txt_footer_3);
            gifImage = rootView.findViewById(R.id.img_gif);
            imageView = rootView.findViewById(R.id.img_3);
            loginButton3 = rootView.findViewById(R.id.btn_login_3);
            baseLayout = rootView.findViewById(R.id.linearLayout_base);
            template4 = rootView.findViewById(R.id.template_4);
            template4.setVisibility(View.VISIBLE);

            int colorCode = Color.argb(255, 0x9E, 0x9E, 0x9E);
            String sr = String.format(Locale.US, "#%06X", 0xFFFFFF & colorCode);
            colorCodeDark = sr;

            ActionBar actionBar = ((FirstActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(Html.fromHtml("<font color=\"" + colorCodeDark + "\"> Welcome </font>"));
            ActionBar actionBar1 = ((FirstActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar1).show();

            phoneInput4.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exactly 10 characters shows loginButton3 and binds its submit handler; any
                    // other length hides it.
                    if (s.length() == 10) {
                        loginButton3.setVisibility(View.VISIBLE);
                        loginButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton3.setVisibility(View.GONE);
                    }
                }
            });
        }else if (ApiHelper.userType.equalsIgnoreCase("5")) {
            // Type 5 uses the "_4" suffixed views and loginButton4. It stores the template_5
            // layout in the template4 field and adds a shimmer and a remote background video
            // instead of server styling.
            phoneInput5 = rootView.findViewById(R.id.textInputEditText_4);
            contentLayout = rootView.findViewById(R.id.relativeLayout1);
            headerText = rootView.findViewById(R.id.txt_header_4);
            welcomeText = rootView.findViewById(R.id.txt_welcome_4);
            otherDetailsText = rootView.findViewById(R.id.txt_other_details);
            gifImage = rootView.findViewById(R.id.img_gif);
            imageView = rootView.findViewById(R.id.img_4);
            loginButton4 = rootView.findViewById(R.id.btn_login_4);
            baseLayout = rootView.findViewById(R.id.linearLayout_base);
            template4 = rootView.findViewById(R.id.template_5);
            videoView = rootView.findViewById(R.id.video_view);
            shimmerLayout = rootView.findViewById(R.id.shimmer_lay);
            template4.setVisibility(View.VISIBLE);
            // The shimmer keeps running; nothing in this class stops it.
            shimmerLayout.startShimmerAnimation();
            Uri uri = Uri.parse("https://ixolit-media.ixocreate.com/49/ae/38/ixopay-header-animation-video.webm");
            // The video is streamed from a fixed remote address, so it needs network access to
            // appear.
            videoView.setVideoURI(uri);
            // VideoView accepts start() before preparation and begins playback once prepared. The
            // prepared listener then turns on looping so the clip repeats.
            videoView.start();
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });

            int colorCode = Color.argb(255, 0x9E, 0x9E, 0x9E);
            String sr = String.format(Locale.US, "#%06X", 0xFFFFFF & colorCode);
            colorCodeDark = sr;

            ActionBar actionBar = ((FirstActivity) Objects.requireNonNull(getActivity())).getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(Html.fromHtml("<font color=\"" + colorCodeDark + "\"> Welcome </font>"));
            ActionBar actionBar1 = ((FirstActivity)getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar1).show();

            phoneInput5.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Exactly 10 characters shows loginButton4 and binds its submit handler; any
                    // other length hides it.
                    if (s.length() == 10) {
                        loginButton4.setVisibility(View.VISIBLE);
                        loginButton4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enteredNumber = "" + s;
                                if (ApiHelper.isNetworkAvailable(getActivity())) {
                                    verifyMobile(enteredNumber);
                                } else {
                                    Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        loginButton4.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Returned whether or not any branch matched.
        return rootView;
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the Fragment is no longer started.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Inputs are enabled only when both FirstActivity flags isResolving and isRequesting are
        // false, so returning to the screen during a pending operation keeps the input locked. The
        // cast throws if the host is not FirstActivity.
        setInputsEnabled((!((FirstActivity)getActivity()).isResolving && !((FirstActivity)getActivity()).isRequesting));
    }

    /**
     * Checks the network and shows a loader. It then sends the number and ApiHelper.androidId in a
     * GET request and routes on the first object of the JSON array reply.
     */
    public void verifyMobile(final String mobile_num) {
        // The network is checked here as well, so a direct call while offline shows the offline
        // toast instead of sending a request.
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The loader stays up until a response or an error arrives.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            // Replaces the default dialog content with the custom loader layout. The transparent
            // window background leaves only that layout visible.
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gifImageCostom = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity()).load(R.drawable.asclate_mini).into(gifImageCostom);
            // The number and ApiHelper.androidId are sent as query parameters together with a
            // fixed client parameter.
            String url = "https://portal.example/api/Mobileverifyapi.aspx?ClientIDs=25&mobileno=" + mobile_num + "&device_unique_id=" + ApiHelper.androidId;

            // A null request body is used because this is a GET. The listener is an AuthCallback
            // built with the number, so the number stays available to the reply handler and the
            // dialog callback.
            JsonArrayRequest jsObjRequest = new JsonArrayRequest(Request.Method.GET,
                    url,
                    null, new AuthCallback(mobile_num) {

                @Override
                public void onResponse(JSONArray response) {
                    JSONArray array = response;

                    String event_Status = "";
                    String success = "";
                    // The loader is dismissed before the attachment check, so it closes even when
                    // the fragment has already left its activity.
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return; // the screen was left (recreated) while the check was pending
                    }
                    try {
                        // Only the first object of the reply array is read. An empty array or a
                        // missing "Status" or "Message" key throws JSONException, which is caught
                        // below.
                        JSONObject data_obj = array.getJSONObject(0);

                        // Status and Message are kept only when non-empty; otherwise they stay "",
                        // which matches none of the routing cases below.
                        if (!data_obj.getString("Status").equalsIgnoreCase("")) {
                            event_Status = data_obj.getString("Status");
                        }

                        if (!data_obj.getString("Message").equalsIgnoreCase("")) {
                            success = data_obj.getString("Message");
                        }

                        // Routing example: Status "True" with Message "Success" opens the next
                        // screen with true; Status "True" with the exact device-in-use message
                        // opens the confirmation dialog; Status "True" with any other message
                        // shows nothing.
                        if (event_Status.equalsIgnoreCase("True")) {
                            // Boolean.parseBoolean ignores case, so "True" is passed to
                            // openAuthFragment as true.
                            if (success.equalsIgnoreCase("Success")) {
                                ((FirstActivity) hostActivity).openAuthFragment(Boolean.parseBoolean(event_Status), mobile_num);
                            } else {
                                // The message must match this exact text, ignoring case; any
                                // change on the server side falls into the silent case.
                                if (success.equalsIgnoreCase("Your ID is already used in another device. If you want login in this device please click on YES Button.")) {
                                    final String status = event_Status;
                                    // Builds a non-cancellable Yes/No dialog that shows the server
                                    // message. The Yes handler receives this AuthCallback, whose
                                    // fields hold the fragment and the number, together with the
                                    // status.
                                    new FancyAlertDialog.Builder(getActivity())
                                            .setTitle("Confirmation ? ")
                                            .setMessage(success)
                                            .setNegativeBtnText("No")
                                            .setPositiveBtnText("Yes")
                                            .setAnimation(DialogStyle.POP)
                                            .isCancellable(false)
                                            .setIcon(R.drawable.ic_info_white, IconVisibility.Visible)
                                            .OnPositiveClicked(new FirstActivityCallback(this, status))
                                            .OnNegativeClicked(new DialogListener() {
                                                // The No handler is empty, so declining leaves the
                                                // user on the entry screen.
                                                @Override
                                                public void onClick() {
                                                }
                                            })
                                            .build();

                                }
                            }
                        } else {
                            // With any Status other than "True", this message opens the next
                            // screen with false, because parseBoolean of a non-"true" string is
                            // false. An alert with the message is also shown. Every other message
                            // shows only the alert.
                            if (success.equalsIgnoreCase("Mobile Number Not Registor")) {
                                ((FirstActivity) hostActivity).openAuthFragment(Boolean.parseBoolean(event_Status), mobile_num);
                                // Top alert banner showing the server message
                                Alerter alerter = Alerter.create(getActivity());
                                // Title and text are set only when the alert view was created.
                                if (alerter.getAlert() != null) {
                                    alerter.setTitle("Alert !");
                                }
                                if (alerter.getAlert() != null) {
                                    alerter.setText(success);
                                }
                                // The banner stays up for 5000 ms, that is 5 seconds.
                                alerter.setDuration(5000L);
                                alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                                alerter.setBackgroundColorRes(R.color.colorAccent);
                                alerter.show();
                            } else {
                                // Top alert banner showing the server message
                                Alerter alerter = Alerter.create(getActivity());
                                if (alerter.getAlert() != null) {
                                    alerter.setTitle("Alert !");
                                }
                                if (alerter.getAlert() != null) {
                                    alerter.setText(success);
                                }
                                alerter.setDuration(5000L);
                                alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                                alerter.setBackgroundColorRes(R.color.colorAccent);
                                alerter.show();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; since the loader is already gone, the
                        // user sees no message and can tap the submit control again.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers timeouts, connection failures and non-JSON-array replies; the loader
                    // is dismissed first, as in the success path.
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return; // the screen was left (recreated) while the check was pending
                    }
                    // Shows a fixed short toast for any error, whatever its cause.
                    Toast.makeText(getActivity(), "**checkPhone**", Toast.LENGTH_SHORT).show();
                }
            });
            // Add the request to the RequestQueue.
            RequestQueue queue = VolleySingleton.getRequestQueue(getActivity());

            // Volley's DefaultRetryPolicy with a 60000 ms timeout, 1 retry and a backoff
            // multiplier of 1 doubles the timeout for the retry: 60000 + 60000 × 1 = 120000 ms.
            // The error handler can therefore fire only after about three minutes in the worst
            // case.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            // The request joins the shared queue from VolleySingleton; replies are delivered on
            // the main thread, which makes the view and dialog calls in the listeners valid.
            queue.add(jsObjRequest);
        } else {
            // The offline path shows the toast and sends nothing.
            Toast.makeText(requireContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when a fragment is first attached to its context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement HostCallback, so
        // attaching to any other activity fails at once.
        hostActivity = (HostCallback) context;
    }

    /**
     * Called to do initial creation of a fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callback interface for the activity hosting this fragment.
     */
    public interface HostCallback {

    }

    /**
     * The mobile check's reply listener (verifyMobile) for the number authType; the Yes of its
     * "Confirmation ?" dialog (FirstActivityCallback) opens the login for that number.
     */
    public abstract class AuthCallback implements Response.Listener<JSONArray> {
        /**
         * Points at the fragment that created the listener, so code holding only the listener can
         * still reach the fragment.
         */
        public final LoginFragment2 loginFragment = LoginFragment2.this;
        /**
         * Holds whatever the constructor receives; verifyMobile passes the mobile number.
         */
        public final String authType;

        /**
         * onResponse is left abstract and is supplied by the anonymous subclass in verifyMobile.
         */
        public AuthCallback(String authType) {
            this.authType = authType;
        }
    }

    /***
     * Enables or disables the phone number input of the current template.
     *
     * @param enabled Whether the input fields are enabled.
     */
    public void setInputsEnabled(boolean enabled) {
        // Picks the input by the same userType values as onCreateView, and relies on onCreateView
        // having already bound that field for the current type.
        if (ApiHelper.userType.equalsIgnoreCase("1")) {
            phoneInput1.setEnabled(enabled);
        } else if (ApiHelper.userType.equalsIgnoreCase("2")) {
            phoneInput2.setEnabled(enabled);
        } else if (ApiHelper.userType.equalsIgnoreCase("3")) {

        } else if (ApiHelper.userType.equalsIgnoreCase("4")) {

        }
    }
}
