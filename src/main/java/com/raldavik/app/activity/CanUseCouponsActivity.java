/*
 * Lists coupons page by page: either the user's received coupons or nearby ones, chosen by the
 * isMine extra at launch. Pull-to-refresh resets to page 1 and replaces the list, and load-more
 * moves to the next page and appends. Both go through queryMyReceivedCoupon, which reads the
 * shared page and isLoad fields to decide what to request and how to apply the reply. Tapping a
 * nearby coupon asks for confirmation and then claims it. Tapping one of the user's own coupons,
 * when isFinish was set, returns its receive id to the caller and closes the screen.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.R;
import com.raldavik.app.adapter.UserCouponsAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MerchantCouponsBean;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CanUseCouponsActivity extends BaseActivity implements View.OnClickListener {
    private UserCouponsAdapter mUserCouponsAdapter;
    /**
     * Page numbers start at 1. Each reply is handled according to the page and isLoad values that
     * are current when it arrives.
     */
    private int page = 1;
    private final int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set to true only by load-more, so a reply is appended to the list instead of replacing it.
     * It is reset after an append, or after a failed load.
     */
    private boolean isLoad = false;
    private String mShopId, mOrderPrice;
    private boolean mIsMine, mMIsFinish;
    private int mQueryFlag;

    /**
     * @param shopId      门店id
     * @param queryFlag   查询可用券标志
     * @param isMine      是否查询我的优惠券
     * @param isFinish    选中优惠券后是否回传并关闭页面
     * @param requestCode 请求码
     * @param orderPrice  订单金额
     */

    public static void invoke(final Activity activity, final String shopId, int queryFlag, boolean isMine, boolean isFinish,int requestCode, String orderPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putInt("queryFlag", queryFlag);
        bundle.putBoolean("isMine", isMine);
        bundle.putBoolean("isFinish", isFinish);
        bundle.putString("orderPrice", orderPrice);
        ActivityUtils.startActivityForResult(bundle, activity, CanUseCouponsActivity.class,requestCode);
    }

    @Override
    public void initData() {

        queryMyReceivedCoupon();

    }

    private void queryMyReceivedCoupon() {
        //查询我领取的或附近的优惠券
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MerchantCouponsBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MerchantCouponsBean>> getObservable() {

                final okhttp3.RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyReceivedCoupon1(mShopId, mQueryFlag, mOrderPrice, page, pageSize));
                // Both endpoints get the same parameters; mIsMine selects received coupons or
                // nearby coupons.
                return mIsMine ? ApiUtils.getApiService().queryMyReceivedCoupon(requestParams) : ApiUtils.getApiService().queryNearbyCoupon(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<MerchantCouponsBean>() {

            @Override
            public void onSuccess(BaseResult<? extends MerchantCouponsBean> result) {
                final MerchantCouponsBean customData = result.customData;
                // The empty layout is attached before any branch runs, so an adapter left with no
                // rows shows it.
                mUserCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    final List<MerchantCouponsBean.PageBreakListBean> pageBreakList = customData.getPageBreakList();
                    //当前状态是空的
                    if (pageBreakList == null || pageBreakList.isEmpty()) {
                        if (page == 1) {
                            mUserCouponsAdapter.setList(null);
                            mUserCouponsAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    } else {
                        // A page shorter than pageSize is treated as the last one. For example, 7
                        // rows turn load-more off, while exactly 10 rows leave it on, and the next
                        // request may then return an empty page.
                        if (pageBreakList.size() < pageSize) {
                            //没有更多数据
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                        // A load-more reply is appended and the flag cleared; a first-page or
                        // refresh reply replaces the whole list.
                        if (isLoad) {
                            mUserCouponsAdapter.addData(pageBreakList);
                            isLoad = false;
                        } else {
                            mUserCouponsAdapter.setList(pageBreakList);
                        }
                    }
                } else {
                    // A reply with no custom data is handled the same way as an empty page.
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
            public void onFailure(String s) {
                // On failure the list is left as it was; a failed load-more restores the page number.
                if (isLoad) {
                    // The page number is rolled back so the next load-more asks for the same page
                    // again. For example, a failed load of page 3 leaves page at 2, and the retry
                    // requests 3.
                    page -= 1;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        // If the extra is absent, the query flag defaults to 0; the other string extras are then
        // null.
        mQueryFlag = getIntent().getIntExtra("queryFlag", 0);
        mIsMine = getIntent().getBooleanExtra("isMine", false);
        mMIsFinish = getIntent().getBooleanExtra("isFinish", false);
        mOrderPrice = getIntent().getStringExtra("orderPrice");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives mIsMine, the same flag that selects the endpoint, so the rows are
        // drawn for that list type.
        recyclerView.setAdapter(mUserCouponsAdapter=new UserCouponsAdapter(mIsMine));
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isLoad makes the reply replace the list, even if an earlier load-more
                // left the flag set.
                page = 1;
                isLoad = false;
                queryMyReceivedCoupon();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                isLoad = true;
                queryMyReceivedCoupon();
            }
        });
        mUserCouponsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped bean is captured here, so the confirmation callback claims the coupon
                // that was tapped.
                final MerchantCouponsBean.PageBreakListBean pageBreakListBean = mUserCouponsAdapter.getData().get(position);
                if (!mIsMine) {
                    //领取优惠券
                    final PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                    // The claim request is sent only from the popup's success callback. Afterwards
                    // only the server message is shown, and the list is not reloaded.
                    final BasePopupView popupView = new CommonCenterHintPopup(mActivity,"是否领取该优惠券？",new CallBackListener() {
                        @Override
                        public void success() {

                            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                                @Override
                                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                                    final okhttp3.RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.receiveCoupon(pageBreakListBean.getCouponMainId()));
                                    return ApiUtils.getApiService().receiveCoupon(requestParams);
                                }
                            }, new RequestUtil.OnSuccessListener<Object>() {
                                @Override
                                public void onSuccess(BaseResult<?> result) {
                                    ToastUtils.showShort(result.message);
                                }
                            });

                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }else {
                    // If isFinish was false, tapping one of the user's own coupons does nothing.
                    if (mMIsFinish) {
                        //回传选中的优惠券
                        final Intent intent = new Intent();
                        // The caller reads "couponReceiveId" from the result delivered under the
                        // request code it passed to invoke.
                        intent.putExtra("couponReceiveId",pageBreakListBean.getCouponReceiveId());
                        mActivity.setResult(RESULT_OK,intent);
                        mActivity.finish();
                    }

                }
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_can_use_coupons;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
