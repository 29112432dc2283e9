/*
 * Lists break-time entries, showing each entry's vacation text. The delete icon of each row is
 * registered for child clicks, so a listener set on the adapter can react to taps on it.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.ShopInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BusinessHoursAdapter extends BaseQuickAdapter<ShopInfoBean.BreakTimeListDTO, BaseViewHolder> {

    public BusinessHoursAdapter() {
        super(R.layout.item_bussiness_hours);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopInfoBean.BreakTimeListDTO item) {
        helper.setText(R.id.tv_time, item.getVacation());
    }
}
