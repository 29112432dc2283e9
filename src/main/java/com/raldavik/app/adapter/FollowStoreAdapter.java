/*
 * Binds followed shops to rows showing the shop icon, name, monthly sales, follower count, type,
 * opening hours and distance. Each row also holds a nested list of the shop's main items, drawn by
 * FollowStoreItemAdapter in a four-column grid. The fixed text prefixes are joined directly to the
 * values returned by the bean.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FollowStoreBean;
import com.raldavik.app.view.NoTouchRecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FollowStoreAdapter extends BaseQuickAdapter<FollowStoreBean.PageBreakListDTO, BaseViewHolder> {
    public FollowStoreAdapter() {
        super(R.layout.item_follow_store);
    }

    @Override
    public void convert(BaseViewHolder holder, FollowStoreBean.PageBreakListDTO item) {
        Glide.with(getContext()).load(item.getShopIconPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.name, item.getShopName())
                .setText(R.id.sell, "月售" + item.getShopSaleNumPerM())
                .setText(R.id.follow, "关注" + item.getShopFavoriteNum())
                .setText(R.id.type, item.getShopTypeName())
                .setText(R.id.time,"营业时间 " + item.getWorkTime())
                .setText(R.id.distance, item.getDistance());
        // Each bind creates a new FollowStoreItemAdapter and GridLayoutManager for the nested
        // list, so a recycled row always shows the current shop's items and never the previous
        // shop's. The cast to NoTouchRecyclerView requires item_recyclerview in the layout to be
        // that type, or a ClassCastException is thrown. The list is set after the adapter is
        // attached.
        List<FollowStoreBean.PageBreakListDTO.ShopMainBsListDTO> list = item.getShopMainBsList();
        RecyclerView recyclerView = (NoTouchRecyclerView) holder.getView(R.id.item_recyclerview);
        BaseQuickAdapter<FollowStoreBean.PageBreakListDTO.ShopMainBsListDTO, BaseViewHolder> adapter = new FollowStoreItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
    }
}
