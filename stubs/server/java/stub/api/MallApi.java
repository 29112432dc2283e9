/*
 * Part of the API replacement (see ApiServer): the calls of mall home, search, goods lists and detail, shop home page.
 * Tables: marketTags, shops, goods, ads, priceRanges, distanceRanges, searchKeywords,
 * comments, favourites, cart.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MallApi implements ApiServer.Api {

    /** bsTypeId of the app's modules (MallFragment.intentModuleDetailView): 1 service, 4 goods, 11 shop. */
    static final int SERVICE = 1;
    static final int GOODS = 4;
    static final int SHOP = 11;

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/bsMarket/searchMarketHome", this::marketHome);
        server.route("business/v1/bsMarket/searchMarketList", this::marketList);
        server.route("business/v1/bsMarket/getMarketTypes", this::marketTypes);
        server.route("business/v1/bsService/getPriceRange", c -> sorted(c, "priceRanges"));
        server.route("business/v1/bsService/getDistanceRange", c -> sorted(c, "distanceRanges"));
        server.route("business/v1/commons/getSearchKeyword", this::searchKeywords);
        server.route("business/v1/commons/searchCommonList", this::commonList);
        server.route("business/v1/bsMarket/searchMarketDetail", this::marketDetail);
        server.route("business/v1/commons/getBsCommentaries", this::commentaries);
        server.route("user/v1/users/collectAndCancel", this::collect);
        server.route("business/v1/product/findShoppingCartTotalInfo", this::cartTotal);
        server.route("business/v1/product/addShoppingCart", this::addToCart);
        server.route("user/v1/users/getShopServiceArea", this::serviceAreas);
        server.route("user/v1/users/getShopInfo", this::shopInfo);
        server.route("authentication/generateAppShareQrCode", c -> share(c, true));
        server.route("authentication/generateAppPromoteUrl", c -> share(c, false));
        server.route("business/v1/product/queryCouponPackage", c -> ShopApi.ownedShop(c, c.str("shopId")) != null ? MerchantApi.shopCoupons(c) : claimableCoupons(c, false));
        server.route("business/v1/product/queryNearbyCoupon", c -> claimableCoupons(c, true));
        server.route("business/v1/product/queryMyReceivedCoupon", this::myCoupons);
        server.route("business/v1/product/receiveCoupon", this::receiveCoupon);
    }

    /** The mall tab's header: parent tags (0 is 推荐), child tags, and on tab 0 four showcase blocks and the ads. */
    private Object marketHome(Call c) {
        int father = c.num("fatherTagId", 0);
        JSONObject home = new JSONObject(true);
        List<JSONObject> tabs = new ArrayList<>();
        JSONObject all = new JSONObject(true);
        all.put("tagId", 0);
        all.put("tagName", "推荐");
        tabs.add(all);
        for (JSONObject tag : c.db.rows("marketTags", t -> t.getIntValue("fatherTagId") == 0)) {
            JSONObject tab = new JSONObject(true);
            tab.put("tagId", tag.getIntValue("tagId"));
            tab.put("tagName", tag.getString("tagName"));
            tabs.add(tab);
        }
        home.put("fatherTagList", tabs);
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject tag : c.db.rows("marketTags", t -> t.getIntValue("fatherTagId") != 0
                && (father == 0 ? t.getIntValue("recommend") == 1 : t.getIntValue("fatherTagId") == father))) {
            JSONObject child = new JSONObject(true);
            child.put("tagId", tag.getString("tagId"));
            child.put("fatherTagId", tag.getString("fatherTagId"));
            child.put("tagName", tag.getString("tagName"));
            child.put("iconPath", tag.getString("iconPath"));
            children.add(child);
        }
        home.put("childTagList", children);
        if (father == 0) {
            List<JSONObject> goods = onSale(c);
            home.put("marketHomeDefault_1", showcase("推荐", "大家都在看", goods, Comparator.comparingInt((JSONObject g) -> -g.getIntValue("browseNum"))));
            home.put("marketHomeDefault_2", showcase("新品", "刚刚上架", goods, Comparator.comparing((JSONObject g) -> g.getString("releaseTime")).reversed()));
            home.put("marketHomeDefault_3", showcase("实惠", "低价好物", goods, Comparator.comparingDouble(MallApi::price)));
            home.put("marketHomeDefault_4", showcase("好评", "口碑之选", goods, Comparator.comparingDouble((JSONObject g) -> -score(c, g.getString("marketId")))));
            home.put("serviceHomeAd01", sortedBy(c.db.rows("ads", a -> "serviceHomeAd01".equals(a.getString("adDisplayLocation")))));
        }
        return home;
    }

    /** Two goods of the order given, as one showcase block. */
    private static JSONObject showcase(String title, String description, List<JSONObject> goods, Comparator<JSONObject> order) {
        List<JSONObject> sorted = new ArrayList<>(goods);
        sorted.sort(order);
        JSONArray layout = new JSONArray();
        for (JSONObject g : sorted.subList(0, Math.min(2, sorted.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("marketId", g.getString("marketId"));
            item.put("coverImgPath", g.getString("coverImgPath"));
            item.put("price", "¥" + g.getString("price"));
            layout.add(item);
        }
        JSONObject block = new JSONObject(true);
        block.put("title", title);
        block.put("description", description);
        block.put("layoutList", layout);
        return block;
    }

    /** Goods by keyword, tag, shop, price and distance range; sorted (scoreSortFlag 2: best rated first), paged. */
    private Object marketList(Call c) {
        countSearch(c, 2);
        String tagId = c.str("tagId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : filtered(c, goodsItems(c, null))) {
            if (empty(tagId) || tagId.equals(item.getString("fatherTagId")) || tagId.equals(item.getString("childTagId"))) {
                found.add(item);
            }
        }
        return pageOf(c, sort(c, found));
    }

    /** Market categories: each parent tag with its children (CommentTypeBean). */
    private Object marketTypes(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject father : c.db.rows("marketTags", t -> t.getIntValue("fatherTagId") == 0)) {
            JSONObject type = tagOf(father);
            JSONArray children = new JSONArray();
            for (JSONObject child : c.db.rows("marketTags", t -> t.getIntValue("fatherTagId") == father.getIntValue("tagId"))) {
                children.add(tagOf(child));
            }
            type.put("childList", children);
            out.add(type);
        }
        return out;
    }

    private static JSONObject tagOf(JSONObject tag) {
        JSONObject out = new JSONObject(true);
        out.put("tagId", tag.getIntValue("tagId"));
        out.put("fatherTagId", tag.getIntValue("fatherTagId"));
        out.put("tagName", tag.getString("tagName"));
        out.put("iconPath", tag.getString("iconPath"));
        out.put("recommend", tag.getIntValue("recommend"));
        return out;
    }

    /** The rows of a small table in their sort order. */
    private static Object sorted(Call c, String table) {
        return sortedBy(c.db.rows(table, r -> true));
    }

    private static List<JSONObject> sortedBy(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("sort")));
        return rows;
    }

    /** The most searched keywords of a business type (businessType), at most ten. */
    private Object searchKeywords(Call c) {
        int type = c.num("businessType", 0);
        List<JSONObject> rows = c.db.rows("searchKeywords", k -> k.getIntValue("businessType") == type);
        rows.sort(Comparator.comparingInt((JSONObject k) -> -k.getIntValue("count")));
        List<String> out = new ArrayList<>();
        for (JSONObject k : rows.subList(0, Math.min(10, rows.size()))) {
            out.add(k.getString("keyword"));
        }
        return out;
    }

    /** A keyword search (its first page) counts once among the type's searches. */
    private static void countSearch(Call c, int businessType) {
        String keywords = c.str("keywords");
        if (empty(keywords) || c.pageIndex() > 1) {
            return;
        }
        String keyword = keywords.trim();
        for (JSONObject k : c.db.rows("searchKeywords", r -> r.getIntValue("businessType") == businessType && keyword.equals(r.getString("keyword")))) {
            k.put("count", k.getIntValue("count") + 1);
            return;
        }
        JSONObject k = new JSONObject(true);
        k.put("businessType", businessType);
        k.put("keyword", keyword);
        k.put("count", 1);
        c.db.insert("searchKeywords", k);
    }

    /**
     * Goods and services together (searchCommonList in a shop, storeCommonList of the shop page): by shop, keyword,
     * kind (bsTypeId 4 goods, 1 services), price and distance range; paged. marketPaymentAbilityFlag: whether the
     * listed goods can be bought in the app.
     */
    private Object commonList(Call c) {
        String shopId = c.str("shopId");
        if (!empty(shopId)) {
            countSearch(c, 11);
        }
        Integer kind = c.data.getInteger("bsTypeId");
        List<JSONObject> all = new ArrayList<>();
        if (kind == null || kind == GOODS) {
            all.addAll(goodsItems(c, shopId));
        }
        if (kind == null || kind == SERVICE) {
            all.addAll(serviceItems(c, shopId));
        }
        List<JSONObject> found = sort(c, filtered(c, all));
        JSONObject out = pageOf(c, found);
        int pay = 0;
        for (JSONObject item : found) {
            if (item.getIntValue("bsTypeId") == GOODS && item.getIntValue("marketPaymentAbilityFlag") == 1) {
                pay = 1;
            }
        }
        out.put("marketPaymentAbilityFlag", pay);
        return out;
    }

    /** The list items of the goods on sale (of one shop when shopId is given). */
    private static List<JSONObject> goodsItems(Call c, String shopId) {
        double[] here = here(c);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : onSale(c)) {
            if (empty(shopId) || shopId.equals(g.getString("shopId"))) {
                JSONObject shop = c.db.row("shops", "shopId", g.getString("shopId"));
                items.add(goodsItem(c, g, shop, km(here, shop)));
            }
        }
        return items;
    }

    /**
     * The list items of the services (table services of the services area, when it exists: serviceId, shopId, title,
     * content, price, unit, coverImgPath, status 1, fatherTagId, childTagId, releaseTime).
     */
    private static List<JSONObject> serviceItems(Call c, String shopId) {
        double[] here = here(c);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject s : c.db.rows("services", r -> r.getIntValue("status") == 1 && (empty(shopId) || shopId.equals(r.getString("shopId"))))) {
            JSONObject shop = c.db.row("shops", "shopId", s.getString("shopId"));
            JSONObject item = new JSONObject(true);
            item.put("bsId", s.getString("serviceId"));
            item.put("bsTypeId", SERVICE);
            item.put("serviceId", s.getString("serviceId"));
            item.put("shopId", s.getString("shopId"));
            item.put("userId", shop == null ? null : shop.getString("userId"));
            item.put("title", s.getString("title"));
            item.put("content", s.getString("content"));
            item.put("coverImgPath", s.getString("coverImgPath"));
            item.put("price", s.getString("price"));
            item.put("unit", s.getString("unit"));
            item.put("priceSplicing", priceSplicing(s.getString("price"), s.getString("unit")));
            item.put("distance", distanceText(km(here, shop)));
            item.put("km", km(here, shop));
            item.put("fatherTagId", s.getIntValue("fatherTagId"));
            item.put("childTagId", s.getIntValue("childTagId"));
            item.put("releaseTime", s.getString("releaseTime"));
            item.put("appraisalScore", scoreText(score(c, s.getString("serviceId"))));
            items.add(item);
        }
        return items;
    }

    /** The items that match keywords, priceMin/priceMax and distanceRange of the request. */
    private static List<JSONObject> filtered(Call c, List<JSONObject> items) {
        String keywords = c.str("keywords");
        String priceMin = c.str("priceMin");
        String priceMax = c.str("priceMax");
        double[] range = distanceRange(c.str("distanceRange"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items) {
            if (!empty(keywords) && !contains(item, keywords, "title", "content", "tagName")) {
                continue;
            }
            double price = item.getDoubleValue("price");
            if (!empty(priceMin) && price < Double.parseDouble(priceMin) || !empty(priceMax) && price > Double.parseDouble(priceMax)) {
                continue;
            }
            double km = item.getDoubleValue("km");
            if (range != null && (km < 0 || km < range[0] || km > range[1])) {
                continue;
            }
            found.add(item);
        }
        return found;
    }

    /** scoreSortFlag 2: best rated first; priceSortFlag 1: dearest first, 2: cheapest first; else pinned, then newest. */
    private static List<JSONObject> sort(Call c, List<JSONObject> items) {
        String priceSort = c.str("priceSortFlag");
        if ("2".equals(c.str("scoreSortFlag"))) {
            items.sort(Comparator.comparingDouble((JSONObject i) -> -i.getDoubleValue("appraisalScore")));
        } else if ("1".equals(priceSort) || "2".equals(priceSort)) {
            int sign = "1".equals(priceSort) ? -1 : 1;
            items.sort(Comparator.comparingDouble((JSONObject i) -> sign * i.getDoubleValue("price")));
        } else {
            items.sort(Comparator.comparingInt((JSONObject i) -> -i.getIntValue("stickyTop"))
                    .thenComparing(Comparator.comparing((JSONObject i) -> String.valueOf(i.getString("releaseTime"))).reversed()));
        }
        for (JSONObject item : items) {
            item.remove("km");
        }
        return items;
    }

    /** One goods item with its shop, specifications, first comments, the user's favourite mark; a view counts one. */
    private Object marketDetail(Call c) throws ApiError {
        String marketId = c.need("marketId", "商品编号不能为空");
        JSONObject g = c.db.row("goods", "marketId", marketId);
        if (g == null || g.getIntValue("status") != 1) {
            throw ApiError.refuse("该商品已下架");
        }
        g.put("browseNum", g.getIntValue("browseNum") + 1);
        ListsApi.visit(c, marketId, GOODS);
        JSONObject shop = c.db.row("shops", "shopId", g.getString("shopId"));
        double km = km(here(c), shop);
        JSONObject d = new JSONObject(true);
        d.put("marketId", marketId);
        d.put("shopId", g.getString("shopId"));
        d.put("userId", shop == null ? null : shop.getString("userId"));
        d.put("userMq", shop == null ? null : userMq(shop.getString("userId")));
        d.put("title", g.getString("title"));
        d.put("content", g.getString("content"));
        d.put("coverImgPath", g.getString("coverImgPath"));
        d.put("annexList", g.getJSONArray("annexList"));
        d.put("browseNum", g.getIntValue("browseNum"));
        d.put("releaseTime", g.getString("releaseTime"));
        d.put("saleTime", g.getString("saleTime"));
        d.put("salePlace", empty(g.getString("salePlace")) && shop != null ? shop.getString("address") : g.getString("salePlace"));
        d.put("location", shop == null ? null : shop.getString("location"));
        d.put("longitude", shop == null ? null : shop.getString("longitude"));
        d.put("latitude", shop == null ? null : shop.getString("latitude"));
        d.put("distance", distanceText(km));
        d.put("tagId", g.getIntValue("childTagId"));
        d.put("tagName", tagName(c, g.getString("childTagId")));
        d.put("isBook", g.getIntValue("isBook"));
        d.put("marketPaymentAbilityFlag", g.getIntValue("marketPaymentAbilityFlag"));
        d.put("secondhandCommodityFlag", g.getIntValue("secondhandCommodityFlag"));
        d.put("appraisalScore", scoreText(score(c, marketId)));
        d.put("isCollected", isCollected(c, marketId) ? 1 : 0);
        d.put("specifications", specifications(g));
        JSONArray amount = g.getJSONArray("specifications");
        int stock = 0;
        for (int i = 0; amount != null && i < amount.size(); i++) {
            stock += amount.getJSONObject(i).getIntValue("amount");
        }
        d.put("amount", stock);
        d.put("commentaries", Db.page(comments(c, marketId), 1, 3));
        d.put("shopInfo", shop == null ? null : shopView(c, shop, km));
        return d;
    }

    /** A shop as the buyer sees it (MallDetailBean.ShopInfoDTO, ShopInfoBean). */
    private static JSONObject shopView(Call c, JSONObject shop, double km) {
        String shopId = shop.getString("shopId");
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"shopId", "userId", "shopName", "shopTypeId", "shopType", "status", "phone", "contact",
                "introduction", "location", "address", "latitude", "longitude", "shopIconPath", "shopImgPath", "shopBackImgPath",
                "entImgPath", "workTimeList", "vacations"}) {
            v.put(key, shop.get(key));
        }
        v.put("monthlySales", shop.getString("monthlySales"));
        v.put("distance", distanceText(km));
        v.put("collectedNum", collectedNum(c, shopId));
        v.put("isCollected", isCollected(c, shopId) ? 1 : 0);
        v.put("userMq", userMq(shop.getString("userId")));
        JSONObject owner = c.db.row("users", "userId", shop.getString("userId"));
        v.put("userPetName", owner == null ? shop.getString("shopName") : owner.getString("petName"));
        double sum = 0;
        int n = 0;
        for (JSONObject g : c.db.rows("goods", r -> shopId.equals(r.getString("shopId")))) {
            for (JSONObject m : comments(c, g.getString("marketId"))) {
                sum += m.getDoubleValue("score");
                n++;
            }
        }
        v.put("appraisalScore", scoreText(n == 0 ? 0 : sum / n));
        v.put("haveReceivableCoupon", claimable(c, shopId).isEmpty() ? 0 : 1);
        return v;
    }

    /** The chat address of a user, as the chat area names it. */
    static String userMq(String userId) {
        return userId == null ? null : "LINLI-Users-" + userId;
    }

    /**
     * getShopInfo: the shop of an owner (userId, or its chat address userMq) or of shopId, for the buyer.
     * An address that owns no shop (a neighbour, an assistant) gets none: ChatActivity then hides the shop's icons.
     */
    private Object shopInfo(Call c) throws ApiError {
        String userMq = c.str("userMq");
        String userId = userMq != null ? userMq.replaceFirst("^" + ChatApi.PREFIX_MQ, "") : c.str("userId");
        String shopId = c.str("shopId");
        JSONObject shop = !empty(userId) ? c.db.row("shops", "userId", userId) : empty(shopId) ? null : c.db.row("shops", "shopId", shopId);
        if (shop == null && userMq != null) {
            return null;
        }
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        return shopView(c, shop, km(here(c), shop));
    }

    /** The comments of a goods item or service, newest first (BsCommentariesBean rows). */
    private static List<JSONObject> comments(Call c, String bsId) {
        List<JSONObject> rows = c.db.rows("comments", m -> bsId.equals(m.getString("bsId")));
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        return rows;
    }

    private Object commentaries(Call c) throws ApiError {
        String bsId = c.need("bsId", "编号不能为空");
        return pageBreakOf(c, comments(c, bsId));
    }

    /** Whether the logged-in user keeps bsId among the favourites (false without a login). */
    static boolean isCollected(Call c, String bsId) {
        String user = c.user();
        return user != null && !c.db.rows("favourites", f -> user.equals(f.getString("userId")) && bsId.equals(f.getString("bsId"))).isEmpty();
    }

    static int collectedNum(Call c, String bsId) {
        return c.db.rows("favourites", f -> bsId.equals(f.getString("bsId"))).size();
    }

    /** collectAndCancel: invokeFlag 1 keeps bsId among the user's favourites, 0 takes it out. */
    private Object collect(Call c) throws ApiError {
        String user = c.requireUser();
        String bsId = c.need("bsId", "收藏对象不能为空");
        int kind = c.db.row("goods", "marketId", bsId) != null ? GOODS
                : c.db.row("shops", "shopId", bsId) != null ? SHOP
                : c.db.row("services", "serviceId", bsId) != null ? SERVICE : 0;
        if (kind == 0) {
            throw ApiError.refuse("收藏的内容不存在");
        }
        if (c.num("invokeFlag", 1) == 0) {
            c.db.delete("favourites", f -> user.equals(f.getString("userId")) && bsId.equals(f.getString("bsId")));
            return null;
        }
        if (!isCollected(c, bsId)) {
            JSONObject f = new JSONObject(true);
            f.put("userId", user);
            f.put("bsId", bsId);
            f.put("bsTypeId", kind);
            f.put("createTime", now());
            c.db.insert("favourites", f);
        }
        return null;
    }

    /** The user's cart in one shop: count of pieces and their total (no login: an empty cart). */
    private Object cartTotal(Call c) {
        String user = c.user();
        String shopId = c.str("shopId");
        JSONObject out = new JSONObject(true);
        int num = 0;
        double total = 0;
        for (JSONObject row : user == null ? new ArrayList<JSONObject>() : cartRows(c, user, shopId)) {
            num += row.getIntValue("num");
            if (row.getIntValue("isChecked") == 1) {
                total += row.getIntValue("num") * unitPrice(c, row);
            }
        }
        out.put("shoppingCartNum", num);
        out.put("totalCash", money(total));
        return out;
    }

    private static List<JSONObject> cartRows(Call c, String user, String shopId) {
        return c.db.rows("cart", r -> user.equals(r.getString("userId")) && (empty(shopId) || shopId.equals(r.getString("shopId"))));
    }

    /** The price of one piece of a cart row, read from its goods specification or service. */
    static double unitPrice(Call c, JSONObject row) {
        if (row.getIntValue("bsTypeId") == SERVICE) {
            JSONObject s = c.db.row("services", "serviceId", row.getString("bsId"));
            return s == null ? 0 : s.getDoubleValue("price");
        }
        JSONObject spec = specification(c.db.row("goods", "marketId", row.getString("bsId")), row.getString("specification"));
        return spec == null ? 0 : spec.getDoubleValue("price");
    }

    private static JSONObject specification(JSONObject g, String name) {
        JSONArray specs = g == null ? null : g.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            if (empty(name) && specs.size() == 1 || spec.getString("specification").equals(name)) {
                return spec;
            }
        }
        return null;
    }

    /** addShoppingCart: one more piece of a goods specification (or a service) in the user's cart of that shop. */
    private Object addToCart(Call c) throws ApiError {
        String user = c.requireUser();
        String bsId = c.need("bsId", "请选择商品");
        String name = c.str("specification") == null ? "" : c.str("specification");
        JSONObject g = c.db.row("goods", "marketId", bsId);
        JSONObject service = g == null ? c.db.row("services", "serviceId", bsId) : null;
        JSONObject item = g != null ? g : service;
        if (item == null || item.getIntValue("status") != 1) {
            throw ApiError.refuse("该商品已下架");
        }
        String shopId = item.getString("shopId");
        if (!empty(c.str("shopId")) && !shopId.equals(c.str("shopId"))) {
            throw ApiError.refuse("商品不属于该店铺");
        }
        JSONObject row = null;
        for (JSONObject r : cartRows(c, user, shopId)) {
            if (bsId.equals(r.getString("bsId")) && name.equals(r.getString("specification"))) {
                row = r;
            }
        }
        int num = row == null ? 1 : row.getIntValue("num") + 1;
        if (g != null) {
            JSONObject spec = specification(g, name);
            if (spec == null) {
                throw ApiError.refuse("请选择商品规格");
            }
            if (num > spec.getIntValue("amount")) {
                throw ApiError.refuse("库存不足");
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("cartId", c.db.id("cart"));
            row.put("userId", user);
            row.put("shopId", shopId);
            row.put("bsId", bsId);
            row.put("bsTypeId", g != null ? GOODS : SERVICE);
            row.put("specification", name);
            row.put("isChecked", 1);
            row.put("createTime", now());
            c.db.insert("cart", row);
        }
        row.put("num", num);
        JSONObject total = (JSONObject) cartTotal(c);
        JSONObject cash = new JSONObject(true);
        cash.put("totalCash", total.getString("totalCash"));
        cash.put("origPrice", total.getString("totalCash"));
        cash.put("disTotalPrice", "0.00");
        cash.put("disInfoList", new JSONArray());
        JSONObject out = new JSONObject(true);
        out.put("shoppingCartNum", total.getIntValue("shoppingCartNum"));
        out.put("shoppingCartBsInfoNum", cartRows(c, user, shopId).size());
        out.put("totalCash", cash);
        return out;
    }

    /** getShopServiceArea: the delivery areas of a shop, paged (DeliveryAreaBean). */
    private Object serviceAreas(Call c) throws ApiError {
        String shopId = c.need("shopId", "店铺编号不能为空");
        List<JSONObject> all = c.db.rows("serviceAreas", a -> shopId.equals(a.getString("shopId")));
        JSONObject out = new JSONObject(true);
        out.put("totalCount", all.size());
        out.put("pageBreakList", Db.page(all, c.pageIndex(), c.pageSize()));
        return out;
    }

    /**
     * A share of a goods item (bsTypeId 4), service (1), post (2), activity (3) or shop (11): its link, which the app's QR scanner reads back ("...?data=" +
     * base64 of {bsTypeId, bsId}), with the QR code of that link as a base64 PNG when qr is set.
     */
    private Object share(Call c, boolean qr) throws ApiError {
        int type = c.num("bsTypeId", 0);
        String bsId = c.need("bsId", "分享内容不能为空");
        // the shared item: goods (4), a service (1), a post (2) or an activity (3); a shop (11) stands for itself
        JSONObject g = type == GOODS ? c.db.row("goods", "marketId", bsId)
                : type == 1 ? c.db.row("services", "serviceId", bsId)
                : type == 2 ? sharedPost(c.db.row("discoveries", "discoveryId", bsId))
                : type == 3 ? c.db.row("activities", "activityId", bsId) : null;
        JSONObject shop = type == SHOP ? c.db.row("shops", "shopId", bsId)
                : g == null || g.getString("shopId") == null ? null : c.db.row("shops", "shopId", g.getString("shopId"));
        if (g == null && (type != SHOP || shop == null)) {
            throw ApiError.refuse("分享的内容不存在");
        }
        JSONObject payload = new JSONObject(true);
        payload.put("bsTypeId", type);
        payload.put("bsId", bsId);
        String url = c.server.url() + "/share?data=" + java.util.Base64.getEncoder().encodeToString(
                payload.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JSONObject out = new JSONObject(true);
        out.put("url", url);
        out.put("title", g != null ? g.getString("title") : shop.getString("shopName"));
        out.put("content", g != null ? g.getString("content") : shop.getString("introduction"));
        out.put("coverImg", g != null ? cover(g) : shop.getString("shopBackImgPath"));
        if (qr) {
            out.put("qrCode", qrPng(url));
            out.put("qrCodeType", "png");
        }
        JSONObject release = new JSONObject(true);
        release.put("bsTypeId", type);
        release.put("bsUserId", shop != null ? shop.getString("userId") : g.getString("userId"));
        release.put("title", out.getString("title"));
        release.put("coverImg", out.getString("coverImg"));
        if (shop != null) {
            release.put("shopVo", shopView(c, shop, km(here(c), shop)));
        }
        out.put("releaseInfo", release);
        JSONObject user = c.user() == null ? null : c.db.row("users", "userId", c.user());
        if (user != null) {
            JSONObject info = new JSONObject(true);
            info.put("petName", user.getString("petName"));
            info.put("avatarPath", user.getString("avatarPath"));
            out.put("userInfo", info);
        }
        return out;
    }

    /** A post as a shared item: no title of its own, so its text stands for it. */
    private static JSONObject sharedPost(JSONObject post) {
        if (post == null) {
            return null;
        }
        JSONObject g = (JSONObject) post.clone();
        String text = g.getString("content") == null ? "" : g.getString("content");
        g.put("title", text.length() > 20 ? text.substring(0, 20) : text);
        return g;
    }

    /** The cover picture of a shared item: its own, or the first of its pictures. */
    private static String cover(JSONObject item) {
        if (item.getString("coverImgPath") != null) {
            return item.getString("coverImgPath");
        }
        com.alibaba.fastjson.JSONArray annexes = item.getJSONArray("annexList");
        return annexes == null || annexes.isEmpty() ? null : annexes.getJSONObject(0).getString("annexPath");
    }

    /** The QR code of a text, as base64 of a PNG. */
    private static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Coupons that can be claimed now (of one shop when shopId is given; nearby: all shops, nearest first), paged.
     * Each with receivedNumber and the user's isReceived.
     */
    private Object claimableCoupons(Call c, boolean nearby) {
        String shopId = c.str("shopId");
        double[] here = here(c);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject coupon : claimable(c, shopId)) {
            JSONObject shop = c.db.row("shops", "shopId", coupon.getString("shopId"));
            JSONObject item = couponView(c, coupon, shop);
            double km = km(here, shop);
            item.put("km", km);
            item.put("distance", km < 0 ? null : String.format("%.2f", km));
            item.put("distanceDisplay", distanceText(km));
            rows.add(item);
        }
        if (nearby) {
            rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("km") < 0 ? Double.MAX_VALUE : r.getDoubleValue("km")));
        } else {
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("receiveInvalidTime")));
        }
        for (JSONObject r : rows) {
            r.remove("km");
        }
        return pageBreakOf(c, rows);
    }

    /** The coupons of a shop (or all) whose claiming time is now, active. */
    private static List<JSONObject> claimable(Call c, String shopId) {
        String now = now();
        return c.db.rows("coupons", k -> k.getIntValue("status") == 1 && (empty(shopId) || shopId.equals(k.getString("shopId")))
                && now.compareTo(k.getString("receiveValidTime")) >= 0 && now.compareTo(k.getString("receiveInvalidTime")) <= 0);
    }

    private static JSONObject couponView(Call c, JSONObject coupon, JSONObject shop) {
        JSONObject item = (JSONObject) coupon.clone();
        String id = coupon.getString("couponMainId");
        int received = c.db.rows("couponReceives", r -> id.equals(r.getString("couponMainId"))).size();
        item.put("shopName", shop == null ? null : shop.getString("shopName"));
        item.put("receivedNumber", String.valueOf(received));
        item.put("toBeUsedNumber", String.valueOf(Math.max(0, coupon.getIntValue("grantNumber") - received)));
        String user = c.user();
        item.put("isReceived", user != null && !c.db.rows("couponReceives", r -> id.equals(r.getString("couponMainId"))
                && user.equals(r.getString("userId"))).isEmpty() ? 1 : 0);
        return item;
    }

    /** A paged list as the beans with a pageBreakList nest it (comments, coupons). */
    private static JSONObject pageBreakOf(Call c, List<JSONObject> all) {
        int index = c.pageIndex();
        int size = c.pageSize();
        JSONObject out = new JSONObject(true);
        out.put("currentPage", index);
        out.put("pageCount", (all.size() + size - 1) / size);
        out.put("totalCount", all.size());
        out.put("pageBreakList", Db.page(all, index, size));
        return out;
    }

    /**
     * The user's coupons by queryFlag: 2 to be used, 3 used, 1 expired (0, to be claimed: none here), 5 and 6 those that
     * an order (CanUseCouponsActivity: of a service, of goods) of orderPrice can use (the cart's goods when orderPrice
     * is the total of their settlement, which took a coupon off already); status in the answer 1 usable,
     * 2 used, 3 expired; of one shop when shopId is given; newest first.
     */
    private Object myCoupons(Call c) throws ApiError {
        String user = c.requireUser();
        String shopId = c.str("shopId");
        int flag = c.num("queryFlag", 2);
        String now = now();
        List<JSONObject> lines = flag == 6 ? CartApi.settledLines(c, user, shopId, c.str("orderPrice")) : null;
        if (lines == null) {
            JSONObject order = new JSONObject();
            order.put("bsTypeId", flag == 5 ? SERVICE : GOODS);
            order.put("price", c.str("orderPrice"));
            order.put("num", 1);
            lines = Collections.singletonList(order);
        }
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> mine = c.db.rows("couponReceives", r -> user.equals(r.getString("userId")));
        mine.sort(Comparator.comparing((JSONObject r) -> r.getString("receiveTime")).reversed());
        for (JSONObject r : mine) {
            JSONObject coupon = c.db.row("coupons", "couponMainId", r.getString("couponMainId"));
            if (coupon == null || !empty(shopId) && !shopId.equals(coupon.getString("shopId"))) {
                continue;
            }
            int status = r.getIntValue("used") == 1 ? 2 : now.compareTo(coupon.getString("invalidTime")) > 0 ? 3 : 1;
            if (flag == 2 && status != 1 || flag == 3 && status != 2 || flag == 1 && status != 3 || flag == 0
                    || (flag == 5 || flag == 6) && CartApi.Totals.off(coupon, r, coupon.getString("shopId"), lines) < 0) {
                continue;
            }
            JSONObject item = couponView(c, coupon, c.db.row("shops", "shopId", coupon.getString("shopId")));
            item.put("couponReceiveId", r.getString("couponReceiveId"));
            item.put("orderId", r.getString("orderId"));
            item.put("status", status);
            rows.add(item);
        }
        return pageBreakOf(c, rows);
    }

    /** receiveCoupon: the user claims one coupon, once, while it can be claimed and some are left. */
    private Object receiveCoupon(Call c) throws ApiError {
        String user = c.requireUser();
        String id = c.need("couponMainId", "请选择优惠券");
        JSONObject coupon = c.db.row("coupons", "couponMainId", id);
        if (coupon == null || claimable(c, null).stream().noneMatch(k -> id.equals(k.getString("couponMainId")))) {
            throw ApiError.refuse("该优惠券不在领取时间内");
        }
        JSONObject view = couponView(c, coupon, null);
        if (view.getIntValue("isReceived") == 1) {
            throw ApiError.refuse("您已领取过该优惠券");
        }
        if (view.getIntValue("toBeUsedNumber") <= 0) {
            throw ApiError.refuse("优惠券已领完");
        }
        JSONObject r = new JSONObject(true);
        r.put("couponReceiveId", c.db.id("cr"));
        r.put("couponMainId", id);
        r.put("userId", user);
        r.put("used", 0);
        r.put("orderId", null);
        r.put("receiveTime", now());
        c.db.insert("couponReceives", r);
        return null;
    }

    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A paged list as the app's list beans nest it: count, currentPage, totalCount, resultList. */
    static JSONObject pageOf(Call c, List<JSONObject> all) {
        int index = c.pageIndex();
        int size = c.pageSize();
        List<JSONObject> rows = Db.page(all, index, size);
        JSONObject out = new JSONObject(true);
        out.put("count", rows.size());
        out.put("currentPage", index);
        out.put("totalCount", all.size());
        out.put("pageCount", (all.size() + size - 1) / size);
        out.put("resultList", rows);
        return out;
    }

    /** One goods row as a list item (MallListBean.ResultListDTO and CommentSearchBean.ResultListDTO). */
    static JSONObject goodsItem(Call c, JSONObject g, JSONObject shop, double km) {
        JSONObject item = new JSONObject(true);
        item.put("bsId", g.getString("marketId"));
        item.put("bsTypeId", GOODS);
        item.put("marketId", g.getString("marketId"));
        item.put("shopId", g.getString("shopId"));
        item.put("userId", shop == null ? null : shop.getString("userId"));
        item.put("petName", shop == null ? null : shop.getString("shopName"));
        item.put("avatarPath", shop == null ? null : shop.getString("shopIconPath"));
        item.put("location", shop == null ? null : shop.getString("location"));
        if (shop != null) {
            JSONObject coordinate = new JSONObject(true);
            coordinate.put("lat", shop.getDoubleValue("latitude"));
            coordinate.put("lon", shop.getDoubleValue("longitude"));
            item.put("coordinate", coordinate);
        }
        item.put("title", g.getString("title"));
        item.put("content", g.getString("content"));
        item.put("coverImgPath", g.getString("coverImgPath"));
        item.put("price", g.getString("price"));
        item.put("priceSplicing", priceSplicing(g.getString("price"), g.getString("unit")));
        item.put("unit", g.getString("unit"));
        item.put("distance", distanceText(km));
        item.put("km", km);
        item.put("fatherTagId", g.getIntValue("fatherTagId"));
        item.put("childTagId", g.getIntValue("childTagId"));
        item.put("tagName", tagName(c, g.getString("childTagId")));
        item.put("isBook", g.getIntValue("isBook"));
        item.put("browseNum", g.getIntValue("browseNum"));
        item.put("releaseTime", g.getString("releaseTime"));
        item.put("stickyTop", g.getIntValue("stickyTop"));
        item.put("appraisalScore", scoreText(score(c, g.getString("marketId"))));
        item.put("marketPaymentAbilityFlag", g.getIntValue("marketPaymentAbilityFlag"));
        item.put("secondhandCommodityFlag", g.getIntValue("secondhandCommodityFlag"));
        item.put("specifications", specifications(g));
        return item;
    }

    /** The goods' specifications as SpecificationsBean, each with its price text. */
    static JSONArray specifications(JSONObject g) {
        JSONArray out = new JSONArray();
        JSONArray specs = g.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = (JSONObject) specs.getJSONObject(i).clone();
            spec.put("bsId", g.getString("marketId"));
            spec.put("priceSplicing", priceSplicing(spec.getString("price"), spec.getString("unit")));
            out.add(spec);
        }
        return out;
    }

    static List<JSONObject> onSale(Call c) {
        return c.db.rows("goods", g -> g.getIntValue("status") == 1);
    }

    static String tagName(Call c, String tagId) {
        JSONObject tag = tagId == null ? null : c.db.row("marketTags", "tagId", tagId);
        return tag == null ? null : tag.getString("tagName");
    }

    /** The average score of the comments on a goods item or service (0 when none). */
    static double score(Call c, String bsId) {
        List<JSONObject> comments = c.db.rows("comments", m -> bsId != null && bsId.equals(m.getString("bsId")));
        double sum = 0;
        for (JSONObject m : comments) {
            sum += m.getDoubleValue("score");
        }
        return comments.isEmpty() ? 0 : sum / comments.size();
    }

    static String scoreText(double score) {
        return String.format("%.1f", score);
    }

    static double price(JSONObject g) {
        return g.getDoubleValue("price");
    }

    static String priceSplicing(String price, String unit) {
        return "¥" + price + (empty(unit) ? "" : "/" + unit);
    }

    /** Where the user is: metaData.plantInfo.location "lat,lon", or null. */
    static double[] here(Call c) {
        JSONObject plant = c.meta.getJSONObject("plantInfo");
        String location = plant == null ? null : plant.getString("location");
        if (empty(location) || !location.contains(",")) {
            return null;
        }
        try {
            String[] parts = location.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres from the user to a shop, or -1 when either place is unknown. */
    static double km(double[] here, JSONObject shop) {
        if (here == null || shop == null || shop.get("latitude") == null) {
            return -1;
        }
        double lat1 = Math.toRadians(here[0]), lat2 = Math.toRadians(shop.getDoubleValue("latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(shop.getDoubleValue("longitude") - here[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(double km) {
        if (km < 0) {
            return "";
        }
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** A distance range as the app sends it ("0-5km", "5km-50km"), in km; null when none. */
    static double[] distanceRange(String value) {
        if (empty(value) || !value.contains("-")) {
            return null;
        }
        String[] parts = value.split("-", 2);
        return new double[]{kmOf(parts[0]), kmOf(parts[1])};
    }

    private static double kmOf(String text) {
        String t = text.trim().toLowerCase();
        if (t.endsWith("km")) {
            return Double.parseDouble(t.substring(0, t.length() - 2));
        }
        if (t.endsWith("m")) {
            return Double.parseDouble(t.substring(0, t.length() - 1)) / 1000;
        }
        return Double.parseDouble(t);
    }

    static boolean contains(JSONObject row, String keywords, String... keys) {
        for (String key : keys) {
            String value = row.getString(key);
            if (value != null && value.contains(keywords.trim())) {
                return true;
            }
        }
        return false;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
