/*
 * Lists communities with the delivery area row layout, putting each address into the community
 * text and each location into the address text. No swipe or click setup happens here.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommunityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommunityBottomAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {
    public CommunityBottomAdapter() {
        super(R.layout.item_delivery_area);
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityBean item) {
        holder.setText(R.id.tv_community,item.getAddress())
                .setText(R.id.tv_address,item.getLocation());
    }
}
