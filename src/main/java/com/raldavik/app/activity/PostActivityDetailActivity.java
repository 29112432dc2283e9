/*
 * Shows the detail of one posted activity and lets the user open its images full screen or go to
 * its join list. invoke packs the activity id and an isMine flag into the launch bundle. initView
 * reads them back and creates the views, the image adapter and the Transferee viewer. initListener
 * dereferences the adapter and viewer, so initView must run first. Every onResume reloads the
 * detail, choosing the my-activity or public endpoint by isMine, and onDestroy releases the
 * viewer.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.ImageViewItemAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.ActivitiesItemDetailBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.BitmapUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PostActivityDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mTv_content shows the title, and mContent shows the body text.
     */
    private TextView mTv_content;
    private TextView mCost;
    private TextView mTime;
    private TextView mAddress;
    private TextView mEnterName;
    private TextView mContent;
    /**
     * These values are read from the launch extras in initView and used by the join-list click and
     * every load.
     */
    private String mActivityId;
    private boolean mIsMine;
    private ImageViewItemAdapter mImageViewItemAdapter;
    /**
     * Holds the last successfully loaded detail and stays null until one arrives.
     */
    private ActivitiesItemDetailBean.ResultMapDTO mResultMap;
    /**
     * The full-screen image viewer, created in initView and destroyed in onDestroy.
     */
    private Transferee mTransferee;

    /**
     * The bundle keys here must match the ones initView reads back.
     */
    public static void invoke(String activityId, boolean isMine){
        //活动id传入
        Bundle bundle = new Bundle();
        //id键入activityId
        bundle.putString("activityId", activityId);
        //判断是什么地方传过来的，如果是自己前往的，则获取详细我的活动信息接口，如果是别人，则获取周边活动信息接口
        bundle.putBoolean("isMine", isMine);
        ActivityUtils.startActivity(bundle, PostActivityDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // The URL list is built from every adapter item in order, so the tapped position indexes
        // the same image in the viewer.
        mImageViewItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                List<UploadImgBean> list = mImageViewItemAdapter.getData();
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).getAnnexPath());
                }
                TransferConfig.Builder builder = TransferConfig.build();
                builder.setSourceUrlList(images);
                builder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
                builder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
                builder.setImageLoader(new app.cache.GlideCacheManager(getApplicationContext()));
                builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
                builder.setNowThumbnailIndex(position);
                // The clicked view's parent is cast to RecyclerView, and R.id.avatarImg is the
                // image view id inside each item.
                TransferConfig config = builder.bindRecyclerView((RecyclerView) view.getParent(), R.id.avatarImg);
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
                // Light status-bar mode is set again when the viewer closes.
                com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });

    }

    @Override
    public void initView() {
        mTransferee = Transferee.getDefault(this);
        mActivityId = getIntent().getStringExtra("activityId");
        // A missing flag defaults to false, which routes loads to the public detail endpoint.
        mIsMine = getIntent().getBooleanExtra("isMine", false);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.join_info).setOnClickListener(this);

        RecyclerView image_recycler = findViewById(R.id.image_recycler);
        mTv_content = findViewById(R.id.tv_content);
        mCost = findViewById(R.id.cost);
        mTime = findViewById(R.id.time);
        mAddress = findViewById(R.id.address);
        mEnterName = findViewById(R.id.enterName);
        mContent = findViewById(R.id.content);
        mImageViewItemAdapter = new ImageViewItemAdapter();
        image_recycler.setAdapter(mImageViewItemAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.join_info:
                JoinListActivity.invoke(mActivityId);
                break;
        }
    }

    private void loadActivity(){
        // The body is built when the observable is requested, using the current mActivityId.
        RequestUtil.request(mActivity, true,true, new RequestUtil.ObservableProvider<ActivitiesItemDetailBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ActivitiesItemDetailBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.searchActivityDetailById(mActivityId));
                // Both endpoints receive the same request body, and only the service method
                // differs.
                if(mIsMine){
                    //查询我的活动详情
                    return ApiUtils.getApiService().getMyActivityDetail(requestBody);
                }
                return ApiUtils.getApiService().searchActivityDetailById(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ActivitiesItemDetailBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ActivitiesItemDetailBean> result) {
                ActivitiesItemDetailBean activitiesItemDetailBean = result.customData;
                // If customData or its result map is null, no view changes and the previous text
                // stays.
                if(activitiesItemDetailBean != null){
                    mResultMap = activitiesItemDetailBean.getResultMap();
                    if(mResultMap != null){
                        mTv_content.setText(mResultMap.getTitle());
                        // An isFree of 1 shows free, as the post screen sends it; every other value shows paid.
                        mCost.setText(mResultMap.getIsFree() == 1 ? "免费" : "收费");
                        // The start and end times are joined into one range text.
                        mTime.setText(mResultMap.getTimeLimitStart() + "至" + mResultMap.getTimeLimitEnd());
                        mAddress.setText(mResultMap.getLocation());
                        mEnterName.setText(mResultMap.getPeopleNumDisplay());
                        mContent.setText(mResultMap.getContent());

                        List<UploadImgBean> annexList = mResultMap.getAnnexList();
                        // A null or empty annex list leaves the adapter's current items in place.
                        if(annexList != null && annexList.size() > 0){
                            mImageViewItemAdapter.setList(annexList);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the viewer created in initView.
        mTransferee.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the detail after returning from the join list.
        loadActivity();
    }
}
