/*
 * Validates the change-password form and, when it passes, sends the current and new password to
 * the backend with Volley. onClick copies the three inputs into the owner, checks them in a fixed
 * order, shows at most one field error, and then calls changePasswordAPI. That method opens a
 * loader, builds the query URL, and queues a request. The reply and any failure go to the response
 * and error listeners, each given the owner and the same loader.
 */
package app.history;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import app.api.ApiHelper;
import app.network.VolleySingleton;

public class ChangePasswordClickListener implements View.OnClickListener {

    public final ChangePasswordFragment owner;

    public ChangePasswordClickListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // When offline, nothing is read or validated; only the offline toast is shown.
        if (ApiHelper.isNetworkAvailable(owner.getActivity())) {
            owner.oldPassword = owner.oldPasswordInput.getText().toString();
            owner.newPassword = owner.newPasswordInput.getText().toString();
            owner.confirmPassword = owner.confirmPasswordInput.getText().toString();

            // Checks run in the order current, new, confirm, match. Each failing branch disables
            // the other two layouts' errors so only one message shows, and it focuses the failing
            // field.
            if (owner.oldPassword.equalsIgnoreCase("")) {
                owner.oldPasswordLayout.setError("Enter Current Password");
                owner.newPasswordLayout.setErrorEnabled(false);
                owner.confirmPasswordLayout.setErrorEnabled(false);
                owner.oldPasswordInput.requestFocus();
            } else if (owner.newPassword.equalsIgnoreCase("")) {
                owner.newPasswordLayout.setError("Enter New Password");
                owner.oldPasswordLayout.setErrorEnabled(false);
                owner.confirmPasswordLayout.setErrorEnabled(false);
                owner.newPasswordInput.requestFocus();
            } else if (owner.confirmPassword.equalsIgnoreCase("")) {
                owner.confirmPasswordLayout.setError("Re-Enter New Password");
                owner.oldPasswordLayout.setErrorEnabled(false);
                owner.newPasswordLayout.setErrorEnabled(false);
                owner.confirmPasswordInput.requestFocus();
            } else if (!owner.confirmPassword.equals(owner.newPassword)) {
                owner.confirmPasswordLayout.setError("Password Not Match");
                owner.oldPasswordLayout.setErrorEnabled(false);
                owner.newPasswordLayout.setErrorEnabled(false);
                owner.confirmPasswordInput.requestFocus();
            } else {
                owner.oldPasswordLayout.setErrorEnabled(false);
                owner.newPasswordLayout.setErrorEnabled(false);
                owner.confirmPasswordLayout.setErrorEnabled(false);

                // change password
                String fortionUrl = "https://www.portal.example/api/changepasswodapi.aspx?Member_id=";
                changePasswordAPI(fortionUrl, owner.oldPassword, owner.newPassword);
            }
        } else {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    private void changePasswordAPI(String url, final String str_old_password, final String str_new_password) {

        // The network is checked again, so this method shows no loader when it is called while
        // offline.
        if (!ApiHelper.isNetworkAvailable(owner.getActivity())) {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }

        // The loader is passed to both listeners below rather than stored on the owner.
        final ProgressDialog progressDialog = ProgressDialog.show(owner.getContext(), null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        // A ColorDrawable of 0 is fully transparent, so only the custom loader layout is visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView gifImageView = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(owner).load(R.drawable.asclate_mini).into(gifImageView);

        // passwords are user input, so they are encoded for the query string
        String backendUrl = new StringBuilder(url)
                .append(ApiHelper.memberId)
                .append("&Old_Password=")
                .append(Uri.encode(str_old_password))
                .append("&New_Password=")
                .append(Uri.encode(str_new_password)).toString();

        // Method 1 is Volley's POST, but the parameters still travel in the query string built
        // above.
        final Request jsObjRequest = new StringRequest(
                1,
                backendUrl,
                new ChangePasswordResponseListener(owner, progressDialog),
                new ChangePassErrorListener(owner, progressDialog));

        RequestQueue requestQueue = VolleySingleton.getRequestQueue(owner.getActivity());
        // The timeout is 60000 ms with one retry. Volley adds the timeout times the multiplier on
        // each retry, so the retry gets 120000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1,
                1.0F));
        requestQueue.add(jsObjRequest);
    }
}
