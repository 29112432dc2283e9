/*
 * Binds each plain address string to the near_name text of an item_near_address row, with no click
 * targets registered and no other formatting.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NearAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NearAddressAdapter() {
        super(R.layout.item_near_address);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.near_name, item);
    }
}
