/*
 * Robolectric test of paying for an order. An order is placed from the shop cart with WeChat
 * chosen; under test there is no WeChat app, so the order is created unpaid. The test then plays
 * the WeChat SDK's pay answer into WXPayEntryActivity, and finally switches the same order to
 * offline payment through the API service. After every step the order row on the Host server is
 * still at status 0.
 */
package com.raldavik.app.cart;

import static com.raldavik.app.cart.CartFixture.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.activity.OrderEditActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.shoppingcart.ShoppingCartActivity;
import com.raldavik.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** Job 24: pay with WeChat (no WeChat app here: the order stays unpaid) or offline (PayHelper, WXPayEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900009003");
        CartFixture.community(user);
        // One checked cart row of shop s1, enough for a single-item order.
        CartFixture.cart(user, "s1", "m1", "5斤装", 1, 1);
    }

    @Test
    public void aWeChatPaymentWithNoWeChatAppStaysUnpaid() {
        ShoppingCartActivity.invoke("s1");
        Host.settle();
        Host.tap("tv_settlement");
        OrderEditActivity edit = Host.current(OrderEditActivity.class);
        edit.onActivityResult(666, Activity.RESULT_OK, CartFixture.picked());
        Host.settle();
        Host.tap("ll_delivery_method");
        Host.tap("到店自提");
        Host.tap("ll_pay_method");
        Host.tap("微信支付");
        Host.tap("tv_submit");

        // The order is created before the missing app is reported, so the row read below exists.
        assertEquals("您还未安装微信客户端，无法使用微信支付", Host.toast());
        JSONObject order = orders(user).get(0);
        assertEquals(0, order.getIntValue("status"));
        assertEquals("WXP", order.getString("paymentMethodId"));
        assertNotNull(order.getString("paymentValidityTime"));
        // The new order's id is kept in SPUtils under WX_ORDER_ID.
        assertEquals(order.getString("orderId"), SPUtils.getInstance().getString("WX_ORDER_ID"));

        // Had a WeChat app been there, it would answer WXPayEntryActivity like this (the user cancelled); the
        // server still finds the order unpaid.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        Host.current(WXPayEntryActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("支付已取消，订单待付款"));
        // After the cancel, the server still has no payment for the order, and the entry screen
        // shows this toast.
        assertEquals("未查询到支付结果，订单待付款", Host.toast());
        assertEquals(0, orders(user).get(0).getIntValue("status"));

        // paying the order offline instead, as the order list (UserOrderFragment) asks for it
        SubmitOrderBean paid = ApiUtils.getApiService().buyCommoditiesToPay(BaseRequestParams.hashMapParam(
                RequestParamsUtil.buyCommoditiesToPay(order.getString("orderId"), "OFP"))).blockingFirst().customData;
        // The offline result description mentions 线下; the order takes OFP as its method but stays
        // at status 0.
        assertTrue(paid.getRequestToPayResultDesc(), paid.getRequestToPayResultDesc().contains("线下"));
        assertEquals("OFP", orders(user).get(0).getString("paymentMethodId"));
        assertEquals(0, orders(user).get(0).getIntValue("status"));
    }

    /** The pay result as the WeChat app sends it back to the app's wxapi.WXPayEntryActivity, through the SDK. */
    private static void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that travels with the sent message.
        resp.toBundle(bundle);
        // the mark the WeChat app puts on what it sends
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target is the app's own package and its wxapi.WXPayEntryActivity.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        // content is a sendresp URI carrying the app's WX_APPID.
        args.content = "weixin://sendresp?appid=" + com.raldavik.app.model.Constant.WX_APPID;
        args.bundle = bundle;
        // Checks that the response is of the pay command type.
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());
        MMessageActV2.send(app, args);
        // Settling lets the started entry activity handle the message.
        Host.settle();
    }
}
