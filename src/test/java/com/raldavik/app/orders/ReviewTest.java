/*
 * Robolectric tests of reviews, both for goods bought and for a finished service. Each test seeds
 * received orders or a served reservation, opens a review list, and taps the 评价 button of an item,
 * which can sit inside an order row. The test then rates and writes in AssessEditActivity. The
 * checks look at the stored comment row, at the lists before and after, and at the item's page. A
 * direct API call shows that a second review of the same order and item is refused. The last test
 * shows that a review sent without stars leaves nothing stored.
 */
package com.raldavik.app.orders;

import static com.raldavik.app.orders.OrderSteps.list;
import static com.raldavik.app.orders.OrderSteps.rows;
import static com.raldavik.app.orders.OrderSteps.shows;
import static com.raldavik.app.orders.OrderSteps.swipeTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.AssessCenterActivity;
import com.raldavik.app.activity.AssessEditActivity;
import com.raldavik.app.activity.EvaluationActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ReserveActivity;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import host.Host;

/**
 * Job 34: review what was bought (the review centre of the orders) and the services used (the reviews of the
 * reservations); a review is a comment on the item's page, once; the rule: a review needs stars.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        // Each review below is made as this buyer.
        user = OrderSteps.buyer("13900001134");
    }

    /** The 评价 button of item n of order row `row` of the 待评价 list. */
    private static void review(int row, int item) {
        // Each row of the 待评价 list is an order that holds its own nested list of items, so the
        // button is looked up in that inner list.
        RecyclerView items = OrderSteps.row(list("viewPager", "recyclerView"), row).findViewById(R.id.order_item_recyclerview);
        OrderSteps.tapIn(items, item, R.id.complete);
    }

    @Test
    public void aReceivedItemIsReviewedOnceAndShownOnItsPage() {
        OrderSteps.received(OrderSteps.order(user, "m1", "5斤装", 1, "WXP"));
        JSONObject bananas = OrderSteps.order(user, "m2", "1斤", 2, "WXP");
        OrderSteps.received(bananas);
        // Gives the bananas order a fixed receipt time in the past, and the review below expects
        // that order in row 1.
        bananas.put("receiptTime", "2023/03/01 10:00:00");
        OrderSteps.open(UserOrderActivity.class);
        Host.tap("tv_assess");
        Host.current(AssessCenterActivity.class);
        shows("待评价", "烟台红富士苹果", "海南香蕉");

        // the second order's item
        review(1, 0);
        Host.current(AssessEditActivity.class);
        shows("海南香蕉", "质量好", "送货快");
        Host.tap("送货快");
        // A touch at 90% of the bar's width gives score 5, checked below, and the label 很好.
        Host.touch("ratingBar", 0.9f);
        shows("很好");
        Host.type("et_assess", "香蕉很新鲜，熟得刚好");
        Host.tap("tv_submit");
        assertEquals("评价成功", Host.toast());
        JSONObject comment = Host.server().db.row("comments", "orderId", bananas.getString("orderId"));
        assertEquals("m2", comment.getString("bsId"));
        assertEquals(5, comment.getIntValue("score"));
        // Only the label that was tapped is stored.
        assertEquals("[\"送货快\"]", comment.getJSONArray("labels").toJSONString());

        Host.current(AssessCenterActivity.class);
        // Only the apples order is still waiting for a review.
        assertEquals(1, rows(list("viewPager", "recyclerView")));
        swipeTo("viewPager", 1);
        shows("已评价", "香蕉很新鲜，熟得刚好");
        MallDetailActivity.invoke("m2");
        Host.settle();
        shows("香蕉很新鲜，熟得刚好");

        // once only
        String second = ApiUtils.getApiService().commentary(BaseRequestParams.hashMapParam(RequestParamsUtil.orderCommentary(
                bananas.getString("orderId"), "m2", "1斤", 4, "再来一次", 0, new ArrayList<>(), new ArrayList<>()))).blockingFirst().message;
        assertEquals("您已经评价过了", second);
    }

    @Test
    public void aReviewWithNoStarsIsRefused() {
        JSONObject order = OrderSteps.order(user, "m1", "5斤装", 1, "OFP");
        OrderSteps.received(order);
        OrderSteps.open(AssessCenterActivity.class);
        // The stars are left untouched, so the score stays unset.
        review(0, 0);
        Host.type("et_assess", "还行");
        Host.tap("tv_submit");
        assertEquals("请为本次购物打分", Host.toast());
        // The refused submit leaves the editor open, and no comment row is stored for the order.
        Host.current(AssessEditActivity.class);
        assertNull(Host.server().db.row("comments", "orderId", order.getString("orderId")));
    }

    @Test
    public void aFinishedServiceIsReviewedFromMyReservations() {
        // The booking date is tomorrow, in the yyyy/MM/dd form the booking call takes.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        // The buyer's first community, which the booking is made for.
        String community = Host.server().db.rows("communities", c -> user.equals(c.getString("userId"))).get(0).getString("communityId");
        // booked as ServiceAppointmentActivity sends it; then served and confirmed (the shop's and the buyer's steps)
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder1(
                "s1", 1, 1, tomorrow + " 10:00", "sv1", "2小时", "OFP", community, null, null))).blockingFirst();
        JSONObject reservation = Host.server().db.rows("reservations", r -> user.equals(r.getString("userId"))).get(0);
        // Status 6 stands for a served and confirmed reservation, the state in which it can be
        // reviewed.
        reservation.put("status", 6);

        OrderSteps.open(ReserveActivity.class);
        Host.tap("tv_assess");
        Host.current(EvaluationActivity.class);
        shows("待评价", "邻里鲜果铺", "日常保洁2小时");
        OrderSteps.tapIn(list("viewPager", "assess_recyclerView"), 0, R.id.complete);
        Host.current(AssessEditActivity.class);
        Host.touch("ratingBar", 0.7f);
        shows("好");
        Host.tap("准时");
        Host.type("et_assess", "阿姨很准时");
        Host.tap("tv_submit");
        assertEquals("评价成功", Host.toast());
        // Reviewing leaves the reservation's status at 6, so it is still listed under 已完成.
        assertEquals(6, reservation.getIntValue("status"));

        Host.current(EvaluationActivity.class);
        // The reviewed service leaves the 待评价 list empty.
        assertEquals(0, rows(list("viewPager", "assess_recyclerView")));
        swipeTo("viewPager", 1);
        shows("阿姨很准时", "准时");
        // my reservations count it, and still list it under 已完成
        Host.back();
        Host.current(ReserveActivity.class);
        shows("评价（1）");
        swipeTo("viewPager", 3);
        shows("日常保洁2小时");
    }
}
