/*
 * Validates the profile edit form on click and, when it passes, sends a profile update through
 * Volley. The input text is first copied into the fragment's fields. Checks run in order on first
 * name, last name, address and then the photo path, and stop at the first empty one. After they
 * pass, the connection is checked, a loader dialog with an animated image is shown, and a
 * ProfileUpdateRequest is queued. That request's response and error listeners receive the same
 * fragment and loader dialog.
 */
package app.history;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiHelper;

import app.network.VolleySingleton;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.deshsolutionservices.R;

/**
 * Keeps the inputs and their layouts. Middle name has no layout field because it is never
 * validated.
 */
public class ProfileSubmitListener implements View.OnClickListener {
    public final ProfileFragment screen;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText middleNameInput;
    public final TextInputEditText addressInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout addressLayout;

    public ProfileSubmitListener(ProfileFragment screen, TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText middleNameInput, TextInputEditText addressInput, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout addressLayout) {
        this.screen = screen;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.middleNameInput = middleNameInput;
        this.addressInput = addressInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.addressLayout = addressLayout;
    }

    @Override
    public void onClick(View v) {
        // The fields are written before validation, so the fragment holds the latest text even
        // when a check fails.
        screen.firstName = firstNameInput.getText().toString();
        screen.lastName = lastNameInput.getText().toString();
        screen.middleName = middleNameInput.getText().toString();
        screen.address = addressInput.getText().toString();


        // Each failing branch sets one error, turns off the other two layouts' errors and focuses
        // that input. For example, with both last name and address blank, only "Enter Last Name"
        // appears.
        if (screen.firstName.equalsIgnoreCase("")) {
            firstNameLayout.setError("Enter First Name");
            lastNameLayout.setErrorEnabled(false);
            addressLayout.setErrorEnabled(false);
            firstNameInput.requestFocus();
        } else if (screen.lastName.equalsIgnoreCase("")) {
            lastNameLayout.setError("Enter Last Name");
            firstNameLayout.setErrorEnabled(false);
            addressLayout.setErrorEnabled(false);
            lastNameInput.requestFocus();
        } else if (screen.address.equalsIgnoreCase("")) {
            addressLayout.setError("Enter Address");
            firstNameLayout.setErrorEnabled(false);
            lastNameLayout.setErrorEnabled(false);
            addressInput.requestFocus();
        } else if (screen.profilePhotoPath.equalsIgnoreCase("")) {
            ApiHelper.showAlert(screen.getActivity(), "Select Profile Photo");

        } else {

            // Clears all three error states once every check has passed.
            firstNameLayout.setErrorEnabled(false);
            lastNameLayout.setErrorEnabled(false);
            addressLayout.setErrorEnabled(false);

            // When offline, a long toast appears and no request is made.
            if (ApiHelper.isOnline(screen.getActivity())) {

                if (ApiHelper.isOnline(screen.getActivity())) {

                    if (ApiHelper.isOnline(screen.getActivity())) {
                        // The progress dialog is indeterminate. Its default look is replaced by
                        // custom_loader, and Glide loads the asclate_mini drawable into
                        // gif_img_custom_loader.
                        ProgressDialog dialog = ProgressDialog.show(screen.getActivity(), null, null, true);
                        dialog.setContentView(R.layout.custom_loader);
                        ImageView loaderImage = (ImageView) ViewUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
                        Glide.with(screen.getActivity()).load(R.drawable.asclate_mini).into(loaderImage);
                        // The loader dialog is handed to both the response and the error listener,
                        // so whichever one runs has access to it.
                        try {
                            // method 1 is a POST request
                            Request request = new ProfileUpdateRequest(screen, 1,
                                    "https://www.service-portal.example/api/profileupdate.aspx?",
                                    new ProfileUpdateListener(screen, dialog), new ProfileUpdateErrorListener(screen, dialog));
                            // Requests go through the app-wide queue from VolleySingleton, not a
                            // new queue per click.
                            RequestQueue queue = VolleySingleton.getRequestQueue(screen.getContext());
                            // Volley's DefaultRetryPolicy gives a 60000 ms first attempt and one
                            // retry. The timeout grows by timeout times multiplier, so the retry
                            // waits 60000 + 60000 × 1.0 = 120000 ms.
                            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                            // Volley runs the request off the main thread and delivers the
                            // listener callbacks back on the main thread.
                            queue.add(request);
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(screen.getContext(), screen.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(screen.getContext(), screen.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(screen.getContext(), screen.getString(R.string.offline_text), Toast.LENGTH_LONG).show();
            }
        }
    }
}
