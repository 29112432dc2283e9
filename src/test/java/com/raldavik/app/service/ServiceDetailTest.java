/*
 * Opens the service 日常保洁2小时 from the services tab and checks its texts, the stored browse count,
 * the picture viewer dialog and that the collect button stores one favourite for the logged-in
 * user.
 */
package com.raldavik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldavik.app.R;
import com.raldavik.app.activity.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import host.TestLogin;

/** Job 28: a service with its specifications, shop, hours and comments; keeping it among the favourites. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        // The user id, used to find this user's favourite row.
        user = TestLogin.as("13900002828");
    }

    @Test
    public void aServiceShowsItsSpecificationsShopAndCommentsAndCanBeKept() {
        ServiceSteps.servicesTab();
        Host.tap("日常保洁2小时");
        ServiceDetailActivity detail = Host.current(ServiceDetailActivity.class);
        String screen = Host.screen();
        for (String text : new String[]{"日常保洁2小时", "厨房、卫生间、客厅的日常清洁，自带工具", "2小时", "4小时", "¥110.00/次",
                "邻里鲜果铺", "营业中", "1条评论", "阿姨很细心，厨房擦得很干净", "立即预约"}) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reserve_time).getVisibility());
        // The browse count stored for sv1 after this one opening of the detail.
        assertEquals(31, Host.server().db.row("services", "serviceId", "sv1").getIntValue("browseNum"));

        // a picture opens in the image viewer (Transferee, loading through GlideCacheManager)
        Host.pickRow("picture_recycler", 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.back();
        // Back closes the viewer dialog and leaves the detail screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Host.tap("iv_collect");
        // Exactly one favourite matches this user, sv1 and bsTypeId 1.
        assertEquals(1, Host.server().db.rows("favourites",
                f -> user.equals(f.getString("userId")) && "sv1".equals(f.getString("bsId")) && f.getIntValue("bsTypeId") == 1).size());
    }
}
