/*
 * Runs the logged-in merchant's shop dashboard. The header shows the shop icon, name, first
 * opening-hours entry, status labels and a pending-refund count, with a single ad banner and a
 * paged list of shop comments below it. initData starts the first comment page and the ad request
 * once. onResume fetches the shop info again on every resume, and that request's success then
 * starts the refund-count request. mShopInfoBean is shared with onClick, so the entries that need
 * a shop id do nothing until a shop-info response has arrived. Most clicks open other merchant
 * screens; the maintain entry first fetches data and navigates only in its callback.
 */
package com.raldavik.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MallCommentAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.AdInfoBean;
import com.raldavik.app.model.MallDetailBean;
import com.raldavik.app.model.RefundingOrderNumBean;
import com.raldavik.app.model.ShopCommentariesBean;
import com.raldavik.app.model.ShopEchoBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.util.AdIntentUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.Observable;

public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private RoundedImageView mAvatar;
    private TextView mName;
    private TextView mStatus, mRefundNum;
    private TextView mAttestStatus;
    /**
     * Set by getShopInfo on each success and null before the first one; the manage, coupons,
     * refund and name clicks check it before using its ids.
     */
    private ShopInfoBean mShopInfoBean;
    private RoundedImageView mIv_ad;
    /**
     * Holds only the first ad from the ad response; while null, tapping the banner does nothing.
     */
    private AdInfoBean.AdInfoListDTO mAdInfoListDTO;

    @Override
    public void initData() {
        // page starts at 1 and isLoad at false, so this first call fetches page 1 and replaces the
        // adapter contents.
        loadComment();
        loadAd();
    }

    /**
     * Requests ad info and shows only the first entry of the returned list in the banner view.
     */
    private void loadAd() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AdInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AdInfoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getAdInfo());
                return ApiUtils.getApiService().getAdInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<AdInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AdInfoBean> result) {
                AdInfoBean customData = result.customData;
                if (customData != null) {
                    List<AdInfoBean.AdInfoListDTO> infoList = customData.getAdInfoList();
                    if (!infoList.isEmpty()) {
                        mAdInfoListDTO = infoList.get(0);
                        // SIZE_ORIGINAL makes Glide load the image at its source dimensions
                        // instead of the view's size; the same placeholder is shown while loading
                        // and on error.
                        Glide.with(mActivity).load(mAdInfoListDTO.getAdUrl()).placeholder(R.drawable.ic_placeholder)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.ic_placeholder)
                                .into(mIv_ad);
                    }
                }
            }
        });

    }

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLl_comment;
    private MallCommentAdapter mMallCommentAdapter;
    /**
     * One-based page index; load-more increments it before each request, so the second page is
     * requested with page 2.
     */
    private int page = 1;
    /**
     * Sent as the page size and also used to detect the last page: any response shorter than this
     * ends paging.
     */
    private final int pageSize = 10;
    /**
     * True only between a load-more trigger and its response, so that response is appended rather
     * than replacing the list.
     */
    private boolean isLoad = false;

    @Override
    public void initListener() {
        // Uses mRefreshLayout, which initView assigns, so initView must have run before this
        // listener is set.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before loadComment, because getObservable reads the field
                // when it builds the request body.
                page++;
                isLoad = true;
                loadComment();
            }
        });
    }

    /**
     * Fetches one page of comments for the logged-in shop using the current page and pageSize,
     * then updates both the adapter and the paging state of the refresh layout.
     */
    private void loadComment() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopCommentariesBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopCommentariesBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopCommentaries(LoginInfoUtil.getShopId(), page, pageSize));
                return ApiUtils.getApiService().getShopCommentaries(body);
            }
        }, new RequestUtil.OnSuccessListener<ShopCommentariesBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShopCommentariesBean> result) {
                ShopCommentariesBean customData = result.customData;
                if (customData != null) {
                    List<MallDetailBean.CommentariesDTO> pageBreakList = customData.getPageBreakList();
                    if (!pageBreakList.isEmpty()) {
                        mLl_comment.setVisibility(View.VISIBLE);
                        // A short page is the last one: for example, 7 comments with a page size
                        // of 10 turns load-more off. A full page of 10 only ends the loading
                        // indicator, so the next swipe can fetch another page.
                        if (pageBreakList.size() < pageSize) {
                            // 返回数量不足一页
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // The flag is cleared after appending, so a later call that is not a
                        // load-more replaces the list again.
                        if (isLoad) {
                            mMallCommentAdapter.addData(pageBreakList);
                            isLoad = false;
                        } else {
                            mMallCommentAdapter.setList(pageBreakList);
                        }
                    } else {
                        // An empty page stops the indicator and turns off further loading. The
                        // comment section is hidden only when page 1 is empty, so comments already
                        // shown stay visible when a later page comes back empty.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(false);
                        if (page == 1)
                            mLl_comment.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Every navigation entry, the banner and the shop name share this activity as their click
        // listener.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.service_appointment).setOnClickListener(this);
        findViewById(R.id.product_reservation).setOnClickListener(this);
        findViewById(R.id.order_management).setOnClickListener(this);
        findViewById(R.id.service_goods).setOnClickListener(this);
        findViewById(R.id.shop_info).setOnClickListener(this);
        findViewById(R.id.maintain).setOnClickListener(this);
        findViewById(R.id.manage).setOnClickListener(this);
        findViewById(R.id.coupons).setOnClickListener(this);

        findViewById(R.id.llRefund).setOnClickListener(this);

        mIv_ad = findViewById(R.id.iv_ad);
        mIv_ad.setOnClickListener(this);

        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mName.setOnClickListener(this);
        mStatus = findViewById(R.id.status);
        mAttestStatus = findViewById(R.id.attestStatus);
        mTitle = findViewById(R.id.title);
        mRefundNum = findViewById(R.id.refundNum);

        mLl_comment = findViewById(R.id.ll_comment);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off; only the load-more gesture at the bottom is used.
        mRefreshLayout.setEnableRefresh(false);
        RecyclerView assess_recyclerview = findViewById(R.id.assess_recyclerview);
        mMallCommentAdapter = new MallCommentAdapter();
        assess_recyclerview.setAdapter(mMallCommentAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.service_appointment://服务预约
                ActivityUtils.startActivity(MerchantReserveActivity.class);
                break;
            case R.id.product_reservation://商品预定
                // The same order screen opens for both product reservation and order management;
                // the boolean passed to invoke is the only difference between the two entries.
                MerchantOrderActivity.invoke(true);
                break;
            case R.id.order_management://订单管理
                MerchantOrderActivity.invoke(false);
                break;
            case R.id.service_goods://商品/服务管理
                ActivityUtils.startActivity(ReleaseManagementActivity.class);
                break;
            case R.id.shop_info://店铺信息
                ActivityUtils.startActivity(ShopInfoActivity.class);
                break;
            case R.id.maintain://店铺维护
                // Navigation for shop maintenance happens inside queryShopEcho's success callback,
                // after its data has loaded.
                queryShopEcho();
                break;
            case R.id.manage://功能管理
                // This entry and the next three need ids from the shop info, so they are silent
                // no-ops until getShopInfo has succeeded.
                if (mShopInfoBean != null)
                    FunctionManageActivity.invoke(mShopInfoBean.getShopId());
                break;
            case R.id.coupons://优惠券
                if (mShopInfoBean != null)
                    CouponsManageActivity.invoke(mShopInfoBean.getShopId());
                break;
            case R.id.llRefund://退款中心
                if (mShopInfoBean != null)
                    RefundCenterActivity.invoke(1, mShopInfoBean.getShopId());
                break;
            case R.id.name://店铺
                if (mShopInfoBean != null)
                    StoreHomepageActivity.invoke(mShopInfoBean.getUserId(), mShopInfoBean.getShopId());
                break;
            case R.id.iv_ad://广告
                if (mAdInfoListDTO != null) {
                    AdIntentUtil.toRedirect(mAdInfoListDTO.getInvokeUrl());
                }
                break;
        }
    }

    /**
     * Fetches the echo data for the logged-in uid and opens ShopAttestActivity with it; a null
     * payload opens nothing.
     */
    private void queryShopEcho() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopEchoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopEchoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.queryShopEcho(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().queryShopEcho(body);
            }
        }, new RequestUtil.OnSuccessListener<ShopEchoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShopEchoBean> result) {
                ShopEchoBean customData = result.customData;
                if (customData != null) {
                    ShopAttestActivity.invoke(customData);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shop info on every resume, so the header and refund count are refreshed
        // after returning from another screen.
        getShopInfo();
    }

    private void getShopInfo() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopInfoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfo(LoginInfoUtil.getUid(), 1));
                return ApiUtils.getApiService().getShopInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<ShopInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShopInfoBean> result) {
                // Assigned even when the payload is null, so a null response clears the previous
                // bean and turns the shop-id entries off again.
                mShopInfoBean = result.customData;
                if (mShopInfoBean != null) {
                    Glide.with(mActivity).load(mShopInfoBean.getShopIconPath())
                            .placeholder(R.drawable.ic_avatar)
                            .error(R.drawable.ic_avatar)
                            .into(mAvatar);
                    mName.setText(mShopInfoBean.getShopName());
                    // Only the first work-time entry is shown; an empty list leaves the status
                    // text as it was.
                    if (!mShopInfoBean.getWorkTimeList().isEmpty())
                        mStatus.setText("营业时间 " + mShopInfoBean.getWorkTimeList().get(0).getWorkTime());
                    // Statuses 0 and 1 both give the certified label and differ only in the title.
                    // Status 3 resets the title to the plain shop label. Any code other than 0 to
                    // 4 leaves both texts unchanged.
                    switch (mShopInfoBean.getStatus()) {
                        case 0://店铺已创建并休息中
                            mAttestStatus.setText("已认证");
                            mTitle.setText("店铺（休息中）");
                            break;
                        case 1://店铺通过审核并营业中
                            mAttestStatus.setText("已认证");
                            mTitle.setText("店铺（营业中）");
                            break;
                        case 2://店铺审核中
                            mAttestStatus.setText("审核中");
                            mTitle.setText("店铺（审核中）");
                            break;
                        case 3://店铺审核失败
                            mAttestStatus.setText("认证失败");
                            mTitle.setText("店铺");
                            break;
                        case 4://店铺信息修改中
                            mAttestStatus.setText("更新中");
                            mTitle.setText("店铺（更新中）");
                            break;
                    }
                    // Chained here because the refund request needs the shop id from this
                    // response; it therefore also runs on every resume.
                    findRefundingOrderNum(mShopInfoBean.getShopId());
                }
            }
        });
    }

    /**
     * Takes the shop id from the shop-info response that has just arrived instead of reading the
     * field.
     */
    private void findRefundingOrderNum(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RefundingOrderNumBean>() {
            @Override
            public Observable<? extends BaseResult<? extends RefundingOrderNumBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.findRefundingOrderNum(1, shopId));
                return ApiUtils.getApiService().findRefundingOrderNum(body);
            }
        }, new RequestUtil.OnSuccessListener<RefundingOrderNumBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RefundingOrderNumBean> result) {
                RefundingOrderNumBean customData = result.customData;
                if (customData != null) {
                    // Builds the prompt around the count; a count of 3, for example, gives
                    // 您有3个待处理订单.
                    mRefundNum.setText(new StringBuilder().append("您有").append(customData.getRefundingOrderNum()).append("个待处理订单").toString());
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_shop;
    }
}
