/*
 * Renders a plain list of strings, one per row, into the content text of the item_common_bottom
 * layout, which ExpressCompanyAdapter also uses.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommonBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonBottomAdapter() {
        super(R.layout.item_common_bottom);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.content, item);
    }
}
