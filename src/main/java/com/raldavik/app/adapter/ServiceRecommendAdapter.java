/*
 * Shows child service tags as recommendation tiles, each with an icon loaded from its path and the
 * tag name. No child views are registered for clicks.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ServiceTypeBean;

public class ServiceRecommendAdapter extends BaseQuickAdapter<ServiceTypeBean.ChildTagListDTO, BaseViewHolder> {

    public ServiceRecommendAdapter() {
        super(R.layout.item_service_recommend);
    }

    @Override
    public void convert(BaseViewHolder holder, ServiceTypeBean.ChildTagListDTO childTagListDTO) {
        // There is no local icon fallback here: a failed load shows the placeholder drawable, and
        // the image keeps its original size.
        Glide.with(getContext())
                .load(childTagListDTO.getIconPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.child_avatar));

        holder.setText(R.id.child_title, childTagListDTO.getTagName());
    }
}
