/*
 * Shows each payment method as a row with its app icon, loaded from a path, and its display name.
 * No child views are registered for clicks.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.PaymentWayBean;

public class PaymentWayAdapter extends BaseQuickAdapter<PaymentWayBean, BaseViewHolder> {

    public PaymentWayAdapter() {
        super(R.layout.item_payment_way);
    }

    @Override
    public void convert(BaseViewHolder holder, PaymentWayBean paymentWayBean) {
        // The icon loads at its original size, and a failed load shows the placeholder drawable.
        Glide.with(getContext())
                .load(paymentWayBean.getAppImgPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_title, paymentWayBean.getPaymentMethodName());

    }
}
