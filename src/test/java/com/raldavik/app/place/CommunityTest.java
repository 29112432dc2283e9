/*
 * Robolectric tests of the community screens. Communities are inserted straight into the server's
 * table. The community the home tabs use is read through the same API call those tabs make, so the
 * default can be compared before and after a change. Choosing a community is observed through the
 * SelectCommunityEvent it posts on the default EventBus, which is caught by a subscriber
 * registered around each test. Adding a community goes through AddCommunityActivity's form and its
 * nearby-places list. A blank name is refused without storing a row.
 */
package com.raldavik.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.R;
import com.raldavik.app.activity.AddCommunityActivity;
import com.raldavik.app.activity.MyCommunityActivity;
import com.raldavik.app.activity.SelectCommunityActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.event.SelectCommunityEvent;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.model.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Host;
import host.TestLogin;

/**
 * Jobs 13 and 14: choose the community the home tabs show; add a community and make it the default.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Registered on the default EventBus for the length of one test.
     */
    private final Chosen chosen = new Chosen();

    public static class Chosen {
        /**
         * Null until a SelectCommunityEvent arrives, and each event replaces it.
         */
        String community;

        @Subscribe
        public void on(SelectCommunityEvent event) {
            community = event.getCommunity();
        }
    }

    @Before
    public void setUp() {
        Host.reset();
        EventBus.getDefault().register(chosen);
    }

    @After
    public void tearDown() {
        // Unregisters the subscriber, so this test's instance takes no events in the next test.
        EventBus.getDefault().unregister(chosen);
    }

    /** The home tabs' own call: the community they show. */
    private static String tabsCommunity() {
        // Sends the parameters RequestParamsUtil.logout() builds and returns the address of the
        // community the server gives back.
        return ApiUtils.getApiService().getUserNearestLocation(BaseRequestParams.hashMapParam(RequestParamsUtil.logout()))
                .blockingFirst().customData.getAddress();
    }

    /**
     * Inserts a community row straight into the server's table, and an isDefault of 1 marks the
     * default.
     */
    private static void community(String userId, String name, String lat, String lng, int isDefault) {
        JSONObject row = new JSONObject();
        row.put("communityId", Host.server().db.id("c"));
        row.put("userId", userId);
        row.put("typeId", "1");
        row.put("typeName", "住宅小区");
        row.put("address", name);
        row.put("location", "北京市东城区" + name);
        row.put("latitude", lat);
        row.put("longitude", lng);
        row.put("buildingNumber", "1号楼");
        row.put("contactName", "王五");
        row.put("contactPhone", "13900000000");
        row.put("isDefault", isDefault);
        Host.server().db.insert("communities", row);
    }

    @Test
    public void chooseTheCommunityOfTheHomeTabs() {
        String userId = TestLogin.as("13700000001");
        community(userId, "南池子小区", "39.9130", "116.4021", 0);
        community(userId, "东长安花园", "39.9160", "116.4048", 1);
        // The default community is returned even though it was inserted second.
        assertEquals("东长安花园", tabsCommunity());
        // the tab's location fix left the device's coordinates
        SPUtils.getInstance().put(Constant.LATITUDE, "39.915119");
        SPUtils.getInstance().put(Constant.LONGITUDE, "116.403963");

        Host.open(new Intent(RuntimeEnvironment.getApplication(), SelectCommunityActivity.class).putExtra("community", "东长安花园"));
        String screen = Host.screen();
        assertTrue(screen, screen.contains("#community_recyclerview [list] 2 rows"));
        // The default, passed in as the current community, comes first in the list.
        assertTrue(screen, screen.indexOf("东长安花园") < screen.indexOf("南池子小区"));
        assertTrue(screen, screen.contains("#near_recyclerview [list] 4 rows"));

        // Picking row 1 chooses 南池子小区, posts it as the event, stores its "lat,lng" under LOCATION,
        // and closes the screen.
        Host.pickRow("community_recyclerview", 1);
        assertEquals("南池子小区", chosen.community);
        assertEquals("39.9130,116.4021", SPUtils.getInstance().getString("LOCATION"));
        assertTrue(Host.current() == null);
    }

    @Test
    public void addACommunityAndMakeItTheDefault() {
        String userId = TestLogin.as("13700000002");
        community(userId, "南池子小区", "39.9130", "116.4021", 1);
        // as the Mine tab opens it: MyCommunityActivity.invoke(activity, 666, true)
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyCommunityActivity.class).putExtra("isShow", true));
        Host.tap("tv_add");
        Host.current(AddCommunityActivity.class);
        Host.tap("typeValue");
        Host.tap("写字楼");
        Host.type("nameValue", "东单写字楼");
        Host.tap("addressValue");
        // Waits up to 3000 ms for the nearby places to load.
        assertTrue(Host.waitUntil(() -> rows("rcv_nearby") == 4, 3000));
        Host.pickRow("rcv_nearby", 3);
        Host.type("numberValue", "5层501");
        Host.type("contactValue", "李四");
        Host.type("phoneValue", "13700000002");
        assertTrue(Host.screen(), Host.screen().contains("北京市东城区东单北大街5号"));
        Host.tap("tv_save");

        Host.current(MyCommunityActivity.class);
        assertEquals(2, rows("communityRecycler"));
        assertTrue(Host.screen(), Host.screen().contains("东单写字楼"));
        // A new community is not made the default.
        assertEquals("南池子小区", tabsCommunity());

        RecyclerView list = (RecyclerView) Host.find("communityRecycler");
        // Row 1 is the community just added.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.ll_select).performClick();
        Host.settle();
        assertTrue(Host.screen(), Host.screen().contains("确认设为小区默认地址吗？"));
        Host.tap("confirm");
        assertEquals("东单写字楼", tabsCommunity());
        // Only one row is the default after the switch, with the type chosen and the latitude of
        // the picked nearby place.
        List<JSONObject> mine = Host.server().db.rows("communities", r -> r.getIntValue("isDefault") == 1);
        assertEquals(1, mine.size());
        assertEquals("写字楼", mine.get(0).getString("typeName"));
        assertEquals("39.915", mine.get(0).getString("latitude"));
    }

    @Test
    public void aCommunityNeedsAName() {
        TestLogin.as("13700000003");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), AddCommunityActivity.class));
        Host.tap("typeValue");
        Host.tap("住宅小区");
        // A name of spaces only counts as no name.
        Host.type("nameValue", "   ");
        Host.tap("tv_save");
        assertTrue(Host.screen(), Host.screen().contains("-- toast: 请输入小区名称"));
        Host.current(AddCommunityActivity.class);
        // The refused save leaves the table with no rows at all.
        assertEquals(0, Host.server().db.rows("communities", r -> true).size());
    }

    /**
     * Returns -1 when the view is missing, is not a RecyclerView or has no adapter, so a list not
     * yet loaded is not taken for an empty one.
     */
    private static int rows(String list) {
        View view = Host.find(list);
        return view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? ((RecyclerView) view).getAdapter().getItemCount() : -1;
    }
}
