/*
 * Shows an operator's recharge plans in six swipeable tabs, each backed by its own fragment, under
 * a title set to the operator name. The operator and circle codes from the intent are copied into
 * ApiHelper's static fields before any fragment is created, so code that reads those statics sees
 * this screen's operator. With no extras, the statics keep whatever values they held before.
 */
package com.dralatro.deshsolutionservices.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import app.api.ApiHelper;
import app.history.DataPlanFragment;
import app.history.RoamingPlanFragment;
import app.history.PlanFragment;
import app.history.PopularPlanFragment;
import app.history.SpecialRechargeFragment;
import app.history.FullTalktimeFragment;
import app.pager.PageTransformer;

import com.google.android.material.tabs.TabLayout;
import com.dralatro.deshsolutionservices.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsePlanActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PlanPagerAdapter pagerAdapter;
    public PageTransformer pageTransformer;
    public String operatorName = "", operatorCode = "", circleCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plan);

        // Action Bar
        getSupportActionBar().hide();

        /// Received data
        Bundle extras = getIntent().getExtras();
        // Without extras the title stays empty and the ApiHelper codes are left untouched.
        if(extras != null){
            operatorName = extras.getString("operator_name");
            operatorCode = extras.getString("operator_code");
            circleCode = extras.getString("circle_code");
            ApiHelper.operatorCode = operatorCode;
            ApiHelper.circleCode = circleCode;
        }

        // Initialization
        titleText = (TextView) findViewById(R.id.txt_title);
        backButton = findViewById(R.id.img_back);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        pageTransformer = new PageTransformer();
        // Passing true draws pages in reverse order, and the custom transformer animates each
        // swipe.
        viewPager.setPageTransformer(true, pageTransformer);
        pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order they are added, and each title becomes its tab's label through
        // getPageTitle.
        pagerAdapter.addFragment(new PopularPlanFragment(), "Popular");
        pagerAdapter.addFragment(new SpecialRechargeFragment(), "Special Recharge");
        pagerAdapter.addFragment(new PlanFragment(), "Topup");
        pagerAdapter.addFragment(new DataPlanFragment(), "2G/3G/4G Data");
        pagerAdapter.addFragment(new FullTalktimeFragment(), "Full Talktime");
        pagerAdapter.addFragment(new RoamingPlanFragment(), "Roaming");
        // All six fragments are added before the adapter is attached, so the pager and tabs see
        // the full count without a data-change notice.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        titleText.setText(operatorName);

        // OnClickListener
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Holds fragments and titles as two parallel lists. addFragment appends to both, so index i
     * always pairs a fragment with its title, and getItem, getCount and getPageTitle all read by
     * that index.
     */
    public class PlanPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public PlanPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
