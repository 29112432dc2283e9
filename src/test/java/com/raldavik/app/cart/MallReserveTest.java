/*
 * Robolectric tests of the pre-order screen for the bookable goods item m8, reached from its goods
 * page. openReserve hands the picked community into MallReserveActivity.onActivityResult. Each
 * test then sets quantity, coupon, message, delivery and payment before submitting. The shown
 * total is checked after each change, and the saved order is read back from the Host server's
 * orders table.
 */
package com.raldavik.app.cart;

import static com.raldavik.app.cart.CartFixture.orders;
import static com.raldavik.app.cart.CartFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.CanUseCouponsActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.MallReserveActivity;
import com.raldavik.app.activity.MessageActivity;
import com.raldavik.app.activity.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** Job 22: pre-order a bookable goods item (MallReserveActivity, MessageActivity, CanUseCouponsActivity). */
@RunWith(RobolectricTestRunner.class)
public class MallReserveTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900009002");
        CartFixture.community(user);
    }

    /** From the goods page of the bookable earphones (m8, white, 20 in stock): 立即预订. */
    private static MallReserveActivity openReserve() {
        // Opens the goods page by marketId; its 立即预订 button (tv_book_reserve) leads to the reserve
        // screen.
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("marketId", "m8"));
        Host.tap("tv_book_reserve");
        MallReserveActivity reserve = Host.current(MallReserveActivity.class);
        // the address as MyCommunityActivity (place area) hands it back
        reserve.onActivityResult(777, Activity.RESULT_OK, CartFixture.picked());
        Host.settle();
        return reserve;
    }

    private static void chooseDeliveryAndPayment() {
        // Self pick-up and offline payment need no further screen, so the order can be sent right
        // after.
        Host.tap("ll_delivery_method");
        Host.tap("到店自提");
        Host.tap("ll_pay_method");
        Host.tap("线下支付");
    }

    @Test
    public void bookTwoWithACouponAndAMessage() {
        // A coupon of shop s3 taking 10 off at 100 or more.
        String coupon = CartFixture.coupon(user, "s3", "100", "10");
        MallReserveActivity reserve = openReserve();
        assertEquals("张三 13800002222", text("tv_contact"));
        assertEquals("¥ 119.00", text("tv_totalPrice"));
        Host.tap("ll_coupons");
        Host.current(CanUseCouponsActivity.class);
        Host.back();
        // the coupon as CanUseCouponsActivity hands it back
        reserve.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("couponReceiveId", coupon));
        Host.settle();
        assertEquals("-¥ 10.00", text("tv_coupons"));
        Host.tap("tv_add");
        assertEquals("2", text("et_num"));
        // settled again for two, less the coupon
        assertEquals("¥ 248.00", text("tv_totalPrice"));

        Host.tap("ll_mark");
        Host.current(MessageActivity.class);
        Host.type("et_des", "周末到店取");
        Host.tap("save");
        // Saving returns to the reserve screen, which shows the message.
        assertEquals("周末到店取", text("tv_message"));
        chooseDeliveryAndPayment();
        // settled again with the delivery method: two, less the coupon
        assertEquals("¥ 248.00", text("tv_totalPrice"));
        Host.tap("tv_submit");

        Host.current(ResultActivity.class);
        JSONObject order = orders(user).get(0);
        // isBook marks the order as a pre-order; the message becomes payerRemark.
        assertEquals(1, order.getIntValue("isBook"));
        assertEquals("248.00", order.getString("totalCash"));
        assertEquals("周末到店取", order.getString("payerRemark"));
        assertEquals("2030-05-01 10:00", order.getString("saleTime"));
        JSONObject item = order.getJSONArray("orderItemList").getJSONObject(0);
        assertEquals("白色", item.getString("specification"));
        assertEquals(2, item.getIntValue("num"));
    }

    @Test
    public void aPriceWithCentsTimesTheQuantityShowsTheAmount() {
        // Every specification of the seeded goods row gets price 19.90 before the screen loads it,
        // so the total needs cents: 19.90 x 3 = 59.70.
        for (Object spec : Host.server().db.row("goods", "marketId", "m8").getJSONArray("specifications")) {
            ((JSONObject) spec).put("price", "19.90");
        }
        openReserve();
        Host.tap("tv_add");
        Host.tap("tv_add");
        assertEquals("3", text("et_num"));
        assertEquals("¥ 59.70", text("tv_totalPrice"));
    }

    @Test
    public void aQuantityBelowOneIsNotOrdered() {
        openReserve();
        // At quantity 1 the minus button is refused with a toast.
        Host.tap("tv_reduce");
        assertEquals("最少数量为1", Host.toast());
        // the quantity popup only keeps the stock ceiling: the server refuses the order
        Host.tap("et_num");
        Host.type("et_num", "0");
        Host.tap("confirm");
        chooseDeliveryAndPayment();
        Host.tap("tv_submit");
        // Quantity 0 gets past the screen and is refused by the server; no order row is written
        // and the screen stays open.
        assertEquals("购买数量不能少于1", Host.toast());
        Host.current(MallReserveActivity.class);
        assertTrue(orders(user).isEmpty());
    }
}
