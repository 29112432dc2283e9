/*
 * Shows a mall home screen: it fetches a home payload (category tabs, a service-type grid, four
 * two-item showcase blocks and an ad banner) and then a paged two-column product list, both keyed
 * by the selected parent tag id, where 0 means the default view. Tab taps, pull-to-refresh,
 * community-selection events and load-more all lead into loadMallData or loadMallList, which share
 * the page counter index, the isLoad flag, mListPosition and mFatherTagId. A scroll listener
 * shrinks and fades the header search box and location row as the content scrolls. Location and
 * camera permissions are requested through an explanatory popup; the camera path opens a QR
 * scanner whose Base64 JSON payload is routed to a detail screen by type id.
 */
package com.raldavik.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raldavik.app.R;
import com.raldavik.app.activity.AdvanceActivity;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.FollowStoreActivity;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.MallListActivity;
import com.raldavik.app.activity.SearchActivity;
import com.raldavik.app.activity.SelectCommunityActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.adapter.MallListAdapter;
import com.raldavik.app.adapter.MallTabAdapter;
import com.raldavik.app.adapter.ServiceGridAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SelectCommunityEvent;
import com.raldavik.app.event.SelectTypeEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.MyLocationListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.MallBean;
import com.raldavik.app.model.MallListBean;
import com.raldavik.app.model.ServiceTypeBean;
import com.raldavik.app.popup.PermissionHintPopup;
import com.raldavik.app.scan.ScanQRCodeActivity;
import com.raldavik.app.util.AdIntentUtil;
import com.raldavik.app.util.BDLocationUtils;
import com.raldavik.app.util.BannerUtil;
import com.raldavik.app.util.DensityUtil;
import com.raldavik.app.util.DeviceUtil;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.AnimationNestedScrollView;
import com.raldavik.app.view.PermissionInterceptor;
import com.raldavik.mylibrary.app.BaseFragment;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.Base64Util;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Product-list adapter; loadMallList replaces its contents for a first page and appends to
     * them for a load-more page.
     */
    private MallListAdapter mMallListAdapter;
    private SmartRefreshLayout mMall_refreshLayout;
    private BDLocationUtils mBdLocationUtils;
    private LinearLayout mLl_select_location;
    private TextView mTv_address;
    private LinearLayout mSearch;
    /**
     * One-based page number sent with every list request. Refresh, a tab change or a community
     * change reset it to 1, load-more increments it before requesting, and a failed load-more
     * decrements it again.
     */
    private int index = 1;
    /**
     * Page size sent to the server and also the end-of-data test: a returned page with fewer rows
     * than this disables further load-more.
     */
    private final int pageSize = 10;
    /**
     * Set by load-more so that the next non-empty page is appended instead of replacing the list.
     * It is cleared once the load-more response has been handled.
     */
    private boolean isLoad = false;
    /**
     * Search box layout params, cached once in initView and then mutated in place and reapplied on
     * every scroll event, so the values written last stay in effect.
     */
    private ViewGroup.MarginLayoutParams mSearchLayoutParams;
    /**
     * Pixel bounds for the search box top margin: it starts at the 44dp maximum when unscrolled
     * and drops one pixel per scrolled pixel until it reaches the 4.5dp minimum.
     */
    private int LL_search_max_top_margin;
    private int LL_search_min_top_margin;
    /**
     * Location row layout params, cached like the search params and rewritten on every scroll
     * event.
     */
    private ViewGroup.MarginLayoutParams mTitleLayoutParams;
    private FrameLayout mMall_ff_toolbar;
    /**
     * Resting top margin of the location row (11.5dp); the scroll handler also uses it as the
     * full-opacity reference for fading that row.
     */
    private int TV_title_max_top_margin;
    private ImageView mIv_select_location;
    private ImageView mIv_select_arrows;
    private AnimationNestedScrollView mMall_nestscroll;
    private MallTabAdapter mMallTabAdapter;
    /**
     * Tag id of the selected category tab; 0 selects the default view, which shows the showcase
     * blocks and sends no tag filter with list requests.
     */
    private int mFatherTagId;
    private ServiceGridAdapter mServiceGridAdapter;
    /**
     * The four showcase item lists are kept after loadMallData fills them so that the cover click
     * handlers can open the first or second item's detail page.
     */
    private List<MallBean.MarketHomeDefault1DTO.LayoutListDTO> mRightLayoutList;
    private List<MallBean.MarketHomeDefault1DTO.LayoutListDTO> mLeftLayoutList;
    private List<MallBean.MarketHomeDefault1DTO.LayoutListDTO> mRightTopLayoutList;
    private List<MallBean.MarketHomeDefault1DTO.LayoutListDTO> mRightDownLayoutList;
    /**
     * Ad entries kept so a banner click can map its position back to the entry's invoke URL.
     */
    private List<MallBean.ServiceHomeAd01DTO> mServiceHomeAd01;
    private Banner mBanner2;
    private TextView mTv_recommend;
    private TextView mTv_recommend_label;
    private RoundedImageView mIv_recommend_cover1;
    private RoundedImageView mIv_recommend_cover2;
    private TextView mTv_recommend_price1;
    private TextView mTv_recommend_price2;
    private TextView mTv_produce;
    private TextView mTv_produce_label;
    private RoundedImageView mIv_produce_cover1;
    private RoundedImageView mIv_produce_cover2;
    private TextView mTv_produce_price1;
    private TextView mTv_produce_price2;
    private TextView mTv_produce3;
    private TextView mTv_produce3_label;
    private RoundedImageView mIv_produce3_cover1;
    private RoundedImageView mIv_produce3_cover2;
    private TextView mTv_produce3_price1;
    private TextView mTv_produce3_price2;
    private TextView mTv_produce4;
    private TextView mTv_produce4_label;
    private RoundedImageView mIv_produce4_cover1;
    private RoundedImageView mIv_produce4_cover2;
    private TextView mTv_produce4_price1;
    private TextView mTv_produce4_price2;
    /**
     * Popup created by whichever permission interceptor ran last (location or camera); both the
     * granted and denied callbacks dismiss it if it exists.
     */
    private PermissionHintPopup mPermissionHintPopup;
    /**
     * Receives the QR scanner result; it is registered in onCreate and launched from the camera
     * permission callback.
     */
    private ActivityResultLauncher<Intent> mRequestDataLauncher;
    private LinearLayout mItem_mall_type_two;
    private LinearLayout mItem_mall_type_three;
    /**
     * Pixel bounds for the search box width and height, computed in initView and used as the clamp
     * limits in the scroll handler.
     */
    private int LL_search_max_width;
    private int LL_search_min_width;
    private int LL_search_max_height;
    private int LL_search_min_height;
    /**
     * Adapter position of the selected tab, passed back to loadMallData so the same tab is marked
     * selected again after a refresh.
     */
    private int mListPosition;

    /**
     * Layout resource whose views initView looks up through the inflated view.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_mall;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestDataLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a successful scan that returned data is handled; a cancelled scan or a
                // missing Intent leaves the screen unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String qrResult = data.getStringExtra("result");
                        if (qrResult.contains("http")) {
                            Log.e("扫码结果", "onActivityResult:>>>" + qrResult);
                            String s = qrResult.substring(qrResult.indexOf("=") + 1);
                            Log.e("扫码结果", "扫码结果:>>>" + s);
                            // Any failure while decoding the Base64 text or parsing the JSON is
                            // caught here and shows a short toast instead of opening a screen.
                            try {
                                com.alibaba.fastjson.JSONObject decodedJSON = com.alibaba.fastjson.JSON.parseObject(Base64Util.decodeData(s));
                                if (decodedJSON != null) {
                                    // A missing bsTypeId becomes 0, which matches no case in
                                    // intentModuleDetailView, so nothing opens; bsId is forwarded
                                    // unchanged as the detail id.
                                    Integer bsTypeId = com.alibaba.fastjson.util.TypeUtils.castToInt(decodedJSON.get("bsTypeId"));
                                    int moduleTypeID = bsTypeId == null ? 0 : bsTypeId;
                                    String data2 = decodedJSON.getString("bsId");
                                    intentModuleDetailView(moduleTypeID, data2);
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort("暂不支持该二维码");
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs the first home load and fills the address row, then starts location immediately if
     * permission is already held, or hands off to requestPermission.
     */
    @Override
    public void initData() {
        // The default tab (position 0, tag 0) is requested before permission is checked; if
        // permission is granted later, requestPermission requests the same default data again.
        loadMallData(0, 0);
        //有没有登录，登录的话请求接口获取定位
        if (!TextUtils.isEmpty(LoginInfoUtil.getToken())) {
            // Only a logged-in user (non-empty token) asks the server for the nearest location;
            // the request body comes from RequestParamsUtil.logout() and the request runs without
            // the two boolean options enabled.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommunityBean>() {
                @Override
                public Observable<? extends BaseResult<? extends CommunityBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                    return ApiUtils.getApiService().getUserNearestLocation(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<CommunityBean>() {
                @Override
                public void onSuccess(BaseResult<? extends CommunityBean> data) {
                    // A null customData and a failed request both fall back to the "ADDRESS" value
                    // stored in SPUtils, so the address row is set on every path.
                    CommunityBean result = data.customData;
                    if (result != null) {
                        mTv_address.setText(result.getAddress());
                    } else {
                        mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
                    }
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String msg) {
                    mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
                }
            });
        } else {
            mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
        }
        // Both fine and coarse location must be granted to skip the prompt; if either is missing,
        // requestPermission both asks for them and later starts location.
        boolean hasPermission = XXPermissions.isGranted(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        if (!hasPermission) {
            requestPermission();
        } else {
            //定位
            mBdLocationUtils = new BDLocationUtils(mActivity);
            mBdLocationUtils.doLocation();
            mBdLocationUtils.mLocationClient.start();
            ((MyLocationListener) mBdLocationUtils.myListener).setCallBackListener(new CallBackListener() {
                @Override
                public void success() {
                    //定位完成
                    if (mBdLocationUtils != null) {
                        mBdLocationUtils.mLocationClient.stop();
                    }
                }
            });
        }
    }

    /**
     * Wires refresh, load-more, header scroll animation and the three adapters' item clicks; every
     * list reload reuses mListPosition and mFatherTagId so the current tab stays in effect.
     */
    @Override
    public void initListener() {
        mMall_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh goes through loadMallData rather than loadMallList; its success handler
                // then requests page 1 of the list, and that list response ends the refresh
                // animation.
                index = 1;
                loadMallData(mListPosition, mFatherTagId);
            }
        });
        mMall_refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page counter moves forward before the request, and isLoad tells the list
                // response to append rather than replace; the failure handler reverses both.
                index++;
                isLoad = true;
                loadMallList(mFatherTagId);
            }
        });
        mMall_nestscroll.setListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float scrollY, int downY) {
                // The search background is assumed to be a GradientDrawable so its fill colour can
                // be changed here without replacing the drawable.
                GradientDrawable gd = (GradientDrawable) mSearch.getBackground();
                // This threshold is a fixed 44dp despite its name; it sets how far the user must
                // scroll before the toolbar and scroll background become fully opaque.
                int statusBarHeight = DensityUtil.dp2px(mActivity, 44);
                Log.e("滑动距离", "onScrollChanged:>>" + scrollY + "==" + statusBarHeight);
                float searchTopMargin;
                float searchWidth;
                float titleTopMargin;
                float searchHeight;
                // At or above the top everything is transparent and the search box is white. In
                // between, opacity grows linearly: with a 132 px threshold, scrollY 66 gives alpha
                // 0.5 and a toolbar alpha of 127. Past the threshold neither branch runs, so the
                // colours set by the last event within the threshold remain.
                if (scrollY <= 0) {
                    mMall_ff_toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    gd.setColor(Color.argb(255, 255, 255, 255));
                    mMall_nestscroll.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (scrollY < statusBarHeight) {
                    float alpha = ((float) scrollY) / statusBarHeight;
                    mMall_ff_toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                    // The search fill switches to light grey once the scroll passes 4 px and is
                    // set back to white only when the view returns to the top.
                    if (scrollY >= 4) {
                        gd.setColor(Color.argb(255, 240, 240, 240));
                    }
                    mMall_nestscroll.setBackgroundColor(Color.argb((int) (255 * alpha), 240, 240, 240));
                }
                // Each dimension shrinks linearly with scroll and is then clamped to its minimum.
                // At 3 px per dp on a 1080 px screen, width runs from 1008 to 720 px at 5 px per
                // scrolled pixel, so it bottoms out after about 58 px, while height runs from 105
                // to 96 px at 0.5 px per pixel and bottoms out after 18 px.
                searchTopMargin = LL_search_max_top_margin - (scrollY);
                searchWidth = LL_search_max_width - (5 * scrollY);
                // The title margin is not clamped and goes negative on long scrolls; only the
                // alpha derived from it is clamped below.
                titleTopMargin = (float) (TV_title_max_top_margin - (0.5 * scrollY));
                searchHeight = LL_search_max_height - (0.5f * scrollY);
                if (searchHeight < LL_search_min_height) {
                    searchHeight = LL_search_min_height;
                }
                if (searchWidth < LL_search_min_width) {
                    searchWidth = LL_search_min_width;
                }
                if (searchTopMargin < LL_search_min_top_margin) {
                    searchTopMargin = LL_search_min_top_margin;
                }
                // Alpha is proportional to the remaining title margin: with a 35 px resting
                // margin, scrolling 35 px leaves 17.5 px and alpha about 127, and scrolling 70 px
                // or more gives 0.
                float titleAlpha = (255 * titleTopMargin) / TV_title_max_top_margin;
                if (titleAlpha < 0) {
                    titleAlpha = 0;
                }

                // The same fade is applied to the row, both icons and the address text colour so
                // that all parts of the row fade together.
                mLl_select_location.setAlpha(titleAlpha / 255f);
                mIv_select_location.setImageAlpha((int) titleAlpha);
                mIv_select_arrows.setImageAlpha((int) titleAlpha);
                mTv_address.setTextColor(mTv_address.getTextColors().withAlpha((int) titleAlpha));
                // The cached params objects are modified and then set again so that the views lay
                // out with the new margins and size.
                mTitleLayoutParams.topMargin = (int) titleTopMargin;
                mLl_select_location.setLayoutParams(mTitleLayoutParams);
                mSearchLayoutParams.topMargin = (int) searchTopMargin;
                mSearchLayoutParams.width = (int) searchWidth;
                mSearchLayoutParams.height = (int) searchHeight;
                mSearch.setLayoutParams(mSearchLayoutParams);
            }
        });
        mMallTabAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position and tag id are stored before the reload so that later refreshes and
                // load-more requests use the newly chosen tab.
                mListPosition = position;
                MallBean.FatherTagListDTO fatherTagListDTO = (MallBean.FatherTagListDTO) mMallTabAdapter.getData().get(position);
                mFatherTagId = fatherTagListDTO.getTagId();
                index = 1;
                loadMallData(mListPosition, mFatherTagId);
            }
        });
        mServiceGridAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ServiceTypeBean.FatherTagListDTO fatherTagListDTO = (ServiceTypeBean.FatherTagListDTO) mServiceGridAdapter.getData().get(position);
                // A service-grid cell opens the list screen filtered by both the cell's parent tag
                // id and its own tag id.
                MallListActivity.invoke(null, fatherTagListDTO.getFatherTagId(), fatherTagListDTO.getTagId());
            }
        });
        mMallListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each list row opens the product detail page for its market id.
                MallListBean.ResultListDTO resultListDTO = (MallListBean.ResultListDTO) mMallListAdapter.getData().get(position);
                MallDetailActivity.invoke(resultListDTO.getMarketId());
            }
        });
    }

    /**
     * Looks up every view, attaches the adapters and click handlers, and computes the pixel bounds
     * the scroll handler needs, so it must run before initListener and initData use those fields.
     */
    @Override
    public void initView() {
        // EventBus registration here is paired with the unregister in onDestroy, so both
        // subscriber methods receive events for the whole span between the two.
        EventBusUtils.register(this);
        mMall_nestscroll = view.findViewById(R.id.mall_nestscroll);
        mLl_select_location = view.findViewById(R.id.ll_select_location);
        mLl_select_location.setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        view.findViewById(R.id.iv_shop).setOnClickListener(this);
        view.findViewById(R.id.iv_cart).setOnClickListener(this);
        mSearch = view.findViewById(R.id.search);
        mSearch.setOnClickListener(this);
        mTv_address = view.findViewById(R.id.tv_address);
        //刷新
        mMall_refreshLayout = view.findViewById(R.id.mall_refreshLayout);
        // A drag rate below 1 makes pull-to-refresh move less than the finger does.
        mMall_refreshLayout.setDragRate(0.8f);
        //分类Tab
        RecyclerView recyclerView = view.findViewById(R.id.tabLayout1);
        mMallTabAdapter = new MallTabAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mMallTabAdapter);
        view.findViewById(R.id.sort).setOnClickListener(this);
        //通用服务类型
        RecyclerView mall_type_recyclerview = view.findViewById(R.id.mall_type_recyclerview);
        // Service types are shown as a five-column grid.
        mall_type_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mall_type_recyclerview.setAdapter(mServiceGridAdapter = new ServiceGridAdapter());
        mItem_mall_type_two = view.findViewById(R.id.item_mall_type_two);
        mItem_mall_type_three = view.findViewById(R.id.item_mall_type_three);
        //推荐
        mTv_recommend = view.findViewById(R.id.tv_recommend);
        mTv_recommend_label = view.findViewById(R.id.tv_recommend_label);
        mIv_recommend_cover1 = view.findViewById(R.id.iv_recommend_cover1);
        view.findViewById(R.id.fl_recommend_cover1).setOnClickListener(this);
        mIv_recommend_cover2 = view.findViewById(R.id.iv_recommend_cover2);
        view.findViewById(R.id.fl_recommend_cover2).setOnClickListener(this);
        mTv_recommend_price1 = view.findViewById(R.id.tv_recommend_price1);
        mTv_recommend_price2 = view.findViewById(R.id.tv_recommend_price2);
        //出品
        mTv_produce = view.findViewById(R.id.tv_produce);
        mTv_produce_label = view.findViewById(R.id.tv_produce_label);
        mIv_produce_cover1 = view.findViewById(R.id.iv_produce_cover1);
        view.findViewById(R.id.fl_produce_cover1).setOnClickListener(this);
        view.findViewById(R.id.fl_produce_cover2).setOnClickListener(this);
        mIv_produce_cover2 = view.findViewById(R.id.iv_produce_cover2);
        mTv_produce_price1 = view.findViewById(R.id.tv_produce_price1);
        mTv_produce_price2 = view.findViewById(R.id.tv_produce_price2);
        //横幅广告
        mBanner2 = view.findViewById(R.id.banner2);
        //出品3
        mTv_produce3 = view.findViewById(R.id.tv_produce3);
        mTv_produce3_label = view.findViewById(R.id.tv_produce3_label);
        mIv_produce3_cover1 = view.findViewById(R.id.iv_produce3_cover1);
        view.findViewById(R.id.fl_produce3_cover1).setOnClickListener(this);
        view.findViewById(R.id.fl_produce3_cover2).setOnClickListener(this);
        mIv_produce3_cover2 = view.findViewById(R.id.iv_produce3_cover2);
        mTv_produce3_price1 = view.findViewById(R.id.tv_produce3_price1);
        mTv_produce3_price2 = view.findViewById(R.id.tv_produce3_price2);
        //出品4
        mTv_produce4 = view.findViewById(R.id.tv_produce4);
        mTv_produce4_label = view.findViewById(R.id.tv_produce4_label);
        mIv_produce4_cover1 = view.findViewById(R.id.iv_produce4_cover1);
        view.findViewById(R.id.fl_produce4_cover1).setOnClickListener(this);
        view.findViewById(R.id.fl_produce4_cover2).setOnClickListener(this);
        mIv_produce4_cover2 = view.findViewById(R.id.iv_produce4_cover2);
        mTv_produce4_price1 = view.findViewById(R.id.tv_produce4_price1);
        mTv_produce4_price2 = view.findViewById(R.id.tv_produce4_price2);
        //商城列表
        RecyclerView mall_list_recyclerview = view.findViewById(R.id.mall_list_recyclerview);
        // Products are shown as a two-column staggered grid, so cells of different heights pack
        // without gaps.
        mall_list_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mall_list_recyclerview.setAdapter(mMallListAdapter = new MallListAdapter());
        //沉浸式状态栏
        mMall_ff_toolbar = view.findViewById(R.id.mall_ff_toolbar);
        // The toolbar is padded down by the status bar height plus 5dp so its content clears the
        // status bar.
        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        mMall_ff_toolbar.setPadding(0, statusBarHeight + DeviceUtil.dp2px(mActivity, 5), 0, 0);
        mIv_select_location = view.findViewById(R.id.iv_select_location);
        mIv_select_arrows = view.findViewById(R.id.iv_select_arrows);
        // These are the same params objects the scroll handler later mutates.
        mSearchLayoutParams = (ViewGroup.MarginLayoutParams) mSearch.getLayoutParams();
        mTitleLayoutParams = (ViewGroup.MarginLayoutParams) mLl_select_location.getLayoutParams();
        // All scroll bounds are converted to pixels once; the width bounds are the screen width
        // minus 24dp and minus 120dp respectively.
        LL_search_min_top_margin = DeviceUtil.dp2px(mActivity, 4.5f);
        LL_search_max_top_margin = DeviceUtil.dp2px(mActivity, 44);
        TV_title_max_top_margin = DeviceUtil.dp2px(mActivity, 11.5f);
        LL_search_max_width = (DeviceUtil.getScreenWidth(mActivity) - DeviceUtil.dp2px(mActivity, 24));
        LL_search_min_width = DeviceUtil.getScreenWidth(mActivity) - DeviceUtil.dp2px(mActivity, 120);
        LL_search_max_height = DeviceUtil.dp2px(mActivity, 35);
        LL_search_min_height = DeviceUtil.dp2px(mActivity, 32);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the header icons, search, sort and the eight showcase covers that
        // initView registered with this listener.
        switch (v.getId()) {
            case R.id.ll_select_location:
                // The current address text is passed to the community picker; its choice comes
                // back through reLoadDataEvent(SelectCommunityEvent).
                SelectCommunityActivity.invoke(mTv_address.getText().toString());
                break;
            // Camera access goes through an interceptor that shows an explanatory popup while the
            // system prompt is up; the scanner opens only when every requested permission is
            // granted and the user is logged in, and otherwise the login screen opens.
            case R.id.iv_scan: {
                FragmentActivity activity = getActivity();
                XXPermissions permissionRequest = XXPermissions.with(activity);
                permissionRequest.permission(Manifest.permission.CAMERA);
                permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
                    @Override
                    public void success() {
                        //申请弹框
                        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                        popupInfo.isTouchThrough = true;
                        popupInfo.isCenterHorizontal = true;
                        popupInfo.offsetY = statusBarHeight;
                        BasePopupView popupView = new PermissionHintPopup(mActivity, getString(R.string.camera_title), getString(R.string.camera_content));
                        popupView.popupInfo = popupInfo;
                        mPermissionHintPopup = (PermissionHintPopup) popupView.show();
                    }
                }));
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> list, boolean b) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
                    }

                    @Override
                    public void onGranted(List<String> list, boolean b) {
                        if (mPermissionHintPopup != null) {
                            mPermissionHintPopup.dismiss();
                        }
                        if (b) {
                            if (LoginInfoUtil.isLogin()) {
                                Intent scanIntent = new Intent(mActivity, ScanQRCodeActivity.class);
                                mRequestDataLauncher.launch(scanIntent);
                            } else {
                                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                            }
                        }
                    }
                });
                break;
            }
            case R.id.iv_shop:
                if (LoginInfoUtil.isLogin()) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(FollowStoreActivity.class);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_cart:
                com.blankj.utilcode.util.ActivityUtils.startActivity(AdvanceActivity.class);
                break;
            case R.id.search:
                // Opens search with type 2 and the given hint text.
                SearchActivity.invoke(2, "请输入查询内容");
                break;
            case R.id.sort:
                // Opens the category picker with 2, request code 777 and true;
                // reLoadDataEvent(SelectTypeEvent) acts only on events whose flag is 2.
                CommentTypeActivity.invoke(mActivity, 2, 777, true);
                break;
            // Each cover pair maps to one showcase list: cover 1 opens item 0 when the list is
            // non-empty, and cover 2 opens item 1 only when the list holds at least two items;
            // otherwise the click does nothing.
            case R.id.fl_recommend_cover1:
                if (mLeftLayoutList != null && !mLeftLayoutList.isEmpty()) {
                    MallDetailActivity.invoke(mLeftLayoutList.get(0).getMarketId());
                }
                break;
            case R.id.fl_recommend_cover2:
                if (mLeftLayoutList != null && !mLeftLayoutList.isEmpty()) {
                    if (mLeftLayoutList.size() > 1) {
                        MallDetailActivity.invoke(mLeftLayoutList.get(1).getMarketId());
                    }
                }
                break;
            case R.id.fl_produce_cover1:
                if (mRightLayoutList != null && !mRightLayoutList.isEmpty()) {
                    MallDetailActivity.invoke(mRightLayoutList.get(0).getMarketId());
                }
                break;
            case R.id.fl_produce_cover2:
                if (mRightLayoutList != null && !mRightLayoutList.isEmpty()) {
                    if (mRightLayoutList.size() > 1) {
                        MallDetailActivity.invoke(mRightLayoutList.get(1).getMarketId());
                    }
                }
                break;
            case R.id.fl_produce3_cover1:
                if (mRightTopLayoutList != null && !mRightTopLayoutList.isEmpty()) {
                    MallDetailActivity.invoke(mRightTopLayoutList.get(0).getMarketId());
                }
                break;
            case R.id.fl_produce3_cover2:
                if (mRightTopLayoutList != null && !mRightTopLayoutList.isEmpty()) {
                    if (mRightTopLayoutList.size() > 1) {
                        MallDetailActivity.invoke(mRightTopLayoutList.get(1).getMarketId());
                    }
                }
                break;
            case R.id.fl_produce4_cover1:
                if (mRightDownLayoutList != null && !mRightDownLayoutList.isEmpty()) {
                    MallDetailActivity.invoke(mRightDownLayoutList.get(0).getMarketId());
                }
                break;
            case R.id.fl_produce4_cover2:
                if (mRightDownLayoutList != null && !mRightDownLayoutList.isEmpty()) {
                    if (mRightDownLayoutList.size() > 1) {
                        MallDetailActivity.invoke(mRightDownLayoutList.get(1).getMarketId());
                    }
                }
                break;
        }
    }

    /**
     * Asks for both location permissions with an explanatory popup; when both are granted it
     * starts the one-shot location client and repeats the home and address loading that initData
     * does.
     */
    private void requestPermission() {
        FragmentActivity activity = getActivity();
        XXPermissions permissionRequest = XXPermissions.with(activity);
        permissionRequest.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequest.permission(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                //申请弹框
                int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                popupInfo.isTouchThrough = true;
                popupInfo.isCenterHorizontal = true;
                popupInfo.offsetY = statusBarHeight;
                BasePopupView popupView = new PermissionHintPopup(mActivity, getString(R.string.permission_title), getString(R.string.permission_content));
                popupView.popupInfo = popupInfo;
                mPermissionHintPopup = (PermissionHintPopup) popupView.show();
            }
        }));
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList, boolean quick) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                ToastUtils.showShort("拒绝权限申请会影响部分功能的使用");
            }

            @Override
            public void onGranted(List<String> permissionsList, boolean all) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                // A partial grant (only one of the two permissions) is treated like a denial apart
                // from the toast: nothing is loaded here.
                if (all) {
                    //定位
                    mBdLocationUtils = new BDLocationUtils(mActivity);
                    mBdLocationUtils.doLocation();
                    mBdLocationUtils.mLocationClient.start();
                    ((MyLocationListener) mBdLocationUtils.myListener).setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            //定位完成
                            if (mBdLocationUtils != null) {
                                mBdLocationUtils.mLocationClient.stop();
                            }
                        }
                    });
                    //加载首页分类tab
                    loadMallData(0, 0);
                    //有没有登录，登录的话请求接口获取定位
                    if (!TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CommunityBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends CommunityBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                                return ApiUtils.getApiService().getUserNearestLocation(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<CommunityBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends CommunityBean> data) {
                                CommunityBean result = data.customData;
                                if (result != null) {
                                    mTv_address.setText(result.getAddress());
                                    // Unlike initData, this path also stores the server's
                                    // coordinates in SPUtils as "latitude,longitude" under
                                    // "LOCATION".
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("LOCATION", result.getLatitude() + "," + result.getLongitude());
                                } else {
                                    mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
                                }
                            }
                        }, new RequestUtil.OnFailureListener() {
                            @Override
                            public void onFailure(String msg) {
                                mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
                            }
                        });
                    } else {
                        // Without a login, the stored "ADDRESS" is read 1000 ms later on the
                        // view's handler instead of immediately.
                        mTv_address.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTv_address.setText(com.blankj.utilcode.util.SPUtils.getInstance().getString("ADDRESS"));
                            }
                        }, 1000);

                    }
                }
            }
        });
    }

    /**
     * Requests the home payload for fatherTagId and, on success, fills the tabs, the grid and, for
     * tag 0 only, the showcase blocks and banner; position selects which tab is highlighted. No
     * failure listener is passed, so a failed request changes nothing on screen.
     */
    private void loadMallData(int position, int fatherTagId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MallBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MallBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMarketHome(fatherTagId));
                return ApiUtils.getApiService().searchMarketHome(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MallBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallBean> data) {
                MallBean result = data.customData;
                if (result != null) {
                    // The list request for the same tag is started first, so it runs while the
                    // rest of this response fills the header sections.
                    loadMallList(fatherTagId);
                    List<MallBean.FatherTagListDTO> fatherTagList = result.getFatherTagList();
                    if (fatherTagList != null && fatherTagList.size() > 0) {
                        // Every tab's flag is cleared before the one at position is set, so
                        // exactly one tab shows as selected; the server list then replaces the
                        // adapter's data.
                        for (MallBean.FatherTagListDTO bean : fatherTagList) {
                            bean.setSelect(false);
                        }
                        fatherTagList.get(position).setSelect(true);
                        mMallTabAdapter.setList(fatherTagList);
                    }
                    List<ServiceTypeBean.FatherTagListDTO> childTagList = result.getChildTagList();
                    // An empty or missing child-tag list clears the grid instead of leaving the
                    // previous tab's service types visible.
                    if (childTagList != null && childTagList.size() > 0) {
                        mServiceGridAdapter.setList(childTagList);
                    } else {
                        mServiceGridAdapter.setList(null);
                    }
                    // The showcase blocks and banner are filled only for tag 0; any other tab
                    // hides the two containers and leaves the stored showcase lists as they were.
                    if (fatherTagId == 0) {
                        mItem_mall_type_two.setVisibility(View.VISIBLE);
                        mItem_mall_type_three.setVisibility(View.VISIBLE);
                        //推荐
                        MallBean.MarketHomeDefault1DTO marketHomeDefault1 = result.getMarketHomeDefault_1();
                        if (marketHomeDefault1 != null) {
                            mTv_recommend.setText(marketHomeDefault1.getTitle());
                            // An empty or null description hides the subtitle label rather than
                            // showing blank space.
                            if (TextUtils.isEmpty(marketHomeDefault1.getDescription())) {
                                mTv_recommend_label.setVisibility(View.GONE);
                            } else {
                                mTv_recommend_label.setVisibility(View.VISIBLE);
                                mTv_recommend_label.setText(marketHomeDefault1.getDescription());
                            }
                            mLeftLayoutList = marketHomeDefault1.getLayoutList();
                            // The first cover and price are set whenever the list is non-empty;
                            // the second is set only when the list holds exactly two items. With
                            // an empty list the views keep what they showed before. SIZE_ORIGINAL
                            // makes Glide load the image at its full resolution.
                            if (mLeftLayoutList != null && mLeftLayoutList.size() > 0) {
                                Glide.with(mActivity).load(mLeftLayoutList.get(0).getCoverImgPath())
                                        .placeholder(R.drawable.ic_placeholder)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .error(R.drawable.ic_placeholder).into(mIv_recommend_cover1);
                                mTv_recommend_price1.setText(mLeftLayoutList.get(0).getPrice());
                                if (mLeftLayoutList.size() == 2) {
                                    Glide.with(mActivity).load(mLeftLayoutList.get(1).getCoverImgPath())
                                            .placeholder(R.drawable.ic_placeholder)
                                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                            .error(R.drawable.ic_placeholder).into(mIv_recommend_cover2);
                                    mTv_recommend_price2.setText(mLeftLayoutList.get(1).getPrice());
                                }
                            }
                        }
                        //出品
                        MallBean.MarketHomeDefault2DTO marketHomeDefault2 = result.getMarketHomeDefault_2();
                        if (marketHomeDefault2 != null) {
                            mTv_produce.setText(marketHomeDefault2.getTitle());
                            if (TextUtils.isEmpty(marketHomeDefault2.getDescription())) {
                                mTv_produce_label.setVisibility(View.GONE);
                            } else {
                                mTv_produce_label.setVisibility(View.VISIBLE);
                                mTv_produce_label.setText(marketHomeDefault2.getDescription());
                            }
                            mRightLayoutList = marketHomeDefault2.getLayoutList();
                            if (mRightLayoutList != null && mRightLayoutList.size() > 0) {
                                Glide.with(mActivity).load(mRightLayoutList.get(0).getCoverImgPath())
                                        .placeholder(R.drawable.ic_placeholder)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .error(R.drawable.ic_placeholder).into(mIv_produce_cover1);
                                mTv_produce_price1.setText(mRightLayoutList.get(0).getPrice());
                                if (mRightLayoutList.size() == 2) {
                                    Glide.with(mActivity).load(mRightLayoutList.get(1).getCoverImgPath())
                                            .placeholder(R.drawable.ic_placeholder)
                                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                            .error(R.drawable.ic_placeholder).into(mIv_produce_cover2);
                                    mTv_produce_price2.setText(mRightLayoutList.get(1).getPrice());
                                }
                            }
                        }
                        //横幅广告
                        mServiceHomeAd01 = result.getServiceHomeAd01();
                        // The banner is rebuilt from the ad image URLs with a 5000 ms interval and
                        // 8dp corner value, and only when at least one ad is present.
                        if (mServiceHomeAd01 != null && mServiceHomeAd01.size() > 0) {
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < mServiceHomeAd01.size(); i++) {
                                MallBean.ServiceHomeAd01DTO dto = mServiceHomeAd01.get(i);
                                strings.add(dto.getAdUrl());
                            }
                            BannerUtil.setBanner(mActivity, mBanner2, strings, 5000, DensityUtil.dp2px(mActivity, 8), new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String item) {
                                    // The click position indexes back into mServiceHomeAd01, which
                                    // holds the list this banner was built from.
                                    AdIntentUtil.toRedirect(mServiceHomeAd01.get(position).getInvokeUrl());
                                }
                            });

                        }
                        //出品3
                        MallBean.MarketHomeDefault3DTO marketHomeDefault3 = result.getMarketHomeDefault_3();
                        if (marketHomeDefault3 != null) {
                            mTv_produce3.setText(marketHomeDefault3.getTitle());
                            if (TextUtils.isEmpty(marketHomeDefault3.getDescription())) {
                                mTv_produce3_label.setVisibility(View.GONE);
                            } else {
                                mTv_produce3_label.setVisibility(View.VISIBLE);
                                mTv_produce3_label.setText(marketHomeDefault3.getDescription());
                            }
                            mRightTopLayoutList = marketHomeDefault3.getLayoutList();
                            if (mRightTopLayoutList != null && mRightTopLayoutList.size() > 0) {
                                Glide.with(mActivity).load(mRightTopLayoutList.get(0).getCoverImgPath())
                                        .placeholder(R.drawable.ic_placeholder)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .error(R.drawable.ic_placeholder).into(mIv_produce3_cover1);
                                mTv_produce3_price1.setText(mRightTopLayoutList.get(0).getPrice());
                                if (mRightTopLayoutList.size() == 2) {
                                    Glide.with(mActivity).load(mRightTopLayoutList.get(1).getCoverImgPath())
                                            .placeholder(R.drawable.ic_placeholder)
                                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                            .error(R.drawable.ic_placeholder).into(mIv_produce3_cover2);
                                    mTv_produce3_price2.setText(mRightTopLayoutList.get(1).getPrice());
                                }
                            }
                        }
                        //出品4
                        MallBean.MarketHomeDefault4DTO marketHomeDefault4 = result.getMarketHomeDefault_4();
                        if (marketHomeDefault4 != null) {
                            mTv_produce4.setText(marketHomeDefault4.getTitle());
                            if (TextUtils.isEmpty(marketHomeDefault4.getDescription())) {
                                mTv_produce4_label.setVisibility(View.GONE);
                            } else {
                                mTv_produce4_label.setVisibility(View.VISIBLE);
                                mTv_produce4_label.setText(marketHomeDefault4.getDescription());
                            }
                            mRightDownLayoutList = marketHomeDefault4.getLayoutList();
                            if (mRightDownLayoutList != null && mRightDownLayoutList.size() > 0) {
                                Glide.with(mActivity).load(mRightDownLayoutList.get(0).getCoverImgPath())
                                        .placeholder(R.drawable.ic_placeholder)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .error(R.drawable.ic_placeholder).into(mIv_produce4_cover1);
                                mTv_produce4_price1.setText(mRightDownLayoutList.get(0).getPrice());
                                if (mRightDownLayoutList.size() == 2) {
                                    Glide.with(mActivity).load(mRightDownLayoutList.get(1).getCoverImgPath())
                                            .placeholder(R.drawable.ic_placeholder)
                                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                            .error(R.drawable.ic_placeholder).into(mIv_produce4_cover2);
                                    mTv_produce4_price2.setText(mRightDownLayoutList.get(1).getPrice());
                                }
                            }
                        }
                    } else {
                        mItem_mall_type_two.setVisibility(View.GONE);
                        mItem_mall_type_three.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Requests page index of the product list for fatherTagId, sending null instead of "0" so the
     * default view is unfiltered. The shared isLoad flag decides whether the rows replace or
     * extend the adapter, and every outcome ends both the refresh and the load-more animations.
     */
    private void loadMallList(int fatherTagId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MallListBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MallListBean>> getObservable() {
                // Only the tag filter, page number and page size are set; the other seven search
                // fields are sent as null.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMarketList(null, null, null, null, fatherTagId == 0 ? null : String.valueOf(fatherTagId), null, null, index, pageSize));
                return ApiUtils.getApiService().searchMarketList(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MallListBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallListBean> data) {
                MallListBean result = data.customData;
                if (result != null) {
                    List<MallListBean.ResultListDTO> resultList = result.getResultList();
                    // With pageSize 10, a 7-row page turns off load-more while a full 10-row page
                    // leaves it on, so a final page of exactly 10 rows needs one more empty
                    // request to end paging.
                    if (resultList != null && resultList.size() > 0) {
                        // a page shorter than pageSize is the last one
                        if (resultList.size() < pageSize) {
                            mMall_refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mMall_refreshLayout.finishLoadMore();
                        }
                        mMall_refreshLayout.finishRefresh();
                        // The flag is cleared once the append is done so that the next response
                        // replaces the list unless another load-more sets it again.
                        if (isLoad) {
                            mMallListAdapter.addData(resultList);
                            isLoad = false;
                        } else {
                            mMallListAdapter.setList(resultList);
                        }
                    } else {
                        // An empty page clears the adapter only when it is page 1; an empty later
                        // page keeps the rows already shown.
                        isLoad = false;
                        if (index == 1) {
                            mMallListAdapter.setList(null);
                        }
                        mMall_refreshLayout.finishRefresh();
                        mMall_refreshLayout.finishLoadMore();
                    }
                } else {
                    // A null customData is handled like an empty page.
                    isLoad = false;
                    if (index == 1) {
                        mMallListAdapter.setList(null);
                    }
                    mMall_refreshLayout.finishRefresh();
                    mMall_refreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // On failure the list keeps its items, and a failed load-more takes back its page
                // step.
                if (isLoad) {
                    index--;
                    isLoad = false;
                }
                mMall_refreshLayout.finishRefresh();
                mMall_refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void collectAndCancel(String bsId, int bsTypeId) {
        // Sends the business id and type to the collect endpoint; the success response is ignored,
        // and no failure listener is passed.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.collectAndCancel(bsId, bsTypeId));
                return ApiUtils.getApiService().collectAndCancel(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> data) {
            }
        });
    }

    /**
     * 根据模块id进入对应的详情页面
     */
    private void intentModuleDetailView(int moduleTypeID, String data2) {
        // Type 1 opens a service detail, 2 an item detail, 4 a product detail, and 11 calls
        // collectAndCancel with type 1 before opening the store homepage; any other id, including
        // the 0 used for a missing bsTypeId, does nothing.
        switch (moduleTypeID) {
            case 1:
                ServiceDetailActivity.invoke(data2);
                break;
            case 2:
                FIndItemDetailActivity.invoke(data2);
                break;
            case 4:
                MallDetailActivity.invoke(data2);
                break;
            case 11:
                collectAndCancel(data2, 1);
                StoreHomepageActivity.invoke(null, data2);
                break;
        }
    }

    /**
     * Stops the location client if one was created and unregisters from EventBus before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        if (mBdLocationUtils != null) {
            mBdLocationUtils.mLocationClient.stop();
        }
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    /**
     * 监听小区选择结果
     *
     * @param event 选择结果
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadDataEvent(SelectCommunityEvent event) {
        // An empty community name is ignored; otherwise the address row is updated and the state
        // is reset to the default tab and page 1 before reloading it.
        if (!TextUtils.isEmpty(event.getCommunity())) {
            mTv_address.setText(event.getCommunity());
            index = 1;
            mListPosition = 0;
            mFatherTagId = 0;
            loadMallData(0, 0);
        }
    }

    /**
     * 监听分类选择
     *
     * @param event 结果
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadDataEvent(SelectTypeEvent event) {
        // Only flag 2 is handled, matching the flag the sort button passes; the chosen category
        // opens in the list screen instead of changing this screen.
        if (event.getFlag() == 2) {
            MallListActivity.invoke(null, event.getFatherTagId(), event.getTagId());
        }
    }
}
