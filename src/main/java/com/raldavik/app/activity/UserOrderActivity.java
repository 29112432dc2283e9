/*
 * Shows the user's orders in six tabs, one UserOrderFragment per order status, and keeps the
 * review count on the assess button current. initView registers with the event bus and builds the
 * pager. initData and both refresh events run the same count request, and its success callback
 * rewrites the button text. Registration is paired with unregistration in onDestroy. Leaving
 * through the back key or the back arrow also starts MainActivity.
 */
package com.raldavik.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshAssessCenterEvent;
import com.raldavik.app.event.UserOrderRefreshEvent;
import com.raldavik.app.fragment.UserOrderFragment;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.FindMyCommentaryNumBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单分页界面
 */

public class UserOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The assess button: its text is replaced with the review count, and tapping it opens the
     * assess center.
     */
    private TextView mTv_assess;

    @Override
    public void initData() {
        findMyCommentaryNum();
    }

    @Override
    public void initView() {
        // Registering here lets the two pageEvent handlers receive refresh events on the main
        // thread until onDestroy unregisters.
        EventBusUtils.register(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_assess = (TextView) findViewById(R.id.tv_assess);
        mTv_assess.setOnClickListener(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.booking_viewPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.booking_tabLayout);

        // The first fragment gets a null status for all orders and the others get "0" to "4"; this
        // order must match mTitles below, index for index.
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(UserOrderFragment.newInstance(null));// 全部
        mFragments.add(UserOrderFragment.newInstance("0"));// 待付款
        mFragments.add(UserOrderFragment.newInstance("1"));// 待发货
        mFragments.add(UserOrderFragment.newInstance("2"));// 已发货
        mFragments.add(UserOrderFragment.newInstance("3"));// 已完成
        mFragments.add(UserOrderFragment.newInstance("4"));// 已取消

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待发货");
        mTitles.add("已发货");
        mTitles.add("已完成");
        mTitles.add("已取消");

        SimpleFragmentPagerAdapter mSimpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        viewPager.setAdapter(mSimpleFragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 and then tab 0 leaves the All tab selected.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);

    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before the default back handling finishes this screen, so the
        // back key lands there.
        com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // The back arrow reuses onBackPressed, so it also starts MainActivity.
            onBackPressed();
        } else if (id == R.id.tv_assess) {
            AssessCenterActivity.invoke();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_user_order;
    }

    private void findMyCommentaryNum() {
        // The query is built with null. A null payload leaves the label as it is, and a count of 3
        // shows 评价（3）.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<FindMyCommentaryNumBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends FindMyCommentaryNumBean>> getObservable() {
                okhttp3.RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.findMyCommentaryNum(null));
                return ApiUtils.getApiService().findMyCommentaryNum(param);
            }
        }, new RequestUtil.OnSuccessListener<FindMyCommentaryNumBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FindMyCommentaryNumBean> response) {
                FindMyCommentaryNumBean data = response.customData;
                if (data != null) {
                    mTv_assess.setText(new StringBuilder().append("评价（").append(data.getMyCommentaryNum()).append("）").toString());
                }
            }
        });
    }

    /**
     * 订单刷新事件
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(UserOrderRefreshEvent event) {
        // Both refresh events only fetch the count again; the tab fragments are not touched here.
        findMyCommentaryNum();
    }

    /**
     * 评价订单刷新事件
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshAssessCenterEvent event) {
        // A review change refreshes the count the same way an order change does.
        findMyCommentaryNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed screen.
        EventBusUtils.unRegister(this);
    }
}
