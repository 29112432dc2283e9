/*
 * Supplies item_select_location rows for a list of SelectLocationBean entries. Since convert sets
 * no views, each row shows the layout as inflated.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.SelectLocationBean;

public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> {

    public SelectLocationAdapter() {
        super(R.layout.item_select_location);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectLocationBean selectLocationBean) {
    }

}
