/*
 * Binds each comment under a post to a row with the commenter's avatar, pet name and content. The
 * creation time is passed through DateUtils.getFormatTime with the context before display. If the
 * avatar fails to load, the default avatar drawable is shown.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FindItemDetailBean;
import com.raldavik.app.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FindCommentAdapter extends BaseQuickAdapter<FindItemDetailBean.CommentListDTO,BaseViewHolder> {

    public FindCommentAdapter() {
        super(R.layout.item_find_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, FindItemDetailBean.CommentListDTO item) {
        Glide.with(getContext()).load(item.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into((ImageView) holder.getView(R.id.comment_avatar));
        holder.setText(R.id.comment_name,item.getPetName())
                .setText(R.id.comment_time,DateUtils.getFormatTime(getContext(),item.getCreateTime()))
                .setText(R.id.comment_content,item.getContent());
    }
}
