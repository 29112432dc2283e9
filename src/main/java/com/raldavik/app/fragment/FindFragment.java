/*
 * Hosts two tabs, a discovery group page and an activities page, in a ViewPager linked to a
 * SlidingTabLayout, and enlarges the title of the selected tab. The page change listener keeps
 * mOnTabSelect in step with the visible page. The post button uses mOnTabSelect to choose which
 * posting screen to open, and sends users without a login token to the login screen instead.
 */
package com.raldavik.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.activity.ActivitiesPostActivity;
import com.raldavik.app.activity.FindPostActivity;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseFragment;

import java.util.ArrayList;

public class FindFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private SimpleFragmentPagerAdapter mSimpleFragmentPagerAdapter;
    //tabLayout选中的位置
    private int mOnTabSelect = 0;

    @Override
    public int getContentView() {
        return R.layout.fragment_find;
    }

    /**
     * Sets the title at position to size 18 and every other title to 16. For example, position 1
     * of 2 gives tab 0 size 16 and tab 1 size 18.
     */
    private void setTextSize(int position) {
        for (int i = 0; i < mSimpleFragmentPagerAdapter.getCount(); i++) {
            TextView view = mTabLayout.getTitleView(i);
            if (position == i) {
                view.setTextSize(18);
            } else {
                view.setTextSize(16);
            }
        }
    }

    @Override
    public void initView() {
        mViewPager = view.findViewById(R.id.viewPager);
        mTabLayout = view.findViewById(R.id.tabLayout);

        view.findViewById(R.id.fl_post).setOnClickListener(this);

        ArrayList<Fragment> tabItems = new ArrayList<>();
        // This order fixes the indexes: 0 is the discovery group page and 1 the activities page,
        // which matches the labels below and the index check in onClick.
        tabItems.add(new FindGroupFragment());
        tabItems.add(new ActivitiesFragment());

        ArrayList<String> tabLabel = new ArrayList<>();
        tabLabel.add("发现");
        tabLabel.add("活动");

        //初始化ViewPager适配器
        mSimpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), tabItems, tabLabel);

        mViewPager.setAdapter(mSimpleFragmentPagerAdapter);
        //为TabLayout添加ViewPager
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(1);
    }


    @Override
    public void initData() {
        //设置默认选中
        mTabLayout.setCurrentTab(0);
        // Sizes the titles from the tab just selected, so the first page starts with the large
        // title.
        setTextSize(mTabLayout.getCurrentTab());
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //i当前选中的页面
                mOnTabSelect = i;
                // Keeps the title sizes in step when the user swipes or taps to another page.
                setTextSize(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_post) {
            // 发布
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            } else {
                // mOnTabSelect stays 0 until onPageSelected reports another page, so the discovery
                // post screen is the default.
                if (mOnTabSelect == 0) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(FindPostActivity.class);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(ActivitiesPostActivity.class);
                }
            }
        }
    }
}
