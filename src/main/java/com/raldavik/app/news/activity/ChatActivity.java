/*
 * Runs one chat conversation screen. It restores messages from the local store, falls back to the
 * server history when none are stored, and shows them through ChatAdapter. Each outgoing message
 * is first added to the list as a local row, then sent through the MqttManagener singleton once
 * any upload has finished; the sent copy is saved locally and posted on EventBus. Incoming
 * messages reach pageEvent on the main thread, which also applies changes of the other party to
 * the shared chatList. initView must run before initData and onStart, because it creates mAdapter
 * through initChatSession.
 */
package com.raldavik.app.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.google.gson.Gson;
import com.raldavik.app.R;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.ReceptionMqEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.news.adapter.ChatAdapter;
import com.raldavik.app.news.bean.AudioMsgBody;
import com.raldavik.app.news.bean.CardMsgBody;
import com.raldavik.app.news.bean.FileMsgBody;
import com.raldavik.app.news.bean.ImageMsgBody;
import com.raldavik.app.news.bean.Message;
import com.raldavik.app.news.bean.MsgData;
import com.raldavik.app.news.bean.MsgInfoBean;
import com.raldavik.app.news.bean.MsgParameter;
import com.raldavik.app.news.bean.MsgSendStatus;
import com.raldavik.app.news.bean.MsgType;
import com.raldavik.app.news.bean.RecentChatRecordsBean;
import com.raldavik.app.news.bean.ReceptionChatList;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.bean.TextMsgBody;
import com.raldavik.app.news.bean.UserInfoBean;
import com.raldavik.app.news.bean.VideoMsgBody;
import com.raldavik.app.news.cache.sqlite.ChatList;
import com.raldavik.app.news.controller.ChatUiHelper;
import com.raldavik.app.news.controller.MediaManager;
import com.raldavik.app.news.controller.MqttManagener;
import com.raldavik.app.news.controller.PKGenerator;
import com.raldavik.app.news.listener.DataListener;
import com.raldavik.app.news.util.ChatListUtil;
import com.raldavik.app.news.util.PictureFileUtil;
import com.raldavik.app.news.util.TalkMessageUtil;
import com.raldavik.app.news.view.RecordButton;
import com.raldavik.app.news.view.StateButton;
import com.raldavik.app.popup.PermissionHintPopup;
import com.raldavik.app.popup.PhoneCenterPopup;
import com.raldavik.app.util.AdIntentUtil;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.util.DeviceUtil;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.SystemUtil;
import com.raldavik.app.view.AutoHidePanelRecyclerView;
import com.raldavik.app.view.PermissionInterceptor;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.Base64Util;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import app.cache.GlideCacheManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * Serves as its own click listener for the header, input, card and picker buttons, and as the
 * pull-to-refresh listener that loads older messages.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sender id given to rows shown as this user's own messages; handleItemChildClick compares
     * against it to choose the right-hand audio artwork.
     */
    public static final String mSenderId = "right";
    /**
     * Sender id for rows from the other party; the row factories put these two ids into senderId
     * and targetId in one order or the other.
     */
    public static final String mTargetId = "left";
    private UserInfoBean myInfo;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Request codes passed to PictureFileUtil and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VIDEO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;

    private TextView mChatName;
    /**
     * Queue id of the other party when the screen is opened by id alone; initChatSession and
     * getShopInfo use it when no chatList was passed.
     */
    private String otherMq;
    /**
     * Shop fields filled by getShopInfo. They stay null until its request succeeds, and the phone
     * popup and the store page read them as they are.
     */
    private String mShopIconPath;

    /**
     * Increased by one on every pull-to-refresh.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set by onRefresh so that initChatData puts older server records at the top instead of the
     * bottom; initChatData clears it after doing so.
     */
    private boolean isLoad = false;

    /**
     * Backing list given to ChatAdapter's constructor; pageEvent uses its size as the insert
     * position for new incoming rows.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter mAdapter;
    private AutoHidePanelRecyclerView mRvChat;
    private LinearLayout mLlEmotion;
    private LinearLayout mLlAdd;
    private SwipeRefreshLayout swipe_chat;

    private String mUserId;
    private String mPhone;
    private String mShopId;
    private ImageView mIv_phone;
    private ImageView mIv_store;
    private ImageView mIvAudio;
    /**
     * Icon of the audio row that is playing, or null when nothing plays; handleItemChildClick
     * treats it as an on/off toggle.
     */
    private ImageView ivAudio;
    /**
     * Animation of the playing audio icon. It is stopped on pause, when the user leaves, and on
     * any user interaction.
     */
    private AnimationDrawable drawable;
    private RelativeContentContainer mLlContent;

    /**
     * Session shared by every send and receive path. initChatSession replaces it with server data,
     * and pageEvent edits it in place when the other party or session id changes.
     */
    private ChatList chatList;
    private EditText mEtContent;
    private StateButton mBtnSend;
    private ImageView mIvAdd;
    private ImageView mIvEmo;
    private RecordButton mBtnAudio;
    private LinearLayout mLinearLayout;
    private RelativeLayout mRlBottomLayout;
    private PanelSwitchHelper mHelper;
    private ChatUiHelper mMUiHelper;

    private PermissionHintPopup mPermissionHintPopup;

    private LinearLayout mInfo_view;
    private boolean mIsShowInfo;

    /**
     * Intent extras for the optional product card. The card is shown at the top when isShowInfo is
     * true and is sent as a type 6 message from send_info.
     */
    private String mTitleInfo;
    private String mContentInfo;
    private String mImgPathInfo;
    private String mPriceInfo;
    private String mInvokeUrl;

    /**
     * Full-screen image viewer, opened from image rows and destroyed in onDestroy.
     */
    private Transferee mTransferee;

    @Override
    public int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        // Uses mAdapter, which initView creates through initChatSession, so initView must already
        // have run.
        getShopInfo();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
    }

    @Override
    public void initListener() {
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The viewer changes the status bar style, so the light-mode status bar is set
                // again when it closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so pageEvent receives incoming messages
        // only while this screen exists.
        EventBusUtils.register(this);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        // Two launch forms arrive here. The first invoke passes a chatList and maybe otherMq; the
        // second passes only otherMq plus the card extras, under the same keys read below.
        otherMq = getIntent().getStringExtra("otherMq");
        chatList = getIntent().getParcelableExtra("chatList");
        mIsShowInfo = getIntent().getBooleanExtra("isShowInfo",false);
        mTitleInfo = getIntent().getStringExtra("title");
        mContentInfo = getIntent().getStringExtra("content");
        mImgPathInfo = getIntent().getStringExtra("imgPath");
        mPriceInfo = getIntent().getStringExtra("price");
        mInvokeUrl = getIntent().getStringExtra("invokeUrl");
        mTransferee = Transferee.getDefault(this);

        mChatName = findViewById(R.id.chatName);
        mLinearLayout = findViewById(R.id.root_view);
        mLlContent = findViewById(R.id.llContent);
        mRvChat = findViewById(R.id.rv_chat_list);
        mEtContent = findViewById(R.id.et_content);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mIvAdd = findViewById(R.id.ivAdd);
        mIvEmo = findViewById(R.id.ivEmo);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mIvAudio = findViewById(R.id.ivAudio);
        mIvAudio.setOnClickListener(this);
        mBtnAudio = findViewById(R.id.btnAudio);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlAdd = findViewById(R.id.llAdd);
        swipe_chat = findViewById(R.id.swipe_chat);

        findViewById(R.id.rlPhoto).setOnClickListener(this);
        findViewById(R.id.ivVideo).setOnClickListener(this);
        findViewById(R.id.rlFile).setOnClickListener(this);
        findViewById(R.id.rlLocation).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        mIv_phone = findViewById(R.id.iv_phone);
        mIv_phone.setOnClickListener(this);

        mIv_store = findViewById(R.id.iv_store);
        mIv_store.setOnClickListener(this);

        mInfo_view = findViewById(R.id.info_view);

        if (mIsShowInfo){
            mInfo_view.setVisibility(View.VISIBLE);
        }else {
            mInfo_view.setVisibility(View.GONE);
        }

        RoundedImageView pic_info = findViewById(R.id.pic_info);

        TextView title_info = findViewById(R.id.title_info);
        TextView content_info = findViewById(R.id.content_info);
        TextView price_info = findViewById(R.id.price_info);

        // Without an image URL the card picture is hidden. Empty content is made INVISIBLE rather
        // than GONE, so the card keeps its height.
        if (!TextUtils.isEmpty(mImgPathInfo)) {
            Glide.with(mActivity).load(mImgPathInfo).placeholder(R.drawable.ic_placeholder).override(Target.SIZE_ORIGINAL)
                    .error(R.drawable.ic_placeholder).into(pic_info);
        }else {
            pic_info.setVisibility(View.GONE);
        }
        title_info.setText(mTitleInfo);
        if (!TextUtils.isEmpty(mContentInfo)) {
            content_info.setText(mContentInfo);
        }else {
            content_info.setVisibility(View.INVISIBLE);
        }
        price_info.setText(mPriceInfo);

        findViewById(R.id.send_info).setOnClickListener(this);
        findViewById(R.id.cancel_info).setOnClickListener(this);

        // A new chat that has only otherMq asks the server for the session before it loads
        // messages; a passed chatList loads its cache right away.
        if (chatList == null && otherMq != null){
            initChatSession(otherMq,false);
        }else {
            initChatSession(chatList.getOtherUserMq(),true);
        }

        // Loads this user's profile, so that showMessage and sendMsg can fill the avatar on this
        // user's own messages.
        if (myInfo == null){
            getMyAvatarPath();
        }

    }


    /**
     * Requests the session record for otherMq, passing the known session id and type when a
     * chatList exists, then builds the adapter and input UI. For an existing chatList, getMsgCache
     * runs at once. For a new chat it waits for the server reply, because it reads chatList, which
     * stays null until the reply has been converted by ChatListUtil.changDate.
     */
    public void initChatSession(String otherMq,boolean haveChatList) {
        MqttManagener.getSingleton(null).initChatWindow(otherMq, chatList == null ? null : chatList.getChatSessionId(),chatList == null ? null:chatList.getSessionType(), new DataListener() {
            @Override
            public void resultData(Object object) {
                ReceptionChatList.ChatSessionListDTO chatSessionList = (ReceptionChatList.ChatSessionListDTO) object;
                if (ChatActivity.this.chatList == null) {
                    ChatActivity.this.chatList = ChatListUtil.changDate(chatSessionList);
                }else {
                    // The previous session type is kept across the replacement: it is read before
                    // changDate and written back after. updateOtherInfo runs in between, so stored
                    // messages take the other party's new avatar.
                    int sessionType = ChatActivity.this.chatList.getSessionType();
                    ChatActivity.this.chatList = ChatListUtil.changDate(chatSessionList);
                    updateOtherInfo();
                    ChatActivity.this.chatList.setSessionType(sessionType);
                }

                mChatName.setText(ChatActivity.this.chatList.getOtherUserPetName());

                if (!haveChatList) {
                    getMsgCache();
                }


            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);

        // The adapter is built over the messages field and the list binds to it here, before
        // getMsgCache adds any rows.
        mAdapter = new ChatAdapter(messages, this);
        mRvChat.setAdapter(mAdapter);
        swipe_chat.setOnRefreshListener(this);
        initChatUi();
        if (haveChatList) {
            getMsgCache();
        }

    }


    /**
     * Fetches the profile under the "LINLI-Users-" id built from the login uid, keeps it in
     * myInfo, and rewrites the avatar path on stored messages from that id.
     */
    private void getMyAvatarPath() {
        MqttManagener.getSingleton(null).getUserInfo("LINLI-Users-" + LoginInfoUtil.getUid(), new DataListener() {
            @Override
            public void resultData(Object object) {
                myInfo = (UserInfoBean) object;
                TalkMessageUtil.updateMyAvatarPath(myInfo.getAvatarPath(), "LINLI-Users-" + LoginInfoUtil.getUid());
            }
        });

    }


    /**
     * Looks up the shop behind the other party's queue id, preferring otherMq over chatList. On
     * success it fills the phone, icon, user and shop ids used by the header buttons. When the
     * result holds no shop, the title is centred across the bar and both header buttons are made
     * INVISIBLE, which keeps their space.
     */
    private void getShopInfo() {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopInfoBean>> getObservable() {
                RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfoByMq(otherMq != null ? otherMq : chatList.getOtherUserMq()));
                return ApiUtils.getApiService().getShopInfo(param);
            }
        }, new RequestUtil.OnSuccessListener<ShopInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShopInfoBean> baseResult) {
                ShopInfoBean shopInfoBean = baseResult.customData;
                if (shopInfoBean != null){
                    mPhone = shopInfoBean.getPhone();
                    mShopIconPath = shopInfoBean.getShopIconPath();
                    mUserId = shopInfoBean.getUserId();
                    mShopId = shopInfoBean.getShopId();
                }else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 父布局中居中显示
                    mChatName.setLayoutParams(layoutParams);
                    mIv_phone.setVisibility(View.INVISIBLE);
                    mIv_store.setVisibility(View.INVISIBLE);
                }

            }
        });

    }
/**
 * Loads stored messages for chatList from the local store, passing the number of rows already
 * shown. Session type 0 is looked up by queue ids only; other types also use the session id. Found
 * messages are sorted and put at the top. When nothing is found and the list is still empty, the
 * server history is fetched instead. Only the first load, on an empty list, scrolls to the last
 * row, so paging through older messages leaves the view where the user was.
 */
private void getMsgCache(){
    int size = mAdapter.getData().size();
    List<MsgData> msgDates = TalkMessageUtil.getMsgDates(chatList.getSessionType() == 0
            ? TalkMessageUtil.getMessages(chatList.getSessionType(), chatList.getRabbitMq(), size)
            : TalkMessageUtil.getMessages(chatList.getChatSessionId(), chatList.getSessionType(), chatList.getRabbitMq(), size));
    if (msgDates.size() > 0) {
        Collections.sort(msgDates);
        List<Message> showMessages = showMessage(msgDates);
        mAdapter.addData(0, showMessages);
    }else {
        if (size == 0) {
            initChatData(null, null);
        }
    }
    if (size == 0) {
        int index = mAdapter.getItemCount() - 1;
        mRvChat.scrollToPosition(index);
    }
}
    @SuppressLint("ClickableViewAccessibility")
    private void initChatUi() {
        mMUiHelper = ChatUiHelper.with(this);
        mMUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio, mActivity)
                .bindEmojiData();
        //底部布局弹出，聊天列表上滑
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //  bottom < oldBottom  键盘弹出
                //  bottom > oldBottom  键盘收起
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }

            }
        });
        // Returning false lets the list still scroll and deliver row clicks after the panels have
        // closed.
        mRvChat.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            mMUiHelper.hideBottomLayout(false);
            mMUiHelper.hideSoftInput();
            mEtContent.clearFocus();
            mIvEmo.setImageResource(R.mipmap.ic_emoji);
            return false;
        });
        // A finished recording is uploaded before anything is shown; see sendUploadedAudio.
        mBtnAudio.setOnFinishedRecordListener((audioPath, time) -> sendUploadedAudio(audioPath, time));
    }

    /**
     * Opens a chat for an existing session; chatList may be null. Any otherMq containing the login
     * uid is refused with a toast, so the user cannot open a chat with themself.
     */
    public static void invoke(Context context,ChatList chatList,String otherMq) {

        if (otherMq != null){
            if (otherMq.contains(LoginInfoUtil.getUid())){
                ToastUtils.showShort("无法对自己进行操作");
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("chatList", chatList);
        bundle.putString("otherMq", otherMq);
        ActivityUtils.startActivity(bundle,ChatActivity.class);
    }

    /**
     * Opens a chat by queue id alone and attaches a product card. The same self check applies.
     */
    public static void invoke(String otherMq,boolean isShowInfo,String title,String content,String imgPath,String price,String invokeUrl) {

        if (otherMq != null){
            if (otherMq.contains(LoginInfoUtil.getUid())){
                ToastUtils.showShort("无法对自己进行操作");
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("otherMq", otherMq);
        bundle.putBoolean("isShowInfo",isShowInfo);
        bundle.putString("title",title);
        bundle.putString("content",content);
        bundle.putString("imgPath",imgPath);
        bundle.putString("price",price);
        bundle.putString("invokeUrl",invokeUrl);
        ActivityUtils.startActivity(bundle,ChatActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Text send: the row is added locally and the box is cleared before the network send, so
        // the user sees the message at once. Only an empty box is ignored; text made only of
        // spaces is still sent.
        if (v.getId() == R.id.btn_send) {
            String s = mEtContent.getText().toString();
            if (s.length() <= 0) {
                return;
            }
            sendTextMsg(s);
            mEtContent.setText("");
            // Type 0 marks text. The other paths use 1 for image, 2 for audio, 3 for video, 4 for
            // file and 6 for card.
            sendMsg(null,"chatInfo",s,0,0,null,new CallBackListener() {
                @Override
                public void success() {
                }
            });

        } else if (v.getId() == R.id.rlPhoto) {
            // While the system dialog for the camera permission is up, the interceptor shows a
            // hint popup offset below the status bar, and both result callbacks dismiss it. The
            // gallery opens only when the second flag reports that every requested permission was
            // granted.
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.CAMERA");
            PermissionInterceptor permissionInterceptor = new PermissionInterceptor(new CallBackListener() {
                @Override
                public void success() {
                    int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isTouchThrough = true;
                    popupInfo.isCenterHorizontal = true;
                    popupInfo.offsetY = statusBarHeight;
                    BasePopupView basePopupView = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                    basePopupView.popupInfo = popupInfo;
                    mPermissionHintPopup = (PermissionHintPopup) basePopupView.show();
                }
            });
            permissionRequest.interceptor(permissionInterceptor);
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> list, boolean b) {
                    if (mPermissionHintPopup != null) {
                        mPermissionHintPopup.dismiss();
                    }
                    if (b) {
                        PictureFileUtil.openGalleryPic(ChatActivity.this, REQUEST_CODE_IMAGE);
                    }
                }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
            }
        });
    } else if (v.getId() == R.id.ivVideo) {
        // The video and file pickers open without a permission step; their results come back
        // through onActivityResult.
        PictureFileUtil.openGalleryAudio(ChatActivity.this, REQUEST_CODE_VIDEO);
    } else if (v.getId() == R.id.rlFile) {
        PictureFileUtil.openFile(ChatActivity.this, REQUEST_CODE_FILE);
    } else if (v.getId() == R.id.rlLocation) {

    } else if (v.getId() == R.id.iv_back) {
        finish();
    } else if (v.getId() == R.id.cancel_info) {
        mInfo_view.setVisibility(View.GONE);
    } else if (v.getId() == R.id.send_info) {
        // The card is turned into JSON with Gson and then into Base64, the form that showMessage
        // decodes for type 6. The local row is built straight from the bean.
        MsgInfoBean msgInfoBean = new MsgInfoBean();
        msgInfoBean.setTitle(mTitleInfo);
        msgInfoBean.setContent(mContentInfo);
        msgInfoBean.setImgPath(mImgPathInfo);
        msgInfoBean.setPriceDisplay(mPriceInfo);
        msgInfoBean.setInvokeUrl(mInvokeUrl);
        Gson gson = new Gson();
        String json = gson.toJson(msgInfoBean);
        String base64EncodedContent = Base64Util.encodeData(json);
        sendCardInfoMsg(msgInfoBean);
        mInfo_view.setVisibility(View.GONE);
        sendMsg(null,"chatInfo",base64EncodedContent,6,0,null,new CallBackListener() {
            @Override
            public void success() {

            }
        });

    } else if (v.getId() == R.id.ivAudio) {
            // Voice toggle behind the record-audio permission. If the record button is showing, it
            // is swapped back to the text box with the keyboard. Otherwise the box loses focus,
            // the record button appears and mHelper is reset so no panel or keyboard stays open.
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.RECORD_AUDIO");
            PermissionInterceptor permissionInterceptor = new PermissionInterceptor(new CallBackListener() {
                @Override
                public void success() {
                    int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isTouchThrough = true;
                    popupInfo.isCenterHorizontal = true;
                    popupInfo.offsetY = statusBarHeight;
                    BasePopupView basePopupView = new PermissionHintPopup(mActivity, getString(R.string.audio_title), getString(R.string.audio_content));
                    basePopupView.popupInfo = popupInfo;
                    mPermissionHintPopup = (PermissionHintPopup) basePopupView.show();
                }
            });
            permissionRequest.interceptor(permissionInterceptor);
            permissionRequest.request(new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> list, boolean b) {
            if (mPermissionHintPopup != null) {
                mPermissionHintPopup.dismiss();
            }
            if (b) {
                if (mBtnAudio.isShown()) {
                    mMUiHelper.hideAudioButton();
                    mEtContent.requestFocus();
                    mMUiHelper.showSoftInput();
                } else {
                    mEtContent.clearFocus();
                    mMUiHelper.showAudioButton();
                    mHelper.resetState();
                }
            }
        }

        @Override
        public void onDenied(List<String> list, boolean never) {
            if (mPermissionHintPopup != null) {
                mPermissionHintPopup.dismiss();
            }
            ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
        }
    });

    } else if (v.getId() == R.id.iv_phone) {
            // The popup shows the shop icon and phone number loaded by getShopInfo. Confirming
            // opens the dialer with the number filled in; it does not place the call.
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
            BasePopupView basePopupView = new PhoneCenterPopup(mActivity, mShopIconPath, mPhone, new CallBackListener() {
                @Override
                public void success() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            basePopupView.popupInfo = popupInfo;
            basePopupView.show();
        } else if (v.getId() == R.id.iv_store) {
            // Opens the store page with the ids from getShopInfo, which stay null until that
            // request succeeds.
            StoreHomepageActivity.invoke(mUserId,mShopId);
        }
    }

/**
 * Handles picker results by request code without checking resultCode. Image, video and file all
 * follow the same order: upload the local file, then, inside the upload callback, add the local
 * row and send the uploaded path with the type code.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
        case REQUEST_CODE_IMAGE:
            List<LocalMedia> localMediaList = PictureSelector.obtainSelectorList(data);
            for (final LocalMedia media : localMediaList) {
                LogUtils.d("获取图片路径成功:" + media.getPath());
                // A compressed image sends the compressed copy. Otherwise the real path is used
                // when present, else the picker's plain path.
                if (media.isCompressed()) {
                    // 压缩发送
                    MqttManagener.getSingleton(null).uploadChatImg(media.getCompressPath(), new DataListener() {
                        @Override
                        public void resultData(Object object) {
                            String filePath = (String) object;
                            sendImageMessage(media);
                            sendMsg(null,"chatInfo",filePath,1,0,null,new CallBackListener() {
                                @Override
                                public void success() {

                                }
                            });
                        }
                    });
                } else {
                    String fileMedia = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                    // 直接发送
                    MqttManagener.getSingleton(null).uploadChatImg(fileMedia, new DataListener() {
                        @Override
                        public void resultData(Object object) {
                            String filePath = (String) object;
                            sendImageMessage(media);
                            sendMsg(null,"chatInfo",filePath,1,0,null,new CallBackListener() {
                                @Override
                                public void success() {

                                }
                            });
                        }
                    });
                }
            }
            break;
        case REQUEST_CODE_VIDEO:
            List<LocalMedia> localMediaList2 = PictureSelector.obtainSelectorList(data);
            for (final LocalMedia media : localMediaList2) {
                LogUtils.d("获取视频路径成功:" + media.getPath());
                // 不压缩直接发
                MqttManagener.getSingleton(null).uploadChatFile(media.getRealPath(), new DataListener() {
                    @Override
                    public void resultData(Object object) {
                        String filePath = (String) object;
                        sendVedioMessage(media);
                        sendMsg(null,"chatInfo",filePath,3,0,null,new CallBackListener() {
                            @Override
                            public void success() {

                            }
                        });
                    }
                });
            }
            break;
        case REQUEST_CODE_FILE:
            // the picker closed without a file (back)
            if (data == null) break;
            // The file picker returns its path in the result_file_path extra.
            String filePath = data.getStringExtra("result_file_path");
            LogUtils.d("获取到的文件路径:" + filePath);
            // 不压缩直接发
            MqttManagener.getSingleton(null).uploadChatFile(filePath, new DataListener() {
                @Override
                public void resultData(Object object) {
                    String uploadedPath = (String) object;
                    // The local row keeps the device path, so that sendFileMessage can measure the
                    // file; the message itself carries the uploaded path.
                    sendFileMessage(filePath);
                    sendMsg(null,"chatInfo",uploadedPath,4,0,null,new CallBackListener() {
                        @Override
                        public void success() {

                        }
                    });
                }
            });

            break;
    }
}

    @Override
    public void onStart() {
        super.onStart();
        // The panel helper and the scroll listener are built only once, on the first start. Later
        // starts skip this block, so listeners are not added again when the screen returns to the
        // foreground. The builder also keeps each listener in its lists at most
        // once.
        if (mHelper == null) {
            // the panel builder takes each listener only once
            PanelSwitchHelper.Builder builder = new PanelSwitchHelper.Builder(this);
            // Before the switcher acts on a click, tapping the emoji or add button first hides the
            // record button. Tapping the box, add, voice or emoji button also moves the list to
            // its last row.
            OnViewClickListener viewClickListener = new OnViewClickListener() {
            @Override
            public void onClickBefore(View v) {
                if (v != null) {
                    if (v.getId() == R.id.ivEmo || v.getId() == R.id.ivAdd) {
                        mMUiHelper.hideAudioButton();
                    }
                    switch (v.getId()) {
                        case R.id.et_content:
                            scrollToBottom();
                            break;
                        case R.id.ivAdd:
                            scrollToBottom();
                            break;
                        case R.id.ivAudio:
                            scrollToBottom();
                            break;
                        case R.id.ivEmo:
                            scrollToBottom();
                            break;
                    }
                }
            }
        };
            builder.addViewClickListener(viewClickListener);
            // Focusing the text box also moves the list to its last row.
            OnEditFocusChangeListener focusChangeListener = (view, hasFocus) -> {
                if (hasFocus) {
                    scrollToBottom();
                }
            };
            builder.addEditTextFocusChangeListener(focusChangeListener);
            // The emoji button shows a keyboard icon only while the emoji panel is open. The
            // keyboard state, the closed state and the add panel restore the emoji icon.
            OnPanelChangeListener panelChangeListener = new OnPanelChangeListener() {
            @Override
            public void onKeyboard() {
                mIvEmo.setImageResource((R.mipmap.ic_emoji));
                scrollToBottom();
            }

            @Override
            public void onNone() {
                mIvEmo.setImageResource((R.mipmap.ic_emoji));
            }

            @Override
            public void onPanel(IPanelView panel) {
                if (panel instanceof PanelView) {
                    mIvEmo.setImageResource((((PanelView) panel).getId() == R.id.panel_emotion) ? R.mipmap.ic_keyboard : R.mipmap.ic_emoji);
                    scrollToBottom();
                }
            }

            @Override
            public void onPanelSizeChange(IPanelView panel, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                if (panel instanceof PanelView) {
                    ((PanelView) panel).getId();
                }
            }
        };
            builder.addPanelChangeListener(panelChangeListener);
            // The emoji and add panels each open at 200dp and do not follow the measured keyboard
            // height.
            PanelHeightMeasurer emojiPanelConfig = new PanelHeightMeasurer() {
            @Override
            public int getPanelTriggerId() {
                return R.id.ivEmo;
            }

            @Override
            public boolean synchronizeKeyboardHeight() {
                return false;
            }

            @Override
            public int getTargetPanelDefaultHeight() {
                return DeviceUtil.dp2px(mActivity, 200f);
            }

        };
            builder.addPanelHeightMeasurer(emojiPanelConfig);
            PanelHeightMeasurer addPanelConfig = new PanelHeightMeasurer() {
            @Override
            public int getPanelTriggerId() {
                return R.id.ivAdd;
            }

            @Override
            public boolean synchronizeKeyboardHeight() {
                return false;
            }

            @Override
            public int getTargetPanelDefaultHeight() {
                return DeviceUtil.dp2px(mActivity, 200f);
            }

        };
            builder.addPanelHeightMeasurer(addPanelConfig);
            // Tells the switcher how far to push the chat list when a panel or the keyboard opens:
            // the requested distance minus the empty space below the last row. For example, a
            // 600px panel with 250px of empty space moves the list 350px, so a short conversation
            // is not pushed off the top.
            ContentScrollMeasurer contentScrollMeasurer = new ContentScrollMeasurer() {
            @Override
            public int getScrollDistance(int i) {
                int minus = i - unfilledHeight;
                return minus;
            }

            @Override
            public int getScrollViewId() {
                return R.id.rv_chat_list;
            }
        };
            builder.addContentScrollMeasurer(contentScrollMeasurer);
            builder.logTrack(false);
            mHelper = builder.build(false);

            // Keeps unfilledHeight current as list height, minus bottom padding, minus the bottom
            // of the last visible child. With an 1800px list, no padding and the last row ending
            // at 1550px, the result is 250. A full list gives a negative number, which is stored
            // as 0.
            mRvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int size = recyclerView.getChildCount();
                    if (size > 0) {
                        View lastView = recyclerView.getChildAt(size - 1);
                        int lastViewBottom = lastView.getBottom();
                        int rvContentHeight = mRvChat.getHeight();
                        int rvPadding = mRvChat.getPaddingBottom();
                        int unfilled = rvContentHeight - rvPadding - lastViewBottom;
                        if (unfilled >= 0) {
                            unfilledHeight = unfilled;
                        } else {
                            unfilledHeight = 0;
                        }
                    }
                }
            }
        });
        }
        // Runs on every start, so the list always holds the current switcher and moves to its last
        // row when it has messages.
        mRvChat.setPanelSwitchHelper(mHelper);
        if (mAdapter.getItemCount() > 0) {
            scrollToBottom();
        }

    }
    /**
     * Empty space below the last visible row, in pixels. The scroll listener writes it and the
     * content scroll measurer reads it.
     */
    private int unfilledHeight = 0;

/**
 * The panel switcher gets the first chance at back. When it reports true it has used the press,
 * and the activity stays open.
 */
@Override
public void onBackPressed() {
    if (mHelper != null) {
        if (mHelper.hookSystemBackByPanelSwitcher()) {
            return;
        }
    }
    super.onBackPressed();
}

/**
 * Leaving the app, pausing, and any user interaction all stop the voice animation and reset the
 * shared player, so audio does not keep playing unseen.
 */
@Override
public void onUserLeaveHint() {
    super.onUserLeaveHint();
    if (drawable != null) {
        drawable.stop();
    }
    MediaManager.reset();
}

/**
 * Besides releasing the player and the viewer, this asks MqttManagener to clear the unread count
 * of the session, but only when a chatList is known.
 */
@Override
public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unRegister(this);
    MediaManager.release();
    if (mTransferee != null) {
        mTransferee.destroy();
    }
    if (chatList != null) {
        MqttManagener.getSingleton(null).cleanChatUnread(LoginInfoUtil.getUid(),chatList.getOtherUserMq(),chatList.getChatSessionId(),null);
    }
}

@Override
public void onPause() {
    super.onPause();
    if (drawable != null) {
        drawable.stop();
    }
    MediaManager.reset();
}

    /**
     * Loads older messages from the local store. The spinner is stopped at once because
     * getMsgCache's local read returns before the next line.
     */
    @Override
    public void onRefresh() {
        page++;
        isLoad = true;
        getMsgCache();
        swipe_chat.setRefreshing(false);
    }

/**
 * Routes back through onBackPressed so the panel switcher can close a panel first; the back key is
 * always consumed here.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
        onBackPressed();
        return true;
    }
    return super.onKeyDown(keyCode, event);
}

/**
 * The activity calls this for every key or touch, so any tap on the screen stops the voice message
 * that is playing.
 */
@Override
public void onUserInteraction() {
    super.onUserInteraction();
    if (drawable != null) {
        drawable.stop();
    }
    MediaManager.reset();
}

/**
 * Receives every incoming message on the main thread. Messages whose sender contains the login uid
 * are dropped; sendMsg builds its messages with that sender. Messages from another session are
 * dropped as well.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void pageEvent(ReceptionMqEvent event) {
    if (event.getReceptionMQ() != null) {
        if (!event.getReceptionMQ().getMsgData().getMqFrom().contains(LoginInfoUtil.getUid())) {

            if (!event.getReceptionMQ().getMsgData().getChatSessionId().equals(chatList.getChatSessionId())) {
                return;
            }

            MsgData msgData = event.getReceptionMQ().getMsgData();

            // endService hands the chat back to the chatList's rabbit party and moves to the
            // session id given in otherData. switchingQueue copies only the fields the event
            // supplies and keeps the old value for each null.
            if (event.getReceptionMQ().getMsgType().equals("endService")){
                chatList.setOtherUserMq(chatList.getRabbitMq());
                chatList.setOtherUserPetName(chatList.getRabbitPetName());
                chatList.setOtherUserAvatarPath(chatList.getRabbitPetAvatarPath());
                chatList.setChatSessionId(event.getReceptionMQ().getMsgParameter().getOtherData().getChatChangeSessionId());
                mChatName.setText(chatList.getOtherUserPetName());
            }else if (event.getReceptionMQ().getMsgType().equals("switchingQueue")){
                if (event.getReceptionMQ().getMsgParameter().getOtherData() != null){
                    MsgParameter.OtherDataDTO otherDataDTO = event.getReceptionMQ().getMsgParameter().getOtherData();
                    if (otherDataDTO.getOtherUserMq() != null){
                        chatList.setOtherUserMq(otherDataDTO.getOtherUserMq());
                    }
                    if (otherDataDTO.getOtherUserPetName() != null){
                        chatList.setOtherUserPetName(otherDataDTO.getOtherUserPetName());
                    }
                    if (otherDataDTO.getOtherUserLanguageId() != null){
                        chatList.setOtherUserLanguageId(otherDataDTO.getOtherUserLanguageId());
                    }
                    if (otherDataDTO.getOtherUserAvatarPath() != null){
                        chatList.setOtherUserAvatarPath(otherDataDTO.getOtherUserAvatarPath());
                    }
                    if (otherDataDTO.getChatChangeSessionId() != null){
                        chatList.setChatSessionId(otherDataDTO.getChatChangeSessionId());
                    }
                    mChatName.setText(chatList.getOtherUserPetName());
                }
            }


            // Messages without content can change the session but add no row. For content, the
            // sender's messages and the session are marked read first. When the sender is the
            // current other party, that party's avatar is also stored on the message.
            if (event.getReceptionMQ().getMsgData().getContent() != null && !TextUtils.isEmpty(event.getReceptionMQ().getMsgData().getContent())) {
                if (event.getReceptionMQ().getMsgParameter().getOtherData() != null) {
                    msgData.setChatSeekClassifyList(event.getReceptionMQ().getMsgParameter().getOtherData().seekToJson());
                }
                TalkMessageUtil.updateReadByMqFrom(event.getReceptionMQ().getMsgData().getMqFrom());
                ChatListUtil.updateRead(event.getReceptionMQ().getMsgData().getChatSessionId());
                if (event.getReceptionMQ().getMsgData().getMqFrom().equals(chatList.getOtherUserMq())) {
                    TalkMessageUtil.updateAvatarPath(event.getReceptionMQ().getMsgData().getChatMessageId(), chatList.getOtherUserAvatarPath());
                }
                List<MsgData> objectList = new ArrayList<>();

                // The askForAResume type is copied onto the data so that showMessage builds an
                // ASKRESUME row.
                if (event.getReceptionMQ().getMsgType().equals("askForAResume")) {
                    msgData.setMsgType(event.getReceptionMQ().getMsgType());
                }
                objectList.add(msgData);
                // Appends at the size of the messages list, then shows the last row.
                mAdapter.addData(messages.size(), showMessage(objectList));
                int index = mAdapter.getItemCount() - 1;
                mRvChat.scrollToPosition(index);
            }
        }
    }
}

/**
 * Fetches recent server records for the session; the time bounds are optional and both are null
 * when called from getMsgCache. Each record is stored locally, marked read, and written as the
 * session's last message. The list is then sorted and either put at the top when isLoad is set, or
 * appended and scrolled to the end. A missing or empty page list changes nothing.
 */
private void initChatData(String mStartTime, String mEndTime) {
    MqttManagener.getSingleton(null).getRecentChatRecords(chatList.getChatSessionId(), LoginInfoUtil.getUid(), chatList.getOtherUserMq(), null, null, mStartTime, mEndTime, new DataListener() {

        @Override
        public void resultData(Object object) {
            RecentChatRecordsBean recentChatRecordsBean = (RecentChatRecordsBean) object;
            if (recentChatRecordsBean.getPageBreakList() == null || recentChatRecordsBean.getPageBreakList().size() == 0) {
                return;
            }
            List<MsgData> objectList = new ArrayList<>();
            List<ReceptionMQ> pageBreakList = recentChatRecordsBean.getPageBreakList();

            for (int i = 0; i < pageBreakList.size(); i++) {
                ReceptionMQ receptionMQ = pageBreakList.get(i);
                objectList.add(receptionMQ.getMsgData());
                // objectList.get(i) is the record just added, since one item is added per pass.
                // The message type lives on ReceptionMQ and is copied to MsgData so that
                // showMessage can see it.
                objectList.get(i).setMsgType(receptionMQ.getMsgType());
                TalkMessageUtil.insert(receptionMQ, null);
                TalkMessageUtil.updateReadByChatMessageId(receptionMQ.getMsgData().getChatMessageId());
                ChatListUtil.updateRead(receptionMQ.getMsgData().getChatSessionId());
                ChatListUtil.upDateLastTalk(receptionMQ);
            }
            Collections.sort(objectList);
            List<Message> showMessages = showMessage(objectList);
            if (isLoad) {
                mAdapter.addData(0, showMessages);
                isLoad = false;
            } else {
                mAdapter.addData(showMessages);
                int index = mAdapter.getItemCount() - 1;
                mRvChat.scrollToPosition(index);
            }
        }
    });
}

    /**
     * 展示消息内容
     */
    public List<Message> showMessage(List<MsgData> list) {
        // A row counts as this user's own when mqFrom equals "LINLI-Users-" plus the login uid.
        // Only types 0 text, 1 image, 2 audio and 6 card have a case; any other type, including
        // the 3 and 4 used for video and file sends, adds no row. This local list shadows the
        // messages field.
        List<Message> messages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MsgData msgData = list.get(i);
            Boolean isMySend = msgData.getMqFrom().equals("LINLI-Users-" + LoginInfoUtil.getUid());
            // Undoes three HTML escapes the content may carry. The replacements run in this order,
            // so "&amp;nbsp;" ends as "&nbsp;" rather than a space, and "a&nbsp;b<br>c" becomes "a
            // b" and "c" on two lines.
            String msgContent = msgData.getContent()
                    .replaceAll("&nbsp;", " ")
                    .replaceAll("&amp;", "&")
                    .replaceAll("<br>", "\n");
            switch (msgData.getType()) {
                case 0:
                    if (isMySend) {
                        TextMsgBody textMsgBody = new TextMsgBody();
                        Message message = null;
                        // Own text that has a seek list becomes a SEEKCLASSLIST row carrying that
                        // list; otherwise it becomes a plain TEXT row.
                        if (TextUtils.isEmpty(msgData.getChatSeekClassifyList())) {
                            message = getBaseReceiveMessage(MsgType.TEXT);
                        } else {
                            message = getBaseReceiveMessage(MsgType.SEEKCLASSLIST);
                            textMsgBody.setSeekClass(msgData.getChatSeekClassifyList());
                        }
                        textMsgBody.setMessage(msgContent);
                        // The avatar comes from the message, else from this user's profile once
                        // getMyAvatarPath has loaded it. Before that the avatar stays unset.
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            textMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                textMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        message.setBody(textMsgBody);
                        messages.add(message);
                    } else {
                        TextMsgBody textMsgBody = new TextMsgBody();
                        Message message = null;
                        // Incoming text also carries the translation fields. Its avatar falls back
                        // to the chatList's avatar for the other party.
                        if (msgData.getMsgType() != null && msgData.getMsgType().equals("askForAResume")) {
                            message = getBaseReceiveMessage1(MsgType.ASKRESUME);
                        } else {
                            if (TextUtils.isEmpty(msgData.getChatSeekClassifyList())) {
                                message = getBaseReceiveMessage1(MsgType.TEXT);
                            } else {
                                message = getBaseReceiveMessage1(MsgType.SEEKCLASSLIST);
                                textMsgBody.setSeekClass(msgData.getChatSeekClassifyList());
                            }
                        }
                        textMsgBody.setMessage(msgContent);
                        textMsgBody.setMqContentFanyi(msgData.getMqContentFanyi());
                        textMsgBody.setMqContentFanyiType(msgData.getMqContentFanyiType());
                        textMsgBody.setToUserLanguageId(msgData.getToUserLanguageId());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            textMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            textMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        }
                        message.setBody(textMsgBody);
                        messages.add(message);
                    }
                    break;
                case 1:
                    if (isMySend) {
                        // Image content is the uploaded path and is shown as the thumbnail URL.
                        Message message = getBaseReceiveMessageImageLeft(MsgType.IMAGE);
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        imageMsgBody.setThumbUrl(msgContent);
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            imageMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                imageMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        message.setBody(imageMsgBody);
                        messages.add(message);
                    } else {
                        Message message = getBaseReceiveMessageImageRight(MsgType.IMAGE);
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        imageMsgBody.setThumbUrl(msgContent);
                        imageMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        message.setBody(imageMsgBody);
                        messages.add(message);
                    }
                    break;
                case 2:
                    if (isMySend) {
                        Message message = getBaseReceiveMessageAudioLeft(MsgType.AUDIO);
                        AudioMsgBody audioMsgBody = new AudioMsgBody();
                        // The content path becomes the local path that playback reads, and the
                        // duration comes from the message.
                        audioMsgBody.setLocalPath(msgContent);
                        audioMsgBody.setDuration(msgData.getDuration().intValue());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            audioMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                audioMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        message.setBody(audioMsgBody);
                        messages.add(message);
                    } else {
                        Message message = getBaseReceiveMessageAudioRight(MsgType.AUDIO);
                        AudioMsgBody audioMsgBody = new AudioMsgBody();
                        audioMsgBody.setLocalPath(msgContent);
                        audioMsgBody.setDuration(msgData.getDuration().intValue());
                        audioMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        message.setBody(audioMsgBody);
                        messages.add(message);
                    }
                    break;
                case 6:
                    if (isMySend) {
                        Message message = getBaseReceiveMessageCardLeft(MsgType.CARDINFO);
                        // Reverses the send_info encoding: Base64 decode first, then Gson into
                        // MsgInfoBean.
                        String base64 = Base64Util.decodeData(msgContent);
                        Gson gson = new Gson();
                        MsgInfoBean msgInfoBean = gson.fromJson(base64, MsgInfoBean.class);
                        CardMsgBody cardMsgBody = new CardMsgBody();
                        cardMsgBody.setTitle(msgInfoBean.getTitle());
                        cardMsgBody.setContent(msgInfoBean.getContent());
                        cardMsgBody.setImgPath(msgInfoBean.getImgPath());
                        cardMsgBody.setPriceDisplay(msgInfoBean.getPriceDisplay());
                        cardMsgBody.setInvokeUrl(msgInfoBean.getInvokeUrl());
                        if (msgData.getAvatarPath() != null && !TextUtils.isEmpty(msgData.getAvatarPath())) {
                            cardMsgBody.setAvatarPath(msgData.getAvatarPath());
                        } else {
                            if (myInfo != null) {
                                cardMsgBody.setAvatarPath(myInfo.getAvatarPath());
                            }
                        }
                        message.setBody(cardMsgBody);
                        messages.add(message);
                    } else {
                        Message message = getBaseReceiveMessageCardRight(MsgType.CARDINFO);
                        String base64 = Base64Util.decodeData(msgContent);
                        Gson gson = new Gson();
                        MsgInfoBean msgInfoBean = gson.fromJson(base64, MsgInfoBean.class);
                        CardMsgBody cardMsgBody = new CardMsgBody();
                        cardMsgBody.setTitle(msgInfoBean.getTitle());
                        cardMsgBody.setContent(msgInfoBean.getContent());
                        cardMsgBody.setImgPath(msgInfoBean.getImgPath());
                        cardMsgBody.setPriceDisplay(msgInfoBean.getPriceDisplay());
                        cardMsgBody.setInvokeUrl(msgInfoBean.getInvokeUrl());
                        cardMsgBody.setAvatarPath(chatList.getOtherUserAvatarPath());
                        message.setBody(cardMsgBody);
                        messages.add(message);
                    }
                    break;
            }
        }
        return messages;
    }


    /**
     * Rewrites stored avatars for the current other party's queue id to chatList's avatar.
     */
    public void updateOtherInfo(){
        TalkMessageUtil.updateAvatarPathByMq(chatList.getOtherUserMq(),chatList.getOtherUserAvatarPath());
    }

    /**
     * Short form of sendMsg with no session change id.
     */
    public void sendMsg(Number number, String msgType, String content, int type, int duration, MsgParameter.OtherDataDTO otherData,
                        CallBackListener callBackListener) {
        sendMsg(number, msgType,  content,  type,  duration,  otherData,  null,  callBackListener);
    }
    /**
     * Builds and sends one message to chatList's other party; a send to one's own queue id is
     * refused with a toast. PKGenerator supplies a new ChatMsg_ id and the send time. Duration is
     * set only when it is above 0, so text, image and card messages carry none. otherData wins
     * over chatChangeSessionId; a lone session id is wrapped in a fresh OtherDataDTO.
     */
    public void sendMsg(Number number, String msgType, String content, int type, int duration, MsgParameter.OtherDataDTO otherData,String chatChangeSessionId,
                        CallBackListener callBackListener) {
        if (chatList.getOtherUserMq().equals("LINLI-Users-" + LoginInfoUtil.getUid())) {
            ToastUtils.showShort("发送信息错误");
            return;
        }
        ReceptionMQ receptionMQ = new ReceptionMQ();
        receptionMQ.setMsgType(msgType);

        MsgData msgData = new MsgData();
        msgData.setChatMessageId("ChatMsg_" + PKGenerator.generate());
        msgData.setChatSessionId(chatList.getChatSessionId());
        msgData.setMqFrom("LINLI-Users-" + LoginInfoUtil.getUid());
        msgData.setMqTo(chatList.getOtherUserMq());
        msgData.setFromUserPetName(LoginInfoUtil.getNickName());
        msgData.setToUserPetName(chatList.getOtherUserPetName());
        msgData.setSessionType(chatList.getSessionType());
        if (duration > 0) {
            msgData.setDuration(duration);
        }
        msgData.setType(type);
        msgData.setContent(content);
        msgData.setSendTime(PKGenerator.getLongDate());
        receptionMQ.setMsgData(msgData);

        MsgParameter msgParameter = new MsgParameter();
        // Every send uses the same parameter flags, with message state 0.
        msgParameter.setSaveInformation(1);
        msgParameter.setSaveNeed(1);
        msgParameter.setMessageSource(1);
        msgParameter.setMessageState(0); //信息状态设置为0
        if (otherData != null ) {
            msgParameter.setOtherData(otherData);
        }
        if (otherData == null && chatChangeSessionId != null){
            MsgParameter.OtherDataDTO otherDataDTO = new MsgParameter.OtherDataDTO();
            otherDataDTO.setChatChangeSessionId(chatChangeSessionId);
            msgParameter.setOtherData(otherDataDTO);
        }
        receptionMQ.setMsgParameter(msgParameter);

        // On the send reply the caller's callback runs first. When the reply holds data, the
        // message is stored with this user's avatar if loaded and marked read. The chat list then
        // updates its last message for a known user or any session type above 0, or else adds a
        // row built from the local message. Finally the sent copy is posted on EventBus.
        MqttManagener.getSingleton(null).sendMsg(receptionMQ,number, new DataListener() {
            @Override
            public void resultData(Object object) {
                if (callBackListener != null) {
                    callBackListener.success();
                }
                ReceptionMQ sentMQ = (ReceptionMQ) object;
                if (sentMQ != null && sentMQ.getMsgData() != null) {
                    TalkMessageUtil.insert(sentMQ, myInfo != null ? myInfo.getAvatarPath() : null);
                    TalkMessageUtil.updateRead(sentMQ.getMsgData().getChatMessageId());
                    ChatListUtil.updateRead(sentMQ.getMsgData().getChatSessionId());
                    if (ChatListUtil.haveUser(sentMQ) || chatList.getSessionType() > 0) {
                        ChatListUtil.upDateLastTalk(receptionMQ);
                    } else {
                        ChatListUtil.insert(receptionMQ);
                    }
                    ReceptionMqEvent receptionMqEvent = new ReceptionMqEvent(sentMQ);
                    EventBusUtils.sendObject(receptionMqEvent);
                }
            }
        });

    }
    private void scrollToBottom() {
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Adds a local FILE row for a picked path. The display name is the part after the last
     * separator, or the whole path when there is none; a blank path gives an empty name. The size
     * stays -1 unless it can be read.
     */
    private void sendFileMessage(String filePath) {
        Message message = getBaseSendMessage(MsgType.FILE);
        FileMsgBody fileMsgBody = new FileMsgBody();
        fileMsgBody.setLocalPath(filePath);
        String fileName = "";
        if (!StringUtils.isSpace(filePath)) {
            int slash = filePath.lastIndexOf(File.separator);
            if (slash == -1) {
                fileName = filePath;
            } else {
                fileName = filePath.substring(slash + 1);
            }
        }
        fileMsgBody.setDisplayName(fileName);
        long fileSize = -1;
        boolean remoteChecked = false;

        if (filePath.matches("[a-zA-z]+://[^\\s]*")) {
            URL url;
            try {
                url = new URL(filePath);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();
                if (urlConnection.getResponseCode() == 200) {
                    fileSize = urlConnection.getContentLength();
                }
                remoteChecked = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // a local path, or a URL that could not be read, is measured as a file
        if (!remoteChecked) {
            File file = null;
            if (!StringUtils.isSpace(filePath)) {
                file = new File(filePath);
            }
            // Only an existing regular file gives a size; folders and missing paths keep -1.
            boolean success = file == null ? false : file.exists() && file.isFile();
            if (success) {
                fileSize = file.length();
            }
        }

        fileMsgBody.setSize(fileSize);
        message.setBody(fileMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * Adds a local VIDEO row whose extra is a thumbnail taken from a frame of the video. The
     * thumbnail is written under the external storage root with a name based on the current time.
     * A failed write is only logged, and the path is still set.
     */
    private void sendVedioMessage(LocalMedia localMedia) {
        String path = localMedia.getRealPath();
        Message message = getBaseSendMessage(MsgType.VIDEO);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imgName = System.currentTimeMillis() + ".jpg";
        String externalDir = Environment.getExternalStorageDirectory() + "/";
        String thumbPath = externalDir + imgName;
        File thumbFile = new File(thumbPath);
        try {
            if (thumbFile.exists()) thumbFile.delete();
            try (FileOutputStream outputStream = new FileOutputStream(thumbFile)) {
                // PNG is lossless, so Bitmap.compress ignores the 90 quality hint.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            LogUtils.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
        }

        FileMsgBody fileMsgBody = new VideoMsgBody();
        fileMsgBody.setExtra(thumbPath);
        message.setBody(fileMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * The local row shows the picked file and the login avatar, not the uploaded copy.
     */
    private void sendImageMessage(LocalMedia localMedia) {

        Message message = getBaseSendMessage(MsgType.IMAGE);
        ImageMsgBody imageMsgBody = new ImageMsgBody();
        imageMsgBody.setThumbUrl(localMedia.getRealPath());
        imageMsgBody.setAvatarPath(LoginInfoUtil.getAvatar());
        message.setBody(imageMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    private void sendAudioMessage(String audioPath,int audioTime) {
        Message message = getBaseSendMessage(MsgType.AUDIO);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(audioPath);
        audioMsgBody.setDuration(audioTime);
        audioMsgBody.setAvatarPath(LoginInfoUtil.getAvatar());
        message.setBody(audioMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * Local rows start as SENDING; updateMsg switches them to SENT on the next pass of the main
     * loop.
     */
    private void sendTextMsg(String textMsg) {
        Message message = getBaseSendMessage(MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(textMsg);
        textMsgBody.setAvatarPath(LoginInfoUtil.getAvatar());
        message.setBody(textMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * A choice from the assistant's service menu (ChatAdapter's SEEKCLASSLIST row): sent as its text, with the
     * entry in otherData.
     */
    public void sendSeek(int seekId, String seekName) {
        // The adapter row comes first, then the server send with the menu entry and no callback.
        sendTextMsg(seekName);
        sendMsg(null, "chatInfo", seekName, 0, 0, new MsgParameter.OtherDataDTO(seekId, seekName), null);
    }

    private void sendCardInfoMsg(MsgInfoBean msgInfoBean) {
        Message message = getBaseSendMessage(MsgType.CARDINFO);
        CardMsgBody cardMsgBody = new CardMsgBody();
        cardMsgBody.setTitle(msgInfoBean.getTitle());
        cardMsgBody.setContent(msgInfoBean.getContent());
        cardMsgBody.setImgPath(msgInfoBean.getImgPath());
        cardMsgBody.setPriceDisplay(msgInfoBean.getPriceDisplay());
        cardMsgBody.setAvatarPath(LoginInfoUtil.getAvatar());
        cardMsgBody.setInvokeUrl(msgInfoBean.getInvokeUrl());
        message.setBody(cardMsgBody);
        mAdapter.addData(message);
        updateMsg(message);
    }

    /**
     * 更新消息
     */
    private void updateMsg(final Message msg) {
        // The status change is posted so it runs after the current add and layout. It happens
        // whatever the network send returns, while the scroll to the new last row is done now.
        new Handler().post(() -> markMessageSent(msg));
        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Own rows get mSenderId as sender and a random uuid, which markMessageSent uses to find the
     * row again.
     */
    private Message getBaseSendMessage(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENDING);
        message.setMsgType(msgType);
        return message;
    }

    /**
     * The received-row factories differ only in sender and target. The Right ones and
     * getBaseReceiveMessage1 set mTargetId as sender; the Left ones and getBaseReceiveMessage set
     * mSenderId. All of them start as SENT with the current time.
     */
    private Message getBaseReceiveMessageAudioRight(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageAudioLeft(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageImageRight(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageImageLeft(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessage(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessage1(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageCardLeft(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }

    private Message getBaseReceiveMessageCardRight(MsgType msgType) {
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENT);
        message.setMsgType(msgType);
        return message;
    }


    /**
     * Viewer settings used by image previews: a pie progress indicator, a numeric index and a
     * Glide-backed loader.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder buider = TransferConfig.build();
        buider.setProgressIndicator(new ProgressPieIndicator());
        buider.setIndexIndicator(new NumberIndexIndicator());
        Context applicationContext = getApplicationContext();
        buider.setImageLoader(new GlideCacheManager(applicationContext));
        return buider;
    }

    /**
     * Handles taps on views inside rows. A tap is ignored when SystemUtil.isFastClick() returns
     * false.
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (!SystemUtil.isFastClick()) {
            return;
        }
        // The preview prefers the local thumbnail path and falls back to the URL; only the tapped
        // image is shown.
        if (view.getId() == R.id.bivPic) {
            ImageMsgBody imageMsgBody = (ImageMsgBody) mAdapter.getData().get(position).getBody();
            String mImgUrl = TextUtils.isEmpty(imageMsgBody.getThumbPath()) ? imageMsgBody.getThumbUrl() : imageMsgBody.getThumbPath();
            ArrayList<String> list = new ArrayList<>();
            list.add(mImgUrl);

            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            builder.setImageLoader(new GlideCacheManager(mActivity.getApplicationContext()));
            builder.setSourceUrlList(list);
            mTransferee.apply(builder.create());
            mTransferee.show();
        } else if (view.getId() == R.id.rlAudio) {
            // Audio rows toggle. If an icon is recorded as playing, any audio tap resets that icon
            // to its still frame, clears it and resets the player. Otherwise the tapped icon
            // starts its animation and the file plays. The sender id picks the right or left
            // artwork.
            if (mAdapter.getItem(position).getSenderId().equals(mSenderId)) {
                if (ivAudio != null) {
                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                    ivAudio = null;
                    MediaManager.reset();
                } else {
                    ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
                    MediaManager.reset();
                    ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                    drawable = (AnimationDrawable) ivAudio.getBackground();
                    drawable.start();
                    // When playback ends, the still frame returns and the player is released.
                    MediaManager.playSound(ChatActivity.this, ((AudioMsgBody) mAdapter.getData().get(position).getBody()).getLocalPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                            MediaManager.release();
                        }
                    });
                }
            } else {
                if (ivAudio != null) {
                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                    ivAudio = null;
                    MediaManager.reset();
                } else {
                    ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
                    MediaManager.reset();
                    ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                    drawable = (AnimationDrawable) ivAudio.getBackground();
                    drawable.start();
                    MediaManager.playSound(ChatActivity.this, ((AudioMsgBody) mAdapter.getData().get(position).getBody()).getLocalPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                            MediaManager.release();
                        }
                    });
                }
            }
        } else if (view.getId() == R.id.chat_item_header) {
            // 点击用户头像后执行的操作
        } else if (view.getId() == R.id.translation_button) {
            // Marks a text row as selected once and redraws it; later taps change nothing.
            TextMsgBody textMsgBody = (TextMsgBody) ((Message) adapter.getData().get(position)).getBody();

            if (!textMsgBody.isSelect()) {
                textMsgBody.setSelect(true);
                adapter.notifyItemChanged(position);
            }
        }else if (view.getId() == R.id.info_view){
            // A card tap follows invokeUrl only when it is set.
            CardMsgBody cardMsgBody = (CardMsgBody) ((Message) adapter.getData().get(position)).getBody();
            String invokeUrl = cardMsgBody.getInvokeUrl();
            if (!TextUtils.isEmpty(invokeUrl)){
                AdIntentUtil.toRedirect(invokeUrl);
            }
        }
    }

    /**
     * Scans every row and keeps the last uuid match. When nothing matches, position 0 is redrawn.
     */
    private void markMessageSent(Message message) {
        message.setSentStatus(MsgSendStatus.SENT);
        int index = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Message b = mAdapter.getData().get(i);
            if (message.getUuid().equals(b.getUuid())) {
                index = i;
            }
        }
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Uploads the recorded file, then adds the local row with the device path and sends the
     * uploaded path as type 2 with the recorded duration.
     */
    private void sendUploadedAudio(String mAudioFileName,int mEleTime) {

        MqttManagener.getSingleton(null).uploadChatFile(mAudioFileName, new DataListener() {
            @Override
            public void resultData(Object object) {
                String filePath = (String) object;
                sendAudioMessage(mAudioFileName,mEleTime);
                sendMsg(null,"chatInfo",filePath,2,mEleTime,null,new CallBackListener() {
                    @Override
                    public void success() {

                    }
                });
            }
        });

    }
}
