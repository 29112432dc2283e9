/*
 * Shows the paged list of sign-ups for one activity, with the total count, pull-to-refresh and
 * load-more. page and isLoad are shared between the refresh listeners and getActivityApplyList:
 * refresh resets to page 1 and replaces the list, while load-more moves to the next page and
 * appends to it. The size of each response decides whether more pages remain, and a failed
 * load-more rolls page back so the same page is asked for again. initView must run before
 * initListener and initData, as both use the views and the id it assigns.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.JoinListAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.JoinListBean;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.Observable;

public class JoinListActivity extends BaseActivity implements View.OnClickListener{

    private JoinListAdapter mJoinListAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for spotting the last
     * page.
     */
    private final int pageSize = 10;
    /**
     * True while a load-more request is outstanding. It tells the success handler to append rather
     * than replace, and the failure handler to roll page back.
     */
    private boolean isLoad = false;
    private String mActivityId;
    private TextView mNum;

    @Override
    public void initData() {
        getActivityApplyList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isLoad = false;
                getActivityApplyList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                getActivityApplyList();
            }
        });
    }

    @Override
    public void initView() {
        mActivityId = getIntent().getStringExtra("activityId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.join_recycler);
        mNum = findViewById(R.id.num);
        mJoinListAdapter = new JoinListAdapter();
        mRecyclerView.setAdapter(mJoinListAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.iv_back){
            finish();
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_join_list;
    }

    /**
     * Requests page number page, of size pageSize, for mActivityId and applies the result
     * according to isLoad. Every success and failure path ends both the refresh and the load-more
     * states, so the layout's indicators stop whether the response is full, short, empty or
     * failed.
     */
    private void getActivityApplyList() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<JoinListBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends JoinListBean>> getObservable() {
                        return ApiUtils.getApiService().getActivityApplyList(
                                BaseRequestParams.hashMapParam(
                                        RequestParamsUtil.getActivityApplyList(mActivityId,page, pageSize))
                        );
                    }
                },
                new RequestUtil.OnSuccessListener<JoinListBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends JoinListBean> result) {
                        JoinListBean customData = result.customData;
                        if (customData != null){
                            mNum.setText(String.valueOf(customData.getTotalCount()));
                            List<JoinListBean.PageBreakListDTO> pageBreakList = customData.getPageBreakList();
                            if (!pageBreakList.isEmpty()) {
                                // A short page means the server has no more rows. Example: 23
                                // sign-ups give pages of 10, 10 and 3; the third has 3 < 10, so
                                // load-more is switched off. An exactly full last page, such as 20
                                // of 20, leaves it on, and the next request returns an empty page.
                                if (pageBreakList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                if (isLoad) {
                                    mJoinListAdapter.addData(pageBreakList);
                                    // Cleared here so that a later response is not appended by
                                    // mistake.
                                    isLoad = false;
                                } else {
                                    mJoinListAdapter.setList(pageBreakList);

                                }
                            }else {
                                // Only the first page clears the list; an empty later page keeps
                                // the rows already shown.
                                if (page == 1) {
                                    mJoinListAdapter.setList(null);
                                    mJoinListAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }else {
                            if (page == 1) {
                                mJoinListAdapter.setList(null);
                                mJoinListAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        // Only a load-more moved page forward, so only it is undone. Example: a
                        // failed request for page 3 puts page back to 2, and the next load-more
                        // asks for page 3 again.
                        if (isLoad) {
                            page--;
                            isLoad = false;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
        );
    }
    /**
     * Uses the same "activityId" key that initView reads back.
     */
    public static void invoke(String activityId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), JoinListActivity.class).putExtra("activityId", activityId));
    }
}
