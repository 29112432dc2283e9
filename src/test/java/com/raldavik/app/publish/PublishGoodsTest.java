/*
 * Drives the shop owner's goods post form from start to release, then follows the new item into
 * the server's stored rows, the shop's management list, the owner's detail screen and the buyer's
 * category list. Each step runs in the same session that Publishing.toManagement opens, so each
 * tap resolves against the screen the previous step left current. Checks on stored data read the
 * host server's db directly rather than going through the app's screens.
 */
package com.raldavik.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.DescribeActivity;
import com.raldavik.app.activity.MallListActivity;
import com.raldavik.app.activity.MallPostActivity;
import com.raldavik.app.activity.PublishProductDetailActivity;
import com.raldavik.app.activity.ReleaseManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

/** Job 51: the shop publishes a goods item; the shop's list and the buyer's mall show it. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsTest {

    @Before
    public void setUp() {
        // Reset comes before the owner's login and navigation, so each test starts from the seed
        // data and a fresh screen stack.
        Host.reset();
        Publishing.toManagement();
    }

    @Test
    public void aPublishedItemIsInTheShopsListAndTheMall() {
        Host.tap("post");
        Host.tap("发布商品");
        Host.current(MallPostActivity.class);
        Host.tap("ll_select_type");
        Host.current(CommentTypeActivity.class);
        // The parent category is tapped first, then its child; picking the child returns to the
        // form, and its tag id is the 101 checked on the stored row.
        Host.tap("生鲜果蔬");
        Host.tap("水果");
        Host.current(MallPostActivity.class);
        Host.type("et_title", "丹东草莓");
        Host.tap("invoke_des");
        Host.current(DescribeActivity.class);
        Host.type("et_des", "当天采摘，香甜多汁");
        Host.tap("save");
        // Typed with one decimal; the stored price and the list both show it as two decimals,
        // 25.80.
        Host.type("et_price", "25.8");
        Host.tap("select_unit");
        Host.tap("斤");
        Host.type("et_num", "40");
        // The picture is picked last; pickPicture waits until MallPostActivity is current again
        // before release is tapped.
        Publishing.pickPicture(MallPostActivity.class);
        Host.tap("mall_release");

        Host.current(ReleaseManagementActivity.class);
        assertEquals("发布成功", Host.toast());
        // Matching by title keeps seed goods out of the count, so exactly one row proves a single
        // insert.
        List<JSONObject> mine = Host.server().db.rows("goods", g -> "丹东草莓".equals(g.getString("title")));
        assertEquals(1, mine.size());
        JSONObject goods = mine.get(0);
        assertEquals("s1", goods.getString("shopId"));
        assertEquals("25.80", goods.getString("price"));
        assertEquals("斤", goods.getString("unit"));
        assertEquals(101, goods.getIntValue("childTagId"));
        // The stock typed as 40 is stored as the first specification's amount, as a string.
        assertEquals("40", goods.getJSONArray("specifications").getJSONObject(0).getString("amount"));
        assertEquals("北京市东城区东长安街1号", goods.getString("salePlace"));
        View row = Publishing.row("all_products_recyclerView", "丹东草莓");
        assertEquals("已发布", Publishing.text(row, R.id.tv_orderType));
        assertEquals("¥25.80/斤", Publishing.text(row, R.id.price));

        row.performClick();
        Host.settle();
        Host.current(PublishProductDetailActivity.class);
        String detail = Host.screen();
        assertTrue(detail, detail.contains("当天采摘，香甜多汁"));
        assertTrue(detail, detail.contains("¥25.80/斤"));
        assertTrue(detail, detail.contains("40"));

        // the buyer's mall: the category's list
        Host.back();
        // With the back before it, these unwind to the main screen's tabs, where ll_tab_one leads
        // to the buyer's side.
        Host.back();
        Host.back();
        Host.tap("ll_tab_one");
        Host.tap("水果");
        Host.current(MallListActivity.class);
        // The item shows under 水果, the child category picked on the form.
        assertTrue(Host.screen(), Host.screen().contains("丹东草莓"));
    }
}
