/*
 * Shows two tabbed lists of activities, the ones the user joined and the ones the user started,
 * each as a fragment paged by a ViewPager that the SlidingTabLayout follows; the back button
 * closes the screen.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.ActivitiesInvolvedFragment;
import com.raldavik.app.fragment.InitiatedActivityFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

/**
 * 我的活动
 */
public class MyActivitiesActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public int getContentView() {
        return R.layout.activity_my_activities;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager mViewPager = findViewById(R.id.viewPager);
        SlidingTabLayout mTabLayout = findViewById(R.id.tabLayout);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(ActivitiesInvolvedFragment.newInstance(0));
        mFragments.add(InitiatedActivityFragment.newInstance(1));
        // Tab titles are kept in the same order as the fragments list, and both lists go to the
        // adapter together, so title i labels fragment i.
        ArrayList<String> mTabTitles = new ArrayList<>();
        mTabTitles.add("参与的活动");
        mTabTitles.add("发起的活动");
        SimpleFragmentPagerAdapter mPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Moving to the second tab and then back makes the tab layout pass through a selection
        // change and end with the first tab selected.
        mTabLayout.setCurrentTab(1);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
