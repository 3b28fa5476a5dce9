/*
 * Checks the four New Registration fields when the button is pressed. When every check passes and
 * the device is online, it sends the fields as query parameters to the registration API through
 * FormResponseListener, along with a shared loader and a callback that clears the fields. A failed
 * check puts its message on the TextInputLayout of the field at fault.
 */
package app.history;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiHelper;

/** New Registration: the distributor registers a retailer under itself (name, mobile, email, password). */
public class NewRegistrationFragment extends Fragment implements View.OnClickListener {

    public TextInputLayout nameLayout, mobileLayout, emailLayout, passwordLayout;
    public TextInputEditText nameEdit, mobileEdit, emailEdit, passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_new_registration, container, false);
        nameLayout = view.findViewById(R.id.til_member_name);
        nameEdit = view.findViewById(R.id.edt_member_name);
        mobileLayout = view.findViewById(R.id.til_member_mobile);
        mobileEdit = view.findViewById(R.id.edt_member_mobile);
        emailLayout = view.findViewById(R.id.til_member_email);
        emailEdit = view.findViewById(R.id.edt_member_email);
        passwordLayout = view.findViewById(R.id.til_member_password);
        passwordEdit = view.findViewById(R.id.edt_member_password);
        view.findViewById(R.id.btn_new_registration).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The three arrays run in parallel: index i pairs a layout with its edit field and with
        // the message shown when that field is empty.
        TextInputLayout[] layouts = {nameLayout, mobileLayout, emailLayout, passwordLayout};
        TextInputEditText[] edits = {nameEdit, mobileEdit, emailEdit, passwordEdit};
        String[] errors = {"*Please Fill in Name", "*Please Fill in Mobile Number", "Please Enter Email-Id", "*Please Fill in Password"};
        // Clears errors left by an earlier press, so only a field that fails this time shows a
        // message.
        for (TextInputLayout layout : layouts) {
            layout.setErrorEnabled(false);
        }
        // Stops at the first empty field in form order, so with both name and email empty only the
        // name error shows. Text made of spaces counts as filled.
        for (int i = 0; i < edits.length; i++) {
            if (edits[i].getText().toString().equalsIgnoreCase("")) {
                layouts[i].setError(errors[i]);
                edits[i].requestFocus();
                return;
            }
        }
        // Runs only after no field is empty: the mobile must be exactly 10 characters long, and 9
        // or 11 both end here without a request.
        if (mobileEdit.getText().length() != 10) {
            mobileLayout.setError("*Invalid Mobile Number");
            mobileEdit.requestFocus();
        } else if (ApiHelper.isNetworkAvailable(getActivity())) {
            // The callback empties all four fields, and FormResponseListener decides when it runs.
            // The same listener object fills both listener arguments of submit.
            FormResponseListener listener = new FormResponseListener(this, RecordListFragment.showLoader(this), () -> {
                for (TextInputEditText edit : edits) {
                    edit.setText("");
                }
            });
            // Each value is passed through Uri.encode, so a space, & or = in a name or password
            // stays inside its own parameter.
            FormResponseListener.submit(this, "https://www.portal.example/api/distibutornewregistration.aspx?Member_Name=" + Uri.encode(nameEdit.getText().toString())
                    + "&Mobile_No=" + Uri.encode(mobileEdit.getText().toString()) + "&Email_Id=" + Uri.encode(emailEdit.getText().toString())
                    + "&Password=" + Uri.encode(passwordEdit.getText().toString()) + "&", listener, listener);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
