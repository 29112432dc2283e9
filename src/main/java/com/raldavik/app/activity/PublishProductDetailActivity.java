/*
 * Shows the details of one published product listing, identified by the market id passed through
 * the launching Intent. initView binds the views and the two adapters and creates the image
 * viewer. initData then requests the listing detail. On success the response fills the cover,
 * gallery, spec chips, tags and text, and starts a second request for the shop's delivery areas;
 * that result decides whether tapping the delivery row opens the area list. Tapping a spec chip
 * swaps the shown price and amount. Tapping a gallery thumbnail opens a full-screen viewer, and
 * scrolling fades in a second title bar.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.MallSkuAdapter;
import com.raldavik.app.adapter.PictureAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.MallDetailBean;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.SpaceItemDecoration;
import com.raldavik.app.view.TagTextView;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.cache.GlideCacheManager;
import okhttp3.RequestBody;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import io.reactivex.Observable;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

/**
 * 发布商品详情界面
 */
public class PublishProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "marketId" extra in initView and sent as the only key of the detail request,
     * so a missing extra makes the request with a null id.
     */
    private String mMarketId;
    private Transferee mTransferee;
    private TextView mTv_mall_price;
    private LinearLayout mLl_sell_time;
    private TextView mTv_mall_time;
    private TextView mTv_mall_num;
    private TextView mTv_mall_address;
    private TextView mTv_mall_area;
    private TextView mTv_mall_distance;
    private TextView mTv_mall_content;
    private TextView mTv_refreshTime;
    /**
     * The spec whose price and amount are on screen: the first spec after loading, then whichever
     * chip was tapped last.
     */
    private SpecificationsBean mSpecificationsDTO;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mIv_into;

    /**
     * Launches from whatever activity is on top, so callers need no Context; the extra key must
     * stay identical to the one read in initView.
     */
    public static void invoke(String marketId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), PublishProductDetailActivity.class).putExtra("marketId", marketId));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_publish_product_detail;
    }

    @Override
    public void initData() {
        loadMallDetailData();
    }

    @Override
    public void initListener() {
        // Every listener here dereferences fields assigned in initView, so initView must have run
        // before this method or these calls throw NullPointerException.
        mSkuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter only holds data when the listing had two or more specs, so this
                // click path is reachable only in that case.
                mSpecificationsDTO = mSkuAdapter.getData().get(position);
                mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                mTv_mall_num.setText(mSpecificationsDTO.getAmount());
                mSkuAdapter.changePosition(position);
            }
        });

        mPictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // URLs are collected in adapter order so that the tapped position passed to
                // setNowThumbnailIndex points at the same image in the viewer.
                List<UploadImgBean> data = mPictureAdapter.getData();
                ArrayList<String> sourceImageList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    sourceImageList.add(data.get(i).getAnnexPath());
                }
                TransferConfig.Builder builder = TransferConfig.build();
                builder.setSourceUrlList(sourceImageList);
                builder.setProgressIndicator(new ProgressPieIndicator());
                builder.setIndexIndicator(new NumberIndexIndicator());
                builder.setImageLoader(new GlideCacheManager(getApplicationContext()));
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                // The cast assumes each item view is a direct child of the RecyclerView, and
                // R.id.avatar must be the image view inside each item so the viewer can animate
                // from its thumbnail.
                TransferConfig config = builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.avatar);
                mTransferee.apply(config);
                mTransferee.show();
            }
        });

        mTransferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Switches the status bar back to light mode (dark icons) once the full-screen
                // viewer closes.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The overlay title's alpha grows linearly with scroll up to its own bottom edge;
                // for example, with bottom 200 px, scrollY 50 gives alpha 0.25, and anything past
                // 200 stays fully opaque.
                int bottom = mTitle2.getBottom();
                if (scrollY <= bottom) {
                    float aFloat = (float) scrollY / bottom;
                    mTitle2.setAlpha(aFloat);
                } else {
                    mTitle2.setAlpha(1);
                }
            }
        });
    }

    private FrameLayout mTitle2;
    private NestedScrollView mNestedScrollView;
    private PictureAdapter mPictureAdapter;
    private MallSkuAdapter mSkuAdapter;
    private MallDetailBean mMallDetailBean;
    private ImageView mIv_mall_cover;
    private TagTextView mTv_mall_title;
    /**
     * Stays null until the delivery-area request succeeds; onClick treats null or a non-positive
     * count as "nothing to open".
     */
    private DeliveryAreaBean mDeliveryAreaBean;

    @Override
    public void initView() {
        // The status bar is made transparent, so both title bars below are padded down by its
        // height to keep their content out from under it.
        BarUtils.transparentStatusBar(mActivity);
        mTransferee = Transferee.getDefault(this);

        mMarketId = getIntent().getStringExtra("marketId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back2).setOnClickListener(this);
        findViewById(R.id.ll_delivery).setOnClickListener(this);
        FrameLayout title = findViewById(R.id.title);
        title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mTitle2 = findViewById(R.id.title2);
        mTitle2.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Starts invisible and is faded in by the scroll listener in initListener.
        mTitle2.setAlpha(0);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mIv_mall_cover = findViewById(R.id.iv_mall_cover);
        mTv_mall_title = findViewById(R.id.tv_mall_title);
        RecyclerView mall_sku_recyclerview = findViewById(R.id.mall_sku_recyclerview);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Spacing between spec chips is 5 dp converted to whole pixels for the current screen
        // density.
        mall_sku_recyclerview.addItemDecoration(new SpaceItemDecoration(dp2px(5f)));
        mall_sku_recyclerview.setLayoutManager(flowLayoutManager);
        mSkuAdapter = new MallSkuAdapter();
        mall_sku_recyclerview.setAdapter(mSkuAdapter);
        mTv_mall_price = findViewById(R.id.tv_mall_price);
        mLl_sell_time = findViewById(R.id.ll_sell_time);
        mTv_mall_time = findViewById(R.id.tv_mall_time);
        mTv_mall_num = findViewById(R.id.tv_mall_num);
        mTv_mall_address = findViewById(R.id.tv_mall_address);
        mTv_mall_area = findViewById(R.id.tv_mall_area);
        mTv_mall_distance = findViewById(R.id.tv_mall_distance);
        mTv_mall_content = findViewById(R.id.tv_mall_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The refresh layout is kept with both pull-to-refresh and load-more switched off; the
        // page only loads once, in initData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        RecyclerView mPictureRv = findViewById(R.id.picture_recycler);
        mPictureRv.setAdapter(mPictureAdapter = new PictureAdapter());

        mIv_into = findViewById(R.id.iv_into);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back || viewId == R.id.iv_back2) {
            finish();
        } else if (viewId == R.id.ll_delivery) {
            // Both guards are needed: the area result arrives asynchronously after the detail
            // result, and a zero count means there is nothing to list.
            if (mDeliveryAreaBean == null) return;
            if (mDeliveryAreaBean.getTotalCount() <= 0) return;
            // mMallDetailBean cannot be null here, because mDeliveryAreaBean is only requested
            // after a non-null detail result.
            DeliveryAreaActivity.invoke(mActivity, 888, mMallDetailBean.getShopId(), false, false);
        }
    }

    private void loadMallDetailData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MallDetailBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MallDetailBean>> getObservable() {
                RequestBody paramBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMineMarketDetail(mMarketId));
                return ApiUtils.getApiService().searchMineMarketDetail(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<MallDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MallDetailBean> t) {
                mMallDetailBean = t.customData;
                if (mMallDetailBean != null) {
                    // The area request is chained only after a non-null detail, since it needs the
                    // shop id from that response.
                    loadServiceArea(mMallDetailBean.getShopId());

                    ArrayList<String> mTags = new ArrayList<>();
                    // Tags are collected in order, booking first and then second-hand, and passed
                    // to the title view together; a booking listing also shows the sale-time row,
                    // which is hidden otherwise.
                    if (mMallDetailBean.getIsBook() == 0) {
                        mLl_sell_time.setVisibility(View.GONE);
                    } else {
                        mLl_sell_time.setVisibility(View.VISIBLE);
                        mTags.add("预订");
                    }

                    if (mMallDetailBean.getSecondhandCommodityFlag() == 1) {
                        mTags.add("二手");
                    }

                    // In Glide, Integer.MIN_VALUE for both dimensions is the original-size marker,
                    // so the cover loads at full resolution rather than the view's size.
                    Glide.with(mActivity).load(mMallDetailBean.getCoverImgPath()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mIv_mall_cover);

                    List<UploadImgBean> annexList = mMallDetailBean.getAnnexList();
                    // With a null or empty list the gallery adapter is left as it is, not cleared.
                    if (annexList != null && annexList.size() > 0) {
                        mPictureAdapter.setList(annexList);
                    }

                    List<SpecificationsBean> specificationsDTOS = mMallDetailBean.getSpecifications();
                    // With two or more specs the chip list is filled and the first spec is shown;
                    // with exactly one, only its price and amount are shown and the chip list
                    // stays empty; with none, price and amount keep their layout text.
                    if (specificationsDTOS != null && specificationsDTOS.size() > 1) {
                        mSpecificationsDTO = specificationsDTOS.get(0);
                        mSkuAdapter.setList(specificationsDTOS);
                        mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                        mTv_mall_num.setText(mSpecificationsDTO.getAmount());
                    } else if (specificationsDTOS != null && !specificationsDTOS.isEmpty()) {
                        mSpecificationsDTO = specificationsDTOS.get(0);
                        mTv_mall_price.setText(mSpecificationsDTO.getPriceSplicing());
                        mTv_mall_num.setText(mSpecificationsDTO.getAmount());
                    }
                    mTv_mall_title.setContentAndTag(mMallDetailBean.getTitle(), mTags);
                    mTv_mall_time.setText(mMallDetailBean.getSaleTime());
                    mTv_mall_address.setText(mMallDetailBean.getSalePlace());
                    mTv_mall_distance.setText(mMallDetailBean.getDistance());
                    mTv_mall_content.setText(mMallDetailBean.getContent());
                    mTv_refreshTime.setText(mMallDetailBean.getReleaseTime());
                }
            }
        });
    }

    /**
     * 展示店铺的可配送区域
     *
     * @param shopId 店铺id
     */
    private void loadServiceArea(String shopId) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<DeliveryAreaBean>() {
            @Override
            public Observable<? extends BaseResult<? extends DeliveryAreaBean>> getObservable() {
                // Asks for the first page of the shop's service areas with 1 and 10 as paging
                // arguments; the label uses getTotalCount, so the page size does not limit the
                // count shown.
                RequestBody paramBody = BaseRequestParams.hashMapParam(RequestParamsUtil.getShopServiceArea(shopId, 1, 10));
                return ApiUtils.getApiService().getShopServiceArea(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<DeliveryAreaBean>() {
            @Override
            public void onSuccess(BaseResult<? extends DeliveryAreaBean> t) {
                mDeliveryAreaBean = t.customData;
                if (mDeliveryAreaBean != null) {
                    // The count is prefixed to a fixed suffix, so a total of 3 reads "3个可配送区域".
                    mTv_mall_area.setText(mDeliveryAreaBean.getTotalCount() + "个可配送区域");
                    if (mDeliveryAreaBean.getTotalCount() == 0) {
                        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout
                        // does not shift.
                        mIv_into.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mTv_mall_area.setText("无可配送区域");
                }
            }
        });
    }

    private int dp2px(float dipValue) {
        // Scales by the display density and truncates; for example, 5 dp at density 2.0 gives 10
        // px, and at 1.5 gives 7 px after the cast drops 7.5's fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer that was created with Transferee.getDefault in initView.
        mTransferee.destroy();
    }
}
