/*
 * Supplies the item_find_comment_imageview layout for each FindItemDetailBean; convert sets no
 * views, so each row shows the layout as it was inflated.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FindItemDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FindCommentImageViewAdapter extends BaseQuickAdapter<FindItemDetailBean,BaseViewHolder> {

    public FindCommentImageViewAdapter() {
        super(R.layout.item_find_comment_imageview);
    }

    @Override
    public void convert(BaseViewHolder holder, FindItemDetailBean item) {

    }
}
