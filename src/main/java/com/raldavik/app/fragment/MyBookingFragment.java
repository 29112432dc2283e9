/*
 * Builds a swipeable tab pager of five MyBookingItemFragment pages, each created with a different
 * first argument and a second argument of 0, and adds the tab titles in the same order; initData
 * does nothing.
 */
package com.raldavik.app.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.mylibrary.app.BaseFragment;

import java.util.ArrayList;

public class MyBookingFragment extends BaseFragment {

    @Override
    public int getContentView() {
        return R.layout.fragment_my_booking;
    }

    @Override
    public void initView() {
        ViewPager viewPager = view.findViewById(R.id.booking_viewPager);
        SlidingTabLayout mTabLayout = view.findViewById(R.id.booking_tabLayout);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first arguments run 0, 1, 2, 6, 3, not ascending, and the titles below are added in
        // the same order.
        fragments.add(MyBookingItemFragment.newInstance(0, 0));
        fragments.add(MyBookingItemFragment.newInstance(1, 0));
        fragments.add(MyBookingItemFragment.newInstance(2, 0));
        fragments.add(MyBookingItemFragment.newInstance(6, 0));
        fragments.add(MyBookingItemFragment.newInstance(3, 0));

        ArrayList<String> titles = new ArrayList<>();
        titles.add("已申请");
        titles.add("已预订");
        titles.add("已提货");
        titles.add("已完成");
        titles.add("已过期");

        // The child fragment manager keeps the pages nested inside this fragment.
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(viewPager);

        mTabLayout.setCurrentTab(1);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }
}
