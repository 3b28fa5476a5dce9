// Filled by issue 3.
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MemberTypeErrorListener implements Response.ErrorListener {

    public MemberTypeErrorListener(RegistrationFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
