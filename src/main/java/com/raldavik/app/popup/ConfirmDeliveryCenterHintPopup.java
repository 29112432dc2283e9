/*
 * Lets the user pick between two delivery methods in a centered dialog: direct delivery (1) or
 * express (2). For express the user also supplies a courier company and a tracking number. The
 * popup is the click listener for every interactive view, and onClick toggles the two select
 * icons, swaps the hint text for the express input row and keeps merchantDeliveryMethod in step.
 * Picking a company and scanning are handed to the CallbackDeliveryMethodListener, and results are
 * written back through setExpressCompany and setScanResult, which need onCreate to have run.
 * Confirm validates the input and then reports the method, company id and code.
 */
package com.raldavik.app.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallbackDeliveryMethodListener;
import com.raldavik.app.model.ExpressCompanyBean;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmDeliveryCenterHintPopup extends CenterPopupView implements View.OnClickListener {

    private final CallbackDeliveryMethodListener mCallBackListener;
    /**
     * mDeliveryMethod, mExpressId, mExpressCompanyName and mExpressNumber hold a previous choice
     * passed to the constructor. onCreate restores them only when the company name is non-empty.
     */
    private int mDeliveryMethod;
    private int mExpressId;
    private String mExpressCompanyName;
    private String mExpressNumber;
    private ImageView mIv_delivery;
    private ImageView mIv_post;
    private TextView mContent;
    private LinearLayout mLl_express;
    private TextView mTv_expressCo;
    private EditText mEt_expressCode;
    private Activity mActivity;
    //送货方式类型 1对应ll_delivery 2快递(ll_post)
    private int merchantDeliveryMethod = 1;
    /**
     * -1 means no courier company has been chosen, and express confirm is blocked while it holds
     * this value. It is replaced by the restore in onCreate or by setExpressCompany.
     */
    private int expressId = -1;

    public ConfirmDeliveryCenterHintPopup(Activity activity, int deliveryMethod, int expressId,
                                          String expressCompanyName, String expressNumber,
                                          CallbackDeliveryMethodListener callbackDeliveryMethodListener) {
        super(activity);
        this.mActivity = activity;
        this.mDeliveryMethod = deliveryMethod;
        this.mExpressId = expressId;
        this.mExpressCompanyName = expressCompanyName;
        this.mExpressNumber = expressNumber;
        this.mCallBackListener = callbackDeliveryMethodListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delivery:
                // When KeyboardUtils.isSoftInputVisible(mActivity) is true, dismissOrHideSoftInput runs before the express
                // input row is hidden.
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    dismissOrHideSoftInput();
                }
                mIv_delivery.setImageResource(R.mipmap.ic_select);
                mIv_post.setImageResource(R.mipmap.ic_unselect);
                merchantDeliveryMethod = 1;
                mContent.setVisibility(View.VISIBLE);
                // Hiding ll_express keeps its company text and typed code, so switching back to
                // express shows the earlier values.
                mLl_express.setVisibility(View.GONE);
                break;
            case R.id.ll_post:
                mIv_delivery.setImageResource(R.mipmap.ic_unselect);
                mIv_post.setImageResource(R.mipmap.ic_select);
                merchantDeliveryMethod = 2;
                mContent.setVisibility(View.GONE);
                mLl_express.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    dismissOrHideSoftInput();
                }
                dismiss();
                break;
            case R.id.confirm:
                // The code is read and trimmed for both methods but is checked and passed on only
                // for express. A code made only of spaces counts as empty.
                String expressCode = mEt_expressCode.getText().toString().trim();
                switch (merchantDeliveryMethod) {
                    case 1:
                        if (mCallBackListener != null) {
                            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                                dismissOrHideSoftInput();
                            }
                            dismiss();
                            // Direct delivery passes null as the code along with the current
                            // expressId. That id stays -1 unless a company was restored or
                            // selected earlier.
                            mCallBackListener.onSelect(merchantDeliveryMethod, expressId, null);
                        }
                        break;
                    case 2://快递
                        // The company is checked before the code. Each failure shows a toast and
                        // returns with the dialog still open, so only the first missing field is
                        // reported.
                        if (expressId == -1) {
                            ToastUtils.showShort("请选择快递公司");
                            return;
                        }
                        if (TextUtils.isEmpty(expressCode)) {
                            ToastUtils.showShort("请输入快递单号");
                            return;
                        }
                        // Even after validation passes, a null listener leaves the dialog open and
                        // reports nothing.
                        if (mCallBackListener != null) {
                            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                                dismissOrHideSoftInput();
                            }
                            dismiss();
                            mCallBackListener.onSelect(merchantDeliveryMethod, expressId, expressCode);
                        }
                        break;
                }
                break;
            case R.id.express_co:
                if (mCallBackListener != null) {
                    // The dialog stays open during company selection. setExpressCompany is the
                    // entry point for writing the chosen company into it.
                    mCallBackListener.onSelectExpress();
                }
                break;
            case R.id.iv_scan:
                if (mCallBackListener != null) {
                    // Scanning also leaves the dialog open, and setScanResult writes a scanned
                    // code into the tracking field.
                    mCallBackListener.onScan();
                }
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The view fields used by onClick, setExpressCompany and setScanResult are assigned only
        // here, so none of those may run before onCreate.
        findViewById(R.id.ll_delivery).setOnClickListener(this);
        findViewById(R.id.ll_post).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        mIv_delivery = findViewById(R.id.iv_delivery);
        mIv_post = findViewById(R.id.iv_post);
        mContent = findViewById(R.id.content);
        mLl_express = findViewById(R.id.ll_express);
        findViewById(R.id.express_co).setOnClickListener(this);
        findViewById(R.id.iv_scan).setOnClickListener(this);

        mTv_expressCo = findViewById(R.id.tv_expressCo);
        mEt_expressCode = findViewById(R.id.et_expressCode);

        //数据回显
        if (!TextUtils.isEmpty(mExpressCompanyName)) {
            // For method 2 the express row is shown with the old name and number. Any value other
            // than 1 or 2 leaves the icons as the layout sets them but still copies the id, name
            // and number.
            switch (mDeliveryMethod) {
                case 1:
                    mIv_delivery.setImageResource(R.mipmap.ic_select);
                    mIv_post.setImageResource(R.mipmap.ic_unselect);
                    merchantDeliveryMethod = 1;
                    mContent.setVisibility(View.VISIBLE);
                    mLl_express.setVisibility(View.GONE);
                    break;
                case 2://快递
                    mIv_delivery.setImageResource(R.mipmap.ic_unselect);
                    mIv_post.setImageResource(R.mipmap.ic_select);
                    merchantDeliveryMethod = 2;
                    mContent.setVisibility(View.GONE);
                    mLl_express.setVisibility(View.VISIBLE);
                    break;
            }
            // The constructor's id is taken only here, so when the company name is empty a passed
            // id is ignored and expressId stays -1.
            expressId = mExpressId;
            mTv_expressCo.setText(mExpressCompanyName);
            mEt_expressCode.setText(mExpressNumber);
        }
    }


    /**
     * 回显快递公司
     */
    public void setExpressCompany(ExpressCompanyBean company) {

        // A null company leaves the current name and id unchanged. Otherwise the new id replaces
        // the expressId that confirm reports.
        if (null != company) {
            mTv_expressCo.setText(company.getName());
            expressId = company.getId();
        }
    }

    /**
     * Overwrites whatever the user typed in the tracking number field.
     */
    public void setScanResult(String result) {
        mEt_expressCode.setText(result);
    }


    @Override
    public int getImplLayoutId() {

        return R.layout.popup_confirm_delivery_centter_hint;
    }


}
