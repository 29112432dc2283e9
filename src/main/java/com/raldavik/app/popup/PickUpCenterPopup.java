/*
 * Centered dialog where the user types a pickup code. Confirm passes the trimmed code to
 * CallBackContentListener, and cancel just closes. A blank entry keeps the dialog open and shows a
 * toast.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackContentListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 输入取货码弹框
 */
public class PickUpCenterPopup extends CenterPopupView {

    private final CallBackContentListener mCallBackListener;

    public PickUpCenterPopup(Context context, CallBackContentListener callBackListener) {
        super(context);
        this.mCallBackListener = callBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_pickup_center;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText et_code = findViewById(R.id.et_code);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed, input such as "  " becomes empty and is rejected,
                // while " A12 " is sent as "A12".
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入取货码");
                    return;
                }
                // The dialog closes only when a listener exists; otherwise a valid code is dropped
                // and the dialog stays open.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.content(code);
                }
            }
        });
    }
}
