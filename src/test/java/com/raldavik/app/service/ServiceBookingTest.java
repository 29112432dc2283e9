/*
 * Books a service slot through ServiceDetailActivity, SelectTimeActivity and
 * ServiceAppointmentActivity, as a buyer logged in during setUp. The appointment screen's submit
 * stops at the payment choice, so the booking request itself is sent with ServiceSteps.book and
 * the stored reservation and order are read from the host db. The other two tests check the
 * refusals at each step: no slot chosen, and a slot already held by another buyer's booking, on
 * screen and on the server.
 */
package com.raldavik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.SelectTimeActivity;
import com.raldavik.app.activity.ServiceAppointmentActivity;
import com.raldavik.app.activity.ServiceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Job 29: choosing a free time slot of a service and confirming the booking; the rules: no booking without a slot, a
 * slot another booking holds is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceBookingTest {

    /**
     * The buyer's default community, passed to each booking request.
     */
    private String community;

    @Before
    public void setUp() {
        Host.reset();
        community = ServiceSteps.defaultCommunity(TestLogin.as("13900002929"));
    }

    /** The services tab, then 日常保洁2小时 (shop s1, 08:00 to 21:00 every day). */
    private static ServiceDetailActivity openCleaning() {
        ServiceSteps.servicesTab();
        Host.tap("日常保洁2小时");
        return Host.current(ServiceDetailActivity.class);
    }

    @Test
    public void aFreeSlotIsChosenAndTheBookingConfirmedAndHeld() {
        ServiceDetailActivity detail = openCleaning();
        Host.tap("selectTime");
        Host.current(SelectTimeActivity.class);
        Host.tap("明天");
        Host.tap("10:00");
        Host.tap("confirm");
        // The detail screen shows the picked slot as date and hour, without seconds.
        assertEquals(ServiceSteps.TOMORROW + " 10:00", ((TextView) detail.findViewById(R.id.tv_appointment)).getText().toString());

        // not the default: the address is picked from the user's communities
        Host.server().db.row("communities", "communityId", community).put("isDefault", 0);
        // With the community no longer default, the appointment screen opens without an address.
        Host.tap("reserve");
        ServiceAppointmentActivity appointment = Host.current(ServiceAppointmentActivity.class);
        // The empty-address control opens the community list; its first row is picked.
        Host.tap("empty_address");
        Host.pickRow("communityRecycler", 0);
        String screen = Host.screen();
        // The placeholder is gone once the address is picked.
        assertFalse(screen, screen.contains("请选择服务地址"));
        for (String text : new String[]{"阳光花园", "王先生 13900001010", "邻里鲜果铺", "日常保洁2小时", ServiceSteps.TOMORROW + " 10:00"}) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
        assertEquals("60.00", ((TextView) appointment.findViewById(R.id.tv_totalPrice)).getText().toString());
        Host.tap("tv_submit");
        // Submitting without a payment way is refused, so the booking below is sent directly.
        assertEquals("请选择支付方式", Host.toast());

        // the request this screen sends once a payment way is chosen (offline)
        assertEquals("200", ServiceSteps.book(community, ServiceSteps.TOMORROW + " 10:00").code);
        JSONObject held = ServiceSteps.reservationsAt(ServiceSteps.TOMORROW + " 10:00").get(0);
        // A new reservation is stored with status 0.
        assertEquals(0, held.getIntValue("status"));
        JSONObject order = Host.server().db.row("orders", "orderId", held.getString("orderId"));
        assertEquals("60.00", order.getString("totalCash"));
        // bsTypeId 1, the same value that marks a service in the favourites check of
        // ServiceDetailTest.
        assertEquals(1, order.getIntValue("bsTypeId"));
    }

    @Test
    public void noBookingWithoutASlot() {
        openCleaning();
        Host.tap("reserve");
        // Without a slot the detail screen refuses to go on and stays current.
        assertEquals("请选择预约时间", Host.toast());
        Host.current(ServiceDetailActivity.class);

        Host.tap("selectTime");
        Host.tap("明天");
        // A day alone, with no hour, is refused on the time screen.
        Host.tap("confirm");
        assertEquals("请选择时间", Host.toast());
        Host.current(SelectTimeActivity.class);

        // The server refuses a time of "null null" with the same message as the detail screen's
        // toast.
        assertEquals("请选择预约时间", ServiceSteps.book(community, "null null").message);
        // The always-true filter returns every reservation: none may exist.
        assertTrue(Host.server().db.rows("reservations", r -> true).isEmpty());
    }

    @Test
    public void aSlotHeldByAnotherBookingIsNotOffered() {
        // Another buyer books 10:00 tomorrow first, in their own community.
        String other = ServiceSteps.defaultCommunity(TestLogin.as("13900003030"));
        assertEquals("200", ServiceSteps.book(other, ServiceSteps.TOMORROW + " 10:00").code);
        TestLogin.as("13900002929");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeActivity.class);
        intent.putExtra("shopId", "s1");
        Host.open(intent);
        Host.tap("明天");
        // The held slot's cell is disabled, while the next hour stays enabled.
        assertFalse(((android.view.View) Host.find("10:00").getParent()).isEnabled());
        assertTrue(((android.view.View) Host.find("11:00").getParent()).isEnabled());
        // Tapping the disabled slot selects nothing, so confirm still asks for a time.
        Host.tap("10:00");
        Host.tap("confirm");
        assertEquals("请选择时间", Host.toast());

        assertEquals("该时段已被预约或已过，请重新选择时间", ServiceSteps.book(community, ServiceSteps.TOMORROW + " 10:00").message);
        // The server refuses the held slot as well; only the first booking exists.
        assertEquals(1, ServiceSteps.reservationsAt(ServiceSteps.TOMORROW + " 10:00").size());
    }
}
