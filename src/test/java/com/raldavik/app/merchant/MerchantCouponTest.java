/*
 * Robolectric tests of the shop owner's coupon and feature screens for shop s1, each starting on
 * the dashboard that setUp opens. create() walks the new-coupon form, and the tests read the
 * result from the toast, the coupons and shopSettings tables and the screen. The first test then
 * logs a buyer in and claims the activated coupon from NearCouponsActivity.
 */
package com.raldavik.app.merchant;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.orders.OrderSteps;
import com.raldavik.app.activity.CouponsManageActivity;
import com.raldavik.app.activity.CreateCouponsActivity;
import com.raldavik.app.activity.FunctionManageActivity;
import com.raldavik.app.activity.NearCouponsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Host;
import host.TestLogin;

/**
 * Job 55: the shop issues a coupon (created, activated, then claimed by a buyer) and switches its features; a coupon that
 * takes off more than its threshold is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantCouponTest {

    @Before
    public void setUp() {
        Host.reset();
        // The dashboard must open here, after the reset, because every test begins by tapping its
        // buttons.
        Merchant.dashboard(Merchant.OWNER, "s1");
    }

    /** The new-coupon form: goods, an amount off, its threshold, 10 to issue, one each, claimed from today, 30 days of use. */
    private static void create(String amount, String threshold) {
        Host.tap("coupons");
        Host.current(CouponsManageActivity.class);
        Host.tap("iv_add");
        Host.current(CreateCouponsActivity.class);
        Host.tap("ll_select_type");
        Host.tap("商品优惠券");
        Host.tap("ll_less");
        Host.type("et_amount", amount);
        Host.type("et_less_amount", threshold);
        Host.type("et_grantNumber", "10");
        Host.type("et_receiveNum", "1");
        Host.tap("ll_select_effectiveTime");
        // Each 确定 accepts its picker as it opens, so the validity and claim dates keep their
        // default choices.
        Host.tap("确定");
        Host.type("et_setDay", "30");
        Host.tap("ll_select_startDate");
        Host.tap("确定");
        Host.tap("ll_select_endDate");
        Host.tap("确定");
        Host.tap("tv_add");
    }

    private static List<JSONObject> newCoupons() {
        // Only s1's coupons that carry a createTime are counted, so rows without one are left out.
        return Host.server().db.rows("coupons", k -> "s1".equals(k.getString("shopId")) && k.getString("createTime") != null);
    }

    @Test
    public void aCouponIsCreatedActivatedAndClaimedByABuyer() {
        // 5 off is within the 40 threshold, so the form accepts it, and the coupon is stored with
        // status 0 until it is activated.
        create("5", "40");
        assertEquals("优惠券已创建，激活后买家可领取", Host.toast());
        JSONObject coupon = newCoupons().get(0);
        assertEquals(0, coupon.getIntValue("status"));
        assertEquals("5", coupon.getString("deductionCount"));
        Host.current(CouponsManageActivity.class);
        Host.back();
        Host.tap("coupons");
        shows("¥5-满40元可用", "商品优惠", "待生效", "已领取0份/待兑换0张");
        // not activated yet: waiting, neither in use nor ended
        shows("全部（3）", "待生效（1）", "进行中（2）");
        OrderSteps.tapIn(OrderSteps.list("coupons_viewPager", "recyclerView"), 0, R.id.tv_coupons_start);
        Host.tap("确定");
        assertEquals("优惠券已激活", Host.toast());
        // Activation is read back on the same coupon object, whose status must now be 1.
        assertEquals(1, coupon.getIntValue("status"));
        shows("有效", "结束发放");

        // a buyer finds it among the coupons to claim, and claims it
        String buyer = TestLogin.as("13900001831");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), NearCouponsActivity.class));
        Host.tap("满40元可用");
        Host.tap("确定");
        // Exactly one couponReceives row must tie this buyer to the new coupon's couponMainId.
        assertEquals(1, Host.server().db.rows("couponReceives", r -> buyer.equals(r.getString("userId"))
                && coupon.getString("couponMainId").equals(r.getString("couponMainId"))).size());
    }

    @Test
    public void aCouponTakingOffMoreThanItsThresholdIsRefused() {
        // 50 off exceeds the 40 threshold, so the form stays open and no coupon is stored.
        create("50", "40");
        assertEquals("优惠金额不能大于满减条件", Host.toast());
        Host.current(CreateCouponsActivity.class);
        assertEquals(0, newCoupons().size());
    }

    @Test
    public void theShopSwitchesItsFeatures() {
        Host.tap("manage");
        Host.current(FunctionManageActivity.class);
        shows("店铺营业", "自动发货", "自动确认收货", "微信收款");
        RecyclerView list = (RecyclerView) Host.find("recyclerView");
        OrderSteps.tapIn(list, 1, R.id.st_hot);
        // Switch 1 must write the ORDER-SEND-AUTO-CONFIG setting with value 1 and be left checked.
        JSONObject setting = Host.server().db.rows("shopSettings", s -> "ORDER-SEND-AUTO-CONFIG".equals(s.getString("shopSettingKey"))).get(0);
        assertEquals(1, setting.getIntValue("shopSettingValue"));
        assertTrue(((android.widget.Switch) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.st_hot)).isChecked());

        // WeChat payment needs the shop's merchant number first
        OrderSteps.tapIn(list, 3, R.id.st_hot);
        shows("请先联系平台开通微信收款商户号");
        Host.tap("知道了");
        // The table still holds only the row written by switch 1, so the refused WeChat switch
        // wrote nothing.
        assertEquals(1, Host.server().db.rows("shopSettings", s -> true).size());
    }
}
