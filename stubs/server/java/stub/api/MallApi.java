/*
 * Part of the API replacement (see ApiServer): the calls of mall home, search, goods lists and detail, shop home page (issue 8).
 * Tables (see /work/tools/TABLES.md): marketTags, shops, goods, ads, priceRanges, distanceRanges, searchKeywords,
 * comments, favourites, cart.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
            home.put("serviceHomeAd01", c.db.rows("ads", a -> "serviceHomeAd01".equals(a.getString("adDisplayLocation"))));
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
        String keywords = c.str("keywords");
        String tagId = c.str("tagId");
        String shopId = c.str("shopId");
        String priceMin = c.str("priceMin");
        String priceMax = c.str("priceMax");
        double[] range = distanceRange(c.str("distanceRange"));
        double[] here = here(c);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : onSale(c)) {
            if (!empty(keywords) && !contains(g, keywords, "title", "content")
                    && !String.valueOf(tagName(c, g.getString("childTagId"))).contains(keywords.trim())) {
                continue;
            }
            if (!empty(tagId) && !tagId.equals(g.getString("fatherTagId")) && !tagId.equals(g.getString("childTagId"))) {
                continue;
            }
            if (!empty(shopId) && !shopId.equals(g.getString("shopId"))) {
                continue;
            }
            if (!empty(priceMin) && price(g) < Double.parseDouble(priceMin) || !empty(priceMax) && price(g) > Double.parseDouble(priceMax)) {
                continue;
            }
            JSONObject shop = c.db.row("shops", "shopId", g.getString("shopId"));
            double km = km(here, shop);
            if (range != null && (km < 0 || km < range[0] || km > range[1])) {
                continue;
            }
            found.add(goodsItem(c, g, shop, km));
        }
        String scoreSort = c.str("scoreSortFlag");
        String priceSort = c.str("priceSortFlag");
        if ("2".equals(scoreSort)) {
            found.sort(Comparator.comparingDouble((JSONObject i) -> -i.getDoubleValue("appraisalScore")));
        } else if ("1".equals(priceSort) || "2".equals(priceSort)) {
            found.sort(Comparator.comparingDouble((JSONObject i) -> ("1".equals(priceSort) ? -1 : 1) * i.getDoubleValue("price")));
        } else {
            found.sort(Comparator.comparingInt((JSONObject i) -> -i.getIntValue("stickyTop"))
                    .thenComparing(Comparator.comparing((JSONObject i) -> i.getString("releaseTime")).reversed()));
        }
        return pageOf(c, found);
    }

    /** A paged list as the app's list beans nest it: count, currentPage, totalCount, resultList. */
    static JSONObject pageOf(Call c, List<JSONObject> all) {
        JSONObject page = c.data.getJSONObject("page");
        int index = page == null ? 1 : page.getIntValue("index");
        int size = page == null || page.getIntValue("size") <= 0 ? 10 : page.getIntValue("size");
        List<JSONObject> rows = Db.page(all, Math.max(1, index), size);
        JSONObject out = new JSONObject(true);
        out.put("count", rows.size());
        out.put("currentPage", Math.max(1, index));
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
