/*
 * Screen that shows the user's avatar and shop background image and lets either one be replaced.
 * Both start as paths passed through invoke and are drawn with Glide. A replacement goes from the
 * picker to onActivityResult, uploads the single chosen file as multipart, then calls
 * updateShopAvatar with the returned path in the matching argument and reloads the matching view.
 * The avatar flow returns under PictureConfig.CHOOSE_REQUEST and the background flow under request
 * code 444, and onActivityResult tells them apart by that code.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.AvatarBean;
import com.raldavik.app.model.PictureSelectEnum;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;

/**
 * Routes clicks on back, modify and bg_modify through a single onClick.
 */
public class AvatarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Background image view, reloaded after a successful background upload.
     */
    private RoundedImageView mIv_shop_bg;

    /**
     * Keys written here are the ones initView reads; a null path only shows the default drawable.
     */
    public static void invoke(String avatarPath,String shopBack){
        Bundle bundle = new Bundle();
        bundle.putString("avatarPath", avatarPath);
        bundle.putString("shopBackImgPath",shopBack);
        ActivityUtils.startActivity(bundle,AvatarActivity.class);
    }
    /**
     * Avatar view, reloaded after a successful avatar upload.
     */
    private ImageView avatarImg;

    @Override
    public void initView() {
        String avatarImgPath = getIntent().getStringExtra("avatarPath");
        String shopBackImgPath = getIntent().getStringExtra("shopBackImgPath");

        // modify replaces the avatar and bg_modify replaces the background.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.modify).setOnClickListener(this);
        findViewById(R.id.bg_modify).setOnClickListener(this);
        avatarImg = (ImageView) findViewById(R.id.avatarImg);

        Glide.with(mActivity)
                .load(avatarImgPath)
                .placeholder(R.drawable.ic_defult)
                .error(R.drawable.ic_defult)
                .into(avatarImg);
        mIv_shop_bg = (RoundedImageView) findViewById(R.id.iv_shop_bg);
        Glide.with(mActivity)
                .load(shopBackImgPath)
                .placeholder(R.drawable.ic_defult)
                .error(R.drawable.ic_defult)
                .into(mIv_shop_bg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_avatar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.modify) {
            selectImgOrVideo();
        }else if (i ==R.id.bg_modify){
            startSelectPic(444);
        }
    }

    /**
     * 选择图片或者视频
     */
    private void selectImgOrVideo() {
        // List order sets the positions in onSelect: index 0 is the camera and index 1 is the
        // album.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(PictureSelectEnum.拍照.toString());
        arrayList.add(PictureSelectEnum.从相册选择.toString());

        PopupInfo popupInfo = new PopupInfo();
        // The popup is destroyed when dismissed, and its height is capped at half the screen.
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
        BasePopupView view = new CommonBottomPopup(mActivity, arrayList, new OnSelectPositionListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position) {
                    case 0:
                        // Camera capture uses forResultActivity and the album uses forResult, but
                        // both return under CHOOSE_REQUEST and so reach the avatar branch.
                        PictureSelector.create(AvatarActivity.this)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new ImageFileCompressEngine())
                                .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 1:
                        // The album lists all media types but allows exactly one pick.
                        PictureSelector.create(AvatarActivity.this)
                                .openGallery(SelectMimeType.ofAll())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .isMaxSelectEnabledMask(true)
                                .setMaxSelectNum(1)
                                .setMinSelectNum(1)
                                .setImageSpanCount(3)
                                .setSelectionMode(SelectModeConfig.MULTIPLE)
                                .setCompressEngine(new ImageFileCompressEngine())
                                .isPreviewImage(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
            }
        });
        view.popupInfo = popupInfo;
        view.show();
    }



    /**
     * Opens a one-image gallery without preview and returns under the given request code, which is
     * 444 for the background.
     */
    private void startSelectPic(int requestCode) {
        PictureSelector.create(AvatarActivity.this)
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar branch, entered only for CHOOSE_REQUEST with a successful result.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> result1 = PictureSelector.obtainSelectorList(data);
            // Only the first item is used; with at most one pick allowed it is the only one.
            LocalMedia selectImg = result1.get(0);
            String path;
            // Prefers the compressed file, then the real path, then getPath when the real path is
            // empty.
            if (selectImg.isCompressed()) {
                path = selectImg.getCompressPath();
            } else {
                path = TextUtils.isEmpty(selectImg.getRealPath()) ? selectImg.getPath() : selectImg.getRealPath();
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.get("image/png"), file);
            // The avatar is sent as a single multipartFile part with bsTypeId 11, annexType img
            // and the user id.
            builder.addFormDataPart("multipartFile", file.getName(), body);
            builder.addFormDataPart("bsTypeId", "11");
            builder.addFormDataPart("annexType", "img");
            builder.addFormDataPart("userId", LoginInfoUtil.getUid());
            MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AvatarBean>() {
                @NonNull
                @Override
                public Observable<? extends BaseResult<? extends AvatarBean>> getObservable() {
                    return ApiUtils.getApiService().updateAvatar(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AvatarBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AvatarBean> result) {
                    AvatarBean annexPath = result.customData;
                    if (annexPath != null) {
                        // The returned path is passed as the avatar with shopBack null, then drawn
                        // into the avatar view; a null record skips both steps.
                        updateShopAvatar(annexPath.getAnnexPath(),null);
                        Glide.with(mActivity)
                                .load(annexPath.getAnnexPath())
                                .placeholder(R.drawable.ic_defult)
                                .error(R.drawable.ic_defult)
                                .into(avatarImg);
                    }
                }
            });
        }
        // Background branch: the same form, except shopId replaces userId, and it is posted to
        // updateShopBack.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            List<LocalMedia> result1 = PictureSelector.obtainSelectorList(data);
            LocalMedia selectImg = result1.get(0);
            String path;
            if (selectImg.isCompressed()) {
                path = selectImg.getCompressPath();
            } else {
                path = TextUtils.isEmpty(selectImg.getRealPath()) ? selectImg.getPath() : selectImg.getRealPath();
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.get("image/png"), file);
            builder.addFormDataPart("multipartFile", file.getName(), body);
            builder.addFormDataPart("bsTypeId", "11");
            builder.addFormDataPart("annexType", "img");
            builder.addFormDataPart("shopId", LoginInfoUtil.getShopId());
            MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AvatarBean>() {
                @NonNull
                @Override
                public Observable<? extends BaseResult<? extends AvatarBean>> getObservable() {
                    return ApiUtils.getApiService().updateShopBack(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AvatarBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AvatarBean> result) {
                    AvatarBean annexPath = result.customData;
                    if (annexPath != null) {
                        // The returned path is passed as shopBack with avatar null, then drawn
                        // into the background view.
                        updateShopAvatar(null,annexPath.getAnnexPath());
                        Glide.with(mActivity)
                                .load(annexPath.getAnnexPath())
                                .placeholder(R.drawable.ic_defult)
                                .error(R.drawable.ic_defult)
                                .into(mIv_shop_bg);
                    }
                }
            });

        }
    }

    /**
     * Sends the shop id with whichever image path the caller set, with every other field null. The
     * server's message is shown as a toast on success.
     */
    private void updateShopAvatar(String avatar,String shopBack){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @NonNull
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.updateShopSimpleInfo(null, null,
                        avatar, null, null,
                        null, null, LoginInfoUtil.getShopId(),shopBack));
                return ApiUtils.getApiService().updateShopSimpleInfo(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                ToastUtils.showShort(result.message);
            }
        });
    }

}
