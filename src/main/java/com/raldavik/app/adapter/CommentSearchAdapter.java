/*
 * Binds search results of two business types into one row layout, with the type id choosing which
 * extra views show. Type 1 rows get cover, title, content and price while the mark, add and
 * distance views are hidden. Type 4 rows get the same fields plus a visible distance, and show the
 * mark only when getIsBook() returns 1. The add view is hidden for both types.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommentSearchBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommentSearchAdapter extends BaseQuickAdapter<CommentSearchBean.ResultListDTO, BaseViewHolder> {
    public CommentSearchAdapter() {
        super(R.layout.item_comment_search);
    }

    @Override
    public void convert(BaseViewHolder holder, CommentSearchBean.ResultListDTO item) {
        // Only type ids 1 and 4 bind anything; both load the cover at its original pixel size with
        // the placeholder on loading and on error.
        switch (item.getBsTypeId()) {
            case 1:
                Glide.with(getContext()).load(item.getCoverImgPath())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.drawable.ic_placeholder)
                        .into((ImageView) holder.getView(R.id.avatar));
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setText(R.id.price, item.getPriceSplicing())
                        .setVisible(R.id.mark, false)
                        .setVisible(R.id.tv_add, false)
                        .setVisible(R.id.distance, false);
                break;
            case 4:
                Glide.with(getContext()).load(item.getCoverImgPath())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.drawable.ic_placeholder)
                        .into((ImageView) holder.getView(R.id.avatar));
                // Here the distance text is set and shown, and the mark follows getIsBook() == 1,
                // so a value of 1 shows it while 0 or 2 hides it.
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setText(R.id.price, item.getPriceSplicing())
                        .setVisible(R.id.mark, item.getIsBook() == 1)
                        .setVisible(R.id.tv_add, false)
                        .setText(R.id.distance, item.getDistance())
                        .setVisible(R.id.distance, true);
        }
    }
}
