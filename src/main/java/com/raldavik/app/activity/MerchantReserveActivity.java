/*
 * Shows four appointment tabs, each a MyAppointmentItemFragment built from its tab index, 0 to 3,
 * and a second argument of 1. The tabs sit in a ViewPager with a SlidingTabLayout. Activity
 * results are passed on to the first tab, and the back button closes the screen.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.fragment.MyAppointmentItemFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

public class MerchantReserveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field so onActivityResult can reach the fragments after initView has built them.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    public int getContentView() {
        return R.layout.activity_merchant_reserve;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager mViewPager = findViewById(R.id.reserve_viewPager);
        SlidingTabLayout mTabLayout = findViewById(R.id.reserve_tabLayout);
        mFragments = new ArrayList<>();
        mFragments.add(MyAppointmentItemFragment.newInstance(0, 1));
        mFragments.add(MyAppointmentItemFragment.newInstance(1, 1));
        mFragments.add(MyAppointmentItemFragment.newInstance(2, 1));
        mFragments.add(MyAppointmentItemFragment.newInstance(3, 1));
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.add("已预约");
        titlesList.add("已接受");
        titlesList.add("已服务");
        titlesList.add("已过期");
        // Fragments and titles are paired by index, so both lists must stay in the same order.
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titlesList));
        mTabLayout.setViewPager(mViewPager);
        // 默认定位到某个Tab
        mTabLayout.setCurrentTab(1);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first tab's fragment gets the result, whatever the request code is. This
        // depends on initView having filled mFragments.
        mFragments.get(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
