/*
 * Robolectric tests that drive the buyer's order screens against the in-process server that Host
 * provides. Each test resets Host, logs in a buyer, seeds orders through OrderSteps and opens
 * UserOrderActivity. It then taps rows, dialogs and the detail screen. The checks read the screen
 * and the toasts, and they read the seeded order JSONObject again afterwards to see the state
 * those taps left on the server. The tabs of booking_viewPager are reached by index, and the list
 * inside the visible page is looked up afresh after every swipe.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.list;
import static com.raldavik.app.orders.OrderSteps.rows;
import static com.raldavik.app.orders.OrderSteps.shows;
import static com.raldavik.app.orders.OrderSteps.swipeTo;
import static com.raldavik.app.orders.OrderSteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.ResultActivity;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.activity.UserOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;

import host.Host;

/**
 * Job 31: my orders in tabs by status, an order's detail and what can be done with it (pay, cancel, delete, extend the
 * receipt time, confirm receipt); the rule: an order already shipped cannot be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Buyer id from OrderSteps.buyer; each order a test seeds belongs to it.
     */
    private String user;

    @Before
    public void setUp() {
        // Clears the rows and screens of the previous test before a new buyer is made.
        Host.reset();
        user = OrderSteps.buyer("13900001131");
    }

    /**
     * Looked up on each call, because swipes and reloads change which page's recyclerView is
     * showing.
     */
    private static RecyclerView orders() {
        return list("booking_viewPager", "recyclerView");
    }

    @Test
    public void anUnpaidOrderIsPaidOfflineThenCancelledAndDeleted() {
        JSONObject order = OrderSteps.order(user, "m1", "5斤装", 2, "WXP");
        // the Mine tab's 我的订单
        OrderSteps.open(UserOrderActivity.class);
        shows("全部", "待付款", "邻里鲜果铺", "烟台红富士苹果", "共2件", "¥ 25.60", "剩余时间：29分", "去支付");
        // In an unpaid row, R.id.complete is the 去支付 button.
        tapIn(orders(), 0, R.id.complete);
        Host.tap("线下支付");
        assertTrue(Host.toast(), Host.toast().contains("线下"));
        // The payment method moves from the seeded WXP to OFP, yet the order stays unpaid, as the
        // detail below shows.
        assertEquals("OFP", order.getString("paymentMethodId"));

        swipeTo("booking_viewPager", 1);
        OrderSteps.pick(orders(), 0);
        Host.current(UserOrderDetailActivity.class);
        shows("待付款", order.getString("orderId"), "线下支付", "到店自提", "王先生 13900001010", "¥ 25.60", "取消订单");
        Host.tap("tv_cancel_order");
        Host.tap("确定");
        Host.current(ResultActivity.class);
        shows("订单已取消");
        // After cancelling, the order's status is 4, and ResultActivity reports 订单已取消.
        assertEquals(4, order.getIntValue("status"));

        // the result screen goes back to the orders
        Host.back();
        Host.current(UserOrderActivity.class);
        swipeTo("booking_viewPager", 5);
        shows("已取消", "删除订单");
        // In a cancelled row, R.id.cancel carries 删除订单.
        tapIn(orders(), 0, R.id.cancel);
        Host.tap("确定");
        assertEquals("订单已删除", Host.toast());
        // Deleting only sets the deleted flag on the row, and the list then hides it, leaving zero
        // rows.
        assertEquals(1, order.getIntValue("deleted"));
        assertEquals(0, rows(orders()));
    }

    @Test
    public void anUnpaidOrderPlacedTenMinutesAgoShowsTheTimeLeft() {
        JSONObject order = OrderSteps.order(user, "m1", "5斤装", 1, "WXP");
        // Placed 10 min 30 s ago and payable for 30 minutes, so 19 min 30 s remain, which the
        // screen shows as 19分, whole minutes only.
        LocalDateTime placed = LocalDateTime.now().minusMinutes(10).minusSeconds(30);
        order.put("orderTime", placed.format(OrderSteps.TIME));
        order.put("paymentValidityTime", placed.plusMinutes(30).format(OrderSteps.TIME));
        OrderSteps.open(UserOrderActivity.class);
        OrderSteps.pick(orders(), 0);
        Host.current(UserOrderDetailActivity.class);
        shows("待付款", "剩余时间：19分");
    }

    @Test
    public void aShippedOrderGetsMoreTimeAndIsReceived() {
        JSONObject order = OrderSteps.order(user, "m2", "1斤", 1, "WXP");
        // Marks the order shipped, which is status 2 as the last test checks.
        OrderSteps.shipped(order);
        OrderSteps.open(UserOrderActivity.class);
        swipeTo("booking_viewPager", 3);
        shows("待收货", "物流信息", "延长收货", "确认收货", "自动确认收货");

        // In a shipped row, R.id.cancel is 延长收货 and R.id.complete is 确认收货.
        tapIn(orders(), 0, R.id.cancel);
        Host.tap("确定");
        assertEquals("已延长收货3天", Host.toast());
        assertEquals(1, order.getIntValue("userExtendReceiveTime"));
        // After one extension the counter is 1 and the button is hidden, so the row offers no
        // second extension.
        assertEquals(android.view.View.GONE, OrderSteps.row(orders(), 0).findViewById(R.id.cancel).getVisibility());

        tapIn(orders(), 0, R.id.complete);
        Host.tap("确定");
        assertEquals("已确认收货", Host.toast());
        assertEquals(3, order.getIntValue("status"));
        // Status 3 takes the order out of the 待收货 tab, so that tab is left empty.
        assertEquals(0, rows(orders()));
        swipeTo("booking_viewPager", 4);
        shows("已完成", "海南香蕉");
    }

    @Test
    public void anOrderMovingUpIntoADeletedOrdersRowShowsItsOwnPayButton() {
        OrderSteps.order(user, "m1", "5斤装", 1, "WXP");
        JSONObject shipped = OrderSteps.order(user, "m2", "1斤", 1, "WXP");
        OrderSteps.shipped(shipped);
        // A later orderTime puts the shipped order in row 0, above the unpaid one.
        shipped.put("orderTime", java.time.LocalDateTime.now().plusMinutes(1).format(OrderSteps.TIME));
        OrderSteps.open(UserOrderActivity.class);
        // the shipped order, on top, is received and deleted; the unpaid one takes its row
        tapIn(orders(), 0, R.id.complete);
        Host.tap("确定");
        assertEquals(3, shipped.getIntValue("status"));
        tapIn(orders(), 0, R.id.cancel);
        Host.tap("确定");
        assertEquals("订单已删除", Host.toast());
        assertEquals(1, rows(orders()));
        // Row 0 now holds the unpaid order, and its button must show that order's own 去支付 text.
        assertEquals("去支付", ((TextView) OrderSteps.row(orders(), 0).findViewById(R.id.complete)).getText().toString());
    }

    @Test
    public void anOrderShippedMeanwhileCannotBeCancelled() {
        // Seeded as an unpaid offline-payment order, so its row offers 取消订单.
        JSONObject order = OrderSteps.order(user, "m1", "5斤装", 1, "OFP");
        OrderSteps.open(UserOrderActivity.class);
        shows("待付款", "取消订单");
        // meanwhile the shop confirms the offline payment and ships the order
        OrderSteps.shipped(order);
        tapIn(orders(), 0, R.id.cancel);
        Host.tap("确定");
        assertEquals("订单已发货，不能取消", Host.toast());
        // The refused cancel leaves the order shipped.
        assertEquals(2, order.getIntValue("status"));
    }
}
