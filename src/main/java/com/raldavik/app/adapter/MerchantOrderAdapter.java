/*
 * Binds one merchant order into a list row: the order number, total, item count, up to two cover
 * images, a type tag and a status label with up to three action buttons. The constructor's flag
 * picks between two sets of status rules. Outside that mode the first item's service flag picks
 * between two more. Each set switches on the order status and then branches on payment method id,
 * delivery method and refund state. Every binding rewrites the row's views, because rows are
 * recycled and would otherwise show another order's state.
 */
package com.raldavik.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldavik.app.R;
import com.raldavik.app.model.UserOrderBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

/**
 * Adapter for merchant order rows built on BaseQuickAdapter, which inflates
 * R.layout.item_merchant_order for each row and calls convert for each item; all branching happens
 * in convert.
 */
public class MerchantOrderAdapter extends BaseQuickAdapter<UserOrderBean.ResultListDTO, BaseViewHolder> {
    /**
     * Set once in the constructor and never changed, so one adapter instance applies a single rule
     * set to every row it binds.
     */
    private boolean mIsBook;

    /**
     * The flag cannot be changed later, so a screen that needs the other rule set must build a
     * second adapter.
     */
    public MerchantOrderAdapter(boolean isBook) {
        super(R.layout.item_merchant_order);
        mIsBook = isBook;
        // Registers the three button ids so taps on them reach the adapter's child-click listener
        // rather than the row click. The same id carries different labels depending on the order
        // state, e.g. complete may read "确认付款", "确认发货", "确认收货", "立即处理" or "更改信息". A listener has
        // to look at the clicked item's state to tell those actions apart.
        addChildClickViewIds(R.id.cancel);
        addChildClickViewIds(R.id.complete);
        addChildClickViewIds(R.id.expressInfo);
    }

    /**
     * Called for each visible row. It first fills the header and images from the item list, then
     * sets the status views in one of three branches: flag set, service order, or other order.
     */
    @Override
    public void convert(BaseViewHolder helper, UserOrderBean.ResultListDTO item) {

        // Item count is formatted through "%s", so an orderItemNum of 3 gives "共3件"; the price
        // text comes already formatted from the bean.
        helper.setText(R.id.tv_book_name, "订单号："+item.getOrderId())
                .setText(R.id.price, item.getTotalCashDisplayValue())
                .setText(R.id.num, String.format("共%s件", item.getOrderItemNum()));

        List<UserOrderBean.ResultListDTO.OrderItemListDTO> orderItemList = item.getOrderItemList();
        // For a null or empty item list, the type tag, covers and title are cleared so that
        // nothing from the row's previous order remains.
        if (orderItemList != null && !orderItemList.isEmpty()) {
            // Only the first item decides the type tag, even when the order mixes items of
            // different kinds.
            UserOrderBean.ResultListDTO.OrderItemListDTO orderItemListDTO = orderItemList.get(0);
            // bsTypeId 1 wins before isBook is checked, so a first item with bsTypeId 1 and isBook
            // 1 still gets the "服务" tag with the blue background.
            if (orderItemListDTO.getBsTypeId() == 1) {
                helper.setText(R.id.tv_orderType, "服务");
                helper.setBackgroundResource(R.id.tv_orderType,R.drawable.blue_gray_circle_2);
            } else {
                // Checked only for items whose bsTypeId is not 1: isBook 0 gives the green "商品"
                // tag and any other value gives the yellow "预订" tag.
                if (orderItemListDTO.getIsBook() == 0) {
                    helper.setText(R.id.tv_orderType, "商品");
                    helper.setBackgroundResource(R.id.tv_orderType,R.drawable.green_circle_2);
                } else {
                    helper.setText(R.id.tv_orderType, "预订");
                    helper.setBackgroundResource(R.id.tv_orderType,R.drawable.yellow_circle_2);
                }

            }


            // One item shows its cover and title. Two or more show the first two covers side by
            // side with no title, and any items past the second are not pictured.
            if (orderItemList.size() == 1) {
                // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image is decoded
                // at its source size instead of the ImageView's size; the placeholder also covers
                // a failed load.
                Glide.with(getContext())
                        .load(orderItemList.get(0).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .error(R.drawable.ic_placeholder)
                        .into((ImageView) helper.getView(R.id.holder));
                helper.setText(R.id.title, orderItemList.get(0).getTitle());

                // Hiding the second cover is needed because this recycled row may have shown two
                // covers for its previous order.
                helper.setVisible(R.id.holder1, false);
                helper.setVisible(R.id.title, true);
            } else {
                // This branch runs only when the size is 2 or more, so get(1) cannot go out of
                // range.
                Glide.with(getContext())
                        .load(orderItemList.get(0).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .error(R.drawable.ic_placeholder)
                        .into((ImageView) helper.getView(R.id.holder));

                Glide.with(getContext())
                        .load(orderItemList.get(1).getCoverImg())
                        .placeholder(R.drawable.ic_placeholder)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .error(R.drawable.ic_placeholder)
                        .into((ImageView) helper.getView(R.id.holder1));

                // Title is hidden here and shown again in the single-item branch; both branches
                // set both views so either layout can follow the other on a recycled row.
                helper.setVisible(R.id.holder1, true);
                helper.setVisible(R.id.title, false);
            }


        } else {
            // Clearing cancels any load still running into these views, so an image from the row's
            // previous order cannot arrive after the placeholder has been set.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.holder));
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.holder1));
            helper.setImageResource(R.id.holder, R.drawable.ic_placeholder);
            helper.setVisible(R.id.holder1, false);
            helper.setText(R.id.title, "");
            helper.setText(R.id.tv_orderType, "");
        }
        // status: 0 unpaid, 1 awaiting shipment, 2 awaiting receipt, 3 completed, 4 cancelled
        int status = item.getStatus();

        // Flag set: the type tag is hidden and the menu row is shown for statuses 0 to 2 and
        // hidden for completed or cancelled orders. Status values outside 0 to 4 match no case, so
        // the status label and buttons keep whatever they were last set to.
        if (mIsBook) {

            // The tag text and background were still set above, but the view is gone in this mode.
            helper.setGone(R.id.tv_orderType, true);
            helper.setGone(R.id.ll_menu, false);
            // Reads the same getter again, so the value equals the one taken before the branch.
            status = item.getStatus();
            switch (status) {
                // Unpaid orders show both buttons: cancel as "取消订单" and complete as "确认付款", each
                // with its text set so a recycled label is overwritten.
                case 0:
                    helper.setText(R.id.tv_book_status, "待付款");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.red));
                    helper.setText(R.id.complete, "确认付款");
                    helper.setGone(R.id.cancel, false);
                    helper.setText(R.id.cancel, "取消订单");
                    helper.setGone(R.id.expressInfo, true);
                    helper.setGone(R.id.complete, false);
                    helper.setGone(R.id.refundStatus, true);
                    break;
                case 1:
                    // Payment method id "OFP" is compared with the literal first, so a null id
                    // falls to the else branch instead of throwing.
                    if ("OFP".equals(item.getPaymentMethodId())) {
                        helper.setText(R.id.tv_book_status, "待发货");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setText(R.id.complete, "确认发货");
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.complete, false);
                        helper.setGone(R.id.refundStatus, true);
                    } else {
                        helper.setText(R.id.tv_book_status, "待发货");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.complete, false);
                        // When refundStatus is 1 the complete button changes to "立即处理" and the
                        // refund label shows the bean's refund status name; otherwise the label is
                        // hidden and the button asks to confirm shipment.
                        if (item.getRefundStatus() == 1) {
                            helper.setText(R.id.complete, "立即处理");
                            helper.setGone(R.id.refundStatus, false);
                            helper.setText(R.id.refundStatus, item.getRefundStatusName());
                        } else {
                            helper.setText(R.id.complete, "确认发货");
                            helper.setGone(R.id.refundStatus, true);
                        }
                    }
                    break;
                case 2:
                    if ("OFP".equals(item.getPaymentMethodId())) {
                        // Delivery method 1 shows only "确认收货". Any other value shows two buttons,
                        // "延长收货" and "更改信息", and the express info button. With "OFP" the refund
                        // state is not checked here.
                        if (item.getMerchantDeliveryMethod()==1) {
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.complete, false);
                            helper.setText(R.id.complete, "确认收货");
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.ll_menu, false);
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, false);
                            helper.setText(R.id.cancel, "延长收货");
                            helper.setGone(R.id.complete, false);
                            helper.setText(R.id.complete, "更改信息");
                            helper.setGone(R.id.expressInfo, false);
                            helper.setGone(R.id.ll_menu, false);
                            helper.setGone(R.id.refundStatus, true);
                        }
                    } else {
                        // Without "OFP" a refund with refundStatus 1 overrides the button text.
                        // With delivery method 1, a refundStatus of 1 shows "立即处理" in place of
                        // "确认收货".
                        if (item.getMerchantDeliveryMethod()==1) {
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.complete, false);
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.ll_menu, false);
                            if (item.getRefundStatus() == 1) {
                                helper.setText(R.id.complete, "立即处理");
                                helper.setGone(R.id.refundStatus, false);
                                helper.setText(R.id.refundStatus, item.getRefundStatusName());
                            } else {
                                helper.setText(R.id.complete, "确认收货");
                                helper.setGone(R.id.refundStatus, true);
                            }
                        }else {
                            // Example: delivery method 2 and refundStatus 0 show cancel as "延长收货",
                            // complete as "更改信息" and express info. The same order with
                            // refundStatus 1 hides cancel and shows "立即处理" plus the refund name.
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.complete, false);
                            helper.setGone(R.id.expressInfo, false);
                            helper.setGone(R.id.ll_menu, false);
                            if (item.getRefundStatus() == 1) {
                                helper.setText(R.id.complete, "立即处理");
                                helper.setGone(R.id.refundStatus, false);
                                helper.setText(R.id.refundStatus, item.getRefundStatusName());
                                helper.setGone(R.id.cancel, true);
                            } else {
                                helper.setText(R.id.complete, "更改信息");
                                helper.setGone(R.id.refundStatus, true);
                                helper.setGone(R.id.cancel, false);
                                helper.setText(R.id.cancel, "延长收货");
                            }
                        }
                    }
                    break;
                // Completed and cancelled orders in this mode hide every button and the whole menu
                // row.
                case 3:
                    helper.setText(R.id.tv_book_status, "已完成");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                    helper.setGone(R.id.cancel, true);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.expressInfo, true);
                    helper.setGone(R.id.ll_menu, true);
                    helper.setGone(R.id.refundStatus, true);
                    break;
                case 4:
                    helper.setText(R.id.tv_book_status, "已取消");
                    helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                    helper.setGone(R.id.cancel, true);
                    helper.setGone(R.id.complete, true);
                    helper.setGone(R.id.expressInfo, true);
                    helper.setGone(R.id.ll_menu, true);
                    helper.setGone(R.id.refundStatus, true);
                    break;
            }

        } else {
            // Outside the flag mode the type tag stays visible, and completed or cancelled rows
            // keep the menu row, with all three buttons hidden.
            helper.setGone(R.id.tv_orderType, false);

            // bsTypeId 1 marks a service order
            if (orderItemList != null && !orderItemList.isEmpty() && orderItemList.get(0).getBsTypeId() == 1) {
                // The same null and empty check as above keeps get(0) safe; an order with no items
                // takes the other branch.
                switch (status) {
                    case 0:
                        helper.setText(R.id.tv_book_status, "待付款");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.red));
                        helper.setGone(R.id.cancel, false);
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.cancel, "取消订单");
                        helper.setText(R.id.complete, "确认付款");
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                    // Service orders awaiting shipment never get a "确认发货" button. With "OFP" only
                    // "取消订单" is offered.
                    case 1:
                        if ("OFP".equals(item.getPaymentMethodId())) {
                            helper.setText(R.id.tv_book_status, "待发货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, false);
                            helper.setGone(R.id.complete, true);
                            helper.setText(R.id.cancel, "取消订单");
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setText(R.id.tv_book_status, "待发货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.expressInfo, true);
                            // Without "OFP" and with refundStatus 1, cancel is hidden and complete
                            // shows "立即处理" with the refund name. With any other refundStatus,
                            // cancel shows "取消订单" and complete is hidden.
                            if (item.getRefundStatus() == 1) {
                                helper.setGone(R.id.cancel, true);
                                helper.setGone(R.id.complete, false);
                                helper.setText(R.id.complete, "立即处理");
                                helper.setGone(R.id.refundStatus, false);
                                helper.setText(R.id.refundStatus, item.getRefundStatusName());
                            } else {
                                helper.setGone(R.id.complete, true);
                                helper.setGone(R.id.cancel, false);
                                helper.setText(R.id.cancel, "取消订单");
                                helper.setGone(R.id.refundStatus, true);
                            }
                        }
                        break;
                    // Service orders awaiting receipt hide express info and never show a receipt
                    // button; the only possible action is "立即处理" when the order is not "OFP" and
                    // refundStatus is 1.
                    case 2:
                        if ("OFP".equals(item.getPaymentMethodId())) {
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.complete, true);
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.ll_menu, false);
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setText(R.id.tv_book_status, "待收货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.ll_menu, false);
                            if (item.getRefundStatus() == 1) {
                                helper.setGone(R.id.complete, false);
                                helper.setText(R.id.complete, "立即处理");
                                helper.setGone(R.id.refundStatus, false);
                                helper.setText(R.id.refundStatus, item.getRefundStatusName());
                            } else {
                                helper.setGone(R.id.complete, true);
                                helper.setGone(R.id.refundStatus, true);
                            }
                        }
                        break;
                    // The menu row is made visible, but all three buttons inside it are hidden, so
                    // it shows no actions.
                    case 3:
                        helper.setText(R.id.tv_book_status, "已完成");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.ll_menu, false);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                    case 4:
                        helper.setText(R.id.tv_book_status, "已取消");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.ll_menu, false);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                }
            } else {
                // Non-service orders follow nearly the same status rules as the flag mode. Status
                // 0 and 1 leave the menu row's visibility as it was, and completed or cancelled
                // orders keep the menu row visible.
                switch (status) {
                    case 0:
                        helper.setText(R.id.tv_book_status, "待付款");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.red));
                        helper.setGone(R.id.cancel, false);
                        helper.setGone(R.id.complete, false);
                        helper.setText(R.id.cancel, "取消订单");
                        helper.setText(R.id.complete, "确认付款");
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                    case 1:
                        // "OFP" orders awaiting shipment offer only "确认发货" and never show a refund
                        // label.
                        if ("OFP".equals(item.getPaymentMethodId())) {
                            helper.setText(R.id.tv_book_status, "待发货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.complete, false);
                            helper.setText(R.id.complete, "确认发货");
                            helper.setGone(R.id.expressInfo, true);
                            helper.setGone(R.id.refundStatus, true);
                        } else {
                            helper.setText(R.id.tv_book_status, "待发货");
                            helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                            helper.setGone(R.id.cancel, true);
                            helper.setGone(R.id.complete, false);
                            helper.setGone(R.id.expressInfo, true);
                            // refundStatus 1 replaces "确认发货" with "立即处理" and shows the refund
                            // status name from the bean.
                            if (item.getRefundStatus() == 1) {
                                helper.setText(R.id.complete, "立即处理");
                                helper.setGone(R.id.refundStatus, false);
                                helper.setText(R.id.refundStatus, item.getRefundStatusName());
                            } else {
                                helper.setText(R.id.complete, "确认发货");
                                helper.setGone(R.id.refundStatus, true);
                            }
                        }
                        break;
                    case 2:
                        // Only the case with "OFP" and delivery method other than 1 sets the menu
                        // row here, making it visible.
                        if ("OFP".equals(item.getPaymentMethodId())) {
                            if (item.getMerchantDeliveryMethod()==1) {
                                helper.setText(R.id.tv_book_status, "待收货");
                                helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                                helper.setGone(R.id.cancel, true);
                                helper.setGone(R.id.complete, false);
                                helper.setText(R.id.complete, "确认收货");
                                helper.setGone(R.id.expressInfo, true);
                                helper.setGone(R.id.refundStatus, true);
                            } else {
                                helper.setText(R.id.tv_book_status, "待收货");
                                helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                                helper.setGone(R.id.cancel, false);
                                helper.setText(R.id.cancel, "延长收货");
                                helper.setGone(R.id.complete, false);
                                helper.setText(R.id.complete, "更改信息");
                                helper.setGone(R.id.expressInfo, false);
                                helper.setGone(R.id.ll_menu, false);
                                helper.setGone(R.id.refundStatus, true);
                            }
                        } else {
                            // Delivery method 1 keeps cancel and express info hidden. The complete
                            // button reads "立即处理" when refundStatus is 1 and "确认收货" otherwise.
                            if (item.getMerchantDeliveryMethod()==1) {
                                helper.setText(R.id.tv_book_status, "待收货");
                                helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                                helper.setGone(R.id.cancel, true);
                                helper.setGone(R.id.complete, false);
                                helper.setGone(R.id.expressInfo, true);
                                if (item.getRefundStatus() == 1) {
                                    helper.setText(R.id.complete, "立即处理");
                                    helper.setGone(R.id.refundStatus, false);
                                    helper.setText(R.id.refundStatus, item.getRefundStatusName());
                                } else {
                                    helper.setText(R.id.complete, "确认收货");
                                    helper.setGone(R.id.refundStatus, true);
                                }
                            }else {
                                // Example: refundStatus 0 gives cancel "延长收货", complete "更改信息" and
                                // a visible express info button. refundStatus 1 hides cancel,
                                // shows "立即处理" and fills the refund label from
                                // getRefundStatusName.
                                helper.setText(R.id.tv_book_status, "待收货");
                                helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                                helper.setGone(R.id.complete, false);
                                helper.setGone(R.id.expressInfo, false);
                                helper.setGone(R.id.ll_menu, false);
                                if (item.getRefundStatus() == 1) {
                                    helper.setGone(R.id.cancel, true);
                                    helper.setText(R.id.complete, "立即处理");
                                    helper.setGone(R.id.refundStatus, false);
                                    helper.setText(R.id.refundStatus, item.getRefundStatusName());
                                } else {
                                    helper.setGone(R.id.cancel, false);
                                    helper.setText(R.id.cancel, "延长收货");
                                    helper.setText(R.id.complete, "更改信息");
                                    helper.setGone(R.id.refundStatus, true);
                                }
                            }

                        }
                        break;
                    // Completed rows keep the menu row visible with all buttons hidden.
                    case 3:
                        helper.setText(R.id.tv_book_status, "已完成");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.ll_menu, false);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                    // Cancelled rows are handled the same way as completed ones apart from the
                    // label text.
                    case 4:
                        helper.setText(R.id.tv_book_status, "已取消");
                        helper.setTextColor(R.id.tv_book_status, ContextCompat.getColor(getContext(), R.color.color_6));
                        helper.setGone(R.id.cancel, true);
                        helper.setGone(R.id.complete, true);
                        helper.setGone(R.id.expressInfo, true);
                        helper.setGone(R.id.ll_menu, false);
                        helper.setGone(R.id.refundStatus, true);
                        break;
                }
            }

        }
    }

}
