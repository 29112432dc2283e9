package com.raldavik.app.model;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import t3.f_2;

/**
 * Binds each MineInfoBean.HelpServiceTagListBean to R.layout.item_help_tag, which must contain
 * tag_avatar and tag_title.
 */
public class HelpTagAdapter extends f_2<MineInfoBean.HelpServiceTagListBean, BaseViewHolder> {
    public HelpTagAdapter() {
        super(R.layout.item_help_tag);
    }

    /**
     * Runs on every bind. Glide's into clears any earlier request on a reused view.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, MineInfoBean.HelpServiceTagListBean commonBean) {

        // Integer.MIN_VALUE keeps the image at its original size
        Glide.with(getContext())
                .load(commonBean.getIconPath())
                .j(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .f(R.drawable.ic_placeholder)
                .into(baseViewHolder.getView(R.id.tag_avatar));
        baseViewHolder.setText(R.id.tag_title, commonBean.getName());
    }
}
