/*
 * Lists push-notification settings as rows, each with a name and a switch whose checked state
 * mirrors the entry's flag. The switch is registered as a child-click view, so toggles reach the
 * adapter's child-click listener.
 */
package com.raldavik.app.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.NotificationBean;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean.UserMsgPushConfigListDTO, BaseViewHolder> {

    public NotificationAdapter() {
        super(R.layout.item_notification_item);
        addChildClickViewIds(R.id.st_hot);
    }

    @Override
    public void convert(BaseViewHolder holder, NotificationBean.UserMsgPushConfigListDTO userMsgPushConfigListDTO) {
        holder.setText(R.id.content, userMsgPushConfigListDTO.getName());
        //设置按钮状态
        Switch st_hot = holder.getView(R.id.st_hot);
        // A flag of 1 means on and any other value means off. The state is set on every bind
        // because a recycled row would otherwise keep the switch state of its previous entry.
        st_hot.setChecked(userMsgPushConfigListDTO.getConfigFlag()==1);
    }
}
