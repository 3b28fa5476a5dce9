package app.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dralatro.deshsolutionservices.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.api.ApiHelper;
import app.network.VolleySingleton;

/**
 * Profile (retailer shortcut): the member's names and address from profiledetail.aspx and a photo
 * picked from the gallery (request 1) or taken with the camera (request 2); ProfileSubmitListener
 * checks the form and posts it with the photo as Base64 (ProfileUpdateRequest).
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    public Dialog dialog;
    public ImageView profileImageView;
    public String encodedImage = "", firstName = "", middleName = "", lastName = "", address = "", profilePhotoPath = "";
    public TextInputEditText firstNameInput, middleNameInput, lastNameInput, addressInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        profileImageView = view.findViewById(R.id.img_profile);
        firstNameInput = view.findViewById(R.id.edt_profile_first_name);
        middleNameInput = view.findViewById(R.id.edt_profile_middle_name);
        lastNameInput = view.findViewById(R.id.edt_profile_last_name);
        addressInput = view.findViewById(R.id.edt_profile_address);
        TextInputLayout firstNameLayout = view.findViewById(R.id.til_profile_first_name);
        TextInputLayout lastNameLayout = view.findViewById(R.id.til_profile_last_name);
        TextInputLayout addressLayout = view.findViewById(R.id.til_profile_address);
        profileImageView.setOnClickListener(this);
        view.findViewById(R.id.btn_profile_submit).setOnClickListener(new ProfileSubmitListener(this, firstNameInput,
                lastNameInput, middleNameInput, addressInput, firstNameLayout, lastNameLayout, addressLayout));
        if (ApiHelper.isNetworkAvailable(getActivity())) {
            loadProfile();
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /** A tap on the photo offers the gallery and the camera (ImagePickerListener). */
    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(getActivity()).setTitle("Profile Photo")
                .setItems(new String[]{"Choose from Gallery", "Take Photo", "Cancel"}, new ImagePickerListener(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri photo;
        if (requestCode == 1) {
            photo = data.getData();
        } else if (requestCode == 2) {
            // the camera hands back a small bitmap: it is kept as a file so that it has a path too
            File file = new File(getContext().getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photo = Uri.fromFile(file);
        } else {
            return;
        }
        profilePhotoPath = photo.toString();
        Picasso.with(getContext()).load(photo).into(profileImageView, new ProfileImageCallback(this));
    }

    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** The outcome of the update, in a dialog whose OK closes it. */
    public void showResult(String message) {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.message_dialog_layout);
        ((TextView) dialog.findViewById(R.id.txt_dialog_message)).setText(message);
        dialog.findViewById(R.id.btn_dialog_ok).setOnClickListener(new ReportDialogDismissListener(this));
        dialog.show();
    }

    public void loadProfile() {
        String url = "https://www.service-portal.example/api/profiledetail.aspx?Member_Id=" + ApiHelper.memberId + "&Tpass=" + Uri.encode(ApiHelper.password);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    JSONObject object = response.getJSONObject(0);
                    if (object.getString("Status").equalsIgnoreCase("True")) {
                        firstNameInput.setText(object.getString("First_Name"));
                        middleNameInput.setText(object.getString("Middle_Name"));
                        lastNameInput.setText(object.getString("Last_Name"));
                        addressInput.setText(object.getString("Address"));
                    } else {
                        Toast.makeText(getContext(), object.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getContext(), "**profile_detail**", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = VolleySingleton.getRequestQueue(getContext());
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(request);
    }
}
