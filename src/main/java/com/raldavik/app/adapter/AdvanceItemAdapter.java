/*
 * Binds one cart item inside the shop grid of AdvanceAdapter. The cell shows the item's cover
 * image at original size, its title, and its price joined to its unit with a slash.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AdvanceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdvanceItemAdapter extends BaseQuickAdapter<AdvanceBean.ResultListDTO.ShoppingCartVoListDTO, BaseViewHolder> {
    public AdvanceItemAdapter() {
        super(R.layout.item_follow_store_child);
    }

    @Override
    public void convert(BaseViewHolder helper, AdvanceBean.ResultListDTO.ShoppingCartVoListDTO item) {
        RequestManager m = Glide.with(getContext());
        m.load(item.getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                // Integer.MIN_VALUE keeps the original image size
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) helper.getView(R.id.item_avatar));
        // The string is built by concatenation; for example, price 12 and unit kg give 12/kg. A
        // null part prints as null.
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_title_price, item.getPrice()+"/"+item.getUnit());
    }
}
