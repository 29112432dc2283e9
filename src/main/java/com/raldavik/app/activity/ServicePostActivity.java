/*
 * Runs the form for publishing a new service listing or editing one passed in as a
 * PageBreakListBean extra by invoke. initView binds the views, reads the extras and builds the
 * image grid; initData fills the form from that bean and relies on the views and adapter that
 * initView set up. Picked images are uploaded at once in onActivityResult, and the returned
 * UploadImgBean items are kept in mImgBeanList and shown by mAdapter, where long-press dragging
 * through mItemTouchHelper reorders them. The description and type come back from other screens
 * under request codes 666 and 777. serviceRelease validates the form, turns the single price or
 * the rows held in conditions into SpecificationsBean items, sends a create or edit request, and
 * on success returns RESULT_OK with the invoke flag and finishes.
 */
package com.raldavik.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnItemLongClickListener;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.AllServicesBean;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UnitBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.ShowDialogUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServicePostActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    private ImageView mIv_no, mIv_yes, mIv_unit;
    private TextView mTv_type, mTv_des, mPost_service, mTv_unit;
    private EditText mEt_title, mEt_price;
    private LinearLayout mLl_simple_price, mLl_more_price;
    /**
     * Uploaded images in the order they were added; the same list is handed to mAdapter, and
     * serviceRelease sends mAdapter.getData(), so drag reordering decides the order sent.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    private AllServicesBean.PageBreakListBean mPageBreakListBean;
    /**
     * Key for the next added price row in conditions; it starts at 1 because key 0 is taken by the
     * built-in ll_price_view row registered in initView, and it only grows, so keys never repeat
     * even after deletions.
     */
    private int itemId = 1;
    private int mInvokeFlag;
    /**
     * Every price row keyed by id: 0 is the layout's own row, and 1 upward are rows added by
     * createConditon. serviceRelease reads all of them in multi-price mode.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    private String mTagName;
    private int mTagId;
    private String mDesStr;
    private String mUntiId;
    /**
     * Rebuilt from scratch on each serviceRelease call and passed to the request as the service's
     * prices.
     */
    private List<SpecificationsBean> limits = new ArrayList<>();
    /**
     * Child index in mLl_more_price where the next added row is inserted. Adding two rows moves it
     * from 1 to 3; deleting one brings it back to 2, so the next row goes in at index 2.
     */
    private int position = 1;

    /**
     * Decides which price path serviceRelease validates: the single mEt_price field when false, or
     * every row in conditions when true.
     */
    private boolean isHaveType = false;//是否有规格
    /**
     * Original text of the post button, saved so that a failed request can restore it after it was
     * set to "发布中...".
     */
    private String mPostLabel;

    /**
     * Starts this screen for a result under request code 666; flag is returned unchanged as the
     * "invoke" extra on success, and a null bean means a new listing rather than an edit.
     */
    public static void invoke(BaseActivity activity, int flag, AllServicesBean.PageBreakListBean pageBreakListBean) {
        final Bundle extras = new Bundle();
        extras.putInt("invokeFlag", flag);
        extras.putSerializable("pageBreakListBean", pageBreakListBean);
        ActivityUtils.startActivityForResult(extras, activity, ServicePostActivity.class, 666);
    }

    /**
     * Opens the gallery picker for images; the selection arrives in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //可再添加数量
            int allowCount = 6 - (mImgBeanList.size());
            // The limit of six matches setSelectMax(6) on the adapter. With 4 images already
            // uploaded, allowCount is 2; with 6 the picker is not opened at all.
            if (allowCount <= 0) return;
            PictureSelector.create(ServicePostActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(allowCount)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isPreviewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * needScaleBig and needScaleSmall make the grow and shrink animations alternate: onChildDraw
     * grows only while needScaleBig is set, and clearView shrinks only after the grow animation
     * has ended and set needScaleSmall.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = false;
    /**
     * Handles drag-to-reorder of the image grid; view type 1 items are left out of dimming,
     * moving, scaling and drop targets.
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getItemViewType() != 1) {
                //拖动时半透明
                viewHolder.itemView.setAlpha(0.7f);
            }
            // Allows dragging in all four directions and passes 0 for swipe flags, so items can
            // never be swiped away and onSwiped stays empty.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            try {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAbsoluteAdapterPosition();
                //拿到当前拖拽到的目标位置
                int toPosition = target.getAbsoluteAdapterPosition();
                // Dropping onto a type 1 item changes nothing, yet true is still returned.
                if (target.getItemViewType() != 1) {
                    // Swaps one step at a time so the data list matches notifyItemMoved. Moving
                    // from 0 to 2 swaps (0,1) then (1,2), so the dragged item ends at index 2 and
                    // the two items it passed each shift back by one.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    // Exceptions from a bad position are printed and swallowed, so a failed move
                    // leaves the list as it was and the drag goes on.
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Called when a drag ends: restores full opacity, shrinks the item back if it had grown,
        // then rebinds it with notifyItemChanged.
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getItemViewType() != 1) {
                viewHolder.itemView.setAlpha(1.0f);
                if (needScaleSmall) {
                    needScaleSmall = false;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f),
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f)
                    );
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.setDuration(50);
                    animatorSet.start();
                    //结束后标识取反，以让拖动时可进行放大操作
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            needScaleBig = true;
                        }
                    });
                }
                super.clearView(recyclerView, viewHolder);
                mAdapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
            }
        }

        // No swipe flags are given, so this is never reached.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        }

        // Draws the dragged item; the first draw of a drag starts the 1.0 to 1.1 grow, and type 1
        // items are not drawn by the helper at all.
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder.getItemViewType() != 1) {
                if (needScaleBig) {
                    needScaleBig = false;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f),
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f)
                    );
                    animatorSet.setDuration(50);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            needScaleSmall = true;
                        }
                    });
                }
                // The default drawing applies the dX/dY translation that makes the item follow the
                // finger.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    });

    /**
     * Inflates one spec-and-price row, records it in conditions under itemId and inserts it at
     * position in mLl_more_price. The delete icon's tag carries that id, so each delete removes
     * exactly its own row.
     */
    private void createConditon() {
        final LinearLayout layout = (LinearLayout) View.inflate(this,R.layout.add_service_price,null);
        ImageView delete = layout.findViewById(R.id.delete);
        delete.setTag(itemId);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row also drops it from conditions, so serviceRelease no longer reads
                // it, and position is lowered so the next insert lands right after the remaining
                // added rows.
                int getItemId = (int) v.getTag();
                mLl_more_price.removeView(conditions.get(getItemId));
                conditions.remove(getItemId);
                position--;
            }
        });
        conditions.put(itemId, layout);
        mLl_more_price.addView(layout, position);
        position++;
        itemId++;
    }

    /**
     * Fills the form when editing; with no bean every field stays as laid out.
     */
    @Override
    public void initData() {
        if (mPageBreakListBean != null) {
            mTagId = mPageBreakListBean.getTagId();
            mTagName = mPageBreakListBean.getTagName();
            mTv_type.setText(mTagName);
            mEt_title.setText(mPageBreakListBean.getTitle());
            mDesStr = mPageBreakListBean.getContent();
            mTv_des.setText(mPageBreakListBean.getContent());
            // Exactly one specification is treated as a single price; any other count, including
            // zero, selects multi-price mode.
            if (mPageBreakListBean.getSpecifications().size() == 1) {
                mIv_no.setImageResource(R.mipmap.ic_select);
                mIv_yes.setImageResource(R.mipmap.ic_unselect);
                mLl_simple_price.setVisibility(View.VISIBLE);
                mLl_more_price.setVisibility(View.GONE);
                isHaveType = false;
                mEt_price.setText(mPageBreakListBean.getSpecifications().get(0).getPrice());
            } else {
                mIv_no.setImageResource(R.mipmap.ic_unselect);
                mIv_yes.setImageResource(R.mipmap.ic_select);
                mLl_simple_price.setVisibility(View.GONE);
                mLl_more_price.setVisibility(View.VISIBLE);
                isHaveType = true;
                // For n specifications, n-1 rows are added, since key 0 is already the built-in
                // row. With 3 specifications rows 1 and 2 are created and keys 0, 1, 2 read list
                // entries 0, 1, 2. This works because itemId still starts at 1 here, before any
                // row was added or deleted.
                List<SpecificationsBean> list = mPageBreakListBean.getSpecifications();
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size() - 1; i++) {
                        createConditon();
                    }
                    Set<Integer> keys = conditions.keySet();//生成集合，集合中存的都是HashMap的key
                    Iterator it = keys.iterator();//获取集合中的迭代器，就是获取所有的key值
                    while (it.hasNext()) {//循环获取集合中的元素
                        int getItemId = (int) it.next();//迭代器的next()方法，获取集合中的每一个元素
                        LinearLayout layout = conditions.get(getItemId);
                        layout.<EditText>findViewById(R.id.et_type).setText(list.get(getItemId).getSpecification());
                        layout.<EditText>findViewById(R.id.et_type_price).setText(list.get(getItemId).getPrice());
                    }
                }
            }
            // Showing the close icon marks a unit as chosen; tapping it later clears the unit in
            // onClick.
            if (!TextUtils.isEmpty(mPageBreakListBean.getUnit())) {
                mTv_unit.setText(mPageBreakListBean.getUnit());
                mUntiId = mPageBreakListBean.getUnitId();
                mIv_unit.setImageResource(R.mipmap.ic_close_gray);
            }
            // Existing images are copied into mImgBeanList, so the six-image limit in
            // onAddPicClick already counts them.
            List<UploadImgBean> list = mPageBreakListBean.getAnnexList();
            if (!list.isEmpty()) {
                mImgBeanList.addAll(list);
                mAdapter.setList(mImgBeanList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the unit list and shows it in a bottom popup; with a null or empty list no popup
     * appears and the unit stays unchanged.
     */
    private void getServiceUnit() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UnitBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<UnitBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getServiceUnit(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<UnitBean>>() {

            @Override
            public void onSuccess(BaseResult<? extends List<UnitBean>> t) {
                List<UnitBean> unitBeans = t.customData;
                if (unitBeans != null && unitBeans.size() > 0) {
                    List<String> titleList = new ArrayList<>();
                    for (UnitBean i : unitBeans) {
                        titleList.add(i.getUnit());
                    }
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDestroyOnDismiss = true;
                    // The popup is limited to half the screen height and destroyed on dismiss, so
                    // each tap builds a fresh one.
                    popupInfo.maxHeight = ScreenUtils.getScreenHeight() / 2;
                    BasePopupView popupView = new CommonBottomPopup(mActivity, titleList, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int index, String selectName) {
                            mTv_unit.setText(selectName);
                            // Finds the id by matching the chosen name and does not stop at the
                            // first hit, so with duplicate unit names the last match wins.
                            for (int i = 0; i < unitBeans.size(); i++) {
                                if (selectName.equals(unitBeans.get(i).getUnit())) {
                                    mUntiId = unitBeans.get(i).getUntiId();
                                }
                            }
                            mIv_unit.setImageResource(R.mipmap.ic_close_gray);
                        }
                    });
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            }
        });
    }

    /**
     * Checks type, title, description, the single price when not in multi-price mode, and at least
     * one image, in that order; the first failure shows a toast and stops.
     */
    private void serviceRelease() {
        String title = mEt_title.getText().toString().trim();
        String price = mEt_price.getText().toString().trim();
        if (TextUtils.isEmpty(mTagName)) {
            ToastUtils.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(mDesStr)) {
            ToastUtils.showShort("请输入描述");
            return;
        }
        if (!isHaveType && TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请输入价格");
            return;
        }
        if (mImgBeanList.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // Every row in conditions, including the built-in row under key 0, must have both a spec
        // and a price; one empty field aborts the whole release with limits left partly filled.
        if (isHaveType) {
            Set<Map.Entry<Integer, LinearLayout>> entrySet = conditions.entrySet();
            Iterator<Map.Entry<Integer, LinearLayout>> it = entrySet.iterator();
            limits.clear();
            while (it.hasNext()) {
                Map.Entry<Integer, LinearLayout> membernew = it.next();
                LinearLayout layoutnew = membernew.getValue();
                EditText et_type = layoutnew.findViewById(R.id.et_type);
                EditText et_type_price = layoutnew.findViewById(R.id.et_type_price);
                String et_type_str = et_type.getText().toString().trim();
                String et_type_price_str = et_type_price.getText().toString().trim();
                if (TextUtils.isEmpty(et_type_str)) {
                    ToastUtils.showShort("规格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_type_price_str)) {
                    ToastUtils.showShort("价格不能为空");
                    return;
                }
                // Each row becomes a SpecificationsBean with the currently chosen unit id, which
                // may be null when no unit is chosen.
                limits.add(new SpecificationsBean(et_type_str, et_type_price_str, mUntiId, null));
            }
        } else {
            limits.clear();
            // Single-price mode sends exactly one entry with a null spec name; rows in the hidden
            // multi-price section are ignored.
            limits.add(new SpecificationsBean(null, price, mUntiId, null));
        }
        mPost_service.setText("发布中...");
        // A null bean means a new listing sent to serviceRelease; otherwise operateMyService edits
        // the listing identified by getServiceId.
        if (mPageBreakListBean == null) {//新建
            ShowDialogUtil.showWaitingDialog(mActivity, false, null);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // The body is built lazily inside getObservable, from title, limits and the
                    // adapter's current image order.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.serviceRelease(0, null, LoginInfoUtil.getUid(), LoginInfoUtil.getShopId(), mTagId, title, mDesStr, mUntiId, limits, mAdapter.getData()));
                    return ApiUtils.getApiService().serviceRelease(requestBody);
                }
            }, new RequestUtil.OnSuccessListener() {
                @Override
                public void onSuccess(BaseResult t) {
                    // On success the result carries mInvokeFlag back to the caller that used
                    // invoke, and the screen closes.
                    ToastUtils.showShort(t.message);
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    Intent intent = new Intent();
                    intent.putExtra("invoke", mInvokeFlag);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String message) {
                    ToastUtils.showShort(message);
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    // Only failure restores the button text; success finishes the activity
                    // instead.
                    mPost_service.setText(mPostLabel);
                }
            });
        } else {//编辑
            ShowDialogUtil.showWaitingDialog(mActivity, false, null);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.operateMyService(0, mPageBreakListBean.getServiceId(), mTagId, title, mDesStr, limits, mAdapter.getData(), mUntiId));
                    return ApiUtils.getApiService().operateMyService(requestBody);
                }
            }, new RequestUtil.OnSuccessListener() {
                @Override
                public void onSuccess(BaseResult t) {
                    ToastUtils.showShort(t.message);
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    Intent intent = new Intent();
                    intent.putExtra("invoke", mInvokeFlag);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String message) {
                    ToastUtils.showShort(message);
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    mPost_service.setText(mPostLabel);
                }
            });
        }
    }

    /**
     * Only long presses on non-type-1 items start a drag; attaching the helper to mRecyclerView is
     * what enables the callbacks above.
     */
    @Override
    public void initListener() {
        mAdapter.setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v) {
                //类型为1的item不可拖拽
                if (holder.getItemViewType() != 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        //绑定到recyclerview
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_service_post;
    }

    /**
     * Must run before initData, which writes into the views, conditions and mAdapter created here.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        // Null when the caller passed no bean, which puts the screen in create mode.
        mPageBreakListBean = (AllServicesBean.PageBreakListBean) getIntent().getSerializableExtra("pageBreakListBean");
        mInvokeFlag = getIntent().getIntExtra("invokeFlag", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.select_type).setOnClickListener(this);
        findViewById(R.id.ll_no).setOnClickListener(this);
        findViewById(R.id.ll_yes).setOnClickListener(this);
        findViewById(R.id.select_unit).setOnClickListener(this);
        findViewById(R.id.invoke_des).setOnClickListener(this);
        mPost_service = findViewById(R.id.post_service);
        mPost_service.setOnClickListener(this);
        mPostLabel = mPost_service.getText().toString();
        findViewById(R.id.add).setOnClickListener(this);
        mIv_no = findViewById(R.id.iv_no);
        mIv_yes = findViewById(R.id.iv_yes);
        mTv_type = findViewById(R.id.tv_type);
        mTv_unit = findViewById(R.id.tv_unit);
        mTv_des = findViewById(R.id.tv_des);
        mEt_title = findViewById(R.id.et_title);
        mEt_price = findViewById(R.id.et_price);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLl_simple_price = findViewById(R.id.ll_simple_price);
        mLl_more_price = findViewById(R.id.ll_more_price);

        LinearLayout layout = findViewById(R.id.ll_price_view);
        // Registers the layout's own price row under key 0 so it is read with the added rows.
        conditions.put(0, layout);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // A type 3 item spans all 3 columns; every other item takes one cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mRecyclerView.getAdapter().getItemViewType(position);
                //类型为3的item占满一行
                return itemViewType == 3 ? 3 : 1;
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);

        mIv_unit = findViewById(R.id.iv_unit);
        mIv_unit.setOnClickListener(this);
    }

    /**
     * Handles three results: picked images (uploaded at once), the description from
     * DescribeActivity (666) and the type from CommentTypeActivity (777).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            List<String> filePaths = new ArrayList<>();
            for (LocalMedia media : result) {
                // Prefers the compressed file, then the real path, then the plain path when the
                // real path is empty.
                if (media.isCompressed()) {
                    //压缩后路径
                    filePaths.add(media.getCompressPath());
                } else {
                    //原始路径
                    filePaths.add(!TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
                }
            }
            // Each file is sent as a "multipartFiles" part labelled image/png, together with the
            // fixed bsTypeId and annexType fields and the user id.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (int i = 0; i < filePaths.size(); i++) {
                File mFile = new File(filePaths.get(i));
                builder.addFormDataPart("multipartFiles", mFile.getName(), RequestBody.create(MediaType.parse("image/png"), mFile));
            }
            builder.addFormDataPart("bsTypeId", "1");
            builder.addFormDataPart("annexType", "img");//强制固定为img
            builder.addFormDataPart("userId", LoginInfoUtil.getUid());//用户id
            MultipartBody requestBody = builder.build();
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                    return ApiUtils.getApiService().updateFileByType(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<UploadImgBean>> t) {
                    // Uploaded images are appended after the existing ones; an empty or null reply
                    // adds nothing.
                    List<UploadImgBean> uploadImgBeans = t.customData;
                    if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
                        mImgBeanList.addAll(uploadImgBeans);
                        mAdapter.setList(mImgBeanList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            mDesStr = data.getStringExtra("desStr");
            mTv_des.setText(mDesStr);
        }
        if (resultCode == RESULT_OK && requestCode == 777 && data != null) {
            // A missing tagId defaults to 0.
            mTagId = data.getIntExtra("tagId", 0);
            mTagName = data.getStringExtra("tagName");
            mTv_type.setText(mTagName);
        }
    }

    /**
     * Buttons that open another screen or popup first hide the soft keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.invoke_des:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                String desTv_str = mTv_des.getText().toString();
                // "请输入" is the placeholder text, so it is passed on as an empty description.
                DescribeActivity.invoke(mActivity, "请输入".equals(desTv_str) ? "" : desTv_str, 666);
                break;
            case R.id.iv_unit:
                // Clears the unit only when one is set; the arrow icon then shows that a unit can
                // be picked again.
                if (!TextUtils.isEmpty(mUntiId)) {
                    mTv_unit.setText("请选择");
                    mUntiId = null;
                    mIv_unit.setImageResource(R.mipmap.ic_arrow_left_gray);
                }
                break;
            case R.id.select_unit:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                getServiceUnit();
                break;
            case R.id.select_type:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                CommentTypeActivity.invoke(mActivity, 1, 777, false);
                break;
            // Switching modes only changes visibility; rows and typed prices are kept, and
            // serviceRelease reads whichever mode isHaveType selects.
            case R.id.ll_no:
                mIv_no.setImageResource(R.mipmap.ic_select);
                mIv_yes.setImageResource(R.mipmap.ic_unselect);
                mLl_simple_price.setVisibility(View.VISIBLE);
                mLl_more_price.setVisibility(View.GONE);
                isHaveType = false;
                break;
            case R.id.ll_yes:
                mIv_no.setImageResource(R.mipmap.ic_unselect);
                mIv_yes.setImageResource(R.mipmap.ic_select);
                mLl_simple_price.setVisibility(View.GONE);
                mLl_more_price.setVisibility(View.VISIBLE);
                isHaveType = true;
                break;
            // Adds one more empty spec-and-price row after the rows already added.
            case R.id.add:
                createConditon();
                break;
            case R.id.post_service:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // The button label changes in serviceRelease() once validation has passed.
                serviceRelease();
                break;
            default:
                break;
        }
    }

}
