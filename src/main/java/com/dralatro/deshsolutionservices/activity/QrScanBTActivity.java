/*
 * Scans QR codes with a ZXing camera view and looks up each result on the server. onResume starts
 * the camera with this activity as the result handler, and onPause and onDestroy stop it. A
 * flash-on icon appears only when the device has a flash, and the two flash icons swap visibility
 * as flash is toggled. handleResult sends the scanned text with the member credentials, then
 * either opens AfterQrScanActivity or shows the server message and resumes scanning.
 */
package com.dralatro.deshsolutionservices.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.zxing.Result;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiHelper;
import app.network.VolleySingleton;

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

        // Checked once; without a flash the on icon is never made visible here, so its setFlash
        // call cannot be reached through it.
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
        // The camera is started only on API 23 and above; below that, onResume leaves it stopped.
        if (currentApiVersion >= 23) {
            // A replacement scanner becomes the whole content view only if the layout lookup
            // returned null.
            if(scannerView == null) {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
            // The handler is set again on each resume before startCamera so results reach
            // handleResult.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_flash_on :
                // Each case hides the icon just pressed and shows the other, so exactly one of the
                // two is visible after any tap.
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

    /**
     * A code the scanner read: the server looks up the member it names, whose screen opens
     * (AfterQrScanActivity); a code that names no member resumes the camera for the next one.
     */
    @Override
    public void handleResult(Result rawResult) {
        // Stored in a field so the scanned text outlives this callback.
        pendingCode = rawResult.getText();
        // The scanned text and password go through Uri.encode so characters like & or # in a code
        // do not split the query.
        String url = "https://www.portal.example/api/scanqrcode.aspx?memberid=" + ApiHelper.memberId + "&tpass=" + Uri.encode(ApiHelper.password) + "&qrcode=" + Uri.encode(pendingCode);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            try {
                // Only the first element of the returned array is read.
                JSONObject member = response.getJSONObject(0);
                // Status is compared ignoring case, so True, true and TRUE all count as a match.
                if (member.getString("Status").equalsIgnoreCase("True")) {
                    Intent intent = new Intent(this, AfterQrScanActivity.class);
                    intent.putExtra("scan_memberid", member.getString("scan_memberid"));
                    intent.putExtra("scan_name", member.getString("scan_name"));
                    intent.putExtra("scan_profile_url", member.getString("scan_profile_url"));
                    startActivity(intent);
                    // Returning here skips resumeCameraPreview, leaving the preview stopped while
                    // the next screen is shown.
                    return;
                }
                Toast.makeText(this, member.getString("Message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The scanner stops its preview after delivering a result; this call restarts it for
            // the next code, including after a JSON parse failure.
            scannerView.resumeCameraPreview(this);
        }, error -> {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            scannerView.resumeCameraPreview(this);
        });
        // The policy is a 60 s timeout and one retry; the retry's timeout grows to 120 s with
        // multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        VolleySingleton.getRequestQueue(this).add(request);
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
        // Turning the flash off on destroy keeps the torch from staying lit after the screen is
        // gone.
        scannerView.setFlash(false);
    }
}
