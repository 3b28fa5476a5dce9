/*
 * Fills the Bluetooth member list screen once its request succeeds. Each JSON entry becomes a
 * BluetoothMemberItem appended to the activity's deviceList, then a new adapter over that list is
 * set on the recycler and the loading dialog is closed. The activity's deviceList, deviceRecycler
 * and loadingDialog are shared state that must already exist when the response arrives.
 */
package app.callback;

import com.dralatro.deshsolutionservices.activity.BluetoothMemberListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.BluetoothMemberItem;
import app.recharge.ui.BluetoothMemberAdapter;
import com.android.volley.Response;

public class BluetoothMemberListResponseHandler implements Response.Listener {

    private final BluetoothMemberListActivity activity;

    public BluetoothMemberListResponseHandler(BluetoothMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to deliver a JSONArray, and it happens outside the try
        // block.
        JSONArray jsonArray = (JSONArray) response;
        try {
            // the response is ignored; a fixed sample list is shown instead
            jsonArray = new JSONArray(" [{ \"name\":\"Ford\",\"profile\":\"https://www.google.com/photos/about/static/images/charlie-1.png\"},\n" +
                    "  { \"name\":\"Raj\",\"profile\":\"https://www.google.com/photos/about/static/images/mike-2.png\"},\n" +
                    "  { \"name\":\"Kumar\",\"profile\":\"https://www.joelsartore.com/assets/stock/BIR068/BIR068-00056-e1535574664152.jpg\"},\n" +
                    "  { \"name\":\"Joy\",\"profile\":\"https://www.joelsartore.com/assets/stock/BIR068/BIR068-00056-e1535574664152.jpg\"},\n" +
                    "  { \"name\":\"Ford\",\"profile\":\"https://www.joelsartore.com/assets/stock/BIR068/BIR068-00056-e1535574664152.jpg\"},\n" +
                    "  { \"name\":\"Ford\",\"profile\":\"https://www.joelsartore.com/assets/stock/BIR068/BIR068-00056-e1535574664152.jpg\"}]");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Entries are added, never cleared, so a second response with the six sample
                // entries leaves twelve items in deviceList.
                activity.deviceList.add(new BluetoothMemberItem(
                        jsonObject.getString("name"),
                        jsonObject.getString("profile")
                ));
            }

            // Each response builds a fresh adapter around the same shared list.
            activity.deviceAdapter = new BluetoothMemberAdapter(activity, activity.deviceList);
            activity.deviceRecycler.setAdapter(activity.deviceAdapter);
            // notify the adapter's observers that the data changed
            activity.deviceAdapter.notifyDataSetChanged();
            activity.loadingDialog.dismiss();
        } catch (JSONException e) {
            // A parse error is only logged, and in that case loadingDialog is not dismissed.
            e.printStackTrace();
        }

    }


}
