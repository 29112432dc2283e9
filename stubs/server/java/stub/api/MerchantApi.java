/*
 * Part of the API replacement (see ApiServer): the calls of the shop's orders, reservations, refunds, coupons and features.
 * The shop's owner (shops.userId) moves its orders on (confirms an offline payment, changes the price of an unpaid order,
 * ships by express or for pick-up, changes the shipping), decides refunds, issues coupons and switches its features. The
 * calls that buyer and shop share (order lists and details, cancel, receipt, extend, bookings, reservations) are
 * OrderApi's and ServiceApi's. Tables: orders, refunds, coupons, expressCompanies, couponTypes,
 * shopSettings.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class MerchantApi implements ApiServer.Api {

    /** The shop's features (FunctionManageActivity): key, name, value when never set. */
    static final String[][] SETTINGS = {
            {"SHOP-STATUS-CONFIG", "店铺营业", "1"},
            {"ORDER-SEND-AUTO-CONFIG", "自动发货", "0"},
            {"ORDER-RECEIVE-AUTO-CONFIG", "自动确认收货", "1"},
            {"wxPayment", "微信收款", "0"}};
    /** Days a delivered order has until it counts as received. */
    static final int RECEIVE_DAYS = 10;

    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/order/confirmPayerInfo", this::confirmPayment);
        server.route("business/v1/order/orderAdditionalBenefits", this::changePrice);
        server.route("business/v1/order/confirmDeliverGoods", c -> ship(c, false));
        server.route("business/v1/order/modifyDeliverInfo", c -> ship(c, true));
        server.route("business/v1/order/findExpressCompanyList", c -> {
            c.requireUser();
            return c.db.table("expressCompanies");
        });
        server.route("business/v1/order/orderRefundVerify", this::refundVerdict);
        server.route("business/v1/product/operCouponPackage", this::coupon);
        server.route("business/v1/product/queryCouponTypeList", c -> c.db.table("couponTypes"));
        server.route("user/v1/users/getShopSettingConfig", this::settings);
        server.route("user/v1/users/updateShopSettingConfig", this::updateSetting);
    }

    /** The shop of that id if the user owns it, or refused. */
    private static JSONObject ownShop(Call c, String shopId) throws ApiError {
        c.requireUser();
        JSONObject shop = ShopApi.ownedShop(c, shopId);
        if (shop == null) {
            throw ApiError.refuse("无权管理该店铺");
        }
        return shop;
    }

    /** An order of a shop the user owns, or refused. */
    private static JSONObject ownOrder(Call c) throws ApiError {
        JSONObject o = c.db.row("orders", "orderId", c.need("orderId", "订单不存在"));
        if (o == null) {
            throw ApiError.refuse("订单不存在");
        }
        ownShop(c, o.getString("shopId"));
        return o;
    }

    private static long yuan(String text, String message) throws ApiError {
        try {
            long cents = CartApi.cents(text);
            if (cents <= 0) {
                throw ApiError.refuse(message);
            }
            return cents;
        } catch (NumberFormatException e) {
            throw ApiError.refuse(message);
        }
    }

    // ---- orders ----

    /** confirmPayerInfo: the shop has the money of an unpaid (offline) order: to be shipped. */
    private Object confirmPayment(Call c) throws ApiError {
        JSONObject o = ownOrder(c);
        if (o.getIntValue("status") != 0) {
            throw ApiError.refuse("订单不是待付款状态");
        }
        o.put("status", 1);
        o.put("paymentTime", OrderApi.now());
        c.message = "已确认收款";
        return null;
    }

    /**
     * orderAdditionalBenefits: invokeFlag 0 adds a price change to an unpaid order (additionalBenefitsType 2 more, 3 less),
     * 1 takes one back (additionalBenefitsId); totalCash follows and never goes below zero.
     */
    private Object changePrice(Call c) throws ApiError {
        JSONObject o = ownOrder(c);
        if (o.getIntValue("status") != 0) {
            throw ApiError.refuse("只有待付款的订单可以改价");
        }
        JSONArray lines = o.getJSONArray("additionalBenefits") == null ? new JSONArray() : o.getJSONArray("additionalBenefits");
        long total = CartApi.cents(o.getString("totalCash"));
        JSONObject line;
        long change;
        if (c.num("invokeFlag", 0) == 1) {
            line = null;
            for (Object l : lines) {
                if (((JSONObject) l).getString("additionalBenefitsId").equals(c.str("additionalBenefitsId"))) {
                    line = (JSONObject) l;
                }
            }
            if (line == null) {
                throw ApiError.refuse("该调价不存在");
            }
            change = -(line.getIntValue("additionalBenefitsType") == 2 ? 1 : -1) * CartApi.cents(line.getString("additionalBenefitsPrice"));
        } else {
            int type = c.num("additionalBenefitsType", 0);
            if (type != 2 && type != 3) {
                throw ApiError.refuse("请选择加价或减价");
            }
            long cents = yuan(c.str("additionalBenefitsPrice"), "请输入正确的金额");
            change = type == 2 ? cents : -cents;
            line = new JSONObject(true);
            line.put("additionalBenefitsId", c.db.id("ab"));
            line.put("additionalBenefitsName", type == 2 ? "商家加价" : "商家减价");
            line.put("additionalBenefitsPrice", CartApi.money(cents));
            line.put("additionalBenefitsPriceDisplay", (type == 2 ? "+¥ " : "-¥ ") + CartApi.money(cents));
            line.put("additionalBenefitsType", type);
            line.put("additionalBenefitsCreateTime", OrderApi.now());
        }
        if (total + change < 0) {
            throw ApiError.refuse("改价后订单金额不能小于0");
        }
        if (c.num("invokeFlag", 0) == 1) {
            lines.remove(line);
            c.message = "已删除调价";
        } else {
            lines.add(line);
            c.message = "改价成功";
        }
        o.put("additionalBenefits", lines);
        o.put("totalCash", CartApi.money(total + change));
        return null;
    }

    /**
     * confirmDeliverGoods (a paid order, no refund waiting: shipped) and modifyDeliverInfo (a shipped one: its way changed):
     * merchantDeliveryMethod 1 picked up at the shop with a pick-up code, 2 by express (a company of the list and a parcel
     * number).
     */
    private Object ship(Call c, boolean modify) throws ApiError {
        JSONObject o = ownOrder(c);
        if (o.getIntValue("status") != (modify ? 2 : 1)) {
            throw ApiError.refuse(modify ? "订单不是待收货状态" : "订单不是待发货状态");
        }
        if (o.getIntValue("refundStatus") == 1) {
            throw ApiError.refuse("该订单有待处理的退款");
        }
        int method = c.num("merchantDeliveryMethod", 0);
        if (method == 2) {
            JSONObject company = c.db.row("expressCompanies", "id", c.num("expressCompanyId", -1));
            if (company == null) {
                throw ApiError.refuse("请选择快递公司");
            }
            String number = c.need("expressNumber", "请输入快递单号").trim();
            o.put("expressCompanyId", company.getIntValue("id"));
            o.put("expressCompanyCode", company.getString("code"));
            o.put("expressCompanyName", company.getString("name"));
            o.put("expressNumber", number);
        } else if (method == 1) {
            if (o.getString("pickUpCode") == null) {
                o.put("pickUpCode", String.format("%06d", random.nextInt(1000000)));
            }
        } else {
            throw ApiError.refuse("请选择发货方式");
        }
        o.put("merchantDeliveryMethod", method);
        if (!modify) {
            LocalDateTime now = LocalDateTime.now();
            o.put("status", 2);
            o.put("deliverTime", now.format(CartApi.ORDER_TIME));
            o.put("receivingTime", now.plusDays(RECEIVE_DAYS).format(CartApi.ORDER_TIME));
        }
        c.message = modify ? "发货信息已修改" : "发货成功";
        return null;
    }

    // ---- refunds ----

    /**
     * orderRefundVerify: the shop decides the refund waiting on the order: verifyStatus 1 agrees (with the amount it
     * may change, up to what was paid; all of it cancels the order), 0 refuses.
     */
    private Object refundVerdict(Call c) throws ApiError {
        JSONObject o = ownOrder(c);
        JSONObject r = o.getIntValue("refundStatus") == 1 ? c.db.row("refunds", "refundNo", o.getString("refundNo")) : null;
        if (r == null) {
            throw ApiError.refuse("该订单没有待处理的退款");
        }
        String now = OrderApi.now();
        r.put("verifyTime", now);
        r.put("verifyRemark", c.str("verifyRemark"));
        if (c.num("verifyStatus", 0) == 1) {
            long cents = yuan(c.str("refundPrice"), "请输入正确的退款金额");
            long paid = CartApi.cents(o.getString("totalCash"));
            if (cents > paid) {
                throw ApiError.refuse("退款金额不能超过" + o.getString("totalCash") + "元");
            }
            r.put("refundPrice", CartApi.money(cents));
            r.put("refundTime", now);
            r.put("refundStatus", 3);
            if (cents == paid) {
                OrderApi.cancelled(c, o);
            }
            c.message = "已同意退款";
        } else {
            r.put("refundStatus", 4);
            c.message = "已拒绝退款";
        }
        o.put("refundStatus", r.getIntValue("refundStatus"));
        return null;
    }

    // ---- coupons ----

    /** operCouponPackage: invokeFlag 0 creates a coupon (waiting to be activated), 1 activates it, 4 ends it, 3 deletes one not activated. */
    private Object coupon(Call c) throws ApiError {
        JSONObject shop = ownShop(c, c.str("shopId"));
        int flag = c.num("invokeFlag", -1);
        if (flag == 0) {
            c.db.insert("coupons", newCoupon(c, shop.getString("shopId")));
            c.message = "优惠券已创建，激活后买家可领取";
            return null;
        }
        JSONObject k = c.db.row("coupons", "couponMainId", c.need("couponMainId", "优惠券不存在"));
        if (k == null || !shop.getString("shopId").equals(k.getString("shopId"))) {
            throw ApiError.refuse("优惠券不存在");
        }
        int status = k.getIntValue("status");
        if (flag == 1 && status == 0) {
            k.put("status", 1);
            c.message = "优惠券已激活";
        } else if (flag == 4 && status == 1) {
            k.put("status", 2);
            c.message = "已结束发放";
        } else if (flag == 3 && status == 0) {
            c.db.delete("coupons", r -> k.getString("couponMainId").equals(r.getString("couponMainId")));
            c.message = "优惠券已删除";
        } else {
            throw ApiError.refuse("优惠券当前状态不能执行该操作");
        }
        return null;
    }

    private static JSONObject newCoupon(Call c, String shopId) throws ApiError {
        int type = c.num("couponType", -1);
        if (c.db.row("couponTypes", "id", type) == null) {
            throw ApiError.refuse("请选择优惠券类型");
        }
        long min;
        try {
            min = CartApi.cents(c.need("amountMin", "请输入满减条件"));
        } catch (NumberFormatException e) {
            throw ApiError.refuse("请输入正确的满减条件");
        }
        String discount = c.str("discount");
        long deduction = 0;
        if (!MallApi.empty(discount)) {
            double rate;
            try {
                rate = Double.parseDouble(discount.trim());
            } catch (NumberFormatException e) {
                rate = 0;
            }
            if (rate <= 0 || rate >= 10) {
                throw ApiError.refuse("折扣应大于0且小于10");
            }
            discount = discount.trim();
        } else {
            deduction = yuan(c.str("deductionCount"), "请输入优惠金额");
            if (deduction > min) {
                throw ApiError.refuse("优惠金额不能大于满减条件");
            }
            discount = "";
        }
        int grant = c.num("grantNumber", 0);
        int each = c.num("receiveNumber", 0);
        if (grant <= 0) {
            throw ApiError.refuse("请输入优惠券发放份数");
        }
        if (each <= 0 || each > grant) {
            throw ApiError.refuse("每人领取份数应在1到发放份数之间");
        }
        String receiveFrom = day(c.need("receiveValidTime", "请选择领取开始日期")) + " 00:00:00";
        String receiveTo = day(c.need("receiveInvalidTime", "请选择领取结束日期")) + " 23:59:59";
        String validFrom = day(c.need("validTime", "请选择领取有效开始时间")) + " 00:00:00";
        String validTo;
        int days = c.num("validDays", 0);
        if (!MallApi.empty(c.str("invalidTime"))) {
            validTo = day(c.str("invalidTime")) + " 23:59:59";
        } else if (days > 0) {
            validTo = LocalDate.parse(receiveTo.substring(0, 10)).plusDays(days) + " 23:59:59";
        } else {
            throw ApiError.refuse("请输入设置天数");
        }
        if (receiveTo.compareTo(receiveFrom) < 0 || validTo.compareTo(validFrom) < 0) {
            throw ApiError.refuse("结束日期不能早于开始日期");
        }
        JSONObject k = new JSONObject(true);
        k.put("couponMainId", c.db.id("k"));
        k.put("shopId", shopId);
        k.put("couponType", type);
        k.put("amountMin", plain(min));
        k.put("deductionCount", plain(deduction));
        k.put("discount", discount);
        k.put("grantNumber", String.valueOf(grant));
        k.put("receiveNumber", String.valueOf(each));
        k.put("validDays", days > 0 && MallApi.empty(c.str("invalidTime")) ? days : null);
        k.put("receiveValidTime", receiveFrom);
        k.put("receiveInvalidTime", receiveTo);
        k.put("validTime", validFrom);
        k.put("invalidTime", validTo);
        k.put("status", 0);
        k.put("remark", c.str("remark"));
        k.put("createTime", MallApi.now());
        return k;
    }

    /** Yuan as the seed's coupons write them: "30", "2.50". */
    private static String plain(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : CartApi.money(cents);
    }

    private static String day(String time) throws ApiError {
        try {
            return LocalDate.parse(time.trim().substring(0, 10)).toString();
        } catch (RuntimeException e) {
            throw ApiError.refuse("日期格式不正确");
        }
    }

    /** A coupon in use: active, its use time not over (the shop's list and its tab counts, queryCouponFilterItem). */
    static boolean inUse(JSONObject k, String now) {
        return k.getIntValue("status") == 1 && now.compareTo(k.getString("invalidTime")) <= 0;
    }

    /** A coupon waiting to be activated (待生效). */
    static boolean waiting(JSONObject k) {
        return k.getIntValue("status") == 0;
    }

    /** A coupon ended: activated once and no longer in use. */
    static boolean ended(JSONObject k, String now) {
        return !waiting(k) && !inUse(k, now);
    }

    /**
     * queryCouponPackage of the shop's owner (MerchantCouponsFragment): its coupons, queryFlag 0 all, 1 waiting to be
     * activated (where CouponsManageActivity turns after a new one), 2 in use (active, use time not over), 3 ended;
     * status in the answer 1 waiting to be activated, 2 valid, 3 ended; newest first.
     */
    static Object shopCoupons(Call c) {
        String shopId = c.str("shopId");
        String now = MallApi.now();
        int flag = c.num("queryFlag", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject k : c.db.rows("coupons", k -> shopId.equals(k.getString("shopId")))) {
            boolean live = inUse(k, now);
            if (flag == 1 && !waiting(k) || flag == 2 && !live || flag == 3 && !ended(k, now)) {
                continue;
            }
            JSONObject v = (JSONObject) k.clone();
            String id = k.getString("couponMainId");
            List<JSONObject> taken = c.db.rows("couponReceives", r -> id.equals(r.getString("couponMainId")));
            v.put("receivedNumber", String.valueOf(taken.size()));
            v.put("toBeUsedNumber", String.valueOf(taken.stream().filter(r -> r.getIntValue("used") != 1).count()));
            v.put("status", waiting(k) ? 1 : live ? 2 : 3);
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JSONObject k) -> k.getString("createTime") == null ? "" : k.getString("createTime")).reversed());
        JSONObject page = MallApi.pageOf(c, rows);
        page.put("pageBreakList", page.remove("resultList"));
        return page;
    }

    // ---- features ----

    /** getShopSettingConfig: the shop's features with their values (FunctionManageBean). */
    private Object settings(Call c) throws ApiError {
        JSONObject shop = ownShop(c, c.str("shopId"));
        List<JSONObject> list = new ArrayList<>();
        for (String[] s : SETTINGS) {
            JSONObject row = setting(c, shop.getString("shopId"), s[0]);
            JSONObject item = new JSONObject(true);
            item.put("shopSettingKey", s[0]);
            item.put("shopSettingName", s[1]);
            item.put("shopSettingValue", row == null ? Integer.parseInt(s[2]) : row.getIntValue("shopSettingValue"));
            item.put("shopSettingConfig", "wxPayment".equals(s[0]) ? shop.getString("wxMerchantNo") : null);
            list.add(item);
        }
        JSONObject out = new JSONObject(true);
        out.put("shopId", shop.getString("shopId"));
        out.put("shopSettingConfigList", list);
        return out;
    }

    private static JSONObject setting(Call c, String shopId, String key) {
        List<JSONObject> rows = c.db.rows("shopSettings", r -> shopId.equals(r.getString("shopId")) && key.equals(r.getString("shopSettingKey")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** updateShopSettingConfig: a feature switched on (1) or off (0); WeChat payment needs the shop's merchant number first. */
    private Object updateSetting(Call c) throws ApiError {
        JSONObject shop = ownShop(c, c.str("shopId"));
        String key = c.need("shopSettingKey", "设置项不存在");
        int value = c.num("shopSettingValue", -1);
        boolean known = false;
        for (String[] s : SETTINGS) {
            known |= s[0].equals(key);
        }
        if (!known || value != 0 && value != 1) {
            throw ApiError.refuse("设置项不存在");
        }
        if ("wxPayment".equals(key) && MallApi.empty(shop.getString("wxMerchantNo"))) {
            throw ApiError.refuse("请先开通微信收款商户号");
        }
        JSONObject row = setting(c, shop.getString("shopId"), key);
        if (row == null) {
            row = new JSONObject(true);
            row.put("shopId", shop.getString("shopId"));
            row.put("shopSettingKey", key);
            c.db.insert("shopSettings", row);
        }
        row.put("shopSettingValue", value);
        c.message = value == 1 ? "已开启" : "已关闭";
        return null;
    }
}
