/*
 * Lists the applications to one activity for a given status, paged from getMyActivityApplyList
 * into a CheckApplyAdapter, and lets the user approve or reject each one. Pull-to-refresh restarts
 * at page 1 and replaces the list, while load-more increments page and sets isLoad so the next
 * response is appended. The agree and reject buttons first show a confirmation popup. Confirming
 * sends activityApplyVerify with 1 or 2, and a successful reply shows the server message and
 * reloads from page 1. The request builder reads page, isLoad, mActivityId and mStatus when each
 * request is made.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.CheckApplyAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.CheckApplyBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 审核申请
 */

public class CheckApplyFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private CheckApplyAdapter mCheckApplyAdapter;
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Activity whose applications are listed; read from the "activityId" argument.
     */
    private String mActivityId;
    /**
     * Status filter sent with every list request; read from the "status" argument.
     */
    private int mStatus;
    private boolean isLoad = false;

    /**
     * Stores the activity id and status in the arguments under the keys that initView reads back.
     */
    public static CheckApplyFragment newInstance(String id, int status) {

        CheckApplyFragment checkApplyFragment = new CheckApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", id);
        bundle.putInt("status", status);
        checkApplyFragment.setArguments(bundle);

        return checkApplyFragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_check_apply;
    }


    @Override
    public void initView() {
        mActivityId = getArguments().getString("activityId");
        mStatus = getArguments().getInt("status");

        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        mCheckApplyAdapter = new CheckApplyAdapter();
        recyclerView.setAdapter(mCheckApplyAdapter);

    }

    @Override
    public void initData() {
        getMyActivityApplyList();
    }


    @Override
    public void initListener() {

        mCheckApplyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        mCheckApplyAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row supplies the applicant's user id and the activity id for the
                // verify call.
                CheckApplyBean.ActivityApplyVoListDTO activityApplyVoListDTO = mCheckApplyAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.agree:// 同意
                        BaseActivity activity = mActivity;
                        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                        // Lets the user dismiss the confirmation popup by touching outside it.
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView basePopupView = new CommonCenterHintPopup(mActivity, "确定同意该活动吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                // The agree path sends verify code 1 from the popup's success
                                // callback.
                                operateActivity(activityApplyVoListDTO.getUserId(), activityApplyVoListDTO.getActivityId(), 1);
                            }
                        });
                        basePopupView.popupInfo = popupInfo;
                        basePopupView.show();
                        break;

                    case R.id.reject://拒绝
                        BaseActivity activity2 = mActivity;
                        com.lxj.xpopup.core.PopupInfo popupInfo2 = new com.lxj.xpopup.core.PopupInfo();
                        popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView basePopupView2 = new CommonCenterHintPopup(mActivity, "确定拒绝该活动吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                // The reject path sends verify code 2 from the popup's success
                                // callback.
                                operateActivity(activityApplyVoListDTO.getUserId(), activityApplyVoListDTO.getActivityId(), 2);
                            }
                        });
                        basePopupView2.popupInfo = popupInfo2;
                        basePopupView2.show();
                        break;
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoad = false;
                getMyActivityApplyList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and isLoad makes the response append.
                // isLoad is cleared once a non-empty page has been added, or by a refresh.
                page++;
                isLoad = true;
                getMyActivityApplyList();
            }
        });
    }


    /**
     * 审核
     */
    private void operateActivity(String userId, String activityId, int verify) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        // Sends the applicant, the activity and the verify code (1 agree, 2
                        // reject) as one request body.
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.activityApplyVerify(userId, activityId, verify));
                        return ApiUtils.getApiService().activityApplyVerify(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        // Shows whatever message the server returned with the result.
                        ToastUtils.showShort(result.message);
                        // Reloads from the first page with isLoad false, so the response
                        // replaces the adapter contents.
                        page = 1;
                        isLoad = false;
                        // initData issues the same list request as the first load, now with page
                        // 1.
                        initData();
                    }
                });
    }


    /**
     * 审核申请列表
     */
    private void getMyActivityApplyList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CheckApplyBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CheckApplyBean>> getObservable() {
                        // The body is built inside getObservable, so it uses the page value
                        // current when the provider is invoked, such as page 3 after two
                        // load-mores.
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getMyActivityApplyList(mActivityId, mStatus, page, pageSize));
                        return ApiUtils.getApiService().getMyActivityApplyList(requestParamBody);
                    }
                },
                new RequestUtil.OnSuccessListener<CheckApplyBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CheckApplyBean> result) {
                        CheckApplyBean customData = result.customData;
                        if (customData != null) {
                            List<CheckApplyBean.ActivityApplyVoListDTO> activityApplyVoList = customData.getActivityApplyVoList();
                            if (activityApplyVoList != null && !activityApplyVoList.isEmpty()) {
                                // A short page, such as 4 rows when pageSize is 10, takes finishLoadMoreWithNoMoreData(). A
                                // full page takes finishLoadMore(), and the following load is then allowed.
                                if (activityApplyVoList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // When onLoadMore set isLoad, this page is appended below the
                                // existing rows; otherwise it replaces them. Clearing the flag
                                // here means a later reply not started by load-more replaces the
                                // list.
                                if (isLoad) {
                                    mCheckApplyAdapter.addData(activityApplyVoList);
                                    isLoad = false;
                                } else {
                                    mCheckApplyAdapter.setList(activityApplyVoList);
                                }
                            } else {
                                // An empty reply wipes the list and shows the empty view only on
                                // page 1; on later pages the rows already loaded stay.
                                if (page == 1) {
                                    mCheckApplyAdapter.setList(null);
                                    mCheckApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // Missing custom data takes the same path as an empty list.
                            if (page == 1) {
                                mCheckApplyAdapter.setList(null);
                                mCheckApplyAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String message) {
                        // Failure calls finishRefresh() and finishLoadMore() on every page without touching page or isLoad.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }


}
