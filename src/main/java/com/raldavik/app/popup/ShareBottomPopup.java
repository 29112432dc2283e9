/*
 * Bottom sheet of share choices. It maps each tapped option to a number passed to
 * OnSelectMonthListener.onSelect and closes on the close icon.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.listener.OnSelectMonthListener;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareBottomPopup extends BottomPopupView implements View.OnClickListener {

    private OnSelectMonthListener mOnSelectMonthListener;

    /**
     * The listener is the only output. If it is null, every option tap is ignored and the sheet
     * stays open, while close still works.
     */
    public ShareBottomPopup(Context context, OnSelectMonthListener onSelectPositionListener) {
        super(context);
        this.mOnSelectMonthListener = onSelectPositionListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_img).setOnClickListener(this);
        findViewById(R.id.ll_link).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes sent: ll_img 1, ll_link 2, ll_more 3, ll_wx 4, ll_circle 5. The listener receives
        // only these numbers, so changing one changes what the receiver sees. Each branch closes
        // the sheet before calling onSelect.
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.ll_img) {
            if (mOnSelectMonthListener != null) {
                dismiss();
                mOnSelectMonthListener.onSelect(1);
            }
        } else if (id == R.id.ll_link) {
            if (mOnSelectMonthListener != null) {
                dismiss();
                mOnSelectMonthListener.onSelect(2);
            }
        } else if (id == R.id.ll_more) {
            if (mOnSelectMonthListener != null) {
                dismiss();
                mOnSelectMonthListener.onSelect(3);
            }
        } else if (id == R.id.ll_wx) {
            if (mOnSelectMonthListener != null) {
                dismiss();
                mOnSelectMonthListener.onSelect(4);
            }
        } else if (id == R.id.ll_circle) {
            if (mOnSelectMonthListener != null) {
                dismiss();
                mOnSelectMonthListener.onSelect(5);
            }
        }
    }
}
