/*
 * Drives a single screen where a user fills in certification details for a shop, either to open a
 * new one or to edit an existing one. invoke passes an optional ShopEchoBean; initData prefills
 * the form from it when present, and otherwise fetches the shop types and preselects the first.
 * Picking an image or a location starts another screen with a request code, and onActivityResult
 * stores the outcome in shared fields. Picked images are uploaded and the server's path is kept in
 * mCardForePath, mCardBackPath, mLicensePath or mShopBgPath. The submit button validates the text
 * fields and sends all stored values through openShop or updateShopAuthInfo.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.ShopEchoBean;
import com.raldavik.app.model.ShopTypeBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.ShowDialogUtil;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks. BaseActivity is expected to call getContentView, then initView, then
 * initData, because initData relies on the views and mShopEchoBean that initView sets up.
 */
public class ShopAttestActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_submit;
    private TextView mTv_type;
    private LinearLayout mLl_firm_name;
    private LinearLayout mLl_card_name;
    private EditText mEt_shop_name;
    private EditText mEt_firm_name;
    private EditText mEt_license_code;
    private TextView mTv_name;
    private EditText mEt_card_name;
    private TextView mTv_card_code;
    private EditText mEt_card_num;
    private EditText mEt_contact;
    private EditText mEt_contactNum;
    private EditText mEt_shop_address;
    private TextView mTv_shop_location;
    private RoundedImageView mCoverImgPath_fore;
    private RoundedImageView mCoverImgPath_back;
    private ImageView mIv_fore_select;
    private ImageView mIv_back_select;
    private ImageView mSubtract_image1;
    private ImageView mSubtract_image2;
    /**
     * Shop type id as a string. It is filled from the bean, from the first fetched type, or from
     * the popup choice. The value "2" switches the submit methods into their enterprise rules.
     */
    private String mShopTypeId;
    /**
     * Location text returned by LocationActivity, or the bean's address when editing. The submit
     * methods require it to be non-empty, separately from the typed street address.
     */
    private String mAddress;
    private String mLongitude;
    private String mLatitude;
    /**
     * Server-side path of the uploaded front ID image, as returned by the upload call. On submit
     * it is joined with mCardBackPath by a comma.
     */
    private String mCardForePath;
    private String mCardBackPath;
    /**
     * Server path of the business licence image. It is sent only when mShopTypeId is "2";
     * otherwise null is passed in its place.
     */
    private String mLicensePath;
    private ImageView mSubtract_image3;
    private ImageView mIv_license;
    private LinearLayout mLl_license;
    private TextView mTv_business_license;
    private LinearLayout mLl_business_license;
    /**
     * Non-null only when the screen was opened to edit an existing shop. It decides both the
     * prefill in initData and which submit method runs.
     */
    private ShopEchoBean mShopEchoBean;
    private ImageView mIv_shop_bg;
    private TextView mTv_shop_cover;
    private LinearLayout mLl_shop_cover;
    /**
     * Server path of the shop cover image. It is sent on submit whatever the shop type, and is set
     * to null when the individual type is chosen.
     */
    private String mShopBgPath;
    private ImageView mSubtract_image4;
    private LinearLayout mLl_shop_bg;


    /**
     * Entry point for other screens. Passing null opens the screen in create mode, and a bean
     * opens it in edit mode. The bean travels as a Serializable extra under the key the screen
     * reads back in initView.
     */
    public static void invoke(ShopEchoBean shopEchoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopEchoBean", shopEchoBean);
        ActivityUtils.startActivity(bundle,ShopAttestActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_attest;
    }

    /**
     * Binds every view and registers this activity as the click listener. Any new clickable view
     * must also get a case in onClick, or its taps are ignored.
     */
    @Override
    public void initView() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // The extra is null when the screen was started without a bean, which is how create mode
        // is detected later.
        mShopEchoBean = (ShopEchoBean) getIntent().getSerializableExtra("shopEchoBean");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_select_shop_type).setOnClickListener(this);
        findViewById(R.id.ll_shop_location).setOnClickListener(this);
        mTv_submit = findViewById(R.id.tv_submit);
        mTv_submit.setOnClickListener(this);
        mTv_type = findViewById(R.id.tv_type);
        mLl_firm_name = findViewById(R.id.ll_firm_name);
        mLl_card_name = findViewById(R.id.ll_card_name);
        mEt_shop_name = findViewById(R.id.et_shop_name);
        mEt_firm_name = findViewById(R.id.et_firm_name);
        mEt_license_code = findViewById(R.id.et_license_code);
        mTv_name = findViewById(R.id.tv_name);
        mEt_card_name = findViewById(R.id.et_card_name);
        mTv_card_code = findViewById(R.id.tv_card_code);
        mEt_card_num = findViewById(R.id.et_card_num);
        mEt_contact = findViewById(R.id.et_contact);
        mEt_contactNum = findViewById(R.id.et_contactNum);
        mEt_shop_address = findViewById(R.id.et_shop_address);
        mTv_shop_location = findViewById(R.id.tv_shop_location);
        findViewById(R.id.rv_fore).setOnClickListener(this);
        findViewById(R.id.rv_back).setOnClickListener(this);
        mCoverImgPath_fore = findViewById(R.id.coverImgPath_fore);
        mCoverImgPath_back = findViewById(R.id.coverImgPath_back);
        mIv_fore_select = findViewById(R.id.iv_fore_select);
        mIv_back_select = findViewById(R.id.iv_back_select);
        mSubtract_image1 = findViewById(R.id.subtract_image1);
        mSubtract_image1.setOnClickListener(this);
        mSubtract_image2 = findViewById(R.id.subtract_image2);
        mSubtract_image2.setOnClickListener(this);
        mIv_license = findViewById(R.id.iv_license);
        mLl_license = findViewById(R.id.ll_license);
        mLl_license.setOnClickListener(this);
        mSubtract_image3 = findViewById(R.id.subtract_image3);
        mSubtract_image3.setOnClickListener(this);
        mTv_business_license = findViewById(R.id.tv_business_license);
        mLl_business_license = findViewById(R.id.ll_business_license);
        mIv_shop_bg = findViewById(R.id.iv_shop_bg);
        mTv_shop_cover = findViewById(R.id.tv_shop_cover);
        mLl_shop_cover = findViewById(R.id.ll_shop_cover);
        mLl_shop_bg = findViewById(R.id.ll_shop_bg);
        mLl_shop_bg.setOnClickListener(this);
        mSubtract_image4 = findViewById(R.id.subtract_image4);
        mSubtract_image4.setOnClickListener(this);
    }

    /**
     * Routes every click by view id. Before most actions the soft keyboard is hidden so it does
     * not stay over the picker, the popup or the next screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_location://定位
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Request code 666 marks the location result. onActivityResult reads the address,
                // longitude and latitude extras for this code.
                ActivityUtils.startActivityForResult(mActivity, LocationActivity.class, 666);
                break;
            case R.id.ll_select_shop_type:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // The type list is fetched from the server on each tap, so the popup always shows
                // the current types.
                selectShopType();
                break;
            case R.id.rv_fore: //身份证正面
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Each image slot has its own request code: 111 front ID, 222 back ID, 333
                // licence, 444 shop cover. onActivityResult uses the code to decide which path
                // field and view receive the upload result.
                startSelectPic(111);
                break;
            case R.id.rv_back: //身份证反面
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                startSelectPic(222);
                break;
            case R.id.tv_submit: //提交
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Edit mode sends an update that carries the existing shop id. Create mode opens a
                // new shop instead.
                if (mShopEchoBean != null) {
                    updateShopAuthInfo();
                } else {
                    openShop();
                }
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.subtract_image1: //删除身份证正面
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // Clearing the image and swapping the delete icon for the select icon returns the
                // slot to its empty look.
                mCoverImgPath_fore.setImageBitmap(null);
                mSubtract_image1.setVisibility(View.GONE);
                mIv_fore_select.setVisibility(View.VISIBLE);
                break;
            case R.id.subtract_image2: //删除身份证反面
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                mCoverImgPath_back.setImageBitmap(null);
                mSubtract_image2.setVisibility(View.GONE);
                mIv_back_select.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_license: //上传营业执照
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                startSelectPic(333);
                break;
            case R.id.subtract_image3: //删除营业执照
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                mIv_license.setImageBitmap(null);
                mSubtract_image3.setVisibility(View.GONE);
                mLl_license.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_shop_bg: //上传店铺封面
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                startSelectPic(444);
                break;
            case R.id.subtract_image4:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                mIv_shop_bg.setImageBitmap(null);
                mSubtract_image4.setVisibility(View.GONE);
                mLl_shop_bg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs after initView. In edit mode it copies every bean value into the views and fields. In
     * create mode it defers to a network call that sets a default type.
     */
    @Override
    public void initData() {
        if (mShopEchoBean != null) {
            mTv_submit.setText("修改认证");
            mEt_shop_name.setText(mShopEchoBean.getShopName());
            mTv_type.setText(mShopEchoBean.getShopType());
            // Kept as a string because the submit methods compare it with "2". A bean type id of 2
            // therefore becomes "2" and turns on the enterprise checks.
            mShopTypeId = String.valueOf(mShopEchoBean.getShopTypeId());
            // Only ids 1 and 2 change the layout. Any other id leaves the visibility from the
            // layout file as it is.
            switch (mShopEchoBean.getShopTypeId()) {
                case 1: //个人店
                    mLl_firm_name.setVisibility(View.GONE);
                    mLl_card_name.setVisibility(View.VISIBLE);
                    mTv_business_license.setVisibility(View.GONE);
                    mLl_business_license.setVisibility(View.GONE);
                    mTv_shop_cover.setVisibility(View.GONE);
                    mLl_shop_cover.setVisibility(View.GONE);
                    // The individual shop branch wipes licence and cover state, both the images
                    // and their paths. This stops enterprise data from being submitted for an
                    // individual shop.
                    mIv_license.setImageBitmap(null);
                    mIv_shop_bg.setImageBitmap(null);
                    mSubtract_image3.setVisibility(View.GONE);
                    mLicensePath=null;
                    mShopBgPath=null;
                    mEt_firm_name.setText("");
                    mEt_license_code.setText("");
                    break;
                case 2: //企业店
                    mLl_firm_name.setVisibility(View.VISIBLE);
                    mLl_card_name.setVisibility(View.VISIBLE);
                    mTv_business_license.setVisibility(View.VISIBLE);
                    mLl_business_license.setVisibility(View.VISIBLE);
                    mTv_shop_cover.setVisibility(View.VISIBLE);
                    mLl_shop_cover.setVisibility(View.VISIBLE);
                    // The enterprise labels ask for the legal representative's name and ID number
                    // rather than the user's own.
                    mTv_name.setText("法人姓名");
                    mTv_card_code.setText("法人身份证号码");
                    mEt_firm_name.setText(mShopEchoBean.getEntName());
                    mEt_license_code.setText(mShopEchoBean.getCode());
                    mSubtract_image3.setVisibility(View.VISIBLE);
                    mLl_license.setVisibility(View.GONE);
                    // The path is stored even when empty, but Glide only loads it when it has
                    // text. An empty path leaves the slot showing no image while the delete icon
                    // is visible.
                    mLicensePath=mShopEchoBean.getEntImgPath();
                    if (!TextUtils.isEmpty(mShopEchoBean.getEntImgPath()))
                        Glide.with(mActivity).load(mShopEchoBean.getEntImgPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mIv_license);

                    mSubtract_image4.setVisibility(View.VISIBLE);
                    mLl_shop_bg.setVisibility(View.GONE);
                    mShopBgPath = mShopEchoBean.getShopImgPath();
                    if (!TextUtils.isEmpty(mShopEchoBean.getShopImgPath()))
                        Glide.with(mActivity).load(mShopEchoBean.getShopImgPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mIv_shop_bg);
                    break;
            }
            // Coordinates and address come from the bean, so an unchanged edit can be submitted
            // without opening the location screen again.
            mLongitude = mShopEchoBean.getLongitude();
            mLatitude = mShopEchoBean.getLatitude();
            mEt_card_name.setText(mShopEchoBean.getAuthName());
            mEt_card_num.setText(mShopEchoBean.getIdCardCode());
            mEt_contact.setText(mShopEchoBean.getContact());
            mEt_contactNum.setText(mShopEchoBean.getPhone());
            mAddress=mShopEchoBean.getAddress();
            mEt_shop_address.setText(mShopEchoBean.getAddress());
            mTv_shop_location.setText(mShopEchoBean.getLocation());
            // The ID image slots are always shown as filled in edit mode. The bean's codeImgPath
            // list is read at index 0 for the front and index 1 for the back.
            mSubtract_image1.setVisibility(View.VISIBLE);
            mIv_fore_select.setVisibility(View.GONE);
            mCardForePath=mShopEchoBean.getCodeImgPath().get(0);
            if (!TextUtils.isEmpty(mShopEchoBean.getCodeImgPath().get(0)))
                Glide.with(mActivity).load(mShopEchoBean.getCodeImgPath().get(0))
                        .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mCoverImgPath_fore);

            mSubtract_image2.setVisibility(View.VISIBLE);
            mIv_back_select.setVisibility(View.GONE);
            mCardBackPath=mShopEchoBean.getCodeImgPath().get(1);
            if (!TextUtils.isEmpty(mShopEchoBean.getCodeImgPath().get(1)))
                Glide.with(mActivity).load(mShopEchoBean.getCodeImgPath().get(1))
                        .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mCoverImgPath_back);

        }else {
            // Create mode has no type yet. The default comes from the first entry the server
            // returns.
            selectDefaultShopType();
        }
    }

    /**
     * 默认类型 个人店
     */
    private void selectDefaultShopType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ShopTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<ShopTypeBean>>> getObservable() {
                // The request body is built from RequestParamsUtil.logout, the same parameters
                // that selectShopType sends for this endpoint.
                RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getShopType(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<List<ShopTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<ShopTypeBean>> result) {
                List<ShopTypeBean> customData = result.customData;
                if (customData != null && customData.size()>0) {
                    // The first returned type is treated as the individual type, so the layout
                    // below assumes that order from the server.
                    ShopTypeBean customData1=customData.get(0);
                    mTv_type.setText(customData1.getShopType());
                    mShopTypeId=customData1.getShopTypeId();
                    mLl_firm_name.setVisibility(View.GONE);
                    mLl_card_name.setVisibility(View.VISIBLE);
                    mTv_business_license.setVisibility(View.GONE);
                    mLl_business_license.setVisibility(View.GONE);
                    mIv_license.setImageBitmap(null);
                    mSubtract_image3.setVisibility(View.GONE);
                    mLl_license.setVisibility(View.VISIBLE);
                    mLicensePath=null;
                    mEt_firm_name.setText("");
                    mTv_shop_cover.setVisibility(View.GONE);
                    mLl_shop_cover.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 选择类型
     */
    private void selectShopType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ShopTypeBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<ShopTypeBean>>> getObservable() {
                RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getShopType(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<List<ShopTypeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<ShopTypeBean>> result) {
                List<ShopTypeBean> customData = result.customData;
                if (customData != null && customData.size()>0) {
                    // The popup gets only display names. The id is found again by name once the
                    // user picks one.
                    ArrayList<String> dataSources=new ArrayList<>();
                    for (ShopTypeBean datum : customData) {
                        dataSources.add(datum.getShopType());
                    }

                    PopupInfo popupInfo = new PopupInfo();
                    // The popup is rebuilt on each tap and destroyed on dismiss. Its height is
                    // capped at half the screen, so a long type list scrolls instead of covering
                    // the form.
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                    BasePopupView popupView = new CommonBottomPopup(mActivity,dataSources, new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    mTv_type.setText(text);
                                    // Finds the id by comparing names. If two types share a name,
                                    // the later one wins, because the loop does not stop at the
                                    // first match.
                                    for (ShopTypeBean datum : customData) {
                                        if (text.equals(datum.getShopType()))
                                            mShopTypeId=datum.getShopTypeId();
                                    }
                                    // The layout is chosen by list position, not by id. Position 0
                                    // is taken as individual and position 1 as enterprise, which
                                    // matches the server order. Positions beyond 1 change only the
                                    // label and the id.
                                    switch (position) { //0 个体，1 企业
                                        case 0: //个体
                                            mLl_firm_name.setVisibility(View.GONE);
                                            mLl_card_name.setVisibility(View.VISIBLE);
                                            mTv_business_license.setVisibility(View.GONE);
                                            mLl_business_license.setVisibility(View.GONE);
                                            mIv_license.setImageBitmap(null);
                                            mIv_shop_bg.setImageBitmap(null);
                                            mSubtract_image3.setVisibility(View.GONE);
                                            mSubtract_image4.setVisibility(View.GONE);
                                            mLl_license.setVisibility(View.VISIBLE);
                                            mLl_shop_bg.setVisibility(View.VISIBLE);
                                            // Choosing individual nulls the licence and cover
                                            // paths and clears the enterprise text, so none of it
                                            // is sent later.
                                            mLicensePath=null;
                                            mShopBgPath=null;
                                            mEt_firm_name.setText("");
                                            mEt_license_code.setText("");
                                            mTv_shop_cover.setVisibility(View.GONE);
                                            mLl_shop_cover.setVisibility(View.GONE);
                                            break;
                                        case 1://企业
                                            mLl_firm_name.setVisibility(View.VISIBLE);
                                            mLl_card_name.setVisibility(View.VISIBLE);
                                            mTv_business_license.setVisibility(View.VISIBLE);
                                            mLl_business_license.setVisibility(View.VISIBLE);
                                            mTv_shop_cover.setVisibility(View.VISIBLE);
                                            mLl_shop_cover.setVisibility(View.VISIBLE);
                                            // Choosing enterprise from the popup sets the plain
                                            // name and ID labels. It shows the licence and cover
                                            // sections but restores no images.
                                            mTv_name.setText("姓名");
                                            mTv_card_code.setText("身份证号码");
                                            break;
                                    }
                                }

                            });
                    popupView.popupInfo = popupInfo;
                    popupView.show();

                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void startSelectPic(int requestCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPreviewImage(false)
                .forResult(requestCode);
    }

    /**
     * Cancelled or failed pickers are ignored through the RESULT_OK check. Each image code builds
     * a multipart form with the picked file and the user id, and uploads it through
     * updateIdCardPic. The upload callback then stores the returned path and shows the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) { //身份证正面
                // The file path comes from the compressed copy when one exists. Otherwise the real
                // path is used, or the raw path if the real path is empty.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> imageArray = new ArrayList();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        imageArray.add(media.getCompressPath());
                    } else {
                        imageArray.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                    }
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // With the one-image limit this loop normally adds a single multipartFile part.
                // More files would be added as repeated parts under the same name.
                for (int i = 0; i < imageArray.size(); i++) {
                    File file = new File(imageArray.get(i));
                    String fileName = file.getName();
                    // Every file is labelled image/png, whatever its real format.
                    MediaType body = MediaType.get("image/png");
                    builder.addFormDataPart("multipartFile", fileName, RequestBody.create(body, file));
                }
                // The form carries the logged-in user id next to the file.
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody mRequestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                        return ApiUtils.getApiService().updateIdCardPic(mRequestBody);
                    }
                }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                        // The stored value is the server's path, not the local file. This is what
                        // the submit methods send.
                        UploadImgBean customData = result.customData;
                        mCardForePath = customData.getAnnexPath();
                        // The delete icon appears and the select icon is hidden only after the
                        // upload succeeds. A failed upload leaves the slot looking empty.
                        mSubtract_image1.setVisibility(View.VISIBLE);
                        mIv_fore_select.setVisibility(View.GONE);
                        Glide.with(mActivity).load(customData.getAnnexPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mCoverImgPath_fore);

                    }
                });
            }
            // The back ID image follows the same upload flow as the front. The only difference is
            // that the result goes into mCardBackPath and the back image view.
            if (requestCode == 222) { //身份证反面
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> imageArray = new ArrayList();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        imageArray.add(media.getCompressPath());
                    } else {
                        imageArray.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                    }
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < imageArray.size(); i++) {
                    File file = new File(imageArray.get(i));
                    String fileName = file.getName();
                    MediaType body = MediaType.get("image/png");
                    builder.addFormDataPart("multipartFile", fileName, RequestBody.create(body, file));
                }
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody mRequestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                        return ApiUtils.getApiService().updateIdCardPic(mRequestBody);
                    }
                }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                        UploadImgBean customData = result.customData;
                        mCardBackPath = customData.getAnnexPath();
                        mSubtract_image2.setVisibility(View.VISIBLE);
                        mIv_back_select.setVisibility(View.GONE);
                        Glide.with(mActivity).load(customData.getAnnexPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mCoverImgPath_back);

                    }
                });
            }
            // The licence upload uses the same updateIdCardPic endpoint as the ID images. Only the
            // field that receives the result differs.
            if (requestCode == 333) { //营业执照照片
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> imageArray = new ArrayList();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        imageArray.add(media.getCompressPath());
                    } else {
                        imageArray.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                    }
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < imageArray.size(); i++) {
                    File file = new File(imageArray.get(i));
                    String fileName = file.getName();
                    MediaType body = MediaType.get("image/png");
                    builder.addFormDataPart("multipartFile", fileName, RequestBody.create(body, file));
                }
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody mRequestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                        return ApiUtils.getApiService().updateIdCardPic(mRequestBody);
                    }
                }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                        UploadImgBean customData = result.customData;
                        // Setting mLicensePath here is what lets an enterprise submit include the
                        // licence. For non-enterprise types the submit methods replace it with
                        // null.
                        mLicensePath = customData.getAnnexPath();
                        mSubtract_image3.setVisibility(View.VISIBLE);
                        mLl_license.setVisibility(View.GONE);
                        Glide.with(mActivity).load(customData.getAnnexPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mIv_license);

                    }
                });
            }

            // The cover image is handled like the others but stored in mShopBgPath. It is sent on
            // submit for every shop type.
            if (requestCode == 444) { //店铺封面
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                List<String> imageArray = new ArrayList();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        imageArray.add(media.getCompressPath());
                    } else {
                        imageArray.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                    }
                }
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < imageArray.size(); i++) {
                    File file = new File(imageArray.get(i));
                    String fileName = file.getName();
                    MediaType body = MediaType.get("image/png");
                    builder.addFormDataPart("multipartFile", fileName, RequestBody.create(body, file));
                }
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody mRequestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                        return ApiUtils.getApiService().updateIdCardPic(mRequestBody);
                    }
                }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                        UploadImgBean customData = result.customData;
                        mShopBgPath = customData.getAnnexPath();
                        mSubtract_image4.setVisibility(View.VISIBLE);
                        mLl_shop_bg.setVisibility(View.GONE);
                        Glide.with(mActivity).load(customData.getAnnexPath())
                                .placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mIv_shop_bg);

                    }
                });
            }

            // The location screen returns its data as string extras. All three fields are replaced
            // together, so the address always matches its coordinates.
            if (requestCode == 666) { //地址选择
                // A null result intent leaves the previous location as it was.
                if (data != null) {
                    mAddress = data.getStringExtra("address");
                    mLongitude = data.getStringExtra("longitude");
                    mLatitude = data.getStringExtra("latitude");
                    mTv_shop_location.setText(mAddress);
                }
            }
        }
    }

    /**
     * dispatchTouchEvent将事件先传到这里，点击editText之外隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture.
            // KeyBoardUtil.isShouldHideKeyboard decides this from the focused view and the touch
            // point.
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // Always passed to super, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开启店铺
     */
    private void openShop() {
        // Each value is trimmed first, so a field holding only spaces counts as empty.
        String shopName = mEt_shop_name.getText().toString().trim();
        String firmName = mEt_firm_name.getText().toString().trim();
        String auth_name = mEt_card_name.getText().toString().trim();
        String licenseCode = mEt_license_code.getText().toString().trim();
        String idCardNo = mEt_card_num.getText().toString().trim();
        String contact = mEt_contact.getText().toString().trim();
        String contactNum = mEt_contactNum.getText().toString().trim();
        String address = mEt_shop_address.getText().toString().trim();

        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请填写店铺名称");
            return;
        }

        if (TextUtils.isEmpty(mShopTypeId)) {
            ToastUtils.showShort("请选择店铺类型");
            return;
        }

        // Firm name and licence code are required only when the type id is "2". Other types skip
        // both checks.
        if ("2".equals(mShopTypeId)) { //企业
            if (TextUtils.isEmpty(firmName)) {
                ToastUtils.showShort("请填写企业名称");
                return;
            }
        }
        if (TextUtils.isEmpty(auth_name)) {
            // The message depends on the type. Enterprise asks for the legal representative's
            // name, and other types ask for the user's name.
            ToastUtils.showShort("2".equals(mShopTypeId) ? "请填写法人姓名" : "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.showShort("请填写证件号码");

            ToastUtils.showShort("2".equals(mShopTypeId) ? "请填写法人身份证号码" : "请填写身份证号码");
            return;
        }
        if ("2".equals(mShopTypeId)) { //企业
            if (TextUtils.isEmpty(licenseCode)) {
                ToastUtils.showShort("请填写统一社会信用代码");
                return;
            }
        }

        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(contactNum)) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }


        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写店铺地址");
            return;
        }
        // The typed address and the picked location are checked separately. A filled address field
        // without a picked location still fails here.
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择店铺定位");
            return;
        }

        // The dialog is not cancellable. Both the success and the failure callbacks hide it again.
        ShowDialogUtil.showWaitingDialog(mActivity, false, null);
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                // The ID images are sent as one comma-joined string. For example, paths a.png and
                // b.png become "a.png,b.png". A null path becomes the text null in that string
                // through Java concatenation. Firm name and licence path are replaced with null
                // unless the type id is "2".
                RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.openShop(shopName,
                        mShopTypeId, auth_name, licenseCode,
                       idCardNo, contact, "2".equals(mShopTypeId) ? firmName : null, contactNum,
                        address, mAddress, mCardForePath + "," + mCardBackPath,
                        mShopBgPath,"2".equals(mShopTypeId) ? mLicensePath:null, mLongitude, mLatitude,LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().openShop(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // The server's message is shown on the result screen, and this form is closed so
                // the user cannot submit it twice.
                ResultActivity.invoke(result.message, 0);
                ShowDialogUtil.hideWaitingDialog(mActivity);
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // The form stays filled so the user can correct it and try again.
                ShowDialogUtil.hideWaitingDialog(mActivity);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 修改认证
     */
    private void updateShopAuthInfo() {
        String shopName = mEt_shop_name.getText().toString().trim();
        String firmName = mEt_firm_name.getText().toString().trim();
        String auth_name = mEt_card_name.getText().toString().trim();
        String licenseCode = mEt_license_code.getText().toString().trim();
        String idCardNo = mEt_card_num.getText().toString().trim();
        String contact = mEt_contact.getText().toString().trim();
        String contactNum = mEt_contactNum.getText().toString().trim();
        String address = mEt_shop_address.getText().toString().trim();

        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请填写店铺名称");
            return;
        }

        if (TextUtils.isEmpty(mShopTypeId)) {
            ToastUtils.showShort("请选择店铺类型");
            return;
        }

        if ("2".equals(mShopTypeId)) { //企业
            if (TextUtils.isEmpty(firmName)) {
                ToastUtils.showShort("请填写企业名称");
                return;
            }
        }
        if (TextUtils.isEmpty(auth_name)) {
            ToastUtils.showShort("2".equals(mShopTypeId) ? "请填写法人姓名" : "请填写姓名");
            return;
        }
        // Here a single toast is shown. Its text depends on whether the type id is "2".
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.showShort("2".equals(mShopTypeId) ?  "请填写法人身份证号码":"请填写身份证号码");
            return;
        }
        if ("2".equals(mShopTypeId)) { //企业
            if (TextUtils.isEmpty(licenseCode)) {
                ToastUtils.showShort("请填写统一社会信用代码");
                return;
            }
        }

        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(contactNum)) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }


        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写店铺地址");
            return;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择店铺定位");
            return;
        }

        ShowDialogUtil.showWaitingDialog(mActivity, false, null);
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                // The parameter order matches openShop. The extra last argument is the existing
                // shop id from the bean, which tells the server which shop to update.
                RequestBody requestParams = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopAuthInfo(shopName,
                        mShopTypeId, auth_name, licenseCode,
                       idCardNo, contact, "2".equals(mShopTypeId) ? firmName : null, contactNum,
                        address, mAddress, mCardForePath + "," + mCardBackPath,
                        mShopBgPath,"2".equals(mShopTypeId) ? mLicensePath:null, mLongitude, mLatitude,LoginInfoUtil.getUid(),mShopEchoBean.getShopId()));
                return ApiUtils.getApiService().updateShopAuthInfo(requestParams);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                // Success handling is the same as in openShop: show the server message, hide the
                // dialog and finish.
                ResultActivity.invoke(result.message, 0);
                ShowDialogUtil.hideWaitingDialog(mActivity);
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                ShowDialogUtil.hideWaitingDialog(mActivity);
                ToastUtils.showShort(msg);
            }
        });
    }

}
