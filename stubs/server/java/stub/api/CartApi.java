/*
 * Part of the API replacement (see ApiServer): the calls of pre-order, shopping cart, checkout and pay.
 * The cart's rows are added by the mall (addShoppingCart); here they are listed, changed, settled and removed.
 * Totals are computed from the goods' (or services') prices and the quantities, less the user's coupon, plus the
 * fee of the delivery area when the shop delivers. submitOrder stores the order (table orders); a WeChat payment stays
 * unpaid, as no WeChat app or pay server answers here.
 */
package stub.api;

import static stub.api.MallApi.empty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CartApi implements ApiServer.Api {

    static final int SERVICE = 1;
    static final int GOODS = 4;
    /** deliveryMethods id of "the shop delivers": the chosen delivery area's fee is added. */
    static final String SHOP_DELIVERS = "1";
    static final String WECHAT = "WXP";
    /** Order status: 0 unpaid (WeChat) or awaiting the shop's confirmation (offline), 1 paid, to be shipped. */
    static final int UNPAID = 0;

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/product/findShoppingCart", this::cart);
        server.route("business/v1/product/updateShoppingCart", this::update);
        server.route("business/v1/product/updateShoppingCartSelectAll", this::selectAll);
        server.route("business/v1/product/deleteShoppingCart", this::delete);
        server.route("business/v1/product/findMyAllShoppingCartList", this::allCarts);
        server.route("business/v1/product/deleteMyAllShoppingCartList", this::deleteAll);
        server.route("business/v1/product/toSettlement", this::settle);
        server.route("business/v1/product/reserveBookToSettlement", this::settleBooking);
        server.route("business/v1/product/getDeliveryMethod", c -> c.db.table("deliveryMethods"));
        server.route("business/v1/product/findPaymentWayList", c -> c.db.table("paymentMethods"));
        server.route("business/v1/order/submitOrder", this::submit);
        server.route("business/v1/order/buyCommoditiesToPay", this::pay);
        server.route("business/v1/product/checkWxPayByAndroid", this::checkWxPay);
    }

    // ---- the cart ----

    /** findShoppingCart: the user's cart in one shop, with the totals of what is checked (ShoppingCartBean). */
    private Object cart(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        JSONObject out = shopPart(c, shopId);
        List<JSONObject> lines = new ArrayList<>();
        List<JSONObject> checked = new ArrayList<>();
        for (JSONObject row : cartRows(c, user, shopId)) {
            JSONObject line = line(c, row);
            lines.add(line);
            if (row.getIntValue("isChecked") == 1) {
                checked.add(line);
            }
        }
        Totals totals = new Totals(c, user, shopId, checked, null, null, null);
        totals.put(out);
        out.put("shoppingCartVoList", lines);
        out.put("totalIsChecked", !lines.isEmpty() && checked.size() == lines.size() ? 1 : 0);
        out.put("totalCheckedNum", pieces(checked));
        return out;
    }

    /** updateShoppingCart: a row's quantity (1 up to the stock) and whether it is checked. */
    private Object update(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        JSONObject row = cartRow(c, user, shopId, c.need("bsId", "请选择商品"), c.str("specification"));
        if (row == null) {
            throw ApiError.refuse("购物车中没有该商品");
        }
        int num = c.num("num", row.getIntValue("num"));
        if (num < 1) {
            throw ApiError.refuse("最少数量为1");
        }
        if (num > line(c, row).getIntValue("amount")) {
            throw ApiError.refuse("商品数量不可超过库存值~");
        }
        row.put("num", num);
        if (c.data.get("isChecked") != null) {
            row.put("isChecked", c.num("isChecked", 0) == 1 ? 1 : 0);
        }
        return cartTotals(c, user, shopId);
    }

    /** updateShoppingCartSelectAll: isChecked 0 checks every row of the shop, 1 clears them all. */
    private Object selectAll(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        int checked = c.num("isChecked", 0) == 0 ? 1 : 0;
        for (JSONObject row : cartRows(c, user, shopId)) {
            row.put("isChecked", checked);
        }
        return cartTotals(c, user, shopId);
    }

    /** deleteShoppingCart: removes the rows named in bsIdsInfo [{bsId, specification}] from the shop's cart. */
    private Object delete(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        JSONArray wanted = c.list("bsIdsInfo");
        if (wanted.isEmpty()) {
            throw ApiError.refuse("请选择要删除的商品");
        }
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject row = cartRow(c, user, shopId, wanted.getJSONObject(i).getString("bsId"), wanted.getJSONObject(i).getString("specification"));
            if (row != null) {
                c.db.table("cart").remove(row);
            }
        }
        c.message = "删除成功";
        return cartTotals(c, user, shopId);
    }

    /** findMyAllShoppingCartList: the user's carts, one entry a shop, the latest added first, paged (AdvanceBean). */
    private Object allCarts(Call c) throws ApiError {
        String user = c.requireUser();
        Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
        List<JSONObject> rows = cartRows(c, user, null);
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("createTime"))).reversed());
        for (JSONObject row : rows) {
            byShop.computeIfAbsent(row.getString("shopId"), k -> new ArrayList<>()).add(row);
        }
        List<JSONObject> shops = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> entry : byShop.entrySet()) {
            JSONObject shop = shopPart(c, entry.getKey());
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject row : entry.getValue()) {
                lines.add(line(c, row));
            }
            shop.put("shoppingCartNum", pieces(lines));
            shop.put("shoppingCartVoList", lines);
            shops.add(shop);
        }
        int index = c.pageIndex();
        int size = c.pageSize();
        List<JSONObject> list = Db.page(shops, index, size);
        JSONObject out = new JSONObject(true);
        out.put("totalCount", shops.size());
        out.put("count", list.size());
        out.put("currentPage", index);
        out.put("resultList", list);
        return out;
    }

    /** deleteMyAllShoppingCartList: empties the user's cart of one shop, or every cart when no shopId is given. */
    private Object deleteAll(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.str("shopId");
        c.db.table("cart").removeAll(cartRows(c, user, empty(shopId) ? null : shopId));
        c.message = "删除成功";
        return null;
    }

    /** The cart's totals after a change (ShoppingCartTotalNumBean). */
    private static JSONObject cartTotals(Call c, String user, String shopId) throws ApiError {
        List<JSONObject> checked = new ArrayList<>();
        for (JSONObject row : cartRows(c, user, shopId)) {
            if (row.getIntValue("isChecked") == 1) {
                checked.add(line(c, row));
            }
        }
        JSONObject price = new JSONObject(true);
        Totals totals = new Totals(c, user, shopId, checked, null, null, null);
        totals.put(price);
        JSONArray disInfoList = new JSONArray();
        if (price.get("disInfo") != null) {
            disInfoList.addAll(price.getJSONArray("disInfo"));
            price.remove("disInfo");
        }
        price.put("disInfoList", disInfoList);
        JSONObject out = new JSONObject(true);
        out.put("totalPrice", price);
        return out;
    }

    // ---- settling and ordering ----

    /** toSettlement: the checked rows of the shop's cart with their totals (SettlementBean). */
    private Object settle(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        List<JSONObject> lines = checkedLines(c, user, shopId);
        Totals totals = new Totals(c, user, shopId, lines, c.str("couponReceiveId"), c.str("deliveryMethodId"), c.str("serviceAreaId"));
        JSONObject item = shopPart(c, shopId);
        totals.put(item);
        item.put("shoppingCartVoList", lines);
        item.put("totalCheckedNum", pieces(lines));
        item.put("totalIsChecked", lines.size() == cartRows(c, user, shopId).size() ? 1 : 0);
        JSONObject last = new JSONObject(true);
        last.put("key", user + "|" + shopId);
        last.put("totalCash", item.getString("totalCash"));
        c.db.delete("settlements", s -> last.getString("key").equals(s.getString("key")));
        c.db.insert("settlements", last);
        JSONObject out = new JSONObject(true);
        out.put("settlementItemVo", item);
        out.put("freightBenefitsVo", totals.freightBenefits());
        return out;
    }

    /**
     * The goods that toSettlement last settled for the user and shop, when orderPrice is that settlement's total (the
     * totalCash that OrderEditActivity hands its coupon picker); null for another price (a pre-order's).
     */
    static List<JSONObject> settledLines(Call c, String user, String shopId, String orderPrice) throws ApiError {
        JSONObject last = c.db.row("settlements", "key", user + "|" + shopId);
        return last == null || cents(orderPrice) != cents(last.getString("totalCash")) ? null : checkedLines(c, user, shopId);
    }

    /** reserveBookToSettlement: one bookable goods item with its totals (BookToSettlementBean); a service: ServiceApi. */
    private Object settleBooking(Call c) throws ApiError {
        if (c.num("bsTypeId", GOODS) == SERVICE) {
            return ServiceApi.settleService(c);
        }
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        JSONObject line = bookedLine(c);
        List<JSONObject> lines = new ArrayList<>();
        lines.add(line);
        Totals totals = new Totals(c, user, shopId, lines, c.str("couponReceiveId"), c.str("deliveryMethodId"), c.str("serviceAreaId"));
        JSONObject item = shopPart(c, shopId);
        totals.put(item);
        item.put("shoppingCartVo", line);
        JSONObject out = new JSONObject(true);
        out.put("settlementItemVo", item);
        out.put("freightBenefitsVo", totals.freightBenefits());
        out.put("userCommunityVo", community(c, user, c.str("communityId")));
        return out;
    }

    /**
     * submitOrder: the checked rows of the shop's cart (or, with bsId, the one goods item booked) become an unpaid
     * order; the coupon is used up and the settled rows leave the cart. WeChat: the pay parameters (wxmap); offline:
     * the order waits for the shop to confirm the payment. A service booked at a time: ServiceApi.
     */
    private Object submit(Call c) throws ApiError {
        if (c.num("bsTypeId", GOODS) == SERVICE && !empty(c.str("bsId"))) {
            return ServiceApi.submitService(c);
        }
        String user = c.requireUser();
        String shopId = c.need("shopId", "店铺编号不能为空");
        boolean booking = !empty(c.str("bsId"));
        List<JSONObject> lines = new ArrayList<>();
        List<JSONObject> settled = new ArrayList<>();
        if (booking) {
            lines.add(bookedLine(c));
        } else {
            lines = checkedLines(c, user, shopId);
            for (JSONObject row : cartRows(c, user, shopId)) {
                if (row.getIntValue("isChecked") == 1) {
                    settled.add(row);
                }
            }
        }
        JSONObject community = community(c, user, c.str("communityId"));
        if (community == null) {
            throw ApiError.refuse("请选择小区地址");
        }
        String deliveryMethodId = c.str("deliveryMethodId");
        if (empty(deliveryMethodId)) {
            throw ApiError.refuse("请选择配送方式");
        }
        if (SHOP_DELIVERS.equals(deliveryMethodId) && empty(c.str("serviceAreaId"))) {
            throw ApiError.refuse("请选择配送区域");
        }
        JSONObject way = c.db.row("paymentMethods", "paymentMethodId", c.need("paymentMethodId", "请选择支付方式"));
        if (way == null) {
            throw ApiError.refuse("请选择支付方式");
        }
        Totals totals = new Totals(c, user, shopId, lines, c.str("couponReceiveId"), deliveryMethodId, c.str("serviceAreaId"));
        JSONObject shop = c.db.row("shops", "shopId", shopId);

        JSONObject order = new JSONObject(true);
        order.put("orderId", c.db.id("o"));
        order.put("userId", user);
        order.put("shopId", shopId);
        order.put("shopUserId", shop.getString("userId"));
        order.put("bsTypeId", GOODS);
        order.put("isBook", booking ? 1 : 0);
        order.put("status", UNPAID);
        order.put("paymentMethodId", way.getString("paymentMethodId"));
        order.put("paymentMethodName", way.getString("paymentMethodName"));
        order.put("orderTime", LocalDateTime.now().format(ORDER_TIME));
        order.put("communityId", community.getString("communityId"));
        order.put("contactsName", community.getString("contactName"));
        order.put("contactsPhone", community.getString("contactPhone"));
        order.put("deliveryAddress", community.getString("address") + " " + nonNull(community.getString("buildingNumber")));
        JSONObject method = empty(deliveryMethodId) ? null : c.db.row("deliveryMethods", "id", deliveryMethodId);
        order.put("deliveryMethodId", deliveryMethodId);
        order.put("deliveryMethodName", method == null ? null : method.getString("name"));
        order.put("serviceAreaId", totals.area == null ? null : totals.area.getString("serviceAreaId"));
        order.put("distributionScope", totals.area == null ? null : totals.area.getString("location"));
        order.put("payerRemark", c.str("orderRemark"));
        order.put("couponReceiveId", totals.receive == null ? null : totals.receive.getString("couponReceiveId"));
        order.put("origPrice", money(totals.orig));
        order.put("disTotalPrice", money(totals.discount));
        order.put("freightPrice", money(totals.freight));
        order.put("totalCash", money(totals.total()));
        order.put("saleTime", c.str("saleTime"));
        JSONArray items = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"bsId", "bsTypeId", "title", "coverImg", "content", "specification", "price",
                    "priceSplicing", "unit", "unitId", "num", "specifications"}) {
                item.put(key, line.get(key));
            }
            item.put("totalPrice", money(cents(line.getString("price")) * line.getIntValue("num")));
            item.put("isBook", order.getIntValue("isBook"));
            items.add(item);
        }
        order.put("orderItemList", items);
        order.put("orderItemNum", pieces(lines));
        c.db.insert("orders", order);

        if (totals.receive != null) {
            totals.receive.put("used", 1);
            totals.receive.put("orderId", order.getString("orderId"));
        }
        c.db.table("cart").removeAll(settled);
        return payAnswer(order);
    }

    /** buyCommoditiesToPay: pays an unpaid order (outTradeNo: its orderId) with the way chosen now. */
    private Object pay(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject order = c.db.row("orders", "orderId", c.need("outTradeNo", "订单不存在"));
        if (order == null || !user.equals(order.getString("userId"))) {
            throw ApiError.refuse("订单不存在");
        }
        if (order.getIntValue("status") != UNPAID) {
            throw ApiError.refuse("该订单无需支付");
        }
        JSONObject way = c.db.row("paymentMethods", "paymentMethodId", c.need("paymentMethodId", "请选择支付方式"));
        if (way == null) {
            throw ApiError.refuse("请选择支付方式");
        }
        order.put("paymentMethodId", way.getString("paymentMethodId"));
        order.put("paymentMethodName", way.getString("paymentMethodName"));
        return payAnswer(order);
    }

    /** checkWxPayByAndroid: whether the WeChat payment of the order (outTradeNo) has arrived. */
    private Object checkWxPay(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject order = c.db.row("orders", "orderId", c.need("outTradeNo", "未查询到支付结果，订单待付款"));
        if (order == null || !user.equals(order.getString("userId"))) {
            throw ApiError.refuse("订单不存在");
        }
        if (order.getIntValue("status") == UNPAID) {
            throw ApiError.refuse("未查询到支付结果，订单待付款");
        }
        c.message = "支付成功";
        return null;
    }

    /** SubmitOrderBean: for WeChat the parameters the app hands to the WeChat SDK (no WeChat pay server answers here). */
    private static JSONObject payAnswer(JSONObject order) {
        JSONObject out = new JSONObject(true);
        if (WECHAT.equals(order.getString("paymentMethodId"))) {
            LocalDateTime ordered = LocalDateTime.parse(order.getString("orderTime"), ORDER_TIME);
            order.put("paymentValidityTime", ordered.plusMinutes(30).format(ORDER_TIME));
            JSONObject wx = new JSONObject(true);
            wx.put("partnerid", "stub-mch");
            // The prepayid is built here from the orderId and the current time. With WeChat Pay it
            // comes back from the pay server's unified-order call, so WeChat has no prepaid order
            // under this id.
            wx.put("prepayid", "wx" + order.getString("orderId") + System.currentTimeMillis());
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is an uppercase MD5 over noncestr, package, partnerid, prepayid and
            // timestamp only. WeChat Pay's MD5 signature for app payment also covers appid and
            // appends the merchant's API key (&key=…), so WeChat would not accept this sign.
            wx.put("sign", md5("noncestr=" + wx.getString("noncestr") + "&package=Sign=WXPay&partnerid=stub-mch&prepayid="
                    + wx.getString("prepayid") + "&timestamp=" + wx.getString("timestamp")));
            wx.put("outTradeNo", order.getString("orderId"));
            out.put("wxmap", wx);
            out.put("requestToPayResultDesc", "订单已提交，请在微信中完成支付");
        } else {
            order.remove("paymentValidityTime");
            out.put("requestToPayResultDesc", "订单已提交，请线下向商家付款，商家确认收款后即为您发货");
        }
        return out;
    }

    // ---- rows, lines and totals ----

    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    private static List<JSONObject> cartRows(Call c, String user, String shopId) {
        return c.db.rows("cart", r -> user.equals(r.getString("userId")) && (shopId == null || shopId.equals(r.getString("shopId"))));
    }

    private static JSONObject cartRow(Call c, String user, String shopId, String bsId, String specification) {
        for (JSONObject row : cartRows(c, user, shopId)) {
            if (String.valueOf(bsId).equals(row.getString("bsId")) && nonNull(specification).equals(nonNull(row.getString("specification")))) {
                return row;
            }
        }
        return null;
    }

    /** The checked rows of the shop's cart as lines, each on sale and in stock; refused when none is checked. */
    private static List<JSONObject> checkedLines(Call c, String user, String shopId) throws ApiError {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject row : cartRows(c, user, shopId)) {
            if (row.getIntValue("isChecked") == 1) {
                lines.add(available(line(c, row)));
            }
        }
        if (lines.isEmpty()) {
            throw ApiError.refuse("请选择要结算的商品");
        }
        return lines;
    }

    /** The one goods item of a booking (bsId, specification, num) as a line. */
    private static JSONObject bookedLine(Call c) throws ApiError {
        String bsId = c.need("bsId", "请选择商品");
        JSONObject item = item(c, GOODS, bsId);
        if (item == null || item.getIntValue("status") != 1) {
            throw ApiError.refuse("该商品已下架");
        }
        if (item.getIntValue("isBook") != 1) {
            throw ApiError.refuse("该商品不支持预订");
        }
        if (!item.getString("shopId").equals(c.str("shopId"))) {
            throw ApiError.refuse("商品不属于该店铺");
        }
        JSONArray specs = item.getJSONArray("specifications");
        if (specs != null && !specs.isEmpty() && spec(item, c.str("specification")) == null) {
            throw ApiError.refuse("请选择商品规格");
        }
        int num = c.num("num", 1);
        if (num < 1) {
            throw ApiError.refuse("购买数量不能少于1");
        }
        JSONObject row = new JSONObject(true);
        row.put("bsId", bsId);
        row.put("bsTypeId", GOODS);
        row.put("specification", nonNull(c.str("specification")));
        row.put("num", num);
        row.put("isChecked", 1);
        return available(line(c, row));
    }

    private static JSONObject available(JSONObject line) throws ApiError {
        if (line.getIntValue("isExpired") == 1) {
            throw ApiError.refuse(line.getString("title") + " 已下架");
        }
        if (line.getIntValue("num") > line.getIntValue("amount")) {
            throw ApiError.refuse(line.getString("title") + " 库存不足");
        }
        return line;
    }

    /** The goods (bsTypeId 4, by marketId) or service (1, by serviceId) of an id, or null. */
    private static JSONObject item(Call c, int bsTypeId, String bsId) {
        return bsTypeId == SERVICE ? c.db.row("services", "serviceId", bsId) : c.db.row("goods", "marketId", bsId);
    }

    /** The specification of that name, or the only one when no name is given; null when none. */
    private static JSONObject spec(JSONObject item, String name) {
        JSONArray specs = item.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            if (empty(name) ? specs.size() == 1 : name.equals(spec.getString("specification"))) {
                return spec;
            }
        }
        return null;
    }

    /** A cart row (or a booked item) as the app lists it, priced from its goods or service now. */
    private static JSONObject line(Call c, JSONObject row) {
        int bsTypeId = row.getIntValue("bsTypeId") == SERVICE ? SERVICE : GOODS;
        JSONObject item = item(c, bsTypeId, row.getString("bsId"));
        JSONObject spec = item == null ? null : spec(item, row.getString("specification"));
        JSONObject from = spec != null ? spec : item;
        String price = from == null ? "0.00" : from.getString("price");
        String unit = from == null ? null : from.getString("unit");
        int num = row.getIntValue("num");
        int amount = from != null && from.get("amount") != null ? from.getIntValue("amount") : Integer.MAX_VALUE;
        JSONObject line = new JSONObject(true);
        line.put("bsId", row.getString("bsId"));
        line.put("bsTypeId", bsTypeId);
        line.put("specification", nonNull(row.getString("specification")));
        line.put("isChecked", row.getIntValue("isChecked"));
        line.put("num", num);
        line.put("price", price);
        line.put("totalPrice", cents(price) * num / 100.0);
        line.put("priceSplicing", "¥" + price + (empty(unit) ? "" : "/" + unit));
        line.put("amount", amount);
        line.put("amountRemind", num > amount ? "库存不足" : null);
        line.put("title", item == null ? null : item.getString("title"));
        line.put("coverImg", item == null ? null : item.getString("coverImgPath"));
        line.put("content", item == null ? null : item.getString("content"));
        line.put("unit", unit);
        line.put("unitId", from == null ? null : from.getString("unitId"));
        line.put("isExpired", item == null || item.getIntValue("status") != 1 ? 1 : 0);
        JSONArray specs = new JSONArray();
        JSONArray all = item == null ? null : item.getJSONArray("specifications");
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject s = (JSONObject) all.getJSONObject(i).clone();
            s.put("bsId", row.getString("bsId"));
            s.put("priceSplicing", "¥" + s.getString("price") + (empty(s.getString("unit")) ? "" : "/" + s.getString("unit")));
            specs.add(s);
        }
        line.put("specifications", specs);
        return line;
    }

    private static int pieces(List<JSONObject> lines) {
        int n = 0;
        for (JSONObject line : lines) {
            n += line.getIntValue("num");
        }
        return n;
    }

    /** The shop's fields that the cart and settlement beans repeat; refused when there is no such shop. */
    private static JSONObject shopPart(Call c, String shopId) throws ApiError {
        JSONObject shop = c.db.row("shops", "shopId", shopId);
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        JSONObject out = new JSONObject(true);
        out.put("shopId", shopId);
        out.put("shopName", shop.getString("shopName"));
        out.put("shopUserId", shop.getString("userId"));
        out.put("shopIconPath", shop.getString("shopIconPath"));
        out.put("shopLocation", shop.getString("location"));
        out.put("shopLongitude", shop.getString("longitude"));
        out.put("shopLatitude", shop.getString("latitude"));
        return out;
    }

    /** The user's community of that id (the place area's table), or null. */
    private static JSONObject community(Call c, String user, String communityId) {
        JSONObject community = empty(communityId) ? null : c.db.row("communities", "communityId", communityId);
        return community == null || !user.equals(community.getString("userId")) ? null : community;
    }

    /**
     * What an order of these lines costs, in cents: the goods, less the coupon (the one asked for, refused when it
     * does not apply; else the user's coupon that takes off most), plus the delivery area's fee when the shop
     * delivers and the order stays under the area's free-delivery amount.
     */
    static final class Totals {
        long orig;
        long discount;
        long freight;
        long freePrice;
        JSONObject receive;
        JSONObject coupon;
        JSONObject area;
        private final JSONObject shop;

        Totals(Call c, String user, String shopId, List<JSONObject> lines, String couponReceiveId, String deliveryMethodId,
               String serviceAreaId) throws ApiError {
            shop = c.db.row("shops", "shopId", shopId);
            for (JSONObject line : lines) {
                orig += cents(line.getString("price")) * line.getIntValue("num");
            }
            List<JSONObject> mine = c.db.rows("couponReceives", r -> user.equals(r.getString("userId"))
                    && (empty(couponReceiveId) || couponReceiveId.equals(r.getString("couponReceiveId"))));
            for (JSONObject r : mine) {
                JSONObject k = c.db.row("coupons", "couponMainId", r.getString("couponMainId"));
                long off = k == null ? -1 : off(k, r, shopId, lines);
                if (off > discount || off >= 0 && receive == null) {
                    receive = r;
                    coupon = k;
                    discount = off;
                }
            }
            if (!empty(couponReceiveId) && receive == null) {
                throw ApiError.refuse("该优惠券不可用于本订单");
            }
            if (!empty(deliveryMethodId) && c.db.row("deliveryMethods", "id", deliveryMethodId) == null) {
                throw ApiError.refuse("请重新选择配送方式");
            }
            if (SHOP_DELIVERS.equals(deliveryMethodId) && !empty(serviceAreaId)) {
                area = c.db.row("serviceAreas", "serviceAreaId", serviceAreaId);
                if (area == null || !shopId.equals(area.getString("shopId"))) {
                    throw ApiError.refuse("请重新选择配送区域");
                }
                freePrice = cents(area.getString("freePrice"));
                freight = freePrice > 0 && orig - discount >= freePrice ? 0 : cents(area.getString("deliveryPrice"));
            }
        }

        /** What the coupon takes off the lines of its kind (goods or services), or -1 when it does not apply. */
        static long off(JSONObject coupon, JSONObject receive, String shopId, List<JSONObject> lines) {
            String now = MallApi.now();
            int kind = coupon.getIntValue("couponType") == 1 ? SERVICE : GOODS;
            long base = 0;
            for (JSONObject line : lines) {
                if (line.getIntValue("bsTypeId") == kind) {
                    base += cents(line.getString("price")) * line.getIntValue("num");
                }
            }
            if (receive.getIntValue("used") == 1 || coupon.getIntValue("status") != 1 || !shopId.equals(coupon.getString("shopId"))
                    || base <= 0 || base < cents(coupon.getString("amountMin"))
                    || now.compareTo(coupon.getString("validTime")) < 0 || now.compareTo(coupon.getString("invalidTime")) > 0) {
                return -1;
            }
            String discount = coupon.getString("discount");
            long off = empty(discount) ? cents(coupon.getString("deductionCount"))
                    : Math.round(base * (10 - Double.parseDouble(discount)) / 10);
            return Math.min(off, base);
        }

        long total() {
            return orig - discount + freight;
        }

        /** The amounts as the cart and settlement beans name them. */
        void put(JSONObject out) {
            out.put("origPrice", money(orig));
            out.put("origPriceDisplayName", "商品总价");
            out.put("origPriceDisplayValue", "¥ " + money(orig));
            if (coupon != null) {
                out.put("disTotalPrice", money(discount));
                out.put("disTotalPriceDisplayName", "优惠");
                out.put("disTotalPriceDisplayValue", "-¥ " + money(discount));
                JSONObject vo = new JSONObject(true);
                for (String key : new String[]{"couponMainId", "couponType", "amountMin", "deductionCount", "discount",
                        "validTime", "invalidTime", "shopId", "grantNumber"}) {
                    vo.put(key, coupon.get(key));
                }
                vo.put("couponReceiveId", receive.getString("couponReceiveId"));
                vo.put("status", 1);
                vo.put("shopName", shop == null ? null : shop.getString("shopName"));
                JSONObject dis = new JSONObject(true);
                dis.put("disDisplayName", "店铺优惠券");
                dis.put("disDisplayValue", "-¥ " + money(discount));
                dis.put("disPrice", money(discount));
                dis.put("couponPackageVo", vo);
                JSONArray disInfo = new JSONArray();
                disInfo.add(dis);
                out.put("disInfo", disInfo);
            }
            out.put("freightPrice", money(freight));
            out.put("totalCash", money(total()));
            out.put("totalCashDisplayName", "合计");
            out.put("totalCashDisplayValue", "¥ " + money(total()));
        }

        /** The delivery fee as FreightBenefitsVo, or null when there is none. */
        JSONObject freightBenefits() {
            if (freight == 0) {
                return null;
            }
            JSONObject out = new JSONObject(true);
            out.put("addBenefitsId", area.getString("serviceAreaId"));
            out.put("addBenefitsDisplayName", "配送费");
            out.put("addBenefitsDisplayDesc", freePrice > 0 ? "满" + money(freePrice) + "元免配送费" : null);
            out.put("addBenefitsDisplayValue", "¥ " + money(freight));
            out.put("addBenefitsValue", freight);
            return out;
        }
    }

    /** Yuan as text ("12.80") in cents; 0 when blank. */
    static long cents(String yuan) {
        return empty(yuan) ? 0 : Math.round(Double.parseDouble(yuan.trim()) * 100);
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
