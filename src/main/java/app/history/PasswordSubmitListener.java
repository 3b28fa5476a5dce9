/*
 * Click handler that submits a new password for the phone number held by ForgotPasswordFragment.
 * It copies the entered text into owner.newPassword and rejects an empty value with an inline
 * error. Otherwise it shows a loader and sends a GET request whose reply goes to
 * NewPasswordListener or NewPasswordErrorListener, both given the same progress dialog.
 */
package app.history;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.network.VolleySingleton;

public class PasswordSubmitListener implements View.OnClickListener {

    public final ForgotPasswordFragment owner;

    public PasswordSubmitListener(ForgotPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.newPassword = owner.passwordEditText.getText().toString();
        // Exact equals is used, so a password made only of spaces passes this check.
        if (owner.newPassword.equals("")) {
            owner.passwordInputLayout.setError("Enter New Password");
        } else if (ApiHelper.isNetworkAvailable(owner.getActivity())) {
            // This second network check repeats the one just made, so its else branch is reached
            // only if connectivity drops between the two calls.
            if (ApiHelper.isNetworkAvailable(owner.getActivity())) {
                ProgressDialog progressDialog = ProgressDialog.show(owner.getActivity(), null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);

                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

                Glide.with(owner.getActivity()).load(R.drawable.asclate_mini).into(imageView);
                // Only the password is URL-encoded; the phone number is inserted as stored on the
                // owner.
                JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET,
                        "https://www.payhub.example/api/Newpassword.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&mobileno=" + owner.phoneNumber + "&newpassword=" + Uri.encode(owner.newPassword), null,
                        new NewPasswordListener(owner, progressDialog), new NewPasswordErrorListener(owner, progressDialog));
                RequestQueue requestQueue = VolleySingleton.getInstance(owner.getActivity());
                // Gives a 60000 ms timeout and one retry; the backoff multiplier 1.0 raises the
                // retry's timeout to 120000 ms.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                requestQueue.add(jsonObjectRequest);
            } else {
                Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
