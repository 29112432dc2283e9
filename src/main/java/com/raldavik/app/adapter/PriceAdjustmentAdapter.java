/*
 * Lists the extra charges or discounts attached to an order, each with a name and a display price.
 * The delete icon is registered as a child-click view, so taps on it reach the adapter's
 * child-click listener with the row position.
 */
package com.raldavik.app.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.MyOrderDetailBean;

public class PriceAdjustmentAdapter extends BaseQuickAdapter<MyOrderDetailBean.OrderAdditionalBenefitsVoDTO, BaseViewHolder> {

    public PriceAdjustmentAdapter() {
        super(R.layout.item_price_adjustment);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderDetailBean.OrderAdditionalBenefitsVoDTO orderAdditionalBenefitsVoDTO) {
        holder.setText(R.id.tv_price_name, orderAdditionalBenefitsVoDTO.getAdditionalBenefitsName())
                .setText(R.id.tv_price, orderAdditionalBenefitsVoDTO.getAdditionalBenefitsPriceDisplay());
        // Type 2 gets the red minus icon and a red price, and type 3 gets the blue icon and a
        // theme-blue price. Any other type sets neither the icon nor the colour here.
        switch (orderAdditionalBenefitsVoDTO.getAdditionalBenefitsType()) {
            case 2:
                holder.setImageResource(R.id.iv_delete,R.mipmap.ic_reduce_red);
                holder.setTextColor(R.id.tv_price,ContextCompat.getColor(getContext(), R.color.red));
                break;
            case 3:
                holder.setImageResource(R.id.iv_delete,R.mipmap.ic_reduce_blue);
                holder.setTextColor(R.id.tv_price,ContextCompat.getColor(getContext(), R.color.theme_blue));
                break;
            default:
                break;
        }

    }
}
