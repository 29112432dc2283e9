/*
 * Exercises the lists under the Mine tab end to end. Each test starts logged in on the home
 * screen, acts through Host taps and back presses, then checks the adapter's rows, the visible
 * screen text and rows in the test server's database. Some tests log in as another user, or insert
 * extra server rows before opening a list so that paging comes into play.
 */
package com.raldavik.app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.raldavik.app.activity.FollowStoreActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.MyCollectActivity;
import com.raldavik.app.activity.MyFootprintActivity;
import com.raldavik.app.activity.MyMovingActivity;
import com.raldavik.app.activity.StoreHomepageActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.TestLogin;

/** Job 42: my favourites, footprints, posts and followed shops, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Set from TestLogin.as and used to filter server rows by userId; tests that log in again
     * replace it.
     */
    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13800001401");
        ListSteps.home();
    }

    @Test
    public void aFavouriteMadeOnTheDetailPageIsListed() {
        Host.tap("烟台红富士苹果");
        Host.tap("iv_collect");
        Host.back();
        ListSteps.mine("fl_collect");
        Host.current(MyCollectActivity.class);
        // One favourite row shows the title and price, and picking it opens the goods detail page.
        assertEquals(1, ListSteps.rows("collect_recyclerview").size());
        String screen = Host.screen();
        assertTrue(screen, screen.contains("烟台红富士苹果") && screen.contains("¥12.80/箱"));

        Host.pickRow("collect_recyclerview", 0);
        Host.current(MallDetailActivity.class);
    }

    @Test
    public void openedDetailPagesLeaveFootprintsUntilCleared() {
        Host.tap("烟台红富士苹果");
        Host.back();
        ListSteps.openPost("d2");
        Host.back();
        ListSteps.mine("ll_pug");
        Host.current(MyFootprintActivity.class);
        assertEquals(2, ListSteps.rows("recyclerView").size());
        String screen = Host.screen();
        // The apple page was opened first and post d2 second. The later visit is listed first, so
        // the text 发现 must appear before the apple title on screen.
        assertTrue(screen, screen.indexOf("发现") < screen.indexOf("烟台红富士苹果"));

        Host.tap("tv_clear");
        Host.tap("confirm");
        assertEquals("已清空足迹", Host.toast());
        assertEquals(0, ListSteps.rows("recyclerView").size());
        // Clearing must also remove this user's rows from the server's footprints table.
        assertTrue(Host.server().db.rows("footprints", f -> user.equals(f.getString("userId"))).isEmpty());
    }

    @Test
    public void deletingMyPost() {
        // This user is expected to own exactly one post, d1. Deleting it sets its status to 0 on
        // the server rather than removing the row.
        user = TestLogin.as("13800001201");
        ListSteps.mine("ll_moving");
        Host.current(MyMovingActivity.class);
        assertEquals(1, ListSteps.rows("moving_recyclerView").size());
        String screen = Host.screen();
        assertTrue(screen, screen.contains("小区东门新开了一家面馆") && screen.contains("已发布"));

        Host.tap("iv_delete");
        Host.tap("删除");
        assertTrue(Host.screen().contains("是否删除该条动态？"));
        Host.tap("confirm");
        assertEquals("删除成功", Host.toast());
        assertEquals(0, ListSteps.rows("moving_recyclerView").size());
        assertEquals(0, Host.server().db.row("discoveries", "discoveryId", "d1").getIntValue("status"));
    }

    @Test
    public void deletingAPostAfterLoadingMoreListsTheRestFromTheStart() {
        user = TestLogin.as("13800001201");
        JSONObject post = Host.server().db.row("discoveries", "discoveryId", "d1");
        // Ten copies of d1 with new ids make eleven posts, so a load-more is needed to see them
        // all. The day of the month cycles as n % 9 + 1, so n = 9 gives day 1 again.
        for (int n = 0; n < 10; n++) {
            JSONObject more = (JSONObject) post.clone();
            more.put("discoveryId", "d1-" + n);
            more.put("releaseTime", "2023-02-0" + (n % 9 + 1) + " 09:30:00");
            Host.server().db.insert("discoveries", more);
        }
        ListSteps.mine("ll_moving");
        ((SmartRefreshLayout) Host.find("refreshLayout")).autoLoadMore();
        Host.waitFor(1000);
        Host.settle();
        assertEquals(11, ListSteps.rows("moving_recyclerView").size());

        Host.tap("iv_delete");
        Host.tap("删除");
        Host.tap("confirm");
        assertEquals("删除成功", Host.toast());
        // Exactly ten rows remain after the delete: the remaining posts, each listed once.
        assertEquals(10, ListSteps.rows("moving_recyclerView").size());
    }

    @Test
    public void loadingMoreFollowedShopsListsNoneTwice() {
        JSONObject shop = Host.server().db.row("shops", "shopId", "s1");
        // Ten more shops, each followed by the current user through a favourites row of type 11,
        // with createTime minutes 0 to 9.
        for (int n = 0; n < 10; n++) {
            JSONObject more = (JSONObject) shop.clone();
            more.put("shopId", "s1-" + n);
            Host.server().db.insert("shops", more);
            JSONObject follow = new JSONObject();
            follow.put("userId", user);
            follow.put("bsId", "s1-" + n);
            follow.put("bsTypeId", 11);
            follow.put("createTime", "2023-03-01 09:0" + n + ":00");
            Host.server().db.insert("favourites", follow);
        }
        ListSteps.mine("ll_follow_store");
        // The ten follows fill the first load. Load-more must add nothing, so the count stays at
        // ten.
        assertEquals(10, ListSteps.rows("recyclerView").size());
        ((SmartRefreshLayout) Host.find("refreshLayout")).autoLoadMore();
        Host.waitFor(1000);
        Host.settle();
        assertEquals(10, ListSteps.rows("recyclerView").size());
    }

    @Test
    public void aFollowedShopIsListedWithItsGoods() {
        Host.tap("烟台红富士苹果");
        Host.tap("store_home");
        // The tap on iv4 on the store page is what makes the shop followed; the two back presses
        // return to the home screen.
        Host.tap("iv4");
        Host.back();
        Host.back();
        ListSteps.mine("ll_follow_store");
        Host.current(FollowStoreActivity.class);
        assertEquals(1, ListSteps.rows("recyclerView").size());
        String screen = Host.screen();
        assertTrue(screen, screen.contains("邻里鲜果铺") && screen.contains("月售86") && screen.contains("关注1"));
        RecyclerView goods = (RecyclerView) Host.find("item_recyclerview");
        // Each followed-shop row holds a nested goods list, here with three items.
        assertEquals(3, goods.getAdapter().getItemCount());

        Host.pickRow("recyclerView", 0);
        Host.current(StoreHomepageActivity.class);
    }
}
