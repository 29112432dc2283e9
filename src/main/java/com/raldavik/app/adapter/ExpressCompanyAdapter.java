/*
 * Lists express companies by name, reusing the item_common_bottom row so they look like
 * CommonBottomAdapter's plain string list.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ExpressCompanyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ExpressCompanyAdapter extends BaseQuickAdapter<ExpressCompanyBean, BaseViewHolder> {

    public ExpressCompanyAdapter() {
        super(R.layout.item_common_bottom);
    }

    @Override
    public void convert(BaseViewHolder holder, ExpressCompanyBean item) {
        holder.setText(R.id.content,item.getName());
    }
}
