/*
 * Shows the user's coupons as one tab per filter fetched from the server. initView reads the
 * isFinish flag and binds the views. initData requests the filter list and, on success, builds one
 * UserCouponsFragment per filter with a matching tab title and attaches them to the pager and tab
 * strip. invoke starts the screen for a result, and the flag it passes reaches each fragment. A
 * near-coupons button opens a separate screen.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.fragment.UserCouponsFragment;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.CouponFilterBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

/**
 * 用户卡券包分页界面
 */

public class UserCouponsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The tab strip is bound to mViewPager once the filters arrive.
     */
    private SlidingTabLayout mTabLayout;

    private ViewPager mViewPager;

    private boolean mIsFinish;//是否需要点击卡券结束该页面，默认false。

    @Override
    public void initData() {
        // The filter query is built with 1 and null; nothing shows until it succeeds, and a null
        // or empty list leaves the pager without an adapter.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponFilterBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CouponFilterBean>>> getObservable() {
                okhttp3.RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.queryCouponFilterItem(1, null));
                return ApiUtils.getApiService().queryCouponFilterItem(param);
            }
        }, new RequestUtil.OnSuccessListener<List<CouponFilterBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CouponFilterBean>> response) {
                List<CouponFilterBean> datas = response.customData;
                if (datas != null && !datas.isEmpty()) {
                    // Titles and fragments share indexes, so tab i shows fragment i.
                    String[] mTitles = new String[datas.size()];
                    Fragment[] mFragments = new Fragment[datas.size()];
                    for (int i = 0; i < datas.size(); i++) {
                        // Only the first three tabs carry a count, and only when it is non-zero: a
                        // filter named A with 5 items shows A（5）, and with 0 items just A. A
                        // fourth tab shows its bare name whatever its count.
                        if (i < 3) {
                            if (datas.get(i).getDataNum() != 0) {
                                mTitles[i] = datas.get(i).getName() + "（" + datas.get(i).getDataNum() + "）";
                            } else {
                                mTitles[i] = datas.get(i).getName();
                            }
                        } else {
                            mTitles[i] = datas.get(i).getName();
                        }

                        // Each fragment gets its filter's query flag and mIsFinish, so every tab
                        // applies the same screen-closing choice.
                        mFragments[i] = UserCouponsFragment.newInstance(null, datas.get(i).getQueryFlag(), true, mIsFinish);
                    }

                    SimpleFragmentPagerAdapter mSimpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                            mFragments, mTitles);
                    mViewPager.setAdapter(mSimpleFragmentPagerAdapter);
                    mTabLayout.setViewPager(mViewPager);
                    // Selecting tab 1 and then tab 0 leaves the first tab selected.
                    mTabLayout.setCurrentTab(1);
                    mTabLayout.setCurrentTab(0);
                }
            }
        });
    }

    /**
     * 启动用户卡券包界面
     *
     * @param activity
     * @param isFinish  点击卡券后是否结束当前页面
     * @param requestCode
     */
    public static void invoke(Activity activity, boolean isFinish, int requestCode) {
        // isFinish travels as an intent extra that initView reads back, defaulting to false when
        // absent.
        Bundle para = new Bundle();
        para.putBoolean("isFinish", isFinish);
        com.blankj.utilcode.util.ActivityUtils.startActivityForResult(para, activity, UserCouponsActivity.class, requestCode);
    }

    @Override
    public void initView() {
        mIsFinish = getIntent().getBooleanExtra("isFinish", false);
        findViewById(R.id.near_coupons).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.coupons_viewPager);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.coupons_tabLayout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.near_coupons) {
            // Opens the nearby coupons screen without closing this one.
            com.blankj.utilcode.util.ActivityUtils.startActivity(NearCouponsActivity.class);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_coupons;
    }
}
