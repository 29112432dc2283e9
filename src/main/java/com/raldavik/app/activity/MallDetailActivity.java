/*
 * Shows one market listing's detail screen. The listing id comes from the launching intent.
 * initData starts the detail request and the first comment page at once. When the detail arrives,
 * it fills the views and starts the shop's delivery-area and cart-count requests. Later pages of
 * comments arrive through load-more. The fields mMallDetailBean, mSpecificationsDTO and isCollect
 * carry state from those responses to the click handlers, most of which read the loaded detail.
 * The share button opens a bottom popup whose five choices each fetch share data and then show a
 * code, copy a link, open the system chooser, or pass it to WxShareUtils.
 */
package com.raldavik.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MallSkuAdapter;
import com.raldavik.app.adapter.PictureAdapter;
import com.raldavik.app.adapter.ServiceCommentAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.listener.OnSelectMonthListener;
import com.raldavik.app.model.AddShoppingCartBean;
import com.raldavik.app.model.BsCommentariesBean;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.MallDetailBean;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.model.ShoppingCartTotalInfo;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.news.activity.ChatActivity;
import com.raldavik.app.popup.PhoneCenterPopup;
import com.raldavik.app.popup.ShareBottomPopup;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.ShowShareUtil;
import com.raldavik.app.util.WxShareUtils;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.SpaceItemDecoration;
import com.raldavik.app.view.TagTextView;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.cache.GlideCacheManager;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

// 大集市详情页面
public class MallDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read from the "marketId" extra in initView. It keys the detail, comment and share requests.
     */
    private String mMarketId;

    private ImageView mIv_mall_cover;
    private TagTextView mTv_mall_title;
    private MallSkuAdapter mSkuAdapter;
    private TextView mTv_mall_price;
    private LinearLayout mLl_sell_time;
    private TextView mTv_mall_time;
    private TextView mTv_mall_num;
    private TextView mTv_mall_address;
    private TextView mTv_mall_area;
    private TextView mTv_mall_distance;
    private TextView mTv_mall_content;
    private TextView mTv_refreshTime;
    private RoundedImageView mAvatar;
    private RoundedImageView mIv_coupon;
    private TextView mName;
    private TextView mStatus;
    private TextView mDistance;
    private TextView mTv_mall_comment;
    private ServiceCommentAdapter mServiceCommentAdapter;
    private ImageView mIv_collect;
    private ImageView mIv_collect2;
    /**
     * Set from the server's isCollected value when the detail loads. A collect click flips it
     * before the request is sent, the success handler draws icons from it, and the failure handler
     * flips it back.
     */
    private boolean isCollect = false;
    private TextView mAttest;
    private PictureAdapter mPictureAdapter;
    private LinearLayout mBook_bottom_menu;
    private LinearLayout mBottom_menu;
    private LinearLayout mBottom_menu_no;
    private LinearLayout mLl_comment;
    private View mLine;

    /**
     * One-based page index of the comment list. onLoadMore increments it before requesting, and a
     * failed load-more decrements it again so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * A page that comes back with fewer than 10 items tells the refresh layout there is nothing
     * more to load.
     */
    private final int pageSize = 10;
    /**
     * True only while a load-more request is outstanding. The comment success handler appends when
     * it is set and replaces the list otherwise, then clears it.
     */
    private boolean isLoad = false;
    private SmartRefreshLayout mRefreshLayout;

    private Transferee mTransferee;
    private TextView mMark;
    private TextView mTv_pay;
    /**
     * Stays null until loadServiceArea succeeds. The delivery row only opens the area list when
     * this is non-null and its total count is above zero.
     */
    private DeliveryAreaBean mDeliveryAreaBean;
    /**
     * Null until the detail request succeeds with data. The share, store, collect and reserve
     * clicks check it first.
     */
    private MallDetailBean mMallDetailBean;
    /**
     * Header that fades in as the page scrolls. The scroll listener uses its bottom edge as the
     * fade distance.
     */
    private FrameLayout mTitle2;
    private NestedScrollView mNestedScrollView;
    /**
     * Currently selected specification. It is set to the first specification when the detail loads
     * and replaced when a SKU chip is tapped. The cart, chat and reserve actions read it, and it
     * stays null when the detail lists no specifications.
     */
    private SpecificationsBean mSpecificationsDTO;
    /**
     * Arrow on the delivery row. It is hidden when the shop reports no delivery areas or the area
     * request returns no data.
     */
    private ImageView mIv_into;

    @Override
    public int getContentView() {
        return R.layout.activity_mall_detail;
    }

    /**
     * Starts this screen from whatever activity is on top, so callers need no Context. The market
     * id is the only extra passed.
     */
    public static void invoke(String marketId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), MallDetailActivity.class).putExtra("marketId", marketId));
    }

    /**
     * Binds views, adapters and click targets. It must run before initData and initListener, which
     * use the adapters, the refresh layout and mTransferee created here.
     */
    @Override
    public void initView() {
        // With a transparent status bar the content draws underneath it, which is why both title
        // bars get top padding below.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);

        // A single image-preview instance is shared by the picture list and the comment adapter,
        // and onDestroy releases it.
        mTransferee = Transferee.getDefault(this);

        // A missing extra leaves this null, and the requests are then built with a null id.
        mMarketId = getIntent().getStringExtra("marketId");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back2).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_share2).setOnClickListener(this);
        findViewById(R.id.tv_book_reserve).setOnClickListener(this);
        findViewById(R.id.iv_book_phone).setOnClickListener(this);
        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.phone_no).setOnClickListener(this);
        findViewById(R.id.ll_delivery).setOnClickListener(this);
        findViewById(R.id.store_home).setOnClickListener(this);
        findViewById(R.id.shop).setOnClickListener(this);
        findViewById(R.id.iv_shop_no).setOnClickListener(this);
        findViewById(R.id.iv_book_shop).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.chat).setOnClickListener(this);
        findViewById(R.id.chat_now).setOnClickListener(this);
        findViewById(R.id.iv_book_chat).setOnClickListener(this);
        mTv_pay = findViewById(R.id.tv_pay);
        mTv_pay.setOnClickListener(this);

        mMark = findViewById(R.id.mark);

        FrameLayout mTitle = findViewById(R.id.title);
        // Top padding equal to the status bar height keeps the title's buttons below the status
        // bar area.
        mTitle.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        mTitle2 = findViewById(R.id.title2);
        mTitle2.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        // Starts fully transparent. The scroll listener raises its alpha from 0 to 1 over the
        // header's height.
        mTitle2.setAlpha(0);

        mNestedScrollView = findViewById(R.id.nestedScrollView);

        mIv_mall_cover = findViewById(R.id.iv_mall_cover);
        mTv_mall_title = findViewById(R.id.tv_mall_title);

        RecyclerView skuRecyclerView = findViewById(R.id.mall_sku_recyclerview);

        FlowLayoutManager layoutManager = new FlowLayoutManager();

        // The 5 dp gap between SKU chips is converted to pixels by dp2px. The flow layout wraps
        // chips onto new lines.
        skuRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        skuRecyclerView.setLayoutManager(layoutManager);
        mSkuAdapter = new MallSkuAdapter();
        skuRecyclerView.setAdapter(mSkuAdapter);

        mTv_mall_price = findViewById(R.id.tv_mall_price);

        mLl_sell_time = findViewById(R.id.ll_sell_time);

        mTv_mall_time = findViewById(R.id.tv_mall_time);
        mTv_mall_num = findViewById(R.id.tv_mall_num);
        mTv_mall_address = findViewById(R.id.tv_mall_address);
        mTv_mall_area = findViewById(R.id.tv_mall_area);
        mTv_mall_distance = findViewById(R.id.tv_mall_distance);
        mTv_mall_content = findViewById(R.id.tv_mall_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);


        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mIv_coupon = findViewById(R.id.iv_coupon);
        mIv_coupon.setOnClickListener(this);
        mStatus = findViewById(R.id.status);
        mDistance = findViewById(R.id.distance);
        mTv_mall_comment = findViewById(R.id.tv_mall_comment);
        mIv_collect = findViewById(R.id.iv_collect);
        mIv_collect.setOnClickListener(this);
        mIv_collect2 = findViewById(R.id.iv_collect2);
        mIv_collect2.setOnClickListener(this);
        mAttest = findViewById(R.id.attest);

        mBook_bottom_menu = findViewById(R.id.book_bottom_menu);

        mBottom_menu = findViewById(R.id.bottom_menu);

        mLl_comment = findViewById(R.id.ll_comment);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off, so the layout only drives load-more paging of comments.
        mRefreshLayout.setEnableRefresh(false);

        RecyclerView commentRecyclerView = findViewById(R.id.comment_recyclerview);
        // Comment images open in the same preview as the listing pictures.
        mServiceCommentAdapter = new ServiceCommentAdapter(mTransferee);
        commentRecyclerView.setAdapter(mServiceCommentAdapter);

        RecyclerView pictureRecyclerView = findViewById(R.id.picture_recycler);
        mPictureAdapter = new PictureAdapter();
        pictureRecyclerView.setAdapter(mPictureAdapter);

        mBottom_menu_no = findViewById(R.id.bottom_menu_no);

        mLine = findViewById(R.id.line);

        mIv_into = findViewById(R.id.iv_into);
    }

    /**
     * Starts the detail request and the first comment page. The two responses are handled
     * independently and may arrive in either order.
     */
    @Override
    public void initData() {

        loadMallDetailData();

        loadBsCommentaries();
    }

    @Override
    public void initListener() {

        // Load-more is the only paging trigger, because refresh is disabled in initView.
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

                // The page is advanced before the request so getBsCommentaries reads the new
                // value. The failure handler undoes this step.
                page++;

                isLoad = true;
                loadBsCommentaries();
            }
        });

        mSkuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Tapping a chip makes that specification the one used by the cart, chat and
                // reserve actions, then shows its price and amount.
                mSpecificationsDTO = mSkuAdapter.getData().get(position);

                mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                mTv_mall_num.setText(mSpecificationsDTO.getAmount());

                // Marks the tapped chip as selected in the adapter.
                mSkuAdapter.changePosition(position);
            }
        });

        mPictureAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Collects every picture path in adapter order, so the tapped position also
                // indexes the preview list. For example, tapping the third of five pictures opens
                // the preview at index 2.
                List<UploadImgBean> list = mPictureAdapter.getData();

                ArrayList<String> arrayList = new ArrayList<>();

                for (int i = 0; i < list.size(); i++){
                    arrayList.add(list.get(i).getAnnexPath());
                }

                // 图片预览
                TransferConfig.Builder builder = TransferConfig.build();
                builder.setSourceUrlList(arrayList);
                builder.setProgressIndicator(new ProgressPieIndicator());
                builder.setIndexIndicator(new NumberIndexIndicator());
                Context applicationContext = getApplicationContext();
                builder.setImageLoader(new GlideCacheManager(applicationContext));
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                // view.getParent() is the RecyclerView holding the tapped item. R.id.avatar is the
                // image view inside each item that the preview animates from.
                TransferConfig transferConfig = builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.avatar);

                mTransferee.apply(transferConfig);
                mTransferee.show();
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Restores dark status-bar icons after the preview closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Alpha rises linearly with scroll until the header's bottom edge is reached. For
                // example, bottom 200 and scrollY 50 give 0.25, and any scrollY above 200 gives 1.
                int bottom = mTitle2.getBottom();

                if (scrollY <= bottom){
                    mTitle2.setAlpha((float) scrollY / bottom);
                }else {
                    mTitle2.setAlpha(1f);
                }
            }
        });
    }

    // 加载大集市详情页面数据
    private void loadMallDetailData() {

        // Builds the request from mMarketId. Everything below runs only when the response carries
        // data, so a null customData leaves the screen unfilled.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<MallDetailBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends MallDetailBean>> getObservable() {

                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMarketDetail(mMarketId));

                return ApiUtils.getApiService().searchMarketDetail(params);
            }
        }, new RequestUtil.OnSuccessListener<MallDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallDetailBean> result) {

                mMallDetailBean = result.customData;

                if (mMallDetailBean != null){

                    // Both follow-up requests need the shop id, so they start only after the
                    // detail arrives. findShoppingCartTotalNum reads mMallDetailBean, so it must
                    // come after the assignment above.
                    loadServiceArea(mMallDetailBean.getShopId());

                    findShoppingCartTotalNum();

                    ArrayList<String> markList = new ArrayList<>();

                    // isBook 0 shows the normal bottom menu and hides the sale-time row. Any other
                    // value shows the booking menu and sale time and adds the booking tag to the
                    // title.
                    if (mMallDetailBean.getIsBook() == 0){
                        mLl_sell_time.setVisibility(View.GONE);
                        mBottom_menu.setVisibility(View.VISIBLE);
                    }else {
                        mBook_bottom_menu.setVisibility(View.VISIBLE);
                        mLl_sell_time.setVisibility(View.VISIBLE);
                        markList.add("预订");
                    }

                    // This runs after the booking check, so when the payment flag is not 1 the
                    // fallback menu replaces whichever menu that check showed.
                    if (mMallDetailBean.getMarketPaymentAbilityFlag() == 1){
                        mBottom_menu_no.setVisibility(View.GONE);
                    }else {
                        mBottom_menu_no.setVisibility(View.VISIBLE);
                        mBottom_menu.setVisibility(View.GONE);
                        mBook_bottom_menu.setVisibility(View.GONE);
                    }

                    // A flag of 1 adds a second-hand tag. With both flags set, the tags appear in
                    // booking, then second-hand order.
                    if (mMallDetailBean.getSecondhandCommodityFlag() == 1){
                        markList.add("二手");
                    }

                    // 封面
                    com.bumptech.glide.Glide.with(mActivity).load(mMallDetailBean.getCoverImgPath())
                            .placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .error(R.drawable.ic_placeholder).into(mIv_mall_cover);


                    List<UploadImgBean> annexList = mMallDetailBean.getAnnexList();

                    // A null or empty annex list leaves the picture adapter with whatever it
                    // already holds.
                    if (annexList != null && annexList.size() > 0){
                        mPictureAdapter.setList(annexList);
                    }

                    // 0 means not collected. The two buttons use different uncollected icons but
                    // the same collected icon.
                    if (mMallDetailBean.getIsCollected() == 0){
                        mIv_collect.setImageResource(R.mipmap.ic_collect);
                        mIv_collect2.setImageResource(R.mipmap.ic_service_collect);
                        isCollect = false;
                    }else {
                        mIv_collect.setImageResource(R.mipmap.ic_service_collected);
                        mIv_collect2.setImageResource(R.mipmap.ic_service_collected);
                        isCollect = true;
                    }

                    List<SpecificationsBean> specifications = mMallDetailBean.getSpecifications();

                    // With two or more specifications, the chip list is filled and the first is
                    // preselected. With exactly one, no chips are shown, only its price and
                    // amount. With none or null, price and amount keep their layout text and
                    // mSpecificationsDTO stays null. For example, three specifications give three
                    // chips with the first chip's price.
                    if (specifications != null && specifications.size() > 1) {

                        mSpecificationsDTO = specifications.get(0);

                        mSkuAdapter.setList(specifications);

                        mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                        mTv_mall_num.setText(mSpecificationsDTO.getAmount());
                    }else if (specifications != null && !specifications.isEmpty()) {

                        mSpecificationsDTO = specifications.get(0);

                        mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                        mTv_mall_num.setText(mSpecificationsDTO.getAmount());
                    }

                    // The tag list may be empty or hold one or two tags built above.
                    mTv_mall_title.setContentAndTag(mMallDetailBean.getTitle(),markList);

                    mTv_mall_time.setText(mMallDetailBean.getSaleTime());

                    mTv_mall_address.setText(mMallDetailBean.getSalePlace());

                    mTv_mall_distance.setText(mMallDetailBean.getDistance());

                    mTv_mall_content.setText(mMallDetailBean.getContent());

                    mTv_refreshTime.setText(mMallDetailBean.getReleaseTime());

                    // Shop header fields are filled only when shop info is present. Without it
                    // they keep their layout defaults.
                    MallDetailBean.ShopInfoDTO shopInfo = mMallDetailBean.getShopInfo();

                    if (shopInfo != null){
                        com.bumptech.glide.Glide.with(mActivity).load(shopInfo.getShopIconPath())
                                .placeholder(R.drawable.ic_avatar)
                                .error(R.drawable.ic_avatar).into(mAvatar);

                        mName.setText(shopInfo.getShopName());

                        // Status 1 shows the open-for-business text, and any other value shows the
                        // resting text.
                        mStatus.setText(shopInfo.getStatus() == 1 ? "营业中" :"休息中");

                        mDistance.setText(shopInfo.getDistance());

                        // Only shop type 2 shows the badge, labelled with the shop type name.
                        if (shopInfo.getShopTypeId() == 2){
                            mAttest.setVisibility(View.VISIBLE);
                            mAttest.setText(shopInfo.getShopType());
                        }else {
                            mAttest.setVisibility(View.GONE);
                        }

                        // INVISIBLE rather than GONE keeps the coupon's space in the row when
                        // there is no receivable coupon.
                        mIv_coupon.setVisibility(shopInfo.getHaveReceivableCoupon() == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Requests one comment page for the current page value. The result either replaces the list or
     * appends to it depending on isLoad.
     */
    private void loadBsCommentaries() {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<BsCommentariesBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends BsCommentariesBean>> getObservable() {

                // page is read when the observable is built, so it already includes the increment
                // from onLoadMore.
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.getBsCommentaries(mMarketId,page,pageSize));

                return ApiUtils.getApiService().getBsCommentaries(params);
            }
        }, new RequestUtil.OnSuccessListener<BsCommentariesBean>() {
            @Override
            public void onSuccess(BaseResult<? extends BsCommentariesBean> result) {
                BsCommentariesBean customData = result.customData;

                if (customData != null){

                    List<BsCommentariesBean.PageBreakListBean> pageBreakListDTOS = customData.getPageBreakList();

                    if (pageBreakListDTOS != null && !pageBreakListDTOS.isEmpty()) {

                        mLl_comment.setVisibility(View.VISIBLE);

                        // The number shown is the item count of the page just received.
                        mTv_mall_comment.setText(pageBreakListDTOS.size() + "条评论");

                        // For example, a page of 7 marks the end, while a page of exactly 10
                        // leaves load-more enabled. The next call may then return an empty page,
                        // which is handled below.
                        if (pageBreakListDTOS.size() < pageSize){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Both finish calls are made so the layout's indicators settle whichever
                        // action started the request.
                        mRefreshLayout.finishRefresh();

                        // isLoad is cleared once a load-more has been handled; the first load and
                        // any reload replace the list.
                        if (isLoad){
                            mServiceCommentAdapter.addData(pageBreakListDTOS);

                            isLoad = false;
                        }else {
                            mServiceCommentAdapter.setList(pageBreakListDTOS);
                        }

                    }else if (isLoad) {
                        // An empty page during load-more keeps the comments already shown and
                        // marks the end of the list.
                        isLoad = false;
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        // An empty first page hides the whole comment section and its divider
                        // line.
                        mLl_comment.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }else {
                    // Missing data is treated like an empty first page.
                    mLl_comment.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);

                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Undoing the page increment lets a later load-more retry the same page. A failed
                // first load leaves page at 1.
                if (isLoad) {
                    page--;
                    isLoad = false;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Converts dp to pixels for this screen's density and truncates the result. For example, 5 dp
     * at density 2.0 gives 10 px, and at 1.5 gives 7 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Several ids map to the same action, because the three bottom menus repeat the phone, shop
     * and chat buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_share2:
                // Sharing waits for the detail so the server's market id is used rather than the
                // intent extra.
                if (mMallDetailBean != null) {
                    generateAppShareQrCode(mMallDetailBean.getMarketId());
                }
                break;
            case R.id.iv_book_phone:
            case R.id.phone:
            case R.id.phone_no:

                // Touching outside closes the phone popup.
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                popupInfo.isDismissOnTouchOutside = true;
                BasePopupView phone = new PhoneCenterPopup(mActivity, mMallDetailBean.getShopInfo().getShopIconPath(), mMallDetailBean.getShopInfo().getPhone(), new CallBackListener() {
                    @Override
                    public void success() {
                        // ACTION_DIAL opens the dialer with the number filled in. It does not
                        // place the call.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mMallDetailBean.getShopInfo().getPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                phone.popupInfo = popupInfo;
                phone.show();
                break;
            case R.id.ll_delivery:
                // The area list opens only when at least one area was reported, with 888, the shop
                // id and two false flags.
                if (mDeliveryAreaBean != null && mDeliveryAreaBean.getTotalCount() > 0){
                    DeliveryAreaActivity.invoke(mActivity,888, mMallDetailBean.getShopId(),false,false);
                }
                break;
            case R.id.store_home:
            case R.id.shop:
            case R.id.iv_shop_no:
            case R.id.iv_book_shop:
                if (mMallDetailBean != null) {
                    StoreHomepageActivity.invoke(mMallDetailBean.getUserId(),mMallDetailBean.getShopId());
                }
                break;
            case R.id.chat:
            case R.id.chat_now:
            case R.id.iv_book_chat:
                // Without login, the user is sent to the login screen instead. The specification
                // name is sent only when the listing's specification count differs from 1. The
                // last argument joins 4 and the market id with a bar, so market id "m1" gives
                // "4|m1".
                if (LoginInfoUtil.isLogin()){
                    ChatActivity.invoke(mMallDetailBean.getUserMq(), true,mMallDetailBean.getTitle(),mMallDetailBean.getSpecifications().size() != 1 ? mSpecificationsDTO.getSpecification() : "",mMallDetailBean.getCoverImgPath(), mSpecificationsDTO.getPriceSplicing(),4 + "|" + mMallDetailBean.getMarketId());
                }else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_book_reserve:
                // Reservation needs both the detail and a selected specification. The
                // specification name is passed as an empty string when there is exactly one
                // specification.
                if (mMallDetailBean != null && mSpecificationsDTO != null) {
                    MallReserveActivity.invoke(mMallDetailBean.getShopId(),mMallDetailBean.getMarketId(), mMallDetailBean.getShopInfo().getShopName(),
                            mMallDetailBean.getCoverImgPath(),mMallDetailBean.getTitle(),
                            mMallDetailBean.getSpecifications().size() != 1 ? mSpecificationsDTO.getSpecification() : "", mSpecificationsDTO.getPrice(), mMallDetailBean.getSaleTime(), mSpecificationsDTO.getAmount());
                }
                break;
            case R.id.iv_collect:
            case R.id.iv_collect2:

                if (mMallDetailBean != null) {
                    // The flag flips before the request is sent: 0 asks to cancel and 1 asks to
                    // collect. The icons change only when the request succeeds.
                    if (isCollect){
                        isCollect = false;

                        collectAndCancel(mMallDetailBean.getMarketId(), 0);
                    }else {
                        isCollect = true;
                        collectAndCancel(mMallDetailBean.getMarketId(), 1);
                    }
                }
                break;
            case R.id.iv_coupon:
                // Opens the shop's homepage through the into entry point with the shop id and 3.
                StoreHomepageActivity.into(mMallDetailBean.getShopId(), 3);
                break;
            case R.id.tv_add:
                addShoppingCart();
                break;
            case R.id.tv_feedback:
                // An empty login token counts as logged out.
                if (TextUtils.isEmpty(LoginInfoUtil.getToken())){
                    // 未登录跳转登录页面
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                }else {
                    ComplaintsActivity.invoke(mMallDetailBean.getMarketId());
                }
                break;
            case R.id.tv_pay:

                // Adds the selected specification to the cart and then opens the cart screen
                // whether the add succeeds or fails. Only success refreshes the count on the pay
                // button first.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AddShoppingCartBean>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends AddShoppingCartBean>> getObservable() {

                        okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.addShoppingCart(mMallDetailBean.getShopId()
                                ,mSpecificationsDTO.getBsId(),mSpecificationsDTO.getSpecification()));

                        return ApiUtils.getApiService().addShoppingCart(params);
                    }
                }, new RequestUtil.OnSuccessListener<AddShoppingCartBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AddShoppingCartBean> result) {

                        findShoppingCartTotalNum();

                        ShoppingCartActivity.invoke(mMallDetailBean.getShopId());
                    }
                }, new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String msg) {
                        ShoppingCartActivity.invoke(mMallDetailBean.getShopId());
                    }
                });

                break;
        }
    }

    // 商品收藏或取消收藏
    private void collectAndCancel(String goodsId, int collectFlag){
        // The request carries the flag chosen by the click. The handlers below keep isCollect and
        // the icons in step with the server's answer.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<?>> getObservable() {
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.collectAndCancel(goodsId, collectFlag));
                return ApiUtils.getApiService().collectAndCancel(params);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {

                // The server's message is shown as returned.
                ToastUtils.showShort(result.message);

                // isCollect already holds the new state set by the click, so success only needs to
                // draw it.
                if (isCollect) {
                    mIv_collect.setImageResource(R.mipmap.ic_service_collected);
                    mIv_collect2.setImageResource(R.mipmap.ic_service_collected);
                } else {
                    mIv_collect.setImageResource(R.mipmap.ic_collect);
                    mIv_collect2.setImageResource(R.mipmap.ic_service_collect);
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Restores the state held before the click: a failed collect (flag 1) sets it back
                // to false, and a failed cancel (flag 0) sets it back to true. The icons were
                // never changed, so they already match.
                isCollect = collectFlag != 1;
            }
        });
    }

    /**
     * Refreshes the count on the pay button for the current shop. It is called after the detail
     * loads and after each successful add to the cart.
     */
    private void findShoppingCartTotalNum() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartTotalInfo>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends ShoppingCartTotalInfo>> getObservable() {

                // Reads the shop id from mMallDetailBean when the request is built, so the detail
                // must already be loaded.
                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.findShoppingCartTotalPrice(mMallDetailBean.getShopId()));

                return ApiUtils.getApiService().findShoppingCartTotalInfo(params);
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartTotalInfo>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartTotalInfo> result) {

                ShoppingCartTotalInfo customData = result.customData;

                if (customData != null){

                    // For example, a cart count of 3 shows the settle label followed by (3).
                    // Missing data leaves the previous label.
                    mTv_pay.setText("结算(" + customData.getShoppingCartNum() + ")");
                }
            }
        });
    }

    /**
     * Requests the first page of 10 delivery areas. Only the reported total count is used, for the
     * row text and the arrow.
     */
    private void loadServiceArea(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {

                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopServiceArea(shopId, 1,10));

                return ApiUtils.getApiService().getShopServiceArea(params);
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> result) {

                // The result is kept so the delivery-row click can check the total count.
                mDeliveryAreaBean = result.customData;

                if (mDeliveryAreaBean != null){
                    mTv_mall_area.setText(mDeliveryAreaBean.getTotalCount()+ "个可配送区域");
                    // A total of 0 shows "0" areas and hides the arrow, matching the click check
                    // that ignores empty area lists.
                    if (mDeliveryAreaBean.getTotalCount() == 0){
                        mIv_into.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // No data shows the no-delivery-area text and hides the arrow.
                    mTv_mall_area.setText("无可配送区域");
                    mIv_into.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Adds the selected specification of the loaded listing to the cart. It needs both
     * mMallDetailBean and mSpecificationsDTO to be set.
     */
    private void addShoppingCart() {

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AddShoppingCartBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends AddShoppingCartBean>> getObservable() {

                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.addShoppingCart(mMallDetailBean.getShopId()
                        ,mSpecificationsDTO.getBsId(),mSpecificationsDTO.getSpecification()));

                return ApiUtils.getApiService().addShoppingCart(params);
            }
        }, new RequestUtil.OnSuccessListener<AddShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AddShoppingCartBean> result) {

                // Shows the server message, then refreshes the count on the pay button. No failure
                // handler is passed.
                ToastUtils.showShort(result.message);

                findShoppingCartTotalNum();
            }
        });
    }

    // 生成app分享码
    private void generateAppShareQrCode(String marketId){

        // Opens a share popup and runs a separate request for each choice. Choice 1 uses the
        // share-code endpoint, and choices 2 to 5 use the promote-URL endpoint with the same
        // parameters.
        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();

        // The listener receives the chosen index. Indices other than 1 to 5 do nothing.
        BasePopupView activity = new ShareBottomPopup(mActivity, new OnSelectMonthListener() {
            @Override
            public void onSelect(int index) {

                switch (index){
                    // Choice 1 fetches share-code data and shows it through ShowShareUtil with
                    // false.
                    case 1:

                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(4,marketId));

                                return ApiUtils.getApiService().generateAppShareQrCode(params);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {

                                QrCodeShareBean customData = result.customData;

                                if (customData != null){

                                    ShowShareUtil.show(mActivity,customData,false);
                                }
                            }
                        });

                        break;
                    // Choice 2 copies the returned URL to the clipboard and shows a toast saying
                    // the copy succeeded.
                    case 2:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(4,marketId));

                                return ApiUtils.getApiService().generateAppPromoteUrl(params);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {

                                QrCodeShareBean customData = result.customData;

                                if (customData != null){
                                    ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip's label is only a description of the clip. The URL
                                    // is its content.
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", customData.getUrl()));
                                    ToastUtils.showShort("复制成功");
                                }
                            }
                        });
                        break;
                    // Choice 3 hands the title and URL to the system share chooser.
                    case 3:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(4,marketId));

                                return ApiUtils.getApiService().generateAppPromoteUrl(params);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {

                                QrCodeShareBean customData = result.customData;

                                if (customData != null){
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TITLE, customData.getTitle());
                                    // The text is the title followed directly by the URL, with no
                                    // separator.
                                    intent.putExtra(Intent.EXTRA_TEXT, customData.getTitle() + customData.getUrl());
                                    // NEW_TASK is set on the send intent before it is wrapped by
                                    // createChooser.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(intent, "Share"));
                                }
                            }
                        });
                        break;
                    // Choice 4 calls WxShareUtils.shareWeb with a final argument of 0. Choice 5
                    // below is identical except it passes 1.
                    case 4:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(4,marketId));

                                return ApiUtils.getApiService().generateAppPromoteUrl(params);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {

                                QrCodeShareBean customData = result.customData;

                                // With a cover image, the share waits for a 200 by 200 bitmap to
                                // load. Without one, it shares at once with a null bitmap.
                                if (customData != null && !TextUtils.isEmpty(customData.getCoverImg())){

                                    com.bumptech.glide.RequestBuilder<Bitmap> load = com.bumptech.glide.Glide.with(mActivity)
                                            .asBitmap().load(customData.getCoverImg()).override(200, 200);

                                    load.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                            WxShareUtils.shareWeb(mActivity, "YOUR_WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(),resource,0);
                                        }

                                        // The bitmap is used only inside onResourceReady, so
                                        // nothing needs releasing here.
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }else if (customData != null) {
                                    // Same share as above but without a thumbnail.
                                    WxShareUtils.shareWeb(mActivity, "YOUR_WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(),null,0);
                                }
                            }
                        });
                        break;
                    // Choice 5 repeats choice 4, passing 1 as the final argument of shareWeb.
                    case 5:
                        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<QrCodeShareBean>() {
                            @Override
                            public io.reactivex.Observable<? extends BaseResult<? extends QrCodeShareBean>> getObservable() {
                                okhttp3.RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtil.generateAppShareQrCode(4,marketId));

                                return ApiUtils.getApiService().generateAppPromoteUrl(params);
                            }
                        }, new RequestUtil.OnSuccessListener<QrCodeShareBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends QrCodeShareBean> result) {

                                QrCodeShareBean customData = result.customData;

                                // Same cover-image check as choice 4: load a 200 by 200 bitmap
                                // when a cover exists, otherwise share without one.
                                if (customData != null && !TextUtils.isEmpty(customData.getCoverImg())){

                                    com.bumptech.glide.RequestBuilder<Bitmap> load = com.bumptech.glide.Glide.with(mActivity)
                                            .asBitmap().load(customData.getCoverImg()).override(200, 200);

                                    load.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                            WxShareUtils.shareWeb(mActivity, "YOUR_WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(),resource,1);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }else if (customData != null) {
                                    // Same share as above but without a thumbnail.
                                    WxShareUtils.shareWeb(mActivity, "YOUR_WECHAT_APP_ID", customData.getUrl(), customData.getTitle(), customData.getContent(),null,1);
                                }
                            }
                        });
                        break;
                }
            }
        });

        // Default popup options are used. Unlike the phone popup, no dismiss-on-outside-touch
        // setting is applied here.
        activity.popupInfo = popupInfo;
        activity.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the preview created in initView, which the picture list and the comment adapter
        // both used.
        mTransferee.destroy();
    }
}
