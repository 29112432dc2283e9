/*
 * Shows one shop's homepage: a header with the shop's avatar, banner, name and stats, three tabs
 * (goods, shop details, coupons), and toolbar buttons for chat, search, a "more" menu and
 * follow/unfollow. The intent extras are read in initView, which also builds the tabs; initData
 * then loads the shop info with one network request, fills the header and records the follow
 * state. Until that info arrives, every button except back is ignored, because the others use
 * fields of mMShopInfoBean. The follow button flips isCollect before it sends the request, so the
 * success callback repaints the icon from the new value.
 */
package com.raldavik.app.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.flyco.tablayout.SlidingTabLayout;
import com.raldavik.app.R;
import com.raldavik.app.adapter.SimpleFragmentPagerAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.fragment.AllServiceFragment;
import com.raldavik.app.fragment.StoreInformationFragment;
import com.raldavik.app.fragment.UserCouponsFragment;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectMonthListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.model.StoreMoreEnum;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.popup.ShareBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.ShowShareUtil;
import com.raldavik.app.util.WxShareUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.makeramen.roundedimageview.RoundedImageView;

import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;

import java.util.ArrayList;

public class StoreHomepageActivity extends BaseActivity implements View.OnClickListener {
    private RoundedImageView mAvatar;
    private ImageView mIv_placeHolder;
    private TextView mName;
    private TextView mStatus;
    private TextView mStoreName;
    /**
     * Shop info from the last successful load in initData. It stays null until then, and onClick
     * checks it for null before using it.
     */
    private ShopInfoBean mMShopInfoBean;
    private String mUid;
    /**
     * Request body for the shop info call. It is rebuilt every time the observable is created, so
     * it is never reused between requests.
     */
    private RequestBody mBody;
    private ImageView mIv4;
    private String mShopId;
    /**
     * Local copy of the follow state. It is set from getIsCollected() when the page loads and
     * flipped by the follow button, and it decides whether the next tap sends 1 (follow) or 0
     * (unfollow).
     */
    private boolean isCollect = false;

    /**
     * Sends a follow or unfollow request for bsId with invokeFlag, shows the server's message,
     * then sets the icon from isCollect. Because onClick flips isCollect before calling this, the
     * icon shows the state just requested: blue for followed, black for not.
     */
    private void collectAndCancel(String bsId, int invokeFlag) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.collectAndCancel(bsId, invokeFlag));
                return ApiUtils.getApiService().collectAndCancel(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {
                ToastUtils.showShort(result.message);
                if (isCollect) {
                    mIv4.setImageResource(R.mipmap.ic_follow_blue);
                } else {
                    mIv4.setImageResource(R.mipmap.ic_follow_black);
                }
            }
        });
    }

    /**
     * Opens the share sheet for a shop. Every option sends the same parameters built from 11 and
     * shopId. Option 1 calls the QR code endpoint; options 2 to 5 call the promote URL endpoint.
     * Each option does nothing when the response has no customData, and option values outside 1 to
     * 5 are ignored.
     */
    private void generateAppShareQrCode(String shopId) {
        PopupInfo popupInfo = new PopupInfo();
        ShareBottomPopup shareBottomPopup = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
            @Override
            public void onSelect(int option) {
                switch (option) {
                    case 1:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(11, shopId));
                                return ApiUtils.getApiService().generateAppShareQrCode(body);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean customData = result.customData;
                                if (customData != null) {
                                    // Hands the whole QR share bean to ShowShareUtil, with true as
                                    // its last argument.
                                    ShowShareUtil.show(mActivity, customData,true);
                                }
                            }
                        });
                        break;
                    case 2:
                        //复制链接
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(11, shopId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(body);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean customData = result.customData;
                                if (customData != null) {
                                    // Puts the returned URL on the system clipboard as plain text
                                    // under the given label, then shows a toast saying the copy
                                    // succeeded.
                                    ClipboardManager mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip",customData.getUrl());
                                    mClipboardManager.setPrimaryClip(mClipData);
                                    ToastUtils.showShort("复制成功");
                                }
                            }
                        });
                        break;
                    case 3:
                        //发送链接
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(11, shopId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(body);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean customData = result.customData;
                                if (customData != null) {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                    intent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                    // The new-task flag is set on the send intent; createChooser
                                    // wraps that intent and the wrapper is what gets started.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(intent, "Share"));
                                }
                            }
                        });
                        break;
                    case 4:
                        //微信分享
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(11, shopId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(body);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean customData = result.customData;
                                // When a cover image URL exists, it is decoded as a bitmap no
                                // larger than 200x200 and used as the share thumbnail. Without
                                // one, the page is shared with a null thumbnail. The last
                                // argument, 0 here, is the only difference from the moments branch
                                // below, which passes 1.
                                if (customData != null && !TextUtils.isEmpty(customData.getCoverImg())) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(mActivity).asBitmap().load(customData.getCoverImg()).override(200, 200);
                                    requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            WxShareUtils.shareWeb(mActivity, "WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(), resource, 0);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                } else if (customData != null) {
                                    WxShareUtils.shareWeb(mActivity, "WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(), null, 0);
                                }
                            }
                        });
                        break;
                    case 5:
                        //微信朋友圈
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(11, shopId));
                                return ApiUtils.getApiService().generateAppPromoteUrl(body);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {
                                QrCodeShareBean customData = result.customData;
                                // Same flow as the chat share above, except shareWeb receives 1 as
                                // its final argument, matching the moments option.
                                if (customData != null && !TextUtils.isEmpty(customData.getCoverImg())) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(mActivity).asBitmap().load(customData.getCoverImg()).override(200, 200);
                                    requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            WxShareUtils.shareWeb(mActivity, "WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(), resource, 1);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                } else if (customData != null) {
                                    WxShareUtils.shareWeb(mActivity, "WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(), null, 1);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // The PopupInfo is created with default settings; unlike the "more" menu, it does not set
        // destroy-on-dismiss or a height limit.
        shareBottomPopup.popupInfo = popupInfo;
        shareBottomPopup.show();
    }

    /**
     * Starts this screen for a shop ID and a tab index. flag picks the opening tab: 0 is goods, 1
     * is shop details and 2 is coupons. No uid is passed, so initData looks the shop up by shopId.
     */
    public static void into(String shopId, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putInt("flag", flag);
        ActivityUtils.startActivity(bundle, StoreHomepageActivity.class);
    }

    /**
     * Starts this screen with a user ID and a shop ID but no flag, so the goods tab (index 0)
     * opens. When uid is not empty, initData uses it for the lookup instead of shopId.
     */
    public static void invoke(String uid, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("shopId", shopId);
        ActivityUtils.startActivity(bundle, StoreHomepageActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_find_me4;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShopInfoBean>> getObservable() {
                // A non-empty uid takes priority. getShopInfo(mUid, 0) is used when a uid exists;
                // otherwise getShopInfoByShopId(mShopId, 0) is used. Both requests go to the same
                // getShopInfo endpoint.
                if (!TextUtils.isEmpty(mUid)) {
                    mBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfo(mUid, 0));
                } else {
                    mBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfoByShopId(mShopId, 0));
                }
                return ApiUtils.getApiService().getShopInfo(mBody);
            }
        }, new RequestUtil.OnSuccessListener<ShopInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResult<? extends ShopInfoBean> result) {
                mMShopInfoBean = result.customData;
                if (mMShopInfoBean != null) {
                    // Glide shows the default avatar and banner drawables while loading, and keeps
                    // them if the load fails.
                    Glide.with(mActivity).load(mMShopInfoBean.getShopIconPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into(mAvatar);
                    Glide.with(mActivity).load(mMShopInfoBean.getShopBackImgPath()).placeholder(R.drawable.ic_banner1).error(R.drawable.ic_banner1).into(mIv_placeHolder);
                    mName.setText(mMShopInfoBean.getShopName());
                    mStoreName.setText(mMShopInfoBean.getShopName());
                    // Empty sales or follower values are shown as 0. For example, monthly sales ""
                    // and a collected count "12" produce "月售0 关注12".
                    mStatus.setText("月售" + (TextUtils.isEmpty(mMShopInfoBean.getMonthlySales()) ? 0 : mMShopInfoBean.getMonthlySales()) + " 关注" + (TextUtils.isEmpty(mMShopInfoBean.getCollectedNum()) ? 0 : mMShopInfoBean.getCollectedNum()));

                    // Only an exact 0 means not followed; any other value is treated as followed
                    // and shown with the blue icon.
                    if (mMShopInfoBean.getIsCollected() == 0) {
                        mIv4.setImageResource(R.mipmap.ic_follow_black);
                        isCollect = false;
                    } else {
                        mIv4.setImageResource(R.mipmap.ic_follow_blue);
                        isCollect = true;
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Both extras can be null. into supplies no uid, and invoke supplies no flag, in which
        // case flag defaults to 0.
        mUid = getIntent().getStringExtra("uid");
        mShopId = getIntent().getStringExtra("shopId");
        int flag = getIntent().getIntExtra("flag", 0);
        // Makes the status bar transparent so the banner image can extend behind it.
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv1).setOnClickListener(this);
        findViewById(R.id.iv2).setOnClickListener(this);
        findViewById(R.id.iv3).setOnClickListener(this);
        mIv4 = findViewById(R.id.iv4);
        mIv4.setOnClickListener(this);
        mStoreName = findViewById(R.id.storeName);
        SlidingTabLayout stlTitle = findViewById(R.id.find_tabLayout);
        ViewPager vpContent = findViewById(R.id.find_viewPager);
        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mStatus = findViewById(R.id.status);
        mIv_placeHolder = findViewById(R.id.iv_placeHolder);
        // Fragment order must match the title order below: goods, shop details, coupons. The tab
        // index from flag selects by this position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AllServiceFragment.newInstance(mShopId));
        fragments.add(StoreInformationFragment.newInstance(mUid, mShopId));
        // The coupons tab receives the shop ID, the value 2 and two false flags.
        fragments.add(UserCouponsFragment.newInstance(mShopId, 2, false, false));
        ArrayList<String> list = new ArrayList<>();
        list.add("商品");
        list.add("店铺");
        list.add("优惠券");
        vpContent.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, list));
        stlTitle.setViewPager(vpContent);
        // The second call leaves flag as the tab that ends up selected. For example, flag 2
        // selects the coupons tab, and a missing flag selects goods.
        stlTitle.setCurrentTab(1);
        stlTitle.setCurrentTab(flag);
    }

    @Override
    public void onClick(View v) {
        // Back always works. Every other button does nothing until initData has stored the shop
        // info, which keeps the branches below from dereferencing a null mMShopInfoBean.
        if (v.getId() != R.id.iv_back && mMShopInfoBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv1:
                // Chat opens with the shop's getUserMq() value and getUserPetName(), and the
                // remaining arguments passed as false or null. Users who are not logged in are
                // sent to the login screen instead.
                if (LoginInfoUtil.isLogin()) {
                    ChatActivity.invoke(mMShopInfoBean.getUserMq(), false, mMShopInfoBean.getUserPetName(), null, null, null, null);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv2:
                // Opens search with the value 11, a hint asking the user to enter a query, and
                // this shop's ID.
                SearchActivity.invoke(11, "请输入查询内容", mMShopInfoBean.getShopId());
                break;
            case R.id.iv3:
                // Menu labels are the StoreMoreEnum constant names in declaration order, so
                // position 0 (share) and position 1 (complaint) below depend on that order.
                ArrayList<String> list = new ArrayList<>();
                StoreMoreEnum[] values = StoreMoreEnum.values();
                for (StoreMoreEnum value : values) {
                    list.add(value.name());
                }
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                // Caps the menu at half the screen height; for example, a 2400-pixel-tall screen
                // gives a limit of 1200 pixels.
                popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                CommonBottomPopup commonBottomPopup = new CommonBottomPopup(mActivity, list, new OnSelectPositionListener() {
                    @Override
                    public void onSelect(int position, String month) {
                        switch (position) {
                            case 0:
                                generateAppShareQrCode(mMShopInfoBean.getShopId());
                                break;
                            case 1:
                                // The complaint option checks only that the token is not empty,
                                // rather than calling isLogin as the chat button does. An empty
                                // token leads to the login screen.
                                if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                } else {
                                    ComplaintsActivity.invoke(mMShopInfoBean.getShopId());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                commonBottomPopup.popupInfo = popupInfo;
                commonBottomPopup.show();
                break;
            case R.id.iv4:
                // Flips the local state first, then asks the server for the new state: 0 to
                // unfollow when the shop was followed, and 1 to follow when it was not.
                if (isCollect) {
                    isCollect = false;
                    collectAndCancel(mMShopInfoBean.getShopId(), 0);
                } else {
                    isCollect = true;
                    collectAndCancel(mMShopInfoBean.getShopId(), 1);
                }
                break;
            default:
                break;
        }
    }
}
