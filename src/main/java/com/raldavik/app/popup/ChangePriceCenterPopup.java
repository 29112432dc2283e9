/*
 * Shows a centered dialog for entering a value and choosing between a reduce option and an add
 * option, then reports the choice and the entered text through an OnSelectPositionListener.
 * Tapping either option swaps the select and unselect icons and sets isHaveAdd; confirm reads the
 * text and passes 2 when add is chosen, 3 otherwise.
 */
package com.raldavik.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.OnSelectPositionListener;
import com.lxj.xpopup.core.CenterPopupView;

public class ChangePriceCenterPopup extends CenterPopupView implements View.OnClickListener {

    private final OnSelectPositionListener mCallBackListener;
    private ImageView mIv_reduce,mIv_add;
    private EditText mEt_code;
    /**
     * Starts false, so confirming without tapping either option reports 3.
     */
    private boolean isHaveAdd = false;

    public ChangePriceCenterPopup(Context context, OnSelectPositionListener callBackListener) {
        super(context);
        mCallBackListener = callBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_change_price;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_reduce).setOnClickListener(this);
        findViewById(R.id.ll_add).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        mIv_reduce = findViewById(R.id.iv_reduce);
        mIv_add = findViewById(R.id.iv_add);

        mEt_code = findViewById(R.id.et_code);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reduce:
                mIv_reduce.setImageResource(R.mipmap.ic_select);
                mIv_add.setImageResource(R.mipmap.ic_unselect);
                isHaveAdd = false;
                break;
            case R.id.ll_add:
                mIv_reduce.setImageResource(R.mipmap.ic_unselect);
                mIv_add.setImageResource(R.mipmap.ic_select);
                isHaveAdd = true;
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast while the dialog stays open; the text is passed on as a string, with no
                // parsing here.
                String text = mEt_code.getText().toString().trim();
                if (TextUtils.isEmpty(text)){
                    ToastUtils.showShort("请输入");
                }else if (mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.onSelect(isHaveAdd ? 2 : 3,text);
                }
                break;
        }
    }
}
