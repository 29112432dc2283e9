/*
 * Seeds the server with a comment and an order for an approved shop, then checks what
 * MyShopActivity shows: the shop's state, name, certification, hours, pending order count and
 * latest comment. It then changes the shop name through the maintenance screen. That change waits
 * as an update application, so the dashboard shows the shop as updating. Only after the test
 * approves it at the server's console does the shops table hold the new name.
 */
package com.raldavik.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.MyShopActivity;
import com.raldavik.app.activity.ResultActivity;
import com.raldavik.app.activity.ShopAttestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** Job 48: the merchant's dashboard (MyShopActivity), and its 店铺维护: a change of certification that waits for review. */
@RunWith(RobolectricTestRunner.class)
public class ShopDashboardTest {

    private String user;
    private String shopId;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900001602");
        shopId = Shops.approved(user, "阳光小卖部");
    }

    @Test
    public void theDashboardShowsTheShopAndItsCertificationChangeWaitsForReview() {
        JSONObject comment = new JSONObject();
        comment.put("commentId", "c-test");
        // The comment is tied to the merchant by user id, not by shop id.
        comment.put("merchantId", user);
        comment.put("customerPetName", "小李");
        comment.put("commentary", "送货很快");
        comment.put("score", 5);
        comment.put("createTime", "2023-03-08 12:00:00");
        Host.server().db.insert("comments", comment);
        JSONObject order = new JSONObject();
        order.put("orderId", "o-test");
        order.put("shopId", shopId);
        // This single order, with refundStatus 1, is the one pending order the dashboard is
        // expected to count.
        order.put("refundStatus", 1);
        Host.server().db.insert("orders", order);

        // as MineFragment opens it for a user whose shop is open
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        String screen = Host.screen();
        assertTrue(screen, screen.contains("店铺（营业中）"));
        assertTrue(screen, screen.contains("阳光小卖部"));
        assertTrue(screen, screen.contains("已认证"));
        assertTrue(screen, screen.contains("营业时间 09:00-18:00"));
        assertTrue(screen, screen.contains("您有1个待处理订单"));
        assertTrue(screen, screen.contains("送货很快"));

        Host.tap("maintain");
        Host.current(ShopAttestActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("修改认证"));
        // The maintenance form comes filled with the approved certification, so the ID card number
        // from the shop's application appears.
        assertTrue(Host.screen(), Host.screen().contains("110101199001011234"));
        Host.type("et_shop_name", "阳光便利店");
        Host.tap("tv_submit");
        Host.current(ResultActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("认证修改已提交，请等待平台审核"));
        Host.back();

        Host.current(MyShopActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("店铺（更新中）"));
        // The submitted change is stored as a shopApplications row of kind update, and only
        // approving that row by its id applies the new name.
        JSONObject change = Host.server().db.rows("shopApplications", a -> "update".equals(a.getString("kind"))).get(0);
        Host.server().runCommand("approve " + change.getString("applicationId"));
        assertEquals("阳光便利店", Host.server().db.row("shops", "shopId", shopId).getString("shopName"));
        // The shop's status after approval is checked as 1.
        assertEquals(1, Host.server().db.row("shops", "shopId", shopId).getIntValue("status"));
    }
}
