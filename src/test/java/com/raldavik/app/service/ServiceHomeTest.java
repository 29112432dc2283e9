/*
 * Drives the app to its services tab through ServiceSteps.servicesTab, then checks what that tab
 * shows and what a tap or a scroll on it does. The checks read the screen text and the data behind
 * its lists. Each test begins with Host.reset, so no screen or server state carries over from an
 * earlier test.
 */
package com.raldavik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.activity.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Job 26: the services tab with its categories, recommended tags, showcase blocks and services by category. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void theTabShowsCategoriesShowcasesAndServicesAndOpensOne() {
        ServiceSteps.servicesTab();
        String screen = Host.screen();
        for (String text : new String[]{"家政保洁", "维修安装", "跑腿代办", "更多", "手机维修", "代取快递",
                "新上服务", "好评服务", "日常保洁2小时", "空调清洗", "手机换屏", "管道疏通"}) {
            // The whole screen text goes into the failure message, so a missing label shows what
            // was rendered in its place.
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
        // the parent tags and the 更多 tile
        assertEquals(4, ServiceSteps.rows("tag_recyclerview").size());
        // one block a parent tag
        assertEquals(3, ServiceSteps.rows("service_list_recyclerview").size());

        // Tapping a service's title opens its detail screen; the title check confirms the detail
        // screen got that service and not another row's.
        Host.tap("手机换屏");
        ServiceDetailActivity detail = Host.current(ServiceDetailActivity.class);
        assertEquals("手机换屏", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void aSmallScrollFadesTheLocationRow() {
        ServiceSteps.servicesTab();
        // Ten pixels is a small scroll, enough to start the fade without finishing it. The alpha
        // is read only after Host.settle, once the scroll has taken effect.
        Host.find("nestedScrollView").scrollTo(0, 10);
        Host.settle();
        float alpha = Host.find("ll_location").getAlpha();
        // The value must lie strictly between 0 and 1: an alpha of 1 would mean the scroll changed
        // nothing, and 0 would mean it hid the row fully.
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 1);
    }
}
