/*
 * Lets a shop fill in and submit a new coupon package. The user picks a coupon type from a list
 * fetched from the server, chooses discount or fixed-amount mode, enters counts, and sets dates
 * through four date pickers. onClick handles every tappable row: the mode rows flip isDiscount or
 * endTimeFlag and swap which input layout is visible, while each picker callback stores its date
 * in a String field. operCouponPackage reads the inputs and those fields, checks them in a fixed
 * order, and sends the request only when all pass. On success it returns RESULT_OK to the
 * launching activity and closes.
 */
package com.raldavik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.raldavik.app.model.CouponTypeBean;
import com.raldavik.app.popup.CommonBottomPopup;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.TimeUtils;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the form state across callbacks: the mode flags and picked dates live in fields, because
 * they are set by click and picker listeners long before submission reads them.
 */
public class CreateCouponsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 until a type is chosen from the popup; operCouponPackage treats -1 as "no type
     * selected" and refuses to submit.
     */
    private int typeId = -1;//区分优惠券类型
    /**
     * True when the fixed-discount input is the active one, false for the amount input. It starts
     * true, matching the discount row as the default, and decides which of the two fields must be
     * non-empty.
     */
    private boolean isDiscount = true;//是否是折扣(固定/金额)
    /**
     * True means validity is given as a number of days after claiming (et_setDay); false means a
     * fixed end date (endDateTime) is required instead.
     */
    private boolean endTimeFlag = true;//是否是 有效时间设置
    /**
     * Read from the "shopId" intent extra in initView and sent unchanged with the create request.
     */
    private String mShopId;


    private LinearLayout mLl_discountContain;
    private LinearLayout mLl_amountContain;
    private LinearLayout mLl_setDay;
    private LinearLayout mLl_setDate;
    private ImageView mIv_discount;
    private ImageView mIv_less;
    private ImageView mIv_day;
    private ImageView mIv_date;
    private EditText mEt_discount;
    private EditText mEt_amount;
    private EditText mEt_less_amount;
    private EditText mEt_grantNumber;
    private EditText mEt_receiveNum;
    private EditText mEt_setDay;
    private TextView mTv_type;
    private TextView mTv_select_effectiveTime;
    private TextView mTv_select_date;
    private TextView mTv_select_startDate;
    private TextView mTv_select_endDate;

    /**
     * Each of these four date fields stays null until its picker confirms a date.
     * TextUtils.isEmpty treats null as empty, so an unpicked date blocks submission.
     */
    private String effectiveTime;//领取有效开始时间
    private String endDateTime;//指定结束日期
    private String receiveStartDateTime;//领取开始时间
    private String receiveEndDateTime;//领取结束时间


    /**
     * Starts this screen with request code 666. When a create succeeds, the caller receives
     * RESULT_OK for that code, because onSuccess calls setResult before finish.
     */
    public static void invoke(BaseActivity activity, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        ActivityUtils.startActivityForResult(bundle, activity, CreateCouponsActivity.class, 666);
    }


    /**
     * 创建优惠券包
     */
    private void operCouponPackage() {

        // The text is read before validation so the anonymous provider below can capture these
        // effectively-final locals.
        String discount = mEt_discount.getText().toString();//固定折扣
        String amount = mEt_amount.getText().toString();//优惠金额
        String fullAmount = mEt_less_amount.getText().toString();//满足金额
        String grantNumber = mEt_grantNumber.getText().toString();//发放份数
        String receiveNum = mEt_receiveNum.getText().toString();//领取份数
        String dayNum = mEt_setDay.getText().toString();//领取后几天有效


        // The checks run top to bottom, and only the first failure is shown as a toast. For
        // example, with a type chosen but both discount and amount empty in discount mode, only
        // "请输入折扣" appears, and nothing is sent until every check passes.
        if (typeId == -1) {
            ToastUtils.showShort("请选择优惠券类型");
        } else if (isDiscount && TextUtils.isEmpty(discount)) {
            ToastUtils.showShort("请输入折扣");
        } else if (!isDiscount && TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入金额");
        } else if (TextUtils.isEmpty(fullAmount)) {
            ToastUtils.showShort("请输入满减条件");
        } else if (TextUtils.isEmpty(grantNumber)) {
            ToastUtils.showShort("请输入优惠券发放份数");
        } else if (TextUtils.isEmpty(receiveNum)) {
            ToastUtils.showShort("请输入账号领取份数");
        } else if (TextUtils.isEmpty(effectiveTime)) {
            ToastUtils.showShort("请选择领取有效开始时间");
        } else if (endTimeFlag && TextUtils.isEmpty(dayNum)) {
            ToastUtils.showShort("请输入设置天数");
        } else if (!endTimeFlag && TextUtils.isEmpty(endDateTime)) {
            ToastUtils.showShort("请选择指定结束日期");
        } else if (TextUtils.isEmpty(receiveStartDateTime)) {
            ToastUtils.showShort("请选择领取开始日期");
        } else if (TextUtils.isEmpty(receiveEndDateTime)) {
            ToastUtils.showShort("请选择领取结束日期");
        } else {
            // Both the discount and amount strings, and both dayNum and endDateTime, are passed
            // whatever the mode. The inactive field's current text, or null for an unpicked date,
            // goes along with them.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                        @Override
                        public io.reactivex.Observable<? extends BaseResult<? extends Object>> getObservable() {
                            // The body is built inside getObservable, so it captures the values
                            // that were current when validation passed.
                            okhttp3.RequestBody paramBody = BaseRequestParams.hashMapParam(
                                    RequestParamsUtil.operCouponPackage(
                                            0,
                                            null,
                                            typeId,//类型id
                                            mShopId,//商铺ID
                                            discount,//折扣
                                            amount,//抵减金额
                                            fullAmount,//满减条件
                                            grantNumber,//发放份数
                                            receiveNum,//领取份数
                                            effectiveTime,//领取有效开始时间
                                            dayNum,//领取后几天有效
                                            endDateTime,//指定结束时间
                                            receiveStartDateTime,//领取开始时间
                                            receiveEndDateTime,//领取结束时间
                                            null
                                    ));
                            return ApiUtils.getApiService().operCouponPackage(paramBody);
                        }
                    },
                    new RequestUtil.OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(BaseResult<? extends Object> result) {
                            // Shows the server's message, reports RESULT_OK to the caller that
                            // used invoke, and closes this screen.
                            ToastUtils.showShort(result.message);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

        }
    }

    /**
     * 查询优惠券类型
     */
    private void queryCouponTypeList() {
        // Called on every tap of the type row, so the list is fetched again each time rather than
        // cached.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<CouponTypeBean>>() {
                    @Override
                    public io.reactivex.Observable<? extends BaseResult<? extends List<CouponTypeBean>>> getObservable() {
                        okhttp3.RequestBody paramBody = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().queryCouponTypeList(paramBody);
                    }
                },
                new RequestUtil.OnSuccessListener<List<CouponTypeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<CouponTypeBean>> result) {
                        final List<CouponTypeBean> customData = result.customData;

                        // A null or empty list shows no popup at all, and typeId keeps its
                        // previous value.
                        if (customData != null && !customData.isEmpty()) {
                            ArrayList<String> list = new ArrayList<>();
                            for (CouponTypeBean bean : customData)
                                list.add(bean.getName());
                            // The popup receives only the names. The selection is mapped back to
                            // an id by matching names, not by position.
                            BasePopupView popupView = new CommonBottomPopup(mActivity, list, new OnSelectPositionListener() {
                                @Override
                                public void onSelect(int position, String name) {
                                    mTv_type.setText(name);
                                    // The loop does not stop at the first match. If two types
                                    // share a name, the last one in the list sets typeId.
                                    for (CouponTypeBean bean : customData) {
                                        if (name.equals(bean.getName())) {
                                            typeId = bean.getId();
                                        }
                                    }
                                }
                            });
                            com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                            // Caps the popup at half the screen height. On a 1920-pixel-tall
                            // screen, maxHeight becomes 960. Destroy-on-dismiss means each tap
                            // builds a fresh popup.
                            popupInfo.isDestroyOnDismiss = true;
                            int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
                            popupInfo.maxHeight = (int) (screenHeight / 2);
                            popupView.popupInfo = popupInfo;
                            popupView.show();
                        }

                    }
                });
    }


    //触摸其他空隙处自动拉下键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked. super.dispatchTouchEvent still runs for
        // every event, so taps reach their views as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initView() {
        // Every view the click handlers and operCouponPackage touch is bound here, so none of them
        // may run before initView has.
        mShopId = getIntent().getStringExtra("shopId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_select_type).setOnClickListener(this);
        mTv_type = (TextView) findViewById(R.id.tv_type);//优惠券类型

        findViewById(R.id.ll_discount).setOnClickListener(this);
        mIv_discount = (ImageView) findViewById(R.id.iv_discount);
        findViewById(R.id.ll_less).setOnClickListener(this);
        mIv_less = (ImageView) findViewById(R.id.iv_less);

        mLl_discountContain = (LinearLayout) findViewById(R.id.ll_discountContain);
        mEt_discount = (EditText) findViewById(R.id.et_discount);//折扣输入框
        mLl_amountContain = (LinearLayout) findViewById(R.id.ll_amountContain);
        mEt_amount = (EditText) findViewById(R.id.et_amount);//金额输入框
        mEt_less_amount = (EditText) findViewById(R.id.et_less_amount);//满减
        mEt_grantNumber = (EditText) findViewById(R.id.et_grantNumber);//优惠券发行张数
        mEt_receiveNum = (EditText) findViewById(R.id.et_receiveNum);//账号领取张数

        findViewById(R.id.ll_select_effectiveTime).setOnClickListener(this);
        mTv_select_effectiveTime = (TextView) findViewById(R.id.tv_select_effectiveTime);//设置领取有效时间

        findViewById(R.id.ll_day).setOnClickListener(this);//领取后N天后有效
        mIv_day = (ImageView) findViewById(R.id.iv_day);
        mLl_setDay = (LinearLayout) findViewById(R.id.ll_setDay);//选择设置天数布局
        mEt_setDay = (EditText) findViewById(R.id.et_setDay);//optional领取后的设置天数

        findViewById(R.id.ll_date).setOnClickListener(this);//指定日期有效 --> 结束日期
        mLl_setDate = (LinearLayout) findViewById(R.id.ll_setDate);//选指定日期布局
        mIv_date = (ImageView) findViewById(R.id.iv_date);
        findViewById(R.id.ll_select_date).setOnClickListener(this);
        mTv_select_date = (TextView) findViewById(R.id.tv_select_date);//optional 使用结束日期
        findViewById(R.id.ll_select_startDate).setOnClickListener(this);
        mTv_select_startDate = (TextView) findViewById(R.id.tv_select_startDate);//必填    领取日期
        findViewById(R.id.ll_select_endDate).setOnClickListener(this);
        mTv_select_endDate = (TextView) findViewById(R.id.tv_select_endDate);//必填  领取结束日期

        findViewById(R.id.tv_add).setOnClickListener(this);//创建优惠券
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_create_coupons;
    }

    /**
     * One dispatcher for all registered rows. Most cases that open a picker or popup first hide
     * the soft keyboard, so it does not cover the bottom sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_type://选择优惠券类型
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                queryCouponTypeList();
                break;
            // The two mode rows act as a radio pair. Each swaps the check icons, shows its own
            // input container, hides the other, and sets isDiscount, which decides which field
            // validation requires.
            case R.id.ll_discount://折扣
                mIv_discount.setImageResource(R.mipmap.ic_select);
                mIv_less.setImageResource(R.mipmap.ic_unselect);
                mLl_discountContain.setVisibility(View.VISIBLE);
                mLl_amountContain.setVisibility(View.GONE);
                isDiscount = true;
                break;
            case R.id.ll_less://金额
                mIv_discount.setImageResource(R.mipmap.ic_unselect);
                mIv_less.setImageResource(R.mipmap.ic_select);
                mLl_discountContain.setVisibility(View.GONE);
                mLl_amountContain.setVisibility(View.VISIBLE);
                isDiscount = false;
                break;
            // The same radio pattern for validity: day count or fixed end date. endTimeFlag picks
            // which one operCouponPackage requires.
            case R.id.ll_day://领取后的设置天数后优惠券有效
                mIv_day.setImageResource(R.mipmap.ic_select);
                mIv_date.setImageResource(R.mipmap.ic_unselect);
                mLl_setDay.setVisibility(View.VISIBLE);
                mLl_setDate.setVisibility(View.GONE);
                endTimeFlag = true;
                break;
            case R.id.ll_date://设置指定结束日期的日期
                mIv_day.setImageResource(R.mipmap.ic_unselect);
                mIv_date.setImageResource(R.mipmap.ic_select);
                mLl_setDay.setVisibility(View.GONE);
                mLl_setDate.setVisibility(View.VISIBLE);
                endTimeFlag = false;
                break;
            // Each of the four date cases builds its own picker, because each writes a different
            // TextView and field. The visible text uses getSeparateTime, while the stored value
            // that is sent uses getSeparatePointTime, so the two strings can differ.
            case R.id.ll_select_effectiveTime://有效开始时间
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                com.bigkoo.pickerview.configure.PickerOptions pickerBuildere = new com.bigkoo.pickerview.configure.PickerOptions(2);
                pickerBuildere.context = mActivity;
                pickerBuildere.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date time, View v) {
                        mTv_select_effectiveTime.setText(TimeUtils.getSeparateTime(time));
                        effectiveTime = TimeUtils.getSeparatePointTime(time);
                    }
                };
                // In the pickerview type array (year, month, day, hour, minute, second), only
                // year, month and day are shown. The empty hour, minute and second labels match
                // those hidden columns.
                pickerBuildere.type = new boolean[]{true, true, true, false, false, false};
                pickerBuildere.textContentCancel = "取消";//取消按钮文字
                pickerBuildere.textContentConfirm = "确定";//确认按钮文字
                pickerBuildere.label_year = "年";
                pickerBuildere.label_month = "月";
                pickerBuildere.label_day = "日";
                pickerBuildere.label_hours = "";
                pickerBuildere.label_minutes = "";
                pickerBuildere.label_seconds = "";
                com.bigkoo.pickerview.view.TimePickerView pvTimee = new com.bigkoo.pickerview.view.TimePickerView(pickerBuildere);
                pvTimee.show();
                break;
            // Sets endDateTime, which is only required when endTimeFlag is false. A value picked
            // earlier stays set after switching back to day mode.
            case R.id.ll_select_date://设置指定结束日期
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                com.bigkoo.pickerview.configure.PickerOptions pickerBuilder = new com.bigkoo.pickerview.configure.PickerOptions(2);
                pickerBuilder.context = mActivity;
                pickerBuilder.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date time, View v) {
                        mTv_select_date.setText(TimeUtils.getSeparateTime(time));
                        endDateTime = TimeUtils.getSeparatePointTime(time);
                    }
                };
                pickerBuilder.type = new boolean[]{true, true, true, false, false, false};
                pickerBuilder.textContentCancel = "取消";//取消按钮文字
                pickerBuilder.textContentConfirm = "确定";//确认按钮文字
                pickerBuilder.label_year = "年";
                pickerBuilder.label_month = "月";
                pickerBuilder.label_day = "日";
                pickerBuilder.label_hours = "";
                pickerBuilder.label_minutes = "";
                pickerBuilder.label_seconds = "";
                com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.view.TimePickerView(pickerBuilder);
                pvTime.show();
                break;
            // Sets receiveStartDateTime and mirrors it into tv_select_startDate. No ordering
            // against the claim end date is checked before submit.
            case R.id.ll_select_startDate://领取开始日期
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                com.bigkoo.pickerview.configure.PickerOptions pickerBuilder1 = new com.bigkoo.pickerview.configure.PickerOptions(2);
                pickerBuilder1.context = mActivity;
                pickerBuilder1.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date time, View v) {
                        mTv_select_startDate.setText(TimeUtils.getSeparateTime(time));
                        receiveStartDateTime = TimeUtils.getSeparatePointTime(time);
                    }
                };
                pickerBuilder1.type = new boolean[]{true, true, true, false, false, false};
                pickerBuilder1.textContentCancel = "取消";//取消按钮文字
                pickerBuilder1.textContentConfirm = "确定";//确认按钮文字
                pickerBuilder1.label_year = "年";
                pickerBuilder1.label_month = "月";
                pickerBuilder1.label_day = "日";
                pickerBuilder1.label_hours = "";
                pickerBuilder1.label_minutes = "";
                pickerBuilder1.label_seconds = "";
                com.bigkoo.pickerview.view.TimePickerView pvTime1 = new com.bigkoo.pickerview.view.TimePickerView(pickerBuilder1);
                pvTime1.show();
                break;
            // Sets receiveEndDateTime, which is the last field operCouponPackage validates.
            case R.id.ll_select_endDate://领取结束日期
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                com.bigkoo.pickerview.configure.PickerOptions pickerBuilder2 = new com.bigkoo.pickerview.configure.PickerOptions(2);
                pickerBuilder2.context = mActivity;
                pickerBuilder2.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date time, View v) {
                        mTv_select_endDate.setText(TimeUtils.getSeparateTime(time));
                        receiveEndDateTime = TimeUtils.getSeparatePointTime(time);
                    }
                };
                pickerBuilder2.type = new boolean[]{true, true, true, false, false, false};
                pickerBuilder2.textContentCancel = "取消";//取消按钮文字
                pickerBuilder2.textContentConfirm = "确定";//确认按钮文字
                pickerBuilder2.label_year = "年";
                pickerBuilder2.label_month = "月";
                pickerBuilder2.label_day = "日";
                pickerBuilder2.label_hours = "";
                pickerBuilder2.label_minutes = "";
                pickerBuilder2.label_seconds = "";
                com.bigkoo.pickerview.view.TimePickerView pvTime2 = new com.bigkoo.pickerview.view.TimePickerView(pickerBuilder2);
                pvTime2.show();
                break;
            // Hiding the keyboard first keeps validation toasts visible. The request is sent only
            // when every check in operCouponPackage passes.
            case R.id.tv_add://创建优惠券
                if (KeyboardUtils.isSoftInputVisible(mActivity))
                    KeyboardUtils.hideSoftInput(mActivity);
                operCouponPackage();//创建优惠券
                break;
        }
    }
}
