/*
 * Tests the detail page of the apple item, reached from the mall home screen by openApples. Each
 * test checks what the page shows, through TextView texts and adapter rows, and what the server's
 * database holds after taps, including the favourites and cart tables. setUp only resets Host, so
 * tests that need a user log in themselves before opening the page.
 */
package com.raldavik.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.activity.MallDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;
import host.TestLogin;

/**
 * Job 21: a goods item with its specifications, comments, delivery areas, favourite, cart, share and call;
 * favouriting without a login asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Reads the text of the view found by its id name; the cast fails if that view is not a
     * TextView.
     */
    private static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    private static MallDetailActivity openApples() {
        MallSteps.home();
        Host.tap("烟台红富士苹果");
        return Host.current(MallDetailActivity.class);
    }

    @Test
    public void showsSpecificationsCommentsAndTheChosenSpecificationsPrice() {
        openApples();
        assertEquals("¥12.80/箱", text("tv_mall_price"));
        assertEquals("2条评论", text("tv_mall_comment"));
        assertEquals("2个可配送区域", text("tv_mall_area"));
        assertEquals(2, MallSteps.rows("mall_sku_recyclerview").size());
        assertTrue(Host.screen().contains("匿名用户"));
        // The server's browse count for m1 is expected to read 121 after this one visit.
        assertEquals(121, Host.server().db.row("goods", "marketId", "m1").getIntValue("browseNum"));

        // Picking the second specification changes both the price and the number shown in
        // tv_mall_num.
        Host.tap("10斤装");
        assertEquals("¥23.80/箱", text("tv_mall_price"));
        assertEquals("30", text("tv_mall_num"));

        // The phone tap shows the seller's number in tv_phone.
        Host.tap("phone");
        assertEquals("13600000001", text("tv_phone"));
    }

    @Test
    public void favouritingWithoutALoginOpensTheLoginScreen() {
        openApples();
        Host.tap("iv_collect");
        Host.current(LoginActivity.class);
        assertTrue(Host.server().db.rows("favourites", f -> true).isEmpty());
    }

    @Test
    public void aFavouriteIsKeptPerUser() {
        // Favourites are kept per user: the row holds this userId, bsId m1 and type 4.
        String first = TestLogin.as("13800000001");
        openApples();
        Host.tap("iv_collect");
        List<JSONObject> rows = Host.server().db.rows("favourites", f -> "m1".equals(f.getString("bsId")));
        assertEquals(1, rows.size());
        assertEquals(first, rows.get(0).getString("userId"));
        assertEquals(4, rows.get(0).getIntValue("bsTypeId"));

        // another user sees the goods item as not kept: a tap keeps it for that user too
        String second = TestLogin.as("13900000002");
        // Going back and reopening makes the page load its favourite state for the second user.
        Host.back();
        Host.tap("烟台红富士苹果");
        Host.tap("iv_collect");
        assertEquals(2, Host.server().db.rows("favourites", f -> "m1".equals(f.getString("bsId"))).size());

        // and a second tap takes only that user's favourite away
        Host.tap("iv_collect");
        rows = Host.server().db.rows("favourites", f -> "m1".equals(f.getString("bsId")));
        assertEquals(1, rows.size());
        assertEquals(first, rows.get(0).getString("userId"));
        // Checks that the two logins gave different ids; with equal ids, the counts above would
        // prove nothing.
        assertTrue(!second.equals(first));
    }

    @Test
    public void addingToTheCartCountsOnThePayButtonAndShareShowsAQrCode() {
        TestLogin.as("13800000001");
        openApples();
        // The cart row is expected to take the first specification, 5斤装, with num 1, and the pay
        // button shows that count.
        Host.tap("tv_add");
        JSONObject row = Host.server().db.row("cart", "bsId", "m1");
        assertEquals("5斤装", row.getString("specification"));
        assertEquals(1, row.getIntValue("num"));
        assertEquals("结算(1)", text("tv_pay"));

        Host.tap("iv_share");
        Host.tap("ll_img");
        // Only checks that a QR drawable exists; ShareTest decodes what it holds.
        ImageView qr = (ImageView) Host.find("qrCode");
        assertNotNull(qr.getDrawable());
        assertEquals("脆甜多汁，产地直发", Host.server().db.row("goods", "marketId", "m1").getString("content"));
        assertTrue(Host.screen().contains("烟台红富士苹果"));
    }
}
