/*
 * Shows evaluations in two swipeable tabs, "待评价" and "已评价". Each tab is a fragment built from a
 * status string, "0" or "1", and the commentaryType passed to invoke.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.HaveEvaluationFragment;
import com.raldavik.app.fragment.NoEvaluationFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

/**
 * 待评价与已评价列表
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the activity without a result, carrying commentaryType as an int extra.
     */
    public static void invoke(int commentaryType) {
        Bundle bundle = new Bundle();
        bundle.putInt("commentaryType", commentaryType);
        ActivityUtils.startActivity(bundle,EvaluationActivity.class);
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent.
        int commentaryType = getIntent().getIntExtra("commentaryType", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order of fragments must match the order of the titles below, since both lists are
        // passed to the adapter side by side.
        fragments.add(NoEvaluationFragment.newInstance("0", commentaryType));
        fragments.add(HaveEvaluationFragment.newInstance("1", commentaryType));

        ArrayList<String> strings = new ArrayList<>();
        strings.add("待评价");
        strings.add("已评价");
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapter);
        // Bound after the pager has its adapter, which supplies the pages the tabs switch between.
        tabLayout.setViewPager(viewPager);
        // 先选中第二个标签再切回第一个
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_evaluation;
    }
}
