/*
 * Shows a caller-supplied message in a centered dialog and routes its two buttons to a
 * CallBackCancelFinishListener. The constructor stores the text and listener, and onCreate applies
 * the text and attaches the click handlers. Each button dismisses the dialog first and then
 * reports cancel or confirm.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackCancelFinishListener;
import com.lxj.xpopup.core.CenterPopupView;

public class CommonCenterCancelFinishPopup extends CenterPopupView {
    private String mContent;
    private CallBackCancelFinishListener mCallBackListener;

    public CommonCenterCancelFinishPopup(Context context, String content, CallBackCancelFinishListener listener) {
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
                // With a null listener neither dismiss nor cancel runs, so the button does nothing
                // and the dialog stays open.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.cancel();
                }
            }
        });

        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.confirm();
                }
            }
        });

    }

    @Override
    public int getImplLayoutId() {
        // CommonCenterHintPopup uses the same layout, so both read the views content, cancel and
        // confirm from it.
        return R.layout.popup_common_centter_hint;
    }
}
