/*
 * Shows a menu as a PartShadowPopupView attached to an anchor. Its tv_cancel entry closes the
 * popup and calls success on the CallBackListener given to the constructor.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.impl.PartShadowPopupView;

//依附于某个点得弹窗
public class MenuAttachPopup extends PartShadowPopupView {
    private CallBackListener mCallBackListener;

    public MenuAttachPopup(Context context, CallBackListener callBackListener) {
        super(context);
        this.mCallBackListener = callBackListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the entry neither dismisses nor reports, and the popup
                // stays open.
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_menu_attach;
    }
}
