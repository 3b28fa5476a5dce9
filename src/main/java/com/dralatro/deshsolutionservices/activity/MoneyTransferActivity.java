/*
 * Runs the money-transfer entry screen. On create it requests banner data with the member id and
 * password from ApiHelper and shows a loader dialog, which it hands to the response and error
 * listeners. It also watches the mobile field. Whenever the field holds exactly ten characters, it
 * runs ApiHelper.checkBeneficiary and places a send icon in sendContainer that repeats the check;
 * any other length empties the container. The back icon finishes the activity, and onStop halts
 * the slider's automatic paging.
 */
package com.dralatro.deshsolutionservices.activity;

import android.net.Uri;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import app.api.ApiHelper;
import com.dralatro.deshsolutionservices.api.BannerErrorListener;
import com.dralatro.deshsolutionservices.api.BannerResponseListener;

import java.util.HashMap;

public class MoneyTransferActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnClickListener {

    public SliderLayout slider;
    public ImageView backButton,sendButton;
    public TextInputEditText mobileInput;
    public TextView descriptionView;
    public RelativeLayout sendContainer;
    public String mobileNumber="";
    /**
     * One params object is built in the constructor and reused for every send icon created, so
     * each icon is wrap-content sized.
     */
    public LinearLayout.LayoutParams sendLayoutParams;

    public HashMap<String,String> extras;

    public MoneyTransferActivity() {
        sendLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        extras = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        getSupportActionBar().hide();

        backButton = (ImageView)findViewById(R.id.img_back);

        slider = (SliderLayout)findViewById(R.id.slider);
        TextInputLayout mobileLayout = (TextInputLayout)findViewById(R.id.til_mobileLayout);
        mobileInput = (TextInputEditText)findViewById(R.id.edt_mobile);
        sendContainer = (RelativeLayout)findViewById(R.id.relativeLayout1);
        descriptionView = (TextView)findViewById(R.id.txt_discription);
        slider.addOnPageChangeListener(this);

        if(ApiHelper.isNetworkAvailable(this)) {
            // The loader is a local variable, so after onCreate returns only the two listeners
            // hold it, and any dismissal has to come through them.
            ProgressDialog loader = ProgressDialog.show(this, null, null, true);
            loader.setContentView(R.layout.custom_loader);
            // A zero color, which is fully transparent, leaves just the custom loader layout
            // visible instead of the default dialog frame.
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView loaderImage = (ImageView) loader.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(loaderImage);
            // Method 0 is Volley's GET. The password is percent-encoded with Uri.encode so
            // characters such as & or = cannot break the query string.
            Request request = new StringRequest(0,
                    "https://www.walletportal.example/api/moneybannerapi.aspx?memberid=" + ApiHelper.memberId
                            + "&tpass=" + Uri.encode(ApiHelper.password),
                    new BannerResponseListener(loader, descriptionView, this),
                    new BannerErrorListener(loader, this));
            RequestQueue queue = VolleySingleton.getRequestQueue(this);
            // The policy is a 60000 ms timeout, one retry and multiplier 1.0. After a failed
            // attempt Volley adds timeout × multiplier, so the retry waits 60000 + 60000 = 120000
            // ms before the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            queue.add(request);
        } else {
            Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 10 triggers the check. Typing the tenth digit of
                // 0123456789 calls checkBeneficiary once; deleting one digit drops the length to 9
                // and takes the else branch.
                if(s.length() == 10) {
                    if(ApiHelper.isNetworkAvailable(MoneyTransferActivity.this)) {
                        mobileNumber = s + "";
                        ApiHelper.checkBeneficiary(MoneyTransferActivity.this,mobileNumber);
                    } else {
                        Toast.makeText(MoneyTransferActivity.this,"You are Offline.",Toast.LENGTH_SHORT).show();
                    }
                    // A fresh icon is built on each qualifying change, and removeAllViews before
                    // addView keeps at most one icon in the container.
                    sendButton = new ImageView(MoneyTransferActivity.this);
                    sendButton.setLayoutParams(sendLayoutParams);
                    sendButton.setPadding(0,20,20,0);
                    sendButton.setImageResource(R.drawable.ic_send);

                    sendContainer.removeAllViews();
                    sendContainer.addView(sendButton);
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ApiHelper.isNetworkAvailable(MoneyTransferActivity.this)) {
                                // The icon exists only while the text has length 10, because any
                                // other length clears the container. The number re-read here
                                // therefore has the same length as when the icon appeared.
                                mobileNumber = s+"";
                                ApiHelper.checkBeneficiary(MoneyTransferActivity.this,mobileNumber);
                            } else {
                                Toast.makeText(MoneyTransferActivity.this,"You are Offline.",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Clears the send icon once the length leaves 10, for example going from 10 to
                    // 11 characters or back to 9.
                    if(sendContainer.getChildCount() > 0) {
                        sendContainer.removeAllViews();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        backButton.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        // Stopping auto-cycle before super.onStop keeps the slider from paging while the screen is
        // not visible.
        slider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.img_back :
                finish();
                break;
        }
    }
}
