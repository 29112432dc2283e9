/*
 * Lists an order's additional benefits, one row each. A row shows the benefit's name and the price
 * text the model already prepares for display; no formatting is done here.
 */
package com.raldavik.app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyOrderDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChangePriceAdapter extends BaseQuickAdapter<MyOrderDetailBean.OrderAdditionalBenefitsVoDTO, BaseViewHolder> {
    public ChangePriceAdapter() {
        super(R.layout.item_change_price);
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderDetailBean.OrderAdditionalBenefitsVoDTO item) {
        helper.setText(R.id.tv_price_name, item.getAdditionalBenefitsName())
                .setText(R.id.tv_price_value, item.getAdditionalBenefitsPriceDisplay());
    }
}
