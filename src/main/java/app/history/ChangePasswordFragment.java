/*
 * Builds the change-password form and colours its background, header and submit button from the
 * ChangePassword design values through ViewUtils.applyDesign. The submit button goes to
 * ChangePasswordClickListener, which gets this fragment and works through its public inputs,
 * layouts and password strings. showResult shows the outcome in a message dialog whose OK button
 * is wired to ChangePasswordDismissListener. That dialog is kept in the dialog field.
 */
package app.history;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;
import app.util.ViewUtils;

/**
 * Change Password ("My Profile" on the distributor home): current, new and confirmed password,
 * checked by ChangePasswordClickListener and sent to changepasswodapi.aspx. The ChangePassword
 * design values from ApiHelper colour the screen.
 */
public class ChangePasswordFragment extends Fragment {

    /**
     * Empty until the click listener fills them; these are the values it works with.
     */
    public String oldPassword = "", newPassword = "", confirmPassword = "";
    public TextInputEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    public TextInputLayout oldPasswordLayout, newPasswordLayout, confirmPasswordLayout;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        oldPasswordInput = view.findViewById(R.id.edt_old_password);
        newPasswordInput = view.findViewById(R.id.edt_new_password);
        confirmPasswordInput = view.findViewById(R.id.edt_confirm_password);
        oldPasswordLayout = view.findViewById(R.id.til_old_password);
        newPasswordLayout = view.findViewById(R.id.til_new_password);
        confirmPasswordLayout = view.findViewById(R.id.til_confirm_password);
        Button submitButton = view.findViewById(R.id.btn_change_password);

        // Only the background colour is given for the root view; the text and text colour
        // arguments are null.
        ViewUtils.applyDesign(view, null, null, ApiHelper.changePasswordMainBg);
        ViewUtils.applyDesign(view.findViewById(R.id.txt_change_password_header), ApiHelper.changePasswordHeaderBottomText,
                ApiHelper.changePasswordHeaderBottomTextColor, null);
        ViewUtils.applyDesign(submitButton, ApiHelper.changePasswordSubmitButtonText,
                ApiHelper.changePasswordSubmitButtonTextColor, ApiHelper.changePasswordSubmitButtonBgColor);

        submitButton.setOnClickListener(new ChangePasswordClickListener(this));
        return view;
    }

    /** The outcome of the change, in a dialog whose OK closes it. */
    public void showResult(String message) {
        // Each call builds a new dialog and replaces the field, so the field always points to the
        // latest one.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.message_dialog_layout);
        ((TextView) dialog.findViewById(R.id.txt_dialog_message)).setText(message);
        dialog.findViewById(R.id.btn_dialog_ok).setOnClickListener(new ChangePasswordDismissListener(this));
        dialog.show();
    }
}
