/*
 * Bottom sheet with save and cancel. Save closes it and calls success() on the CallBackListener,
 * and cancel just closes.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackListener;
import com.lxj.xpopup.core.BottomPopupView;

public class SaveToAlbumPopup extends BottomPopupView {

    private CallBackListener mCallBackListener;

    /**
     * Must be called before the user taps save; with no listener the save tap does nothing and the
     * sheet stays open.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    public SaveToAlbumPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_savealbum;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.success();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
