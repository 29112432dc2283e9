/*
 * Lists saved community addresses for selection. Each row shows the address, building number,
 * contact name and phone, and a default badge.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommunityBean;

public class SelectCommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {

    public SelectCommunityAdapter() {
        super(R.layout.item_select_community);
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityBean communityBean) {
        // The default badge is removed from the layout when isDefault is 0. The contact line
        // renders as the name, a space, then the phone number.
        holder.setText(R.id.com_name, communityBean.getAddress())
                .setText(R.id.tv_site, "地址 " + communityBean.getBuildingNumber())
                .setGone(R.id.tv_default, communityBean.getIsDefault() == 0)
                .setText(R.id.com_contact, communityBean.getContactName() + " " + communityBean.getContactPhone());
    }
}
