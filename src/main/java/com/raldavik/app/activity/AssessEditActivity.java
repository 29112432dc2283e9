/*
 * Screen where the user reviews an order with a star rating, text, selectable labels, an anonymity
 * toggle and up to six photos. It is started through invoke, whose bundle keys initView reads back
 * into fields. initData fetches the label list once. Each batch of picked photos is uploaded as
 * soon as the picker returns, and the records the server sends back pile up in mImgBeanList; that
 * list caps further picks and is sent with the review. Submitting posts the selected label ids
 * with the other fields, and on success posts the EventBus event chosen by the flag, then closes.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.adapter.LabelAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.RefreshEvaluationEvent;
import com.raldavik.app.event.RefreshAssessCenterEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.LabelsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.FlowLayoutManager;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.app.view.SpaceItemDecoration;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Handles clicks on the back, anonymity and submit views through onClick; the add-photo tile goes
 * through onAddPicClickListener instead.
 */
public class AssessEditActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIv_checked;
    private EditText mEt_assess;
    /**
     * Flipped by each tap on ll_incognito and sent to the server as 1 when true, 0 when false.
     */
    private boolean isIncognito = false;
    private ScaleRatingBar mRatingBar;
    private TextView mTv_status;
    /**
     * Holds the last value reported by the rating bar; stays 0 if the user never touches the bar.
     */
    private float mRating = 0;
    private String mOrderId;
    private String mBsId;
    private String mSpecification;
    private String mCoverImg;
    private String mTitle;
    /**
     * Picks which refresh event is posted after a successful submit: 1 and 2 each map to an event,
     * any other value posts none.
     */
    private int mFlag;
    private RecyclerView mRecyclerView,labelRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Image records returned by the upload call, appended after every successful upload; its size
     * is what onAddPicClick subtracts from 6.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    /**
     * Last label list received from the server; it is only handed to the label adapter when
     * non-empty.
     */
    private List<LabelsBean> mLabelsBeans;
    private LabelAdapter mLabelAdapter;

    /**
     * The bundle keys written here must match the extras read in initView, otherwise those fields
     * come back null and flag falls back to 0.
     */
    public static void invoke(String orderId, String bsId,String specification,String coverImg,String title,int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("bsId", bsId);
        bundle.putString("specification", specification);
        bundle.putString("coverImg", coverImg);
        bundle.putString("title", title);
        bundle.putInt("flag", flag);
        ActivityUtils.startActivity(bundle,AssessEditActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each finger-down, the soft keyboard is hidden when KeyBoardUtil.isShouldHideKeyboard
        // accepts the focused view and the event. The event is still passed to super afterwards,
        // so normal touch handling carries on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, event)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(),mActivity);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initView() {
        // Extras are read once at setup; a missing flag defaults to 0, which later posts no
        // refresh event.
        mOrderId = getIntent().getStringExtra("orderId");
        mBsId = getIntent().getStringExtra("bsId");
        mSpecification = getIntent().getStringExtra("specification");
        mCoverImg = getIntent().getStringExtra("coverImg");
        mTitle = getIntent().getStringExtra("title");
        mFlag = getIntent().getIntExtra("flag",0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RoundedImageView coverImgV = (RoundedImageView) findViewById(R.id.holder);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the cover is loaded
        // without downscaling; the placeholder drawable covers both loading and failure.
        Glide.with(mActivity).load(mCoverImg).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into(coverImgV);
        titleTv.setText(mTitle);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        labelRecyclerView = (RecyclerView) findViewById(R.id.labelRecyclerView);
        mLabelAdapter = new LabelAdapter();
        // Labels flow across rows as chips, with 5dp of spacing added by SpaceItemDecoration.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        labelRecyclerView.addItemDecoration(new SpaceItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(5.0F)));
        labelRecyclerView.setLayoutManager(flowLayoutManager);
        labelRecyclerView.setAdapter(mLabelAdapter);
        mRatingBar = (ScaleRatingBar) findViewById(R.id.ratingBar);
        mTv_status = (TextView) findViewById(R.id.tv_status);
        mEt_assess = (EditText) findViewById(R.id.et_assess);
        findViewById(R.id.ll_incognito).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mIv_checked = (ImageView) findViewById(R.id.iv_checked);
        // Photos sit in a three-column grid that FullyGridLayoutManager lays out.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose view type is 3 take the full row of three spans; every other item
                // takes one cell.
                int itemViewType = mRecyclerView.getAdapter().getItemViewType(position);
                if (itemViewType == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        int spacing = DensityUtil.dip2px(this, 9);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        // The adapter calls onAddPicClickListener when its add tile is tapped; the max of 6 set
        // here matches the 6 used in onAddPicClick.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener,false,false);
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_assess_edit;
    }

    @Override
    public void initData() {
        // Labels are requested once per screen creation; the list fills in only when the response
        // arrives.
        getCommentaryLabels();
    }

    @Override
    public void initListener() {
        mLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection lives on the bean itself, and commentary reads isSelect from the
                // adapter data at submit time. Tapping twice deselects, and the full refresh
                // redraws every chip.
                LabelsBean labelsBean = mLabelAdapter.getData().get(position);
                labelsBean.setSelect(!labelsBean.isSelect());

                mLabelAdapter.notifyDataSetChanged();
            }
        });
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                com.blankj.utilcode.util.LogUtils.d("onRatingChange: " + rating);
                // The raw float is stored for the request, but the switch casts it to int, so 3.5
                // shows the text for 3. A rating of 0 matches no case and leaves the status text
                // unchanged.
                mRating = rating;
                switch ((int) rating){
                    // Texts grade from poor at 1 star up to very good at 5 stars.
                    case 1:
                        mTv_status.setText("差");
                        break;
                    case 2:
                        mTv_status.setText("较差");
                        break;
                    case 3:
                        mTv_status.setText("一般");
                        break;
                    case 4:
                        mTv_status.setText("好");
                        break;
                    case 5:
                        mTv_status.setText("很好");
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_incognito) {
            // Toggles the flag and swaps the check icon so both stay in step.
            if (isIncognito) {
                isIncognito = false;
                mIv_checked.setImageResource(R.mipmap.ic_unselect);
            } else {
                isIncognito = true;
                mIv_checked.setImageResource(R.mipmap.ic_select);

            }
        } else if (i == R.id.iv_back) {
            finish();
        }else if (i == R.id.tv_submit){
            // Submits whatever is currently entered; empty text or a rating of 0 is passed on as
            // is.
            commentary();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    result = PictureSelector.obtainSelectorList(data);
                    ArrayList<String> strImgs = new ArrayList<>();
                    // Uses the compressed file when compression ran. Otherwise it uses the real
                    // path, or falls back to getPath when the real path is empty.
                    for (LocalMedia media : result) {
                        if (media.isCompressed()) {
                            strImgs.add(media.getCompressPath());
                        } else {
                            strImgs.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                        }
                    }
                    // Builds one multipart form holding every picked file as a multipartFiles
                    // part, plus the bsTypeId, annexType and userId fields, so the whole batch is
                    // sent in a single request.
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (int i = 0; i < strImgs.size(); i++) {
                        File file = new File(strImgs.get(i));
                        // Each file is declared with the image/png media type.
                        RequestBody body = RequestBody.create(MediaType.get("image/png"), file);
                        builder.addFormDataPart("multipartFiles", file.getName(), body);
                    }
                    builder.addFormDataPart("bsTypeId", "3");
                    builder.addFormDataPart("annexType", "img");
                    builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                    MultipartBody requestBody = builder.build();
                    // The upload runs through RequestUtil. Only the success callback is given
                    // here, so on failure the image list is left untouched.
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                        @NonNull
                        @Override
                        public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                            return ApiUtils.getApiService().updateFileByType(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                        @Override
                        public void onSuccess(BaseResult<? extends List<UploadImgBean>> result) {
                            List<UploadImgBean> bean = result.customData;
                            // A null or empty response adds nothing. Otherwise the new records are
                            // appended and the whole list is pushed to the grid.
                            if ( bean != null &&bean.size()>0 ){
                                mImgBeanList.addAll(bean);
                                mAdapter.setList(mImgBeanList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });


                    break;
            }
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Remaining slots are 6 minus the photos already uploaded; for example, with 4
            // uploaded the picker allows 2, and with 6 the tap does nothing.
            int lastPicNum = 6 - mImgBeanList.size();
            if ( lastPicNum <= 0){
                return;
            }
            // Opens a multi-select image gallery with compression. Its result comes back in
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(AssessEditActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(lastPicNum)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isPreviewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    private void commentary(){
        // Trimmed, so text made only of spaces is sent as an empty string.
        String content = mEt_assess.getText().toString().trim();


        List<LabelsBean> labelsBeans = mLabelAdapter.getData();

        // Collects the ids of the selected labels in the adapter's order; with no selection an
        // empty list is sent.
        List<Integer> list = new ArrayList<>();
        for (int i =0;i<labelsBeans.size();i++){
            if (labelsBeans.get(i).isSelect()){
                list.add(labelsBeans.get(i).getLabelId());
            }
        }
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @NonNull
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                // content and list are fixed when the user taps submit. mRating, isIncognito and
                // mImgBeanList are read whenever RequestUtil calls getObservable.
                RequestBody requestParamBody = BaseRequestParams.hashMapParam(RequestParamsUtil.orderCommentary(mOrderId,mBsId,mSpecification,
                        mRating, content, isIncognito ? 1 : 0,mImgBeanList, list));
                return ApiUtils.getApiService().commentary(requestParamBody);


            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                // The server's message is shown before the screen closes.
                ToastUtils.showShort(result.message);

                // Flag 1 posts RefreshEvaluationEvent, flag 2 posts RefreshAssessCenterEvent, and
                // any other flag posts nothing; finish runs in every case.
                switch (mFlag){
                    case 1:
                        EventBus.getDefault().post(new RefreshEvaluationEvent());
                        break;
                    case 2:
                        EventBus.getDefault().post(new RefreshAssessCenterEvent());
                        break;
                }
                finish();
            }
        });

    }

    private void getCommentaryLabels(){
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LabelsBean>>() {
            @NonNull
            @Override
            public Observable<? extends BaseResult<? extends List<LabelsBean>>> getObservable() {
                // The request body is built by the same hashMapParam helper, from the parameters
                // RequestParamsUtil.logout returns.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getCommentaryLabels(body);
            }
        }, new RequestUtil.OnSuccessListener<List<LabelsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LabelsBean>> result) {
                mLabelsBeans = result.customData;
                // A null or empty response leaves the adapter with whatever data it had before.
                if (mLabelsBeans != null && !mLabelsBeans.isEmpty()){
                    mLabelAdapter.setList(mLabelsBeans);
                }
            }
        });

    }


}
