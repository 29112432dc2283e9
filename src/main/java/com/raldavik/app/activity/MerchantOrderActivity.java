/*
 * Lists merchant orders in six tabs. Each MerchantOrderFragment gets the isBook flag from the
 * intent and a status string: null for the first tab and "0" to "4" for the others. The ViewPager
 * and SlidingTabLayout show them in title order, and the back button closes the screen.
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
import com.raldavik.app.fragment.MerchantOrderFragment;
import com.raldavik.mylibrary.app.BaseActivity;

import java.util.ArrayList;

/**
 * 商家订单列表
 */
public class MerchantOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * isBook travels as a boolean extra. initView reads it back with false as the default, so a
     * start without the extra behaves as isBook false.
     */
    public static void invoke(boolean isBook) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBook", isBook);
        ActivityUtils.startActivity(bundle, MerchantOrderActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_merchant_order;
    }

    @Override
    public void initView() {
        // The same flag goes to every tab, so all six fragments show the same kind of order and
        // differ only by status.
        boolean isBook = getIntent().getBooleanExtra("isBook", false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPager mViewPager = findViewById(R.id.merchant_viewPager);
        SlidingTabLayout mTabLayout = findViewById(R.id.merchant_tabLayout);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        ArrayList<String> titlesList = new ArrayList<>();
        // Fragments and titles are paired by index, so a new tab needs an entry in both lists at
        // the same position.
        mFragments.add(MerchantOrderFragment.newInstance(isBook, null));
        mFragments.add(MerchantOrderFragment.newInstance(isBook, "0"));
        mFragments.add(MerchantOrderFragment.newInstance(isBook, "1"));
        mFragments.add(MerchantOrderFragment.newInstance(isBook, "2"));
        mFragments.add(MerchantOrderFragment.newInstance(isBook, "3"));
        mFragments.add(MerchantOrderFragment.newInstance(isBook, "4"));
        titlesList.add("全部");
        titlesList.add("待付款");
        titlesList.add("待发货");
        titlesList.add("已发货");
        titlesList.add("已完成");
        titlesList.add("已取消");
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titlesList));
        mTabLayout.setViewPager(mViewPager);
        // 默认定位到某个Tab
        mTabLayout.setCurrentTab(1);
        // The last call leaves the first tab selected, the one whose status is null.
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
