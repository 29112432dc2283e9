/*
 * Shows an assessment screen with two tabs, pending and assessed, each backed by a fragment in a
 * ViewPager linked to a SlidingTabLayout. The back button closes it.
 */
package com.raldavik.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.AssessCenterFragment;
import com.raldavik.app.fragment.AssessedCenterFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

/**
 * 评价中心
 */
public class AssessCenterActivity extends BaseActivity implements View.OnClickListener {

    public static void invoke() {
        ActivityUtils.startActivity(AssessCenterActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_assess_center;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // Fragments and tab titles are matched by index, so both lists must keep the same order
        // and length.
        fragmentArrayList.add(AssessCenterFragment.newInstance("0"));
        fragmentArrayList.add(AssessedCenterFragment.newInstance("1"));
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("待评价");
        stringList.add("已评价");
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, stringList));
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 and then tab 0 leaves the first, pending tab selected when the screen
        // opens.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
