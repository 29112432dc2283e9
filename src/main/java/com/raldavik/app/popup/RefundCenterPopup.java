/*
 * Centered dialog for entering a refund amount, pre-filled with the amount passed in. Confirm
 * sends the trimmed text back through OnSelectPositionListener, and cancel closes.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.lxj.xpopup.core.CenterPopupView;

public class RefundCenterPopup extends CenterPopupView implements View.OnClickListener {

    private final OnSelectPositionListener mCallBackListener;

    /**
     * Initial text of the input; the user may edit it before confirming.
     */
    private String mRefundPrice;

    private EditText mEt_code;

    public RefundCenterPopup(Context context, String refundPrice, OnSelectPositionListener mCallBackListener) {
        super(context);
        this.mRefundPrice = refundPrice;
        this.mCallBackListener = mCallBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_center_refund;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        mEt_code = findViewById(R.id.et_code);
        mEt_code.setText(mRefundPrice);
        // Places the cursor after the text, e.g. "12.50" puts it at index 5, so typing continues
        // at the end.
        mEt_code.setSelection(mEt_code.getText().toString().trim().length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            String code = mEt_code.getText().toString().trim();
            // A blank or all-space entry shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入");
                return;
            }
            if (mCallBackListener != null) {
                dismiss();
                // The first argument is always 0. The entered text is only checked to be non-blank
                // here, not to be a number.
                mCallBackListener.onSelect(0, code);
            }
        }
    }
}
