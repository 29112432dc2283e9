/*
 * Binds Baidu map search suggestions to a list, one row per SuggestionInfo, using the list passed
 * to the constructor as the data.
 */
package com.raldavik.app.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MapSearchAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    public MapSearchAdapter(List<SuggestionResult.SuggestionInfo> list) {
        super(R.layout.list_item_poi_address, list);
    }

    @Override
    public void convert(BaseViewHolder holder, SuggestionResult.SuggestionInfo item) {
        // The row shows the suggestion's key as its name, with its address below it.
        holder.setText(R.id.name, item.key)
                .setText(R.id.address, item.address);
    }
}
