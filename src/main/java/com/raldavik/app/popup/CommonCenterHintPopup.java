/*
 * Shows a caller-supplied message in a centered confirm dialog. Cancel only closes it, while
 * confirm closes it and then calls success on the CallBackListener.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * description ：内容+取消确定
 */
public class CommonCenterHintPopup extends CenterPopupView {


    private String mContent;
    private final CallBackListener mCallBackListener;

    public CommonCenterHintPopup(Context context, String content, CallBackListener listener) {
        super(context);
        this.mContent = content;
        this.mCallBackListener = listener;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.content);
        content.setText(mContent);
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not notify the listener, so callers learn only of a positive answer.
                dismiss();
            }
        });

        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the listener is null, confirm neither dismisses nor calls anything, and the
                // dialog stays open.
                if (null != mCallBackListener) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });

    }

    @Override
    public int getImplLayoutId() {

        return R.layout.popup_common_centter_hint;
    }


}
