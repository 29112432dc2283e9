/*
 * Robolectric tests of the shop's refund centre. setUp gives a buyer a paid order and files a
 * refund of the whole 23.80 through the service. It then opens the owner's refund centre and that
 * refund's detail, where every test begins. The verdicts are read from the refunds row and the
 * shared order object, then from the buyer's own refund centre once TestLogin.as switches user.
 */
package com.raldavik.app.merchant;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.RefundCenterActivity;
import com.raldavik.app.activity.RefundCenterDetailActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.orders.OrderSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.TestLogin;

/** Job 54: the shop's refund centre: a refund agreed with an amount the shop changed, one refused; the buyer sees the verdict. */
@RunWith(RobolectricTestRunner.class)
public class MerchantRefundTest {

    private static final String BUYER = "13900001811";
    /**
     * Set afresh in setUp for each test, so every test can reach the order the refund is about.
     */
    private JSONObject order;

    @Before
    public void setUp() {
        Host.reset();
        order = Merchant.order(BUYER, "WXP");
        // Status 1 and a paymentTime make the order paid without going through a payment screen.
        order.put("status", 1);
        order.put("paymentTime", "2023/03/10 10:30:00");
        // the buyer asks for all of it back, as ApplyRefundActivity sends it
        ApiUtils.getApiService().orderRefund(BaseRequestParams.hashMapParam(RequestParamsUtil.orderRefund(order.getString("orderId"),
                "仅退款", "未收到货", "不想要了", "23.80", "买多了", BUYER, null))).blockingFirst();
        Merchant.dashboard(Merchant.OWNER, "s1");
        Host.tap("llRefund");
        Host.current(RefundCenterActivity.class);
        shows("退款中", "¥ 23.80");
        OrderSteps.pick((RecyclerView) Host.find("recyclerView"), 0);
        Host.current(RefundCenterDetailActivity.class);
        shows("退款中", "23.80", "买多了");
    }

    @Test
    public void aRefundIsAgreedForLessThanAskedAndTheBuyerSeesIt() {
        Host.tap("ivRefund");
        // ivRefund changes the amount to 20 before agreeing, so the refund is stored as 20.00
        // instead of the 23.80 asked for.
        Host.type("et_code", "20");
        Host.tap("confirm");
        Host.tap("tv_agree");
        Host.tap("确定");
        assertEquals("已同意退款", Host.toast());
        JSONObject refund = Host.server().db.row("refunds", "orderId", order.getString("orderId"));
        // Agreeing sets refundStatus 3 on both the refund and the order, while the order's own
        // status stays 1.
        assertEquals(3, refund.getIntValue("refundStatus"));
        assertEquals("20.00", refund.getString("refundPrice"));
        assertEquals(3, order.getIntValue("refundStatus"));
        assertEquals(1, order.getIntValue("status"));

        TestLogin.as(BUYER);
        RefundCenterActivity.invoke(2, null);
        Host.settle();
        shows("退款成功", "¥ 20.00");
    }

    @Test
    public void theDetailShowsWhenTheRefundWasAskedFor() {
        // orderTime is given a fixed value and the detail is reopened, so the time beside 申请时间
        // must be the refund's own refundApplyTime.
        order.put("orderTime", "2023/03/10 10:00:00");
        Host.back();
        OrderSteps.pick((RecyclerView) Host.find("recyclerView"), 0);
        JSONObject refund = Host.server().db.row("refunds", "orderId", order.getString("orderId"));
        shows("申请时间", refund.getString("refundApplyTime"));
    }

    @Test
    public void aRefundIsRefusedWithAReason() {
        Host.type("et_content", "商品已备好，可到店自提");
        Host.tap("tv_refuse");
        Host.tap("确定");
        assertEquals("已拒绝退款", Host.toast());
        JSONObject refund = Host.server().db.row("refunds", "orderId", order.getString("orderId"));
        // Refusing sets refundStatus 4 on both rows and keeps the typed reason as verifyRemark,
        // which the buyer's detail must show.
        assertEquals(4, refund.getIntValue("refundStatus"));
        assertEquals("商品已备好，可到店自提", refund.getString("verifyRemark"));
        assertEquals(4, order.getIntValue("refundStatus"));
        assertEquals(1, order.getIntValue("status"));

        TestLogin.as(BUYER);
        RefundCenterActivity.invoke(2, null);
        Host.settle();
        OrderSteps.pick((RecyclerView) Host.find("recyclerView"), 0);
        shows("商家拒绝退款", "商品已备好，可到店自提");
    }
}
