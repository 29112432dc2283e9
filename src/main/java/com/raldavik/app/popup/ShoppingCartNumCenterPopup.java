/*
 * Shows a centered dialog for editing a cart item's quantity, seeded from the given text and
 * capped by the given stock count. The minus and plus buttons step the number in the field between
 * 1 and the stock count. Confirm hands the field's raw text to the callback only when it parses to
 * a number no greater than the stock count. Every button reads the field through typedNumber, so
 * an empty or non-numeric field makes a tap do nothing beyond hiding the keyboard on cancel or
 * confirm.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavik.app.R;
import com.raldavik.app.listener.CallBackContentListener;
import com.raldavik.mylibrary.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 修改购物车商品数量弹窗
 */
@SuppressLint("ViewConstructor")
public class ShoppingCartNumCenterPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Activity used only to check for and hide the soft keyboard.
     */
    private BaseActivity mContext;
    private String mNum;
    /**
     * Upper bound for the quantity: plus stops at it and confirm rejects anything above it.
     */
    private int mInventory;
    private CallBackContentListener mBackContentListener;
    /**
     * Bound in onCreate; every button reads it.
     */
    private EditText mEt_num;

    public ShoppingCartNumCenterPopup(BaseActivity context, String num, int inventory, CallBackContentListener backContentListener) {
        super(context);
        mContext = context;
        mNum = num;
        mInventory = inventory;
        mBackContentListener = backContentListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_shopping_cart_num;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (KeyboardUtils.isSoftInputVisible(mContext)) {
                    KeyboardUtils.hideSoftInput(mContext);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (KeyboardUtils.isSoftInputVisible(mContext)) {
                    KeyboardUtils.hideSoftInput(mContext);
                }
                // Text is captured as typed, so the callback gets "03" unchanged rather than the
                // parsed 3.
                String content = mEt_num.getText().toString();
                Integer i = typedNumber();
                if (i == null) break;
                // With stock 5, "5" is accepted and closes the dialog, while "6" shows the stock
                // toast and keeps it open.
                if (i <= mInventory) {
                    dismiss();
                    if (mBackContentListener != null) {
                        mBackContentListener.content(content);
                    }
                } else {
                    ToastUtils.showShort("商品数量不可超过库存值~");
                }
                break;
            case R.id.tv_reduce:
                Integer num = typedNumber();
                if (num == null) break;
                // Lower bound is 1: "4" becomes "3", and at "1" the toast appears and the field is
                // left unchanged.
                if (num > 1) {
                    mEt_num.setText(String.valueOf(num - 1));
                    // Moves the cursor to the end of the new text so further typing appends.
                    mEt_num.setSelection(mEt_num.getText().toString().trim().length());
                } else {
                    ToastUtils.showShort("已是最低商品数量~");
                }
                break;
            case R.id.tv_add:
                Integer n = typedNumber();
                if (n == null) break;
                // Strict less-than keeps plus within stock: with stock 5, "4" becomes "5" and "5"
                // shows the toast.
                if (n < mInventory) {
                    mEt_num.setText(String.valueOf(n + 1));
                    mEt_num.setSelection(mEt_num.getText().toString().trim().length());
                } else {
                    ToastUtils.showShort("商品数量不可超过库存值~");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The whole number in the field, or null while it holds none (an emptied field), so that a tap
     * then does nothing.
     */
    private Integer typedNumber() {
        try {
            return Integer.parseInt(mEt_num.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.tv_reduce).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        mEt_num = findViewById(R.id.et_num);
        mEt_num.setText(mNum);
        // Cursor starts after the seeded text.
        mEt_num.setSelection(mEt_num.getText().toString().trim().length());
    }
}
