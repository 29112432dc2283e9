/*
 * Shows the user's appointments on five tabbed pages in a ViewPager, plus a label with the user's
 * comment count that opens the evaluation screen when tapped. initView registers with the event
 * bus and builds the fragments and their titles in matching order. It then binds them to the tab
 * layout. initData fetches the comment count, and the count is fetched again on the main thread
 * whenever a ReserveRefreshEvent or RefreshEvaluationEvent is posted. onDestroy unregisters from
 * the bus, and activity results are passed on to the first page only.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshEvaluationEvent;
import com.raldavik.app.event.ReserveRefreshEvent;
import com.raldavik.app.fragment.MyAppointmentItemFragment;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.FindMyCommentaryNumBean;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Description:  “我的预约”
 */
public class ReserveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages in tab order. onActivityResult reads index 0, so this list must be filled in initView
     * before any result arrives.
     */
    private ArrayList<Fragment> mFragments;
    private TextView mTv_assess;

    /**
     * 我的评论数量
     */

    private void findMyCommentaryNum() {
        // Asynchronous request. The label changes only when a reply succeeds with a non-null
        // customData, so a failed call or an empty payload leaves the old text showing.
        RequestUtil.request(
                mActivity,
                false,
                false,
                new RequestUtil.ObservableProvider<FindMyCommentaryNumBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends FindMyCommentaryNumBean>> getObservable() {
                        okhttp3.RequestBody requestParamBody =
                                BaseRequestParams
                                        .hashMapParam(
                                                RequestParamsUtil.findMyCommentaryNum(1));
                        return ApiUtils.getApiService().findMyCommentaryNum(requestParamBody);
                    }
                }
                ,
                new RequestUtil.OnSuccessListener<FindMyCommentaryNumBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends FindMyCommentaryNumBean> result) {
                        FindMyCommentaryNumBean customData = result.customData;
                        if (null != customData) {

                            // With a count of 3 the label reads "评价（3）", using full-width
                            // parentheses.
                            mTv_assess.setText("评价（" + customData.getMyCommentaryNum() + "）");
                        }
                    }
                }
        );
    }

    /**
     * Static launcher that passes mark to the new screen as an int extra under the key "mark".
     */
    public static void invoke(int mark) {
        Bundle bundle = new Bundle();
        bundle.putInt("mark", mark);
        ActivityUtils.startActivity(bundle, ReserveActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reserve;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_assess = findViewById(R.id.tv_assess);
        mTv_assess.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);

        mFragments = new ArrayList<>();
        // The first arguments run 0, 1, 2, 6, 3 in that order. Index i of mTitles labels fragment
        // i, so both lists must be reordered together.
        mFragments.add(MyAppointmentItemFragment.newInstance(0, 0));
        mFragments.add(MyAppointmentItemFragment.newInstance(1, 0));
        mFragments.add(MyAppointmentItemFragment.newInstance(2, 0));
        mFragments.add(MyAppointmentItemFragment.newInstance(6, 0));
        mFragments.add(MyAppointmentItemFragment.newInstance(3, 0));

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("已申请");
        mTitles.add("已预约");
        mTitles.add("已服务");
        mTitles.add("已完成");
        mTitles.add("已过期");

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // 先切到第二个tab，再切回第一个
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);


    }


    @Override
    public void initData() {
        findMyCommentaryNum();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_assess) {
            EvaluationActivity.invoke(1);
        }
    }


    /**
     * EventBus picks between the two pageEvent overloads by event type. Both only reload the
     * comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(ReserveRefreshEvent event) {
        findMyCommentaryNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(RefreshEvaluationEvent event) {
        findMyCommentaryNum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first page gets the result. Fragments on the other tabs never see it through
        // this path.
        Fragment fragment = mFragments.get(0);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // destroyed screen.
        EventBusUtils.unRegister(this);
    }
}
