/*
 * Drives MainActivity through Host taps and back presses for a logged-in user, checking both
 * widget state and the rows the test server holds.
 */
package com.raldavik.app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.raldavik.app.R;
import com.raldavik.app.activity.MyFootprintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.TestLogin;

/** The rules of my lists: a favourite taken away in the list is gone from the detail page; no footprints yet. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13800001402");
        ListSteps.home();
    }

    /**
     * Returns the resource id that the favourite icon's drawable was made from, read through the
     * Robolectric shadow, so it can be compared with R.mipmap values.
     */
    private static int collectIcon() {
        return shadowOf(((ImageView) Host.find("iv_collect")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFavouriteRemovedInTheListIsNoLongerKeptOnTheDetailPage() {
        Host.tap("烟台红富士苹果");
        Host.tap("iv_collect");
        assertEquals(R.mipmap.ic_service_collected, collectIcon());
        Host.back();
        ListSteps.mine("fl_collect");
        Host.tap("delete");
        assertEquals(0, ListSteps.rows("collect_recyclerview").size());
        // Deleting in the list must empty the server's favourites table too. Reopening the item
        // then shows ic_collect instead of ic_service_collected.
        assertTrue(Host.server().db.rows("favourites", f -> true).isEmpty());

        Host.back();
        Host.tap("ll_tab_one");
        Host.tap("烟台红富士苹果");
        assertEquals(R.mipmap.ic_collect, collectIcon());
    }

    @Test
    public void anEmptyFootprintList() {
        ListSteps.mine("ll_pug");
        Host.current(MyFootprintActivity.class);
        // This user has no footprints, so the adapter holds no rows and the screen shows the
        // empty-state text.
        assertEquals(0, ListSteps.rows("recyclerView").size());
        assertTrue(Host.screen(), Host.screen().contains("暂无数据"));
    }
}
