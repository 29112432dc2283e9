/*
 * Lets the user choose how long to extend the receipt-confirmation deadline, in a centered dialog.
 * Tapping the et_code field asks the listener to offer choices, and the caller writes the chosen
 * text back with setDayTime. Confirm validates that text and reports only its first character.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallbackSelectExtendDaysListener;
import com.lxj.xpopup.core.CenterPopupView;

public class ExtendGoodsCenterPopup extends CenterPopupView {

    private CallbackSelectExtendDaysListener mDaysListener;
    private TextView mEt_code;


    public ExtendGoodsCenterPopup(Context context, CallbackSelectExtendDaysListener listener) {

        super(context);
        this.mDaysListener = listener;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mEt_code = findViewById(R.id.et_code);

        // The field acts as a picker trigger: clicking it only calls callBack and does not dismiss
        // the dialog.
        mEt_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mDaysListener) {
                    mDaysListener.callBack();
                }


            }
        });
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mDaysListener) {
                    String etCode = mEt_code.getText().toString();

                    // Only text of exactly two characters passes. Empty text or any other length
                    // shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(etCode) || etCode.length() != 2) {
                        ToastUtils.showShort("请选择延长确认收货期限");
                        return;
                    }
                    dismiss();
                    // Only the first character is sent, so a text such as "7X" yields "7".
                    mDaysListener.selectTime(etCode.substring(0, 1));
                }

            }
        });

    }

    @Override
    public int getImplLayoutId() {

        return R.layout.popup_extend_goods;
    }


    /**
     * mEt_code is assigned in onCreate, so this must not be called before then.
     */
    public void setDayTime(String dayTime) {
        mEt_code.setText(dayTime);
    }
}
