/*
 * A CommonAdapter for city rows. The caller picks the row layout, which needs a tv_busName view,
 * because convert sets only that view's text.
 */
package com.raldavik.app.indexlib.indexbar.widget;

import android.content.Context;

import com.raldavik.app.R;
import com.raldavik.app.model.AllCityListDTO;

import java.util.List;

/**
 * 城市列表: one row per city, its name in tv_busName.
 */
public class SortAdapter extends CommonAdapter<AllCityListDTO> {

    public SortAdapter(Context context, int layoutId, List<AllCityListDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, AllCityListDTO cityBean) {
        holder.setText(R.id.tv_busName, cityBean.getName());
    }
}
