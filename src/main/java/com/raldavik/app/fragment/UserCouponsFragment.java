/*
 * Lists coupons in a paged, pull-to-refresh list and either lets the user claim a coupon or picks
 * one of the user's own coupons and returns it to the calling activity. The arguments from
 * newInstance choose the shop, a query flag, whether the list shows the user's own coupons and
 * whether tapping one finishes the activity with a result. queryMyReceivedCoupon sends the request
 * for the current page, picks the endpoint from mIsMine and mQueryFlag, and replaces or appends
 * the adapter data depending on isLoad. Refresh resets page to 1, load-more increments it, and a
 * failed load-more undoes the increment.
 */
package com.raldavik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.UserCouponsAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MerchantCouponsBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * 个人中心 优惠券
 */

public class UserCouponsFragment extends BaseFragment {

    private UserCouponsAdapter mUserCouponsAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    private final int pageSize = 10;
    private boolean isLoad = false;
    private String mShopId;
    /**
     * Sent as a request parameter, and when the list is not the user's own it also picks the
     * endpoint: 2 selects the coupon package, any other value the nearby coupons.
     */
    private int mQueryFlag;
    private boolean mIsMine;
    /**
     * When true, tapping one of the user's own coupons returns it to the calling activity.
     */
    private boolean mMIsFinish;

    /**
     * The argument keys written here are the ones initView reads back.
     */
    public static UserCouponsFragment newInstance(String shopId, int queryFlag, boolean mIsMine, boolean mIsFinish) {
        UserCouponsFragment fragment = new UserCouponsFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putInt("queryFlag", queryFlag);
        args.putBoolean("isMine", mIsMine);
        args.putBoolean("mIsFinish", mIsFinish);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 查询优惠券
     */
    private void queryMyReceivedCoupon() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MerchantCouponsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MerchantCouponsBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyReceivedCoupon(mShopId, mQueryFlag, page, pageSize));
                // Endpoint choice: mIsMine true always uses queryMyReceivedCoupon; mIsMine false
                // with flag 2 uses queryCouponPackage, and with any other flag, e.g. 1, uses
                // queryNearbyCoupon.
                if (mQueryFlag == 2) {
                    return mIsMine ? ApiUtils.getApiService().queryMyReceivedCoupon(requestBody) : ApiUtils.getApiService().queryCouponPackage(requestBody);
                } else {
                    return mIsMine ? ApiUtils.getApiService().queryMyReceivedCoupon(requestBody) : ApiUtils.getApiService().queryNearbyCoupon(requestBody);
                }
            }
        }, new RequestUtil.OnSuccessListener<MerchantCouponsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MerchantCouponsBean> result) {
                MerchantCouponsBean customData = result.customData;
                // The empty view is set first, so an adapter left with no items shows
                // layout_empty_view.
                mUserCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    List<MerchantCouponsBean.PageBreakListBean> pageBreakListChildBeans = customData.getPageBreakList();
                    if (pageBreakListChildBeans != null && !pageBreakListChildBeans.isEmpty()) {
                        // With pageSize 10, a page of fewer than 10 coupons disables further
                        // load-more; a full page of 10 allows another request.
                        if (pageBreakListChildBeans.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more appends to the coupons already shown; refresh and the first
                        // load replace them.
                        if (isLoad) {
                            mUserCouponsAdapter.addData(pageBreakListChildBeans);
                            isLoad = false;
                        } else {
                            mUserCouponsAdapter.setList(pageBreakListChildBeans);
                        }
                    } else {
                        // An empty result clears the list only on the first page; coupons from
                        // earlier pages stay when a later page comes back empty.
                        if (page == 1) {
                            mUserCouponsAdapter.setList(null);
                            mUserCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        mUserCouponsAdapter.setList(null);
                        mUserCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String message) {
                // Failures stop the refresh and load-more animations, and a failed load-more
                // restores the previous page number.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_user_coupons;
    }

    @Override
    public void initView() {
        // Expects the arguments set by newInstance; all four values are read once here, before the
        // adapter is created.
        mShopId = getArguments().getString("shopId");
        mQueryFlag = getArguments().getInt("queryFlag");
        mIsMine = getArguments().getBoolean("isMine");
        mMIsFinish = getArguments().getBoolean("mIsFinish");
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter receives mIsMine, the same flag that decides what a tap on an item does.
        mUserCouponsAdapter = new UserCouponsAdapter(mIsMine);
        recyclerView.setAdapter(mUserCouponsAdapter);
    }

    @Override
    public void initData() {
        queryMyReceivedCoupon();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                isLoad = false;
                queryMyReceivedCoupon();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                isLoad = true;
                queryMyReceivedCoupon();
            }
        });
        mUserCouponsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped coupon is read up front so the claim request built later can use its
                // main id.
                MerchantCouponsBean.PageBreakListBean pageBreakListBean = mUserCouponsAdapter.getData().get(position);
                // For coupons that are not the user's own, a tap asks for confirmation, and the
                // claim request runs only after the user confirms.
                if (!mIsMine) {
                    //领取优惠券
                    PopupInfo popupSetting = new PopupInfo();
                    popupSetting.autoDismiss = true;
                    CommonCenterHintPopup hintPopup = new CommonCenterHintPopup(mActivity, "是否领取该优惠券？", new CallBackListener() {
                                @Override
                                public void success() {
                                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                                        @Override
                                        public Observable<? extends BaseResult<?>> getObservable() {
                                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.receiveCoupon(pageBreakListBean.getCouponMainId()));
                                            return ApiUtils.getApiService().receiveCoupon(requestBody);
                                        }
                                    }, new RequestUtil.OnSuccessListener<Object>() {
                                        @Override
                                        public void onSuccess(BaseResult<? extends Object> result) {
                                            // On success the server's message is shown as a short
                                            // toast.
                                            ToastUtils.showShort(result.message);
                                        }
                                    });
                                }
                            });
                    hintPopup.popupInfo = popupSetting;
                    hintPopup.show();
                } else {
                    // For the user's own coupons, a tap does something only when mIsFinish is set:
                    // it returns the coupon's receive id with RESULT_OK and closes the activity.
                    if (mMIsFinish) {
                        Intent intent = new Intent();
                        intent.putExtra("couponReceiveId", pageBreakListBean.getCouponReceiveId());
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }
            }
        });
        // A click on a child view of an item opens the homepage of the shop that issued that
        // coupon.
        mUserCouponsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //进入店铺主页
                StoreHomepageActivity.invoke(null, mUserCouponsAdapter.getData().get(position).getShopId());
            }
        });
    }
}
