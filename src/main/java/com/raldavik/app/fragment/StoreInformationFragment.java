/*
 * Shows one shop's profile page and lets the user open its images, chat with the shop and open its
 * delivery areas. initView reads the uid and shopId arguments, binds the views and creates the
 * shared Transferee image viewer. initData starts loadShopInfo; when it succeeds it fills the page
 * and chains loadDeliveryArea with the shop id the server returned. onClick ignores every tap
 * until the shop info has arrived. The image viewer gets its dismiss listener in initListener and
 * is destroyed in onDestroy, so initView must run before initListener, initData and any click.
 */
package com.raldavik.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.activity.DeliveryAreaActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import app.cache.GlideCacheManager;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

public class StoreInformationFragment extends BaseFragment implements View.OnClickListener {
    private TextView mName;
    private TextView mType;
    private TextView mAddress;
    private TextView mContact;
    private TextView mContactTel;
    private TextView mTime;
    private TextView mArea;
    private TextView mContent;
    /**
     * Both come from the fragment arguments; the shop lookup uses mUid whenever it is non-empty
     * and falls back to mShopId otherwise.
     */
    private String mUid;
    private String mShopId;
    /**
     * One viewer instance for the whole fragment; each showImg call gives it a new config before
     * showing it.
     */
    private Transferee mTransferee;
    /**
     * Stays null until the first request succeeds with data, which makes onClick ignore all taps
     * until then.
     */
    private ShopInfoBean mShopInfoBean;
    private RequestBody mBody;
    /**
     * Stays null until the delivery-area request returns data, which keeps the area row from
     * opening anything.
     */
    private DeliveryAreaBean mDeliveryAreaBean;
    private RoundedImageView mAvatar1;
    private RoundedImageView mAvatar2;
    private LinearLayout mLl_img_show;
    private TextView mTv_shop_present;
    private ImageView mIv_into;

    @Override
    public int getContentView() {
        return R.layout.fragment_store_information;
    }

    /**
     * The bundle keys must match the ones initView reads. Either value may be null:
     * newInstance(null, "42") makes the lookup go by shop id "42".
     */
    public static StoreInformationFragment newInstance(String uid, String shopId) {
        StoreInformationFragment fragment = new StoreInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // shop info is not loaded yet
        if (mShopInfoBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.avatar1:
                showImg(mShopInfoBean.getEntImgPath());
                break;
            case R.id.avatar2:
                showImg(mShopInfoBean.getShopImgPath());
                break;
            case R.id.iv_talk:
                ChatActivity.invoke(mShopInfoBean.getUserMq(),false,mShopInfoBean.getUserPetName(),null,null,null,null);
                break;
            case R.id.ll_area:
                // The area screen opens only when at least one area exists; a null bean or a count
                // of 0 ignores the tap, which matches the arrow hidden in loadDeliveryArea.
                if (mDeliveryAreaBean != null && mDeliveryAreaBean.getTotalCount() > 0) {
                    DeliveryAreaActivity.invoke(mActivity, 888, mShopInfoBean.getShopId(),false,false);
                }
                break;
        }
    }

    @Override
    public void initData() {
        loadShopInfo();
    }

    private void loadShopInfo() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShopInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ShopInfoBean>> getObservable() {
                        // The body is rebuilt each time an observable is requested, so it always
                        // reflects the current mUid or mShopId.
                        if (!TextUtils.isEmpty(mUid)) {
                            mBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfo(mUid, 0));
                        } else {
                            mBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopInfoByShopId(mShopId, 0));
                        }
                        return ApiUtils.getApiService().getShopInfo(mBody);
                    }
                }, new RequestUtil.OnSuccessListener<ShopInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ShopInfoBean> result) {
                        // customData may be null; in that case nothing on the page changes and
                        // taps stay ignored.
                        mShopInfoBean = result.customData;
                        if (mShopInfoBean != null) {
                            // The second request uses the shop id from the response, not the
                            // argument, so it also works when the shop was looked up by uid.
                            loadDeliveryArea(mShopInfoBean.getShopId());
                            mName.setText(mShopInfoBean.getShopName());
                            // Only the first work-time entry is shown; a null or empty list leaves
                            // the time view as the layout sets it.
                            if(mShopInfoBean.getWorkTimeList()!=null&&!mShopInfoBean.getWorkTimeList().isEmpty()){
                                mTime.setText(mShopInfoBean.getWorkTimeList().get(0).getWorkTime());
                            }
                            mType.setText(mShopInfoBean.getShopType());
                            // Shop type id 1 hides the image row and labels the text section
                            // "店铺介绍"; any other id keeps the images and uses the label "经营范围".
                            if(mShopInfoBean.getShopTypeId()==1){
                                mLl_img_show.setVisibility(View.GONE);
                                mTv_shop_present.setText("店铺介绍");
                            }else{
                                mTv_shop_present.setText("经营范围");

                            }
                            mAddress.setText(mShopInfoBean.getLocation());
                            mContact.setText(mShopInfoBean.getContact());
                            mContactTel.setText(mShopInfoBean.getPhone());
                            // Integer.MIN_VALUE is Glide's original-size value, so the image is
                            // not scaled to the view's size. The placeholder shows while loading
                            // and also replaces a failed load.
                            Glide.with(mActivity).load(mShopInfoBean.getEntImgPath())
                                    .placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mAvatar1);
                            Glide.with(mActivity).load(mShopInfoBean.getShopImgPath())
                                    .placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mAvatar2);
                            // An empty introduction hides both the label and the text; INVISIBLE
                            // keeps their layout space, so the rows around them do not move.
                            if(!TextUtils.isEmpty(mShopInfoBean.getIntroduction())){
                                mContent.setText(mShopInfoBean.getIntroduction());
                            }else{
                                mTv_shop_present.setVisibility(View.INVISIBLE);
                                mContent.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                }
        );
    }

    private void loadDeliveryArea(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                        // The shop id is captured from the argument, so this request does not
                        // depend on mShopInfoBean after it starts.
                        RequestBody mRequestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopServiceArea(shopId,1, 10));
                        return ApiUtils.getApiService().getShopServiceArea(mRequestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends DeliveryAreaBean> result) {
                        mDeliveryAreaBean = result.customData;
                        if (mDeliveryAreaBean != null) {
                            // The label shows the server's total count, for example "3个配送区域". A
                            // count of 0 also hides the arrow, since the row will not open.
                            mArea.setText(mDeliveryAreaBean.getTotalCount() + "个配送区域" );
                            if(mDeliveryAreaBean.getTotalCount()==0){
                                mIv_into.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            // Without any area data, the row says no area can be served and loses
                            // its arrow, matching the null check in onClick.
                            mArea.setText("无可配送区域");
                            mIv_into.setVisibility(View.INVISIBLE);
                        }
                    }
                }
        );
    }

    @Override
    public void initListener() {
        // Needs mTransferee, which initView creates.
        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Switches the status bar back to light mode each time the image viewer closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    /**
     * Builds a one-item list, so the viewer always shows a single image, using the image field of
     * the avatar that was tapped.
     */
    private void showImg(String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);

        Transferee transferee = mTransferee;
        TransferConfig.Builder builder = getBuilder();
        builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
        builder.setSourceUrlList(images);
        // apply replaces the shared viewer's previous config, so a stale image list from the other
        // avatar is not reused.
        transferee.apply(builder.create());
        transferee.show();
    }

    /**
     * Returns a new builder on each call, so listeners and URL lists set in showImg never carry
     * over between views. The loader gets the application context rather than the activity.
     */
    private TransferConfig.Builder getBuilder() {
        TransferConfig.Builder builder = TransferConfig.build();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        builder.setImageLoader(new GlideCacheManager(mActivity.getApplicationContext()));
        return builder;
    }

    @Override
    public void initView() {
        // Created first, because initListener, showImg and onDestroy all dereference it without a
        // null check.
        mTransferee = Transferee.getDefault(mActivity);
        // getArguments is only set when the fragment is created through newInstance; without it
        // these calls would fail.
        mUid = getArguments().getString("uid");
        mShopId = getArguments().getString("shopId");
        mName = (TextView) view.findViewById(R.id.name);
        mType = (TextView) view.findViewById(R.id.type);
        mAddress = (TextView) view.findViewById(R.id.address);
        mContact = (TextView) view.findViewById(R.id.contact);
        mContactTel = (TextView) view.findViewById(R.id.contactTel);
        mTime = (TextView) view.findViewById(R.id.time);
        mArea = (TextView) view.findViewById(R.id.area);
        mContent = (TextView) view.findViewById(R.id.content);
        mAvatar1 = (RoundedImageView) view.findViewById(R.id.avatar1);
        // Both avatars and the two clickable rows send their taps to onClick, which switches on
        // the view id.
        mAvatar1.setOnClickListener(this);
        mAvatar2 = (RoundedImageView) view.findViewById(R.id.avatar2);
        mAvatar2.setOnClickListener(this);
        view.findViewById(R.id.ll_area).setOnClickListener(this);
        view.findViewById(R.id.iv_talk).setOnClickListener(this);
        mLl_img_show = (LinearLayout) view.findViewById(R.id.ll_img_show);
        mTv_shop_present = (TextView) view.findViewById(R.id.tv_shop_present);
        mIv_into = (ImageView) view.findViewById(R.id.iv_into);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer after the fragment is torn down; no further showImg calls are
        // expected after this.
        mTransferee.destroy();
    }
}
