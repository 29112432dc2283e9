/*
 * Shows a paged, pull-to-refresh list of the user's activities, filtered by a find type passed in
 * through newInstance, and lets the user open an activity, view its applications, or cancel it.
 * getMyActivityList builds a request from mFindType, page and pageSize. Its success handler
 * replaces or appends rows depending on isLoad, and settles the refresh layout's refresh and
 * load-more states. Refresh resets page to 1, load-more increments page and sets isLoad, and the
 * failure handler rolls page back. Cancelling goes through an attached menu, then a confirmation
 * popup, then a request whose success reloads from page one.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.CheckApplyActivity;
import com.raldavik.app.activity.PostActivityDetailActivity;
import com.raldavik.app.adapter.InitiatedActivityAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.ActivitiesInvolvedBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.MenuAttachPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public class InitiatedActivityFragment extends BaseFragment {

    /**
     * Created in initView; initListener and the request callbacks dereference it, so initView must
     * have run before them.
     */
    private InitiatedActivityAdapter mInitiatedActivityAdapter;
    /**
     * One-based page number sent with each list request: refresh and cancel reset it to 1,
     * load-more advances it, and a failed load-more steps it back.
     */
    private int page = 1; // 第几页
    private final int pageSize = 10; // 每页条数
    /**
     * Tells the success handler whether to append (true) or replace (false) the adapter's rows; it
     * is cleared after every response so a later refresh replaces.
     */
    private boolean isLoad = false; // 是否上拉加载更多

    private SmartRefreshLayout mInitiate_refreshLayout;
    /**
     * Read from the "findType" argument and sent unchanged as the list filter.
     */
    private int mFindType;//查找类型


    @Override
    public int getContentView() {
        return R.layout.fragment_initiated_activity;
    }


    @Override
    public void initData() {
        getMyActivityList();
    }

    @Override
    public void initListener() {
        // Opens the detail screen for the tapped row, looked up by adapter position at click time.
        mInitiatedActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                PostActivityDetailActivity.invoke(mInitiatedActivityAdapter.getData().get(i).getActivityId(),true);
            }
        });

        mInitiatedActivityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Captured here so the nested popup callbacks cancel the activity of the row that
                // was tapped.
                ActivitiesInvolvedBean.PageBreakListDTO activitiesInvolvedBean = mInitiatedActivityAdapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.applyNum:
                        CheckApplyActivity.invoke(activitiesInvolvedBean.getActivityId());
                        break;
                    case R.id.iv_more:
                        getContext();
                        // Anchors the menu to the tapped icon, opening to its left with an x
                        // offset of -12, no shadow background and a 1 ms animation.
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.atView = view;
                        popupInfo.hasShadowBg = Boolean.FALSE;
                        popupInfo.offsetX = -12;
                        popupInfo.animationDuration = 1;
                        popupInfo.popupPosition = PopupPosition.Left;
                        // The menu's success callback does not cancel directly; it first shows a
                        // centered confirmation popup, and only that popup's success callback
                        // sends the cancel request.
                        MenuAttachPopup menuAttachPopup = new MenuAttachPopup(mActivity,new CallBackListener() {
                            @Override
                            public void success() {
                                BaseActivity activity = mActivity;
                                PopupInfo hintPopupInfo = new PopupInfo();
                                // Tapping outside dismisses the confirmation without cancelling.
                                hintPopupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                                BasePopupView hintPopup = new CommonCenterHintPopup(mActivity, "确定取消该活动吗？", new CallBackListener() {
                                    @Override
                                    public void success() {
                                        cancelActivity(activitiesInvolvedBean.getActivityId());
                                    }
                                });
                                hintPopup.popupInfo = hintPopupInfo;
                                hintPopup.show();
                            }
                        });
                        menuAttachPopup.popupInfo = popupInfo;
                        menuAttachPopup.show();
                        break;
                }
            }
        });

        mInitiate_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page; isLoad stays false, so the response
                // replaces the list.
                page = 1;
                getMyActivityList();
            }
        });

        mInitiate_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request because getObservable reads page when the observable
                // is built; the failure handler undoes this.
                page++;
                isLoad = true;
                getMyActivityList();
            }
        });

    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // getArguments returns null unless newInstance (or another setArguments call) supplied a
        // bundle, so the fragment must be created that way.
        mFindType = arguments.getInt("findType");
        mInitiate_refreshLayout = view.findViewById(R.id.initiate_refreshLayout);
        RecyclerView initiate_recyclerview = view.findViewById(R.id.initiate_recyclerview);
        initiate_recyclerview.setAdapter(mInitiatedActivityAdapter = new InitiatedActivityAdapter());
    }

    /**
     * 我的活动列表
     */
    private void getMyActivityList() {
        // The provider reads page and mFindType at the moment the observable is built, so callers
        // set page and isLoad before calling this.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ActivitiesInvolvedBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ActivitiesInvolvedBean>> getObservable() {
                String activityList = RequestParamsUtil.getMyActivityList(mFindType, page, pageSize);
                RequestBody hashMapParam = BaseRequestParams.hashMapParam(activityList);
                return ApiUtils.getApiService().getMyActivityList(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<ActivitiesInvolvedBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ActivitiesInvolvedBean> result) {
                ActivitiesInvolvedBean customData = result.customData;
                if (null != customData) {
                    List<ActivitiesInvolvedBean.PageBreakListDTO> activityListBeans = customData.getPageBreakList();
                    if (!activityListBeans.isEmpty()) {
                        // A short page means there are no more rows. With pageSize 10, page 1
                        // returning 10 rows keeps load-more enabled, while page 2 returning 4
                        // appends those 4 and disables further load-more.
                        if (activityListBeans.size() < pageSize) {
                            mInitiate_refreshLayout.finishLoadMoreWithNoMoreData();  // 数据不够每页加载个数 不触发加载事件
                        } else {
                            mInitiate_refreshLayout.finishLoadMore();
                        }
                        mInitiate_refreshLayout.finishRefresh();  // 加载完成
                        if (isLoad) {  // 上拉加载 添加数据
                            mInitiatedActivityAdapter.addData(activityListBeans);
                            isLoad = false;
                        } else {
                            mInitiatedActivityAdapter.setList(activityListBeans);
                        }
                    } else {  // 列表为空
                        // An empty result on page 1 clears the list and shows the empty layout; on
                        // a later page the rows already shown are kept and load-more just
                        // finishes.
                        isLoad = false;
                        if (page == 1) {
                            mInitiatedActivityAdapter.setList(null);
                            mInitiatedActivityAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mInitiate_refreshLayout.finishRefresh();  // 加载完成
                        mInitiate_refreshLayout.finishLoadMore(); // 重置刷新状态
                    }
                } else {
                    // Missing customData is handled the same way as an empty page.
                    isLoad = false;
                    if (page == 1) {
                        mInitiatedActivityAdapter.setList(null);
                        mInitiatedActivityAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mInitiate_refreshLayout.finishRefresh();  // 加载完成
                    mInitiate_refreshLayout.finishLoadMore(); // 重置刷新状态
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String e) {
                // Only a load-more moved page forward, so only that case steps it back. For
                // example, page 3 failing returns to 2, and the next pull asks for page 3 again.
                if (isLoad) {
                    page--;
                }
                isLoad = false;
                // Both states are finished so neither spinner keeps running after an error.
                mInitiate_refreshLayout.finishRefresh();  // 加载完成
                mInitiate_refreshLayout.finishLoadMore(); // 重置刷新状态
            }
        });
    }

    /**
     * 取消活动
     */
    private void cancelActivity(String activityId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                String activityList = RequestParamsUtil.cancelActivity(activityId);
                RequestBody hashMapParam = BaseRequestParams.hashMapParam(activityList);
                return ApiUtils.getApiService().cancelActivity(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // Shows the server's message before reloading.
                ToastUtils.showShort(result.message);
                // Reloads through initData from the first page.
                page = 1;
                initData();
            }
        });
    }

    /**
     * 删除活动
     */
    private void deleteActivity(String activityId) {
        // Posts a body built from the activity id to the delete endpoint; on success it shows the
        // server message and reloads through initData.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                String activityList = RequestParamsUtil.cancelActivity(activityId);
                RequestBody hashMapParam = BaseRequestParams.hashMapParam(activityList);
                return ApiUtils.getApiService().deleteActivity(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                initData();
            }
        });
    }

    /**
     * Factory that stores findType in the arguments bundle, where initView reads it.
     */
    public static InitiatedActivityFragment newInstance(int findType) {

        InitiatedActivityFragment fragment = new InitiatedActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("findType", findType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
