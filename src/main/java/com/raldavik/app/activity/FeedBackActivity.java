/*
 * Collects a feedback report: the user picks a problem type from a list fetched from the server,
 * writes a description, fills in contact details and may attach up to six images. Images are
 * uploaded as soon as they are picked, in onActivityResult, and the server's UploadImgBean records
 * pile up in mImgBeanList, which both feeds the thumbnail grid and is sent with the report.
 * Picking a type from the popup stores its id in mFeedBackId, and submitFeedback sends nothing
 * until that id and all three text fields are filled. After a successful submit, a popup whose
 * callback finishes the activity is shown.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.FindTagsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.SubmitCenterHintPopup;
import com.raldavik.app.util.KeyBoardUtil;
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
 * 反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Thumbnail grid adapter, capped at six items in initView and handed mImgBeanList after each
     * successful upload.
     */
    private GridImageAdapter mAdapter;
    /**
     * Server records of uploaded images, in upload order. Its size sets how many more images the
     * picker may take (6 minus the size), and the whole list goes out with the submit request.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private TextView mTv_community;
    private EditText mEt_content;
    /**
     * Id of the chosen problem type. It stays null until a type is picked in the popup, and while
     * it is empty submitFeedback only shows a toast.
     */
    private String mFeedBackId;
    private EditText mEt_contact;
    private EditText mEt_contactNum;


    /**
     * Fetches the feedback types and shows them by name in a bottom popup no taller than half the
     * screen. A null or empty list shows nothing, so the type cannot be chosen in that case.
     */
    private void selectType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<FindTagsBean>>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends List<FindTagsBean>>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().findFeedbackType(param);
            }
        }, new RequestUtil.OnSuccessListener<List<FindTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<FindTagsBean>> baseResult) {
                List<FindTagsBean> findTagsBeans = baseResult.customData;
                if (findTagsBeans != null && findTagsBeans.size() > 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (FindTagsBean findTagsBean : findTagsBeans) {
                        strings.add(findTagsBean.getName());
                    }
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // A new popup is built on every tap of the type row, so each one is destroyed
                    // when dismissed instead of being kept for reuse.
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView popupView = new CommonBottomPopup(mActivity, strings, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String name) {
                            mTv_community.setText(name);
                            // The id is found by matching the picked name, not by position. The
                            // loop does not stop at the first match, so if two types share a name
                            // the later one's id is kept.
                            for (int i = 0; i < findTagsBeans.size(); i++) {
                                if (name.equals(findTagsBeans.get(i).getName())) {
                                    mFeedBackId = findTagsBeans.get(i).getId();
                                }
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
     * Called by the grid adapter when its add-image cell is tapped; the keyboard is hidden first
     * so the picker opens over a clear screen.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) KeyboardUtils.hideSoftInput(mActivity);

            // Remaining slots: with 4 images already uploaded selSize is 2, so the picker allows
            // at most 2 more; at 6 or more uploaded the tap does nothing.
            int selSize = 6 - mImgBeanList.size();
            if (selSize <= 0) {
                return;
            }
            // Opens a multi-select image gallery that runs picks through the compress engine; the
            // result returns through onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(FeedBackActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(selSize)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isPreviewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    /**
     * 提交反馈信息
     */
    private void submitFeedback() {
        String content = mEt_content.getText().toString().trim();
        String contact = mEt_contact.getText().toString().trim();
        String contactNum = mEt_contactNum.getText().toString().trim();
        // The checks run in order, so only the first missing item is reported: type, then content,
        // then contact, then phone. Images are not required, and mImgBeanList may be empty.
        if (TextUtils.isEmpty(mFeedBackId)){
            ToastUtils.showShort("请选择问题类型");
        }
        else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请描述问题反馈内容");
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("请填写联系人");
        } else if (TextUtils.isEmpty(contactNum)) {
            ToastUtils.showShort("请填写联系电话");
        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    // Trimmed field values are sent with the uploaded image records under the same
                    // "img" annex type that the upload form uses.
                    RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.submitFeedback(mFeedBackId, contact, contactNum, content, "img", mImgBeanList));
                    return ApiUtils.getApiService().submitFeedback(param);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> baseResult) {
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // Outside touches do not dismiss the success popup; its callback finishes the
                    // activity.
                    popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    BasePopupView popupView = new SubmitCenterHintPopup(mActivity, "信息已成功提交，感谢您的反馈？", new CallBackListener() {
                        @Override
                        public void success() {
                            mActivity.finish();
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard check runs once per touch and not again on
        // each move or release.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();

            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on, so the touched view still gets the tap even after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rv_community).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mTv_community = findViewById(R.id.tv_community);
        mEt_content = findViewById(R.id.et_content);
        mEt_contactNum = findViewById(R.id.et_contactNum);
        mEt_contact = findViewById(R.id.et_contact);
        // Contact name and phone are prefilled from the stored login info and may still be edited
        // before submitting.
        mEt_contact.setText(LoginInfoUtil.getNickName());
        mEt_contactNum.setText(LoginInfoUtil.getPhone());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three-column grid for the image thumbnails.
        GridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = recyclerView.getAdapter().getItemViewType(position);
                // An item whose view type is 3 spans all three columns; every other item takes one
                // cell.
                return itemViewType == 3 ? 3 : 1;
            }
        });

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9.0f), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        mAdapter.setSelectMax(6);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    private static final String TAG = FeedBackActivity.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (result not OK) or any other request code is ignored, and nothing is
        // uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia media : result) {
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
                    // Each image's path is picked in order: the compressed file if the image was
                    // compressed, else the real path if it is non-empty, else getPath(). For
                    // example, an uncompressed image with an empty real path falls through to
                    // getPath().
                    if (media.isCompressed()) {
                        pathList.add(media.getCompressPath());
                    } else {
                        String realPath = media.getRealPath();
                        if (!TextUtils.isEmpty(realPath)) {
                            pathList.add(media.getRealPath());
                        } else {
                            pathList.add(media.getPath());
                        }
                    }
                }
                // All picked images go out in one multipart form request, each as a
                // "multipartFiles" part named after its file.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < pathList.size(); i++) {
                    final File file = new File(pathList.get(i));
                    String fileName = file.getName();
                    MediaType MEDIA_TYPE_PNG = MediaType.get("image/png");
                    builder.addFormDataPart("multipartFiles", fileName, RequestBody.create(MEDIA_TYPE_PNG, file));
                }

                // Fixed form fields sent with every upload, together with the logged-in user's id.
                builder.addFormDataPart("bsTypeId", "3");
                builder.addFormDataPart("annexType", "img");
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody requestBody = builder.build();

                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().updateFileByType(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> baseResult) {
                        List<UploadImgBean> customData = baseResult.customData;
                        // Uploaded records are appended, so images from earlier picks stay in the
                        // grid. A null or empty response leaves both the list and the grid
                        // unchanged.
                        if (customData != null && customData.size() > 0) {
                            mImgBeanList.addAll(customData);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the type popup opens or the form is submitted, so it is
        // not left over the popup or the validation toast.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rv_community) {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) KeyboardUtils.hideSoftInput(mActivity);
            selectType();
        } else if (id == R.id.tv_submit) {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) KeyboardUtils.hideSoftInput(mActivity);
            submitFeedback();
        }
    }
}
