/*
 * Shows a shop's coupons in swipeable tabs built from filter items the server returns for that
 * shop. Each filter item becomes one tab title and one MerchantCouponsFragment created with the
 * item's query flag. The screen listens on the event bus between initView and onDestroy for
 * SwitchTabEvent. That event, and a result for request code 666, jump to the tab whose query flag
 * is 2 or 1 respectively when more than three tabs exist, and to the first tab otherwise.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SwitchTabEvent;
import com.raldavik.app.fragment.MerchantCouponsFragment;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.CouponFilterBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 优惠券管理
 **/
public class CouponsManageActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private String mShopId;
    /**
     * Null until the filter request succeeds; the tab-switch handlers check it and fall back to
     * the first tab while it is null.
     */
    private List<CouponFilterBean> mCustomData;

    public static void invoke(String shopId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), CouponsManageActivity.class).putExtra("shopId", shopId));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_coupons_manage;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so SwitchTabEvent is only delivered while
        // the activity exists.
        EventBusUtils.register(this);
        mShopId = getIntent().getStringExtra("shopId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.coupons_viewPager);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.coupons_tabLayout);

    }

    @Override
    public void initData() {

        // Requests the filter items with the value 2 and the shop id, then builds one tab and one
        // fragment per item; an empty or null result leaves the pager without an adapter.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponFilterBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<CouponFilterBean>>> getObservable() {
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(
                                RequestParamsUtil.queryCouponFilterItem(
                                        2, mShopId
                                )
                        );
                        return ApiUtils.getApiService().queryCouponFilterItem(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<List<CouponFilterBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CouponFilterBean>> data) {
                        mCustomData = data.customData;
                        if (mCustomData != null) {
                            if (!mCustomData.isEmpty()) {
                                String[] tabs = new String[mCustomData.size()];
                                Fragment[] fragments = new Fragment[mCustomData.size()];
                                for (int i = 0; i < mCustomData.size(); i++) {
                                    // Only the first three tabs show a count, and only when it is
                                    // non-zero, e.g. name "X" with 5 items gives "X（5）"; later
                                    // tabs show the name alone.
                                    if (i < 3) {
                                        if (0 != mCustomData.get(i).getDataNum()) {
                                            tabs[i] = mCustomData.get(i).getName() + "（" + mCustomData.get(i).getDataNum() + "）";
                                        } else {
                                            tabs[i] = mCustomData.get(i).getName();
                                        }
                                    } else {
                                        tabs[i] = mCustomData.get(i).getName();
                                    }
                                    // Fragments and titles share index i, so tab i always shows
                                    // the coupons for item i's query flag.
                                    fragments[i] = MerchantCouponsFragment.newInstance(mCustomData.get(i).getQueryFlag(), mShopId);
                                }
                                SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                                        fragments, tabs);
                                mViewPager.setAdapter(adapter);
                                mTabLayout.setViewPager(mViewPager);
                                // Selects the second tab and then the first, so setup ends with
                                // the first tab selected.
                                mTabLayout.setCurrentTab(1);
                                mTabLayout.setCurrentTab(0);
                            }
                        }
                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With more than three tabs, the last tab whose query flag is 1 is selected, because the
        // loop does not stop at the first match; if none match, the selection is unchanged.
        if (resultCode == RESULT_OK && requestCode == 666) {
            if (null != mCustomData && mCustomData.size() > 3) {
                for (int i = 0; i < mCustomData.size(); i++) {
                    if (mCustomData.get(i).getQueryFlag() == 1) {
                        mTabLayout.setCurrentTab(i);
                    }
                }
            } else {
                mTabLayout.setCurrentTab(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens coupon creation for the same shop.
            case R.id.iv_add: //新建优惠券
                CreateCouponsActivity.invoke(mActivity, mShopId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * Handled on the main thread because it changes the tab layout; the selection rule is the same
     * as in onActivityResult but matches query flag 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTabEvent(SwitchTabEvent event) {
        if (null != mCustomData && mCustomData.size() > 3) {
            for (int i = 0; i < mCustomData.size(); i++) {
                if (mCustomData.get(i).getQueryFlag() == 2) {
                    mTabLayout.setCurrentTab(i);
                }
            }
        } else {
            mTabLayout.setCurrentTab(0);
        }
    }
}
