/*
 * Lists help-service tags, each as a name with an icon. The icon is loaded by Glide from the tag's
 * icon path.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MineInfoBean;

public class HelpMenuAdapter extends BaseQuickAdapter<MineInfoBean.HelpServiceTagListBean, BaseViewHolder> {

    public HelpMenuAdapter() {
        super(R.layout.item_help_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, MineInfoBean.HelpServiceTagListBean item) {
        holder.setText(R.id.title,item.getName());
        // The default drawable is shown while the icon loads.
        RequestBuilder<?> load = Glide.with(getContext()).load(item.getIconPath()).placeholder(R.drawable.ic_defult);
        // The default drawable is also shown if the load fails.
        load.error(R.drawable.ic_defult).into((ImageView) holder.getView(R.id.iv_avatar));
    }
}
