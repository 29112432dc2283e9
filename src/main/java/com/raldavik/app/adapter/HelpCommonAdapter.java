/*
 * Shows help question titles in rows. Each row has a divider whose visibility is fixed at
 * construction and is the same for every row.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MineInfoBean;

public class HelpCommonAdapter extends BaseQuickAdapter<MineInfoBean.HelpServiceCommonListBean, BaseViewHolder> {

    private boolean mIsShow;

    public HelpCommonAdapter(boolean  mIsShow) {
        super(R.layout.item_help_common);
        this.mIsShow = mIsShow;
    }

    @Override
    public void convert(BaseViewHolder holder, MineInfoBean.HelpServiceCommonListBean item) {
        holder.setText(R.id.title,item.getTitle());
        // With mIsShow false, the divider is gone in every row. With true, it is shown.
        holder.setGone(R.id.line,!mIsShow);
    }

}
