package app.history;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** membertypeapi.aspx failed to answer: a toast says so; the member type stays empty and submit reports it. */
public class MemberTypeErrorListener implements Response.ErrorListener {

    public final RegistrationFragment fragment;

    public MemberTypeErrorListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "**getMemberType**", Toast.LENGTH_SHORT).show();
    }
}
