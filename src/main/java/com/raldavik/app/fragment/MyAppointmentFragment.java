/*
 * Shows the user's appointments as five swipeable pages under a sliding tab bar. Each page is a
 * MyAppointmentItemFragment created with its own first argument. Pages and titles are paired by
 * list index, so both lists must keep the same order and length. The tab bar is switched to the
 * second tab and back, which leaves the first tab selected.
 */
package com.raldavik.app.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.mylibrary.app.BaseFragment;

import java.util.ArrayList;

public class MyAppointmentFragment extends BaseFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    public void initView() {

        ViewPager viewPager = view.findViewById(R.id.appointment_viewPager);
        SlidingTabLayout tabLayout = view.findViewById(R.id.appointment_tabLayout);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first arguments run 0, 1, 2, 6, 3, so the fourth tab gets 6, not 3. Reordering
        // either list would pair a page with the wrong title.
        fragments.add(MyAppointmentItemFragment.newInstance(0,0));
        fragments.add(MyAppointmentItemFragment.newInstance(1,0));
        fragments.add(MyAppointmentItemFragment.newInstance(2,0));
        fragments.add(MyAppointmentItemFragment.newInstance(6,0));
        fragments.add(MyAppointmentItemFragment.newInstance(3,0));
        ArrayList<String> tabTitles = new ArrayList<>();

        tabTitles.add("已申请");
        tabTitles.add("已预约");
        tabTitles.add("已服务");
        tabTitles.add("已完成");
        tabTitles.add("已过期");
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 before tab 0 leaves tab 0 current after setup.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void initData() {

    }
}
