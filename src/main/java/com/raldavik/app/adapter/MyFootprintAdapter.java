/*
 * Binds browsing-history entries to item_my_footprint rows by copying title, content, type name
 * and creation time as text, with no click targets registered.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyFootprintBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyFootprintAdapter extends BaseQuickAdapter<MyFootprintBean.PageBreakListDTO, BaseViewHolder> {

    public MyFootprintAdapter() {
        super(R.layout.item_my_footprint);
    }

    @Override
    public void convert(BaseViewHolder helper, MyFootprintBean.PageBreakListDTO item) {
        helper
                .setText(R.id.title,item.getTitle())
                .setText(R.id.content,item.getContent())
                .setText(R.id.bsTypeName,item.getBsTypeName())
                .setText(R.id.gmtCreate,item.getGmtCreate());
    }
}
