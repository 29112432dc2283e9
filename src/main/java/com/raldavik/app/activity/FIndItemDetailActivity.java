/*
 * Shows one discovery post, loaded by the id that invoke puts in the launch extras: its author,
 * text, like state, either an image grid or a single video, and its comments. initData requests
 * the detail and fills the views and the shared fields mResultMap and mIsKudos. onClick and the
 * popups read those fields to like, comment, report, block or share the post. Each loaded or
 * changed like and comment count is posted on the default EventBus as a FindRefreshItemEvent, and
 * a confirmed block posts the ShieldBean and closes the screen. Image previews go through one
 * Transferee that lives from initView to onDestroy, while video playback follows the activity
 * lifecycle through Jzvd's static calls.
 */
package com.raldavik.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.raldavik.app.R;
import com.raldavik.app.adapter.FindCommentAdapter;
import com.raldavik.app.adapter.ImageViewItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.FindRefreshItemEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectMonthListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.FindItemDetailBean;
import com.raldavik.app.model.FindMoreEnum;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.model.ShieldBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.CommonCenterHintPopup;
import com.raldavik.app.popup.ShareBottomPopup;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.ShowShareUtil;
import com.raldavik.app.util.SystemUtil;
import com.raldavik.app.util.WxShareUtils;
import com.raldavik.app.view.JzvdStdAutoCompleteAfterFullscreen;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import app.cache.GlideCacheManager;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

/**
 * Registers itself as the click listener for back, more, send, like and the shop row; onClick
 * picks the action from the clicked view's id.
 */
public class FIndItemDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIv_release;
    private RecyclerView mComment_recyclerview;
    private TextView mTv_comment;
    private View mLine;
    private RoundedImageView mAvatar;
    private TextView mName;
    private TextView mAddress;
    private TextView mTv_content;
    private ImageView mIv_like;
    private TextView mTv_likeNum;
    private TextView mTv_time;
    private ImageViewItemAdapter mImageViewItemAdapter;
    private FindCommentAdapter mFindCommentAdapter;
    /**
     * Read from the launch extras in initView and used for the detail, comment and block requests,
     * while like and share take the id from the loaded mResultMap instead.
     */
    private String mDiscoverId;
    private JzvdStdAutoCompleteAfterFullscreen mJz_video;
    private EditText mCommentEdt;
    /**
     * Null until the first successful detail response, and replaced on every later initData call,
     * including the reload after a comment is posted; the like and shop handlers check it for null
     * before use.
     */
    private FindItemDetailBean.ResultMapDTO mResultMap;
    /**
     * Created in initView, given a state listener in initListener, reconfigured on every image tap
     * and destroyed in onDestroy.
     */
    private Transferee mTransferee;
    /**
     * Local like flag copied from the response, where 0 means not liked and any other value counts
     * as liked; the like request sends its opposite and the success handler flips it.
     */
    private int mIsKudos;

    /**
     * Stores the id under the "discoverId" key that initView reads back, then starts this activity
     * through ActivityUtils.
     */
    public static void invoke(String discoverId) {
        Bundle bundle = new Bundle();
        bundle.putString("discoverId", discoverId);
        ActivityUtils.startActivity(bundle, FIndItemDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_find_item_detail;
    }

    @Override
    public void initView() {
        // Must exist before initListener attaches its state listener and before any image tap
        // applies a config to it.
        mTransferee = Transferee.getDefault(this);
        // Null when the activity is started without the extra, and every request that uses
        // mDiscoverId then passes that null on.
        mDiscoverId = getIntent().getStringExtra("discoverId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        mIv_release = findViewById(R.id.iv_release);
        mIv_release.setOnClickListener(this);
        // Only the adapter is kept in a field; the click handler reaches this list again through
        // the clicked item's parent view.
        RecyclerView recyclerView = findViewById(R.id.iv_recyclerview);
        mComment_recyclerview = findViewById(R.id.comment_recyclerview);
        mTv_comment = findViewById(R.id.tv_comment);
        mLine = findViewById(R.id.line);
        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mAddress = findViewById(R.id.address);
        mTv_content = findViewById(R.id.tv_content);
        findViewById(R.id.ll_like).setOnClickListener(this);
        findViewById(R.id.item_wight).setOnClickListener(this);
        mIv_like = findViewById(R.id.iv_like);
        mTv_likeNum = findViewById(R.id.tv_likeNum);
        mTv_time = findViewById(R.id.tv_time);
        mJz_video = findViewById(R.id.jz_video);
        // A static Jzvd flag, so turning off saved playback positions here applies to every player
        // in the process, not just this screen's.
        Jzvd.SAVE_PROGRESS = false;
        mCommentEdt = findViewById(R.id.commentEdt);

        mImageViewItemAdapter = new ImageViewItemAdapter();
        recyclerView.setAdapter(mImageViewItemAdapter);

        mFindCommentAdapter = new FindCommentAdapter();
        mComment_recyclerview.setAdapter(mFindCommentAdapter);
    }

    @Override
    public void initListener() {
        // Builds the preview from every image in the adapter, not just the tapped one, and opens
        // it at the tapped position; for example, tapping the third of five images passes five
        // URLs and index 2.
        mImageViewItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<UploadImgBean> data = mImageViewItemAdapter.getData();
                ArrayList<String> listImg = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    listImg.add(data.get(i).getAnnexPath());
                }

                TransferConfig.Builder builder = TransferConfig.build();
                builder.setSourceUrlList(listImg);
                builder.setProgressIndicator(new ProgressPieIndicator());
                builder.setIndexIndicator(new NumberIndexIndicator());
                // Images in the preview load through GlideCacheManager, bound to the application
                // context rather than the activity.
                builder.setImageLoader(new GlideCacheManager(getApplicationContext()));
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                // Binds the preview to the tapped item's parent RecyclerView and the avatarImg
                // child id so it can find each thumbnail view; the cast holds only while item
                // views are direct children of that list.
                TransferConfig config = builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.avatarImg);
                Transferee transferee = mTransferee;
                // apply comes before show, so the preview opens with this tap's URL list and start
                // index.
                transferee.apply(config);
                transferee.show();
            }
        });

        // Only onDismiss does work here; onShow is left empty.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                //清理预览视频产生的缓存
                mTransferee.clear();
                // Sets the status bar back to light mode once the preview closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    @Override
    public void initData() {
        // RequestUtil calls the provider to build the call, so mDiscoverId is read only when the
        // request is made.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<FindItemDetailBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends FindItemDetailBean>> getObservable() {
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchDiscoveryDetailById(mDiscoverId));
                return ApiUtils.getApiService().searchDiscoveryDetailById(requestParamBody);
            }
        }, new RequestUtil.OnSuccessListener<FindItemDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FindItemDetailBean> result) {
                // customData carries the payload; when it is null, every view is left as it was
                // and the keyboard is not touched.
                FindItemDetailBean data = result.customData;
                if (data != null) {
                    mResultMap = data.getResultMap();
                    if (mResultMap != null) {
                        // A missing or failing avatar URL falls back to the default avatar
                        // drawable.
                        Glide.with(mActivity)
                                .load(mResultMap.getAvatarPath())
                                .placeholder(R.drawable.ic_avatar)
                                .error(R.drawable.ic_avatar)
                                .into(mAvatar);
                        mName.setText(mResultMap.getPetName());
                        mAddress.setText(mResultMap.getCommunityName());
                        mTv_content.setText(mResultMap.getContent());
                        mTv_time.setText(mResultMap.getReleaseTime());
                        // Appending an empty string turns the count into text, because an int
                        // passed straight to setText would be read as a string resource id.
                        mTv_likeNum.setText(mResultMap.getKudosNum() + "");
                        mIsKudos = mResultMap.getIsKudos();
                        // Only 0 shows the empty like icon; any other value shows the filled one.
                        if (mResultMap.getIsKudos() == 0) {
                            mIv_like.setImageResource(R.mipmap.ic_like_no);
                        } else {
                            mIv_like.setImageResource(R.mipmap.ic_like_yes);
                        }

                        // Attachments are handled only when the list is non-null. Type "img" fills
                        // the image grid, any other type plays the first attachment as a video,
                        // and an empty list changes nothing. A reload never hides the video view
                        // again once it has been shown.
                        if (mResultMap.getAnnexList() != null) {
                            if ("img".equals(mResultMap.getAnnexType())) {
                                List<UploadImgBean> annexList = mResultMap.getAnnexList();
                                if (annexList != null && annexList.size() > 0) {
                                    mImageViewItemAdapter.setList(annexList);
                                }

                            } else if (mResultMap.getAnnexList().size() > 0) {
                                mJz_video.setVisibility(View.VISIBLE);
                                // Only the first attachment's path is played, through the
                                // JZMediaSystem engine, with an empty title.
                                mJz_video.setUp(mResultMap.getAnnexList().get(0).getAnnexPath(), "", 0, JZMediaSystem.class);
                                mJz_video.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // The poster shows the attachment's cover image, center-cropped,
                                // with a default drawable while loading or on error.
                                Glide.with(mActivity).load(mResultMap.getAnnexList().get(0).getCoverImgPath())
                                        .placeholder(R.drawable.ic_defult)
                                        .error(R.drawable.ic_defult)
                                        .into(mJz_video.posterImageView);
                                // Playback starts on its own only on Wi-Fi; on other networks the
                                // player waits for the user to start it.
                                if (SystemUtil.isWifi(mActivity)) {
                                    mJz_video.startVideo();
                                }
                            }
                        }
                    }
                    //发通知刷新列表
                    if (mResultMap != null) {
                        // The event takes the comment count, like count, like flag and post id
                        // from the fresh response, so the reload after posting a comment also
                        // reports the new comment count.
                        FindRefreshItemEvent event = new FindRefreshItemEvent(mResultMap.getCommentNum(), mResultMap.getKudosNum(), mResultMap.getIsKudos(), mResultMap.getDiscoveryId());
                        EventBus.getDefault().post(event);
                    }

                    //评论列表
                    List<FindItemDetailBean.CommentListDTO> commentList = data.getCommentList();
                    // A null or empty comment list hides the list, its heading and the divider
                    // together, so stale comments from an earlier load do not stay visible.
                    if (commentList != null && commentList.size() > 0) {
                        mFindCommentAdapter.setList(commentList);
                        mComment_recyclerview.setVisibility(View.VISIBLE);
                        mTv_comment.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    } else {
                        mComment_recyclerview.setVisibility(View.GONE);
                        mTv_comment.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                    }
                    // Closes the keyboard after each successful load, which also covers the reload
                    // that follows posting a comment.
                    if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_more: //更多
                // The menu labels are the FindMoreEnum constant names in declaration order, so the
                // position that onSelect receives is the enum ordinal; reordering the enum changes
                // which action each row runs.
                ArrayList<String> list = new ArrayList<>();
                for (FindMoreEnum findMoreEnum : FindMoreEnum.values()) {
                    list.add(findMoreEnum.name());
                }

                // The popup is destroyed when dismissed and is capped at half the screen height.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                popupInfo.maxHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                BasePopupView moreBottomPopup = new CommonBottomPopup(mActivity, list, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String content) {
                        switch (position) {
                            case 0:
                                if (mResultMap != null) {
                                    generateAppShareQrCode(mResultMap.getDiscoveryId());
                                }
                                break;
                            case 1:
                                // Reporting and blocking need a stored login token; without one
                                // the user is sent to LoginActivity, and the chosen action does
                                // not run afterwards.
                                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                } else {
                                    ComplaintsActivity.invoke(mResultMap.getDiscoveryId());
                                }
                                break;
                            case 2:
                                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                } else {
                                    shieldFind();
                                }
                                break;
                        }
                    }
                });
                // The settings are assigned after the popup is built and before show, so they
                // apply when it appears.
                moreBottomPopup.popupInfo = popupInfo;
                moreBottomPopup.show();
                break;
            case R.id.iv_release: // 发表评论
                showCommentContainer();
                break;
            case R.id.ll_like: //点赞
                // Ignored until the detail has loaded, because the request needs the post id and
                // the update needs the current counts.
                if (mResultMap == null) {
                    break;
                }
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                        // Sends the target state: 1 to like when the current flag is 0, otherwise
                        // 0 to unlike.
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.addAndReduceKudosNum(mResultMap.getDiscoveryId(), mIsKudos == 0 ? 1 : 0));
                        return ApiUtils.getApiService().addAndReduceKudosNum(requestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        ToastUtils.showShort(result.message);
                        // The local state changes only after the server accepts the request; for
                        // example, a liked post with 12 likes becomes flag 0, the empty icon and
                        // 11.
                        if (mIsKudos == 0) {
                            mIsKudos = 1;
                            mIv_like.setImageResource(R.mipmap.ic_like_yes);
                            mResultMap.setKudosNum(mResultMap.getKudosNum() + 1);
                        } else {
                            mIsKudos = 0;
                            mIv_like.setImageResource(R.mipmap.ic_like_no);
                            mResultMap.setKudosNum(mResultMap.getKudosNum() - 1);
                        }
                        // Writes the new flag back into mResultMap so the event below carries the
                        // updated value.
                        mResultMap.setIsKudos(mIsKudos);
                        //发通知刷新列表
                        FindRefreshItemEvent event = new FindRefreshItemEvent(mResultMap.getCommentNum(), mResultMap.getKudosNum(), mResultMap.getIsKudos(), mResultMap.getDiscoveryId());
                        EventBus.getDefault().post(event);
                        mTv_likeNum.setText(String.valueOf(mResultMap.getKudosNum()));
                    }
                });
                break;
            case R.id.item_wight:
                // Opens the shop page only when the post has a non-empty shop id, passing an empty
                // string as the first argument.
                if (mResultMap != null && !TextUtils.isEmpty(mResultMap.getShopId())) {
                    StoreHomepageActivity.invoke("", mResultMap.getShopId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player together with the activity; onResume resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fullscreen orientation is a static Jzvd setting, so it is set to portrait again on
        // every resume before playback continues.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the preview viewer and every Jzvd player after the base class teardown.
        mTransferee.destroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * Posts the comment typed in mCommentEdt for mDiscoverId. Text that is empty or only
     * whitespace is rejected with a toast and no request is sent. On success the field is cleared,
     * its hint is reset, and the whole detail is reloaded.
     */
    private void showCommentContainer() {
        String releaseContent = mCommentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(releaseContent)) {
            ToastUtils.showShort("评论不能为空");
        } else {
            //隐藏软键盘
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                    // releaseContent is effectively final, which lets the anonymous provider
                    // capture the trimmed text.
                    RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.releaseComment(mDiscoverId, releaseContent));
                    return ApiUtils.getApiService().releaseComment(requestParamBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    ToastUtils.showShort(result.message);
                    mCommentEdt.setText("");
                    mCommentEdt.setHint("说点什么......");
                    //刷新数据
                    mIv_release.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 1000);

                }
            });
        }
    }

    /**
     * On every finger-down anywhere in the window, asks KeyBoardUtil whether the focused view and
     * the touch mean the keyboard should close, and closes it if so. The event always goes on to
     * normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View view = this.getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(view, ev)) {
                KeyBoardUtil.hideKeyboard(view.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the share sheet for a post. Each option sends its own request built from 2 and
     * discoveryId. Option 1 calls generateAppShareQrCode and shows the result through
     * ShowShareUtil. Options 2 to 5 call generateAppPromoteUrl and then copy the URL, open the
     * system share chooser, or pass it to WxShareUtils.shareWeb with a last argument of 0 or 1.
     * Any other type does nothing.
     */
    private void generateAppShareQrCode(String discoveryId) {
        PopupInfo popupInfo = new PopupInfo();
        BasePopupView shareBottomPopup = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
            @Override
            public void onSelect(int type) {
                switch (type) {
                    case 1:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(2, discoveryId));
                                return ApiUtils.getApiService().generateAppShareQrCode(requestParamBody);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean data = result.customData;
                                if (data != null) {
                                    ShowShareUtil.show(mActivity, data, false);
                                }
                            }
                        });
                        break;
                    case 2:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(2, discoveryId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(requestParamBody);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean data = result.customData;
                                if (data != null) {
                                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip label only describes the clip; the copied text is
                                    // the URL alone.
                                    ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", data.getUrl());
                                    cm.setPrimaryClip(mClipData);
                                    ToastUtils.showShort("复制成功");
                                }
                            }
                        });
                        break;
                    case 3:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(2, discoveryId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(requestParamBody);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean data = result.customData;
                                if (data != null) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    //纯文本
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TITLE, data.getTitle());
                                    // The title and URL are joined with no separator; for example,
                                    // a title "T" and a URL "U" give the text "TU".
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, data.getTitle() + data.getUrl());
                                    // NEW_TASK lets the chooser start as its own task.
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(shareIntent, "Share"));
                                }
                            }
                        });
                        break;
                    case 4:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(2, discoveryId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(requestParamBody);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean data = result.customData;
                                if (data != null) {
                                    // With a cover image, sharing waits for Glide to decode it as
                                    // a 200 by 200 bitmap; without one, it shares at once with no
                                    // thumbnail. If the image fails to load, onResourceReady never
                                    // runs and nothing is shared.
                                    if (!TextUtils.isEmpty(data.getCoverImg())) {
                                        RequestBuilder<Bitmap> builder = Glide.with(mActivity)
                                                .asBitmap()
                                                .load(data.getCoverImg())
                                                .override(200, 200);
                                        builder.into(new CustomTarget<Bitmap>() {

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The final argument, 0 here and 1 in option 5, is
                                                // the only difference between options 4 and 5.
                                                WxShareUtils.shareWeb(mActivity, "your_wechat_app_id", data.getUrl(), data.getTitle(), data.getContent(), resource, 0);
                                            }
                                        });
                                    } else {
                                        WxShareUtils.shareWeb(mActivity, "your_wechat_app_id", data.getUrl(), data.getTitle(), data.getContent(), null, 0);
                                    }
                                }
                            }
                        });
                        break;
                    case 5:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(2, discoveryId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(requestParamBody);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean data = result.customData;
                                if (data != null) {
                                    // Same flow as option 4, with a final argument of 1 in both
                                    // shareWeb calls.
                                    if (!TextUtils.isEmpty(data.getCoverImg())) {
                                        RequestBuilder<Bitmap> builder = Glide.with(mActivity)
                                                .asBitmap()
                                                .load(data.getCoverImg())
                                                .override(200, 200);
                                        builder.into(new CustomTarget<Bitmap>() {

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                WxShareUtils.shareWeb(mActivity, "your_wechat_app_id", data.getUrl(), data.getTitle(), data.getContent(), resource, 1);
                                            }
                                        });
                                    } else {
                                        WxShareUtils.shareWeb(mActivity, "your_wechat_app_id", data.getUrl(), data.getTitle(), data.getContent(), null, 1);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        });
        shareBottomPopup.popupInfo = popupInfo;
        shareBottomPopup.show();
    }

    private void shieldFind() {
        // Asks for confirmation in a centered popup that closes on an outside tap. Only the
        // confirm callback sends the block request, with mDiscoverId and the current user's uid.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = true;
        BasePopupView centerHintPopup = new CommonCenterHintPopup(mActivity, "是否屏蔽该内容？", new CallBackListener() {
            @Override
            public void success() {
                //调用接口屏蔽该发现页
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShieldBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends ShieldBean>> getObservable() {
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.shield(mDiscoverId, LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().shield(requestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<ShieldBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ShieldBean> result) {
                        ShieldBean data = result.customData;
                        if (data != null) {
                            // An optFlag of 1 counts as done: the ShieldBean is tagged with this
                            // post's id, posted on EventBus, and the screen closes. Any other
                            // value only shows a failure toast, and a null payload does nothing.
                            if (data.getOptFlag() == 1) {
                                data.setDiscoverId(mDiscoverId);
                                EventBus.getDefault().post(data);
                                finish();
                            } else {
                                ToastUtils.showShort("屏蔽失败");
                            }
                        }
                    }
                });
            }
        });
        centerHintPopup.popupInfo = popupInfo;
        centerHintPopup.show();
    }

}
