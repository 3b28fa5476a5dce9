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

import b.b.c.j_2;

import app.api.ApiHelper;
import app.callback.BluetoothMemberListErrorHandler;
import app.callback.BluetoothMemberListResponseHandler;
import app.model.BluetoothMemberItem;
import app.recharge.ui.BluetoothMemberAdapter;
import c.a.a.d_2;
import c.b.b.f_2;
import c.b.b.o;
import c.b.b.w.g_2;

import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.Objects;

public class BluetoothMemberListActivity extends j_2 implements View.OnClickListener {

    public ProgressDialog loadingDialog;
    public ArrayList<BluetoothMemberItem> deviceList;
    public ImageView backButton;
    public RecyclerView deviceRecycler;
    public BluetoothMemberAdapter deviceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_member_list);

        // Action Bar
        D().f();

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
            c.d.a.b_2.h(this).m(R.drawable.asclate_mini).u(imageView);
            String _url = "http://app.portal.example/designapi.aspx?ClientIDs=" + "25" + "&type=Electricity";
            o request = new g_2(0, _url, null, new BluetoothMemberListResponseHandler(this), new BluetoothMemberListErrorHandler(this));
            // Add request to queue
            request.l = new f_2(60000, 1, 1.0f);
            d_2.h(this).a(request);
        }else {
            Toast.makeText(this, "" + getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // OnClickListener
        backButton.setOnClickListener(this);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        deviceRecycler.p.add(new RecyclerView.o() {
            @Override
            public void c(boolean disallowIntercept) {}

            @Override
            public boolean a(RecyclerView rv, MotionEvent e) {
                View view = rv.C(e.getX(), e.getY());
                if (view != null && gestureDetector.onTouchEvent(e)) {
                    rv.K(view);
                    Intent intent = new Intent(BluetoothMemberListActivity.this, ShakeBTFinalActivity.class);
                    startActivity(intent);
                }
                return false;
            }
            @Override
            public void b(RecyclerView rv, MotionEvent e) {}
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
