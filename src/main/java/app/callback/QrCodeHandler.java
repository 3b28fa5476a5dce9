/*
 * Handles the QR code response for ScanActivity. It first closes the progress dialog. On Status
 * True it fills the activity's qrDialog with the QR popup layout, the name, the mobile number and
 * a Picasso-loaded QR image, then shows it. Any other Status shows an error toast.
 */
package app.callback;

import android.app.ProgressDialog;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.activity.ScanActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeHandler implements com.android.volley.Response.Listener {

    public final ScanActivity scanActivity;
    public final ProgressDialog progressDialog;

    public QrCodeHandler(ScanActivity scanActivity, ProgressDialog progressDialog) {
        this.scanActivity = scanActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        // Dismissed before parsing so the progress dialog closes on every outcome, including
        // malformed JSON.
        progressDialog.dismiss();
        try {
            JSONObject arrayJSONObject = jsonArray.getJSONObject(0);
            if (arrayJSONObject.getString("Status").equalsIgnoreCase("True")) {
                // Setting the content view replaces the dialog's views, so each findViewById below
                // must come after this call.
                scanActivity.qrDialog.setContentView(R.layout.qr_code_popup);
                scanActivity.qrDialog.setCancelable(false);

                ImageView imgClose = scanActivity.qrDialog.findViewById(R.id.img_close);
                ImageView imgQr = scanActivity.qrDialog.findViewById(R.id.img_qr);

                // Stored on the activity instead of in locals, so code outside this method can
                // reach the popup's text views.
                scanActivity.nameText = scanActivity.qrDialog.findViewById(R.id.txt_name_qr);
                scanActivity.mobileText = scanActivity.qrDialog.findViewById(R.id.txt_mobile_qr);


                imgClose.setOnClickListener(new QrCloseClickListener(QrCodeHandler.this));


                // A blank name or number leaves the layout's default text in place.
                if (!arrayJSONObject.getString("Name").equalsIgnoreCase("")) {
                    scanActivity.nameText.setText(arrayJSONObject.getString("Name"));
                }

                if (!arrayJSONObject.getString("Mobile_No").equalsIgnoreCase("")) {
                    scanActivity.mobileText.setText(arrayJSONObject.getString("Mobile_No"));
                }


                if (!arrayJSONObject.getString("QR_Code").equalsIgnoreCase("")) {
                    // Picasso fetches the URL asynchronously, so the image can appear after the
                    // dialog is already visible.
                    com.squareup.picasso.Picasso.with(scanActivity)
                            .load(arrayJSONObject.getString("QR_Code"))
                            .into(imgQr, null);
                }

                // BadTokenException means the activity window is no longer valid, for example
                // after the activity has finished. In that case the popup is simply not shown.
                try {
                    scanActivity.qrDialog.show();
                } catch (WindowManager.BadTokenException e) {
                }


            } else {
                Toast.makeText(scanActivity, R.string.error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
