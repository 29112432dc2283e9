/*
 * Walks one service reservation through its states as buyer and shop owner, switching logins with
 * TestLogin.as and reopening screens between roles. Bookings are made with ServiceSteps.book, and
 * the reservation row it stores is read back as a JSONObject whose fields change as the screens
 * act, so later asserts read the same object. ReserveActivity shows one list per state in a
 * ViewPager, and the helpers reach the current page's RecyclerView through the pager's adapter.
 * The second test cancels a booking and checks that its time slot can be booked again.
 */
package com.raldavik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.R;
import com.raldavik.app.activity.ReserveActivity;
import com.raldavik.app.activity.SelectTimeActivity;
import com.raldavik.app.activity.ServiceReserveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Job 30: my reservations by state, a reservation's detail, rescheduling it, the shop accepting and serving it, and
 * confirming it; the rule: cancelling a reservation frees its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    private static final String BUYER = "13900003131";
    /**
     * The buyer's default community id, passed to every booking the tests make.
     */
    private String community;

    @Before
    public void setUp() {
        Host.reset();
        community = ServiceSteps.defaultCommunity(TestLogin.as(BUYER));
    }

    /** As MineFragment opens it. */
    private static ReserveActivity openMyReservations() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class));
        return Host.current(ReserveActivity.class);
    }

    /** The list of the tab shown. */
    private static RecyclerView list(ReserveActivity screen) {
        // lays the screen out, so that the list has its rows
        Host.find("viewPager");
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The fragment given by the adapter for the current page, then its recyclerView; its view
        // exists only once the layout above has run.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    /** Row n of the list of the tab shown. */
    private static View row(ReserveActivity screen, int n) {
        // Only rows laid out on screen have a holder; for any other n this throws a
        // NullPointerException.
        return list(screen).findViewHolderForAdapterPosition(n).itemView;
    }

    private static int rows(ReserveActivity screen) {
        // Counts the adapter's data, so rows scrolled off screen count too.
        return ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData().size();
    }

    /** Swipes the pages to that tab (0 已申请, 1 已预约, 2 已服务, 3 已完成, 4 已过期). */
    private static void swipeTo(ReserveActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Settling lets the new tab's page load its list before it is read.
        Host.settle();
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        Host.settle();
    }

    private static void asShop(String reserveId) {
        TestLogin.as("13600000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceReserveDetailActivity.class);
        intent.putExtra("reserveId", reserveId);
        // isMerchant opens the shop's side of the detail, with the accept and finish actions.
        intent.putExtra("isMerchant", true);
        Host.open(intent);
    }

    @Test
    public void aReservationIsFollowedRescheduledServedAndConfirmed() {
        ServiceSteps.book(community, ServiceSteps.TOMORROW + " 10:00");
        // The stored reservation row itself: asserts further down read it again after each screen
        // action and see the new values.
        JSONObject r = ServiceSteps.reservationsAt(ServiceSteps.TOMORROW + " 10:00").get(0);
        ReserveActivity screen = openMyReservations();
        String shown = Host.screen();
        for (String text : new String[]{"已申请", "日常保洁2小时", "请带上拖把", ServiceSteps.TOMORROW + " 10:00", "修改时间"}) {
            assertTrue(text + "\n" + shown, shown.contains(text));
        }

        row(screen, 0).performClick();
        Host.settle();
        Host.current(ServiceReserveDetailActivity.class);
        shown = Host.screen();
        for (String text : new String[]{"邻里鲜果铺", "营业时间：周一至周日", r.getString("reserveId"), r.getString("orderId"),
                "王先生 13900001010", "阳光花园 3栋201", "备注：请带上拖把"}) {
            assertTrue(text + "\n" + shown, shown.contains(text));
        }
        Host.tap("tv_status_time_user");
        Host.tap("确定");
        Host.current(SelectTimeActivity.class);
        // Rescheduling to 11:00 tomorrow; the row stores it with seconds, as 11:00:00.
        Host.tap("明天");
        Host.tap("11:00");
        Host.tap("confirm");
        Host.current(ServiceReserveDetailActivity.class);
        assertEquals(ServiceSteps.TOMORROW + " 11:00:00", r.getString("reserveTime"));
        assertTrue(Host.screen(), Host.screen().contains(ServiceSteps.TOMORROW + " 11:00"));

        // The detail is opened as the shop again before each action, so it reflects the status the
        // previous step set.
        asShop(r.getString("reserveId"));
        Host.tap("接受预约");
        Host.tap("确定");
        // Statuses as stored: 1 after accepting, 2 after finishing, 6 after the buyer confirms.
        assertEquals(1, r.getIntValue("status"));
        asShop(r.getString("reserveId"));
        Host.tap("完成服务");
        Host.tap("确定");
        assertEquals(2, r.getIntValue("status"));

        TestLogin.as(BUYER);
        screen = openMyReservations();
        // Tab 2, 已服务, holds the served reservation with its complete button.
        swipeTo(screen, 2);
        tapIn(row(screen, 0), R.id.complete);
        Host.tap("确定");
        assertEquals(6, r.getIntValue("status"));
        swipeTo(screen, 3);
        // After confirming, the reservation is the one row of tab 3, 已完成.
        assertEquals(1, rows(screen));
    }

    @Test
    public void cancellingAReservationFreesItsSlot() {
        ServiceSteps.book(community, ServiceSteps.TOMORROW + " 10:00");
        JSONObject r = ServiceSteps.reservationsAt(ServiceSteps.TOMORROW + " 10:00").get(0);
        ReserveActivity screen = openMyReservations();
        // the row's cancel control (MyAppointmentItemAdapter hides it in every state the lists show) and its confirmation
        tapIn(row(screen, 0), R.id.cancel);
        Host.tap("确定");
        // Cancelling sets the reservation to 5 and its order to 4, and the 已申请 tab empties.
        assertEquals(5, r.getIntValue("status"));
        assertEquals(4, Host.server().db.row("orders", "orderId", r.getString("orderId")).getIntValue("status"));
        assertEquals(0, rows(screen));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeActivity.class);
        intent.putExtra("shopId", "s1");
        Host.open(intent);
        Host.tap("明天");
        // The time text's parent is the slot cell; it is enabled again once the booking is
        // cancelled.
        assertTrue(((View) Host.find("10:00").getParent()).isEnabled());
        // A new booking of the same slot succeeds.
        assertEquals("200", ServiceSteps.book(community, ServiceSteps.TOMORROW + " 10:00").code);
    }
}
