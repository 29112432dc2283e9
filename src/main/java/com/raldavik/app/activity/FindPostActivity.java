/*
 * Runs the screen for composing a post: text plus a type tag, a location, a community, and either
 * up to six images or one video. Clicks open pickers and other screens, and onActivityResult
 * dispatches their results by request code: 666 for location, 777 for the trimmer, 888 for adding
 * a community, 258 for the video preview and PictureConfig.CHOOSE_REQUEST for media. Images are
 * uploaded as soon as they are picked, and the returned entries build up in mImgBeanList. A video
 * path is kept in compressPath and is compressed and uploaded only when the user posts.
 * releaseDiscovery checks the fields, then sendType sends the post either directly or through
 * upLoadVideo, postVideo and uploadFindPost, which share one progress dialog.
 */
package com.raldavik.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.Constant;
import com.raldavik.app.model.FindTagsBean;
import com.raldavik.app.model.PictureSelectEnum;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.util.CheckInfoUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.videotrim.StorageUtil;
import com.raldavik.app.videotrim.VideoTrimmerActivity;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.Base64Util;
import com.raldavik.mylibrary.util.ShowDialogUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import progress.ProgressRequestBody;
import progress.UploadProgressListener;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 */

public class FindPostActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Grid of uploaded images; it is hidden while a video is chosen and shown again when the video
     * is removed.
     */
    private RecyclerView mRecyclerView;
    private static final String TAG = "FindPostActivity";
    private GridImageAdapter mAdapter;
    /**
     * Server entries for the attachments that are sent with the post. Image uploads append to it.
     * A video upload replaces its contents with the single video entry. Its size also limits how
     * many more items the gallery may select.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private TextView mTv_type_hint, mTv_location_hint,mTv_community_hint;
    private EditText mEt_content;
    // 类型id
    private String mFindTagsId;
    // 小区id
    private String mCommunityId;
    // 地址
    private String mAddress, mLongitude, mLatitude;
    /**
     * One dialog shared by the compression and upload phases, created lazily in buildDialog and
     * dismissed by whichever step finishes or fails.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 视频地址，可以是压缩后和压缩前的都行
     */
    private  String compressPath;
    /**
     * Empty means no media is chosen, "img" means images were picked and "video" means a video is
     * chosen. It decides the path in releaseDiscovery and is sent with the post.
     */
    private String sendType="";//发送类型img  or video

    /**
     * Container for the video thumbnail, shown in place of the image grid when a single video is
     * picked.
     */
    private RelativeLayout mVideo_view;
    private RoundedImageView mVideo_iv;
    @Override
    public int getContentView() {
        return R.layout.activity_find_post;
    }


    /**
     * Creates and shows the dialog on the first call only. Later calls just replace the message on
     * the same instance, so a percentage update never stacks a new dialog. Callers still call
     * show(), which redisplays the dialog if an earlier step dismissed it.
     */
    private ProgressDialog buildDialog(String msg) {
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(this, "", msg);
        mProgressDialog.setMessage(msg);
        return mProgressDialog;

    }

    /**
     * Closes the progress dialog on the UI thread and tells the user the video was not sent.
     */
    private void onVideoUploadFailed(String msg) {
        // Runs on the UI thread because OkHttp's callbacks arrive on a background thread, where
        // the dialog and toast must not be touched.
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            ToastUtils.showShort(msg);
        });
    }


    /**
     * 加载我的小区
     */
    private void loadCommunity() {
        // Fetches the user's communities and shows their addresses in a bottom popup. When the
        // list is null or empty, it opens AddCommunityActivity instead, and the result under 888
        // fills in the community.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CommunityBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CommunityBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.queryMyCommunity(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().queryMyCommunity(body);
            }
        }, new RequestUtil.OnSuccessListener<List<CommunityBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CommunityBean>> data) {
                List<CommunityBean> communityBeanList = data.customData;
                if (communityBeanList != null && communityBeanList.size() > 0) {
                    List<String> stringList = new ArrayList<>();
                    for(CommunityBean bean:communityBeanList){
                        stringList.add(bean.getAddress());
                    }
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .maxWidth(ScreenUtils.getScreenWidth() / 2)
                            .asCustom(new CommonBottomPopup(mActivity, stringList, new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String value) {
                                    mTv_community_hint.setText(value);
                                    // Finds the id by comparing addresses rather than using the
                                    // position. The loop doesn't break, so if two communities
                                    // share an address, the last match wins.
                                    for (int i = 0; i < communityBeanList.size(); i++) {
                                        if (value.equals(communityBeanList.get(i).getAddress())) {
                                            mCommunityId = communityBeanList.get(i).getCommunityId();
                                        }
                                    }
                                }
                            }))
                            .show();
                }else{
                    // Reached when no community came back; result code 888 is handled in
                    // onActivityResult.
                    ActivityUtils.startActivityForResult(mActivity,AddCommunityActivity.class,888);
                }
            }
        });
    }

    /**
     * Loads the post type tags and lets the user pick one by name. The picked name is matched back
     * to its id, and for duplicate names the last one wins. If the list is empty, nothing is shown
     * and mFindTagsId stays unset.
     */
    private void loadFindType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<FindTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<FindTagsBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().findDiscoveryTags(body);
            }
        }, new RequestUtil.OnSuccessListener<List<FindTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<FindTagsBean>> data) {
                List<FindTagsBean> findTagsBeans = data.customData;
                if (findTagsBeans != null && findTagsBeans.size() > 0) {
                    List<String> stringList = new ArrayList<>();
                    for (FindTagsBean bean : findTagsBeans) {
                        stringList.add(bean.getName());
                    }
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .maxWidth(ScreenUtils.getScreenWidth() / 2)
                            .asCustom(new CommonBottomPopup(mActivity, stringList, new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String value) {
                                    mTv_type_hint.setText(value);
                                    for (int i = 0; i < findTagsBeans.size(); i++) {
                                        if (value.equals(findTagsBeans.get(i).getName())) {
                                            mFindTagsId = findTagsBeans.get(i).getId();
                                        }
                                    }
                                }
                            }))
                            .show();


                }
            }
        });
    }

    /**
     * 上传视频
     */
    private void postVideo(String path, String content) {

        // Uploads the compressed video as a multipart form over a fresh OkHttp client, wraps the
        // body so the dialog shows upload progress, then parses the server reply. Only a reply
        // with a non-empty "data" field goes on to send the post. An empty one, or a network
        // failure, closes the dialog with a toast.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("accessSysCode", "YOUR_ACCESS_SYS_CODE");
        // The base address comes from the JVM system property "api.baseUrl", with a built-in
        // default when that property is unset.
        builder.url(System.getProperty("api.baseUrl", "https://api.example") + "/user/v1/upload/updateFileByType");

        //创建RequestBody
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        //设置类型
        multipartBuilder.setType(MultipartBody.FORM);
        File file = new File(path);
        // The file is streamed from disk as video/mp4 when the request is written, so it must
        // still exist at the path that compression produced.
        RequestBody fileBody = RequestBody.create(MediaType.get("video/mp4"), file);
        multipartBuilder.addFormDataPart("multipartFile", file.getName(), fileBody);
        multipartBuilder.addFormDataPart("bsTypeId", "2");
        multipartBuilder.addFormDataPart("annexType", "video");
        multipartBuilder.addFormDataPart("userId", LoginInfoUtil.getUid());
        MultipartBody body = multipartBuilder.build();

        LogUtils.d(body.toString());

        // The progress callbacks only log, apart from onUIProgressChanged, which turns the
        // fraction into a whole percentage for the dialog.
        UploadProgressListener listener = new UploadProgressListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                Log.e("TAG", "onUIProgressStart:" + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                Log.e("TAG", "=============start===============");
                Log.e("TAG", "numBytes:" + numBytes);
                Log.e("TAG", "totalBytes:" + totalBytes);
                Log.e("TAG", "percent:" + percent);
                Log.e("TAG", "speed:" + speed);
                Log.e("TAG", "============= end ===============");
                // percent is a fraction here. For example, 0.567 times 100 gives 56.7, and the int
                // cast makes it "56 %".
                buildDialog("上传中，请耐心等待" + ((int) (percent * 100)) + " %").show();
            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                Log.e("TAG", "onUIProgressFinish:");
            }
        };

        // Wrapping the multipart body in ProgressRequestBody is what makes the listener above
        // receive byte counts as the request is sent.
        builder.method("POST", new ProgressRequestBody(body, listener));

        Request request = builder.build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "=============onFailure===============");
                e.printStackTrace();
                onVideoUploadFailed("视频上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("TAG", "=============onResponse===============");
                Log.e("TAG", "request headers:" + response.request().headers());
                Log.e("TAG", "response headers:" + response.headers());
                String string = null;
                // The response body can be read only once, so it is parsed straight into a JSON
                // object. A null parse result leaves string null and takes the failure path below.
                JSONObject node = JSON.parseObject(response.body().string());
                if (node != null) {
                    string = node.getString("data");
                }
                if (TextUtils.isEmpty(string)) {
                    onVideoUploadFailed("视频上传失败");
                    return;
                }
                // The "data" value is passed through Base64Util.decodeData before its JSON is
                // parsed.
                string = Base64Util.decodeData(string);

                LogUtils.d("数据解密==>>" + string);

                // The decoded JSON wraps the upload result in "customData", which is read as a
                // single UploadImgBean.
                UploadImgBean anImpl = (UploadImgBean) JSON.parseObject(JSON.parseObject(string).getString("customData"), UploadImgBean.class);
                // Cleared so that the post carries only the video entry, and no image entries left
                // from earlier picks.
                mImgBeanList.clear();
                mImgBeanList.add(anImpl);

                // The post is sent only after the video upload has responded. A failed upload
                // closes the dialog, tells the user and sends no post.
                runOnUiThread(() -> uploadFindPost(content));

            }
        });
    }

    /**
     * 发布信息
     */
    private void releaseDiscovery() {
        // Checks run in order (content, content length, type, location, community), and the first
        // one that fails shows its toast and stops, so nothing is uploaded until every field is
        // set.
        String content = mEt_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("发布内容不能为空");
            return;
        }
        // The length rule is in CheckInfoUtil. The toast states the 20 to 10000 character range it
        // is meant to enforce.
        if (!CheckInfoUtil.verifyFindPostContent(content)) {
            ToastUtils.showShort("内容长度在20~10000个字符之间");
            return;
        }
        if (TextUtils.isEmpty(mFindTagsId)) {
            ToastUtils.showShort("请选择发布类型");
            return;
        }
        // mAddress is set only by the location screen's result under 666.
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择发布位置");
            return;
        }

        if(TextUtils.isEmpty(mCommunityId)){
            ToastUtils.showShort("请选择发布小区");
            return;
        }

        // Images were uploaded when they were picked (a text post has none), so only the post is
        // sent here. A video goes through compression and upload first.
        if(!"video".equals(sendType)){//图片
            uploadFindPost(content);
        }else{
            upLoadVideo(content);
        }


    }

    /**
     * Offers the PictureSelectEnum names in declaration order. Position 0 takes a photo, 1 records
     * a video of at most 25 seconds, and 2 opens the gallery for images and videos. Every choice
     * returns under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImgOrVideo() {
        List<String> stringList = new ArrayList<>();
        for (PictureSelectEnum select : PictureSelectEnum.values()) {
            stringList.add(select.name());
        }
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .maxWidth(ScreenUtils.getScreenWidth() / 2)
                .asCustom(new CommonBottomPopup(mActivity, stringList, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String value) {

                        switch (position) {
                            case 0:
                                PictureSelector.create(FindPostActivity.this)
                                        .openCamera(SelectMimeType.ofImage())
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case 1:
                                PictureSelector.create(FindPostActivity.this)
                                        .openCamera(SelectMimeType.ofVideo())
                                        .setRecordVideoMaxSecond(25)
                                        .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case 2:
                                // Slots left out of six. For example, with four images already
                                // uploaded, 6 - 4 = 2 more may be selected. At six or more, the
                                // gallery is not opened.
                                int leftSelectedNum = 6 - mImgBeanList.size();
                                if(leftSelectedNum<=0){
                                    return;
                                }

                                PictureSelector.create(FindPostActivity.this)
                                        .openGallery(SelectMimeType.ofAll())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .isMaxSelectEnabledMask(true)
                                        .setMaxSelectNum(leftSelectedNum)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(3)
                                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .isPreviewImage(true)
                                        .setRecordVideoMaxSecond(25)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }

                    }
                }))
                .show();

    }


    /**
     * Compresses the chosen video at medium quality into a fixed cache file, compress.mp4, which
     * each post overwrites. On success it hands that file to postVideo. A failure shows a toast
     * and sends no post.
     */
    private void upLoadVideo(String contentValue) {
        final String out = StorageUtil.getCacheDir() + File.separator + "compress.mp4";

        // compressPath is either the picked video or the trimmer's output under 777.
        String video_path = compressPath;
        VideoCompress.CompressListener listener = new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                if (mProgressDialog!=null&&mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }

                postVideo(out, contentValue);
            }

            @Override
            public void onProgress(float percent) {
                // The percentage is shown as given and truncated, so 37.8 is shown as "37 %".
                buildDialog("正在压缩视频......" + (int) percent + " %").show();
            }

            @Override
            public void onFail() {
                onVideoUploadFailed("视频压缩失败");
            }
        };
        VideoCompress.compressVideoMedium(video_path, out, listener);
    }


    /**
     * 图片上传完成 组装内容 上传服务器
     *
     * @param content 发帖内容（文本）
     */
    private void uploadFindPost(String content) {
        // Sends the post with the chosen tag, community, address, content, sendType and
        // mImgBeanList. Longitude and latitude are read from SPUtils, not from the values the
        // location screen returned. On success it closes both dialogs, broadcasts a refresh and
        // finishes. On failure it only closes the dialogs, so the user stays on the screen and can
        // post again.
        ShowDialogUtil.showWaitingDialog(mActivity, false, null);
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {

            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.releaseDiscovery(mFindTagsId, mCommunityId
                        , mAddress, SPUtils.getInstance().getString(Constant.LONGITUDE), SPUtils.getInstance().getString(Constant.LATITUDE)
                        , content, sendType, mImgBeanList));
                return ApiUtils.getApiService().releaseDiscovery(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> data) {
                ToastUtils.showShort(data.message);
                ShowDialogUtil.hideWaitingDialog(mActivity);
                if (mProgressDialog!=null&&mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                // A RefreshEvent lets EventBus subscribers reload their content after the new post
                // exists.
                EventBus.getDefault().post(new RefreshEvent());
                ToastUtils.showShort(data.message);
                finish();
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String error) {
                if (mProgressDialog!=null&&mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                ShowDialogUtil.hideWaitingDialog(mActivity);
            }
        });
    }



    /**
     * On each touch-down, KeyBoardUtil decides from the focused view and the touch whether the
     * keyboard should close. The event is then passed on, so normal touch handling still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {

    }

    /**
     * Tapping the adapter's add tile hides the keyboard first so the picker popup is not covered.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (KeyboardUtils.isSoftInputVisible(mActivity))
                KeyboardUtils.hideSoftInput(mActivity);

            selectImgOrVideo();

        }
    };


    /**
     * Wires click targets and sets up a three-column grid. Items whose view type is 3 span all
     * three columns, and every other item spans one. The gaps are 9dp, and the adapter is capped
     * at six items to match the gallery limit.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rv_type).setOnClickListener(this);
        findViewById(R.id.rv_location).setOnClickListener(this);
        findViewById(R.id.rv_community).setOnClickListener(this);
        findViewById(R.id.tv_post).setOnClickListener(this);

        mEt_content = findViewById(R.id.et_content);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_location = findViewById(R.id.tv_location);

        mVideo_view = findViewById(R.id.video_view);
        mTv_community_hint = findViewById(R.id.tv_community_hint);
        mTv_location_hint = findViewById(R.id.tv_location_hint);
        mTv_type_hint = findViewById(R.id.tv_type_hint);
        mRecyclerView = findViewById(R.id.recyclerView);
        mVideo_iv = findViewById(R.id.video_iv);
        mVideo_iv.setOnClickListener(this);
        findViewById(R.id.iv_del).setOnClickListener(this);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 视图类型 3 占满整行
                return mRecyclerView.getAdapter().getItemViewType(position) ==
                        3 ? 3 : 1;
            }
        });

        int spacingPixels = DensityUtil.dip2px(this, 9);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingPixels, false));

        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);

        mAdapter.setSelectMax(6);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the location screen, which supplies the address and coordinates shown in the
        // location row.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            mAddress = data.getStringExtra("address");
            mLongitude = data.getStringExtra("longitude");
            mLatitude = data.getStringExtra("latitude");

            mTv_location_hint.setText(mAddress);

        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Picker result: a single video becomes the post's video, and anything else is
            // uploaded right away as images.
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            // 图片选择结果回调
            LocalMedia localMedia = null;

            // Only a single-item selection is checked for video. Any other selection falls through
            // to the image upload below.
            if (medias.size() == 1) {
                Log.i(TAG, "是否压缩:" + medias.get(0).isCompressed());
                Log.i(TAG, "压缩:" + medias.get(0).getCompressPath());
                Log.i(TAG, "原图:" + medias.get(0).getPath());
                Log.i(TAG, "绝对路径:" + medias.get(0).getRealPath());
                Log.i(TAG, "是否裁剪:" + medias.get(0).isCut());
                Log.i(TAG, "裁剪:" + medias.get(0).getCutPath());
                Log.i(TAG, "是否开启原图:" + medias.get(0).isOriginal());
                Log.i(TAG, "原图路径:" + medias.get(0).getOriginalPath());
                Log.i(TAG, "宽高: " + medias.get(0).getWidth() + "x" + medias.get(0).getHeight());
                Log.i(TAG, "Size: " + medias.get(0).getSize());

                if (medias.get(0).getMimeType().contains("video")) {
                    sendType="video";
                    localMedia = medias.get(0);

                    mVideo_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);

                    // Duration is in milliseconds, and integer division floors it to seconds. For
                    // example, 25,900 ms gives 25 and is kept, while 26,000 ms gives 26 and goes
                    // to the trimmer, whose result returns under 777.
                    if (localMedia.getDuration()/1000>25){
                        VideoTrimmerActivity.invoke(mActivity, localMedia.getRealPath(), 777);

                    }else {
                        // The thumbnail and the kept path prefer the compressed file, then the
                        // real path, then the plain path when the real path is empty.
                        Bitmap videoBitmap;
                        if (medias.get(0).isCompressed()) {
                            videoBitmap = BitmapUtil.getVideoBitmap(localMedia.getCompressPath());
                        } else {
                           videoBitmap = BitmapUtil.getVideoBitmap(TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getPath() : localMedia.getRealPath());
                        }

                        Glide.with(this).load(videoBitmap).centerCrop()
                                .placeholder(R.color.app_color_f6)
                                .into(mVideo_iv);

                        if (localMedia.isCompressed()) {
                            compressPath = localMedia.getCompressPath();
                        } else {
                            compressPath = TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getPath() : localMedia.getRealPath();
                        }


                    }
                    // Returns so that a video is never sent through the image upload below.
                    return;
                }
            }

            // Every path is chosen with the same preference as for video: compressed, then real,
            // then plain path.
            sendType="img";
            List<String> compressPaths = new ArrayList<>();
            for (LocalMedia media : medias) {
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

                String path;

                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                }

                compressPaths.add(path);

            }

            // Each file becomes a "multipartFiles" part typed image/png, followed by the same form
            // fields the video upload uses, except that annexType is "img".
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            //设置类型
            multipartBuilder.setType(MultipartBody.FORM);
            for(int i=0;i<compressPaths.size();i++){
                File file = new File(compressPaths.get(i));
                RequestBody fileBody = RequestBody.create(MediaType.get("image/png"), file);
                multipartBuilder.addFormDataPart("multipartFiles", file.getName(), fileBody);
            }
            multipartBuilder.addFormDataPart("bsTypeId", "2");
            multipartBuilder.addFormDataPart("annexType", "img");
            multipartBuilder.addFormDataPart("userId", LoginInfoUtil.getUid());
            MultipartBody body = multipartBuilder.build();

            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {

                @Override
                public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                    return ApiUtils.getApiService().updateFileByType(body);
                }
            }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<UploadImgBean>> data) {
                    List<UploadImgBean> imgBeanData = data.customData;
                    if (imgBeanData != null && imgBeanData.size() > 0) {
                        // Appends, so earlier uploads are kept. The adapter is given the same list
                        // instance.
                        mImgBeanList.addAll(imgBeanData);
                        mAdapter.setList(mImgBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });



        }else if(requestCode == 258){
            // Result from ShowVideoActivity under 258. Only an explicit true "delete" extra drops
            // the video, and the result code is not checked.
            if(data!=null&&data.hasExtra("delete")&&data.getBooleanExtra("delete",false)){
                sendType="";
                mVideo_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        }else if(requestCode == 777){
            // Trimmer result under 777. A non-null intent supplies the cut file as the new
            // compressPath and thumbnail. A null intent drops the video and shows the grid again.
            if(data!=null){
               String localpath = data.getStringExtra("cutPath");
                compressPath = localpath;
                Bitmap videoBitmap = BitmapUtil.getVideoBitmap(localpath);
                Glide.with(this).load(videoBitmap).centerCrop().placeholder(R.color.app_color_f6)
                        .into(mVideo_iv);
            }else{
                sendType="";
                mVideo_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }else if(requestCode==888){
            // Community added under 888 sets both the shown address and mCommunityId.
            if (data != null) {
                String communityName = data.getStringExtra("address");
                String communityId = data.getStringExtra("communityId");
                mTv_community_hint.setText(communityName);
                mCommunityId = communityId;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every action that opens a popup, another screen or the post request hides the keyboard
        // first.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_location:
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                ActivityUtils.startActivityForResult(mActivity, LocationActivity.class, 666);
                break;
            case R.id.rv_community:
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                loadCommunity();
                break;
            case R.id.rv_type:
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                loadFindType();
                break;
            case R.id.tv_post:
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                releaseDiscovery();
                break;
            case R.id.video_iv:
                // Previews compressPath in ShowVideoActivity, whose delete result comes back under
                // 258.
                Intent intent_play = new Intent(mActivity,ShowVideoActivity.class);
                intent_play.putExtra("path",compressPath);
                startActivityForResult(intent_play,258);
                break;
            case R.id.iv_del:
                // Resets to the no-video state. compressPath is kept, but it is ignored until
                // sendType is "video" again.
                sendType="";
                mVideo_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                break;
        }

    }
}
