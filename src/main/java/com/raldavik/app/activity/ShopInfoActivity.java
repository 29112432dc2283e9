/*
 * Shop profile screen that reloads the shop record on every resume and fills the text, images and
 * delivery-area count from it. loadShopInfo stores the result in mShopInfoBean and then calls
 * loadDeliveryArea with the shop id. The hours, area and description click cases read that field
 * and ignore taps until the first load succeeds. A new avatar goes through the picture picker, an
 * upload of the chosen file, then an update of the shop's icon path. An address returned from
 * another screen is shown and saved through updateShopInfo. Each request passes RequestUtil a
 * provider and a success listener only.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Observable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.AvatarBean;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.model.WorkTimeBean;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.app.view.ImageFileCropEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

/**
 * 店铺信息
 */

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_shop_name;
    private TextView mTv_shop_type;
    private TextView mTv_shop_address;
    private TextView mTv_shop_contact;
    private TextView mTv_shop_tel;
    private TextView mTv_shop_time;
    private TextView mTv_shop_area;
    private RoundedImageView mIv_card_fore;
    private RoundedImageView mIv_card_back;
    private RoundedImageView mAvatarImg;
    private TextView mTv_shop_des;
    /**
     * Last shop record from loadShopInfo; it stays null until the first successful load, and the
     * click handlers check it before use.
     */
    private ShopInfoBean mShopInfoBean;
    private LinearLayout mLl_img;
    private ImageView mIv_into;
    private TextView mTv_manage;

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_shop_time).setOnClickListener(this);
        findViewById(R.id.ll_shop_area).setOnClickListener(this);
        findViewById(R.id.ll_shop_des).setOnClickListener(this);
        findViewById(R.id.ll_avatar).setOnClickListener(this);

        mTv_shop_name = findViewById(R.id.tv_shop_name);
        mTv_shop_type = findViewById(R.id.tv_shop_type);
        mTv_shop_address = findViewById(R.id.tv_shop_address);
        mTv_shop_contact = findViewById(R.id.tv_shop_contact);
        mTv_shop_tel = findViewById(R.id.tv_shop_tel);
        mTv_shop_time = findViewById(R.id.tv_shop_time);
        mTv_shop_area = findViewById(R.id.tv_shop_area);
        mIv_card_fore = findViewById(R.id.iv_card_fore);
        mIv_card_back = findViewById(R.id.iv_card_back);
        mAvatarImg = findViewById(R.id.avatarImg);
        mTv_shop_des = findViewById(R.id.tv_shop_des);
        mLl_img = findViewById(R.id.ll_img);
        mIv_into = findViewById(R.id.iv_into);
        mTv_manage = findViewById(R.id.tv_manage);
    }

    @Override
    public void initData() {
    }

    /**
     * Request code 666 is the address result
     * and 188 comes from startSelectPic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is set before the request is sent, so the screen shows the new address
        // whatever the server answers.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            String address = data.getStringExtra("address");
            mTv_shop_address.setText(address);
            updateShopInfo(address);
        }
        // Picker result: startSelectPic allows exactly one image, so the first list entry is the
        // chosen picture.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            LocalMedia media = resultList.get(0);
            String picPath;
            // A compressed copy is preferred. Otherwise the real path is used when it is not
            // empty, falling back to the media path, e.g. an empty real path with a content path
            // yields the content path.
            if (media.isCompressed()) {// 是否压缩
                picPath = media.getCompressPath();
            } else {
                picPath = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath(); // 原图
            }
//                        文件
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The file and the three text fields are sent together as one multipart form upload.
            builder.setType(MultipartBody.FORM);
            File file = new File(picPath);
            String partFileName = file.getName();
            MediaType BINARY = MediaType.get("image/png");
            builder.addFormDataPart("multipartFile", partFileName, RequestBody.create(BINARY, file));
            builder.addFormDataPart("bsTypeId", "11");
            builder.addFormDataPart("annexType", "img");
            // The uploader id is the uid stored at login.
            builder.addFormDataPart("userId", LoginInfoUtil.getUid());
            final MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AvatarBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AvatarBean>> getObservable() {
                    return ApiUtils.getApiService().updateAvatar(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AvatarBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AvatarBean> baseResult) {
                    // The upload answers with the stored file's path in customData; a null bean
                    // leaves the avatar and the shop icon unchanged.
                    AvatarBean avatarBean = baseResult.customData;
//                        刷新图片
                    if (avatarBean != null) {
                        // The uploaded path becomes the shop icon, with null passed for the
                        // background path.
                        updateShopAvatar(avatarBean.getAnnexPath(), null);
                        // The image is loaded from the returned path right away rather than
                        // waiting for the next loadShopInfo.
                        Glide.with(mActivity).load(avatarBean.getAnnexPath()).placeholder(R.drawable.ic_defult).error(R.drawable.ic_defult).into(mAvatarImg);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

//                        头像
            case R.id.ll_avatar:
                startSelectPic();
                break;

//            店铺配送区域
            case R.id.ll_shop_area:
                // Before the first load finishes the tap is ignored; the two cases below use the
                // same guard.
                if (mShopInfoBean == null) break;
                // 888 and the booleans are passed through unchanged; onActivityResult here acts
                // only on 666 and the picker request code.
                DeliveryAreaActivity.invoke(mActivity, 888, mShopInfoBean.getShopId(), true, false);
                break;

            case R.id.ll_shop_time:
                if (mShopInfoBean == null) break;
                // Only the first work-time entry is used, so the list must hold at least one item;
                // the same entry feeds the hours label in loadShopInfo.
                WorkTimeBean workTimeBean = mShopInfoBean.getWorkTimeList().get(0);
                BusinessHoursActivity.invoke(workTimeBean.getWorkTime(), workTimeBean.getStartTime(),
                        workTimeBean.getEndTime(), mShopInfoBean.getVacations());
                break;

            case R.id.ll_shop_des:
                if (mShopInfoBean == null) break;
                // Description editing opens only for shop type 1, and other types ignore the tap.
                // The editor starts without the des extra, so it does not show the current text.
                if (mShopInfoBean.getShopTypeId() == 1) {
                    ActivityUtils.startActivity(ShopDescribeActivity.class);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes values changed on screens opened from here show up when
        // the user returns.
        loadShopInfo();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_shop_info;
    }

    private void loadShopInfo() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopInfoBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfo(LoginInfoUtil.getUid(), 1));
                return ApiUtils.getApiService().getShopInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<ShopInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShopInfoBean> baseResult) {
                ShopInfoBean shopInfoBean = baseResult.customData;
                if (shopInfoBean == null) return;
                mShopInfoBean = shopInfoBean;
                // The area count is requested only after the shop id is known, so the two requests
                // run one after the other.
                loadDeliveryArea(mShopInfoBean.getShopId());
                Glide.with(mActivity)
                        .load(mShopInfoBean.getShopIconPath())
                        .placeholder(R.drawable.ic_avatar)
                        .error(R.drawable.ic_avatar)
                        .into(mAvatarImg);
                mTv_shop_name.setText(mShopInfoBean.getShopName());
                // Reads the same first work-time entry as the hours click.
                mTv_shop_time.setText(mShopInfoBean.getWorkTimeList().get(0).getWorkTime());
                mTv_shop_type.setText(mShopInfoBean.getShopType());
                // Type 1 hides the image row and labels the section as the shop introduction.
                // Other types keep the images, hide the arrow with INVISIBLE (which keeps its
                // space) and label the section as business scope.
                if (mShopInfoBean.getShopTypeId() == 1) {
                    mLl_img.setVisibility(View.GONE);
                    mTv_manage.setText("店铺介绍");
                } else {
                    mIv_into.setVisibility(View.INVISIBLE);
                    mTv_manage.setText("经营范围");
                }
                mTv_shop_address.setText(mShopInfoBean.getLocation());
                mTv_shop_contact.setText(mShopInfoBean.getContact());
                mTv_shop_tel.setText(mShopInfoBean.getPhone());
                // Integer.MIN_VALUE for both sizes is Glide's original-size value, so these images
                // are decoded at full size rather than at the view's size; the next line does the
                // same.
                Glide.with(mActivity).load(mShopInfoBean.getEntImgPath()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mIv_card_fore);

                Glide.with(mActivity).load(mShopInfoBean.getShopImgPath()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mIv_card_back);

                mTv_shop_des.setText(mShopInfoBean.getIntroduction());
            }
        });
    }

    /**
     * 加载配送区域
     */
    private void loadDeliveryArea(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopServiceArea(shopId, 1, 10));
                return ApiUtils.getApiService().getShopServiceArea(body);
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> baseResult) {
                DeliveryAreaBean deliveryAreaBean = baseResult.customData;
                // A null body leaves the previous label text in place.
                if (deliveryAreaBean == null) return;
                // The total count is followed by the suffix meaning delivery areas, e.g. 3 becomes
                // "3个配送区域".
                mTv_shop_area.setText(deliveryAreaBean.getTotalCount() + "个配送区域");
            }
        });
    }

    private void startSelectPic() {
        // Opens the gallery for exactly one image in three columns, with compress and crop
        // engines. The result arrives in onActivityResult under CHOOSE_REQUEST, where the
        // compressed path is checked first.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .isPreviewImage(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Fills only the icon path (third argument), the shop id (eighth) and the background path
     * (ninth) of the shared update call.
     */
    private void updateShopAvatar(String shopIconPath, String shopBgPath) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSimpleInfo(null, null,
                        shopIconPath, null, null,
                        null, null, LoginInfoUtil.getShopId(), shopBgPath));
                return ApiUtils.getApiService().updateShopSimpleInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                ToastUtils.showShort(baseResult.message);
            }
        });
    }

    /**
     * Same update call with the address in the first argument; only the address result branch
     * calls it.
     */
    private void updateShopInfo(String shopAddress) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSimpleInfo(shopAddress, null,
                        null, null, null,
                        null, null, LoginInfoUtil.getShopId(), null));
                return ApiUtils.getApiService().updateShopSimpleInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> baseResult) {
                ToastUtils.showShort(baseResult.message);
            }
        });
    }
}
