/*
 * Runs a screen with three buttons (back, My QR and scan), all dispatched by one click handler on
 * the view id. When online, My QR shows a cancelable animated loader and requests the member's QR
 * data as a JSON array; QrCodeHandler gets the reply together with the loader. Scan opens
 * QrScanBTActivity at once if camera permission is already held. Otherwise it asks with request
 * code 4 and opens the scanner from onRequestPermissionsResult only when that request is granted.
 */
package com.dralatro.deshsolutionservices.activity;

import android.net.Uri;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import java.util.Objects;

import app.api.ApiHelper;
import app.callback.QrCodeErrorListener;
import app.callback.QrCodeHandler;
import app.network.VolleySingleton;

/**
 * The retailer home's "QR_Code": the member's own QR code, shown in a popup (qrDialog, filled by
 * QrCodeHandler), and the scanner (QrScanBTActivity) for another member's code.
 */
public class ScanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in onCreate, so it already exists before any My QR reply can arrive.
     */
    public Dialog qrDialog;
    public TextView nameText, mobileText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Hides the action bar; the layout's own img_back provides the way out.
        getSupportActionBar().hide();

        qrDialog = new Dialog(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_my_qr).setOnClickListener(this);
        findViewById(R.id.btn_scan_qr).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_my_qr:
                if (ApiHelper.isNetworkAvailable(this)) {
                    // cancelable: a failed request (QrCodeErrorListener) leaves it to the user
                    ProgressDialog loadingDialog = ProgressDialog.show(this, null, null, true, true);
                    loadingDialog.setContentView(R.layout.custom_loader);
                    // The transparent window background lets only the custom_loader layout's
                    // animation show, without the default dialog frame. requireNonNull throws if
                    // the dialog has no window.
                    Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ImageView imageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);
                    // Glide loads the drawable into the loader's image view so that it animates.
                    Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
                    // The password is sent URL-encoded, so characters such as & or spaces in it
                    // cannot split or break the query string.
                    String url = "https://www.portal.example/api/qrcode.aspx?memberid=" + ApiHelper.memberId + "&tpass=" + Uri.encode(ApiHelper.password);
                    Request request = new JsonArrayRequest(Request.Method.GET, url, null, new QrCodeHandler(this, loadingDialog), new QrCodeErrorListener(this));
                    // Gives a 60 s timeout and one retry; the multiplier of 1.0 keeps the retry at
                    // 60 s.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                    VolleySingleton.getRequestQueue(this).add(request);
                } else {
                    Toast.makeText(this, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_scan_qr:
                // the scanner needs the camera
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, QrScanBTActivity.class));
                } else {
                    // Request code 4 is the value onRequestPermissionsResult checks to tell this
                    // answer apart.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the scanner only for code 4 with a first result of granted. A denial, or an empty
        // grantResults from an interrupted request, leaves the user on this screen.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, QrScanBTActivity.class));
        }
    }
}
