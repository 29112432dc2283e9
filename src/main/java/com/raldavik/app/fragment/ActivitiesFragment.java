/*
 * Builds a tabbed pager of activity categories from tags fetched from the server. initView finds
 * the ViewPager and SlidingTabLayout. initData requests the tags, then builds parallel title and
 * fragment arrays in which a fixed "全部" tab with an empty id always comes first, followed by one
 * ActivitiesItemFragment per tag. The arrays go to a SimpleFragmentPagerAdapter, and the tab strip
 * is then bound to the pager and set to the first tab. No failure listener is passed, so a failed
 * request builds no tabs.
 */
package com.raldavik.app.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import okhttp3.RequestBody;

import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.FindTagsBean;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * description：活动分类标签页
 */
public class ActivitiesFragment extends BaseFragment {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getContentView() {
        return R.layout.fragment_activities;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<FindTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<FindTagsBean>>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().findActivityTags(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<List<FindTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<FindTagsBean>> datas) {
                List<FindTagsBean> m = datas.customData;
                if (m != null && m.size() > 0) {
                    // Arrays are one longer than the tag list because slot 0 holds the "全部" tab.
                    // For example, 3 tags give 4 tabs, and tag i goes to index i + 1, so titles
                    // and fragments stay aligned by index.
                    String[] mTitles = new String[m.size() + 1];
                    Fragment[] mFragments = new Fragment[m.size() + 1];
                    mTitles[0] = "全部";
                    // An empty id is passed for the "全部" tab; each tag tab gets its tag's id
                    // instead.
                    mFragments[0] = ActivitiesItemFragment.newInstance("");
                    for (int i = 0; i < m.size(); i++) {
                        mTitles[i + 1] = m.get(i).getName();
                        mFragments[i + 1] = ActivitiesItemFragment.newInstance(m.get(i).getId());
                    }

                    SimpleFragmentPagerAdapter mPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                    mViewPager.setAdapter(mPagerAdapter);
                } else {
                    Fragment[] mFragments = new Fragment[1];
                    String[] mTitles = new String[1];
                    mTitles[0] = "全部";
                    mFragments[0] = ActivitiesItemFragment.newInstance("");
                    SimpleFragmentPagerAdapter mPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                    mViewPager.setAdapter(mPagerAdapter);
                }
                // setViewPager is called only after the pager has its adapter, so the tab strip
                // can read the page titles.
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setCurrentTab(0);
            }
        });
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
    }
}
