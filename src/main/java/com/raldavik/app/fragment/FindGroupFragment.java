/*
 * Fetches the discovery tags and builds one FindItemFragment tab per tag behind a leading "全部"
 * tab. It then links the ViewPager to the SlidingTabLayout and selects the first tab. The pager
 * and tab layout have no adapter until the request succeeds, because the adapter is only set in
 * the success callback.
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
 * 发现
 */
public class FindGroupFragment extends BaseFragment {

    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;

    @Override
    public int getContentView() {
        return R.layout.fragment_find_group;
    }

    @Override
    public void initView() {
        mViewPager = view.findViewById(R.id.viewPager);
        mTabLayout = view.findViewById(R.id.tabLayout);

    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<FindTagsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<FindTagsBean>>> getObservable() {
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        // Tags come back as a list whose names become tab labels and whose ids go
                        // to each tab's fragment.
                        return ApiUtils.getApiService().findDiscoveryTags(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<FindTagsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<FindTagsBean>> result) {
                        List<FindTagsBean> customData = result.customData;
                        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter;
                        // With tags, both arrays are one longer than the tag list: three tags give
                        // four tabs, and tag i lands at index i + 1.
                        if (customData != null && customData.size() > 0) {
                            String[] tabLabel = new String[customData.size() + 1];
                            Fragment[] tabItem = new Fragment[customData.size() + 1];
                            tabLabel[0] = "全部";
                            // The "全部" tab gets an empty id, which FindItemFragment receives in
                            // place of a tag id.
                            tabItem[0] = FindItemFragment.newInstance("");
                            for (int i = 0; i < customData.size(); i++) {
                                tabLabel[i + 1] = customData.get(i).getName();
                                tabItem[i + 1] = FindItemFragment.newInstance(customData.get(i).getId());
                            }
                            //初始化ViewPager适配器
                            simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), tabItem, tabLabel);
                            mViewPager.setAdapter(simpleFragmentPagerAdapter);
                        } else {
                            // A null or empty tag list still yields the single "全部" tab, so after
                            // a successful reply the pager always has at least one page.
                            Fragment[] tabFragment = new Fragment[1];
                            tabFragment[0] = FindItemFragment.newInstance("");
                            String[] tabLabel = new String[1];
                            tabLabel[0] = "全部";
                            simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), tabFragment, tabLabel);
                            mViewPager.setAdapter(simpleFragmentPagerAdapter);
                        }
                        //为TabLayout添加ViewPager
                        mTabLayout.setViewPager(mViewPager);
                        //设置默认选中
                        mTabLayout.setCurrentTab(0);
                    }
                });
    }


}
