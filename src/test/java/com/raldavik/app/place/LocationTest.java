/*
 * A Robolectric test of the map picker, run as the screen is opened for a result. It waits for the
 * nearby places and searches. Picking a result re-centres the nearby list. It then switches city
 * through SwitchCityActivity and picks a nearby place. That last pick finishes the screen with
 * RESULT_OK and the place's address and coordinates as string extras.
 */
package com.raldavik.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.activity.LocationActivity;
import com.raldavik.app.activity.SwitchCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/**
 * Job 15: pick a place on the map (the places near the located point, or of a search), in this city or
 * in another one chosen from the city list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        // Clears the screens left by any earlier test.
        Host.reset();
    }

    @Test
    public void pickAPlaceInAnotherCity() {
        // as AddCommunityActivity opens it (for a result)
        Activity map = Host.open(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        // Up to 3000 ms for the four places near the located point, and the city is shown as 北京.
        assertTrue(Host.waitUntil(() -> rows("rcv_nearby") == 4, 3000));
        assertTrue(Host.screen(), Host.screen().contains("#tv_city [button] 北京"));

        Host.type("et_search", "花园");
        assertEquals(2, rows("rcv_search"));
        assertTrue(Host.screen(), Host.screen().contains("朝阳花园小区"));
        // Picking row 1 of the search results re-centres the map there, so the nearby list reloads
        // with a single place.
        Host.pickRow("rcv_search", 1);
        assertTrue(Host.waitUntil(() -> rows("rcv_nearby") == 1, 3000));
        assertTrue(Host.screen(), Host.screen().contains("北京市朝阳区朝阳公园南路1号"));

        Host.tap("tv_city");
        Host.current(SwitchCityActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("#recyclerView [list] 9 rows"));
        Host.tap("上海");

        Host.current(LocationActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("#tv_city [button] 上海"));
        // After switching to 上海, the nearby list reloads with two places.
        assertTrue(Host.waitUntil(() -> rows("rcv_nearby") == 2, 3000));
        Host.pickRow("rcv_nearby", 1);
        // The pick ends the picker with its place as the result.
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("上海市黄浦区南京东路200号", result.getStringExtra("address"));
        // The coordinates come back as strings.
        assertEquals("31.233", result.getStringExtra("latitude"));
        assertEquals("121.4762", result.getStringExtra("longitude"));
    }

    /**
     * Returns -1 when the view is missing, is not a RecyclerView or has no adapter, so a list
     * still loading is not taken for an empty one.
     */
    private static int rows(String list) {
        View view = Host.find(list);
        return view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? ((RecyclerView) view).getAdapter().getItemCount() : -1;
    }
}
