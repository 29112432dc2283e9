/*
 * Binds each order to an item_user_order row. The row shows shop name, total and item count, plus
 * a type badge and cover images taken from the first order items. A status label and action
 * buttons follow, chosen by order status, payment method and, in places, delivery method and
 * refund status. The same four buttons are reused with different labels per state, so the child
 * click listener must read the item's state to know what a tap means. Because rows are recycled,
 * each status branch sets the visibility of every button and label it controls.
 */
package com.raldavik.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.UserOrderBean;
import com.raldavik.app.util.DateTimeUtil;

import java.util.List;

public class UserOrderAdapter extends BaseQuickAdapter<UserOrderBean.ResultListDTO, BaseViewHolder> {

    public UserOrderAdapter() {
        super(R.layout.item_user_order);
        // Clicks on these four views go to the child click listener. Their text changes with
        // status; for example, cancel reads 取消订单, 催促发货, 申请退款, 延长收货 or 删除订单.
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.complete);
        addChildClickViewIds(R.id.code);
        addChildClickViewIds(R.id.applyRefund);
    }

    @Override
    public void convert(BaseViewHolder helper, UserOrderBean.ResultListDTO item) {

        helper.setText(R.id.tv_book_name, item.getShopName())
                .setText(R.id.price, item.getTotalCashDisplayValue())
                .setText(R.id.num, String.format("共%s件", item.getOrderItemNum()));

        List<UserOrderBean.ResultListDTO.OrderItemListDTO> orderItemList = item.getOrderItemList();
        // With a null or empty item list, the badge, images and title are not set, and the row
        // keeps what a recycled view last showed.
        if (orderItemList != null && !orderItemList.isEmpty()) {
            UserOrderBean.ResultListDTO.OrderItemListDTO itemListDTO = orderItemList.get(0);
            // The badge follows only the first item. Business type 1 is a service; otherwise
            // isBook 0 is goods and any other value is a booking.
            if (itemListDTO.getBsTypeId() == 1) {
                helper.setText(R.id.tv_orderType, "服务");
                helper.setBackgroundResource(R.id.tv_orderType, R.drawable.blue_gray_circle_2);
            } else {
                if (itemListDTO.getIsBook() == 0) {
                    helper.setText(R.id.tv_orderType, "商品");
                    helper.setBackgroundResource(R.id.tv_orderType, R.drawable.green_circle_2);
                } else {
                    helper.setText(R.id.tv_orderType, "预订");
                    helper.setBackgroundResource(R.id.tv_orderType, R.drawable.yellow_circle_2);
                }
            }
            // One item shows its cover and title. Two or more show the first two covers and no
            // title, so a third item's cover never appears.
            if (orderItemList.size() == 1) {
                // Integer.MIN_VALUE in both dimensions is Glide's original-size value, so the
                // image is not resized to the view.
                com.bumptech.glide.Glide.with(getContext()).load(orderItemList.get(0).getCoverImg()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.holder));
                helper.setText(R.id.title, orderItemList.get(0).getTitle());
                // setVisible false makes holder1 invisible rather than gone, so it still takes its
                // place in the layout.
                helper.setVisible(R.id.holder1, false);
                helper.setVisible(R.id.title, true);
            } else {
                com.bumptech.glide.Glide.with(getContext()).load(orderItemList.get(0).getCoverImg()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.holder));
                // Reading index 1 is safe here because the list is non-empty and its size is not
                // one.
                com.bumptech.glide.Glide.with(getContext()).load(orderItemList.get(1).getCoverImg()).placeholder(R.drawable.ic_placeholder).override(Integer.MIN_VALUE, Integer.MIN_VALUE).error(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.holder1));
                helper.setVisible(R.id.holder1, true);
                helper.setVisible(R.id.title, false);
            }
        }

        // Statuses 0 to 4 are handled. Any other value sets no status text or buttons, leaving the
        // recycled row's previous state.
        switch (item.getStatus()) {
            case 0:
                // For payment method "OFP", the pending row offers only cancel. Other methods also
                // get a pay button and a countdown.
                if ("OFP".equals(item.getPaymentMethodId())) {
                    helper.setText(R.id.tv_book_status, "待付款");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(),R.color.color_6));
                    helper.setGone(R.id.code, true);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.applyRefund, true);
                    helper.setGone(R.id.cancel, false);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setGone(R.id.refundStatus, true);
                    helper.setText(R.id.cancel, "取消订单");
                } else {
                    // The time left is counted from the clock when the row is bound; the label
                    // does not count down.
                    long currentTime = System.currentTimeMillis();
                    // The deadline string must match yyyy/MM/dd HH:mm:ss for this parse.
                    // DateTimeUtil formats the span between the deadline and now.
                    long systemTime = DateTimeUtil.getStringToTimestamp(item.getPaymentValidityTime(), "yyyy/MM/dd HH:mm:ss");
                    helper.setText(R.id.tv_book_status, "剩余时间：" + DateTimeUtil.getDatePoor(systemTime, currentTime));
                    // Red marks the countdown; every other status uses color_6.
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(),R.color.red));
                    helper.setGone(R.id.code, true);
                    helper.setGone(R.id.complete, false);
                    helper.setGone(R.id.applyRefund, true);
                    helper.setGone(R.id.cancel, false);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setText(R.id.cancel, "取消订单");
                    helper.setGone(R.id.refundStatus, true);
                    helper.setText(R.id.complete, "去支付");
                }

                break;
            case 1:
                // For OFP, the cancel slot carries the urge-shipping text, and no refund state is
                // shown.
                if ("OFP".equals(item.getPaymentMethodId())) {
                    helper.setText(R.id.tv_book_status, "待发货");
                    helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                    helper.setGone(R.id.code, true);
                    helper.setGone(R.id.cancel, false);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setGone(R.id.applyRefund, true);
                    helper.setGone(R.id.refundStatus, true);
                    helper.setText(R.id.cancel, "催促发货");
                } else {
                    helper.setText(R.id.tv_book_status, "待发货");
                    helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                    helper.setGone(R.id.code, true);
                    // Refund status 1 hides the refund button, and 0 hides the refund label; any
                    // other value shows the status name. For example, 2 shows the label and keeps
                    // the refund button.
                    if (item.getRefundStatus() == 1) {
                        helper.setGone(R.id.cancel, true);
                    } else {
                        helper.setGone(R.id.cancel, false);
                    }
                    if (item.getRefundStatus() == 0) {
                        helper.setGone(R.id.refundStatus, true);
                    } else {
                        helper.setGone(R.id.refundStatus, false);
                        // The label wording comes from the order data's refund status name, not
                        // from this adapter.
                        helper.setText(R.id.refundStatus, item.getRefundStatusName());
                    }
                    helper.setGone(R.id.complete, false);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setText(R.id.cancel, "申请退款");
                    // Here the urge-shipping text moves to complete, while cancel becomes the
                    // refund request, the reverse of the OFP branch.
                    helper.setText(R.id.complete, "催促发货");
                    helper.setGone(R.id.applyRefund, true);
                }

                break;
            case 2:
                if ("OFP".equals(item.getPaymentMethodId())) {
                    // Delivery method 1 shows a pickup code in black. Any other method shows a
                    // blue logistics label in the same code view, which is also a registered click
                    // target.
                    if (item.getMerchantDeliveryMethod() == 1) {
                        helper.setText(R.id.tv_book_status, "待收货");
                        helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                        helper.setGone(R.id.code, false);
                        // %s prints the pickup code as returned, so a null code shows as "null".
                        helper.setText(R.id.code, String.format("取货码：%s", item.getPickUpCode()));
                        helper.setTextColor(R.id.code,ContextCompat.getColor(getContext(),R.color.black));
                        helper.setGone(R.id.applyRefund, true);
                        helper.setGone(R.id.refundStatus, true);
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.complete, "确认收货");
                        helper.setGone(R.id.receivingTime, true);
                    } else {
                        helper.setText(R.id.tv_book_status, "待收货");
                        helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                        helper.setGone(R.id.code, false);
                        helper.setText(R.id.code, "物流信息");
                        helper.setTextColor(R.id.code,ContextCompat.getColor(getContext(),R.color.theme_blue2));
                        helper.setGone(R.id.applyRefund, true);
                        helper.setGone(R.id.refundStatus, true);
                        // setGone hides when true, so the extend-receipt button shows only while
                        // getUserExtendReceiveTime is 0. For example, 0 shows it and 1 hides it.
                        helper.setGone(R.id.cancel, item.getUserExtendReceiveTime() != 0);
                        helper.setText(R.id.cancel, "延长收货");
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.complete, "确认收货");
                        // The notice line appears only when the message is non-empty.
                        helper.setGone(R.id.receivingTime, TextUtils.isEmpty(item.getReceivingTimeNoticeMsg()));
                        helper.setText(R.id.receivingTime, item.getReceivingTimeNoticeMsg());
                    }


                } else {
                    // Non-OFP variants repeat the OFP layout but add the refund button and refund
                    // label, under the same refund-status rules as status 1.
                    if (item.getMerchantDeliveryMethod() == 1) {
                        helper.setText(R.id.tv_book_status, "待收货");
                        helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                        helper.setGone(R.id.code, false);
                        helper.setText(R.id.code, String.format("取货码：%s", item.getPickUpCode()));
                        helper.setTextColor(R.id.code,ContextCompat.getColor(getContext(),R.color.black));
                        if (item.getRefundStatus() == 1) {
                            helper.setGone(R.id.applyRefund, true);
                        } else {
                            helper.setGone(R.id.applyRefund, false);
                        }
                        if (item.getRefundStatus() == 0) {
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setGone(R.id.refundStatus, false);
                            helper.setText(R.id.refundStatus, item.getRefundStatusName());
                        }
                        // Pickup orders never show the cancel slot here, whatever the refund
                        // state.
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.complete, "确认收货");
                        helper.setGone(R.id.receivingTime, true);
                    } else {
                        helper.setText(R.id.tv_book_status, "待收货");
                        helper.setTextColor(R.id.tv_book_status,ContextCompat.getColor(getContext(),R.color.color_6));
                        helper.setGone(R.id.code, false);

                        helper.setText(R.id.code, "物流信息");
                        helper.setTextColor(R.id.code,ContextCompat.getColor(getContext(),R.color.theme_blue2));
                        // In status 2, refunds use applyRefund rather than cancel, since cancel
                        // holds the extend-receipt button in this branch.
                        if (item.getRefundStatus() == 1) {
                            helper.setGone(R.id.applyRefund, true);
                        } else {
                            helper.setGone(R.id.applyRefund, false);
                        }
                        if (item.getRefundStatus() == 0) {
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setGone(R.id.refundStatus, false);
                            helper.setText(R.id.refundStatus, item.getRefundStatusName());
                        }
                        helper.setGone(R.id.cancel, item.getUserExtendReceiveTime() != 0);
                        helper.setText(R.id.cancel, "延长收货");
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.complete, "确认收货");
                        helper.setGone(R.id.receivingTime, TextUtils.isEmpty(item.getReceivingTimeNoticeMsg()));
                        helper.setText(R.id.receivingTime, item.getReceivingTimeNoticeMsg());
                    }

                }

                break;
            case 3:
                // Completed orders reuse the cancel slot as a delete button, regardless of payment
                // method.
                helper.setText(R.id.tv_book_status, "已完成");
                helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(),R.color.color_6));
                helper.setGone(R.id.code, true);
                helper.setGone(R.id.applyRefund, true);
                helper.setGone(R.id.cancel, false);
                helper.setGone(R.id.complete, true);
                helper.setGone(R.id.receivingTime, true);
                helper.setText(R.id.cancel, "删除订单");
                helper.setGone(R.id.refundStatus, true);
                break;
            case 4:
                // Both cancelled variants show only the delete button; they differ only in the
                // refund label.
                if ("OFP".equals(item.getPaymentMethodId())) {
                    helper.setText(R.id.tv_book_status, "已取消");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(),R.color.color_6));
                    helper.setGone(R.id.code, true);
                    helper.setGone(R.id.applyRefund, true);
                    helper.setGone(R.id.cancel, false);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setText(R.id.cancel, "删除订单");
                    helper.setGone(R.id.refundStatus, true);
                } else {
                    helper.setText(R.id.tv_book_status, "已取消");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(),R.color.color_6));
                    helper.setGone(R.id.code, true);
                    helper.setGone(R.id.applyRefund, true);
                    helper.setGone(R.id.cancel, false);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.receivingTime, true);
                    helper.setText(R.id.cancel, "删除订单");
                    // After cancellation, only refund statuses 3 and 4 show their name; for
                    // example, status 1 hides the label.
                    if (item.getRefundStatus() == 3 || item.getRefundStatus() == 4) {
                        helper.setGone(R.id.refundStatus, false);
                        helper.setText(R.id.refundStatus, item.getRefundStatusName());
                    } else {
                        helper.setGone(R.id.refundStatus, true);
                    }
                }

                break;
        }


    }
}
