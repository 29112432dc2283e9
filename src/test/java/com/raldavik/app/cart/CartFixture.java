package com.raldavik.app.cart;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import host.Host;

/** State that the other areas' screens make (a community, cart rows, a coupon) and what the cart screens show. */
final class CartFixture {

    private CartFixture() {
    }

    /** The user's community, as AddCommunityActivity stores it (place area). */
    static void community(String user) {
        JSONObject row = new JSONObject();
        row.put("communityId", "cm-c9");
        row.put("userId", user);
        row.put("address", "阳光花园");
        row.put("buildingNumber", "3栋201");
        row.put("contactName", "张三");
        row.put("contactPhone", "13800002222");
        row.put("isDefault", 1);
        Host.server().db.insert("communities", row);
    }

    /** What MyCommunityActivity (place area) hands back when the community is picked. */
    static Intent picked() {
        return new Intent().putExtra("communityId", "cm-c9").putExtra("address", "阳光花园").putExtra("buildingNumber", "3栋201")
                .putExtra("contactName", "张三").putExtra("contactPhone", "13800002222").putExtra("isDefault", 1);
    }

    /** A cart row as the mall's addShoppingCart stores it. */
    static void cart(String user, String shopId, String bsId, String specification, int num, int checked) {
        JSONObject row = new JSONObject();
        row.put("cartId", Host.server().db.id("cart"));
        row.put("userId", user);
        row.put("shopId", shopId);
        row.put("bsId", bsId);
        row.put("bsTypeId", 4);
        row.put("specification", specification);
        row.put("num", num);
        row.put("isChecked", checked);
        row.put("createTime", "2023-03-10 10:00:0" + Host.server().db.table("cart").size());
        Host.server().db.insert("cart", row);
    }

    /** A coupon of the shop (amountMin off deduction) that the user has received; returns its couponReceiveId. */
    static String coupon(String user, String shopId, String amountMin, String deduction) {
        JSONObject coupon = new JSONObject();
        String id = Host.server().db.id("kc");
        coupon.put("couponMainId", id);
        coupon.put("shopId", shopId);
        coupon.put("couponType", 2);
        coupon.put("amountMin", amountMin);
        coupon.put("deductionCount", deduction);
        coupon.put("discount", "");
        coupon.put("grantNumber", "10");
        coupon.put("receiveValidTime", "2023-01-01 00:00:00");
        coupon.put("receiveInvalidTime", "2099-12-31 23:59:59");
        coupon.put("validTime", "2023-01-01 00:00:00");
        coupon.put("invalidTime", "2099-12-31 23:59:59");
        coupon.put("status", 1);
        Host.server().db.insert("coupons", coupon);
        JSONObject received = new JSONObject();
        received.put("couponReceiveId", "cr-" + id);
        received.put("couponMainId", id);
        received.put("userId", user);
        received.put("used", 0);
        received.put("receiveTime", "2023-03-01 10:00:00");
        Host.server().db.insert("couponReceives", received);
        return "cr-" + id;
    }

    /** Taps a child view of row n of a list (the cart's checkbox, quantity buttons). */
    static void tapInRow(String listId, int n, int viewId) {
        RecyclerView list = (RecyclerView) Host.find(listId);
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(viewId).performClick();
        Host.settle();
    }

    static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    static List<JSONObject> orders(String user) {
        return Host.server().db.rows("orders", o -> user.equals(o.getString("userId")));
    }

    static List<JSONObject> cartOf(String user) {
        return Host.server().db.rows("cart", r -> user.equals(r.getString("userId")));
    }
}
