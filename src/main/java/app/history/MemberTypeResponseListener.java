package app.history;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * membertypeapi.aspx's reply, [{"Member_Type","Member_id"}]: the type a self-registered member gets
 * and the id of the member it joins under. RegistrationFragment sends both and shows the type.
 */
public class MemberTypeResponseListener implements Response.Listener<JSONArray> {

    public final RegistrationFragment fragment;

    public MemberTypeResponseListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject type = response.getJSONObject(0);
            fragment.memberType = type.getString("Member_Type");
            fragment.memberId = type.getString("Member_id");
            fragment.memberTypeField.setText(fragment.memberType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
