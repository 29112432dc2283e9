/*
 * Displays each past search string as it is, in a single text row. The items are plain strings
 * with no wrapper bean.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

public class HistorySearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public HistorySearchAdapter() {
        super(R.layout.item_history_search);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content,item);
    }
}
