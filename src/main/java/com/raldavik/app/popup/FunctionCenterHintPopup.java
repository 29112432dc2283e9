/*
 * Shows a centered informational dialog whose single confirm button only closes it. It takes no
 * data or listener, so everything it shows comes from the popup_function_centter_hint layout.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import com.raldavik.app.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * description ：功能弹窗
 */
public class FunctionCenterHintPopup extends CenterPopupView {

    public FunctionCenterHintPopup(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {

        return R.layout.popup_function_centter_hint;
    }


}
