package com.dralatro.deshsolutionservices.activity;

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

import c.a.a.d_2;
import c.b.b.f_2;
import c.b.b.o;
import c.b.b.p;
import c.b.b.w.k_2;
import c.d.a.b_2;
import c.f.a.a.f.c_2;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;
import app.api.ApiHelper;
import com.dralatro.deshsolutionservices.api.BannerErrorListener;
import com.dralatro.deshsolutionservices.api.BannerResponseListener;

import java.util.HashMap;

public class MoneyTransferActivity extends AppCompatActivity implements c_2.b_2, ViewPagerEx.OnPageChangeListener, View.OnClickListener {

    public SliderLayout slider;
    public ImageView backButton,sendButton;
    public TextInputEditText mobileInput;
    public TextView descriptionView;
    public RelativeLayout sendContainer;
    public String mobileNumber="";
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
            ProgressDialog loader = ProgressDialog.show(this, null, null, true);
            loader.setContentView(R.layout.custom_loader);
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView loaderImage = (ImageView) loader.findViewById(R.id.gif_img_custom_loader);
            b_2.e(this).m(R.drawable.asclate_mini).u(loaderImage);
            o request = new k_2(0,
                    "https://www.walletportal.example/api/moneybannerapi.aspx?memberid=" + ApiHelper.memberId
                            + "&tpass=" + ApiHelper.tpass,
                    new BannerResponseListener(loader, descriptionView, this),
                    new BannerErrorListener(loader, this));
            p queue = d_2.h(this);
            request.l = new f_2(60000, 1, 1.0F);
            queue.a(request);
        } else {
            Toast.makeText(this,getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 10) {
                    if(ApiHelper.isNetworkAvailable(MoneyTransferActivity.this)) {
                        mobileNumber = s + "";
                        ApiHelper.checkBeneficiary(MoneyTransferActivity.this,mobileNumber);
                    } else {
                        Toast.makeText(MoneyTransferActivity.this,"You are Offline.",Toast.LENGTH_SHORT).show();
                    }
                    sendButton = new ImageView(MoneyTransferActivity.this);
                    sendButton.setLayoutParams(sendLayoutParams);
                    sendButton.setPadding(0,20,20,0);
                    sendButton.setImageResource(R.drawable.ic_send);

                    sendContainer.addView(sendButton);
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ApiHelper.isNetworkAvailable(MoneyTransferActivity.this)) {
                                mobileNumber = s+"";
                                ApiHelper.checkBeneficiary(MoneyTransferActivity.this,mobileNumber);
                            } else {
                                Toast.makeText(MoneyTransferActivity.this,"You are Offline.",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back :
                finish();
                break;
        }
    }
}
