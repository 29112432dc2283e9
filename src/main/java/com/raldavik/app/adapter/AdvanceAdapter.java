/*
 * Binds each shop with cart items to a row. The row shows the shop icon, the shop name and an item
 * count. It also holds a nested four-column grid of the items, drawn by AdvanceItemAdapter. The
 * grid is rebuilt on each bind from that shop's cart list.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.AdvanceBean;
import com.raldavik.app.view.NoTouchRecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdvanceAdapter extends BaseQuickAdapter<AdvanceBean.ResultListDTO, BaseViewHolder> {
    public AdvanceAdapter() {
        super(R.layout.item_advance);
    }

    @Override
    public void convert(BaseViewHolder helper, AdvanceBean.ResultListDTO item) {

        RequestManager m = Glide.with(getContext());
        m.load(item.getShopIconPath())
                .placeholder(R.drawable.ic_placeholder)
                // Integer.MIN_VALUE keeps the original image size
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.name, item.getShopName());

        List<AdvanceBean.ResultListDTO.ShoppingCartVoListDTO> shoppingCarts = item.getShoppingCartVoList();
        // With a null or empty cart list the count text and the inner grid are cleared.
        if (null != shoppingCarts && !shoppingCarts.isEmpty()) {
            // For example, three cart entries read 共3件.
            helper.setText(R.id.type, "共" + shoppingCarts.size() + "件");
            NoTouchRecyclerView rv = helper.getView(R.id.item_recyclerview);
            // A new inner adapter is made for each bind, so no grid state carries over between
            // shops sharing a recycled row.
            BaseQuickAdapter<AdvanceBean.ResultListDTO.ShoppingCartVoListDTO, BaseViewHolder> itemAdapter = new AdvanceItemAdapter();
            // Four columns: for example, six items lay out as two rows of four and two.
            rv.setLayoutManager(new GridLayoutManager(getContext(),4));
            rv.setAdapter(itemAdapter);
            itemAdapter.setList(shoppingCarts);
        } else {
            helper.setText(R.id.type, "");
            NoTouchRecyclerView rv = helper.getView(R.id.item_recyclerview);
            // Detaching the adapter empties the grid, so a recycled row does not keep showing
            // another shop's items.
            rv.setAdapter(null);
        }
    }
}
