/*
 * Shows a centered update prompt whose two buttons report to separately set callbacks. Confirm
 * closes the dialog, then calls success. Cancel does not close it and only calls the
 * OnClickDismiss callback.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 更新提示弹窗
 */
@SuppressLint("ViewConstructor")
public class UpdateCenterPopup extends CenterPopupView {

    private CallBackListener mCallBackListener;
    /**
     * If never set, cancel taps do nothing and the dialog stays open.
     */
    private OnClickDismiss mOnClickDismiss;

    public UpdateCenterPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_update;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are read at tap time, so the setters may be called before or
                // after the popup is shown.
                if (null != mOnClickDismiss) {
                    mOnClickDismiss.dismiss();
                }
            }
        });

        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mCallBackListener) {
                    mCallBackListener.success();
                }
            }
        });
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    public void setOnClickDismiss(OnClickDismiss onClickDismiss) {
        mOnClickDismiss = onClickDismiss;
    }

    /**
     * Callback for cancel; the receiver decides whether and how to close the dialog.
     */
    public interface OnClickDismiss {
        void dismiss();
    }
}
