/*
 * Shows each child tag as an icon loaded from its icon path together with its tag name as title
 * text.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommentTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommentTypeTwoAdapter extends BaseQuickAdapter<CommentTypeBean.ChildListDTO, BaseViewHolder> {

    public CommentTypeTwoAdapter() {
        super(R.layout.item_comment_type_two);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentTypeBean.ChildListDTO item) {
        // Loaded at the image's original pixel size, with the placeholder drawable shown while
        // loading and again if the load fails.
        Glide.with(getContext()).load(item.getIconPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.cover));
        holder.setText(R.id.title, item.getTagName());
    }
}
