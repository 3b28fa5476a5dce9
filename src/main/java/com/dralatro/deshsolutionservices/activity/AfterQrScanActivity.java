/*
 * Shows the member ID, name and, when one is given, a profile picture passed in the launching
 * intent's extras under scan_memberid, scan_name and scan_profile_url. The only action is the back
 * button, which closes the screen.
 */
package com.dralatro.deshsolutionservices.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import com.dralatro.deshsolutionservices.R;

public class AfterQrScanActivity extends AppCompatActivity implements View.OnClickListener{
    public ImageView backButton, profileImage;
    public TextView userNameText, memberIdText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_qr_scan);
        getSupportActionBar().hide();

        backButton = (ImageView) findViewById(R.id.img_back);
        profileImage = (ImageView) findViewById(R.id.img_profile_scan);
        userNameText = (TextView) findViewById(R.id.txt_user_name_scan);
        memberIdText = (TextView) findViewById(R.id.txt_member_id_scan);

        // Callers must supply the extras bundle with all three keys, because each one is read with
        // no null check.
        Bundle extras = getIntent().getExtras();
        memberIdText.setText(extras.getString("scan_memberid"));
        userNameText.setText(extras.getString("scan_name"));
        // An empty URL leaves the layout's default image in place; any other value is loaded into
        // the view by Picasso, with no callback.
        if(!extras.getString("scan_profile_url").equalsIgnoreCase("")){
            Picasso.with(this).load(extras.getString("scan_profile_url")).into(profileImage, null);
        }

        // OnClickListener
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
