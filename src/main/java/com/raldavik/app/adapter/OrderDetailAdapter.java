/*
 * Shows the line items of an order detail in item_order_detail rows: cover image, title,
 * specification, price text and quantity. No child views are registered for clicks.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyOrderDetailBean;

public class OrderDetailAdapter extends BaseQuickAdapter<MyOrderDetailBean.OrderItemListDTO, BaseViewHolder> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderDetailBean.OrderItemListDTO orderItemListDTO) {
        // The cover loads at its original size, since MIN_VALUE is Glide's marker for that. The
        // placeholder shows while loading and also when the load fails.
        Glide.with(getContext())
                .load(orderItemListDTO.getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.holder));
        // The specification line is hidden when the item has exactly one specification and shown
        // otherwise. Quantity is rendered as "× " plus the count, so a count of 3 shows "× 3".
        holder.setText(R.id.title, orderItemListDTO.getTitle())
                .setText(R.id.tv_specification, orderItemListDTO.getSpecification())
                .setVisible(R.id.tv_specification,orderItemListDTO.getSpecifications().size() != 1)
                .setText(R.id.price, orderItemListDTO.getPriceSplicing())
                .setText(R.id.num, "× " + orderItemListDTO.getNum());
    }
}
