/*
 * Shows the applications for one activity in three tabs: pending, approved and rejected. Each tab
 * is a CheckApplyFragment built from the same activityId and a status index of 0, 1 or 2. A
 * SimpleFragmentPagerAdapter pairs fragments with titles by position, and the SlidingTabLayout is
 * bound to the ViewPager.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.CheckApplyFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

public class CheckApplyActivity extends BaseActivity implements View.OnClickListener {
    public static void invoke(String activityId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), CheckApplyActivity.class).putExtra("activityId", activityId));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        String activityId = getIntent().getStringExtra("activityId");
        findViewById(R.id.iv_back).setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);

        // Fragment order must match the titles list below: index 0 pairs with the pending tab, 1
        // with approved and 2 with rejected.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CheckApplyFragment.newInstance(activityId, 0));
        fragments.add(CheckApplyFragment.newInstance(activityId, 1));
        fragments.add(CheckApplyFragment.newInstance(activityId, 2));


        ArrayList<String> titles = new ArrayList<>();
        titles.add("待审核");
        titles.add("已同意");
        titles.add("已拒绝");
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 and then tab 0 leaves the first tab current once the tab layout is
        // bound.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_check_apply;
    }
}
