/*
 * Lists a shop's coupon packages in pages, filtered by a query flag, and lets the user activate a
 * coupon, end its distribution, or delete it after a confirmation popup. queryCouponPackage sends
 * the shop id, query flag, page and pageSize. Its success handler replaces or appends rows based
 * on isLoad and settles the refresh layout. Each operation calls operCouponPackage with a numeric
 * flag, and on success the list reloads from page one. Activating also posts a SwitchTabEvent over
 * EventBus, and registered instances with query flag 2 reload their own lists. The subscription
 * lasts from initView until onDestroy.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MerchantCouponsAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SwitchTabEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MerchantCouponsBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家优惠券
 */
public class MerchantCouponsFragment extends BaseFragment {
    /**
     * Built in initView with the empty layout already set, so an empty view shows before the first
     * response arrives.
     */
    private MerchantCouponsAdapter mMerchantCouponsAdapter;

    /**
     * One-based page sent with each query. Refresh, operations and the tab event reset it to 1,
     * load-more advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    private final int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True only while a load-more request is outstanding; it makes the success handler append
     * rather than replace.
     */
    private boolean isLoad = false;
    /**
     * Read from the arguments bundle and sent as the query filter; it also decides whether this
     * instance reacts to SwitchTabEvent.
     */
    private int mQueryFlag;
    private String mShopId;

    /**
     * Stores queryFlag and shopId where initView reads them; without this bundle getArguments
     * returns null and initView cannot read them.
     */
    public static MerchantCouponsFragment newInstance(int queryFlag, String shopId) {

        Bundle args = new Bundle();
        args.putInt("queryFlag", queryFlag);
        args.putString("shopId", shopId);
        MerchantCouponsFragment fragment = new MerchantCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_merchant_coupons;
    }

    @Override
    public void initData() {
        queryCouponPackage();
    }

    @Override
    public void initListener() {
        // Refresh restarts at page 1 and replaces the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryCouponPackage();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request because getObservable reads page when the
                // observable is built.
                page++;
                isLoad = true;
                queryCouponPackage();
            }
        });
        mMerchantCouponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Captured at click time so the popup's callback acts on the tapped coupon.
                MerchantCouponsBean.PageBreakListBean pageBreakListBean = mMerchantCouponsAdapter.getData().get(i);
                switch (view.getId()) {
                    // Each case shows a centered confirmation that closes on an outside tap, and
                    // only its success callback sends the operation. The flags are 1 for activate
                    // here, 4 for ending distribution and 3 for delete below.
                    case R.id.tv_coupons_start: {
                        BaseActivity activity = mActivity;
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView hintPopup = new CommonCenterHintPopup(mActivity, "确认激活该优惠券吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                operCouponPackage(1, pageBreakListBean.getCouponMainId(), pageBreakListBean.getCouponType());
                            }
                        });
                        hintPopup.popupInfo = popupInfo;
                        hintPopup.show();
                        break;
                    }
                    case R.id.tv_coupons_end: {
                        BaseActivity activity = mActivity;
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView hintPopup = new CommonCenterHintPopup(mActivity, "确认结束发放该优惠券吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                operCouponPackage(4, pageBreakListBean.getCouponMainId(), pageBreakListBean.getCouponType());
                            }
                        });
                        hintPopup.popupInfo = popupInfo;
                        hintPopup.show();
                        break;
                    }
                    case R.id.tv_coupons_delete: {
                        BaseActivity activity = mActivity;
                        PopupInfo popupInfo = new PopupInfo();
                        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                        BasePopupView hintPopup = new CommonCenterHintPopup(mActivity, "确认删除该优惠券吗？", new CallBackListener() {
                            @Override
                            public void success() {
                                operCouponPackage(3, pageBreakListBean.getCouponMainId(), pageBreakListBean.getCouponType());
                            }
                        });
                        hintPopup.popupInfo = popupInfo;
                        hintPopup.show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Registered here and released in onDestroy, so switchTabEvent can be delivered from the
        // moment the view is built until destruction.
        EventBusUtils.register(this);
        Bundle arguments = getArguments();
        mQueryFlag = arguments.getInt("queryFlag");
        mShopId = arguments.getString("shopId");
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mMerchantCouponsAdapter = new MerchantCouponsAdapter());
        mMerchantCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
    }


    /**
     * 查询赠券活动
     */
    private void queryCouponPackage() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MerchantCouponsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MerchantCouponsBean>> getObservable() {
                String activityList = RequestParamsUtil.queryCouponPackage(mShopId, mQueryFlag, page, pageSize);
                RequestBody hashMapParam = BaseRequestParams.hashMapParam(activityList);
                return ApiUtils.getApiService().queryCouponPackage(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<MerchantCouponsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MerchantCouponsBean> result) {
                MerchantCouponsBean customData = result.customData;
                if (null != customData) {
                    List<MerchantCouponsBean.PageBreakListBean> pageBreakListBeans = customData.getPageBreakList();
                    // A null list takes the same path as an empty one.
                    if (null != pageBreakListBeans && !pageBreakListBeans.isEmpty()) {
                        // With pageSize 10, a page of 10 keeps load-more enabled, while a page of
                        // 7 marks the end so no further load-more fires.
                        if (pageBreakListBeans.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();  // 数据不够每页加载个数 不触发加载事件
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();  // 加载完成
                        if (isLoad) {  // 上拉加载 添加数据
                            mMerchantCouponsAdapter.addData(pageBreakListBeans);
                            isLoad = false;
                        } else {
                            mMerchantCouponsAdapter.setList(pageBreakListBeans);
                        }
                    } else {  // 列表为空
                        // An empty first page clears the list and shows the empty layout; an empty
                        // later page keeps the existing rows.
                        isLoad = false;
                        if (page == 1) {
                            mMerchantCouponsAdapter.setList(null);
                            mMerchantCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();  // 加载完成
                        mRefreshLayout.finishLoadMore(); // 重置刷新状态
                    }
                } else {
                    // Missing customData takes the same path as an empty page.
                    isLoad = false;
                    if (page == 1) {
                        mMerchantCouponsAdapter.setList(null);
                        mMerchantCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();  // 加载完成
                    mRefreshLayout.finishLoadMore(); // 重置刷新状态
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String e) {
                // The page > 1 guard keeps page from dropping below 1. For example, a failed load
                // of page 2 returns page to 1, so the next pull asks for page 2 again.
                if (isLoad && page > 1) {
                    page--;
                }
                isLoad = false;
                // Both spinners are stopped so the layout accepts new gestures after an error.
                mRefreshLayout.finishRefresh();  // 加载完成
                mRefreshLayout.finishLoadMore(); // 重置刷新状态
            }
        });
    }

    /**
     * 激活,停止发放,删除
     */
    private void operCouponPackage(int invokeFlag, String couponMainId, int couponType) {
        // invokeFlag picks the operation. The coupon's id and type plus this fragment's shop id go
        // into the body, and every other parameter is sent as null.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                String activityList = RequestParamsUtil.operCouponPackage(invokeFlag, couponMainId, couponType, mShopId, null, null, null, null, null, null, null, null, null, null, null);
                RequestBody hashMapParam = BaseRequestParams.hashMapParam(activityList);
                return ApiUtils.getApiService().operCouponPackage(hashMapParam);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                // Reloads this list from the first page so the changed coupon shows its new state
                // or drops out of the filtered list.
                page = 1;
                queryCouponPackage();
                // Only activation notifies other lists. SwitchTabEvent carries no data, so
                // receivers just reload.
                if (invokeFlag == 1) {
                    EventBus.getDefault().post(new SwitchTabEvent());
                }
            }
        });
    }

    /**
     * Pairs with the register call in initView so EventBus holds no reference to this fragment
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread regardless of the posting thread. Only an
     * instance created with queryFlag 2 reloads, restarting at page 1 with isLoad left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTabEvent(SwitchTabEvent event) {
        if (mQueryFlag==2){
            page = 1;
            queryCouponPackage();
        }
    }

}
