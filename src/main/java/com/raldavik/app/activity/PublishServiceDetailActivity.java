/*
 * Shows the details of one published service, identified by the service id passed through the
 * launching Intent. initView reads that id and binds the views, a horizontal spec list, the
 * picture gallery and a full-screen image viewer. initData requests the service detail and fills
 * the cover, gallery, price or spec list, title, content and release time from it. Tapping a spec
 * only records it and moves the adapter's highlight; tapping a picture opens the viewer on it.
 * Scrolling fades in a second title bar.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.PictureAdapter;
import com.raldavik.app.adapter.SpecificationAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ServiceDetailBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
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

public class PublishServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the "serviceId" extra in initView and read by initData when building the request,
     * so initView must come first.
     */
    private String mServiceId;
    private ServiceDetailBean mServiceDetailBean;
    private ImageView mDetail_cover;
    private TextView mDetail_price;
    private TextView mDetail_title;
    private TextView mDetail_content;
    private TextView mTv_refreshTime;
    private FrameLayout mTitle2;
    private NestedScrollView mNestedScrollView;
    private PictureAdapter mPictureAdapter;
    private SpecificationAdapter mSpecificationAdapter;
    /**
     * The selected spec: the first one after loading, then the last tapped chip; nothing on this
     * screen displays it after a tap.
     */
    private ServiceDetailBean.SpecificationsDTO mSpecificationsDTO;
    private Transferee mTransferee;

    /**
     * Starts from the top activity; the "serviceId" key must match what initView reads.
     */
    public static void invoke(String serviceId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), PublishServiceDetailActivity.class).putExtra("serviceId", serviceId));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_publish_service_detail;
    }

    @Override
    public void initData() {

        // This request passes true for both flags, where the product screen passes false for both.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<ServiceDetailBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ServiceDetailBean>> getObservable() {
                RequestBody paramBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchMineServiceDetail(mServiceId));
                return ApiUtils.getApiService().searchMineServiceDetail(paramBody);
            }
        }, new RequestUtil.OnSuccessListener<ServiceDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ServiceDetailBean> t) {
                mServiceDetailBean = t.customData;
                if (mServiceDetailBean != null) {
                    // Integer.MIN_VALUE for both sizes makes Glide load the cover at its original
                    // size.
                    Glide.with(mActivity).load(mServiceDetailBean.getCoverImgPath()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(mDetail_cover);
                    List<UploadImgBean> annexList = mServiceDetailBean.getAnnexList();
                    if (annexList != null && annexList.size() > 0) {
                        mPictureAdapter.setList(annexList);
                    }

                    List<ServiceDetailBean.SpecificationsDTO> specificationsDTOS = mServiceDetailBean.getSpecifications();
                    // With several specs the single price view is hidden and the chip list shows
                    // all of them instead; the first becomes the selected spec.
                    if (specificationsDTOS != null && specificationsDTOS.size() > 1) {
                        mDetail_price.setVisibility(View.GONE);
                        mSpecificationsDTO = specificationsDTOS.get(0);
                        mSpecificationAdapter.setList(specificationsDTOS);
                    } else if (specificationsDTOS != null && !specificationsDTOS.isEmpty()) {
                        mSpecificationsDTO = specificationsDTOS.get(0);
                        mDetail_price.setText(mSpecificationsDTO.getPriceSplicing());
                    }
                    mDetail_title.setText(mServiceDetailBean.getTitle());
                    mDetail_content.setText(mServiceDetailBean.getContent());
                    mTv_refreshTime.setText(mServiceDetailBean.getReleaseTime());
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Depends on both adapters, the viewer and the scroll view created in initView.
        mSpecificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mSpecificationsDTO = mSpecificationAdapter.getData().get(position);
                mSpecificationAdapter.changePosition(position);
            }
        });
        mPictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // URLs are built in adapter order, so the tapped position matches the viewer
                // index.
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
                // The item view's parent is cast to RecyclerView, and R.id.avatar names the
                // thumbnail inside each item that the viewer animates from.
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
                // Restores the light status bar mode after the viewer is dismissed.
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha equals scrollY divided by the overlay's bottom; for example, a bottom of
                // 240 px and scrollY 120 give 0.5, and it is clamped at 1 beyond that.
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

    @Override
    public void initView() {
        // Both back buttons finish the activity through onClick.
        findViewById(R.id.iv_back2).setOnClickListener(this);

        BarUtils.transparentStatusBar(mActivity);
        mTransferee = Transferee.getDefault(this);

        mServiceId = getIntent().getStringExtra("serviceId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back2).setOnClickListener(this);
        mDetail_cover = findViewById(R.id.detail_cover);
        mDetail_price = findViewById(R.id.detail_price);
        mDetail_title = findViewById(R.id.detail_title);
        mDetail_content = findViewById(R.id.detail_content);
        mTv_refreshTime = findViewById(R.id.tv_refreshTime);
        FrameLayout title = findViewById(R.id.title);
        title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mTitle2 = findViewById(R.id.title2);
        mTitle2.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Starts transparent; the scroll listener fades it in.
        mTitle2.setAlpha(0);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both disabled, so the data is fetched only once.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        RecyclerView specification_recyclerview = findViewById(R.id.specification_recyclerview);
        mSpecificationAdapter = new SpecificationAdapter();
        // Specs scroll in one horizontal row, unlike the flow layout used for product specs.
        specification_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        specification_recyclerview.setAdapter(mSpecificationAdapter);

        RecyclerView mPictureRv = findViewById(R.id.picture_recycler);
        mPictureRv.setAdapter(mPictureAdapter = new PictureAdapter());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back || viewId == R.id.iv_back2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the viewer obtained from Transferee.getDefault in initView.
        mTransferee.destroy();
    }
}
