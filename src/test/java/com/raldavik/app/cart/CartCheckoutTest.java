/*
 * Robolectric tests of the cart and checkout screens against the Host server. setUp seeds a
 * community and three cart rows of shop s1 for a fresh user, two of them checked. The main test
 * goes from the cart list to the shop cart, the order edit screen and the result screen. It feeds
 * the address and delivery-area results straight into OrderEditActivity.onActivityResult, then
 * checks the saved order, the coupon and what is left in the cart. The other tests open the shop
 * cart directly and check that bad quantities and an empty selection change nothing on the server.
 */
package com.raldavik.app.cart;

import static com.raldavik.app.cart.CartFixture.cart;
import static com.raldavik.app.cart.CartFixture.cartOf;
import static com.raldavik.app.cart.CartFixture.orders;
import static com.raldavik.app.cart.CartFixture.tapInRow;
import static com.raldavik.app.cart.CartFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.AdvanceActivity;
import com.raldavik.app.activity.OrderEditActivity;
import com.raldavik.app.activity.ResultActivity;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** Job 23: the shopping cart and checkout (AdvanceActivity, ShoppingCartActivity, OrderEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900009001");
        CartFixture.community(user);
        // 邻里鲜果铺: apples 12.80 x 2 and bananas 6.50 x 1 checked, cabbage not
        cart(user, "s1", "m1", "5斤装", 2, 1);
        cart(user, "s1", "m2", "1斤", 1, 1);
        // The last argument becomes isChecked, so the cabbage (m3) stays unchecked and out of
        // every total below.
        cart(user, "s1", "m3", "1斤", 1, 0);
    }

    @Test
    public void settleTheCheckedGoodsOfAShopWithCouponAndDelivery() {
        // A coupon of s1 taking 5 off at 30 or more; the 32.10 of checked goods qualifies. The
        // returned couponReceiveId is used for the used-flag check at the end.
        String coupon = CartFixture.coupon(user, "s1", "30", "5");
        JSONObject area = new JSONObject();
        area.put("serviceAreaId", "sa-c9");
        area.put("shopId", "s1");
        area.put("location", "阳光花园");
        area.put("deliveryMethod", 1);
        area.put("deliveryPrice", "3.00");
        area.put("freePrice", "39.00");
        // A delivery area of the shop: 3.00 freight unless the order reaches 39.00.
        Host.server().db.insert("serviceAreas", area);

        // the mall tab's cart icon opens the carts of all shops
        Host.open(new Intent(RuntimeEnvironment.getApplication(), AdvanceActivity.class));
        assertTrue(Host.screen(), Host.screen().contains("邻里鲜果铺"));
        // 共3件 matches the three cart rows, not their summed quantity of 4.
        assertTrue(Host.screen(), Host.screen().contains("共3件"));
        Host.pickRow("recyclerView", 0);
        Host.current(ShoppingCartActivity.class);
        // 12.80 x 2 + 6.50 = 32.10, less the coupon's 5 from 30
        assertEquals("¥ 27.10", text("tv_totalPrice"));
        // Row 1 is the bananas (m2): the checked sum becomes 12.80 x 2 + 6.50 x 2 = 38.60, less 5
        // is 33.60, and the checked quantity becomes 2 + 2 = 4.
        tapInRow("cart_recyclerview", 1, R.id.tv_add);
        assertEquals("¥ 33.60", text("tv_totalPrice"));
        assertEquals("结算(4)", text("tv_settlement"));

        Host.tap("tv_settlement");
        OrderEditActivity edit = Host.current(OrderEditActivity.class);
        // the address as MyCommunityActivity (place area) hands it back
        edit.onActivityResult(666, Activity.RESULT_OK, CartFixture.picked());
        Host.settle();
        assertEquals("阳光花园", text("tv_address"));
        // The coupon shows without any coupon screen being opened, so the order screen applied it
        // on its own.
        assertEquals("-¥ 5.00", text("tv_coupons"));
        Host.tap("ll_delivery_method");
        Host.tap("商家配送");
        // the delivery area as DeliveryAreaActivity (shop set-up area) hands it back
        edit.onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("serviceAreaId", "sa-c9").putExtra("serviceAddress", "阳光花园"));
        Host.settle();
        // 33.60 is under the area's 39.00 for free delivery
        assertEquals("¥ 3.00", text("tv_freight"));
        // The 33.60 of goods after the coupon plus 3.00 freight.
        assertEquals("¥ 36.60", text("tv_totalPrice"));
        Host.tap("ll_pay_method");
        Host.tap("线下支付");
        Host.tap("tv_submit");

        Host.current(ResultActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("请线下向商家付款"));
        // This is the only order, since each test starts from a reset server.
        JSONObject order = orders(user).get(0);
        assertEquals(0, order.getIntValue("status"));
        assertEquals("OFP", order.getString("paymentMethodId"));
        assertEquals("36.60", order.getString("totalCash"));
        // The delivery address is the community's address and building number joined by a space.
        assertEquals("阳光花园 3栋201", order.getString("deliveryAddress"));
        assertEquals(2, order.getJSONArray("orderItemList").size());
        // Placing the order marks the received coupon as used.
        assertEquals(1, Host.server().db.row("couponReceives", "couponReceiveId", coupon).getIntValue("used"));
        // what was settled left the cart; the cabbage stays
        assertEquals(1, cartOf(user).size());
        assertEquals("m3", cartOf(user).get(0).getString("bsId"));
    }

    /** As MallDetailActivity opens a shop's cart. */
    private static void openCart() {
        // Opens shop s1's cart the way the goods page does; settling lets the cart load before the
        // screen is checked.
        ShoppingCartActivity.invoke("s1");
        Host.settle();
        Host.current(ShoppingCartActivity.class);
    }

    @Test
    public void aQuantityBelowOneIsRefused() {
        openCart();
        // Row 1 holds the bananas at quantity 1, so reducing hits the lower bound.
        tapInRow("cart_recyclerview", 1, R.id.tv_reduce);
        assertEquals("已是最低商品数量~", Host.toast());
        tapInRow("cart_recyclerview", 1, R.id.et_num);
        Host.type("et_num", "0");
        // The popup refuses 0 on confirm, and the server row keeps num 1.
        Host.tap("confirm");
        assertEquals("最少数量为1", Host.toast());
        assertEquals(1, Host.server().db.row("cart", "bsId", "m2").getIntValue("num"));
    }

    @Test
    public void anEmptiedQuantityChangesNothing() {
        openCart();
        tapInRow("cart_recyclerview", 1, R.id.et_num);
        // Clears the popup field and taps add with it empty; after confirm the quantity is still
        // 1.
        Host.type("et_num", "");
        Host.tap("tv_add");
        Host.tap("confirm");
        assertEquals(1, Host.server().db.row("cart", "bsId", "m2").getIntValue("num"));
    }

    @Test
    public void settlingWithNothingCheckedIsRefused() {
        openCart();
        // not all are checked: the first tap checks all, the second clears all
        Host.tap("iv_checked_all");
        assertEquals("结算(4)", text("tv_settlement"));
        Host.tap("iv_checked_all");
        // The two taps go from mixed to all checked and back to none, and the none state is
        // written to the server rows.
        assertEquals("结算(0)", text("tv_settlement"));
        Host.tap("tv_settlement");
        // Settling is refused on the cart screen, which stays open.
        assertEquals("请选择要结算的商品", Host.toast());
        Host.current(ShoppingCartActivity.class);
        assertTrue(cartOf(user).stream().allMatch(r -> r.getIntValue("isChecked") == 0));
    }
}
