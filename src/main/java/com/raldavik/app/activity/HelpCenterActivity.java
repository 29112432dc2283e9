/*
 * Builds the help-centre home: a four-column grid of help categories, a list of common questions
 * and a search entry. initView creates both RecyclerViews and their adapters, and initData starts
 * two requests, one filling the category grid and one filling the question list. initListener
 * routes taps to the category list screen or the detail screen. It also moves a small indicator
 * bar in step with the grid's horizontal scroll, and hides the bar's container when the grid's
 * content fits without scrolling.
 */
package com.raldavik.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.HelpCommonAdapter;
import com.raldavik.app.adapter.HelpMenuAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.HelpServiceListBean;
import com.raldavik.app.model.MineInfoBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private HelpCommonAdapter mHelpCommonAdapter;
    /**
     * Category grid; its horizontal scroll range, extent and offset drive the main_line indicator.
     */
    private RecyclerView recyclerView1;
    private HelpMenuAdapter mHelpMenuAdapter;
    /**
     * Indicator bar whose parent serves as its track: the bar is shifted within the parent, and
     * the parent is hidden or shown as a whole.
     */
    private View main_line;

    private void loadHelpQuestion() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<HelpServiceListBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends HelpServiceListBean>> getObservable() {
                // Passes null as the category argument, where HelpListActivity passes the id of
                // the category it was opened with.
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getHelpAndService(null));
                return ApiUtils.getApiService().getHelpAndService(body);
            }
        }, new RequestUtil.OnSuccessListener<HelpServiceListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpServiceListBean> result) {
                // The empty view is set before the data check, so it remains when customData is
                // null or its list is empty.
                mHelpCommonAdapter.setEmptyView(R.layout.layout_empty_view);
                final HelpServiceListBean customData = result.customData;
                if (customData != null && !customData.getHelpServiceList().isEmpty()) {
                    mHelpCommonAdapter.setList(customData.getHelpServiceList());
                }
            }
        });
    }

    /**
     * 加载帮助菜单
     */
    private void loadHelpType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<MineInfoBean.HelpServiceTagListBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<MineInfoBean.HelpServiceTagListBean>>> getObservable() {
                okhttp3.RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getHelpAndServiceType(body);
            }
        }, new RequestUtil.OnSuccessListener<List<MineInfoBean.HelpServiceTagListBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<MineInfoBean.HelpServiceTagListBean>> result) {
                final List<MineInfoBean.HelpServiceTagListBean> customData = result.customData;
                // A null list leaves the category grid as it was.
                if (customData != null) {
                    mHelpMenuAdapter.setList(customData);
                }
            }
        });
    }


    @Override
    public void initData() {
        // Starts both loads in turn; each fills its own adapter from its own success callback, so
        // the two lists do not depend on each other.
        loadHelpType();
        loadHelpQuestion();
    }

    @Override
    public void initListener() {
        mHelpMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final MineInfoBean.HelpServiceTagListBean helpServiceTagListBean = mHelpMenuAdapter.getData().get(position);
                // Opens the category's question list, passing the category name as that screen's
                // title and its id as the filter.
                HelpListActivity.invoke(helpServiceTagListBean.getName(), helpServiceTagListBean.getId());
            }
        });
        mHelpCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final MineInfoBean.HelpServiceCommonListBean item = mHelpCommonAdapter.getData().get(position);
                // Common questions open the detail screen by their search id.
                HelpDetailActivity.invoke(item.getSearchId());
            }
        });
        // Hide the scroll indicator when the menu does not scroll horizontally
        recyclerView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A range no larger than the extent means every menu item fits, so the whole track
                // is hidden; because this runs on each layout pass, the track reappears once the
                // content grows wider than the view.
                if (recyclerView1.computeHorizontalScrollRange() <= recyclerView1.computeHorizontalScrollExtent()) {
                    ((View) main_line.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) main_line.getParent()).setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollRange = recyclerView.computeHorizontalScrollRange();
                int scrollExtend = recyclerView.computeHorizontalScrollExtent();
                int scrollOffest = recyclerView.computeHorizontalScrollOffset();
                // Move the indicator in proportion to the scroll position
                float offsetPercent =scrollOffest * 1f / (scrollRange - scrollExtend);
                // Distance the bar can travel inside its track; a 200px track and a 50px bar give
                // 150px, so a fraction of 0.5 moves the bar 75px.
                int wholeDelta = ((ViewGroup)main_line.getParent()).getWidth() - main_line .getWidth();
                main_line.setTranslationX(wholeDelta * offsetPercent);
            }
        });
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mHelpCommonAdapter = new HelpCommonAdapter(true));
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        main_line = findViewById(R.id.main_line1);
        mHelpMenuAdapter = new HelpMenuAdapter();

        // Lays out the help categories four per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView1.setLayoutManager(mGridLayoutManager);
        recyclerView1.setAdapter(mHelpMenuAdapter);
        findViewById(R.id.search_view).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_view:
                // Search opens its own screen with no extras.
                ActivityUtils.startActivity(HelpSearchActivity.class);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help_center;
    }
}
