/*
 * Part of the API replacement (see ApiServer): the calls of opening a shop and the shop's settings.
 * Tables: shopTypes, shopApplications; writes shops and serviceAreas rows, uploads rows of
 * the ID-card pictures. A new shop, or a change of its certification, waits for the platform's review: the reviewer
 * types at the server's console "shops" (the applications waiting), "approve <applicationId>" or
 * "refuse <applicationId> <reason>" (ApiServer.runCommand).
 */
package stub.api;

import static stub.api.MallApi.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShopApi implements ApiServer.Api {

    /** Status of a shop (shops.status, as MineFragment and MyShopActivity read it) and of an application. */
    static final int OPEN = 1;
    static final int REVIEWING = 2;
    static final int REFUSED = 3;
    static final int UPDATING = 4;

    @Override
    public void register(ApiServer server) {
        server.route("user/v1/users/getShopType", c -> c.db.rows("shopTypes", t -> true));
        server.route("user/v1/upload/updateIdCardPic", c -> upload(c, null));
        server.route("user/v1/upload/updateShopBack", c -> upload(c, c.form.get("shopId")));
        server.route("user/v1/users/openShop", this::openShop);
        server.route("user/v1/users/updateShopAuthInfo", this::updateShopAuthInfo);
        server.route("user/v1/users/queryShopEcho", this::shopEcho);
        server.route("business/v1/order/findRefundingOrderNum", this::refundingOrderNum);
        server.route("user/v1/ad/getAdInfo", this::adInfo);
        server.route("user/v1/users/getShopCommentaries", this::commentaries);
        server.route("user/v1/users/updateShopSimpleInfo", this::updateShopSimpleInfo);
        server.route("user/v1/users/updateVacations", this::updateVacations);
        server.route("user/v1/users/updateServiceArea", this::updateServiceArea);
        server.command("shops", args -> waiting(server));
        server.command("approve", args -> review(server, applicationId(server, args), true, null));
        server.command("refuse", args -> {
            String id = applicationId(server, args);
            String reason = args.trim().startsWith(id) ? args.trim().substring(id.length()).trim() : args.trim();
            return review(server, id, false, reason.isEmpty() ? "资料不完整" : reason);
        });
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    /** A picture of the shop's papers (updateIdCardPic) or its background (updateShopBack): an UploadImgBean. */
    private Object upload(Call c, String shopId) throws ApiError {
        if (c.files.isEmpty()) {
            throw ApiError.refuse("请选择要上传的图片");
        }
        JSONObject file = c.files.get(0);
        JSONObject row = new JSONObject(true);
        row.put("name", file.getString("name"));
        row.put("annexPath", file.getString("url"));
        row.put("annexType", "img");
        row.put("bsTypeId", MallApi.SHOP);
        row.put("userId", c.user() != null ? c.user() : c.form.get("userId"));
        c.db.insert("uploads", row);
        JSONObject bean = new JSONObject(true);
        bean.put("annexPath", file.getString("url"));
        bean.put("annexType", "img");
        bean.put("bsId", shopId);
        bean.put("bsTypeId", MallApi.SHOP);
        bean.put("sort", 0);
        return bean;
    }

    /** The user's shop, or null. */
    static JSONObject shopOf(Db db, String userId) {
        return userId == null ? null : db.row("shops", "userId", userId);
    }

    /** The user's latest application to open a shop, or null. */
    private static JSONObject latestApplication(Db db, String userId, String kind) {
        List<JSONObject> all = db.rows("shopApplications", a -> userId.equals(a.getString("userId")) && kind.equals(a.getString("kind")));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * The shop as the Mine tab routes by it (getMineIndex's shopInfo, ShopInfoBean): the user's shop, or while an application
     * to open one waits or was refused, its name with status 2 or 3; null when there is neither.
     */
    public static JSONObject mineShop(Db db, String userId) {
        JSONObject shop = shopOf(db, userId);
        if (shop != null) {
            return shop;
        }
        JSONObject application = userId == null ? null : latestApplication(db, userId, "open");
        if (application == null) {
            return null;
        }
        JSONObject info = new JSONObject(true);
        info.put("userId", userId);
        info.put("shopName", application.getString("shopName"));
        info.put("shopTypeId", application.getIntValue("shopTypeId"));
        info.put("shopType", application.getString("shopType"));
        info.put("status", application.getIntValue("status"));
        return info;
    }

    /** The fields of a certification, checked as the platform would before a reviewer sees them. */
    private static JSONObject application(Call c, String userId, String kind) throws ApiError {
        String shopName = c.need("shopName", "请填写店铺名称");
        JSONObject type = c.db.row("shopTypes", "shopTypeId", c.str("shopTypeId"));
        if (type == null) {
            throw ApiError.refuse("请选择店铺类型");
        }
        boolean firm = "2".equals(type.getString("shopTypeId"));
        if (firm) {
            c.need("entName", "请填写企业名称");
        }
        c.need("authName", firm ? "请填写法人姓名" : "请填写姓名");
        c.need("idCardCode", firm ? "请填写法人身份证号码" : "请填写身份证号码");
        if (firm) {
            c.need("code", "请填写统一社会信用代码");
        }
        c.need("contact", "请填写联系人");
        c.need("phone", "请填写联系电话");
        c.need("address", "请填写店铺地址");
        if (empty(c.str("location")) || empty(c.str("latitude")) || empty(c.str("longitude"))) {
            throw ApiError.refuse("请选择店铺定位");
        }
        // the app joins the two sides as "front,back"; a side not uploaded comes as "null"
        String[] sides = String.valueOf(c.str("codeImgPath")).split(",", -1);
        if (sides.length != 2 || empty(sides[0]) || empty(sides[1])) {
            throw ApiError.refuse("请上传身份证正反面照片");
        }
        if (firm && empty(c.str("entImgPath"))) {
            throw ApiError.refuse("请上传营业执照照片");
        }
        JSONObject a = new JSONObject(true);
        a.put("applicationId", c.db.id("a"));
        a.put("userId", userId);
        a.put("kind", kind);
        a.put("shopId", "");
        a.put("status", REVIEWING);
        a.put("reason", "");
        a.put("submitTime", now());
        a.put("reviewTime", "");
        a.put("shopName", shopName.trim());
        a.put("shopTypeId", type.getIntValue("shopTypeId"));
        a.put("shopType", type.getString("shopType"));
        for (String key : new String[]{"authName", "idCardCode", "entName", "code", "contact", "phone", "address", "location",
                "latitude", "longitude", "shopImgPath", "entImgPath"}) {
            a.put(key, empty(c.str(key)) ? "" : c.str(key).trim());
        }
        if (!firm) {
            a.put("entName", "");
            a.put("code", "");
            a.put("entImgPath", "");
        }
        JSONArray pictures = new JSONArray();
        pictures.add(sides[0]);
        pictures.add(sides[1]);
        a.put("codeImgPath", pictures);
        return a;
    }

    /** openShop: the application of a user with no shop; it waits for review (a refused one may be made again). */
    private Object openShop(Call c) throws ApiError {
        String userId = c.requireUser();
        if (shopOf(c.db, userId) != null) {
            throw ApiError.refuse("您已开通店铺");
        }
        JSONObject last = latestApplication(c.db, userId, "open");
        if (last != null && last.getIntValue("status") == REVIEWING) {
            throw ApiError.refuse("店铺正在审核中");
        }
        JSONObject a = application(c, userId, "open");
        c.db.insert("shopApplications", a);
        announce(c.server, a);
        c.message = "开店申请已提交，请等待平台审核";
        return null;
    }

    /** updateShopAuthInfo: a change of the shop's certification; the shop shows 更新中 (4) until it is reviewed. */
    private Object updateShopAuthInfo(Call c) throws ApiError {
        String userId = c.requireUser();
        JSONObject shop = c.db.row("shops", "shopId", c.str("shopId"));
        if (shop == null || !userId.equals(shop.getString("userId"))) {
            throw ApiError.refuse("店铺不存在");
        }
        if (shop.getIntValue("status") == UPDATING) {
            throw ApiError.refuse("店铺信息正在审核中");
        }
        JSONObject a = application(c, userId, "update");
        a.put("shopId", shop.getString("shopId"));
        a.put("shopStatus", shop.getIntValue("status"));
        c.db.insert("shopApplications", a);
        shop.put("status", UPDATING);
        announce(c.server, a);
        c.message = "认证修改已提交，请等待平台审核";
        return null;
    }

    private static void announce(ApiServer server, JSONObject a) {
        server.print("[审核] " + line(a) + "  (approve " + a.getString("applicationId") + " | refuse "
                + a.getString("applicationId") + " <理由>)");
    }

    private static String line(JSONObject a) {
        return a.getString("applicationId") + " " + ("open".equals(a.getString("kind")) ? "开店" : "修改认证") + " "
                + a.getString("shopName") + "（" + a.getString("shopType") + "）" + a.getString("authName") + " "
                + a.getString("phone") + " " + a.getString("submitTime");
    }

    /** Console: the applications waiting for review. */
    private static String waiting(ApiServer server) {
        StringBuilder out = new StringBuilder();
        for (JSONObject a : server.db.rows("shopApplications", r -> r.getIntValue("status") == REVIEWING)) {
            out.append(line(a)).append('\n');
        }
        return out.length() == 0 ? "没有待审核的申请" : out.toString().trim();
    }

    /** The application a console line names first; with no such id, the one application waiting, if only one waits. */
    private static String applicationId(ApiServer server, String args) {
        String first = args.trim().split("\\s+", 2)[0];
        List<JSONObject> waiting = server.db.rows("shopApplications", r -> r.getIntValue("status") == REVIEWING);
        if (server.db.row("shopApplications", "applicationId", first) == null && waiting.size() == 1) {
            return waiting.get(0).getString("applicationId");
        }
        return first;
    }

    /** Console: the reviewer approves (a new shop opens, or the change is made) or refuses an application. */
    public static String review(ApiServer server, String applicationId, boolean approve, String reason) throws ApiError {
        JSONObject a = server.db.row("shopApplications", "applicationId", applicationId);
        if (a == null || a.getIntValue("status") != REVIEWING) {
            throw ApiError.refuse("没有待审核的申请 " + applicationId);
        }
        a.put("reviewTime", now());
        boolean open = "open".equals(a.getString("kind"));
        JSONObject shop = open ? null : server.db.row("shops", "shopId", a.getString("shopId"));
        if (!approve) {
            a.put("status", REFUSED);
            a.put("reason", reason);
            if (shop != null) {
                shop.put("status", a.getIntValue("shopStatus"));
            }
            return "已驳回 " + applicationId + "：" + reason;
        }
        a.put("status", OPEN);
        if (open) {
            shop = new JSONObject(true);
            shop.put("shopId", server.db.id("s"));
            shop.put("userId", a.getString("userId"));
            shop.put("introduction", "");
            shop.put("monthlySales", 0);
            shop.put("shopIconPath", "");
            shop.put("shopBackImgPath", "");
            JSONObject hours = new JSONObject(true);
            hours.put("workTime", "09:00-18:00");
            hours.put("startTime", "09:00");
            hours.put("endTime", "18:00");
            JSONArray workTimeList = new JSONArray();
            workTimeList.add(hours);
            shop.put("workTimeList", workTimeList);
            shop.put("vacations", new JSONArray());
            server.db.insert("shops", shop);
            a.put("shopId", shop.getString("shopId"));
        }
        for (String key : new String[]{"shopName", "shopTypeId", "shopType", "phone", "contact", "address", "location",
                "shopImgPath", "entImgPath"}) {
            shop.put(key, a.get(key));
        }
        shop.put("latitude", a.getDoubleValue("latitude"));
        shop.put("longitude", a.getDoubleValue("longitude"));
        shop.put("status", OPEN);
        return "已通过 " + applicationId + "：店铺 " + shop.getString("shopId") + " " + shop.getString("shopName");
    }

    /** queryShopEcho: the shop's certification as last approved, with the shop's present name and place (ShopEchoBean). */
    private Object shopEcho(Call c) throws ApiError {
        String userId = c.requireUser();
        JSONObject shop = shopOf(c.db, userId);
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        JSONObject approved = null;
        for (JSONObject a : c.db.rows("shopApplications", r -> shop.getString("shopId").equals(r.getString("shopId"))
                && r.getIntValue("status") == OPEN)) {
            approved = a;
        }
        JSONObject echo = new JSONObject(true);
        for (String key : new String[]{"authName", "idCardCode", "entName", "code"}) {
            echo.put(key, approved == null ? "" : approved.getString(key));
        }
        JSONArray pictures = approved == null ? null : approved.getJSONArray("codeImgPath");
        if (pictures == null) {
            pictures = new JSONArray();
            pictures.add("");
            pictures.add("");
        }
        echo.put("codeImgPath", pictures);
        for (String key : new String[]{"shopId", "userId", "shopName", "shopTypeId", "shopType", "contact", "phone", "address",
                "location", "shopImgPath", "entImgPath"}) {
            echo.put(key, shop.get(key));
        }
        echo.put("latitude", shop.getString("latitude"));
        echo.put("longitude", shop.getString("longitude"));
        return echo;
    }

    /** The shop of that id if the logged-in user owns it, else null. */
    static JSONObject ownedShop(Call c, String shopId) {
        String userId = c.user();
        JSONObject shop = MallApi.empty(shopId) ? null : c.db.row("shops", "shopId", shopId);
        return userId != null && shop != null && userId.equals(shop.getString("userId")) ? shop : null;
    }

    /** The shop of the request's shopId, which must be the user's own. */
    static JSONObject ownShop(Call c) throws ApiError {
        c.requireUser();
        JSONObject shop = ownedShop(c, c.str("shopId"));
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        return shop;
    }

    /** findRefundingOrderNum: the shop's orders whose refund waits for it (orders.refundStatus 1). */
    private Object refundingOrderNum(Call c) throws ApiError {
        JSONObject shop = ownShop(c);
        JSONObject out = new JSONObject(true);
        out.put("refundingOrderNum", c.db.rows("orders", o -> shop.getString("shopId").equals(o.getString("shopId"))
                && o.getIntValue("refundStatus") == 1).size());
        return out;
    }

    /** getAdInfo: the ads of one place (ads.adDisplayLocation), in their order. */
    private Object adInfo(Call c) throws ApiError {
        String place = c.need("adDisplayLocation", "广告位不能为空");
        List<JSONObject> ads = c.db.rows("ads", a -> place.equals(a.getString("adDisplayLocation")));
        ads.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("sort")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ad : ads) {
            JSONObject item = (JSONObject) ad.clone();
            // AdInfoBean's id is a number; the table's ids are text such as "ad2"
            String digits = String.valueOf(ad.get("id")).replaceAll("\\D", "");
            item.put("id", digits.isEmpty() ? 0 : Integer.parseInt(digits));
            list.add(item);
        }
        JSONObject out = new JSONObject(true);
        out.put("adDisplayLocation", place);
        out.put("adInfoList", list);
        return out;
    }

    /** getShopCommentaries: the comments on the shop's goods and services, newest first, paged (ShopCommentariesBean). */
    private Object commentaries(Call c) throws ApiError {
        JSONObject shop = c.db.row("shops", "shopId", c.str("shopId"));
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        String owner = shop.getString("userId");
        List<JSONObject> all = c.db.rows("comments", m -> owner.equals(m.getString("merchantId")));
        all.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        JSONObject out = new JSONObject(true);
        out.put("totalCount", all.size());
        out.put("pageBreakList", Db.page(all, c.pageIndex(), c.pageSize()));
        return out;
    }

    /** updateShopSimpleInfo: the fields sent (a null one stays as it is): place, icon, background, introduction, hours. */
    private Object updateShopSimpleInfo(Call c) throws ApiError {
        JSONObject shop = ownShop(c);
        JSONArray hours = c.data.getJSONArray("workTimeList");
        JSONArray workTimeList = null;
        if (hours != null) {
            workTimeList = new JSONArray();
            for (int i = 0; i < hours.size(); i++) {
                String start = hours.getJSONObject(i).getString("startTime");
                String end = hours.getJSONObject(i).getString("endTime");
                if (empty(start) || empty(end) || !start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d")) {
                    throw ApiError.refuse("请选择营业时间");
                }
                if (end.compareTo(start) <= 0) {
                    throw ApiError.refuse("结束时间需晚于开始时间");
                }
                JSONObject h = new JSONObject(true);
                h.put("workTime", start + "-" + end);
                h.put("startTime", start);
                h.put("endTime", end);
                workTimeList.add(h);
            }
            if (workTimeList.isEmpty()) {
                throw ApiError.refuse("请选择营业时间");
            }
        }
        String introduction = c.str("introduction");
        if (introduction != null && introduction.trim().length() > 500) {
            throw ApiError.refuse("店铺介绍不能超过500字");
        }
        for (String key : new String[]{"address", "location", "shopIconPath", "shopBackImgPath", "introduction"}) {
            if (c.str(key) != null) {
                shop.put(key, c.str(key).trim());
            }
        }
        if (!empty(c.str("latitude")) && !empty(c.str("longitude"))) {
            shop.put("latitude", Double.parseDouble(c.str("latitude")));
            shop.put("longitude", Double.parseDouble(c.str("longitude")));
        }
        if (workTimeList != null) {
            shop.put("workTimeList", workTimeList);
        }
        c.message = "保存成功";
        return null;
    }

    /** A rest day as the app lists it: "yyyy-MM-dd (周X)" (BusinessHoursActivity deletes by the text before "("). */
    private static String restDay(String date) throws ApiError {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.parse(date.trim()));
            return date.trim() + " (" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1) + ")";
        } catch (ParseException e) {
            throw ApiError.refuse("请选择休息日期");
        }
    }

    /** updateVacations: vacationFlag 1 adds the dates of vacations, another flag takes the date vacation off; the rest days left. */
    private Object updateVacations(Call c) throws ApiError {
        JSONObject shop = ownShop(c);
        JSONArray vacations = shop.getJSONArray("vacations");
        if (vacations == null) {
            vacations = new JSONArray();
            shop.put("vacations", vacations);
        }
        List<String> days = new ArrayList<>();
        for (int i = 0; i < vacations.size(); i++) {
            days.add(vacations.getJSONObject(i).getString("vacation"));
        }
        if (c.num("vacationFlag", 0) == 1) {
            JSONArray added = c.list("vacations");
            if (added.isEmpty()) {
                throw ApiError.refuse("请选择休息日期");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            for (int i = 0; i < added.size(); i++) {
                String date = added.getString(i);
                if (empty(date)) {
                    throw ApiError.refuse("请选择休息日期");
                }
                String text = restDay(date);
                if (date.trim().compareTo(today) < 0) {
                    throw ApiError.refuse("休息日不能早于今天");
                }
                if (!days.contains(text)) {
                    days.add(text);
                }
            }
        } else {
            String date = c.need("vacation", "请选择休息日期");
            if (!days.remove(restDay(date))) {
                throw ApiError.refuse("该休息日不存在");
            }
        }
        days.sort(null);
        JSONArray list = new JSONArray();
        for (String text : days) {
            JSONObject v = new JSONObject(true);
            v.put("vacation", text);
            list.add(v);
        }
        shop.put("vacations", list);
        c.message = "保存成功";
        return list;
    }

    /** updateServiceArea: serviceAreaFlag 1 adds an area to the shop, 2 changes one, 0 deletes one. */
    private Object updateServiceArea(Call c) throws ApiError {
        JSONObject shop = ownShop(c);
        String shopId = shop.getString("shopId");
        int flag = c.num("serviceAreaFlag", 0);
        JSONObject area = null;
        if (flag != 1) {
            String id = c.need("serviceAreaId", "配送区域不存在");
            area = c.db.rows("serviceAreas", a -> id.equals(a.getString("serviceAreaId")) && shopId.equals(a.getString("shopId")))
                    .stream().findFirst().orElse(null);
            if (area == null) {
                throw ApiError.refuse("配送区域不存在");
            }
        }
        if (flag == 0) {
            String id = area.getString("serviceAreaId");
            c.db.delete("serviceAreas", a -> id.equals(a.getString("serviceAreaId")));
            c.message = "删除成功";
            return null;
        }
        int method = c.num("deliveryMethod", 1) == 2 ? 2 : 1;
        String address = c.need("address", method == 1 ? "请输入小区名称" : "请输入邮寄范围");
        if (method == 1 && (empty(c.str("location")) || empty(c.str("latitude")) || empty(c.str("longitude")))) {
            throw ApiError.refuse("请选择小区位置");
        }
        String deliveryPrice = money(c.need("deliveryPrice", "请填写配送费"), "请填写正确的配送费");
        String freePrice = money(c.need("freePrice", "请填写免配送价格"), "请填写正确的免配送价格");
        if (area == null) {
            area = new JSONObject(true);
            area.put("serviceAreaId", c.db.id("sa"));
            area.put("shopId", shopId);
            c.db.insert("serviceAreas", area);
        }
        area.put("address", address.trim());
        area.put("location", method == 1 ? c.str("location") : "");
        area.put("latitude", method == 1 ? c.str("latitude") : "");
        area.put("longitude", method == 1 ? c.str("longitude") : "");
        area.put("deliveryMethod", method);
        area.put("deliveryPrice", deliveryPrice);
        area.put("freePrice", freePrice);
        c.message = "保存成功";
        return null;
    }

    /** A price as the rows keep it ("3.00"). */
    private static String money(String text, String message) throws ApiError {
        try {
            double value = Double.parseDouble(text.trim());
            if (value < 0) {
                throw ApiError.refuse(message);
            }
            return String.format(Locale.ROOT, "%.2f", value);
        } catch (NumberFormatException e) {
            throw ApiError.refuse(message);
        }
    }
}
