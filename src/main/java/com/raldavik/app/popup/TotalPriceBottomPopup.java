/*
 * Shows a bottom sheet with a price breakdown: original price, a discount label and amount, and
 * the total. Each value is set as given text, with no formatting or arithmetic here. A cancel
 * button closes the sheet.
 */
package com.raldavik.app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldavik.app.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 总价详情弹窗
 */
@SuppressLint("ViewConstructor")
public class TotalPriceBottomPopup extends BottomPopupView {

    private String mOrigPriceDisplayValue;
    private String mDisDisplayName;
    private String mDisDisplayValue;
    private String mTotalCashDisplayValue;

    public TotalPriceBottomPopup(@NonNull Context context, String origPriceDisplayValue, String disDisplayName, String disDisplayValue, String totalCashDisplayValue) {
        super(context);
        mOrigPriceDisplayValue = origPriceDisplayValue;
        mDisDisplayName = disDisplayName;
        mDisDisplayValue = disDisplayValue;
        mTotalCashDisplayValue = totalCashDisplayValue;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_total_price;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Texts are applied once in onCreate, and the class has no setters, so the values must be
        // final when the popup is built.
        TextView tv_origPrice = findViewById(R.id.tv_origPrice);
        tv_origPrice.setText(mOrigPriceDisplayValue);
        TextView tv_coupons_title = findViewById(R.id.tv_coupons_title);
        // The discount name goes to the coupon title view and its amount to the coupon price view.
        tv_coupons_title.setText(mDisDisplayName);
        TextView tv_coupons_price = findViewById(R.id.tv_coupons_price);
        tv_coupons_price.setText(mDisDisplayValue);
        TextView tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_totalPrice.setText(mTotalCashDisplayValue);
    }
}
