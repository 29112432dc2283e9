/*
 * Robolectric tests of a shop's home page, each reached by openShop(): the mall tab, the 烟台红富士苹果
 * detail, then its store_home link. They check the header, goods and coupon tabs against seed
 * text. Follows, coupon claims and cart rows are written through taps and read back from the
 * server's tables. List rows are found by scrolling each adapter position into view.
 */
package com.raldavik.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.StoreHomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.TestLogin;

/**
 * Job 25: a shop's home page with its goods, information and coupons; following it, claiming a coupon
 * (once), adding its goods to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    private static StoreHomepageActivity openShop() {
        MallSteps.home();
        Host.tap("烟台红富士苹果");
        Host.tap("store_home");
        return Host.current(StoreHomepageActivity.class);
    }

    @Test
    public void showsTheShopsGoodsInformationAndCoupons() {
        openShop();
        // 月售86 关注0 is the header as it reads before this test follows the shop.
        assertEquals("月售86 关注0", ((TextView) Host.find("status")).getText().toString());
        // its three goods and its two services
        assertEquals(5, MallSteps.rows("all_products_recyclerView").size());
        String screen = Host.screen();
        assertTrue(screen, screen.contains("13600000001") && screen.contains("2个配送区域") && screen.contains("个人店"));
        Host.tap("优惠券");
        screen = Host.screen();
        assertEquals(2, MallSteps.rows("recyclerView").size());
        assertTrue(screen, screen.contains("满30元可用"));
    }

    @Test
    public void followingTheShopAndClaimingACouponOnce() {
        // TestLogin.as returns the user id that the favourites and couponReceives rows must carry.
        String user = TestLogin.as("13800000001");
        openShop();
        Host.tap("iv4");
        JSONObject follow = Host.server().db.row("favourites", "bsId", "s1");
        assertEquals(user, follow.getString("userId"));
        // The follow row ties the user to shop s1 under bsTypeId 11.
        assertEquals(11, follow.getIntValue("bsTypeId"));

        Host.tap("优惠券");
        Host.tap("满30元可用");
        Host.tap("confirm");
        assertEquals(user, Host.server().db.row("couponReceives", "couponMainId", "k1").getString("userId"));

        // A second claim of the same coupon must be refused with a toast, leaving couponReceives
        // with only the first claim's row.
        Host.tap("满30元可用");
        Host.tap("confirm");
        assertEquals("您已领取过该优惠券", Host.toast());
        assertEquals(1, Host.server().db.rows("couponReceives", r -> true).size());
    }

    @Test
    public void addingGoodsFromTheShopFillsItsCartBar() {
        TestLogin.as("13800000001");
        openShop();
        // one specification: added at once
        addOnRow("有机小白菜");
        // A good with one specification goes into the cart with num 1 and no popup, and the bar
        // then shows 1 item at ¥ 3.20.
        assertEquals(1, Host.server().db.row("cart", "bsId", "m3").getIntValue("num"));
        assertEquals("1", ((TextView) Host.find("tv_totalNum")).getText().toString());
        assertEquals("¥ 3.20", ((TextView) Host.find("tv_totalPrice")).getText().toString());

        // two: picked in the popup
        addOnRow("烟台红富士苹果");
        Host.tap("10斤装");
        Host.tap("tv_add");
        JSONObject apples = Host.server().db.row("cart", "bsId", "m1");
        assertEquals("10斤装", apples.getString("specification"));
        assertEquals("2", ((TextView) Host.find("tv_totalNum")).getText().toString());
        // The bar's total adds the 10斤装 apples to the greens: 3.20 + 23.80 = 27.00, over two
        // items.
        assertEquals("¥ 27.00", ((TextView) Host.find("tv_totalPrice")).getText().toString());
    }

    @Test
    public void theGridOffersNoAddButtonOnAService() {
        openShop();
        // cutover switches the list to the grid, whose rows are read here through grid_title
        // instead of title.
        Host.tap("cutover");
        RecyclerView list = (RecyclerView) Host.find("all_products_recyclerView");
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            // findViewHolderForAdapterPosition returns null for a position with no bound view, so
            // each row is scrolled to and the list looked up again before its holder is read.
            list.scrollToPosition(n);
            Host.find("all_products_recyclerView");
            View row = list.findViewHolderForAdapterPosition(n).itemView;
            if ("日常保洁2小时".contentEquals(((TextView) row.findViewById(R.id.grid_title)).getText())) {
                assertEquals(View.GONE, row.findViewById(R.id.tv_add).getVisibility());
                return;
            }
        }
        throw new AssertionError("no row 日常保洁2小时");
    }

    @Test
    public void sortingByRatingPutsTheBestRatedFirst() {
        openShop();
        Host.tap("tv_sort");
        Host.tap("ll_much_praise");
        String screen = Host.screen();
        // "#title " is 7 characters, so the substring starts right after the first such marker in
        // the screen dump. The split then keeps that one line, the title that sorts first by
        // rating.
        assertEquals(screen, "日常保洁2小时", screen.substring(screen.indexOf("#title ") + 7).split("\n")[0]);
    }

    /**
     * Taps the add button on the first goods row whose title matches. Rows without a title view
     * give null and are skipped, and if no row matches the test fails.
     */
    private static void addOnRow(String title) {
        RecyclerView list = (RecyclerView) Host.find("all_products_recyclerView");
        for (int n = 0; n < list.getAdapter().getItemCount(); n++) {
            list.scrollToPosition(n);
            Host.find("all_products_recyclerView");
            View row = list.findViewHolderForAdapterPosition(n).itemView;
            TextView name = row.findViewById(R.id.title);
            if (name != null && title.contentEquals(name.getText())) {
                row.findViewById(R.id.tv_add).performClick();
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
