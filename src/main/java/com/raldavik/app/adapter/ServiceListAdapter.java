/*
 * Binds the services under a home tag to item_service_list rows showing a cover image, title,
 * price and unit label.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ServiceBean;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceBean.HomeDataListDTO.TagDataListDTO, BaseViewHolder> {

    public ServiceListAdapter() {
        super(R.layout.item_service_list);
    }

    @Override
    public void convert(BaseViewHolder holder, ServiceBean.HomeDataListDTO.TagDataListDTO tagDataListDTO) {

        // The cover loads at its original size, with the placeholder shown during loading and on
        // error.
        Glide.with(getContext()).load(tagDataListDTO.getCoverImgPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.list_avatar));

        holder.setText(R.id.list_title, tagDataListDTO.getTitle());
        holder.setText(R.id.list_price, tagDataListDTO.getPrice());
        // Without a unit name the label is just the currency "元". With one, it becomes "元/" plus
        // the name, so a unit "次" reads "元/次".
        holder.setText(R.id.list_unit, TextUtils.isEmpty(tagDataListDTO.getUnitName()) ? "元" : "元/" + tagDataListDTO.getUnitName());

    }
}
