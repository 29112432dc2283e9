/*
 * Shows a menu attached horizontally beside an anchor. Its tv_cancel entry closes the popup and
 * calls success on the CallBackListener given to the constructor.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

//依附于水平某个点的弹窗
public class HorizontalMenuAttachPopup extends HorizontalAttachPopupView {
    private CallBackListener mCallBackListener;

    public HorizontalMenuAttachPopup(Context context, CallBackListener callBackListener) {
        super(context);
        this.mCallBackListener = callBackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the entry does nothing and the popup stays open.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_horizontal_menu_attach;
    }
}
