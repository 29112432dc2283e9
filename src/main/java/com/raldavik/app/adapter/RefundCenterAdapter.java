/*
 * Binds refund orders to item_refund_center rows with the shop name, refund status name and refund
 * amount text. Each row also previews the ordered goods and shows a badge for the order type,
 * taken from the first goods item. The refund type fixed at construction decides whether the
 * complete button can appear. The cancel and complete buttons both report taps to the adapter's
 * child-click listener.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.RefundOrderBean;

import java.util.List;

public class RefundCenterAdapter extends BaseQuickAdapter<RefundOrderBean.ResultListDTO, BaseViewHolder> {

    /**
     * Refund type from the constructor. A value of 1 hides the complete button on every row; any
     * other value lets each row's refund status decide.
     */
    private int mSelectType;

    public RefundCenterAdapter(int refundType) {
        super(R.layout.item_refund_center);

        this.mSelectType = refundType;
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.complete);
    }

    @Override
    public void convert(BaseViewHolder holder, RefundOrderBean.ResultListDTO resultListDTO) {
        holder.setText(R.id.tv_book_name, resultListDTO.getShopName());
        holder.setText(R.id.tv_book_status, resultListDTO.getRefundStatusName());
        holder.setText(R.id.receivingTime, resultListDTO.getRefundPriceDisplayValue());
        // Both branches set the visibility explicitly, so a recycled row never keeps the button
        // state of an earlier binding. For example, type 0 with refund status 1 shows the button,
        // while status 2 hides it.
        if (mSelectType == 1) {
            holder.setGone(R.id.complete, true);
        } else {
            holder.setGone(R.id.complete, resultListDTO.getRefundStatus() != 1);
        }
        //设置商品信息
        List<RefundOrderBean.ResultListDTO.OrderItemListDTO> orderItemList = resultListDTO.getOrderItemList();
        if (orderItemList != null && !orderItemList.isEmpty()) {
            // With one item, its image and title are shown and the second image is hidden. With
            // two or more items, the first two images appear and the title is hidden. Visibility
            // is set in both branches because rows are recycled.
            if (orderItemList.size() == 1) {
                //设置图片
                Glide.with(getContext()).load(orderItemList.get(0).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                        .into((ImageView) holder.getView(R.id.holder));
                holder.setText(R.id.title, orderItemList.get(0).getTitle());
                holder.setVisible(R.id.holder1, false);
                holder.setVisible(R.id.title, true);
            } else {
                //设置图片
                Glide.with(getContext()).load(orderItemList.get(0).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                        .into((ImageView) holder.getView(R.id.holder));
                Glide.with(getContext()).load(orderItemList.get(1).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder)
                        .into((ImageView) holder.getView(R.id.holder1));

                holder.setVisible(R.id.holder1, true);
                holder.setVisible(R.id.title, false);

            }

            // The first item decides the badge. Business type 1 is labelled as a service in blue.
            // Otherwise, isBook 0 means goods in green, and any other value means a booking in
            // yellow.
            RefundOrderBean.ResultListDTO.OrderItemListDTO orderItem = orderItemList.get(0);
            if (orderItem != null) {
                if (orderItem.getBsTypeId() == 1) {
                    holder.setText(R.id.tv_orderType, "服务");
                    holder.setBackgroundResource(R.id.tv_orderType, R.drawable.blue_gray_circle_2);
                } else {

                    if (orderItem.getIsBook() == 0) {
                        holder.setText(R.id.tv_orderType, "商品");
                        holder.setBackgroundResource(R.id.tv_orderType,R.drawable.green_circle_2);
                    } else {
                        holder.setText(R.id.tv_orderType, "预订");
                        holder.setBackgroundResource(R.id.tv_orderType,R.drawable.yellow_circle_2);
                    }
                }
                holder.setText(R.id.price, orderItem.getPriceSplicing());
                // The count is formatted into a total-items label, so a num of 3 gives "共3件".
                holder.setText(R.id.num,String.format("共%s件",orderItem.getNum()));
            }

        }
    }
}
