/*
 * Collects a refund request for one order and submits it. The order id and price arrive as intent
 * extras; the amount is prefilled from the price and the phone from the login info. Tapping the
 * type, received-status or reason row fetches that list from the server and shows it in a bottom
 * popup. Chosen images are uploaded as soon as they are picked, and the results pile up in
 * mImgBeanList. Submit asks for confirmation, then orderRefund sends every field, posts
 * UserOrderRefreshEvent and closes the screen. initListener and initData's callback use views
 * found in initView, so initView must run first.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.UserOrderRefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CommunityTypeBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the uploaded images in a 3-column grid, with an add cell that opens the picker through
     * onAddPicClickListener.
     */
    private GridImageAdapter mAdapter;
    private EditText mAmount, mReason, mPhone;
    private TextView mTypeCause, mSelectStatus, mApplyCause, mHintAmount;
    /**
     * Both are read from the intent keys that invoke writes; mPrice is both the prefilled amount
     * and the upper limit shown in the amount hint.
     */
    private String mOrderId, mPrice;
    /**
     * Each holds the content text of the chosen list item, not a separate id; each stays null
     * until a choice is made, except typeCauseId, which the default request in initData can fill
     * first.
     */
    private String typeCauseId, selectStatusId, applyCauseId;
    /**
     * Grows with each successful upload and is sent whole with the refund; its size sets how many
     * more images the picker may select, out of 6.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_apply_refund;
    }

    /**
     * The keys "orderId" and "price" must match the ones initView reads back.
     */
    public static void invoke(String orderId, String price) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("price", price);
        ActivityUtils.startActivity(bundle, ApplyRefundActivity.class);
    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        mPrice = getIntent().getStringExtra("price");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rv_type).setOnClickListener(this);
        findViewById(R.id.rv_status).setOnClickListener(this);
        findViewById(R.id.rv_cause).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        mAmount = findViewById(R.id.amount);
        mAmount.setText(mPrice);
        mReason = findViewById(R.id.reason);
        mPhone = findViewById(R.id.phone);
        // Fills the phone only when a stored phone exists; otherwise the field starts empty and
        // orderRefund will ask for it.
        if (!TextUtils.isEmpty(LoginInfoUtil.getPhone())) {
            mPhone.setText(LoginInfoUtil.getPhone());
        }
        mTypeCause = findViewById(R.id.typeCause);
        mSelectStatus = findViewById(R.id.selectStatus);
        mApplyCause = findViewById(R.id.applyCause);
        mHintAmount = findViewById(R.id.hintAmount);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns per row; the adapter's cells use the span sizes set just below.
        GridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item whose view type is 3 fills the whole row of 3 columns; every other item
                // takes one cell.
                return (recyclerView.getAdapter().getItemViewType(position) == 3) ? 3 : 1;
            }
        });
        // Gaps of 9 dp, converted to pixels for this screen, separate the cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(ApplyRefundActivity.this, 9), false));
        // onAddPicClickListener is a field initializer, so it already exists when initView runs
        // and is never null here.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        // This limit of 6 must agree with the 6 used in onAddPicClick to work out how many images
        // are left.
        mAdapter.setSelectMax(6);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Only sets the type row to the first server item; no popup is shown.
        getRefundApplyTypeListDefault();
    }

    @Override
    public void initListener() {
        SpannableString ss = new SpannableString("请输入申请金额");
        // The size is 14 in dip units because the second argument is true. The span covers only
        // the hint text, so typed text keeps the field's own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAmount.setHint(ss);
        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With mPrice "50": typing "60" shows "at most 50 yuan may be requested", typing
                // "30" hides the hint, and clearing the field shows the prompt with the same
                // limit.
                if (!s.toString().isEmpty()) {
                    try {
                        if (Float.parseFloat(s.toString()) > Float.parseFloat(mPrice)) {
                            mHintAmount.setVisibility(View.VISIBLE);
                            mHintAmount.setText("本次最多可申请" + mPrice + "元");
                        } else {
                            mHintAmount.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        // A partial entry such as "." or "-" is not a number yet; keep the current hint.
                    }
                } else {
                    mHintAmount.setVisibility(View.VISIBLE);
                    mHintAmount.setText("请输入申请金额，本次最多可申请" + mPrice + "元");
                }
            }
        });
    }

    /**
     * Makes a fresh request on every tap of the type row, so the popup always shows the server's
     * current list.
     */
    private void getRefundApplyTypeList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getRefundApplyTypeList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> resultObservable) {
                List<CommunityTypeBean> list = resultObservable.customData;
                // An empty list shows no popup, and the earlier selection stays as it was.
                if (!list.isEmpty()) {
                    List<String> mListTitle = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        mListTitle.add(list.get(i).getContent());
                    }
                    //底部弹出列表弹窗
                    BasePopupView basePopupView = new CommonBottomPopup(mActivity, mListTitle, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String content) {
                            mTypeCause.setText(content);
                            mTypeCause.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                            // Finds the item whose content matches the tapped text and stores that
                            // content; if several items share the same text, the last match wins,
                            // but the stored value is the same.
                            for (int i = 0; i < list.size(); i++) {
                                if (content.equals(list.get(i).getContent())) {
                                    typeCauseId = list.get(i).getContent();
                                }
                            }
                        }
                    });
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // The popup is destroyed when dismissed, so each tap builds a new one; its
                    // height is capped at half the screen.
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                    basePopupView.popupInfo = popupInfo;
                    basePopupView.show();
                }
            }
        });
    }

    /**
     * Calls the same endpoint as getRefundApplyTypeList but takes item 0 straight away as the
     * default; a null or empty list leaves the row and typeCauseId untouched.
     */
    private void getRefundApplyTypeListDefault() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getRefundApplyTypeList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> resultObservable) {
                List<CommunityTypeBean> list = resultObservable.customData;
                if (list != null && !list.isEmpty()) {
                    mTypeCause.setText(list.get(0).getContent());
                    mTypeCause.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                    typeCauseId = list.get(0).getContent();
                }
            }
        });
    }

    /**
     * Works like getRefundApplyTypeList, but for the received-status row, and stores the choice in
     * selectStatusId.
     */
    private void getRefundReceivedStatusList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getRefundReceivedStatusList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> resultObservable) {
                List<CommunityTypeBean> list = resultObservable.customData;
                if (!list.isEmpty()) {
                    List<String> mListTitle = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        mListTitle.add(list.get(i).getContent());
                    }
                    //底部弹出列表弹窗
                    BasePopupView basePopupView = new CommonBottomPopup(mActivity, mListTitle, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String content) {
                            mSelectStatus.setText(content);
                            mSelectStatus.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                            for (int i = 0; i < list.size(); i++) {
                                if (content.equals(list.get(i).getContent())) {
                                    selectStatusId = list.get(i).getContent();
                                }
                            }
                        }
                    });
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                    basePopupView.popupInfo = popupInfo;
                    basePopupView.show();
                }
            }
        });
    }

    /**
     * Works like the other pickers, but requests the reason list with the argument 1 and stores
     * the choice in applyCauseId.
     */
    private void getRefundReasonList() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<CommunityTypeBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getRefundReasonList(1));
                return ApiUtils.getApiService().getRefundReasonList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityTypeBean>> resultObservable) {
                List<CommunityTypeBean> list = resultObservable.customData;
                if (!list.isEmpty()) {
                    List<String> mListTitle = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        mListTitle.add(list.get(i).getContent());
                    }
                    //底部弹出列表弹窗
                    BasePopupView basePopupView = new CommonBottomPopup(mActivity, mListTitle, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String content) {
                            mApplyCause.setText(content);
                            mApplyCause.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.black));
                            for (int i = 0; i < list.size(); i++) {
                                if (content.equals(list.get(i).getContent())) {
                                    applyCauseId = list.get(i).getContent();
                                }
                            }
                        }
                    });
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                    basePopupView.popupInfo = popupInfo;
                    basePopupView.show();
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Remaining slots out of 6: with 4 images already uploaded the picker allows 2, and
            // with 6 it returns without opening.
            int selectMax = 6 - mImgBeanList.size();
            if (selectMax <= 0) {
                return;
            }
            // The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST. A
            // minimum of 1 means an empty selection cannot be confirmed.
            PictureSelector.create(ApplyRefundActivity.this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .isMaxSelectEnabledMask(true)//选择数到了最大阈值列表是否蒙层
                    .setMaxSelectNum(selectMax)// 最大图片选择数量
                    .setMinSelectNum(1)// 最小选择数量
                    .setImageSpanCount(3)// 每行显示个数
                    .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                    .setCompressEngine(new ImageFileCompressEngine())//自定义压缩
                    .isPreviewImage(true)// 是否可预览图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the image picker is handled; a cancel or any other request
        // code does nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> paths = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    // Uses the compressed file when there is one; otherwise the real path, or the
                    // plain path if the real path is empty.
                    if (media.isCompressed()) {//是否压缩
                        //压缩图片路径
                        paths.add(media.getCompressPath());
                    } else {
                        //原图
                        paths.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                    }
                }
                // All files go in one form request under the same part name "multipartFiles", each
                // labeled image/png; the fixed fields follow.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    builder.addFormDataPart("multipartFiles", file.getName(), RequestBody.create(MediaType.get("image/png"), file));
                }
                builder.addFormDataPart("bsTypeId", "30");
                builder.addFormDataPart("annexType", "img");
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                // The body is built once, outside the provider, so getObservable only sends it.
                final MultipartBody requestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().updateFileByType(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {//添加数据
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> resultObservable) {
                        List<UploadImgBean> list = resultObservable.customData;
                        if (list != null && list.size() > 0) {
                            // New uploads are added after earlier ones rather than replacing them,
                            // and the adapter is given the whole list again.
                            mImgBeanList.addAll(list);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker row starts its own network request; the popup appears only when that request
        // succeeds with a non-empty list.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_type:
                getRefundApplyTypeList();
                break;
            case R.id.rv_status:
                getRefundReceivedStatusList();
                break;
            case R.id.rv_cause:
                getRefundReasonList();
                break;
            case R.id.submit:
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                // Touching outside dismisses the confirmation without submitting; orderRefund runs
                // only from the success callback.
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                BasePopupView basePopupView = new CommonCenterHintPopup(mActivity, "确定要申请退款吗？", new CallBackListener() {
                    @Override
                    public void success() {
                        orderRefund();
                    }
                });
                basePopupView.popupInfo = popupInfo;
                basePopupView.show();
                break;
        }
    }

    /**
     * Only the amount and the phone are checked for emptiness, in that order, so a missing amount
     * is reported first. The three selections, the reason text and the image list are sent as they
     * are.
     */
    private void orderRefund() {
        String amount = mAmount.getText().toString();
        String reason = mReason.getText().toString();
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入退款金额");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                    // The field values are read before the request, and each request builds its
                    // body from those values and the current image list.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.orderRefund(mOrderId, typeCauseId, selectStatusId, applyCauseId, amount, reason, phone, mImgBeanList));
                    return ApiUtils.getApiService().orderRefund(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> baseResult) {
                    // Shows the server's message and posts UserOrderRefreshEvent on the default
                    // EventBus before closing, so the event is sent even though this screen is
                    // gone.
                    ToastUtils.showShort(baseResult.message);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserOrderRefreshEvent());
                    finish();
                }
            });
        }
    }

}
