/*
 * Shows a shop's own services in a paged, pull-to-refresh list and lets the user change each
 * service's status. The shop id comes from the fragment arguments. searchMineService posts it with
 * page and pageSize, then replaces or appends the adapter's rows depending on isLoad. The four row
 * buttons each open a confirmation popup; on confirm they either call operateMyService with a
 * status code or open the edit screen. A successful status change and each onResume reload from
 * page 1, so page and isLoad are state shared by the refresh listeners, the loader and its
 * callbacks.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.PublishServiceDetailActivity;
import com.raldavik.app.activity.ServicePostActivity;
import com.raldavik.app.adapter.AllServicesAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.AllServicesBean;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * <p>
 * 描述：所有服务
 */
public class AllServicesFragment extends BaseFragment {

    /**
     * Read from the "shopId" argument in initView and sent with every list query.
     */
    private String mShopId;
    private AllServicesAdapter mAllServicesAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the page to request; load-more raises it before the request, and a failed
     * or empty load-more lowers it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True only while a load-more request is pending; it tells onSuccess to append rather than
     * replace, and is cleared after use.
     */
    private boolean isLoad = false;

    /**
     * Stores shopId in the arguments bundle so initView can read it back, including after the
     * system recreates the fragment.
     */
    public static AllServicesFragment newInstance(String shopId) {
        AllServicesFragment allServicesFragment = new AllServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        allServicesFragment.setArguments(bundle);
        return allServicesFragment;
    }

    @Override
    public void initListener() {
        // Tapping a row opens its detail by service id; position indexes the adapter's current
        // data.
        mAllServicesAdapter.setOnItemClickListener((adapter, view, position) ->
                PublishServiceDetailActivity.invoke(mAllServicesAdapter.getData().get(position).getServiceId()));
        mAllServicesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's bean is captured here, so the popup callbacks act on the row that was
            // tapped even though confirmation comes later.
            AllServicesBean.PageBreakListBean pageBreakListBean = mAllServicesAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.up: {
                    //上架
                    PopupInfo popupInfo = new PopupInfo();
                    // Lets a tap outside the popup close it.
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定上架该服务？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Status code 2 lists the service; tag, title, content, specs and
                            // attachments are resent as they stand on the row.
                            operateMyService(2, pageBreakListBean.getServiceId(), pageBreakListBean.getTagId()
                                    , pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                        }
                    });
                    // The custom PopupInfo is assigned before show() so its outside-touch setting
                    // is in place when the popup opens.
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                    break;
                }
                case R.id.down: {
                    //下架
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定下架该服务？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Status code 1 takes the service off the shelf.
                            operateMyService(1, pageBreakListBean.getServiceId(), pageBreakListBean.getTagId()
                                    , pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                    break;
                }
                case R.id.edit: {
                    //编辑
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定编辑该服务？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Editing makes no request here; it opens the post screen with 0 and
                            // the row's bean, and onResume reloads the list when the fragment is
                            // shown again.
                            ServicePostActivity.invoke(mActivity, 0, pageBreakListBean);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                    break;
                }
                case R.id.delete: {
                    //删除
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    BasePopupView popupView = new CommonCenterHintPopup(mActivity, "是否确定删除该服务？", new CallBackListener() {
                        @Override
                        public void success() {
                            // Status code 3 deletes; operateMyService then re-queries the list
                            // from page 1.
                            operateMyService(3, pageBreakListBean.getServiceId(), pageBreakListBean.getTagId()
                                    , pageBreakListBean.getTitle(), pageBreakListBean.getContent(), pageBreakListBean.getSpecifications(), pageBreakListBean.getAnnexList());
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                    break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1 and clears isLoad so the result replaces the
            // list.
            page = 1;
            isLoad = false;
            searchMineService();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page first, so after pages 1 and 2 are shown the request
            // fetches page 3.
            page += 1;
            isLoad = true;
            searchMineService();
        });

    }

    /**
     * 店铺我的服务列表查询
     */
    private void searchMineService() {
        // The request body is built inside getObservable, so it uses the page and mShopId current
        // when the observable is created.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AllServicesBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AllServicesBean>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams
                        .hashMapParam(RequestParamsUtil.searchMineService(mShopId, page, pageSize));
                return ApiUtils.getApiService().searchMineService(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<AllServicesBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AllServicesBean> baseResult) {
                AllServicesBean allServicesBean = baseResult.customData;
                // The empty view is set on each success so that it appears whenever the list ends
                // up empty.
                mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                if (allServicesBean != null) {
                    List<AllServicesBean.PageBreakListBean> pageBreakListBeans = allServicesBean.getPageBreakList();
                    if (pageBreakListBeans != null && pageBreakListBeans.size() > 0) {
                        // A page shorter than pageSize, e.g. 7 rows with pageSize 10, ends load-more. A
                        // full page of 10 calls finishLoadMore().
                        if (pageBreakListBeans.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Both the refresh and load-more indicators are finished on each path,
                        // whichever gesture started the request.
                        mRefreshLayout.finishRefresh();
                        if (isLoad) {
                            mAllServicesAdapter.addData(pageBreakListBeans);
                            isLoad = false;
                        } else {
                            // A refresh or onResume load replaces all rows with the first page.
                            mAllServicesAdapter.setList(pageBreakListBeans);
                        }
                    } else {
                        // An empty first page clears the list. An empty later page means the
                        // previous page was the last, so page steps back, e.g. from 4 to 3, and
                        // load-more is closed.
                        if (page == 1) {
                            mAllServicesAdapter.setList(null);
                            mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            page--;
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        isLoad = false;
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    // With no body at all, only a first-page request clears the list; a later page
                    // keeps the rows already shown.
                    if (page == 1) {
                        mAllServicesAdapter.setList(null);
                        mAllServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Failure leaves the list unchanged and takes back the page of a failed load-more.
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
     * 服务状态修改
     *
     * @param type         操作状态 1、下架 2、上架 3、删除
     * @param serviceId    服务id
     * @param categoryTag1 标签
     * @param serviceName  服务名称
     * @param serviceDesc  服务描述
     * @param specs        规格
     */
    private void operateMyService(int type, String serviceId, int categoryTag1, String serviceName, String serviceDesc,
                                  List<SpecificationsBean> specs, List<UploadImgBean> annexList) {
        // Sends the status code with the service's tag, title, content, specs and attachments; the
        // last builder argument is passed as null.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams
                        .hashMapParam(RequestParamsUtil.operateMyService(type, serviceId, categoryTag1
                                , serviceName, serviceDesc, specs, annexList, null));
                return ApiUtils.getApiService().operateMyService(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                //刷新
                ToastUtils.showShort(baseResult.message);
                // Re-queries from page 1 so the changed status shows.
                page = 1;
                searchMineService();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Needs the "shopId" argument set by newInstance.
        mShopId = getArguments().getString("shopId");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView allService = view.findViewById(R.id.all_service_recyclerView);
        // The adapter and mRefreshLayout are created here, so initListener, which uses both, must
        // run after initView.
        mAllServicesAdapter = new AllServicesAdapter();
        allService.setAdapter(mAllServicesAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_all_services;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, for example after editing a service.
        page = 1;
        searchMineService();
    }
}
