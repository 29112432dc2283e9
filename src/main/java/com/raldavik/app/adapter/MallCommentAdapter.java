/*
 * Binds product comments: the commenter's avatar, their name or an anonymous label, the time, the
 * comment text and a four-column grid of comment images.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MallDetailBean;

public class MallCommentAdapter extends BaseQuickAdapter<MallDetailBean.CommentariesDTO, BaseViewHolder> {

    public MallCommentAdapter() {
        super(R.layout.item_find_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, MallDetailBean.CommentariesDTO item) {
        Glide.with(getContext()).load(item.getCustomerAvatarPath()).placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar).into((ImageView) holder.getView(R.id.comment_avatar));

        // An isAnonymous value of 1 shows the anonymous label, and any other value shows the pet
        // name. This is the opposite test from HaveEvaluationAdapter, where 0 means the name is
        // shown.
        holder.setText(R.id.comment_name, item.getIsAnonymous() == 1 ? "匿名用户" : item.getCustomerPetName())
                .setText(R.id.comment_time, item.getCreateTime())
                .setText(R.id.comment_content, item.getCommentary());

        RecyclerView recycler = holder.getView(R.id.comment_recyclerview);
        // A new image adapter is created on every bind and replaces the recycled view's adapter.
        // No child-click listener is set on it here.
        CommentImgAdapter imgAdapter = new CommentImgAdapter();
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler.setAdapter(imgAdapter);
        imgAdapter.setList(item.getCommentaryAnnexList());

    }
}
