/*
 * Lists the items of an order in the assessment centre as item_order_view rows with a cover image
 * and title. Each row's complete button is registered, so a tap reaches the adapter's child-click
 * listener together with the row position.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AssessCenterBean;

public class OrderItemAdapter extends BaseQuickAdapter<AssessCenterBean.ResultListDTO.OrderItemListDTO, BaseViewHolder> {

    public OrderItemAdapter() {
        super(R.layout.item_order_view);
        addChildClickViewIds(R.id.complete);
    }

    @Override
    public void convert(BaseViewHolder holder, AssessCenterBean.ResultListDTO.OrderItemListDTO orderItemListDTO) {
        // The placeholder covers both the loading and the error state. Original size (MIN_VALUE)
        // keeps Glide from rescaling the cover to the view.
        Glide.with(getContext())
                .load(orderItemListDTO.getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.holder));
        holder.setText(R.id.title, orderItemListDTO.getTitle());

    }
}
