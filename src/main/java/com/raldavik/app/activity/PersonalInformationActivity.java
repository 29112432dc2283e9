/*
 * Shows and edits the signed-in user's profile: avatar, gender and nickname. initView wires four
 * tappable rows to onClick. onResume repaints all three fields from LoginInfoUtil each time the
 * screen returns, so values changed here or on the nickname screen show up. Tapping the avatar
 * opens a one-image picker, and onActivityResult uploads the chosen file as a multipart form; on
 * success it stores the returned annex path and passes it to updateMyInfo. Gender is picked from a
 * bottom popup of SexEnum names, then shown, sent through updateMyInfo and stored locally.
 */
package com.raldavik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.AvatarBean;
import com.raldavik.app.model.SexEnum;
import com.raldavik.app.popup.CommonBottomPopup;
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
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import com.lxj.xpopup.core.PopupInfo;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used only to tag the Log.i lines in onActivityResult.
     */
    private static final String TAG = PersonalInformationActivity.class.getSimpleName();
    /**
     * These views stay null until initView looks them up, and onResume and the gender popup write
     * to them.
     */
    private TextView mTv_sex;
    private TextView mTv_nickname;

    private RoundedImageView mAvatarImg;

    @Override
    public int getContentView() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Each of these four ids has its own case in onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);

        mTv_sex = findViewById(R.id.tv_sex);

        mTv_nickname = findViewById(R.id.tv_nickname);

        mAvatarImg = findViewById(R.id.avatarImg);
    }

    /**
     * The picked image comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST. Min and
     * max of 1 with single mode mean a confirmed result holds exactly one item. The compress and
     * crop engines are why the result may carry a compressed or cut path instead of the raw one.
     */
    private void startSelectPic(){
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)//显示最大选择数遮罩层
                .setMaxSelectNum(1)//最大选择数
                .setMinSelectNum(1)//最小选择数
                .setImageSpanCount(3)//图片GridView展示的列数
                .setSelectionMode(SelectModeConfig.SINGLE)//选择模式 SINGLE or MULTIPLE
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .setCropEngine(new ImageFileCropEngine())//裁剪引擎
                .isPreviewImage(true)//图片预览
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code does nothing here.
        if(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only the first item is read, matching the picker's single-selection setup.
            LocalMedia media = selectList.get(0);

            // Diagnostic logging of every path variant the picker returned, to see which one the
            // branch below picks.
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "原图:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getRealPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "Size: " + media.getSize());

            // Prefers the compressed file, then the cropped file, then the real path, and falls back
            // to the picker's raw path only when the real path is empty.
            String path;
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else if (media.isCut()) {
                path = media.getCutPath();
            } else {
                if (!TextUtils.isEmpty(media.getRealPath())) {
                    path = media.getRealPath();
                } else {
                    // 原路径
                    path = media.getPath();
                }
            }
            // The form carries two parts: the image under the name "multipartFile" and the stored
            // uid under "userId".
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //设置类型为表单
            builder.setType(MultipartBody.FORM);
                File file = new File(path);
                // The part is labelled image/png and named after the local file.
                RequestBody fileBody = RequestBody.create(MediaType.get("image/png"), file);
                builder.addFormDataPart("multipartFile", file.getName(), fileBody);
            builder.addFormDataPart("userId", LoginInfoUtil.getUid());
            MultipartBody requestBody = builder.build();

            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AvatarBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AvatarBean>> getObservable() {
                    return ApiUtils.getApiService().updateAvatar(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<AvatarBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AvatarBean> result) {
                    AvatarBean avatarBean = result.customData;
                    // If the server returns no AvatarBean, nothing is stored, sent or redrawn.
                    if(avatarBean != null){
                        // The server's annex path is stored so the next onResume loads the
                        // uploaded copy, and it is sent on to updateMyInfo with a null gender.
                        LoginInfoUtil.setAvatar(avatarBean.getAnnexPath());
                        updateMyInfo(avatarBean.getAnnexPath(), null);
                        // This paints the local file straight away, while later resumes load the
                        // stored server path.
                        Glide.with(mActivity).load(path).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(mAvatarImg);
                    }
                }
            });
        }
    }


    /**
     * The request body is built inside getObservable, so it is built when RequestUtil asks for the
     * observable. The first argument to RequestParamsUtil.updateMyInfo is always null from here.
     * The avatar upload calls this with (path, null) and the gender popup with (null, name). On
     * success the server's message is shown as a toast.
     */
    private void updateMyInfo(String avatarPath, String gender){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.updateMyInfo(null, avatarPath, gender));
                return ApiUtils.getApiService().updateMyInfo(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_avatar:
                startSelectPic();
                break;
            case R.id.ll_sex:
                // Options are the SexEnum constant names in declaration order, and the chosen name
                // is the exact text displayed, sent and stored.
                ArrayList<String> sexList = new ArrayList<>();
                SexEnum[] sexValues = SexEnum.values();
                for (SexEnum sexEnum : sexValues) {
                    sexList.add(sexEnum.name());
                }
                // The popup is destroyed on dismiss and its height is capped at half the screen;
                // on a 1920 px tall screen that cap is 960 px.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()/2;
                BasePopupView commonBottomPopup = new CommonBottomPopup(mActivity, sexList, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String name) {
                        // The field and local store update at once, without waiting for the server
                        // response.
                        mTv_sex.setText(name);
                        updateMyInfo(null, name);
                        LoginInfoUtil.setGender(name);
                    }
                });
                commonBottomPopup.popupInfo = popupInfo;
                commonBottomPopup.show();
                break;
            case R.id.ll_nickname:
                // The nickname is edited on another screen, and onResume shows the new value when
                // the user comes back.
                ChangeNameActivity.invoke(LoginInfoUtil.getNickName());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mTv_sex.setText(LoginInfoUtil.getGender());
        mTv_nickname.setText(LoginInfoUtil.getNickName());
        // The placeholder and error images are both ic_avatar, so an empty or failing stored path
        // shows the default avatar.
        Glide.with(mActivity).load(LoginInfoUtil.getAvatar()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(mAvatarImg);
    }
}
