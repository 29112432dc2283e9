/*
 * Robolectric test of parcel tracking from the order detail. It opens TraceActivity for a shipped
 * order and checks the courier, waybill, address and the order's deliverTime. It then confirms
 * receipt on the detail and reopens tracking by order id. The signed-for state then carries the
 * order's receiptTime.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.activity.UserOrderDetailActivity;
import com.raldavik.app.express.TraceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Job 32: follow the parcel of a delivered order, from its detail. */
@RunWith(RobolectricTestRunner.class)
public class TraceTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void theParcelOfAShippedOrderIsFollowedUntilReceived() {
        JSONObject order = OrderSteps.order(OrderSteps.buyer("13900001132"), "m1", "10斤装", 1, "WXP");
        // Shipping sets the deliverTime that the trace shows as its first event.
        OrderSteps.shipped(order);
        OrderSteps.open(UserOrderActivity.class);
        OrderSteps.pick(OrderSteps.list("booking_viewPager", "recyclerView"), 0);
        Host.current(UserOrderDetailActivity.class);
        Host.tap("物流信息");
        Host.current(TraceActivity.class);
        shows("运输中", "顺丰速运", "SF1234567890", "阳光花园 3栋201", "商家已发货，顺丰速运 运单号 SF1234567890", order.getString("deliverTime"));

        Host.back();
        // On the detail screen, tv_receipt confirms receipt, and after the dialog the order's
        // status is 3.
        Host.tap("tv_receipt");
        Host.tap("确定");
        assertEquals(3, order.getIntValue("status"));
        // Reopened by order id, so the trace reloads after receipt.
        TraceActivity.invoke(order.getString("orderId"));
        Host.settle();
        shows("已签收", order.getString("receiptTime"), "已签收，签收人：王先生");
    }
}
