package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener2 implements Response.ErrorListener {

    public NoOpErrorListener2(BillPaymentFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
