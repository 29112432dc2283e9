/*
 * Binds each activity application entry to a row with the applicant's avatar, name and phone
 * joined by a space, creation time and remark, and shows the reject and agree buttons only for
 * entries whose status is 0. Taps on those two buttons reach the host through the base adapter's
 * child-click listener.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CheckApplyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CheckApplyAdapter extends BaseQuickAdapter<CheckApplyBean.ActivityApplyVoListDTO, BaseViewHolder> {
    public CheckApplyAdapter() {
        super(R.layout.item_check_apply);
        // Registering both ids is what lets taps on the reject and agree buttons reach the
        // child-click listener; no other view in the row is registered.
        addChildClickViewIds(R.id.reject);
        addChildClickViewIds(R.id.agree);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckApplyBean.ActivityApplyVoListDTO item) {
        Glide.with(getContext()).load(item.getAvatarPath()).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).into((ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.contact, item.getName() + " " + item.getTel())
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.remark, item.getRemark());
        // Status 0 shows both action buttons, and statuses 1 and 2 hide them, so only status 0
        // rows offer a choice.
        switch (item.getStatus()) {
            case 0:
                holder.setVisible(R.id.reject,true);
                holder.setVisible(R.id.agree,true);
                break;
            case 1:
            case 2:
                holder.setVisible(R.id.reject,false);
                holder.setVisible(R.id.agree,false);
                break;
        }
    }
}
