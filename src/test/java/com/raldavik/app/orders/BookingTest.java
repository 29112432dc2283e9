/*
 * The tests book the earphones through the app's own API service, log in as the shop to take its
 * steps, and check MyBookingFragment's pager tabs through BookingsHost. Each shop step is followed
 * by opening BookingsHost again so the list is reloaded, and the tab matching the new state is
 * swiped to. The buyer's own confirm and cancel go through the row's buttons and a confirm dialog,
 * after which the toast, the order's bookStatus and status fields, and the emptied tab are
 * checked.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.list;
import static com.raldavik.app.orders.OrderSteps.rows;
import static com.raldavik.app.orders.OrderSteps.shows;
import static com.raldavik.app.orders.OrderSteps.swipeTo;
import static com.raldavik.app.orders.OrderSteps.tapIn;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import host.Host;
import host.TestLogin;

/**
 * Job 36: a market booking (a bookable goods item pre-ordered on MallReserveActivity) followed in my bookings
 * (MyBookingFragment, hosted by BookingsHost: nothing in the app opens it) while the shop accepts it and hands it over,
 * then confirmed; a booking cancelled before it is paid cancels its order.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    private static final String BUYER = "13900001136";
    private String community;

    @Before
    public void setUp() {
        Host.reset();
        String user = OrderSteps.buyer(BUYER);
        // The community id of the row OrderSteps.buyer inserted, which book passes to
        // submitOrder4.
        community = Host.server().db.rows("communities", c -> user.equals(c.getString("userId"))).get(0).getString("communityId");
    }

    /** Books the earphones (无线蓝牙耳机, 数码小站) as MallReserveActivity submits it: picked up, paid offline. */
    private JSONObject book() {
        // The sale time is two days ahead, formatted as yyyy-MM-dd HH:mm, so it always lies in the
        // future.
        String saleTime = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // blockingFirst waits for the response, so the order row exists before it is looked up.
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder4(
                "s3", 4, 1, "OFP", community, "2", null, "周末来取", null, saleTime, "m8", "白色", 1))).blockingFirst();
        // The first order with isBook 1; only one booking is made per test.
        return Host.server().db.rows("orders", o -> o.getIntValue("isBook") == 1).get(0);
    }

    /** The shop's step on the booking, with the request its bookings list (MyBookingItemFragment, queryFlag 1) sends. */
    private static void shop(JSONObject order, int invokeFlag) {
        TestLogin.as("13600000003");
        String message = ApiUtils.getApiService().marketBook(BaseRequestParams.hashMapParam(RequestParamsUtil.marketBook(
                order.getString("orderId"), order.getString("userId"), null, "u_shop3", "m8", "白色", "1", null, invokeFlag,
                null, null, null, null))).blockingFirst().message;
        // The buyer is logged back in before the assert, so the screens opened afterwards run as
        // the buyer.
        TestLogin.as(BUYER);
        // With flag 4 the shop accepts; any other flag is expected to complete the handover, and
        // the tests pass only 4 and 2.
        assertEquals(invokeFlag == 4 ? "已接受预订" : "已完成提货", message);
    }

    @Test
    public void aBookingIsAcceptedHandedOverAndConfirmed() {
        JSONObject order = book();
        OrderSteps.open(BookingsHost.class);
        shows("已申请", "无线蓝牙耳机", "¥129.00/副", "周末来取", "取消预订");

        shop(order, 4);
        OrderSteps.open(BookingsHost.class);
        // Tab 1 lists accepted bookings.
        swipeTo("booking_viewPager", 1);
        shows("已预订", "无线蓝牙耳机");

        shop(order, 2);
        assertEquals(1, order.getIntValue("status"));
        OrderSteps.open(BookingsHost.class);
        swipeTo("booking_viewPager", 2);
        shows("已提货", "确认已提货");
        // Taps complete on the first row of the handed-over tab; the confirm dialog follows.
        tapIn(list("booking_viewPager", "booking_recyclerView"), 0, R.id.complete);
        Host.tap("确定");
        assertEquals("已确认提货", Host.toast());
        assertEquals(6, order.getIntValue("bookStatus"));
        assertEquals(3, order.getIntValue("status"));
        // The confirmed booking leaves this tab and is expected on tab 3.
        assertEquals(0, rows(list("booking_viewPager", "booking_recyclerView")));
        swipeTo("booking_viewPager", 3);
        shows("已完成", "无线蓝牙耳机");
    }

    @Test
    public void aBookingCancelledBeforePaymentCancelsItsOrder() {
        JSONObject order = book();
        OrderSteps.open(BookingsHost.class);
        // Cancels from the first tab, where the new booking is listed.
        tapIn(list("booking_viewPager", "booking_recyclerView"), 0, R.id.cancel);
        Host.tap("确定");
        assertEquals("预订已取消", Host.toast());
        assertEquals(5, order.getIntValue("bookStatus"));
        assertEquals(4, order.getIntValue("status"));
        assertEquals(0, rows(list("booking_viewPager", "booking_recyclerView")));
    }
}
