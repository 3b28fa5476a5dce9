/*
 * Fetches a JSON array of members over Volley while a custom loader dialog is shown, and presents
 * them in a two-column grid. The response and error handlers receive the activity, so they can
 * reach its public fields. A completed tap on a grid cell opens ShakeBTFinalActivity with that
 * member's name and icon in the extras.
 */
package com.dralatro.deshsolutionservices.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiHelper;
import app.callback.BluetoothMemberListErrorHandler;
import app.callback.BluetoothMemberListResponseHandler;
import app.model.BluetoothMemberItem;
import app.recharge.ui.BluetoothMemberAdapter;
import app.network.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import com.bumptech.glide.Glide;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.Objects;

public class BluetoothMemberListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The dialog is created only when the network is available and stays null when offline.
     */
    public ProgressDialog loadingDialog;
    /**
     * The touch listener reads this list at the tapped cell's adapter position, so it must hold
     * the members in the same order the grid shows them.
     */
    public ArrayList<BluetoothMemberItem> deviceList;
    public ImageView backButton;
    public RecyclerView deviceRecycler;
    public BluetoothMemberAdapter deviceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_member_list);

        // Action Bar
        getSupportActionBar().hide();

        // Initialization
        backButton = findViewById(R.id.img_back);
        deviceRecycler = (RecyclerView) findViewById(R.id.recyclerView_bt_member);
        deviceRecycler.setHasFixedSize(true);
        deviceRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        deviceList = new ArrayList<>();
        if (ApiHelper.isNetworkAvailable(this)){
            loadingDialog = ProgressDialog.show(this, null, null, true);
            loadingDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imageView = loadingDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            String _url = "http://app.portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Electricity";
            // Method 0 is a GET. With a null body the call just fetches the array, and the retry
            // policy below allows sixty seconds with one retry.
            Request request = new JsonArrayRequest(0, _url, null, new BluetoothMemberListResponseHandler(this), new BluetoothMemberListErrorHandler(this));
            // Add request to queue
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            VolleySingleton.getRequestQueue(this).add(request);
        }else {
            Toast.makeText(this, "" + getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // OnClickListener
        backButton.setOnClickListener(this);
        // Returns true only when a single tap completes, so scrolls and flings never open a
        // member.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        deviceRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                // A member is opened only when the touch lands on a child view and the detector
                // recognises a completed tap.
                if (view != null && gestureDetector.onTouchEvent(e)) {
                    BluetoothMemberItem member = deviceList.get(rv.getChildAdapterPosition(view));
                    Intent intent = new Intent(BluetoothMemberListActivity.this, ShakeBTFinalActivity.class);
                    // These are the same scan_name and scan_profile_url keys that
                    // AfterQrScanActivity reads.
                    intent.putExtra("scan_name", member.name).putExtra("scan_profile_url", member.icon);
                    startActivity(intent);
                }
                // Returning false leaves the event with the RecyclerView, so scrolling keeps
                // working and the listener's onTouchEvent is not called.
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
        }
    }
}
