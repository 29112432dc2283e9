/*
 * Builds the user's "mine" screen. initView finds the header, profile, collection and help views,
 * creates the two help adapters and routes every entry's clicks to onClick. initListener needs
 * those adapters and views to exist already; it wires the help item taps and a scroll listener
 * that fades in the white header. Each onResume calls loadMineInfo, which requests the profile,
 * saves the name, contact and shop fields through LoginInfoUtil, and fills the views and adapters.
 * The "my shop" entry in onClick chooses its target from mInfoBean, which holds the last non-null
 * response.
 */
package com.raldavik.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raldavik.app.R;
import com.raldavik.app.activity.FeedBackActivity;
import com.raldavik.app.activity.FollowStoreActivity;
import com.raldavik.app.activity.HelpCenterActivity;
import com.raldavik.app.activity.HelpDetailActivity;
import com.raldavik.app.activity.HelpListActivity;
import com.raldavik.app.activity.MyActivitiesActivity;
import com.raldavik.app.activity.MyCollectActivity;
import com.raldavik.app.activity.MyCommunityActivity;
import com.raldavik.app.activity.MyFootprintActivity;
import com.raldavik.app.activity.MyMovingActivity;
import com.raldavik.app.activity.MyShopActivity;
import com.raldavik.app.activity.PersonalInformationActivity;
import com.raldavik.app.activity.RefundCenterActivity;
import com.raldavik.app.activity.ReserveActivity;
import com.raldavik.app.activity.SettingActivity;
import com.raldavik.app.activity.ShopAttestActivity;
import com.raldavik.app.activity.UserCouponsActivity;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.adapter.HelpCommonAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.HelpTagAdapter;
import com.raldavik.app.model.MineInfoBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import io.reactivex.Observable;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 我的 页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private RoundedImageView mAvatar;
    /**
     * Holds the last non-null profile response. It stays null until a load succeeds, and the shop
     * entry in onClick does nothing while it is null.
     */
    private MineInfoBean mInfoBean;
    /**
     * mTop_view's bottom edge sets the scroll distance over which mMe_top_view_white fades in.
     * mFl_collect is hidden when the response has no collection map.
     */
    private FrameLayout mTop_view,mMe_top_view_white,mFl_collect;
    private  TextView mName,mCertification,mTv_collect_num;
    private  RoundedImageView mIv_collect_img1,mIv_collect_img2,mIv_collect_img3;
    private HelpTagAdapter mHelpTagAdapter;
    private HelpCommonAdapter mHelpCommonAdapter;
    private NestedScrollView mNestScrollView;
    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Tapping a help tag opens HelpListActivity with that tag's name and id, taken from the
        // adapter's current data at the tapped position.
        mHelpTagAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MineInfoBean.HelpServiceTagListBean item = mHelpTagAdapter.getData().get(position);
                HelpListActivity.invoke(item.getName(), item.getId());
            }
        });
        // Tapping a common help entry opens HelpDetailActivity by the entry's searchId rather than
        // by its list position.
        mHelpCommonAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MineInfoBean.HelpServiceCommonListBean item = mHelpCommonAdapter.getData().get(position);
                HelpDetailActivity.invoke(item.getSearchId());
            }
        });

        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The fade distance is read on every scroll event, so it follows the header's
                // current layout rather than a fixed value.
                int height = mTop_view.getBottom();

                // Alpha grows linearly with scroll. For example, with a header bottom of 300 px,
                // scrollY 150 gives 0.5 and scrollY 300 gives 1.0. Any scroll past the header
                // keeps the white header fully opaque.
                if(scrollY<=height){
                    float val = (float) scrollY/height;

                    mMe_top_view_white.setAlpha(val);
                }else{
                    mMe_top_view_white.setAlpha(1);
                }

            }
        });
    }



    /**
     * Runs one profile request. The first callback builds the request body from
     * RequestParamsUtil.logout() through BaseRequestParams.hashMapParam, and the second applies
     * result.customData to storage and views.
     */
    private void loadMineInfo() { //获取初始数据到视图上
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().getMineIndex(requestParamBody);
                    }
                }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                        // A null payload returns early, which leaves the views, the adapters and
                        // the stored login fields as they were from the previous load.
                        mInfoBean = result.customData;
                        if(mInfoBean==null){
                            return;
                        }
                        // The profile fields are written to LoginInfoUtil before the views are
                        // filled, so other screens can read the same values this screen shows.
                        LoginInfoUtil.setNickName(mInfoBean.getPetName());
                        LoginInfoUtil.setAvatar(mInfoBean.getAvatarPath());
                        LoginInfoUtil.setPhone(mInfoBean.getTel());
                        LoginInfoUtil.setGender(mInfoBean.getGender());
                        LoginInfoUtil.setEmail(mInfoBean.getMail());

                        mName.setText(mInfoBean.getPetName());
                        mCertification.setText(mInfoBean.getAddress());

                        // The avatar falls back to ic_avatar both while loading and when loading
                        // fails, for example when the path is null or cannot be fetched.
                        Glide.with(mActivity)
                                .load(mInfoBean.getAvatarPath())
                                .placeholder(R.drawable.ic_avatar)
                                .error(R.drawable.ic_avatar)
                                .into(mAvatar);

                        ShopInfoBean shopInfoBean = mInfoBean.getShopInfo();

                        // The shop fields in LoginInfoUtil are written only when shop info is
                        // present. Without shop info, nothing shop-related is overwritten here.
                        if(shopInfoBean!=null){
                            LoginInfoUtil.setShopId(shopInfoBean.getShopId());
                            LoginInfoUtil.setShopAddress(shopInfoBean.getAddress());
                            LoginInfoUtil.setShopLocation(shopInfoBean.getLocation());
                            LoginInfoUtil.setShopLongitude(shopInfoBean.getLongitude());
                            LoginInfoUtil.setShopLatitude(shopInfoBean.getLatitude());
                        }

                        MineInfoBean.MyCollectionMapBean myCollectionMapBean  = mInfoBean.getMyCollectionMap();

                        // All three thumbnails are hidden first, so a response with fewer
                        // collected items does not leave images from an earlier load showing. Each
                        // slot becomes visible again only when an image is bound to it.
                        mIv_collect_img1.setVisibility(View.INVISIBLE);
                        mIv_collect_img2.setVisibility(View.INVISIBLE);
                        mIv_collect_img3.setVisibility(View.INVISIBLE);

                        if(myCollectionMapBean!=null){
                            mFl_collect.setVisibility(View.VISIBLE);
                            mTv_collect_num.setText(myCollectionMapBean.getCollectionNumDisplay());

                            List<MineInfoBean.MyCollectionMapBean.CollectionListBean> collectionListBeans = myCollectionMapBean.getCollectionList();
                            // Slots are filled by list size. For a list of 2, this block binds
                            // item 0 to slot 1; the next block binds item 0 to slot 1 again and
                            // item 1 to slot 2; the size>=3 block is skipped, so slot 3 stays
                            // invisible. An item whose annex list is empty leaves its slot hidden.
                            if(collectionListBeans!=null && collectionListBeans.size()>=1){
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean = collectionListBeans.get(0);
                                if(collectionListBean!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean.getAnnexList();
                                    if(!annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        // Each thumbnail shows the first annex image of its item.
                                        // override(SIZE_ORIGINAL, SIZE_ORIGINAL) makes Glide load
                                        // the image at its source size instead of resizing it to
                                        // the view. ic_placeholder is shown while loading and on
                                        // error.
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img1);

                                        mIv_collect_img1.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                            // With two or more items, slots 1 and 2 are bound from items 0 and 1
                            // in that order.
                            if(collectionListBeans!=null && collectionListBeans.size()>=2){
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean = collectionListBeans.get(0);
                                if(collectionListBean!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean.getAnnexList();
                                    if(!annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img1);

                                        mIv_collect_img1.setVisibility(View.VISIBLE);
                                    }
                                }
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean2 = collectionListBeans.get(1);
                                if(collectionListBean2!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean2.getAnnexList();
                                    if(!annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img2);

                                        mIv_collect_img2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // With three or more items, all three slots are bound from items 0, 1
                            // and 2. Items past the third are not shown.
                            if(collectionListBeans!=null && collectionListBeans.size()>=3){
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean = collectionListBeans.get(0);
                                if(collectionListBean!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean.getAnnexList();
                                    if(!annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img1);

                                        mIv_collect_img1.setVisibility(View.VISIBLE);
                                    }
                                }
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean2 = collectionListBeans.get(1);
                                if(collectionListBean2!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean2.getAnnexList();
                                    if(!annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img2);

                                        mIv_collect_img2.setVisibility(View.VISIBLE);
                                    }
                                }
                                MineInfoBean.MyCollectionMapBean.CollectionListBean collectionListBean3 = collectionListBeans.get(2);
                                if(collectionListBean3!=null){
                                    List<UploadImgBean>annexListBeans = collectionListBean3.getAnnexList();
                                    if(annexListBeans!=null && !annexListBeans.isEmpty()){
                                        UploadImgBean imgBean = annexListBeans.get(0);
                                        String path = imgBean.getAnnexPath();
                                        Glide.with(mActivity)
                                                .load(path)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                .error(R.drawable.ic_placeholder)
                                                .into(mIv_collect_img3);

                                        mIv_collect_img3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                        }else{
                            // A missing collection map hides the whole collection block, count
                            // text included.
                            mFl_collect.setVisibility(View.GONE);
                        }

                        List<MineInfoBean.HelpServiceTagListBean>helpServiceTagListBeans = mInfoBean.getHelpServiceTagList();
                        // setList replaces each adapter's data with the lists from the latest
                        // response, so the help sections are rebuilt on every resume.
                        mHelpTagAdapter.setList(helpServiceTagListBeans);

                        List<MineInfoBean.HelpServiceCommonListBean>helpServiceCommonListBeans = mInfoBean.getHelpServiceCommonList();
                        mHelpCommonAdapter.setList(helpServiceCommonListBeans);
                    }
                });

    }


    @Override
    public void initView() {
        // Both header layers get top padding equal to the status bar height, so their content
        // starts below the status bar while their backgrounds extend under it.
        mTop_view = (FrameLayout)view.findViewById(R.id.me_top_view);
        mMe_top_view_white = (FrameLayout)view.findViewById(R.id.me_top_view_white);
        mTop_view.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),0,0);
        mMe_top_view_white.setPadding(0,com.blankj.utilcode.util.BarUtils.getStatusBarHeight(),0,0);

        mNestScrollView = (NestedScrollView) view.findViewById(R.id.nestScrollView);

        // Every entry below sends its clicks to onClick, which picks the target by view id. A new
        // entry needs both a listener here and a case there.
        view.findViewById(R.id.self_info).setOnClickListener(this);
        view.findViewById(R.id.ll_reserve).setOnClickListener(this);
        view.findViewById(R.id.ll_activity).setOnClickListener(this);
        view.findViewById(R.id.ll_moving).setOnClickListener(this);
        view.findViewById(R.id.ll_pug).setOnClickListener(this);
        // The collection frame is kept as a field as well as given a listener, because
        // loadMineInfo shows or hides it.
        mFl_collect = (FrameLayout) view.findViewById(R.id.fl_collect);
        mFl_collect.setOnClickListener(this);
        view.findViewById(R.id.ll_shop).setOnClickListener(this);
        view.findViewById(R.id.ll_community).setOnClickListener(this);
        view.findViewById(R.id.ll_service).setOnClickListener(this);
        view.findViewById(R.id.ll_feedback).setOnClickListener(this);
        view.findViewById(R.id.top_setting).setOnClickListener(this);

        view.findViewById(R.id.top_service_white).setOnClickListener(this);
        view.findViewById(R.id.top_setting_white).setOnClickListener(this);
        view.findViewById(R.id.top_service).setOnClickListener(this);
        view.findViewById(R.id.ll_follow_store).setOnClickListener(this);
        view.findViewById(R.id.ll_order).setOnClickListener(this);
        view.findViewById(R.id.see_help).setOnClickListener(this);
        view.findViewById(R.id.ll_coupons).setOnClickListener(this);
        view.findViewById(R.id.ll_refund).setOnClickListener(this);

        mName = (TextView)view.findViewById(R.id.name);
        mCertification = (TextView)view.findViewById(R.id.certification);
        mAvatar = view.findViewById(R.id.avatar);
        mTv_collect_num =(TextView) view.findViewById(R.id.tv_collect_num);
        mIv_collect_img1 = view.findViewById(R.id.iv_collect_img1);
        mIv_collect_img2 = view.findViewById(R.id.iv_collect_img2);
        mIv_collect_img3 = view.findViewById(R.id.iv_collect_img3);

        // The tag adapter is created here, and initListener attaches its item listener afterwards.
        // The tags are laid out in a grid of four columns.
        RecyclerView helpTagRecyclerview  = view.findViewById(R.id.helpTagRecyclerview);
        mHelpTagAdapter = new HelpTagAdapter();
        helpTagRecyclerview.setLayoutManager(new GridLayoutManager(mActivity,4));
        helpTagRecyclerview.setAdapter(mHelpTagAdapter);

        RecyclerView helpCommonRecyclerview  = view.findViewById(R.id.helpCommonRecyclerview);
        // The common help list reuses HelpCommonAdapter with false passed to its constructor.
        mHelpCommonAdapter = new HelpCommonAdapter(false);
        helpCommonRecyclerview.setAdapter(mHelpCommonAdapter);
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen and then breaks. The shop case may instead return early, and
        // an unmatched id does nothing.
        switch (view.getId()) {
            case R.id.self_info: //个人信息
                com.blankj.utilcode.util.ActivityUtils.startActivity(PersonalInformationActivity.class);
                break;
            case R.id.ll_reserve: //我的预约
                com.blankj.utilcode.util.ActivityUtils.startActivity(ReserveActivity.class);
                break;
            case R.id.ll_activity: //我的活动
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyActivitiesActivity.class);
                break;
            case R.id.ll_moving: //我的动态
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyMovingActivity.class);
                break;
            case R.id.ll_pug: //我的足迹
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyFootprintActivity.class);
                break;
            case R.id.fl_collect://我的收藏
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyCollectActivity.class);
                break;
            case R.id.ll_shop://我的店铺
                // Before the first successful load there is no shop info to check, so the tap is
                // ignored.
                if(mInfoBean==null){
                    return;
                }
                // With a loaded profile but no shop info, the user is sent to shop certification.
                if(mInfoBean!=null &&  mInfoBean.getShopInfo()==null){
                    com.blankj.utilcode.util.ActivityUtils.startActivity(ShopAttestActivity.class);
                    return;
                }
                ShopInfoBean shopInfoBean = mInfoBean.getShopInfo();
                 // Status 2 only shows a toast saying the shop is under review, and no screen
                 // opens.
                 if(shopInfoBean.getStatus()==2){
                     ToastUtils.showShort("店铺正在审核中");
                     return;
                 }

                // Status 3 shows a toast saying review failed and asking the user to certify
                // again, then opens shop certification.
                if(shopInfoBean.getStatus()==3){
                    ToastUtils.showShort("店铺审核失败，请重新认证");
                    com.blankj.utilcode.util.ActivityUtils.startActivity(ShopAttestActivity.class);
                    return;
                }

                // Any other status opens the user's own shop screen.
                com.blankj.utilcode.util.ActivityUtils.startActivity(MyShopActivity.class);
                break;
            case R.id.ll_community://我的社区
                // Opens MyCommunityActivity with 666 and true passed to invoke.
                MyCommunityActivity.invoke(mActivity,666,true);
                break;
            case R.id.ll_service://客服服务
                // The customer service entry and both header service icons open the same help
                // list, with the title 客服服务 and id "14".
                HelpListActivity.invoke("客服服务","14");
                break;
            case R.id.ll_feedback://意见反馈
                com.blankj.utilcode.util.ActivityUtils.startActivity(FeedBackActivity.class);
                break;
            // The normal and white header settings icons share one case, so the settings screen
            // opens whichever header is visible.
            case R.id.top_setting: //头部设置
            case R.id.top_setting_white:
                com.blankj.utilcode.util.ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.top_service:
            case R.id.top_service_white: //客服
                HelpListActivity.invoke("客服服务","14");
                break;
            case R.id.ll_follow_store: //店铺关注
                com.blankj.utilcode.util.ActivityUtils.startActivity(FollowStoreActivity.class);
                break;
            case R.id.ll_order: //订单
                com.blankj.utilcode.util.ActivityUtils.startActivity(UserOrderActivity.class);
                break;
            case R.id.see_help: //查看全部帮助
                com.blankj.utilcode.util.ActivityUtils.startActivity(HelpCenterActivity.class);
                break;
            case R.id.ll_coupons: //优惠劵
                com.blankj.utilcode.util.ActivityUtils.startActivity(UserCouponsActivity.class);
                break;
            case R.id.ll_refund: //退款
                // Opens the refund center with 2 and a null second argument.
                RefundCenterActivity.invoke(2,null);
                break;
        }

    }

    @Override
    public void onResume() {
        // The profile is reloaded on every resume, so changes made on screens opened from here
        // show up when the user returns.
        super.onResume();
        loadMineInfo();
    }
}
