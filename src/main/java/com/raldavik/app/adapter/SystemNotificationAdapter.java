/*
 * Binds each release notice item to an item_notification row, showing its title in the content
 * view and its creation time string in the time view.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AppReleaseBean;

public class SystemNotificationAdapter extends BaseQuickAdapter<AppReleaseBean.PageBreakListDTO, BaseViewHolder> {

    public SystemNotificationAdapter() {
        super(R.layout.item_notification);

    }

    @Override
    public void convert(BaseViewHolder helper, AppReleaseBean.PageBreakListDTO item) {
        helper.setText(R.id.content,item.getTitle());
        helper.setText(R.id.time,item.getGmtCreate());
    }
}
