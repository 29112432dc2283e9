/*
 * The tests walk from my coupons to the nearby coupons, claim the first row through a confirm
 * dialog, and then check the couponReceives rows on the server. The checkout test seeds cart rows
 * and a second claimed coupon directly into the server's tables, then goes through the cart and
 * the order form to the coupon choice. The price shown after picking shows that the coupon was
 * taken off.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.list;
import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.CanUseCouponsActivity;
import com.raldavik.app.activity.NearCouponsActivity;
import com.raldavik.app.activity.OrderEditActivity;
import com.raldavik.app.activity.UserCouponsActivity;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

/** Job 35: claim a coupon among those near me, find it in my coupons and have it offered at checkout; the rule: a coupon is claimed once. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * My user id, set by OrderSteps.buyer, which also adds my community.
     */
    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = OrderSteps.buyer("13900001135");
    }

    private List<JSONObject> mine() {
        // Reads my claims from the server each time, so the counts reflect what was claimed so
        // far.
        return Host.server().db.rows("couponReceives", r -> user.equals(r.getString("userId")));
    }

    /** From my coupons (the Mine tab's 优惠券) to the coupons near me; claims the first. */
    private static void claimTheFirstNearby() {
        OrderSteps.open(UserCouponsActivity.class);
        Host.tap("near_coupons");
        Host.current(NearCouponsActivity.class);
        OrderSteps.pick(list("coupons_viewPager", "recyclerView"), 0);
        // Confirms the claim dialog.
        Host.tap("确定");
    }

    @Test
    public void aCouponClaimedNearbyIsMineAndOfferedAtCheckout() {
        OrderSteps.open(UserCouponsActivity.class);
        // Before any claim, the tabs are shown empty.
        shows("待使用", "已使用", "已失效", "暂无数据");
        Host.tap("near_coupons");
        shows("附近好券（3）", "即将截止（3）", "邻里鲜果铺", "满30元可用", "百家日杂店");
        OrderSteps.pick(list("coupons_viewPager", "recyclerView"), 0);
        shows("是否领取该优惠券？");
        Host.tap("确定");
        assertEquals(1, mine().size());
        // The first nearby row is the coupon k1.
        assertEquals("k1", mine().get(0).getString("couponMainId"));

        OrderSteps.open(UserCouponsActivity.class);
        shows("待使用（1）", "邻里鲜果铺", "满30元可用", "使用期限：");

        // apples (23.80) and bananas (6.50) of 邻里鲜果铺 in the cart, settled: 30.30, less the coupon 25.30
        for (String[] goods : new String[][]{{"m1", "10斤装"}, {"m2", "1斤"}}) {
            // An ordered JSONObject keeps the fields in insertion order.
            JSONObject cart = new JSONObject(true);
            cart.put("cartId", "cart-" + goods[0]);
            cart.put("userId", user);
            cart.put("shopId", "s1");
            cart.put("bsId", goods[0]);
            cart.put("bsTypeId", 4);
            cart.put("specification", goods[1]);
            cart.put("num", 1);
            cart.put("isChecked", 1);
            cart.put("createTime", "2023-03-10 10:00:00");
            Host.server().db.insert("cart", cart);
        }
        // one claimed too whose threshold (50) this order does not reach: not offered
        JSONObject above = (JSONObject) mine().get(0).clone();
        // The copy gets its own receive id, so it is stored as a second claim rather than a
        // duplicate.
        above.put("couponReceiveId", "cr-c11");
        above.put("couponMainId", "k2");
        Host.server().db.insert("couponReceives", above);
        ShoppingCartActivity.invoke("s1");
        Host.settle();
        Host.tap("tv_settlement");
        Host.current(OrderEditActivity.class);
        Host.tap("ll_coupons");
        Host.current(CanUseCouponsActivity.class);
        shows("邻里鲜果铺", "满30元可用");
        // Exactly one row: k1 is offered, k2 is not.
        assertEquals(1, OrderSteps.rows((RecyclerView) Host.find("recyclerView")));
        Host.pickRow("recyclerView", 0);
        Host.current(OrderEditActivity.class);
        assertEquals("-¥ 5.00", ((TextView) Host.find("tv_coupons")).getText().toString());
        // 23.80 + 6.50 = 30.30, minus the 5.00 coupon, gives 25.30.
        assertEquals("¥ 25.30", ((TextView) Host.find("tv_totalPrice")).getText().toString());
    }

    @Test
    public void theSameCouponIsClaimedOnce() {
        claimTheFirstNearby();
        // The second claim goes through the same steps on the same first row.
        claimTheFirstNearby();
        assertEquals("您已领取过该优惠券", Host.toast());
        // The refused claim leaves a single receive row.
        assertEquals(1, mine().size());
    }
}
