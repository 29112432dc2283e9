/*
 * Robolectric tests of a shop's reservations and bookings. Each test creates the buyer's request
 * by calling submitOrder directly with the parameters the booking screens build. It then opens the
 * owner's dashboard and acts on the list. Results are read from the reservations row, or from the
 * orders row with isBook 1, whose status and bookStatus change as the owner confirms.
 */
package com.raldavik.app.merchant;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.orders.OrderSteps;
import com.raldavik.app.activity.MerchantBookingActivity;
import com.raldavik.app.activity.MerchantOrderActivity;
import com.raldavik.app.activity.MerchantReserveActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import host.Host;

/** Job 53: the shop's service reservations (accepted, then served) and its market bookings (accepted). */
@RunWith(RobolectricTestRunner.class)
public class MerchantReserveTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void aReservationIsAcceptedAndServed() {
        // Merchant.buyer logs the buyer in and returns the community the request is sent with.
        String community = Merchant.buyer("13900001821");
        // The slot is tomorrow at 10:00 in the yyyy/MM/dd form, so shows() can match it as built.
        String slot = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 10:00";
        // booked as ServiceAppointmentActivity sends it
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder1(
                "s1", 1, 1, slot, "sv1", "2小时", "OFP", community, "请带上拖把", null))).blockingFirst();
        // The reservation just submitted is taken as the last row of the table.
        JSONObject r = Host.server().db.table("reservations").getJSONObject(Host.server().db.table("reservations").size() - 1);

        Merchant.dashboard(Merchant.OWNER, "s1");
        Host.tap("service_appointment");
        Host.current(MerchantReserveActivity.class);
        shows("日常保洁2小时", "请带上拖把", slot);
        OrderSteps.tapIn(OrderSteps.list("reserve_viewPager", "recyclerView"), 0, R.id.complete);
        Host.tap("确定");
        // Accepting on the first tab sets status 1.
        assertEquals(1, r.getIntValue("status"));

        // The accepted reservation is then served from the second tab, reaching status 2, and the
        // third tab must list exactly that one row.
        OrderSteps.swipeTo("reserve_viewPager", 1);
        OrderSteps.tapIn(OrderSteps.list("reserve_viewPager", "recyclerView"), 0, R.id.complete);
        Host.tap("确定");
        assertEquals(2, r.getIntValue("status"));
        OrderSteps.swipeTo("reserve_viewPager", 2);
        assertEquals(1, OrderSteps.rows(OrderSteps.list("reserve_viewPager", "recyclerView")));
    }

    @Test
    public void aMarketBookingIsListedAndAccepted() {
        String community = Merchant.buyer("13900001822");
        // The sale time is two days ahead, in the yyyy-MM-dd HH:mm form.
        String saleTime = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // pre-ordered as MallReserveActivity sends it: the earphones of 数码小站 (s3)
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder4(
                "s3", 4, 1, "OFP", community, "2", null, "周末来取", null, saleTime, "m8", "白色", 1))).blockingFirst();
        JSONObject order = Host.server().db.rows("orders", o -> o.getIntValue("isBook") == 1).get(0);

        // The booking is for shop s3, so that shop's owner opens s3's dashboard.
        Merchant.dashboard("13600000003", "s3");
        Host.tap("product_reservation");
        Host.current(MerchantOrderActivity.class);
        shows("订单号：" + order.getString("orderId"), "无线蓝牙耳机", "待付款");

        // nothing in the app opens the bookings screen: as ActivityUtils would start it
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MerchantBookingActivity.class));
        shows("无线蓝牙耳机", "周末来取");
        // Accepting the first booking sets the order's bookStatus to 1.
        OrderSteps.tapIn(OrderSteps.list("booking_viewPager", "booking_recyclerView"), 0, R.id.complete);
        Host.tap("确定");
        assertEquals(1, order.getIntValue("bookStatus"));
    }

    @Test
    public void aBookingHandedOverAtTheShopOffersToConfirmItsReceipt() {
        String community = Merchant.buyer("13900001823");
        String saleTime = LocalDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder4(
                "s3", 4, 1, "WXP", community, "2", null, null, null, saleTime, "m8", "白色", 1))).blockingFirst();
        JSONObject order = Host.server().db.rows("orders", o -> o.getIntValue("isBook") == 1).get(0);
        // paid, and waiting at the shop for the buyer
        order.put("status", 2);
        order.put("merchantDeliveryMethod", 1);

        Merchant.dashboard("13600000003", "s3");
        Host.tap("product_reservation");
        shows("待收货", "确认收货");
    }
}
