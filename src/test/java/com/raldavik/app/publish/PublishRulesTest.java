/*
 * Checks three publishing rules from the shop's management screen: release with no price, release
 * with a three-decimal price, and taking a seed item off sale. The goods count taken in setUp is
 * what proves that a refused release sends nothing. The off-sale case then goes to the buyer's
 * category list to show the item has left it.
 */
package com.raldavik.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.activity.MallListActivity;
import com.raldavik.app.activity.MallPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** The rules of publishing: a price must be given, with at most two decimals; an item taken off sale is not the buyer's. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    /**
     * Size of the goods table right after reset; a refused release must leave it equal.
     */
    private int goods;

    @Before
    public void setUp() {
        Host.reset();
        goods = Host.server().db.table("goods").size();
        Publishing.toManagement();
    }

    /** From the goods tab to a post form with its category, title and description. */
    private static void fillTheForm() {
        Host.tap("post");
        Host.tap("发布商品");
        Host.current(MallPostActivity.class);
        Host.tap("ll_select_type");
        Host.tap("水果");
        Host.type("et_title", "丹东草莓");
        Host.tap("invoke_des");
        Host.type("et_des", "当天采摘");
        Host.tap("save");
    }

    @Test
    public void withoutAPriceNothingIsSent() {
        fillTheForm();
        // Stock is filled and no picture is picked, yet the toast asserted is the price one.
        Host.type("et_num", "40");
        Host.tap("mall_release");
        Host.current(MallPostActivity.class);
        assertEquals("请输入价格", Host.toast());
        assertEquals(goods, Host.server().db.table("goods").size());
    }

    @Test
    public void aPriceWithThreeDecimalsIsRefused() {
        fillTheForm();
        // Every other field, picture included, is filled, so only the three-decimal price can
        // cause the refusal.
        Host.type("et_price", "12.345");
        Host.type("et_num", "40");
        Publishing.pickPicture(MallPostActivity.class);
        Host.tap("mall_release");
        Host.current(MallPostActivity.class);
        assertEquals("价格最多保留两位小数", Host.toast());
        assertEquals(goods, Host.server().db.table("goods").size());
    }

    @Test
    public void anItemTakenOffSaleIsNoLongerTheBuyers() {
        // The 全部商品 tab, where the seed item 烟台红富士苹果 is listed.
        Host.tap("全部商品");
        View row = Publishing.row("all_products_recyclerView", "烟台红富士苹果");
        Publishing.tap(row, R.id.down);
        assertTrue(Host.screen(), Host.screen().contains("是否确定下架该商品？"));
        Host.tap("confirm");
        assertEquals("下架成功", Host.toast());
        // Status 3 is what taking the item off sale stores on the seed row with marketId m1.
        assertEquals(3, Host.server().db.row("goods", "marketId", "m1").getIntValue("status"));
        // Looked up again by title: after the list refreshes, the earlier view may no longer show
        // this item.
        row = Publishing.row("all_products_recyclerView", "烟台红富士苹果");
        assertEquals("已下架", Publishing.text(row, R.id.tv_orderType));
        // The 上架 button appears once the item is off sale.
        assertEquals(View.VISIBLE, row.findViewById(R.id.up).getVisibility());

        // Two backs here: no detail screen was opened on top of management.
        Host.back();
        Host.back();
        Host.tap("ll_tab_one");
        Host.tap("水果");
        Host.current(MallListActivity.class);
        String list = Host.screen();
        assertFalse(list, list.contains("烟台红富士苹果"));
        // 海南香蕉 still showing proves the list loaded, so the missing apple is not an empty list.
        assertTrue(list, list.contains("海南香蕉"));
    }
}
