package app.history;

import android.widget.Toast;

public class ToastErrorListener2 implements com.android.volley.Response.ErrorListener {

    public final StatementFragment owner;

    public ToastErrorListener2(StatementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(owner.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
