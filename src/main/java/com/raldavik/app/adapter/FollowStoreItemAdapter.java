/*
 * Shows one main item of a followed shop as a grid cell with its cover image, title and price
 * text. It is used by FollowStoreAdapter inside each shop row.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.FollowStoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FollowStoreItemAdapter extends BaseQuickAdapter<FollowStoreBean.PageBreakListDTO.ShopMainBsListDTO, BaseViewHolder> {
    public FollowStoreItemAdapter() {
        super(R.layout.item_follow_store_child);
    }

    @Override
    public void convert(BaseViewHolder holder, FollowStoreBean.PageBreakListDTO.ShopMainBsListDTO item) {
        // The cover loads at its original pixel size, with the placeholder drawable shown while
        // loading and also on failure.
        Glide.with(getContext()).load(item.getCoverImgPath())
                .placeholder(R.drawable.ic_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.item_avatar));
        // The price view shows getPriceSplicing() exactly as returned, with no formatting added
        // here.
        holder.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_title_price, item.getPriceSplicing());
    }
}
