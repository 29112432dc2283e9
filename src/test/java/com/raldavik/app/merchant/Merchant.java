package com.raldavik.app.merchant;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.MyShopActivity;
import com.raldavik.app.orders.OrderSteps;
import com.raldavik.app.util.LoginInfoUtil;

import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** What the merchant tests share: a buyer's order as checkout submits it (OrderSteps), the shop owner's dashboard. */
final class Merchant {

    private Merchant() {
    }

    /** The owner of shop s1 (邻里鲜果铺), a seed user. */
    static final String OWNER = "13600000001";

    /** Logs the buyer in with a default community (the place area's row). Returns the communityId. */
    static String buyer(String phone) {
        String user = OrderSteps.buyer(phone);
        return Host.server().db.rows("communities", c -> user.equals(c.getString("userId"))).get(0).getString("communityId");
    }

    /** The buyer orders one 10斤装 of 烟台红富士苹果 (m1, shop s1) from the cart, picked up at the shop, paid by that way. */
    static JSONObject order(String phone, String payment) {
        return OrderSteps.order(OrderSteps.buyer(phone), "m1", "10斤装", 1, payment);
    }

    /** The shop owner of that phone on the dashboard, as the Mine tab opens it (MineFragment keeps the shop's id). */
    static void dashboard(String phone, String shopId) {
        TestLogin.as(phone);
        LoginInfoUtil.setShopId(shopId);
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
    }
}
