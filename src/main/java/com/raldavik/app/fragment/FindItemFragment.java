/*
 * Shows a paged, refreshable list of discovery items for the one tag passed to newInstance, and
 * keeps the shown rows in step with events posted on EventBus. initView reads the tag, binds the
 * adapter and registers for events, initData loads the first page, and initListener wires
 * pull-to-refresh, load-more and row taps. The listeners set page and isLoad before calling
 * loadFindListData, and the request callbacks read them to choose between appending and replacing
 * rows and to roll page back after a failed load-more. The three event handlers run on the main
 * thread and either start a refresh, patch counters on matching rows, or remove one row.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.raldavik.app.R;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.FindItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.FindRefreshItemEvent;
import com.raldavik.app.event.RefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.FindItemBean;
import com.raldavik.app.model.ShieldBean;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FindItemFragment extends BaseFragment implements View.OnClickListener {

    private FindItemAdapter mFindItemAdapter;
    /**
     * One-based page number sent with each request; refresh sets it to 1 and load-more increments
     * it.
     */
    private int page = 1;
    /**
     * A response shorter than this is treated as the last page: 7 rows with pageSize 10 ends
     * paging, while exactly 10 leaves load-more enabled.
     */
    private final int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private String mTagId;
    /**
     * Set by load-more so the next successful response is appended to the shown rows instead of
     * replacing them.
     */
    private boolean isLoad = false;
    @Override
    public int getContentView() {
        return R.layout.fragment_find_item;
    }

    /**
     * Fetches one page of pageSize items for mTagId. Every outcome, including failure, ends by
     * calling finishRefresh() on the refresh layout.
     */
    private void loadFindListData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<FindItemBean>() {
            @Override
            public Observable<? extends BaseResult<? extends FindItemBean>> getObservable() {
                // page and mTagId are read when getObservable runs, so the request uses the values
                // the listeners set just before calling loadFindListData.
                RequestBody paramBody = BaseRequestParams.hashMapParam
                        (RequestParamsUtil.searchDiscoveryByTerms(null, mTagId, page, pageSize));
                return ApiUtils.getApiService().searchDiscoveryByTerms(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<FindItemBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FindItemBean> data) {
                FindItemBean list = data.customData;
                // The empty view is set on every success, so a replaced list with no rows shows
                // the placeholder layout.
                mFindItemAdapter.setEmptyView(R.layout.layout_empty_view);
                if (list != null) {
                    List<FindItemBean.ResultListDTO> resultList = list.getResultList();
                    if (resultList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mRefreshLayout.finishRefresh();
                    // isLoad chooses between append and replace. Only load-more sets it, and it is
                    // cleared after a page with a body has been appended, on failure, or on refresh.
                    if (isLoad) {
                        mFindItemAdapter.addData(resultList);
                        isLoad = false;
                    } else {
                        mFindItemAdapter.setList(resultList);
                    }
                } else {
                    // With no body, rows are cleared only for the first page; a later page with no
                    // body leaves the rows already shown in place.
                    if (page == 1) {
                        mFindItemAdapter.setList(null);
                        mFindItemAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only a failed load-more moves page back: if page 3 fails, page returns to 2 and
                // the next load-more asks for 3 again.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * The tag id travels in the fragment arguments and is read back in initView.
     */
    public static FindItemFragment newInstance(String tagId) {
        FindItemFragment fragment = new FindItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        loadFindListData();
    }

    @Override
    public void initListener() {
        // The listeners use mRefreshLayout and mFindItemAdapter, so they rely on initView having
        // assigned both.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                loadFindListData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request, and a failed request moves it back.
                page++;
                isLoad = true;
                loadFindListData();
            }
        });
        mFindItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the tapped row's discovery id
                // opens its detail screen.
                FindItemBean.ResultListDTO resultListDTO = mFindItemAdapter.getData().get(position);
                FIndItemDetailActivity.invoke(resultListDTO.getDiscoveryId());
            }
        });
        mFindItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FindItemBean.ResultListDTO resultListDTO = mFindItemAdapter.getData().get(position);
                // Child taps open the store page only when the row carries a non-empty shop id; an
                // empty string is passed as the first argument.
                if (!TextUtils.isEmpty(resultListDTO.getShopId())) {
                    StoreHomepageActivity.invoke("", resultListDTO.getShopId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so the handlers below receive events for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        mTagId = getArguments().getString("tagId");
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.find_item_recyclerView);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mFindItemAdapter = new FindItemAdapter();
        mRecyclerView.setAdapter(mFindItemAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(RefreshEvent event) {
        // autoRefresh fires the refresh listener above, which resets page to 1 and reloads the
        // list from the start.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEventReceive(FindRefreshItemEvent release) {
        if (release != null) {
            List<FindItemBean.ResultListDTO> data = mFindItemAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                FindItemBean.ResultListDTO resultListDTO = data.get(i);
                // release.discoverId is the receiver of equals, so the event needs a non-null id;
                // the loop does not break, so every row with that id is updated.
                if (release.discoverId.equals(resultListDTO.getDiscoveryId())) {
                    resultListDTO.setCommentNum(release.commentNum);
                    resultListDTO.setKudosNum(release.kudosNum);
                    resultListDTO.setIsKudos(release.isKudos);
                    mFindItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(ShieldBean shieldBean) {
        String discoverId = shieldBean.discoverId;
        // A null or empty id leaves the list unchanged.
        if (TextUtils.isEmpty(discoverId)) return;
        int index = -1;
        // The search stops at the first match, so only one row is removed even if the id appears
        // twice.
        for (int i = 0; i < mFindItemAdapter.getData().size(); i++) {
            FindItemBean.ResultListDTO resultListDTO = mFindItemAdapter.getData().get(i);
            if(resultListDTO.getDiscoveryId().equals(shieldBean.getDiscoverId())){
                index=i;
                break;
            }
        }
        if(index==-1) return;
        // The row is removed from the list getData returns, and notifyDataSetChanged then redraws
        // all rows.
        mFindItemAdapter.getData().remove(index);
        mFindItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }
}
