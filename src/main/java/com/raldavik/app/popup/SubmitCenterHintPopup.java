/*
 * Shows a centered hint dialog with the given text and a confirm button that closes it and calls
 * success on the listener.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 提交提示弹窗
 */
@SuppressLint("ViewConstructor")
public class SubmitCenterHintPopup extends CenterPopupView {

    private CallBackListener mCallBackListener;
    private String mContent;

    public SubmitCenterHintPopup(@NonNull Context context, String content, CallBackListener callBackListener) {
        super(context);
        mContent = content;
        mCallBackListener = callBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_submit_centter_hint;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        content.setText(mContent);
        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap neither dismisses nor calls back, and onCreate
                // wires no other button here, so the dialog stays open.
                if (null != mCallBackListener) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }
}
