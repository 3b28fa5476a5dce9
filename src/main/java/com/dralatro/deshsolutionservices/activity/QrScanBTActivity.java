package com.dralatro.deshsolutionservices.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.deshsolutionservices.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrScanBTActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    public ZXingScannerView scannerView;
    public ImageView flashOnButton, flashOffButton;
    public String pendingText="",pendingCode="",pendingExtra="",pendingTag="";
    public boolean flashAvailable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanbt);
        getSupportActionBar().hide();

        scannerView = (ZXingScannerView)findViewById(R.id.zxscan);
        flashOffButton = (ImageView) findViewById(R.id.img_flash_off);
        flashOnButton = (ImageView) findViewById(R.id.img_flash_on);

        scannerView.setAutoFocus(true);

        flashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if(flashAvailable) {
            flashOnButton.setVisibility(View.VISIBLE);
        }

        flashOnButton.setOnClickListener(this);
        flashOffButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= 23) {
            if(scannerView == null) {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_flash_on :
                scannerView.setFlash(true);
                flashOnButton.setVisibility(View.GONE);
                flashOffButton.setVisibility(View.VISIBLE);
                break;
            case R.id.img_flash_off:
                scannerView.setFlash(false);
                flashOnButton.setVisibility(View.VISIBLE);
                flashOffButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
        scannerView.setFlash(false);
    }
}
