/*
 * Binds each MineInfoBean.HelpServiceTagListBean to the item_help_tag row layout: convert loads
 * the icon into tag_avatar and writes the name into tag_title.
 */
package com.raldavik.app.model;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HelpTagAdapter extends BaseQuickAdapter<MineInfoBean.HelpServiceTagListBean, BaseViewHolder> {
    public HelpTagAdapter() {
        // Passing the layout to the super constructor lets BaseQuickAdapter inflate it for each
        // row itself.
        super(R.layout.item_help_tag);
    }

    /**
     * The same placeholder shows while the image loads and when loading fails, so a row with a bad
     * icon path still shows an image.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, MineInfoBean.HelpServiceTagListBean commonBean) {

        // Integer.MIN_VALUE keeps the image at its original size
        Glide.with(getContext())
                .load(commonBean.getIconPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into(baseViewHolder.<android.widget.ImageView>getView(R.id.tag_avatar));
        // The text is set at once, while Glide delivers the image later, so the title can appear
        // before the icon.
        baseViewHolder.setText(R.id.tag_title, commonBean.getName());
    }
}
