/*
 * Fills a grid of top-level service categories, each with an icon and a tag name.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ServiceTypeBean;

public class ServiceGridAdapter extends BaseQuickAdapter<ServiceTypeBean.FatherTagListDTO, BaseViewHolder> {


    public ServiceGridAdapter() {
        super(R.layout.item_service_grid);
    }


    @Override
    public void convert(BaseViewHolder helper, ServiceTypeBean.FatherTagListDTO msg) {
        // An empty or null icon path falls back to the bundled drawable id stored in the bean.
        // Otherwise the remote icon is loaded with no placeholder or error image.
        if (TextUtils.isEmpty(msg.getIconPath())) {
            helper.setImageResource(R.id.avatar, msg.getIconPathResource());
        } else {
            Glide.with(getContext())
                    .load(msg.getIconPath())
                    .into((ImageView) helper.getView(R.id.avatar));
        }

        helper.setText(R.id.title, msg.getTagName());
    }
}
