/*
 * Shows one service reservation, fetched by id from the server, and lets either the merchant or
 * the customer act on it, depending on a flag passed at launch. invoke packs the id and flag into
 * a Bundle, and initView reads them back and binds the views. initData requests the detail, stores
 * it in mCustomData and fills the views; every click action except back depends on that field.
 * Confirm popups lead either to cancelService, which posts a status code, or to
 * SelectTimeActivity, whose result returns through onActivityResult into updateServiceTime. After
 * each successful update a ReserveRefreshEvent is posted on the default EventBus and the affected
 * buttons are hidden.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ReserveRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.MyReserveDetailBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.DateTimeUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ServiceReserveDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reservation id from the launch intent, used only by the detail query; the later write
     * requests take the id from mCustomData instead.
     */
    private String mReserveId;
    private TextView mTv_name;
    private TextView mTv_time;
    private TextView mTv_distance;
    private RoundedImageView mHolder;
    private TextView mTv_title;
    private TextView mTv_specification;
    private TextView mTv_price;
    private TextView mTv_bsId;
    private TextView mTv_reserveCode;
    private TextView mTv_reserveTime;
    private TextView mTv_contact;
    private LinearLayout mLl_address;
    private TextView mTv_address;
    private LinearLayout mLl_remark;
    private TextView mTv_remark;
    /**
     * Chooses which action row initData reveals and which status codes the success handler of
     * cancelService reacts to; it is false when the extra is absent.
     */
    private boolean mIsMerchant;
    private TextView mTv_status_accept;
    private LinearLayout mLl_status_accept;
    private TextView mTv_status_complete;
    private TextView mTv_status_time;


    /**
     * Static launcher; the keys "reserveId" and "isMerchant" must match the ones initView reads
     * back.
     */
    public static void invoke(String reserveId, boolean isMerchant) {
        Bundle bundle = new Bundle();
        bundle.putString("reserveId", reserveId);
        bundle.putBoolean("isMerchant", isMerchant);
        ActivityUtils.startActivity(bundle, ServiceReserveDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_reserve_detail;
    }

    @Override
    public void initView() {
        // This is null if the extra is missing, and it is then passed unchanged into the detail
        // request.
        mReserveId = getIntent().getStringExtra("reserveId");
        mIsMerchant = getIntent().getBooleanExtra("isMerchant", false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTv_name = findViewById(R.id.tv_name);
        mTv_name.setOnClickListener(this);
        mTv_time = findViewById(R.id.tv_time);
        mTv_distance = findViewById(R.id.tv_distance);
        mHolder = findViewById(R.id.holder);
        mTv_title = findViewById(R.id.tv_title);
        mTv_specification = findViewById(R.id.tv_specification);
        mTv_price = findViewById(R.id.tv_price);
        mTv_bsId = findViewById(R.id.tv_bsId);
        mTv_reserveCode = findViewById(R.id.tv_reserveCode);
        mTv_reserveTime = findViewById(R.id.tv_reserveTime);
        mTv_contact = findViewById(R.id.tv_contact);
        mLl_address = findViewById(R.id.ll_address);
        mTv_address = findViewById(R.id.tv_address);
        mLl_remark = findViewById(R.id.ll_remark);
        mTv_remark = findViewById(R.id.tv_remark);
        mLl_status_user = findViewById(R.id.ll_status_user);
        mTv_status_time_user = findViewById(R.id.tv_status_time_user);
        mTv_status_time_user.setOnClickListener(this);
        mTv_status = findViewById(R.id.tv_status);
        mTv_status.setOnClickListener(this);
        mLl_status_accept = findViewById(R.id.ll_status_accept);
        mTv_status_time = findViewById(R.id.tv_status_time);
        mTv_status_time.setOnClickListener(this);
        mTv_status_accept = findViewById(R.id.tv_status_accept);
        mTv_status_accept.setOnClickListener(this);
        mTv_status_complete = findViewById(R.id.tv_status_complete);
        mTv_status_complete.setOnClickListener(this);
        mIv_talk = findViewById(R.id.iv_talk);
        mIv_talk.setOnClickListener(this);
        // Only the merchant sees the chat icon; INVISIBLE keeps the icon's space in the layout.
        mIv_talk.setVisibility(mIsMerchant ? View.VISIBLE : View.INVISIBLE);
        // Tapping the goods block opens a service or mall detail page, chosen in onClick from
        // bsTypeId.
        findViewById(R.id.simple_goods).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666: result of SelectTimeActivity
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String mDayStr = data.getStringExtra("mDayStr");
                String mTimeStr = data.getStringExtra("mTimeStr");
                updateServiceTime(mDayStr + " " + mTimeStr);
            }
        }
    }

    /**
     * Sends the reservation id, the new time and code 8 to the same serviceReserve endpoint that
     * cancelService uses, with the body built by serviceReserveTime. mCustomData is non-null here
     * because the time popup is reachable only after onClick's null check passed. On success it
     * shows the server message, posts the refresh event and hides the time button for the current
     * role.
     */
    private void updateServiceTime(String reserveTime) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.serviceReserveTime(mCustomData.getReserveId(), reserveTime, 8));
                        return ApiUtils.getApiService().serviceReserve(params);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReserveRefreshEvent());
                        if (mIsMerchant) {
                            mTv_status_time.setVisibility(View.GONE);
                        } else {
                            mTv_status_time_user.setVisibility(View.GONE);
                        }
                        // Reload so the new reservation time is shown; initData sets the time
                        // button VISIBLE again if the reloaded status still matches one of its
                        // cases.
                        initData();
                    }
                }

        );
    }

    private LinearLayout mLl_status_user;
    private TextView mTv_status_time_user;
    private TextView mTv_status;
    private ImageView mIv_talk;
    /**
     * The last detail response; it is null until initData succeeds and is overwritten with null if
     * the server returns no customData.
     */
    private MyReserveDetailBean mCustomData;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Until the detail has loaded, every view except back does nothing, so the cases below can
        // dereference mCustomData freely.
        if (i != R.id.iv_back && mCustomData == null) {
            return;
        }
        switch (i) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_talk:
                // Opens chat with the applicant's id and name; this is reachable only by the
                // merchant, since only the merchant sees the icon.
                ChatActivity.invoke(mCustomData.getApplicantMq(), false, mCustomData.getApplicantName(), null, null, null, null);
                break;
            case R.id.tv_name:
                StoreHomepageActivity.invoke(mCustomData.getShopUserId(), mCustomData.getShopId());
                break;
            case R.id.simple_goods:
                // A bsTypeId of 1 opens ServiceDetailActivity; any other value opens
                // MallDetailActivity.
                if (mCustomData.getBsTypeId() == 1) {
                    ServiceDetailActivity.invoke(mCustomData.getBsId());
                } else {
                    MallDetailActivity.invoke(mCustomData.getBsId());
                }
                break;
            // Merchant and customer share one confirm flow; request code 666 is what routes the
            // picker's result to onActivityResult.
            case R.id.tv_status_time:
            case R.id.tv_status_time_user:
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                // A tap outside closes the popup without invoking success, so nothing is sent.
                popupInfo.isDismissOnTouchOutside = true;
                BasePopupView basePopupView = new CommonCenterHintPopup(mActivity, "确认修改预约时间吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        // Only the first work-time entry supplies the picker's start and end
                        // bounds; with no entries, empty strings are passed.
                        List<MyReserveDetailBean.ShopWorkTimeList> workTimeList = mCustomData.getShopWorkTimeList();
                        if (workTimeList == null || workTimeList.isEmpty()) {
                            SelectTimeActivity.invoke(mActivity, 666, mCustomData.getShopId(), "", "");
                            return;
                        }
                        MyReserveDetailBean.ShopWorkTimeList shopWorkTimeList = workTimeList.get(0);
                        SelectTimeActivity.invoke(mActivity, 666, mCustomData.getShopId(), shopWorkTimeList.getStartTime(), shopWorkTimeList.getEndTime());
                    }
                });
                basePopupView.popupInfo = popupInfo;
                basePopupView.show();
                break;
            case R.id.tv_status_complete:
                com.lxj.xpopup.core.PopupInfo popupInfo2 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo2.isDismissOnTouchOutside = true;
                // The merchant's completion confirm sends code 2.
                BasePopupView basePopupView2 = new CommonCenterHintPopup(mActivity, "确认已完成服务吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        cancelService(mCustomData.getReserveId(), 2);
                    }
                });
                basePopupView2.popupInfo = popupInfo2;
                basePopupView2.show();
                break;
            case R.id.tv_status_accept:
                com.lxj.xpopup.core.PopupInfo popupInfo3 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo3.isDismissOnTouchOutside = true;
                // The merchant's accept confirm sends code 4.
                BasePopupView basePopupView3 = new CommonCenterHintPopup(mActivity, "确认接受该预约订单吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        cancelService(mCustomData.getReserveId(), 4);
                    }
                });
                basePopupView3.popupInfo = popupInfo3;
                basePopupView3.show();
                break;
            case R.id.tv_status:
                com.lxj.xpopup.core.PopupInfo popupInfo4 = new com.lxj.xpopup.core.PopupInfo();
                popupInfo4.isDismissOnTouchOutside = true;
                // The customer's completion confirm sends code 6, with the same prompt text as the
                // merchant's.
                BasePopupView basePopupView4 = new CommonCenterHintPopup(mActivity, "确认已完成服务吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        cancelService(mCustomData.getReserveId(), 6);
                    }
                });
                basePopupView4.popupInfo = popupInfo4;
                basePopupView4.show();
            default:
                break;
        }

    }


    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyReserveDetailBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MyReserveDetailBean>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyReserveDetail(mReserveId));
                return ApiUtils.getApiService().queryMyReserveDetail(params);
            }
        }, new RequestUtil.OnSuccessListener<MyReserveDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyReserveDetailBean> result) {
                mCustomData = result.customData;
                if (mCustomData != null) {
                    mTv_name.setText(mCustomData.getShopName());
                    List<MyReserveDetailBean.ShopWorkTimeList> shopWorkTimeList = mCustomData.getShopWorkTimeList();
                    // Business hours come only from the first work-time entry; otherwise the view
                    // keeps its layout text.
                    if (shopWorkTimeList != null && !shopWorkTimeList.isEmpty()) {
                        MyReserveDetailBean.ShopWorkTimeList shopWorkTimeList1 = shopWorkTimeList.get(0);
                        mTv_time.setText("营业时间：" + shopWorkTimeList1.getWorkTime());
                    }
                    mTv_distance.setText(mCustomData.getDistance());
                    mTv_title.setText(mCustomData.getTitle());
                    List<MyReserveDetailBean.SpecificationsBean> specifications = mCustomData.getSpecifications();
                    if (specifications != null && !specifications.isEmpty()) {
                        // With exactly one specification the line is hidden, and with two or more
                        // it shows getSpecification; a null or empty list leaves the view
                        // untouched.
                        if (specifications.size() == 1) {
                            mTv_specification.setVisibility(View.GONE);
                        } else {
                            mTv_specification.setText(mCustomData.getSpecification());
                        }
                    }
                    mTv_price.setText(mCustomData.getPrice());
                    // Integer.MIN_VALUE is Glide's original-size marker, so the cover image is
                    // loaded unscaled; the placeholder is used while loading and again on error.
                    Glide.with(mActivity).load(mCustomData.getCoverImg()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE,
                                    Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                            .into(mHolder);
                    int status = mCustomData.getStatus();
                    // Merchant: status 0 shows accept and time change, and status 1 shows complete
                    // and time change. Customer: status 0 shows time change, and status 2 shows
                    // completion. Other values leave the rows as the layout defines them. This
                    // block only ever sets VISIBLE, so hiding buttons is left to the success
                    // handlers.
                    if (mIsMerchant) {
                        switch (status) {
                            case 0:
                                mLl_status_accept.setVisibility(View.VISIBLE);
                                mTv_status_accept.setVisibility(View.VISIBLE);
                                mLl_status_accept.setVisibility(View.VISIBLE);
                                mTv_status_time.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mLl_status_accept.setVisibility(View.VISIBLE);
                                mTv_status_complete.setVisibility(View.VISIBLE);
                                mLl_status_accept.setVisibility(View.VISIBLE);
                                mTv_status_time.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (status) {
                            case 0:
                                mLl_status_user.setVisibility(View.VISIBLE);
                                mTv_status_time_user.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mLl_status_user.setVisibility(View.VISIBLE);
                                mTv_status.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }

                    mTv_bsId.setText(mCustomData.getOrderId());
                    mTv_reserveCode.setText(mCustomData.getReserveId());
                    // The server's reserve time must follow the pattern "yyyy/MM/dd HH:mm:ss"; it
                    // is parsed to a timestamp and then reformatted for display.
                    long stringToTimestamp = DateTimeUtil.getStringToTimestamp(mCustomData.getReserveTime(), "yyyy/MM/dd HH:mm:ss");
                    mTv_reserveTime.setText(DateTimeUtil.secToDateDTF_y_M_d_m(stringToTimestamp));
                    mTv_contact.setText(mCustomData.getApplicantName() + " " + mCustomData.getApplicantPhone());
                    // Any value other than 1 hides the whole address row, label included.
                    if (mCustomData.getIsAddressVisible() == 1) {//地址可见就设置
                        mTv_address.setText(mCustomData.getApplicantLocation());
                    } else {
                        mLl_address.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mCustomData.getRemark())) {//有备注就设置
                        mTv_remark.setText("备注：" + mCustomData.getRemark());
                    } else {
                        // A null or empty remark hides the entire remark row.
                        mLl_remark.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Posts the given status code for the reservation to serviceReserve. This class calls it with
     * 2 and 4 for the merchant and 6 for the customer. Unlike updateServiceTime, it does not
     * reload the detail afterwards; the success handler hides buttons directly.
     */
    private void cancelService(String reserveId, int status) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                        okhttp3.RequestBody params =
                                BaseRequestParams
                                        .hashMapParam(RequestParamsUtil
                                                .serviceReserve(reserveId, status));
                        return ApiUtils.getApiService().serviceReserve(params);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<? extends Object> result) {
                        ToastUtils.showShort(result.message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReserveRefreshEvent());
                        if (mIsMerchant) {
                            //商家操作 2、完结；4、接受订单
                            switch (status) {
                                case 2:
                                    // Completion removes the whole merchant action row, including
                                    // the time button.
                                    mLl_status_accept.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    // Accepting hides only the accept button; the time button
                                    // stays in the row.
                                    mTv_status_accept.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            //用户 6、完结
                            switch (status) {
                                case 6:
                                    mLl_status_user.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }


                }

        );
    }
}
