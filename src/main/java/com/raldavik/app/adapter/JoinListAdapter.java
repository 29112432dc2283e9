/*
 * Lists people who joined, showing each person's avatar, name and join time.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.JoinListBean;

public class JoinListAdapter extends BaseQuickAdapter<JoinListBean.PageBreakListDTO, BaseViewHolder> {

    public JoinListAdapter() {
        super(R.layout.item_join_list);
    }

    @Override
    public void convert(BaseViewHolder holder, JoinListBean.PageBreakListDTO item) {
        // Glide loads the avatar, showing the default avatar drawable while loading and if the
        // load fails.
        Glide.with(getContext()).load(item.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar)
                .into((ImageView) holder.getView(R.id.avatar));
        // The name and creation time are shown exactly as received, with no formatting.
        holder.setText(R.id.name, item.getName())
                .setText(R.id.time, item.getCreateTime());
    }
}
