/*
 * Binds each cart line item to a row of item_shopping_cart, copying its check state, cover, title,
 * specification, price and quantity into the views. Taps on the four registered child views go to
 * the adapter's item-child click listener with the row position.
 */
package com.raldavik.app.shoppingcart;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean.ShoppingCartVoListDTO, BaseViewHolder> {

    public ShoppingCartAdapter() {
        super(R.layout.item_shopping_cart);
        addChildClickViewIds(R.id.iv_checked);
        addChildClickViewIds(R.id.tv_reduce);
        addChildClickViewIds(R.id.tv_add);
        addChildClickViewIds(R.id.et_num);
    }

    /**
     * Runs for recycled rows too, so both branches set a drawable; only isChecked 1 shows
     * ic_check_on.
     */
    @Override
    public void convert(BaseViewHolder helper, ShoppingCartBean.ShoppingCartVoListDTO item) {
        ImageView checked = helper.getView(R.id.iv_checked);
        if (item.getIsChecked() == 1) {
            checked.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_check_on));
        } else {
            checked.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_check_off));
        }
        // Integer.MIN_VALUE is Glide's original-size value, so the cover loads unscaled.
        Glide.with(getContext()).load(item.getCoverImg())
                .placeholder(R.drawable.ic_placeholder)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) helper.getView(R.id.iv_holder));
        // "12.50" shows as "¥ 12.50"; num goes through String.valueOf because a bare int would be
        // read as a string resource id.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_type, item.getSpecification())
                //规格数量不为一时显示规格
                .setVisible(R.id.tv_type, item.getSpecifications().size() != 1)
                .setText(R.id.tv_price, "¥ " + item.getPrice())
                .setText(R.id.et_num, String.valueOf(item.getNum()));
    }

}
