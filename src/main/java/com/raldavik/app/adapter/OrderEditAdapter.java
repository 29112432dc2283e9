/*
 * Renders the shopping-cart entries of a settlement in the same item_order_detail layout used for
 * order details. Each row gets a cover image, title, specification, price text and quantity.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.SettlementBean;

public class OrderEditAdapter extends BaseQuickAdapter<SettlementBean.SettlementItemVoDTO.ShoppingCartVoListDTO, BaseViewHolder> {

    public OrderEditAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, SettlementBean.SettlementItemVoDTO.ShoppingCartVoListDTO itemListDTO) {

        // The image loads at its original size (both dimensions are MIN_VALUE). The placeholder
        // shows during loading and on failure.
        Glide.with(getContext())
                .load(itemListDTO.getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.holder));

        // The specification is hidden when exactly one spec exists, so an entry with two specs
        // keeps it visible. A num of 2 renders as "× 2".
        holder.setText(R.id.title, itemListDTO.getTitle())
                .setText(R.id.tv_specification, itemListDTO.getSpecification())
                .setVisible(R.id.tv_specification,itemListDTO.getSpecifications().size() != 1)
                .setText(R.id.price, itemListDTO.getPriceSplicing())
                .setText(R.id.num, "× " + itemListDTO.getNum());
    }
}
