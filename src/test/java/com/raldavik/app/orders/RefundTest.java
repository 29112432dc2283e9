/*
 * Robolectric test of one refund, followed from the request to the withdrawal. It seeds a paid
 * order, asks for a refund from the order detail, and checks the refund row the server stores and
 * the order's refundStatus. It then opens the refund centre, views the refund and withdraws it.
 * Each step is checked on both the screen and the refund and order rows.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.ApplyRefundActivity;
import com.raldavik.app.activity.RefundCenterActivity;
import com.raldavik.app.activity.RefundCenterDetailActivity;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.activity.UserOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Job 33: ask for a refund of a paid order, find it in the refund centre, look at it and withdraw it. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void setUp() {
        // Clears the server rows and screens left by any earlier test.
        Host.reset();
    }

    @Test
    public void aRefundIsAskedForFollowedAndWithdrawn() {
        // Two items of 5斤装, which is 25.60 in total and is the amount the refund screen offers at
        // first.
        JSONObject order = OrderSteps.order(OrderSteps.buyer("13900001133"), "m1", "5斤装", 2, "WXP");
        OrderSteps.paid(order);
        OrderSteps.open(UserOrderActivity.class);
        OrderSteps.pick(OrderSteps.list("booking_viewPager", "recyclerView"), 0);
        Host.current(UserOrderDetailActivity.class);
        Host.tap("tv_apply1");
        Host.current(ApplyRefundActivity.class);
        shows("仅退款", "25.60");
        Host.tap("rv_status");
        Host.tap("未收到货");
        Host.tap("rv_cause");
        Host.tap("商家未按时发货");
        // an amount begun with the point is typed without a crash
        Host.type("amount", ".");
        Host.type("amount", "20");
        Host.type("reason", "等了三天还没发货");
        Host.tap("submit");
        Host.tap("确定");
        assertEquals("退款申请已提交，等待商家处理", Host.toast());
        // Finds the stored refund by the order's id.
        JSONObject refund = Host.server().db.row("refunds", "orderId", order.getString("orderId"));
        assertEquals("商家未按时发货", refund.getString("refundReason"));
        assertEquals("未收到货", refund.getString("refundStatusStr"));
        // The typed 20 is stored with two decimals.
        assertEquals("20.00", refund.getString("refundPrice"));
        // On the order, refundStatus 1 marks a refund under way, which the list shows as 退款中.
        assertEquals(1, order.getIntValue("refundStatus"));
        // the order list shows it
        Host.current(UserOrderDetailActivity.class);
        Host.back();
        shows("退款中");

        // the Mine tab's 退款/售后
        RefundCenterActivity.invoke(2, null);
        // Waits for the refund list to load before the screen is read.
        Host.settle();
        shows("邻里鲜果铺", "退款中", "¥ 20.00", "取消退款");
        OrderSteps.pick((androidx.recyclerview.widget.RecyclerView) Host.find("recyclerView"), 0);
        Host.current(RefundCenterDetailActivity.class);
        shows("退款中", order.getString("orderId"), "20.00", "等了三天还没发货");
        // On the refund detail, tv_pay is the button that withdraws the request.
        Host.tap("tv_pay");
        Host.tap("确定");
        assertEquals("已撤销退款申请", Host.toast());
        assertEquals(2, refund.getIntValue("refundStatus"));
        // Withdrawal sets refundStatus 2 on both the refund row and its order.
        assertEquals(2, order.getIntValue("refundStatus"));
        // Once withdrawn, the screen returns to the refund centre, where the row reads 已撤销退款.
        Host.current(RefundCenterActivity.class);
        shows("已撤销退款");
    }
}
