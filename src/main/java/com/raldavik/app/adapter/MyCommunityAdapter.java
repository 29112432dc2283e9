/*
 * Binds community address entries to item_my_community rows; the isShow flag from the constructor
 * switches every row between showing the edit/delete menu and showing a default badge.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.CommunityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyCommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {

    private boolean mIsShow;

    public MyCommunityAdapter(boolean isShow) {
        super(R.layout.item_my_community);
        mIsShow = isShow;
        addChildClickViewIds(R.id.tv_edit);
        addChildClickViewIds(R.id.tv_delete);
        addChildClickViewIds(R.id.ll_select);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityBean item) {
        // The select icon uses the unselected image only for isDefault 0, so any other value shows
        // as selected.
        helper.setText(R.id.com_name, item.getAddress())
                .setText(R.id.com_contact, item.getContactName() + " " + item.getContactPhone())
                .setText(R.id.tv_address, new StringBuilder("地址 ").append(item.getBuildingNumber()).toString())
                .setImageResource(R.id.iv_select, item.getIsDefault() == 0 ? R.mipmap.ic_unselect : R.mipmap.ic_select);

        // Example: with mIsShow false and isDefault 1 the menu is hidden and the default badge
        // shows; with mIsShow true the badge is always hidden and the menu shown.
        helper.setGone(R.id.ll_menu, !mIsShow);
        helper.setGone(R.id.tv_default, mIsShow || !(item.getIsDefault() == 1));

    }
}
