/*
 * Lets the user create or edit a market listing with a type, title, description, unit, sale mode,
 * sale place, map location and up to six uploaded images. Pricing is either one price and quantity
 * or several specification rows. initView binds views and reads the launch extras, initData
 * prefills the form from a passed listing, and initListener enables drag-reordering of the image
 * grid. initData uses views bound in initView, so that order is required. Child screens return the
 * type, description and location through onActivityResult. marketRelease validates, gathers the
 * rows kept in the conditions map, sends a create or update request, then returns RESULT_OK and
 * closes.
 */
package com.raldavik.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
import com.raldavik.app.util.DateTimeUtil;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.TimeUtils;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.raldavik.mylibrary.util.ShowDialogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is also the click listener for every tappable view registered in initView, and
 * onClick dispatches on the view id.
 */
public class MallPostActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the chosen listing type, set from the type picker's result (request 777) or from the
     * edited listing. It is sent with both create and update requests.
     */
    private int mTagId;
    /**
     * Name of the chosen type; marketRelease treats an empty value as no type chosen and stops
     * with a toast.
     */
    private String mTagName;
    private TextView mTv_type;
    private String mUntiId;//市场货物单位id
    private EditText mEt_title;
    private ImageView mIv_no;
    private ImageView mIv_yes;
    private LinearLayout mLl_more_price;
    private LinearLayout mLl_simple_price;
    private EditText mEt_price;
    private TextView mTv_unit;
    private TextView mTv_num;
    private EditText mEt_num;
    private ImageView mIv_spot_goods;
    private ImageView mIv_booking;
    private LinearLayout mLl_sell_time;
    private EditText mEt_sale_address;
    private TextView mMall_release;
    /**
     * Button text captured in initView before anything changes it, so a failed request can restore
     * it after marketRelease has swapped in the in-progress text.
     */
    private CharSequence mReleaseLabel;
    private TextView mTv_location;
    private String mLongitude;//经度
    private String mLatitude;//纬度
    private TextView mTv_des;
    /**
     * Description text returned by the description screen (request 666) or taken from the edited
     * listing; it must be non-empty before submit.
     */
    private String mDesStr;
    /**
     * Listing being edited, read from the launch extras in initView. Null means a new listing,
     * which decides both whether initData prefills the form and which request marketRelease sends.
     */
    private AllServicesBean.PageBreakListBean mPageBreakListBean;
    /**
     * Flag passed in by the caller through invoke, 1 when the extra is absent; it is only echoed
     * back in the result intent under the key invoke.
     */
    private int mInvokeFlag;

    /**
     * @param pageBreakListBean null 表示发布  ！null表示编辑
     */
    public static void invoke(BaseActivity from, int invoke, AllServicesBean.PageBreakListBean pageBreakListBean) {
        // Starts this screen for result with request code 666, passing the flag and the listing as
        // a Serializable extra in one Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("invokeFlag", invoke);
        bundle.putSerializable("pageBreakListBean", pageBreakListBean);
        ActivityUtils.startActivityForResult(bundle, from, MallPostActivity.class, 666);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mall_post;
    }

    @Override
    public void initData() {
        // Runs only in edit mode; without a listing the form keeps the defaults set in initView,
        // such as the shop's address and location.
        if (mPageBreakListBean != null) {
            mTagId = mPageBreakListBean.getTagId();
            mTagName = mPageBreakListBean.getTagName();
            mTv_type.setText(mTagName);
            mEt_title.setText(mPageBreakListBean.getTitle());
            mDesStr = mPageBreakListBean.getContent();
            mTv_des.setText(mDesStr);
            // Exactly one specification selects the simple price mode and fills in that entry's
            // price and amount. Any other count, including an empty list, selects the multi-row
            // mode.
            if (mPageBreakListBean.getSpecifications().size() == 1) {
                mIv_no.setImageResource(R.mipmap.ic_select);
                mIv_yes.setImageResource(R.mipmap.ic_unselect);
                mLl_simple_price.setVisibility(View.VISIBLE);
                mLl_more_price.setVisibility(View.GONE);
                mTv_num.setVisibility(View.VISIBLE);
                mEt_num.setVisibility(View.VISIBLE);
                isHaveType = false;
                mEt_price.setText(mPageBreakListBean.getSpecifications().get(0).getPrice());
                mEt_num.setText(mPageBreakListBean.getSpecifications().get(0).getAmount());
            } else {
                mIv_no.setImageResource(R.mipmap.ic_unselect);
                mIv_yes.setImageResource(R.mipmap.ic_select);
                mLl_simple_price.setVisibility(View.GONE);
                mLl_more_price.setVisibility(View.VISIBLE);
                mTv_num.setVisibility(View.GONE);
                mEt_num.setVisibility(View.GONE);
                isHaveType = true;
                // Row 0 already exists from initView, so only size-1 more rows are created, and
                // they receive keys 1, 2, ... from itemId, which still starts at 1 here. Example:
                // three specifications create two rows, giving keys 0, 1 and 2.
                List<SpecificationsBean> specificationsBeans = mPageBreakListBean.getSpecifications();
                if (!specificationsBeans.isEmpty()) {
                    for (int i = 0; i < specificationsBeans.size() - 1; i++) {
                        createConditon();
                    }
                    // Each map key doubles as the index into the specification list. This holds
                    // because keys 0 to size-1 were just created in order with nothing deleted.
                    Set<Integer> integers = conditions.keySet();
                    for (Integer index : integers) {
                        LinearLayout layout = conditions.get(index);
                        ((EditText) layout.findViewById(R.id.et_type)).setText(specificationsBeans.get(index).getSpecification());
                        ((EditText) layout.findViewById(R.id.et_specification_num)).setText(specificationsBeans.get(index).getAmount());
                        ((EditText) layout.findViewById(R.id.et_specification_price)).setText(specificationsBeans.get(index).getPrice());
                    }
                }
            }
            // A stored unit restores both its label and its id, and switches the unit icon to the
            // clear icon so a tap on it can remove the unit.
            if (!TextUtils.isEmpty(mPageBreakListBean.getUnit())) {
                mTv_unit.setText(mPageBreakListBean.getUnit());
                mUntiId = mPageBreakListBean.getUnitId();
                mIv_unit.setImageResource(R.mipmap.ic_close_gray);
            }
            // isBook 0 means spot goods with the sale-time row hidden. Any other value is treated
            // as booking and restores the saved sale time as both the display text and the value
            // sent to the server.
            if (mPageBreakListBean.getIsBook() == 0) {
                mIv_spot_goods.setImageResource(R.mipmap.ic_select);
                mIv_booking.setImageResource(R.mipmap.ic_unselect);
                isBook = 0;
                mLl_sell_time.setVisibility(View.GONE);
            } else {
                mIv_spot_goods.setImageResource(R.mipmap.ic_unselect);
                mIv_booking.setImageResource(R.mipmap.ic_select);
                isBook = 1;
                mLl_sell_time.setVisibility(View.VISIBLE);
                mTv_sale_time.setText(mPageBreakListBean.getSaleTime());
                timeValue = mPageBreakListBean.getSaleTime();
            }
            // Overwrites the shop defaults that initView placed in the sale address and location
            // fields.
            mEt_sale_address.setText(mPageBreakListBean.getSalePlace());
            mAddress = mPageBreakListBean.getLocation();
            mLongitude = mPageBreakListBean.getLongitude();
            mLatitude = mPageBreakListBean.getLatitude();
            mTv_location.setText(mAddress);
            // Existing images go into mImgBeanList, the same list that later uploads append to and
            // that the six-image limit counts.
            List<UploadImgBean> uploadImgBeans = mPageBreakListBean.getAnnexList();
            if (!uploadImgBeans.isEmpty()) {
                mImgBeanList.addAll(uploadImgBeans);
                mAdapter.setList(mImgBeanList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initListener() {
        // A long press starts a manual drag through mItemTouchHelper, which only takes effect once
        // the helper is attached to the grid in the next step.
        mAdapter.setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v) {
                //如果item不是最后一个，则执行拖拽
                if (holder.getItemViewType() != 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private boolean isHaveType = false;//是否有多种类型
    /**
     * Next key for a new specification row. It starts at 1 because key 0 is the row from the
     * layout, and it only grows, so keys stay unique even after rows are deleted.
     */
    private int itemId = 1;
    /**
     * Specification rows by key. marketRelease reads this map, not the view hierarchy, so a row
     * has to leave both to be dropped.
     */
    private HashMap<Integer, LinearLayout> conditions = new HashMap<>();
    /**
     * Specification beans rebuilt on each submit. They are cleared first so that a repeated submit
     * after a failed check or request does not pile up entries.
     */
    private List<SpecificationsBean> limits = new ArrayList<>();

    /**
     * Inflates one more specification row, keys it with itemId and inserts it into mLl_more_price
     * at child index position. The delete button carries the row's key as its tag, so each click
     * removes its own row from the layout and the map and moves position back by one. Example:
     * adding two rows gives keys 1 and 2 at indexes 1 and 2 with position 3. Deleting key 1 sets
     * position to 2, and the next row gets key 3 at index 2.
     */
    private void createConditon() {
        // 创建条件布局文件
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.add_price_view, null);
        ImageView iv_delete = linearLayout.findViewById(R.id.delete);
        iv_delete.setTag(itemId);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除被点击控件的父控件下对应的子控件
                int id = (int) v.getTag();
                mLl_more_price.removeView(conditions.get(id));
                // 从集合中移除对应的被删除的子控件
                conditions.remove(id);
                position--;
            }
        });
        // 将新建的条件布局文件存入集合中
        conditions.put(itemId, linearLayout);
        mLl_more_price.addView(linearLayout, position);
        position++;
        itemId++;
    }

    /**
     * Child index in mLl_more_price where the next row goes. It starts at 1 so new rows follow the
     * child at index 0, and it follows additions and deletions.
     */
    private int position = 1;
    private TextView mTv_sale_time;
    /**
     * Sale time in the format sent to the server, which differs from the format shown on screen;
     * it is required only in booking mode.
     */
    private String timeValue;

    /**
     * Fetches the unit list with a body built from RequestParamsUtil.logout() and shows it in a
     * bottom popup capped at half the screen height. Nothing is shown when the list is null or
     * empty.
     */
    private void getMarketUnit() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UnitBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<UnitBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                return ApiUtils.getApiService().getMarketUnit(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<UnitBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<UnitBean>> response) {
                List<UnitBean> unitBeans = response.customData;
                if (unitBeans != null && unitBeans.size() > 0) {
                    ArrayList<String> info = new ArrayList<>();
                    // The popup only reports the picked text, so the names are collected here in
                    // the order the server sent them.
                    for (UnitBean unitBean : unitBeans) {
                        info.add(unitBean.getUnit());
                    }
                    new XPopup.Builder(mActivity).hasShadowBg(true).maxHeight(ScreenUtils.getScreenHeight() / 2).asCustom(new CommonBottomPopup(mActivity, info, new OnSelectPositionListener() {
                        @Override
                        public void onSelect(int position, String info) {
                            mTv_unit.setText(info);
                            // Maps the picked name back to its id by scanning the whole list
                            // without stopping, so with duplicate names the last match wins.
                            for (int i = 0; i < unitBeans.size(); i++) {
                                if (info.equals(unitBeans.get(i).getUnit())) {
                                    mUntiId = unitBeans.get(i).getUntiId();
                                }
                            }
                            mIv_unit.setImageResource(R.mipmap.ic_close_gray);
                        }
                    })).show();
                }
            }
        });
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast, so the user
     * sees one message per tap. Price and quantity of the simple mode are checked only in that
     * mode, and the sale time only when isBook is 1. After the checks, the specifications are
     * collected into limits, the button shows the in-progress text, and the create or update
     * request is sent.
     */
    private void marketRelease() {
        String titleValue = mEt_title.getText().toString().trim();
        String priceValue = mEt_price.getText().toString().trim();
        String numValue = mEt_num.getText().toString().trim();
        String addressValue = mEt_sale_address.getText().toString().trim();
        if (TextUtils.isEmpty(mTagName)) {
            ToastUtils.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(titleValue)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(mDesStr)) {
            ToastUtils.showShort("请输入描述");
            return;
        }
        if (!isHaveType) {
            if (TextUtils.isEmpty(priceValue)) {
                ToastUtils.showShort("请输入价格");
                return;
            }
            if (TextUtils.isEmpty(numValue)) {
                ToastUtils.showShort("请输入数量");
                return;
            }
        }
        if (isBook == 1) {
            if (TextUtils.isEmpty(timeValue)) {
                ToastUtils.showShort("请选择售卖时间");
                return;
            }
        }
        if (TextUtils.isEmpty(addressValue)) {
            ToastUtils.showShort("请输入售卖地点");
            return;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择地图定位");
            return;
        }
        if (mImgBeanList.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // In multi-row mode every row in conditions, including row 0, needs a type, a non-zero
        // quantity and a price, and the first bad row stops the submit. Rows are read in HashMap
        // iteration order, which Java does not tie to insertion order. The quantity goes through
        // Integer.parseInt, so it has to be an integer string.
        if (isHaveType) {
            Set<Map.Entry<Integer, LinearLayout>> entries = conditions.entrySet();
            limits.clear();
            for (Map.Entry<Integer, LinearLayout> entry : entries) {
                LinearLayout layout = entry.getValue();
                EditText et_type = layout.findViewById(R.id.et_type);
                EditText specification_num = layout.findViewById(R.id.et_specification_num);
                EditText specification_price = layout.findViewById(R.id.et_specification_price);
                String type = et_type.getText().toString().trim();
                String num = specification_num.getText().toString().trim();
                String price = specification_price.getText().toString().trim();
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showShort("规格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showShort("数量不能为空");
                    return;
                }
                if (Integer.parseInt(num) == 0) {
                    ToastUtils.showShort("数量不能为0");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("价格不能为空");
                    return;
                }
                limits.add(new SpecificationsBean(type, price, mUntiId, num));
            }
        } else {
            limits.clear();
            // Simple mode sends one specification without a type name. The zero check runs after
            // limits is filled, and the next submit clears limits again.
            limits.add(new SpecificationsBean(null, priceValue, mUntiId, numValue));
            if (Integer.parseInt(numValue) == 0) {
                ToastUtils.showShort("数量不能为0");
                return;
            }
        }
        // Reached only once every check has passed, so early returns leave the original label in
        // place.
        mMall_release.setText("发布中...");
        // A null listing means create, and the owner comes from the logged-in user's uid and shop
        // id.
        if (mPageBreakListBean == null) {
            // The waiting dialog is shown before the request and hidden in both callbacks.
            ShowDialogUtil.showWaitingDialog(mActivity, false, null);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<? extends Object>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.marketRelease(0, null, LoginInfoUtil.getUid(), LoginInfoUtil.getShopId(),
                            mTagId, titleValue, mDesStr, isBook, timeValue, addressValue, mAddress, mLongitude, mLatitude, mUntiId, limits, mAdapter.getData()));
                    return ApiUtils.getApiService().marketRelease(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> response) {
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    ToastUtils.showShort(response.message);
                    // Returns the caller's flag with RESULT_OK; the caller started this screen
                    // with request code 666.
                    Intent intent = new Intent();
                    intent.putExtra("invoke", mInvokeFlag);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String errMsg) {
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    // Restores the captured label so the button reads as before and the user can
                    // submit again.
                    mMall_release.setText(mReleaseLabel);
                    ToastUtils.showShort(errMsg);
                }
            });
        } else {
            // In edit mode the shop id and market id come from the listing being edited rather
            // than from the login info, and the unit id is the last argument in this call.
            ShowDialogUtil.showWaitingDialog(mActivity, false, null);
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<? extends Object>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtil.operateMyMarket(mPageBreakListBean.getShopId(),
                            0, mPageBreakListBean.getMarketId(), mTagId,
                            titleValue, mDesStr, isBook, timeValue, addressValue, mAddress, mLongitude, mLatitude, limits, mAdapter.getData(), mUntiId));
                    return ApiUtils.getApiService().operateMyMarket(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<? extends Object> response) {
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    ToastUtils.showShort(response.message);
                    Intent intent = new Intent();
                    intent.putExtra("invoke", mInvokeFlag);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, new RequestUtil.OnFailureListener() {
                @Override
                public void onFailure(String errMsg) {
                    ShowDialogUtil.hideWaitingDialog(mActivity);
                    mMall_release.setText(mReleaseLabel);
                    ToastUtils.showShort(errMsg);
                }
            });
        }
    }

    /**
     * On each finger-down, hides the soft keyboard when KeyBoardUtil.isShouldHideKeyboard returns
     * true for the focused view and this touch. The event always goes on to super, so taps still
     * reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(view, ev)) {
                KeyBoardUtil.hideKeyboard(view.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the edited listing and the flag from the intent before anything else, so initData can
     * branch on them.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mPageBreakListBean = (AllServicesBean.PageBreakListBean) getIntent().getSerializableExtra("pageBreakListBean");
        mInvokeFlag = getIntent().getIntExtra("invokeFlag", 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_select_type).setOnClickListener(this);
        findViewById(R.id.invoke_des).setOnClickListener(this);
        findViewById(R.id.ll_no).setOnClickListener(this);
        findViewById(R.id.ll_yes).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.select_unit).setOnClickListener(this);
        findViewById(R.id.ll_spot_goods).setOnClickListener(this);
        findViewById(R.id.ll_booking).setOnClickListener(this);
        findViewById(R.id.ll_location).setOnClickListener(this);
        mMall_release = findViewById(R.id.mall_release);
        mMall_release.setOnClickListener(this);
        mReleaseLabel = mMall_release.getText();
        mLl_sell_time = findViewById(R.id.ll_sell_time);
        mTv_sale_time = findViewById(R.id.tv_sale_time);
        mTv_sale_time.setOnClickListener(this);
        mTv_type = findViewById(R.id.tv_type);
        mTv_des = findViewById(R.id.tv_des);
        mEt_title = findViewById(R.id.et_title);
        mIv_no = findViewById(R.id.iv_no);
        mIv_yes = findViewById(R.id.iv_yes);
        mLl_more_price = findViewById(R.id.ll_more_price);
        LinearLayout ll_specification = findViewById(R.id.ll_specification);
        // The specification row built into the layout is registered under key 0, which no added
        // row can take since itemId starts at 1. On submit it is read like any added row.
        conditions.put(0, ll_specification);
        mLl_simple_price = findViewById(R.id.ll_simple_price);
        mEt_price = findViewById(R.id.et_price);
        mTv_unit = findViewById(R.id.tv_unit);
        mTv_num = findViewById(R.id.tv_num);
        mEt_num = findViewById(R.id.et_num);
        mIv_spot_goods = findViewById(R.id.iv_spot_goods);
        mIv_booking = findViewById(R.id.iv_booking);
        mEt_sale_address = findViewById(R.id.et_sale_address);
        // The shop address and location from the login info are defaults for a new listing;
        // initData overwrites them in edit mode.
        if (!TextUtils.isEmpty(LoginInfoUtil.getShopAddress()))
            mEt_sale_address.setText(LoginInfoUtil.getShopAddress());
        mTv_location = findViewById(R.id.tv_location);
        if (!TextUtils.isEmpty(LoginInfoUtil.getShopLocation())) {
            mAddress = LoginInfoUtil.getShopLocation();
            mLongitude = LoginInfoUtil.getShopLongitude();
            mLatitude = LoginInfoUtil.getShopLatitude();
            mTv_location.setText(LoginInfoUtil.getShopLocation());
        }
        mRecyclerView = findViewById(R.id.recyclerView);
        // Three-column grid where the span lookup gives items of view type 3 the full row and
        // every other item one cell.
        GridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mRecyclerView.getAdapter().getItemViewType(position);
                return type == 3 ? 3 : 1;
            }
        });
        // Adds 9 dp of spacing, converted to pixels, between the three columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 9), false));
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        // Limit of six images, matching the remaining-count check in onAddPicClickListener.
        mAdapter.setSelectMax(6);
        mRecyclerView.setAdapter(mAdapter);
        mIv_unit = findViewById(R.id.iv_unit);
        mIv_unit.setOnClickListener(this);
    }

    /**
     * Each branch requires RESULT_OK and non-null data, so a cancelled child screen leaves the
     * form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Prefers the compressed file, then the real path, then the path the picker
                // reported.
                ArrayList<String> list = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        list.add(media.getCompressPath());
                    } else {
                        String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                        list.add(path);
                    }
                }
                // All picked files go in one multipart form, each under the field name
                // multipartFiles and typed image/png, together with fixed bsTypeId and annexType
                // fields and the user id.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    String fileName = file.getName();
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("multipartFiles", fileName, fileBody);
                }
                builder.addFormDataPart("bsTypeId", "1");
                builder.addFormDataPart("annexType", "img");
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody requestBody = builder.build();
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                        return ApiUtils.getApiService().updateFileByType(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<UploadImgBean>> response) {
                        // Appends the server's records for the uploaded files and refreshes the
                        // grid; a null or empty result leaves the grid as it was.
                        List<UploadImgBean> uploadImgBeans = response.customData;
                        if (uploadImgBeans != null && uploadImgBeans.size() > 0) {
                            mImgBeanList.addAll(uploadImgBeans);
                            mAdapter.setList(mImgBeanList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        }
        // Here 666 is the description screen opened from onClick, which returns its text under
        // desStr.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            if (data != null) {
                mDesStr = data.getStringExtra("desStr");
                mTv_des.setText(mDesStr);
            }
        }
        // Type picker result, where a missing tagId extra falls back to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            if (data != null) {
                mTagId = data.getIntExtra("tagId", 0);
                mTagName = data.getStringExtra("tagName");
                mTv_type.setText(mTagName);
            }
        }
        // Location screen result: the address plus longitude and latitude as strings.
        if (resultCode == Activity.RESULT_OK && requestCode == 888) {
            if (data != null) {
                mAddress = data.getStringExtra("address");
                mLongitude = data.getStringExtra("longitude");
                mLatitude = data.getStringExtra("latitude");
                mTv_location.setText(mAddress);
            }
        }
    }

    /**
     * Handlers that open another screen, a popup or the submit hide the soft keyboard first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_type:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                CommentTypeActivity.invoke(mActivity, 2, 777, false);
                break;
            // Switches to simple pricing. Rows in the multi-row section keep their text but are
            // hidden and not read on submit while isHaveType is false.
            case R.id.ll_no:
                mIv_no.setImageResource(R.mipmap.ic_select);
                mIv_yes.setImageResource(R.mipmap.ic_unselect);
                mLl_simple_price.setVisibility(View.VISIBLE);
                mLl_more_price.setVisibility(View.GONE);
                mTv_num.setVisibility(View.VISIBLE);
                mEt_num.setVisibility(View.VISIBLE);
                isHaveType = false;
                break;
            // Switches to multi-row pricing. The simple price and quantity fields keep their text
            // but are hidden and not read on submit.
            case R.id.ll_yes:
                mIv_no.setImageResource(R.mipmap.ic_unselect);
                mIv_yes.setImageResource(R.mipmap.ic_select);
                mLl_simple_price.setVisibility(View.GONE);
                mLl_more_price.setVisibility(View.VISIBLE);
                mTv_num.setVisibility(View.GONE);
                mEt_num.setVisibility(View.GONE);
                isHaveType = true;
                break;
            case R.id.select_unit:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                getMarketUnit();
                break;
            // Clears a chosen unit back to the placeholder and restores the arrow icon; with no
            // unit chosen the tap does nothing.
            case R.id.iv_unit:
                if (!TextUtils.isEmpty(mUntiId)) {
                    mTv_unit.setText("请选择");
                    mUntiId = null;
                    mIv_unit.setImageResource(R.mipmap.ic_arrow_left_gray);
                }
                break;
            // Spot goods sets isBook to 0 and hides the sale-time row. A time picked earlier stays
            // in timeValue but is only required in booking mode.
            case R.id.ll_spot_goods:
                mIv_spot_goods.setImageResource(R.mipmap.ic_select);
                mIv_booking.setImageResource(R.mipmap.ic_unselect);
                isBook = 0;
                mLl_sell_time.setVisibility(View.GONE);
                break;
            case R.id.ll_booking:
                mIv_spot_goods.setImageResource(R.mipmap.ic_unselect);
                mIv_booking.setImageResource(R.mipmap.ic_select);
                isBook = 1;
                mLl_sell_time.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_location:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                ActivityUtils.startActivityForResult(mActivity, LocationActivity.class, 888);
                break;
            // The picker shows year through minute with seconds off, and its range runs from
            // DateTimeUtil.getCurrentTime2() to DateTimeUtil.getEndTime2(20500101). The label gets
            // one time format and timeValue another.
            case R.id.tv_sale_time:
                TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mTv_sale_time.setText(TimeUtils.getLineTime(date));
                        mTv_sale_time.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                        //传给后台的时间
                        timeValue = TimeUtils.getHourMinuteTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setRangDate(DateTimeUtil.getCurrentTime2(), DateTimeUtil.getEndTime2(20500101))
                        .setLabel("年", "月", "日", "时", "分", "")
                        .build();
                pvTime.show();
                break;
            // Submitting runs every check in marketRelease, and nothing is sent if any check
            // fails.
            case R.id.mall_release:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                marketRelease();
                break;
            case R.id.invoke_des:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                // The current description goes back in for editing unless it is still the
                // placeholder text, in which case an empty string is passed.
                String showStr = mTv_des.getText().toString();
                DescribeActivity.invoke(mActivity, !"请输入".equals(showStr) ? showStr : "", 666);
                break;
            // Adds a specification row; createConditon assigns its key and position.
            case R.id.add:
                createConditon();
                break;
            default:
                break;
        }
    }

    /**
     * 0 for spot goods, 1 for booking; initData maps any stored non-zero value to 1.
     */
    private int isBook = 0;

    private ImageView mIv_unit;
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    //上传文件返回的实体class
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();
    /**
     * Map location text, required on submit. It comes from the shop default, the edited listing or
     * the location screen.
     */
    private String mAddress;
    /**
     * Opens the gallery for only as many images as remain under six; for example, four uploaded
     * images allow two more. At six it returns without opening. The picker compresses files, so
     * its results may carry the compressed paths that onActivityResult prefers.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            int remainNum = 6 - mImgBeanList.size();
            if (remainNum <= 0) return;
            PictureSelector.create(MallPostActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(remainNum)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isPreviewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    /**
     * The two scale flags alternate so each drag grows the item once and shrinks it once.
     * onChildDraw grows only while needScaleBig is set and sets needScaleSmall when the grow ends.
     * clearView shrinks only if needScaleSmall is set and sets needScaleBig again when the shrink
     * ends.
     */
    private boolean needScaleBig = true;//当前需要放大
    private boolean needScaleSmall = false;//当前需要缩小
    /**
     * Drag-only callback for the image grid. Items of view type 1 are not dimmed, scaled or drawn
     * at a drag offset, and nothing is reordered onto them.
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        //当拖拽结束之后调用
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //如果当前的item不是最后一个，则执行拖拽效果
            if (viewHolder.getItemViewType() != 1) {
                //清除拖拽
                viewHolder.itemView.setAlpha(1.0f);
                if (needScaleSmall) {
                    needScaleSmall = false;
                    //从1.1倍缩回去
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.setDuration(50);
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleBig = true;
                        }
                    });
                }
                // super resets the view's drag state, then the item is rebound so its content
                // matches the reordered data.
                super.clearView(recyclerView, viewHolder);
                mAdapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //首先回调的方法 返回int表示是否监听该方向
            if (viewHolder.getItemViewType() != 1) {
                //拖拽的时候透明度为70%
                viewHolder.itemView.setAlpha(0.7f);
            }
            //拖拽的标识
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // All four directions for drag and 0 for swipe, so items can move anywhere in the grid
            // but cannot be swiped away.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //拖拽是的回调 重新设置数据
            try {
                //得到当拖拽的viewHolder的Position
                int from = viewHolder.getAbsoluteAdapterPosition();
                //拿到当前拖拽到的item的viewHolder
                int to = target.getAbsoluteAdapterPosition();
                // Moving onto a type-1 item changes no data, though true is still returned.
                if (target.getItemViewType() != 1) {
                    // Adjacent swaps carry the dragged item to its new index and shift the items
                    // between by one. Example: moving from 1 to 3 swaps (1,2) and then (2,3), so
                    // the items that were at 2 and 3 end up at 1 and 2.
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = from; i > to; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    // Reports the move to the adapter so the animation matches the data just
                    // reordered.
                    mAdapter.notifyItemMoved(from, to);
                }
            } catch (Exception e) {
                // Errors during the reorder are only printed, and the drag carries on.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // 滑动（不用管）
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            //正在拖拽（有速度）
            if (viewHolder.getItemViewType() != 1) {
                // Grows the item to 1.1 times once per drag over 50 ms, and the listener enables
                // the matching shrink in clearView.
                if (needScaleBig) {
                    needScaleBig = false;
                    //放大到1.1倍
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.1f);
                    animatorSet.setDuration(50);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleSmall = true;
                        }
                    });
                }
                //如果当前的item不是最后一个，则执行拖拽效果
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    });
}
