/*
 * Part of the API replacement (see ApiServer): the calls of orders, parcels, refunds, reviews, coupons, market bookings.
 * Orders are the cart area's rows (table orders, made by submitOrder); here the buyer (and the shop, for the calls both
 * sides share) moves them on: cancel, delete, confirm receipt, extend the receipt time, ask for a refund (table refunds),
 * review a received item (a row of the mall's comments), follow the parcel and the market bookings (orders with isBook 1,
 * their booking state in orders.bookStatus).
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrderApi implements ApiServer.Api {

    static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成", "已取消"};
    /** refunds.refundStatus (and orders.refundStatus, the latest refund's): 1 waiting for the shop, 2 withdrawn, 3 refunded, 4 refused. */
    static final String[] REFUND_NAMES = {"", "退款中", "已撤销退款", "退款成功", "商家拒绝退款"};
    /** Days the buyer may add once to the time left to confirm a delivered order. */
    static final int EXTEND_DAYS = 3;

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/order/findMyOrderList", this::orderList);
        server.route("business/v1/order/findMyOrderDetail", this::orderDetail);
        server.route("business/v1/order/cancelOrderInfo", this::cancel);
        server.route("business/v1/order/deleteOrderInfo", this::delete);
        server.route("business/v1/order/confirmReceiptGoods", this::confirmReceipt);
        server.route("business/v1/order/extendOrderReceiveTime", this::extend);
        server.route("business/v1/order/findMyOrderExpressDetail", this::express);
        server.route("business/v1/order/getRefundApplyTypeList", c -> c.db.table("refundApplyTypes"));
        server.route("business/v1/order/getRefundReceivedStatusList", c -> c.db.table("refundReceivedStatuses"));
        server.route("business/v1/order/getRefundReasonList", c -> c.db.rows("refundReasons", r -> r.getIntValue("type") == c.num("type", 1)));
        server.route("business/v1/order/orderRefund", this::refund);
        server.route("business/v1/order/findRefundOrderList", this::refundList);
        server.route("business/v1/order/cancelOrderRefund", this::cancelRefund);
        server.route("business/v1/order/findRefundOrderDetail", this::refundDetail);
        server.route("business/v1/order/findMyCommentaryList", this::commentaryList);
        server.route("business/v1/bsService/getCommentaryLabels", c -> c.db.table("commentaryLabels"));
        server.route("business/v1/order/commentary", this::commentary);
        server.route("business/v1/product/queryCouponFilterItem", this::couponFilters);
        server.route("business/v1/bsMarket/queryMyBook", this::bookings);
        server.route("business/v1/bsMarket/marketBook", this::marketBook);
    }

    // ---- orders ----

    static String now() {
        return LocalDateTime.now().format(CartApi.ORDER_TIME);
    }

    /** The order of that id that the user bought or sold, or refused. */
    private static JSONObject order(Call c, String user) throws ApiError {
        JSONObject o = c.db.row("orders", "orderId", c.need("orderId", "订单不存在"));
        if (o == null || !user.equals(o.getString("userId")) && !user.equals(o.getString("shopUserId"))) {
            throw ApiError.refuse("订单不存在");
        }
        return o;
    }

    private static boolean buyer(JSONObject o, String user) {
        return user.equals(o.getString("userId"));
    }

    /** An order as both the list (UserOrderBean) and the detail (MyOrderDetailBean) read it. */
    private static JSONObject view(Call c, JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        int status = o.getIntValue("status");
        v.put("statusName", STATUS_NAMES[status]);
        v.put("refundStatusName", REFUND_NAMES[o.getIntValue("refundStatus")]);
        v.put("totalCashDisplayValue", "¥ " + o.getString("totalCash"));
        v.put("origPriceDisplayValue", "¥ " + o.getString("origPrice"));
        v.put("freightPriceDisplayValue", "¥ " + o.getString("freightPrice"));
        JSONObject shop = c.db.row("shops", "shopId", o.getString("shopId"));
        if (shop != null) {
            v.put("shopName", shop.getString("shopName"));
            v.put("shopLocation", shop.getString("location"));
            v.put("shopLatitude", shop.getString("latitude"));
            v.put("shopLongitude", shop.getString("longitude"));
            v.put("distance", MallApi.distanceText(MallApi.km(MallApi.here(c), shop)));
            JSONArray hours = shop.getJSONArray("workTimeList");
            if (hours != null && !hours.isEmpty()) {
                v.put("startTime", hours.getJSONObject(0).getString("startTime"));
                v.put("endTime", hours.getJSONObject(0).getString("endTime"));
            }
        }
        JSONObject owner = c.db.row("users", "userId", o.getString("shopUserId"));
        v.put("shopUserMq", MallApi.userMq(o.getString("shopUserId")));
        v.put("shopUserPetName", owner == null ? v.getString("shopName") : owner.getString("petName"));
        JSONObject buyer = c.db.row("users", "userId", o.getString("userId"));
        v.put("userMq", MallApi.userMq(o.getString("userId")));
        v.put("userPetName", buyer == null ? null : buyer.getString("petName"));
        if (status == 2 && o.getIntValue("merchantDeliveryMethod") == 2 && o.getString("receivingTime") != null) {
            Duration left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(o.getString("receivingTime"), CartApi.ORDER_TIME));
            v.put("receivingTimeNoticeMsg", left.isNegative() ? null
                    : "还剩" + left.toDays() + "天" + left.toHours() % 24 + "小时自动确认收货");
        }
        JSONObject reservation = c.db.row("reservations", "orderId", o.getString("orderId"));
        int addressVisible = reservation == null ? 1 : reservation.getIntValue("isAddressVisible");
        JSONArray items = new JSONArray();
        for (int i = 0; i < o.getJSONArray("orderItemList").size(); i++) {
            JSONObject item = (JSONObject) o.getJSONArray("orderItemList").getJSONObject(i).clone();
            item.put("isAddressVisible", addressVisible);
            items.add(item);
        }
        v.put("orderItemList", items);
        v.put("isAddressVisible", addressVisible);
        // what was added to or taken off the goods' price: the delivery fee, the coupon, the shop's changes
        JSONArray benefits = new JSONArray();
        if (CartApi.cents(o.getString("freightPrice")) > 0) {
            benefits.add(benefit("配送费", "¥ " + o.getString("freightPrice"), o.getString("freightPrice"), 1));
        }
        if (CartApi.cents(o.getString("disTotalPrice")) > 0) {
            benefits.add(benefit("优惠券", "-¥ " + o.getString("disTotalPrice"), o.getString("disTotalPrice"), 2));
        }
        if (o.getJSONArray("additionalBenefits") != null) {
            benefits.addAll(o.getJSONArray("additionalBenefits"));
        }
        v.put("orderAdditionalBenefitsVo", benefits);
        v.put("adjustBenefitsVo", o.getJSONArray("additionalBenefits"));
        return v;
    }

    private static JSONObject benefit(String name, String display, String price, int type) {
        JSONObject b = new JSONObject(true);
        b.put("additionalBenefitsName", name);
        b.put("additionalBenefitsPrice", price);
        b.put("additionalBenefitsPriceDisplay", display);
        b.put("additionalBenefitsType", type);
        return b;
    }

    /**
     * findMyOrderList: selectType 2 the buyer's orders (not deleted), 1 the shop's (shopId, of the user; isBook when
     * given); status when given; the newest first.
     */
    private Object orderList(Call c) throws ApiError {
        String user = c.requireUser();
        String status = c.str("status");
        List<JSONObject> rows;
        if (c.num("selectType", 2) == 1) {
            String shopId = c.need("shopId", "店铺编号不能为空");
            ShopApi.ownShop(c);
            String isBook = c.str("isBook");
            rows = c.db.rows("orders", o -> shopId.equals(o.getString("shopId"))
                    && (MallApi.empty(isBook) || o.getIntValue("isBook") == c.num("isBook", 0)));
        } else {
            rows = c.db.rows("orders", o -> user.equals(o.getString("userId")) && o.getIntValue("deleted") != 1);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            if (MallApi.empty(status) || o.getIntValue("status") == c.num("status", -1)) {
                out.add(view(c, o));
            }
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime")).reversed());
        return MallApi.pageOf(c, out);
    }

    private Object orderDetail(Call c) throws ApiError {
        return view(c, order(c, c.requireUser()));
    }

    /**
     * cancelOrderInfo: the buyer cancels an unpaid order, the shop one not shipped yet; the coupon comes back, a service's
     * reservation and a booking are cancelled with it.
     */
    private Object cancel(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        int status = o.getIntValue("status");
        if (status == 2) {
            throw ApiError.refuse("订单已发货，不能取消");
        }
        if (status == 3 || status == 4) {
            throw ApiError.refuse(status == 3 ? "订单已完成，不能取消" : "订单已取消");
        }
        if (status == 1 && buyer(o, user)) {
            throw ApiError.refuse("订单已付款，如需取消请申请退款");
        }
        cancelled(c, o);
        c.message = "订单已取消";
        return null;
    }

    static void cancelled(Call c, JSONObject o) {
        o.put("status", 4);
        o.put("cancelTime", now());
        if (o.getIntValue("isBook") == 1) {
            o.put("bookStatus", 5);
        }
        JSONObject receive = o.getString("couponReceiveId") == null ? null : c.db.row("couponReceives", "couponReceiveId", o.getString("couponReceiveId"));
        if (receive != null && o.getString("orderId").equals(receive.getString("orderId"))) {
            receive.put("used", 0);
            receive.put("orderId", null);
        }
        JSONObject reservation = c.db.row("reservations", "orderId", o.getString("orderId"));
        if (reservation != null && reservation.getIntValue("status") <= 1) {
            reservation.put("status", 5);
            reservation.put("modifiedTime", MallApi.now());
        }
    }

    /** deleteOrderInfo: the buyer takes a completed or cancelled order off the list (the shop still has it). */
    private Object delete(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        if (!buyer(o, user)) {
            throw ApiError.refuse("无法删除该订单");
        }
        if (o.getIntValue("status") < 3) {
            throw ApiError.refuse("订单未完成，不能删除");
        }
        o.put("deleted", 1);
        c.message = "订单已删除";
        return null;
    }

    /** confirmReceiptGoods: a shipped order is received (the buyer; or the shop, with the pick-up code shown to it). */
    private Object confirmReceipt(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        if (o.getIntValue("status") != 2) {
            throw ApiError.refuse(o.getIntValue("status") < 2 ? "订单尚未发货" : "订单不是待收货状态");
        }
        if (!buyer(o, user) && o.getIntValue("merchantDeliveryMethod") == 1
                && !String.valueOf(o.getString("pickUpCode")).equals(c.str("pickUpCode"))) {
            throw ApiError.refuse("取货码不正确");
        }
        o.put("status", 3);
        o.put("receiptTime", now());
        if (o.getIntValue("isBook") == 1) {
            o.put("bookStatus", 6);
        }
        c.message = "已确认收货";
        return null;
    }

    /**
     * extendOrderReceiveTime: more time to confirm a delivered order: the buyer once, EXTEND_DAYS (or the days sent); the
     * shop the days it chose.
     */
    private Object extend(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        if (o.getIntValue("status") != 2 || o.getIntValue("merchantDeliveryMethod") != 2) {
            throw ApiError.refuse("只有配送中的订单可以延长收货");
        }
        int days = c.num("extendOrderReceiveTimes", buyer(o, user) ? EXTEND_DAYS : 0);
        if (days <= 0) {
            throw ApiError.refuse("请选择延长天数");
        }
        if (buyer(o, user)) {
            if (o.getIntValue("userExtendReceiveTime") != 0) {
                throw ApiError.refuse("每个订单只能延长一次收货");
            }
            o.put("userExtendReceiveTime", 1);
        }
        LocalDateTime from = o.getString("receivingTime") == null ? LocalDateTime.now() : LocalDateTime.parse(o.getString("receivingTime"), CartApi.ORDER_TIME);
        o.put("receivingTime", from.plusDays(days).format(CartApi.ORDER_TIME));
        c.message = "已延长收货" + days + "天";
        return null;
    }

    /** findMyOrderExpressDetail: the parcel of a delivered order (Trace): its company and number, shipped and received. */
    private Object express(Call c) throws ApiError {
        JSONObject o = order(c, c.requireUser());
        if (o.getIntValue("merchantDeliveryMethod") != 2 || o.getString("deliverTime") == null) {
            throw ApiError.refuse("该订单暂无物流信息");
        }
        JSONObject t = new JSONObject(true);
        for (String key : new String[]{"expressCompanyId", "expressCompanyCode", "expressCompanyName", "expressNumber"}) {
            t.put(key, o.get(key));
        }
        boolean received = o.getString("receiptTime") != null;
        t.put("statusDesc", received ? "已签收" : "运输中");
        t.put("expressReceivingAddress", o.getString("deliveryAddress"));
        t.put("expressReceivingTime", o.getString("receiptTime"));
        JSONArray steps = new JSONArray();
        if (received) {
            steps.add(traceStep(o.getString("receiptTime"), "已签收，签收人：" + o.getString("contactsName")));
        }
        steps.add(traceStep(o.getString("deliverTime"), "商家已发货，" + o.getString("expressCompanyName") + " 运单号 " + o.getString("expressNumber")));
        t.put("logisticsTraceDetailList", steps);
        return t;
    }

    private static JSONObject traceStep(String time, String desc) {
        JSONObject s = new JSONObject(true);
        s.put("timeStr", time);
        s.put("time", java.sql.Timestamp.valueOf(LocalDateTime.parse(time, CartApi.ORDER_TIME)).getTime());
        s.put("desc", desc);
        return s;
    }

    // ---- refunds ----

    /**
     * orderRefund: the buyer asks for a refund of a paid order (to be shipped or shipped), up to what was paid; the order
     * shows it (refundStatus 1) until the shop decides or the buyer withdraws it.
     */
    private Object refund(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        if (!buyer(o, user) || o.getIntValue("status") != 1 && o.getIntValue("status") != 2) {
            throw ApiError.refuse("该订单不能申请退款");
        }
        if (o.getIntValue("refundStatus") == 1) {
            throw ApiError.refuse("该订单的退款正在处理中");
        }
        String reason = c.need("refundReason", "请选择退款原因");
        String received = c.need("refundStatusStr", "请选择货物状态");
        long cents;
        try {
            cents = CartApi.cents(c.need("refundPrice", "请输入退款金额"));
        } catch (NumberFormatException e) {
            throw ApiError.refuse("请输入正确的退款金额");
        }
        if (cents <= 0 || cents > CartApi.cents(o.getString("totalCash"))) {
            throw ApiError.refuse("退款金额不能超过" + o.getString("totalCash") + "元");
        }
        JSONObject r = new JSONObject(true);
        r.put("refundNo", c.db.id("rf"));
        r.put("orderId", o.getString("orderId"));
        r.put("userId", user);
        r.put("shopId", o.getString("shopId"));
        r.put("refundApplyType", c.str("refundApplyType"));
        r.put("refundStatusStr", received);
        r.put("refundReason", reason);
        r.put("refundPrice", CartApi.money(cents));
        r.put("refundRemark", c.str("refundRemark"));
        r.put("contactPhone", c.need("contactPhone", "请输入手机号"));
        r.put("annexList", c.list("annexList"));
        r.put("refundStatus", 1);
        r.put("refundApplyTime", now());
        c.db.insert("refunds", r);
        o.put("refundStatus", 1);
        o.put("refundNo", r.getString("refundNo"));
        c.message = "退款申请已提交，等待商家处理";
        return null;
    }

    /** A refund with its order, as the refund list (RefundOrderBean) and detail (MyOrderDetailBean) read it. */
    private static JSONObject refundView(Call c, JSONObject r) {
        JSONObject v = view(c, c.db.row("orders", "orderId", r.getString("orderId")));
        v.putAll(r);
        v.put("refundStatusName", REFUND_NAMES[r.getIntValue("refundStatus")]);
        v.put("refundPriceDisplayValue", "¥ " + r.getString("refundPrice"));
        return v;
    }

    /** findRefundOrderList: selectType 2 the buyer's refunds, 1 those of the user's shop; the newest first. */
    private Object refundList(Call c) throws ApiError {
        String user = c.requireUser();
        List<JSONObject> rows;
        if (c.num("selectType", 2) == 1) {
            String shopId = c.need("shopId", "店铺编号不能为空");
            ShopApi.ownShop(c);
            rows = c.db.rows("refunds", r -> shopId.equals(r.getString("shopId")));
        } else {
            rows = c.db.rows("refunds", r -> user.equals(r.getString("userId")));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            out.add(refundView(c, r));
        }
        out.sort(Comparator.comparing((JSONObject r) -> r.getString("refundApplyTime")).reversed());
        return MallApi.pageOf(c, out);
    }

    private static JSONObject refundOf(Call c, String user) throws ApiError {
        JSONObject r = c.db.row("refunds", "refundNo", c.need("refundNo", "退款单不存在"));
        JSONObject o = r == null ? null : c.db.row("orders", "orderId", r.getString("orderId"));
        if (o == null || !user.equals(o.getString("userId")) && !user.equals(o.getString("shopUserId"))) {
            throw ApiError.refuse("退款单不存在");
        }
        return r;
    }

    private Object refundDetail(Call c) throws ApiError {
        return refundView(c, refundOf(c, c.requireUser()));
    }

    /** cancelOrderRefund: the buyer withdraws a refund the shop has not decided yet. */
    private Object cancelRefund(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject r = refundOf(c, user);
        if (!user.equals(r.getString("userId"))) {
            throw ApiError.refuse("无法撤销该退款");
        }
        if (r.getIntValue("refundStatus") != 1) {
            throw ApiError.refuse("退款已处理，不能撤销");
        }
        r.put("refundStatus", 2);
        r.put("cancelTime", now());
        JSONObject o = c.db.row("orders", "orderId", r.getString("orderId"));
        if (r.getString("refundNo").equals(o.getString("refundNo"))) {
            o.put("refundStatus", 2);
        }
        c.message = "已撤销退款申请";
        return null;
    }

    // ---- reviews ----

    /**
     * findMyCommentaryList: isCommentary "0" what the user may review, "1" what the user reviewed. bsTypeId 1
     * (EvaluationActivity: NoEvaluationBean) the finished reservations not reviewed yet and the reviews of services; none (the review
     * centre: AssessCenterBean) the completed orders with their items not reviewed yet, and every review, newest first.
     */
    private Object commentaryList(Call c) throws ApiError {
        String user = c.requireUser();
        boolean reviewed = "1".equals(c.str("isCommentary"));
        boolean services = c.num("bsTypeId", 0) == MallApi.SERVICE;
        List<JSONObject> out = new ArrayList<>();
        if (reviewed) {
            List<JSONObject> mine = c.db.rows("comments", m -> user.equals(m.getString("customerId"))
                    && (!services || m.getIntValue("bsType") == MallApi.SERVICE));
            mine.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            for (JSONObject m : mine) {
                out.add(reviewView(c, m, user));
            }
        } else if (services) {
            List<JSONObject> finished = c.db.rows("reservations", r -> user.equals(r.getString("userId")) && r.getIntValue("status") == 6
                    && review(c, r.getString("orderId"), r.getString("serviceId"), r.getString("specification"), user) == null);
            finished.sort(Comparator.comparing((JSONObject r) -> r.getString("modifiedTime")).reversed());
            for (JSONObject r : finished) {
                JSONObject s = c.db.row("services", "serviceId", r.getString("serviceId"));
                JSONObject row = itemView(c, s, MallApi.SERVICE, r.getString("shopId"), user);
                row.putAll(r);
                row.put("bsId", r.getString("serviceId"));
                out.add(row);
            }
        } else {
            List<JSONObject> done = c.db.rows("orders", o -> user.equals(o.getString("userId")) && o.getIntValue("status") == 3);
            done.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("receiptTime"))).reversed());
            for (JSONObject o : done) {
                JSONObject row = view(c, o);
                JSONArray open = new JSONArray();
                for (int i = 0; i < row.getJSONArray("orderItemList").size(); i++) {
                    JSONObject item = row.getJSONArray("orderItemList").getJSONObject(i);
                    if (review(c, o.getString("orderId"), item.getString("bsId"), item.getString("specification"), user) == null) {
                        // AssessCenterBean reads specifications as text
                        item.remove("specifications");
                        open.add(item);
                    }
                }
                row.put("orderItemList", open);
                if (!open.isEmpty()) {
                    out.add(row);
                }
            }
        }
        return MallApi.pageOf(c, out);
    }

    /** A goods item or service as the review lists show it: its shop, title and pictures (at least one). */
    private static JSONObject itemView(Call c, JSONObject item, int bsTypeId, String shopId, String user) {
        JSONObject row = new JSONObject(true);
        JSONObject shop = c.db.row("shops", "shopId", shopId);
        row.put("bsTypeId", bsTypeId);
        row.put("shopId", shopId);
        row.put("shopUserId", shop == null ? null : shop.getString("userId"));
        row.put("merchantId", shop == null ? null : shop.getString("userId"));
        row.put("shopName", shop == null ? null : shop.getString("shopName"));
        JSONObject merchant = new JSONObject(true);
        merchant.put("shopName", shop == null ? null : shop.getString("shopName"));
        merchant.put("contact", shop == null ? null : shop.getString("contact"));
        merchant.put("phone", shop == null ? null : shop.getString("phone"));
        row.put("merChantInfo", merchant);
        JSONObject u = c.db.row("users", "userId", user);
        row.put("applicantId", user);
        row.put("applicantName", u == null ? null : u.getString("petName"));
        row.put("title", item == null ? null : item.getString("title"));
        row.put("content", item == null ? null : item.getString("content"));
        row.put("priceSplicing", item == null ? null : MallApi.priceSplicing(item.getString("price"), item.getString("unit")));
        JSONArray pictures = item == null ? null : item.getJSONArray("annexList");
        if (pictures == null || pictures.isEmpty()) {
            JSONObject cover = new JSONObject(true);
            cover.put("annexPath", item == null ? null : item.getString("coverImgPath"));
            cover.put("annexType", "img");
            pictures = new JSONArray();
            pictures.add(cover);
        }
        row.put("annexList", pictures);
        return row;
    }

    /** One review, as both review lists read it: the item with the review (commentaryVo) under orderItemList too. */
    private static JSONObject reviewView(Call c, JSONObject m, String user) {
        boolean service = m.getIntValue("bsType") == MallApi.SERVICE;
        JSONObject item = service ? c.db.row("services", "serviceId", m.getString("bsId")) : c.db.row("goods", "marketId", m.getString("bsId"));
        JSONObject row = itemView(c, item, m.getIntValue("bsType"), item == null ? null : item.getString("shopId"), user);
        row.put("bsId", m.getString("bsId"));
        row.put("orderId", m.getString("orderId"));
        row.put("specification", m.getString("specification"));
        row.put("commentaryVo", m);
        JSONObject line = new JSONObject(true);
        line.put("bsId", m.getString("bsId"));
        line.put("bsTypeId", m.getIntValue("bsType"));
        line.put("title", row.getString("title"));
        line.put("coverImg", row.getJSONArray("annexList").getJSONObject(0).getString("annexPath"));
        line.put("specification", m.getString("specification"));
        line.put("commentaryVo", m);
        JSONArray lines = new JSONArray();
        lines.add(line);
        row.put("orderItemList", lines);
        return row;
    }

    private static JSONObject review(Call c, String orderId, String bsId, String specification, String user) {
        for (JSONObject m : c.db.rows("comments", m -> orderId.equals(m.getString("orderId")) && bsId.equals(m.getString("bsId"))
                && user.equals(m.getString("customerId")))) {
            if (MallApi.empty(specification) || specification.equals(m.getString("specification"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * commentary: the buyer reviews an item of a received order (or a finished service) once, with 1 to 5 stars; the
     * review is one of the mall's comments rows (the item's detail page lists it); a reservation stays finished (6), as
     * ReserveActivity's 已完成 tab lists it.
     */
    private Object commentary(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = order(c, user);
        String bsId = c.need("bsId", "请选择要评价的商品");
        JSONObject line = null;
        for (int i = 0; i < o.getJSONArray("orderItemList").size(); i++) {
            JSONObject item = o.getJSONArray("orderItemList").getJSONObject(i);
            if (bsId.equals(item.getString("bsId")) && (MallApi.empty(c.str("specification")) || c.str("specification").equals(item.getString("specification")))) {
                line = item;
            }
        }
        if (!buyer(o, user) || line == null) {
            throw ApiError.refuse("订单中没有该商品");
        }
        boolean service = o.getIntValue("bsTypeId") == MallApi.SERVICE;
        JSONObject reservation = service ? c.db.row("reservations", "orderId", o.getString("orderId")) : null;
        if (service ? reservation == null || reservation.getIntValue("status") != 6 : o.getIntValue("status") != 3) {
            throw ApiError.refuse(service ? "服务完成后才能评价" : "确认收货后才能评价");
        }
        if (review(c, o.getString("orderId"), bsId, line.getString("specification"), user) != null) {
            throw ApiError.refuse("您已经评价过了");
        }
        int score = (int) Math.ceil(c.data.getDoubleValue("score"));
        if (score < 1 || score > 5) {
            throw ApiError.refuse("请为本次购物打分");
        }
        JSONArray labels = new JSONArray();
        JSONArray ids = c.list("labelIds");
        for (int i = 0; i < ids.size(); i++) {
            JSONObject label = c.db.row("commentaryLabels", "labelId", ids.get(i));
            if (label != null) {
                labels.add(label.getString("labelName"));
            }
        }
        JSONObject u = c.db.row("users", "userId", user);
        JSONObject m = new JSONObject(true);
        m.put("commentId", c.db.id("c"));
        m.put("bsId", bsId);
        m.put("bsType", service ? MallApi.SERVICE : MallApi.GOODS);
        m.put("orderId", o.getString("orderId"));
        m.put("customerId", user);
        m.put("customerPetName", u == null ? null : u.getString("petName"));
        m.put("customerAvatarPath", u == null ? null : u.getString("avatarPath"));
        m.put("merchantId", o.getString("shopUserId"));
        m.put("commentary", c.str("commentary") == null ? "" : c.str("commentary").trim());
        m.put("score", score);
        m.put("isAnonymous", c.num("isAnonymous", 0) == 1 ? 1 : 0);
        m.put("labels", labels);
        m.put("commentaryAnnexList", c.list("commentaryAnnexList"));
        m.put("specification", line.getString("specification"));
        m.put("createTime", MallApi.now());
        c.db.insert("comments", m);
        c.message = "评价成功";
        return null;
    }

    // ---- coupons ----

    /**
     * queryCouponFilterItem: the tabs of the coupon screens (CouponFilterBean), each with its count: queryType 1 the
     * user's wallet (queryFlag 2 to be used, 3 used, 1 expired, as queryMyReceivedCoupon takes them), 3 the coupons to
     * claim (0 nearby: queryNearbyCoupon; 2 all, the claiming time ending first: queryCouponPackage), 2 a shop's own
     * coupons (shopId: 0 all, 1 waiting to be activated, 2 in use, 3 ended).
     */
    private Object couponFilters(Call c) throws ApiError {
        String now = MallApi.now();
        List<JSONObject> out = new ArrayList<>();
        switch (c.num("queryType", 1)) {
            case 1: {
                String user = c.requireUser();
                int[] counts = new int[4];
                for (JSONObject r : c.db.rows("couponReceives", r -> user.equals(r.getString("userId")))) {
                    JSONObject k = c.db.row("coupons", "couponMainId", r.getString("couponMainId"));
                    if (k != null) {
                        counts[r.getIntValue("used") == 1 ? 3 : now.compareTo(k.getString("invalidTime")) > 0 ? 1 : 2]++;
                    }
                }
                out.add(filter("待使用", 2, counts[2]));
                out.add(filter("已使用", 3, counts[3]));
                out.add(filter("已失效", 1, counts[1]));
                break;
            }
            case 3: {
                int claimable = c.db.rows("coupons", k -> k.getIntValue("status") == 1
                        && now.compareTo(k.getString("receiveValidTime")) >= 0 && now.compareTo(k.getString("receiveInvalidTime")) <= 0).size();
                out.add(filter("附近好券", 0, claimable));
                out.add(filter("即将截止", 2, claimable));
                break;
            }
            case 2: {
                String shopId = c.need("shopId", "店铺编号不能为空");
                List<JSONObject> own = c.db.rows("coupons", k -> shopId.equals(k.getString("shopId")));
                int waiting = 0;
                int live = 0;
                int ended = 0;
                for (JSONObject k : own) {
                    waiting += MerchantApi.waiting(k) ? 1 : 0;
                    live += MerchantApi.inUse(k, now) ? 1 : 0;
                    ended += MerchantApi.ended(k, now) ? 1 : 0;
                }
                out.add(filter("全部", 0, own.size()));
                out.add(filter("待生效", 1, waiting));
                out.add(filter("进行中", 2, live));
                out.add(filter("已结束", 3, ended));
                break;
            }
            default:
                break;
        }
        return out;
    }

    private static JSONObject filter(String name, int queryFlag, int count) {
        JSONObject f = new JSONObject(true);
        f.put("name", name);
        f.put("queryFlag", queryFlag);
        f.put("dataNum", count);
        return f;
    }

    // ---- market bookings ----

    /** The booking state of a booked order: orders.bookStatus, 3 (expired) once its sale time passed unanswered; 5 when cancelled. */
    static int bookStatus(JSONObject o) {
        int status = o.getIntValue("status") == 4 ? 5 : o.getIntValue("bookStatus");
        String saleTime = o.getString("saleTime");
        if (status <= 1 && !MallApi.empty(saleTime)
                && saleTime.replace('/', '-').compareTo(MallApi.now()) < 0) {
            return 3;
        }
        return status;
    }

    /**
     * queryMyBook (the body of queryMyReserve): the booked goods orders (isBook 1) of the user, queryFlag 0 as the booker,
     * 1 as the shop; of one booking state (status); the newest first (MyBookingItemBean).
     */
    private Object bookings(Call c) throws ApiError {
        String user = c.requireUser();
        String side = c.num("queryFlag", 0) == 1 ? "shopUserId" : "userId";
        int status = c.num("status", 0);
        List<JSONObject> rows = c.db.rows("orders", o -> o.getIntValue("isBook") == 1 && user.equals(o.getString(side)) && bookStatus(o) == status);
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime")).reversed());
        double[] here = MallApi.here(c);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONObject line = o.getJSONArray("orderItemList").getJSONObject(0);
            JSONObject g = c.db.row("goods", "marketId", line.getString("bsId"));
            JSONObject b = itemView(c, g, MallApi.GOODS, o.getString("shopId"), o.getString("userId"));
            b.put("orderId", o.getString("orderId"));
            b.put("marketId", line.getString("bsId"));
            b.put("merchantId", o.getString("shopUserId"));
            b.put("applicantName", o.getString("contactsName"));
            b.put("applicantPhone", o.getString("contactsPhone"));
            b.put("applicantLocation", o.getString("deliveryAddress"));
            b.put("specification", line.getString("specification"));
            b.put("amount", line.getIntValue("num"));
            b.put("priceSplicing", line.getString("priceSplicing"));
            b.put("totalPrice", CartApi.cents(o.getString("totalCash")) / 100.0);
            b.put("remark", o.getString("payerRemark"));
            b.put("bookTime", MallApi.empty(o.getString("saleTime")) ? o.getString("orderTime") : o.getString("saleTime"));
            b.put("distance", MallApi.distanceText(MallApi.km(here, c.db.row("shops", "shopId", o.getString("shopId")))));
            b.put("status", bookStatus(o));
            b.put("specifications", line.get("specifications"));
            out.add(b);
        }
        JSONObject page = MallApi.pageOf(c, out);
        page.put("pageBreakList", page.remove("resultList"));
        return page;
    }

    /**
     * marketBook: a booking moves on as serviceReserve moves a reservation: invokeFlag 1 the booker or 5 the shop cancels
     * (applied or accepted; an unpaid order is cancelled with it), 4 the shop accepts (applied), 2 the shop hands the
     * goods over and has the money (accepted; an unpaid order is paid), 6 the booker confirms (handed over; the order is
     * completed and can be reviewed).
     */
    private Object marketBook(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject o = c.db.row("orders", "orderId", c.need("orderId", "预订不存在"));
        if (o == null || o.getIntValue("isBook") != 1) {
            throw ApiError.refuse("预订不存在");
        }
        boolean booker = user.equals(o.getString("userId"));
        boolean merchant = user.equals(o.getString("shopUserId"));
        int flag = c.num("invokeFlag", 0);
        int status = bookStatus(o);
        if (!booker && !merchant) {
            throw ApiError.refuse("无法执行该操作");
        }
        if ((flag == 1 && booker || flag == 5 && merchant) && status <= 1) {
            o.put("bookStatus", 5);
            if (o.getIntValue("status") == 0) {
                cancelled(c, o);
            }
            c.message = "预订已取消";
        } else if (flag == 4 && merchant && status == 0) {
            o.put("bookStatus", 1);
            c.message = "已接受预订";
        } else if (flag == 2 && merchant && status == 1) {
            o.put("bookStatus", 2);
            if (o.getIntValue("status") == 0) {
                o.put("status", 1);
                o.put("paymentTime", now());
            }
            c.message = "已完成提货";
        } else if (flag == 6 && booker && status == 2) {
            o.put("bookStatus", 6);
            o.put("status", 3);
            o.put("receiptTime", now());
            c.message = "已确认提货";
        } else {
            throw ApiError.refuse("预订当前状态不能执行该操作");
        }
        return null;
    }
}
