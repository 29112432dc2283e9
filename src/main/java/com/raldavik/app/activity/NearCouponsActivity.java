/*
 * Builds a tabbed coupon screen. initData requests the coupon filter items, makes one tab title
 * and one UserCouponsFragment for each item, and binds them through SimpleFragmentPagerAdapter to
 * the ViewPager and SlidingTabLayout. The tabs exist only after the request returns a non-empty
 * list. initView must assign both views before that callback runs.
 */
package com.raldavik.app.activity;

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

import okhttp3.RequestBody;
import io.reactivex.Observable;

public class NearCouponsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView and used only in the initData success callback to attach the pager.
     */
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponFilterBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CouponFilterBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.queryCouponFilterItem(3, null));
                return ApiUtils.getApiService().queryCouponFilterItem(body);
            }
        }, new RequestUtil.OnSuccessListener<List<CouponFilterBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CouponFilterBean>> result) {
                List<CouponFilterBean> customData = result.customData;
                // A null or empty list leaves the pager without an adapter, so no tabs appear.
                if (customData != null && !customData.isEmpty()) {
                    // Both arrays are sized to the list, so index i pairs each title with its
                    // fragment.
                    String[] mTitles = new String[customData.size()];
                    Fragment[] fragments = new Fragment[customData.size()];
                    for (int i = 0; i < customData.size(); i++) {
                        // Only the first three tabs can show a count, and only when it is nonzero:
                        // a name A with count 5 becomes A（5）, with count 0 just A. From the fourth
                        // item on, the title is always the plain name.
                        if (i < 3) {
                            if (customData.get(i).getDataNum() != 0)
                                mTitles[i] = customData.get(i).getName() + "（" + customData.get(i).getDataNum() + "）";
                            else
                                mTitles[i] = customData.get(i).getName();
                        } else {
                            mTitles[i] = customData.get(i).getName();
                        }
                        // Each fragment differs only by its item's query flag; the other arguments
                        // are fixed at null, false and false.
                        fragments[i] = UserCouponsFragment.newInstance(null, customData.get(i).getQueryFlag(), false, false);
                    }
                    SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
                    mViewPager.setAdapter(adapter);
                    mTabLayout.setViewPager(mViewPager);
                    mTabLayout.setCurrentTab(1);
                    // The first tab is the one left selected.
                    mTabLayout.setCurrentTab(0);
                }
            }
        });
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mViewPager = findViewById(R.id.coupons_viewPager);
        mTabLayout = findViewById(R.id.coupons_tabLayout);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has an action; any other id falls through to the empty default.
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_near_coupons;
    }
}
