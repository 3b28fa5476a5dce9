package app.history;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiHelper;

/** The profile update: the member, the form's names and address, and the photo as Base64, sent as form fields. */
public class ProfileUpdateRequest extends StringRequest {

    public final ProfileFragment screen;

    public ProfileUpdateRequest(ProfileFragment screen, int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.screen = screen;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Member_Id", ApiHelper.memberId);
        params.put("Tpass", ApiHelper.password);
        params.put("First_Name", screen.firstName);
        params.put("Middle_Name", screen.middleName);
        params.put("Last_Name", screen.lastName);
        params.put("Address", screen.address);
        params.put("Photo", screen.encodedImage);
        return params;
    }
}
