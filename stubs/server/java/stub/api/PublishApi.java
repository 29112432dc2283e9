/*
 * Part of the API replacement (see ApiServer): the calls of the shop's goods and services: units, publish, the
 * shop's own lists and details, edit, take off sale, put on sale again, delete.
 * Tables: marketUnits, serviceUnits; writes goods rows (the mall's) and services rows (the
 * services area's) as their readers take them: status 1 is on sale, which the buyer's lists and details show; 3 is taken
 * off sale and 0 deleted, which only the shop (3) or nobody (0) sees. Reads shops, marketTags, serviceTags, uploads.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

public class PublishApi implements ApiServer.Api {

    static final int DELETED = 0;
    static final int ON_SALE = 1;
    static final int OFF_SALE = 3;
    /** How many pictures an item may have (the post screens' grid). */
    static final int PICTURES = 6;

    /** The goods or the services side: table, id key, tags, units, bsTypeId and the word the messages use. */
    private static final class Kind {
        final String table, id, tags, units, word;
        final int bsTypeId;

        Kind(String table, String id, String tags, String units, int bsTypeId, String word) {
            this.table = table;
            this.id = id;
            this.tags = tags;
            this.units = units;
            this.bsTypeId = bsTypeId;
            this.word = word;
        }
    }

    static final Kind GOODS = new Kind("goods", "marketId", "marketTags", "marketUnits", MallApi.GOODS, "商品");
    static final Kind SERVICES = new Kind("services", "serviceId", "serviceTags", "serviceUnits", MallApi.SERVICE, "服务");

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/bsMarket/getMarketUnit", c -> c.db.rows("marketUnits", r -> true));
        server.route("business/v1/bsService/getServiceUnit", c -> c.db.rows("serviceUnits", r -> true));
        server.route("business/v1/bsMarket/release", c -> release(c, GOODS));
        server.route("business/v1/bsService/release", c -> release(c, SERVICES));
        server.route("business/v1/bsMarket/operateMyMarket", c -> operate(c, GOODS));
        server.route("business/v1/bsService/operateMyService", c -> operate(c, SERVICES));
        server.route("business/v1/bsMarket/searchMineMarket", c -> mine(c, GOODS));
        server.route("business/v1/bsService/searchMineService", c -> mine(c, SERVICES));
        server.route("business/v1/bsMarket/searchMineMarketDetail", c -> mineDetail(c, GOODS));
        server.route("business/v1/bsService/searchMineServiceDetail", c -> mineDetail(c, SERVICES));
    }

    /** An item of the user's own shop (not deleted). */
    private static JSONObject ownItem(Call c, Kind kind) throws ApiError {
        String userId = c.requireUser();
        String id = c.str(kind.id);
        JSONObject item = MallApi.empty(id) ? null : c.db.row(kind.table, kind.id, id);
        JSONObject shop = item == null ? null : c.db.row("shops", "shopId", item.getString("shopId"));
        if (item == null || item.getIntValue("status") == DELETED || shop == null || !userId.equals(shop.getString("userId"))) {
            throw ApiError.refuse("该" + kind.word + "不存在");
        }
        return item;
    }

    /** marketRelease / serviceRelease: a new item of the user's shop, on sale at once. */
    private Object release(Call c, Kind kind) throws ApiError {
        JSONObject shop = ShopApi.ownShop(c);
        JSONObject item = new JSONObject(true);
        item.put(kind.id, c.db.id(kind == GOODS ? "m" : "sv"));
        item.put("shopId", shop.getString("shopId"));
        fill(c, kind, item, null);
        item.put("status", ON_SALE);
        item.put("browseNum", 0);
        item.put("stickyTop", 0);
        if (kind == GOODS) {
            item.put("marketPaymentAbilityFlag", 1);
            item.put("secondhandCommodityFlag", 0);
        } else {
            item.put("serviceReservationFlag", 1);
        }
        item.put("releaseTime", MallApi.now());
        item.put("modifiedTime", MallApi.now());
        c.db.insert(kind.table, item);
        c.message = "发布成功";
        return null;
    }

    /** operateMyMarket / operateMyService, by invokeFlag: 0 edit, 1 take off sale, 2 put on sale, 3 delete (when off sale). */
    private Object operate(Call c, Kind kind) throws ApiError {
        JSONObject item = ownItem(c, kind);
        int status = item.getIntValue("status");
        switch (c.num("invokeFlag", -1)) {
            case 0:
                fill(c, kind, item, item);
                c.message = "修改成功";
                break;
            case 1:
                if (status != ON_SALE) {
                    throw ApiError.refuse("该" + kind.word + "已下架");
                }
                item.put("status", OFF_SALE);
                c.message = "下架成功";
                break;
            case 2:
                if (status == ON_SALE) {
                    throw ApiError.refuse("该" + kind.word + "已上架");
                }
                item.put("status", ON_SALE);
                c.message = "上架成功";
                break;
            case 3:
                if (status == ON_SALE) {
                    throw ApiError.refuse("请先下架该" + kind.word);
                }
                item.put("status", DELETED);
                c.message = "删除成功";
                break;
            default:
                throw ApiError.refuse("操作类型不正确");
        }
        item.put("modifiedTime", MallApi.now());
        return null;
    }

    /**
     * The fields the post screen sends, checked, into the row: category, title, description, unit, prices (and stock of
     * goods), pictures; for goods the sale time, place and map location. old: the row being edited (its pictures count as
     * uploaded), or null.
     */
    private static void fill(Call c, Kind kind, JSONObject item, JSONObject old) throws ApiError {
        JSONObject tag = c.db.row(kind.tags, "tagId", c.num("tagId", 0));
        if (tag == null || tag.getIntValue("fatherTagId") == 0) {
            throw ApiError.refuse("请选择类型");
        }
        String title = c.need("title", "请输入标题").trim();
        String content = c.need("content", "请输入描述").trim();
        String unitId = c.str("unitId");
        JSONObject unit = MallApi.empty(unitId) ? null : c.db.row(kind.units, "untiId", unitId);
        if (!MallApi.empty(unitId) && unit == null) {
            throw ApiError.refuse("请选择单位");
        }
        JSONArray specs = specifications(c, kind, unit);
        JSONArray pictures = pictures(c, kind, item.getString(kind.id), old);
        String saleTime = null;
        if (kind == GOODS) {
            if (c.num("isBook", 0) == 1) {
                saleTime = c.need("saleTime", "请选择售卖时间");
            }
            c.need("salePlace", "请输入售卖地点");
            c.need("location", "请选择地图定位");
        }
        item.put("title", title);
        item.put("content", content);
        item.put("price", specs.getJSONObject(0).getString("price"));
        item.put("unit", unit == null ? null : unit.getString("unit"));
        item.put("unitId", unit == null ? null : unitId);
        item.put("fatherTagId", tag.getIntValue("fatherTagId"));
        item.put("childTagId", tag.getIntValue("tagId"));
        if (kind == GOODS) {
            item.put("isBook", c.num("isBook", 0) == 1 ? 1 : 0);
            item.put("saleTime", saleTime);
            item.put("salePlace", c.str("salePlace").trim());
            item.put("location", c.str("location"));
            item.put("longitude", c.str("longitude"));
            item.put("latitude", c.str("latitude"));
        }
        item.put("coverImgPath", pictures.getJSONObject(0).getString("annexPath"));
        item.put("annexList", pictures);
        item.put("specifications", specs);
    }

    /** The prices: one unnamed, or several named; each a positive amount of yuan with at most two decimals; goods with stock. */
    private static JSONArray specifications(Call c, Kind kind, JSONObject unit) throws ApiError {
        JSONArray sent = c.list("specifications");
        if (sent.isEmpty()) {
            throw ApiError.refuse("请输入价格");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            String name = s.getString("specification");
            if (sent.size() > 1 && MallApi.empty(name)) {
                throw ApiError.refuse("规格不能为空");
            }
            JSONObject spec = new JSONObject(true);
            spec.put("specification", name == null ? "" : name.trim());
            spec.put("price", price(s.getString("price")));
            spec.put("unitId", unit == null ? null : unit.getString("untiId"));
            spec.put("unit", unit == null ? null : unit.getString("unit"));
            if (kind == GOODS) {
                spec.put("amount", String.valueOf(stock(s.getString("amount"))));
            }
            out.add(spec);
        }
        return out;
    }

    /** A price as the rows keep it ("12.80"): a number above 0 with at most two decimals. */
    static String price(String text) throws ApiError {
        if (MallApi.empty(text)) {
            throw ApiError.refuse("请输入价格");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.refuse("请输入正确的价格");
        }
        if (value.scale() > 2) {
            throw ApiError.refuse("价格最多保留两位小数");
        }
        if (value.signum() <= 0) {
            throw ApiError.refuse("价格必须大于0");
        }
        return value.setScale(2).toPlainString();
    }

    private static int stock(String text) throws ApiError {
        if (MallApi.empty(text)) {
            throw ApiError.refuse("请输入数量");
        }
        try {
            int amount = Integer.parseInt(text.trim());
            if (amount <= 0) {
                throw ApiError.refuse("数量不能为0");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw ApiError.refuse("请输入正确的数量");
        }
    }

    /** The pictures: one to six, each uploaded here (or already the edited item's); an empty path (a seed item's missing cover) is none. */
    private static JSONArray pictures(Call c, Kind kind, String id, JSONObject old) throws ApiError {
        JSONArray sent = c.list("annexList");
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            String path = sent.getJSONObject(i).getString("annexPath");
            if (MallApi.empty(path)) {
                continue;
            }
            if (c.db.row("uploads", "annexPath", path) == null && (old == null || !hasPicture(old, path))) {
                throw ApiError.refuse("图片未上传成功，请重新上传");
            }
            JSONObject picture = new JSONObject(true);
            picture.put("annexPath", path);
            picture.put("annexType", "img");
            picture.put("bsId", id);
            picture.put("bsTypeId", kind.bsTypeId);
            picture.put("sort", out.size() + 1);
            out.add(picture);
        }
        if (out.isEmpty()) {
            throw ApiError.refuse("请选择图片");
        }
        if (out.size() > PICTURES) {
            throw ApiError.refuse("最多上传" + PICTURES + "张图片");
        }
        return out;
    }

    private static boolean hasPicture(JSONObject item, String path) {
        JSONArray annexes = pictures(item);
        for (int i = 0; i < annexes.size(); i++) {
            if (path.equals(annexes.getJSONObject(i).getString("annexPath"))) {
                return true;
            }
        }
        return false;
    }

    /** An item's pictures; an item without any (as the seed's) shows its cover, which the shop's list reads first. */
    private static JSONArray pictures(JSONObject item) {
        JSONArray annexes = item.getJSONArray("annexList");
        if (annexes != null && !annexes.isEmpty()) {
            return annexes;
        }
        JSONArray out = new JSONArray();
        JSONObject cover = new JSONObject(true);
        cover.put("annexPath", item.getString("coverImgPath"));
        cover.put("annexType", "img");
        cover.put("sort", 1);
        out.add(cover);
        return out;
    }

    /** searchMineMarket / searchMineService: the shop's items on sale and off sale, newest first, paged (AllServicesBean). */
    private Object mine(Call c, Kind kind) throws ApiError {
        JSONObject shop = ShopApi.ownShop(c);
        String shopId = shop.getString("shopId");
        List<JSONObject> rows = c.db.rows(kind.table, r -> shopId.equals(r.getString("shopId")) && r.getIntValue("status") != DELETED);
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString("releaseTime"))).reversed());
        int index = c.pageIndex();
        int size = c.pageSize();
        JSONArray list = new JSONArray();
        for (JSONObject r : Db.page(rows, index, size)) {
            list.add(view(c, kind, r, shop));
        }
        JSONObject out = new JSONObject(true);
        out.put("totalCount", rows.size());
        out.put("pageBreakList", list);
        return out;
    }

    /** One item as the shop sees it (AllServicesBean.PageBreakListBean): status 2 已发布 (on sale) or 3 已下架. */
    private static JSONObject view(Call c, Kind kind, JSONObject r, JSONObject shop) {
        JSONObject v = new JSONObject(true);
        v.put(kind.id, r.getString(kind.id));
        v.put("shopId", r.getString("shopId"));
        v.put("userId", shop.getString("userId"));
        v.put("title", r.getString("title"));
        v.put("content", r.getString("content"));
        v.put("status", r.getIntValue("status") == ON_SALE ? 2 : OFF_SALE);
        v.put("tagId", r.getIntValue("childTagId"));
        JSONObject tag = c.db.row(kind.tags, "tagId", r.getIntValue("childTagId"));
        v.put("tagName", tag == null ? null : tag.getString("tagName"));
        v.put("unit", r.getString("unit"));
        v.put("unitId", r.getString("unitId") != null ? r.getString("unitId") : firstUnitId(r));
        v.put("stickyTop", r.getIntValue("stickyTop"));
        v.put("releaseTime", r.getString("releaseTime"));
        v.put("createTime", r.getString("releaseTime"));
        v.put("modifiedTime", r.getString("modifiedTime"));
        if (kind == GOODS) {
            v.put("isBook", r.getIntValue("isBook"));
            v.put("saleTime", r.getString("saleTime"));
            placeOf(v, r, shop);
            v.put("amount", stockOf(r));
        }
        v.put("annexList", pictures(r));
        v.put("specifications", specificationsOf(kind, r));
        return v;
    }

    /** Where goods are sold: as published, or (the seed's goods) the shop's address and place. */
    private static void placeOf(JSONObject v, JSONObject r, JSONObject shop) {
        boolean own = !MallApi.empty(r.getString("location"));
        v.put("salePlace", !MallApi.empty(r.getString("salePlace")) ? r.getString("salePlace") : shop.getString("address"));
        v.put("location", own ? r.getString("location") : shop.getString("location"));
        v.put("longitude", own ? r.getString("longitude") : shop.getString("longitude"));
        v.put("latitude", own ? r.getString("latitude") : shop.getString("latitude"));
    }

    private static String firstUnitId(JSONObject r) {
        JSONArray specs = r.getJSONArray("specifications");
        return specs == null || specs.isEmpty() ? null : specs.getJSONObject(0).getString("unitId");
    }

    private static int stockOf(JSONObject r) {
        JSONArray specs = r.getJSONArray("specifications");
        int stock = 0;
        for (int i = 0; specs != null && i < specs.size(); i++) {
            stock += specs.getJSONObject(i).getIntValue("amount");
        }
        return stock;
    }

    /** The specifications with their price text (SpecificationsBean), as the buyer's detail has them. */
    private static JSONArray specificationsOf(Kind kind, JSONObject r) {
        JSONArray out = new JSONArray();
        JSONArray specs = r.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = (JSONObject) specs.getJSONObject(i).clone();
            spec.put("bsId", r.getString(kind.id));
            spec.put("priceSplicing", MallApi.priceSplicing(spec.getString("price"), spec.getString("unit")));
            out.add(spec);
        }
        return out;
    }

    /** searchMineMarketDetail (MallDetailBean) / searchMineServiceDetail (ServiceDetailBean): one item of the shop, any status. */
    private Object mineDetail(Call c, Kind kind) throws ApiError {
        JSONObject r = ownItem(c, kind);
        JSONObject shop = c.db.row("shops", "shopId", r.getString("shopId"));
        JSONObject d = view(c, kind, r, shop);
        d.put("coverImgPath", r.getString("coverImgPath"));
        d.put("browseNum", r.getIntValue("browseNum"));
        d.put("userMq", MallApi.userMq(shop.getString("userId")));
        if (kind == GOODS) {
            d.put("distance", MallApi.distanceText(MallApi.km(MallApi.here(c), shop)));
            d.put("marketPaymentAbilityFlag", r.getIntValue("marketPaymentAbilityFlag"));
            d.put("secondhandCommodityFlag", r.getIntValue("secondhandCommodityFlag"));
        } else {
            d.put("serviceReservationFlag", r.getIntValue("serviceReservationFlag"));
        }
        return d;
    }
}
