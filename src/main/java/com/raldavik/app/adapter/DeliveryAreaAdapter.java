/*
 * Binds delivery areas to swipeable rows whose delete, edit and content views are child-click
 * targets. A constructor flag enables or disables swiping for every row. The delivery method picks
 * both the texts and whether the tag shows. A fee line is built from the delivery price, adding
 * the free-delivery threshold unless that threshold is the string "0.00".
 */
package com.raldavik.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.DeliveryAreaBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DeliveryAreaAdapter extends BaseQuickAdapter<DeliveryAreaBean.PageBreakListDTO, BaseViewHolder> {
    /**
     * Fixed at construction; when false, swiping is disabled on every row, so the swipe menu
     * cannot be opened by a swipe.
     */
    private final boolean mIsVisible;

    public DeliveryAreaAdapter(boolean isVisible) {
        super(R.layout.item_delivery_area);
        this.mIsVisible = isVisible;
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.edit);
        addChildClickViewIds(R.id.contentItem);
    }

    @Override
    public void convert(BaseViewHolder holder, DeliveryAreaBean.PageBreakListDTO item) {
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);
        // Set on each bind in both branches, because a recycled layout keeps whatever swipe state
        // it was last given.
        if(mIsVisible) {
            swipeMenuLayout.setSwipeEnable(true);
        } else {
            swipeMenuLayout.setSwipeEnable(false);
        }
        TextView tv_community=(TextView)holder.getView(R.id.tv_community);
        if(item.getDeliveryMethod()==1){//本地配送
            tv_community.setText(item.getAddress());
        }else{
            tv_community.setText("邮寄");
        }
        // Method 1 shows the tag and puts the location on the address line; any other method hides
        // the tag and puts the address there.
        holder.setGone(R.id.tv_tag, item.getDeliveryMethod() != 1)
                .setText(R.id.tv_address, item.getDeliveryMethod() == 1 ? item.getLocation() : item.getAddress());
        // For example, a delivery price of "5.00" and a free price of "50.00" give "配送费: ¥5.00
        // (价格超过50.00元免配送费)", while a free price of exactly "0.00" gives just "配送费: ¥5.00".
        if(!"0.00".equals(item.getFreePrice())){
            holder.setText(R.id.tv_sendPrice,"配送费: ¥"+item.getDeliveryPrice()+" (价格超过"+item.getFreePrice()+"元免配送费)");
        }else{
            holder.setText(R.id.tv_sendPrice,"配送费: ¥"+item.getDeliveryPrice());
        }
    }
}
