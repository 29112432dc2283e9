/*
 * Shows four booking tabs in a ViewPager with a SlidingTabLayout on top. Each tab is a
 * MyBookingItemFragment built from its tab index, 0 to 3, and a second argument of 1. The back
 * button closes the screen.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.MyBookingItemFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

public class MerchantBookingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getContentView() {
        return R.layout.activity_merchant_booking;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager mViewPager = findViewById(R.id.booking_viewPager);
        SlidingTabLayout mTabLayout = findViewById(R.id.booking_tabLayout);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Fragments and titles are paired by index, so each entry here must stay in the same
        // position as its title below.
        mFragments.add(MyBookingItemFragment.newInstance(0, 1));
        mFragments.add(MyBookingItemFragment.newInstance(1, 1));
        mFragments.add(MyBookingItemFragment.newInstance(2, 1));
        mFragments.add(MyBookingItemFragment.newInstance(3, 1));
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.add("已预订");
        titlesList.add("已接受");
        titlesList.add("已交货");
        titlesList.add("已过期");
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titlesList));
        mTabLayout.setViewPager(mViewPager);
        // 默认定位到某个Tab
        mTabLayout.setCurrentTab(1);
        // Selecting tab 1 and then tab 0 leaves the first tab selected.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
