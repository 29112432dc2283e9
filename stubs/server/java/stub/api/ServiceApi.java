/*
 * Part of the API replacement (see ApiServer): the calls of services, booking a time slot, reservations.
 * Tables: serviceTags, services, reservations; read: shops, users, communities, comments,
 * coupons, couponReceives, favourites (through MallApi), ads.
 * A slot is one whole hour of the shop's working hours (shops.workTimeList) on a working day; a reservation of
 * status 0, 1 or 2 holds its slot, so it is no longer offered; cancelling (status 5) frees it.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers the services area's calls from the in-memory tables. These cover tag lists, the home
 * showcase, filtered and sorted search, a service's detail, the booking calendar, settlement and
 * order submission for one booking, and the user's or shop's reservations with their state
 * changes. Free hours come from slots(), which uses the hours of the first workTimeList entry and
 * skips days outside its "周X至周Y" range or on a vacation date; an hour is free when it is after now
 * and no reservation of status 2 or less stores that time; schedule, freeSlot and rescheduling all
 * read it. submitService inserts the order and then the reservation that points to it, and it
 * marks a coupon used only when the coupon gave a deduction. The reservation list, detail and
 * actions each call expire() before reading, so applied bookings whose time has passed appear and
 * are handled as status 3.
 */
public class ServiceApi implements ApiServer.Api {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /** How many days ahead a slot can be booked (today included). */
    static final int DAYS = 7;
    static final String WEEK = "一二三四五六日";

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/bsService/searchServiceHomeType", this::homeType);
        server.route("business/v1/bsService/searchServiceHomeData", this::homeData);
        server.route("business/v1/bsService/getServiceTypes", this::serviceTypes);
        server.route("business/v1/bsService/getServiceChildTypes", this::childTypes);
        server.route("business/v1/bsService/searchServiceList", this::serviceList);
        server.route("business/v1/bsService/searchServiceDetail", this::serviceDetail);
        server.route("business/v1/bsService/getReserveSchedule", this::schedule);
        server.route("business/v1/bsService/queryMyReserve", this::myReserves);
        server.route("business/v1/bsService/queryMyReserveDetail", this::reserveDetail);
        server.route("business/v1/bsService/serviceReserve", this::serviceReserve);
        server.route("business/v1/order/findMyCommentaryNum", this::myCommentaryNum);
    }

    // ---- tags ----

    private static List<JSONObject> fathers(Call c) {
        return c.db.rows("serviceTags", t -> t.getIntValue("fatherTagId") == 0);
    }

    private static JSONObject tag(Call c, Object tagId) {
        return tagId == null ? null : c.db.row("serviceTags", "tagId", tagId);
    }

    private static String tagName(Call c, Object tagId) {
        JSONObject tag = tag(c, tagId);
        return tag == null ? null : tag.getString("tagName");
    }

    /** A child tag as ServiceTypeBean.ChildTagListDTO. */
    private static JSONObject child(Call c, JSONObject t, String selected) {
        JSONObject out = new JSONObject(true);
        out.put("tagId", t.getString("tagId"));
        out.put("fatherTagId", t.getString("fatherTagId"));
        out.put("fatherTagName", tagName(c, t.get("fatherTagId")));
        out.put("tagName", t.getString("tagName"));
        out.put("iconPath", t.getString("iconPath"));
        out.put("recommend", t.getIntValue("recommend"));
        out.put("selectFlag", t.getString("tagId").equals(selected) ? 1 : 0);
        return out;
    }

    /** The services tab's categories: the parent tags, and the children recommended on the home. */
    private Object homeType(Call c) {
        JSONObject out = new JSONObject(true);
        List<JSONObject> fathers = new ArrayList<>();
        for (JSONObject t : fathers(c)) {
            JSONObject f = new JSONObject(true);
            f.put("tagId", t.getString("tagId"));
            f.put("fatherTagId", "0");
            f.put("tagName", t.getString("tagName"));
            f.put("iconPath", t.getString("iconPath"));
            f.put("recommend", t.getIntValue("recommend"));
            fathers.add(f);
        }
        out.put("fatherTagList", fathers);
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject t : c.db.rows("serviceTags", t -> t.getIntValue("fatherTagId") != 0 && t.getIntValue("recommend") == 1)) {
            children.add(child(c, t, null));
        }
        out.put("childTagList", children);
        return out;
    }

    /** Every parent tag with its children (CommentTypeBean, for CommentTypeActivity). */
    private Object serviceTypes(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject father : fathers(c)) {
            JSONObject type = plainTag(father);
            JSONArray children = new JSONArray();
            for (JSONObject t : c.db.rows("serviceTags", t -> t.getIntValue("fatherTagId") == father.getIntValue("tagId"))) {
                children.add(plainTag(t));
            }
            type.put("childList", children);
            out.add(type);
        }
        return out;
    }

    private static JSONObject plainTag(JSONObject t) {
        JSONObject out = new JSONObject(true);
        out.put("tagId", t.getIntValue("tagId"));
        out.put("fatherTagId", t.getIntValue("fatherTagId"));
        out.put("tagName", t.getString("tagName"));
        out.put("iconPath", t.getString("iconPath"));
        out.put("recommend", t.getIntValue("recommend"));
        return out;
    }

    /** The children of a parent tag (or of the parent of childTagId), the given child marked. */
    private Object childTypes(Call c) {
        String father = c.str("fatherTagId");
        String selected = c.str("childTagId");
        if (MallApi.empty(father) && !MallApi.empty(selected)) {
            JSONObject t = tag(c, selected);
            father = t == null ? null : t.getString("fatherTagId");
        }
        List<JSONObject> out = new ArrayList<>();
        if (MallApi.empty(father)) {
            return out;
        }
        String f = father;
        for (JSONObject t : c.db.rows("serviceTags", t -> f.equals(t.getString("fatherTagId")))) {
            out.add(child(c, t, selected));
        }
        return out;
    }

    // ---- services ----

    static List<JSONObject> onSale(Call c) {
        return c.db.rows("services", s -> s.getIntValue("status") == 1);
    }

    private static int reserved(Call c, String serviceId) {
        return c.db.rows("reservations", r -> serviceId.equals(r.getString("serviceId"))).size();
    }

    /** The tab's showcase: a banner, the most booked service, the newest two, the best rated two, and each parent's services. */
    private Object homeData(Call c) {
        List<JSONObject> services = onSale(c);
        JSONObject out = new JSONObject(true);
        List<JSONObject> ads = c.db.rows("ads", a -> "serviceTab".equals(a.getString("adDisplayLocation")));
        ads.sort(Comparator.comparingInt(a -> a.getIntValue("sort")));
        out.put("serviceHomeAd01", ads);
        List<JSONObject> booked = new ArrayList<>(services);
        booked.sort(Comparator.comparingInt((JSONObject s) -> -reserved(c, s.getString("serviceId")))
                .thenComparingInt(s -> -s.getIntValue("browseNum")));
        if (!booked.isEmpty()) {
            JSONObject top = booked.get(0);
            JSONObject first = new JSONObject(true);
            first.put("serviceId", top.getString("serviceId"));
            first.put("title", top.getString("title"));
            first.put("description", reserved(c, top.getString("serviceId")) + "人已预约");
            first.put("coverImgPath", top.getString("coverImgPath"));
            Set<String> users = new LinkedHashSet<>();
            for (JSONObject r : c.db.rows("reservations", r -> top.getString("serviceId").equals(r.getString("serviceId")))) {
                users.add(r.getString("userId"));
            }
            List<String> avatars = new ArrayList<>();
            for (String userId : users) {
                JSONObject user = c.db.row("users", "userId", userId);
                avatars.add(user == null || user.getString("avatarPath") == null ? "" : user.getString("avatarPath"));
            }
            first.put("rpAvatars", avatars);
            out.put("serviceHomeDefault_1", first);
        }
        List<JSONObject> newest = new ArrayList<>(services);
        newest.sort(Comparator.comparing((JSONObject s) -> String.valueOf(s.getString("releaseTime"))).reversed());
        out.put("serviceHomeDefault_2", showcase("新上服务", "刚刚上架", newest));
        List<JSONObject> best = new ArrayList<>(services);
        best.sort(Comparator.comparingDouble((JSONObject s) -> -MallApi.score(c, s.getString("serviceId"))));
        out.put("serviceHomeDefault_3", showcase("好评服务", "口碑之选", best));
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject father : fathers(c)) {
            JSONArray items = new JSONArray();
            for (JSONObject s : services) {
                if (father.getIntValue("tagId") == s.getIntValue("fatherTagId") && items.size() < 3) {
                    JSONObject item = new JSONObject(true);
                    item.put("serviceId", s.getString("serviceId"));
                    item.put("title", s.getString("title"));
                    item.put("coverImgPath", s.getString("coverImgPath"));
                    item.put("price", s.getString("price"));
                    item.put("unitName", s.getString("unit"));
                    item.put("priceSplicing", MallApi.priceSplicing(s.getString("price"), s.getString("unit")));
                    items.add(item);
                }
            }
            JSONObject group = new JSONObject(true);
            group.put("tagId", father.getString("tagId"));
            group.put("tagName", father.getString("tagName"));
            group.put("tagDataList", items);
            groups.add(group);
        }
        out.put("homeDataList", groups);
        return out;
    }

    private static JSONObject showcase(String title, String description, List<JSONObject> sorted) {
        JSONArray layout = new JSONArray();
        for (JSONObject s : sorted.subList(0, Math.min(2, sorted.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("serviceId", s.getString("serviceId"));
            item.put("coverImgPath", s.getString("coverImgPath"));
            layout.add(item);
        }
        JSONObject block = new JSONObject(true);
        block.put("title", title);
        block.put("description", description);
        block.put("layoutList", layout);
        return block;
    }

    /** One service as a list item (ServiceListBean.ResultListDTO); km kept for filtering and sorting. */
    private static JSONObject listItem(Call c, JSONObject s, double[] here) {
        JSONObject shop = c.db.row("shops", "shopId", s.getString("shopId"));
        double km = MallApi.km(here, shop);
        JSONObject item = new JSONObject(true);
        item.put("serviceId", s.getString("serviceId"));
        item.put("shopId", s.getString("shopId"));
        item.put("userId", shop == null ? null : shop.getString("userId"));
        item.put("petName", shop == null ? null : shop.getString("shopName"));
        item.put("avatarPath", shop == null ? null : shop.getString("shopIconPath"));
        item.put("title", s.getString("title"));
        item.put("content", s.getString("content"));
        item.put("coverImgPath", s.getString("coverImgPath"));
        item.put("price", s.getString("price"));
        item.put("priceSplicing", MallApi.priceSplicing(s.getString("price"), s.getString("unit")));
        item.put("fatherTagId", s.getIntValue("fatherTagId"));
        item.put("childTagId", s.getIntValue("childTagId"));
        item.put("tagName", tagName(c, s.get("childTagId")));
        item.put("browseNum", s.getIntValue("browseNum"));
        item.put("stickyTop", s.getIntValue("stickyTop"));
        item.put("releaseTime", s.getString("releaseTime"));
        item.put("location", shop == null ? null : shop.getString("location"));
        if (shop != null) {
            JSONObject coordinate = new JSONObject(true);
            coordinate.put("lat", shop.getDoubleValue("latitude"));
            coordinate.put("lon", shop.getDoubleValue("longitude"));
            item.put("coordinate", coordinate);
        }
        item.put("distance", MallApi.distanceText(km));
        item.put("appraisalScore", MallApi.scoreText(MallApi.score(c, s.getString("serviceId"))));
        item.put("km", km);
        return item;
    }

    /** Services by keyword, tag (parent or child), shop, price and distance range; sorted; paged. */
    private Object serviceList(Call c) {
        countSearch(c);
        String keywords = c.str("keywords");
        String tagId = c.str("tagId");
        String shopId = c.str("shopId");
        String priceMin = c.str("priceMin");
        String priceMax = c.str("priceMax");
        double[] range = MallApi.distanceRange(c.str("distanceRange"));
        double[] here = MallApi.here(c);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : onSale(c)) {
            JSONObject item = listItem(c, s, here);
            double price = s.getDoubleValue("price");
            double km = item.getDoubleValue("km");
            if (!MallApi.empty(tagId) && !tagId.equals(s.getString("fatherTagId")) && !tagId.equals(s.getString("childTagId"))
                    || !MallApi.empty(shopId) && !shopId.equals(s.getString("shopId"))
                    || !MallApi.empty(keywords) && !MallApi.contains(item, keywords, "title", "content", "tagName")
                    || !MallApi.empty(priceMin) && price < Double.parseDouble(priceMin)
                    || !MallApi.empty(priceMax) && price > Double.parseDouble(priceMax)
                    || range != null && (km < 0 || km < range[0] || km > range[1])) {
                continue;
            }
            found.add(item);
        }
        String priceSort = c.str("priceSortFlag");
        String distanceSort = c.str("distanceSortFlag");
        if ("2".equals(c.str("scoreSortFlag"))) {
            found.sort(Comparator.comparingDouble((JSONObject i) -> -i.getDoubleValue("appraisalScore")));
        } else if ("1".equals(priceSort) || "2".equals(priceSort)) {
            int sign = "1".equals(priceSort) ? -1 : 1;
            found.sort(Comparator.comparingDouble((JSONObject i) -> sign * i.getDoubleValue("price")));
        } else if ("1".equals(distanceSort) || "2".equals(distanceSort)) {
            int sign = "1".equals(distanceSort) ? 1 : -1;
            found.sort(Comparator.comparingDouble((JSONObject i) -> sign * i.getDoubleValue("km")));
        } else {
            found.sort(Comparator.comparingInt((JSONObject i) -> -i.getIntValue("stickyTop"))
                    .thenComparing(Comparator.comparing((JSONObject i) -> String.valueOf(i.getString("releaseTime"))).reversed()));
        }
        for (JSONObject item : found) {
            item.remove("km");
        }
        return MallApi.pageOf(c, found);
    }

    /** A keyword search (its first page) counts once among the services' searches (searchKeywords, businessType 1). */
    private static void countSearch(Call c) {
        String keywords = c.str("keywords");
        if (MallApi.empty(keywords) || c.pageIndex() > 1) {
            return;
        }
        String keyword = keywords.trim();
        for (JSONObject k : c.db.rows("searchKeywords", r -> r.getIntValue("businessType") == 1 && keyword.equals(r.getString("keyword")))) {
            k.put("count", k.getIntValue("count") + 1);
            return;
        }
        JSONObject k = new JSONObject(true);
        k.put("businessType", 1);
        k.put("keyword", keyword);
        k.put("count", 1);
        c.db.insert("searchKeywords", k);
    }

    private static JSONArray specifications(JSONObject s) {
        JSONArray out = new JSONArray();
        JSONArray specs = s.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = (JSONObject) specs.getJSONObject(i).clone();
            spec.put("bsId", s.getString("serviceId"));
            spec.put("priceSplicing", MallApi.priceSplicing(spec.getString("price"), spec.getString("unit")));
            out.add(spec);
        }
        return out;
    }

    /** One service with its shop, specifications, first comments and the user's favourite mark; a view counts one. */
    private Object serviceDetail(Call c) throws ApiError {
        String serviceId = c.need("serviceId", "服务编号不能为空");
        JSONObject s = c.db.row("services", "serviceId", serviceId);
        if (s == null || s.getIntValue("status") != 1) {
            throw ApiError.refuse("该服务已下架");
        }
        ListsApi.visit(c, serviceId, 1);
        s.put("browseNum", s.getIntValue("browseNum") + 1);
        JSONObject shop = c.db.row("shops", "shopId", s.getString("shopId"));
        double km = MallApi.km(MallApi.here(c), shop);
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"serviceId", "shopId", "title", "content", "coverImgPath", "annexList", "releaseTime", "browseNum"}) {
            d.put(key, s.get(key));
        }
        d.put("serviceReservationFlag", s.getIntValue("serviceReservationFlag"));
        d.put("tagName", tagName(c, s.get("childTagId")));
        d.put("specifications", specifications(s));
        d.put("appraisalScore", MallApi.scoreText(MallApi.score(c, serviceId)));
        d.put("isCollected", MallApi.isCollected(c, serviceId) ? 1 : 0);
        d.put("labels", new JSONArray());
        List<JSONObject> comments = c.db.rows("comments", m -> serviceId.equals(m.getString("bsId")));
        comments.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        d.put("commentaries", Db.page(comments, 1, 3));
        if (shop != null) {
            d.put("userId", shop.getString("userId"));
            d.put("userMq", MallApi.userMq(shop.getString("userId")));
            d.put("location", shop.getString("location"));
            JSONObject coordinate = new JSONObject(true);
            coordinate.put("latitude", shop.getDoubleValue("latitude"));
            coordinate.put("longitude", shop.getDoubleValue("longitude"));
            d.put("coordinate", coordinate);
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"shopId", "userId", "shopName", "shopTypeId", "shopType", "status", "phone", "contact",
                    "introduction", "location", "shopIconPath", "shopImgPath", "shopBackImgPath", "entImgPath", "workTimeList", "vacations"}) {
                info.put(key, shop.get(key));
            }
            info.put("distance", MallApi.distanceText(km));
            info.put("serviceArea", c.db.rows("serviceAreas", a -> shop.getString("shopId").equals(a.getString("shopId"))));
            info.put("haveReceivableCoupon", receivableCoupons(c, shop.getString("shopId")) > 0 ? 1 : 0);
            d.put("shopInfo", info);
        }
        return d;
    }

    /** How many of a shop's coupons can be claimed now. */
    private static int receivableCoupons(Call c, String shopId) {
        String now = MallApi.now();
        return c.db.rows("coupons", k -> shopId.equals(k.getString("shopId")) && k.getIntValue("status") == 1
                && now.compareTo(String.valueOf(k.getString("receiveValidTime"))) >= 0
                && now.compareTo(String.valueOf(k.getString("receiveInvalidTime"))) <= 0).size();
    }

    // ---- the time slots ----

    /** The shop's booking hours: [first hour, end hour) of its first work time; null when it has none. */
    private static int[] hours(JSONObject shop) {
        JSONArray times = shop == null ? null : shop.getJSONArray("workTimeList");
        if (times == null || times.isEmpty()) {
            return null;
        }
        JSONObject t = times.getJSONObject(0);
        return new int[]{hourOf(t.getString("startTime")), hourOf(t.getString("endTime"))};
    }

    private static int hourOf(String time) {
        return Integer.parseInt(time.trim().split(":")[0]);
    }

    /** Whether the shop works on that day: its workTime ("周一至周六", "周一至周日") and no vacation. */
    private static boolean works(JSONObject shop, LocalDate day) {
        JSONArray vacations = shop.getJSONArray("vacations");
        for (int i = 0; vacations != null && i < vacations.size(); i++) {
            Object v = vacations.get(i);
            String vacation = v instanceof JSONObject ? ((JSONObject) v).getString("vacation") : String.valueOf(v);
            if (vacation != null && vacation.replace('-', '/').startsWith(day.format(DAY))) {
                return false;
            }
        }
        String workTime = shop.getJSONArray("workTimeList").getJSONObject(0).getString("workTime");
        if (workTime == null || !workTime.matches("周.至周.")) {
            return true;
        }
        int from = WEEK.indexOf(workTime.charAt(1)) + 1;
        int to = WEEK.indexOf(workTime.charAt(4)) + 1;
        int d = day.getDayOfWeek().getValue();
        return from <= to ? d >= from && d <= to : d >= from || d <= to;
    }

    /** The reservations of a shop that hold a slot at that time (other than the one given). */
    private static boolean taken(Call c, String shopId, LocalDateTime slot, String except) {
        String at = slot.format(STORED);
        return !c.db.rows("reservations", r -> shopId.equals(r.getString("shopId")) && at.equals(r.getString("reserveTime"))
                && r.getIntValue("status") <= 2 && !r.getString("reserveId").equals(except)).isEmpty();
    }

    /** The slots of a day: [hour, free (1) or not (0)]. */
    private static List<int[]> slots(Call c, JSONObject shop, LocalDate day, String except) {
        List<int[]> out = new ArrayList<>();
        int[] hours = hours(shop);
        if (hours == null || !works(shop, day)) {
            return out;
        }
        LocalDateTime now = LocalDateTime.now();
        for (int h = hours[0]; h < hours[1]; h++) {
            LocalDateTime slot = day.atTime(h, 0);
            out.add(new int[]{h, slot.isAfter(now) && !taken(c, shop.getString("shopId"), slot, except) ? 1 : 0});
        }
        return out;
    }

    /**
     * Without reserveDate: the days of the coming week on which the shop takes bookings (schedule); with it: that day's
     * hours, each with operFlag 0 when it has passed or another booking holds it (timeInfoList).
     */
    private Object schedule(Call c) throws ApiError {
        JSONObject shop = c.db.row("shops", "shopId", c.need("shopId", "店铺编号不能为空"));
        if (shop == null) {
            throw ApiError.refuse("店铺不存在");
        }
        JSONObject out = new JSONObject(true);
        String date = c.str("reserveDate");
        if (MallApi.empty(date)) {
            List<JSONObject> days = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < DAYS; i++) {
                LocalDate day = today.plusDays(i);
                boolean open = false;
                for (int[] slot : slots(c, shop, day, null)) {
                    open |= slot[1] == 1;
                }
                if (open) {
                    JSONObject d = new JSONObject(true);
                    d.put("reserveDate", day.format(DAY));
                    d.put("weekName", i == 0 ? "今天" : i == 1 ? "明天" : "周" + WEEK.charAt(day.getDayOfWeek().getValue() - 1));
                    days.add(d);
                }
            }
            out.put("schedule", days);
            return out;
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.refuse("请选择预约日期");
        }
        List<JSONObject> times = new ArrayList<>();
        for (int[] slot : slots(c, shop, day, null)) {
            JSONObject t = new JSONObject(true);
            t.put("timeInfo", String.format("%02d:00", slot[0]));
            t.put("operFlag", slot[1]);
            times.add(t);
        }
        out.put("timeInfoList", times);
        return out;
    }

    /** The slot of "yyyy/MM/dd HH:mm" if the shop offers it free (except to the reservation given); else refuses. */
    private static LocalDateTime freeSlot(Call c, JSONObject shop, String reserveTime, String except) throws ApiError {
        LocalDateTime slot;
        try {
            slot = LocalDateTime.parse(String.valueOf(reserveTime).trim(), SLOT);
        } catch (DateTimeParseException e) {
            throw ApiError.refuse("请选择预约时间");
        }
        for (int[] s : slots(c, shop, slot.toLocalDate(), except)) {
            if (s[0] == slot.getHour() && slot.getMinute() == 0) {
                if (s[1] == 0) {
                    throw ApiError.refuse("该时段已被预约或已过，请重新选择时间");
                }
                return slot;
            }
        }
        throw ApiError.refuse("该时段不在营业时间内，请重新选择时间");
    }

    // ---- booking ----

    private static JSONObject bookable(Call c) throws ApiError {
        JSONObject s = c.db.row("services", "serviceId", c.need("bsId", "请选择服务"));
        if (s == null || s.getIntValue("status") != 1) {
            throw ApiError.refuse("该服务已下架");
        }
        return s;
    }

    /** The chosen specification of a service (the only one when none is named); refuses when there is none. */
    private static JSONObject specification(JSONObject s, String name) throws ApiError {
        JSONArray specs = s.getJSONArray("specifications");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            if (MallApi.empty(name) && specs.size() == 1 || spec.getString("specification").equals(name)) {
                return spec;
            }
        }
        throw ApiError.refuse("请选择服务规格");
    }

    /** The coupon deduction of a received coupon for that price in that shop (0 when it does not apply). */
    private static double deduction(Call c, String user, String couponReceiveId, String shopId, double price) {
        if (MallApi.empty(couponReceiveId)) {
            return 0;
        }
        JSONObject received = c.db.row("couponReceives", "couponReceiveId", couponReceiveId);
        JSONObject coupon = received == null ? null : c.db.row("coupons", "couponMainId", received.getString("couponMainId"));
        if (coupon == null || !user.equals(received.getString("userId")) || received.getIntValue("used") == 1
                || !shopId.equals(coupon.getString("shopId")) || price < coupon.getDoubleValue("amountMin")) {
            return 0;
        }
        String now = MallApi.now();
        if (now.compareTo(String.valueOf(coupon.getString("validTime"))) < 0 || now.compareTo(String.valueOf(coupon.getString("invalidTime"))) > 0) {
            return 0;
        }
        if (!MallApi.empty(coupon.getString("discount"))) {
            return price - price * coupon.getDoubleValue("discount") / 10;
        }
        return Math.min(price, coupon.getDoubleValue("deductionCount"));
    }

    /** reserveBookToSettlement of a service: the price of one booking of the chosen specification, less the coupon. */
    static Object settleService(Call c) throws ApiError {
        String user = c.requireUser();
        if (c.num("bsTypeId", 0) != MallApi.SERVICE) {
            throw ApiError.refuse("暂不支持该类型的结算");
        }
        JSONObject s = bookable(c);
        JSONObject spec = specification(s, c.str("specification"));
        JSONObject shop = c.db.row("shops", "shopId", s.getString("shopId"));
        double price = spec.getDoubleValue("price") * Math.max(1, c.num("num", 1));
        double off = deduction(c, user, c.str("couponReceiveId"), s.getString("shopId"), price);
        JSONObject item = new JSONObject(true);
        item.put("shopId", s.getString("shopId"));
        item.put("shopName", shop == null ? null : shop.getString("shopName"));
        item.put("shopUserId", shop == null ? null : shop.getString("userId"));
        item.put("shopLocation", shop == null ? null : shop.getString("location"));
        item.put("origPrice", MallApi.money(price));
        item.put("origPriceDisplayName", "服务费用");
        item.put("origPriceDisplayValue", "¥" + MallApi.money(price));
        item.put("freightPrice", "0.00");
        if (off > 0) {
            item.put("disTotalPrice", MallApi.money(off));
            item.put("disTotalPriceDisplayName", "优惠");
            item.put("disTotalPriceDisplayValue", "-¥" + MallApi.money(off));
            JSONObject dis = new JSONObject(true);
            dis.put("disDisplayName", "优惠券");
            dis.put("disDisplayValue", "-¥" + MallApi.money(off));
            dis.put("disPrice", MallApi.money(off));
            JSONArray disInfo = new JSONArray();
            disInfo.add(dis);
            item.put("disInfo", disInfo);
        } else {
            item.put("disTotalPrice", "");
        }
        item.put("totalCash", MallApi.money(price - off));
        item.put("totalCashDisplayName", "合计");
        item.put("totalCashDisplayValue", "¥" + MallApi.money(price - off));
        JSONObject out = new JSONObject(true);
        out.put("settlementItemVo", item);
        String communityId = c.str("communityId");
        if (!MallApi.empty(communityId)) {
            out.put("userCommunityVo", c.db.row("communities", "communityId", communityId));
        }
        return out;
    }

    /**
     * submitOrder of a service booking (bsTypeId 1): the slot must be one the shop offers and free; writes the
     * reservation (status 0, applied) and its order (the cart area's orders table: bsTypeId 1, unpaid). Offline payment
     * (OFP) is paid at the service; WeChat (WXP) answers the pay map.
     */
    static Object submitService(Call c) throws ApiError {
        String user = c.requireUser();
        if (c.num("bsTypeId", 0) != MallApi.SERVICE) {
            throw ApiError.refuse("暂不支持该类型的订单");
        }
        JSONObject s = bookable(c);
        JSONObject spec = specification(s, c.str("specification"));
        JSONObject shop = c.db.row("shops", "shopId", s.getString("shopId"));
        LocalDateTime slot = freeSlot(c, shop, c.str("reserveTime"), null);
        String communityId = c.need("communityId", "请选择小区地址");
        JSONObject community = c.db.row("communities", "communityId", communityId);
        if (community == null || !user.equals(community.getString("userId"))) {
            throw ApiError.refuse("请选择小区地址");
        }
        String payment = c.need("paymentMethodId", "请选择支付方式");
        JSONObject way = c.db.row("paymentMethods", "paymentMethodId", payment);
        double price = spec.getDoubleValue("price");
        double off = deduction(c, user, c.str("couponReceiveId"), s.getString("shopId"), price);
        String now = LocalDateTime.now().format(STORED);
        JSONObject order = new JSONObject(true);
        order.put("orderId", c.db.id("o"));
        order.put("userId", user);
        order.put("shopId", s.getString("shopId"));
        order.put("shopUserId", shop.getString("userId"));
        order.put("bsTypeId", MallApi.SERVICE);
        order.put("isBook", 0);
        order.put("status", 0);
        order.put("paymentMethodId", payment);
        order.put("paymentMethodName", way == null ? null : way.getString("paymentMethodName"));
        order.put("orderTime", now);
        if ("WXP".equals(payment)) {
            order.put("paymentValidityTime", LocalDateTime.now().plusMinutes(30).format(STORED));
        }
        order.put("communityId", communityId);
        order.put("contactsName", community.getString("contactName"));
        order.put("contactsPhone", community.getString("contactPhone"));
        order.put("deliveryAddress", community.getString("address") + " " + (community.getString("buildingNumber") == null ? "" : community.getString("buildingNumber")));
        order.put("payerRemark", c.str("orderRemark"));
        order.put("couponReceiveId", off > 0 ? c.str("couponReceiveId") : null);
        order.put("origPrice", MallApi.money(price));
        order.put("disTotalPrice", MallApi.money(off));
        order.put("freightPrice", "0.00");
        order.put("totalCash", MallApi.money(price - off));
        JSONObject line = new JSONObject(true);
        line.put("bsId", s.getString("serviceId"));
        line.put("bsTypeId", MallApi.SERVICE);
        line.put("title", s.getString("title"));
        line.put("coverImg", s.getString("coverImgPath"));
        line.put("content", s.getString("content"));
        line.put("specification", spec.getString("specification"));
        line.put("price", MallApi.money(price));
        line.put("priceSplicing", MallApi.priceSplicing(MallApi.money(price), spec.getString("unit")));
        line.put("unit", spec.getString("unit"));
        line.put("unitId", spec.getString("unitId"));
        line.put("num", 1);
        line.put("totalPrice", MallApi.money(price));
        line.put("isBook", 0);
        line.put("specifications", specifications(s));
        JSONArray lines = new JSONArray();
        lines.add(line);
        order.put("orderItemList", lines);
        order.put("orderItemNum", 1);
        c.db.insert("orders", order);
        JSONObject r = new JSONObject(true);
        r.put("reserveId", c.db.id("r"));
        r.put("orderId", order.getString("orderId"));
        r.put("userId", user);
        r.put("shopId", s.getString("shopId"));
        r.put("serviceId", s.getString("serviceId"));
        r.put("specification", spec.getString("specification"));
        r.put("price", MallApi.money(price - off));
        r.put("reserveTime", slot.format(STORED));
        r.put("communityId", communityId);
        r.put("isAddressVisible", c.num("isAddressVisible", 0));
        r.put("remark", c.str("orderRemark") == null ? "" : c.str("orderRemark"));
        r.put("paymentMethodId", payment);
        r.put("couponReceiveId", off > 0 ? c.str("couponReceiveId") : "");
        r.put("status", 0);
        r.put("createTime", MallApi.now());
        r.put("modifiedTime", MallApi.now());
        c.db.insert("reservations", r);
        if (off > 0) {
            JSONObject received = c.db.row("couponReceives", "couponReceiveId", c.str("couponReceiveId"));
            received.put("used", 1);
            received.put("orderId", order.getString("orderId"));
        }
        JSONObject out = new JSONObject(true);
        if ("WXP".equals(payment)) {
            // A WeChat Pay app payment uses a prepayid issued by WeChat's prepay order call and a
            // signed parameter set that includes the app id; this map is built locally instead:
            // partnerid is a fixed value, prepayid joins the order id with the clock, and it has
            // no appid or sign field.
            JSONObject wx = new JSONObject(true);
            wx.put("partnerid", "stub-mch");
            wx.put("prepayid", "wx" + order.getString("orderId") + System.currentTimeMillis());
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(System.nanoTime()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("outTradeNo", order.getString("orderId"));
            out.put("wxmap", wx);
            out.put("requestToPayResultDesc", "预约已提交，请在微信中完成支付");
        } else {
            out.put("requestToPayResultDesc", "预约已提交：" + slot.format(SLOT) + "，请等待商家确认，服务费用¥" + MallApi.money(price - off) + "线下支付");
        }
        return out;
    }

    // ---- my reservations ----

    /** Applied reservations whose time has passed expire. */
    private static void expire(Call c) {
        String now = LocalDateTime.now().format(STORED);
        for (JSONObject r : c.db.rows("reservations", r -> r.getIntValue("status") == 0 && r.getString("reserveTime").compareTo(now) < 0)) {
            r.put("status", 3);
        }
    }

    private static JSONObject shopOf(Call c, JSONObject r) {
        return c.db.row("shops", "shopId", r.getString("shopId"));
    }

    /** The fields of a reservation that the list and the detail share. */
    private static JSONObject view(Call c, JSONObject r) {
        JSONObject s = c.db.row("services", "serviceId", r.getString("serviceId"));
        JSONObject shop = shopOf(c, r);
        JSONObject applicant = c.db.row("users", "userId", r.getString("userId"));
        JSONObject community = c.db.row("communities", "communityId", r.getString("communityId"));
        JSONObject v = new JSONObject(true);
        v.put("reserveId", r.getString("reserveId"));
        v.put("orderId", r.getString("orderId"));
        v.put("status", r.getIntValue("status"));
        v.put("reserveTime", r.getString("reserveTime"));
        v.put("remark", r.getString("remark"));
        v.put("specification", r.getString("specification"));
        v.put("price", r.getString("price"));
        v.put("priceSplicing", MallApi.priceSplicing(r.getString("price"), s == null ? null : s.getString("unit")));
        v.put("isAddressVisible", r.getIntValue("isAddressVisible"));
        v.put("serviceId", r.getString("serviceId"));
        v.put("shopId", r.getString("shopId"));
        v.put("title", s == null ? null : s.getString("title"));
        v.put("content", s == null ? null : s.getString("content"));
        v.put("specifications", s == null ? new JSONArray() : specifications(s));
        v.put("shopWorkTimeList", shop == null ? new JSONArray() : shop.getJSONArray("workTimeList"));
        v.put("applicantId", r.getString("userId"));
        v.put("applicantName", community != null && !MallApi.empty(community.getString("contactName")) ? community.getString("contactName")
                : applicant == null ? null : applicant.getString("petName"));
        v.put("applicantPhone", community != null && !MallApi.empty(community.getString("contactPhone")) ? community.getString("contactPhone")
                : applicant == null ? null : applicant.getString("phone"));
        v.put("applicantLocation", community == null ? null
                : community.getString("address") + " " + (community.getString("buildingNumber") == null ? "" : community.getString("buildingNumber")));
        v.put("merchantId", shop == null ? null : shop.getString("userId"));
        v.put("distance", MallApi.distanceText(MallApi.km(MallApi.here(c), shop)));
        return v;
    }

    /** queryFlag 0: the user's own reservations; 1: those of the user's shop; of one status, newest first, paged. */
    private Object myReserves(Call c) throws ApiError {
        String user = c.requireUser();
        expire(c);
        int queryFlag = c.num("queryFlag", 0);
        int status = c.num("status", 0);
        JSONObject myShop = c.db.row("shops", "userId", user);
        List<JSONObject> rows = c.db.rows("reservations", r -> r.getIntValue("status") == status
                && (queryFlag == 1 ? myShop != null && myShop.getString("shopId").equals(r.getString("shopId")) : user.equals(r.getString("userId"))));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        int index = c.pageIndex();
        int size = c.pageSize();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Db.page(rows, index, size)) {
            JSONObject v = view(c, r);
            JSONObject s = c.db.row("services", "serviceId", r.getString("serviceId"));
            v.put("annexList", s == null || s.getJSONArray("annexList") == null ? new JSONArray() : s.getJSONArray("annexList"));
            JSONObject shop = shopOf(c, r);
            if (shop != null) {
                JSONObject merchant = new JSONObject(true);
                merchant.put("shopName", shop.getString("shopName"));
                merchant.put("contact", shop.getString("contact"));
                merchant.put("phone", shop.getString("phone"));
                v.put("merChantInfo", merchant);
            }
            out.add(v);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("totalCount", rows.size());
        answer.put("pageBreakList", out);
        return answer;
    }

    /** A reservation the user made or that the user's shop received; refuses any other. */
    private static JSONObject mine(Call c, String user) throws ApiError {
        JSONObject r = c.db.row("reservations", "reserveId", c.need("reserveId", "预约编号不能为空"));
        JSONObject shop = r == null ? null : shopOf(c, r);
        if (r == null || !user.equals(r.getString("userId")) && (shop == null || !user.equals(shop.getString("userId")))) {
            throw ApiError.refuse("预约不存在");
        }
        return r;
    }

    private Object reserveDetail(Call c) throws ApiError {
        String user = c.requireUser();
        expire(c);
        JSONObject r = mine(c, user);
        JSONObject v = view(c, r);
        JSONObject shop = shopOf(c, r);
        JSONObject s = c.db.row("services", "serviceId", r.getString("serviceId"));
        v.put("id", r.getString("reserveId"));
        v.put("bsId", r.getString("serviceId"));
        v.put("bsTypeId", MallApi.SERVICE);
        v.put("coverImg", s == null ? null : s.getString("coverImgPath"));
        v.put("applicantMq", MallApi.userMq(r.getString("userId")));
        v.put("createBy", r.getString("userId"));
        v.put("gmtCreate", r.getString("createTime"));
        v.put("gmtModified", r.getString("modifiedTime"));
        v.put("deleted", 0);
        if (shop != null) {
            v.put("shopName", shop.getString("shopName"));
            v.put("shopContact", shop.getString("contact"));
            v.put("shopPhone", shop.getString("phone"));
            v.put("shopUserId", shop.getString("userId"));
            v.put("merchantUserId", shop.getString("userId"));
            v.put("latitude", shop.getString("latitude"));
            v.put("longitude", shop.getString("longitude"));
        }
        return v;
    }

    /**
     * The actions on a reservation (invokeFlag): the applicant cancels (1) while applied or accepted, confirms the
     * service (6) once served, reschedules (8) while applied; the shop accepts (4), finishes (2), cancels (5) and
     * reschedules (8) while applied or accepted. A new time must be a free slot of the shop.
     */
    private Object serviceReserve(Call c) throws ApiError {
        String user = c.requireUser();
        expire(c);
        JSONObject r = mine(c, user);
        boolean applicant = user.equals(r.getString("userId"));
        JSONObject shop = shopOf(c, r);
        boolean merchant = shop != null && user.equals(shop.getString("userId"));
        int flag = c.num("invokeFlag", 0);
        int status = r.getIntValue("status");
        int next;
        if (flag == 1 && applicant && status <= 1 || flag == 5 && merchant && status <= 1) {
            next = 5;
        } else if (flag == 4 && merchant && status == 0) {
            next = 1;
        } else if (flag == 2 && merchant && status == 1) {
            next = 2;
        } else if (flag == 6 && applicant && status == 2) {
            next = 6;
        } else if (flag == 8 && (applicant && status == 0 || merchant && status <= 1)) {
            r.put("reserveTime", freeSlot(c, shop, c.str("reserveTime"), r.getString("reserveId")).format(STORED));
            next = status;
        } else if (!applicant && !merchant || flag < 1 || flag > 8) {
            throw ApiError.refuse("无法执行该操作");
        } else {
            throw ApiError.refuse("预约当前状态不能执行该操作");
        }
        r.put("status", next);
        r.put("modifiedTime", MallApi.now());
        JSONObject order = next == 5 ? c.db.row("orders", "orderId", r.getString("orderId")) : null;
        if (order != null && order.getIntValue("status") == 0) {
            order.put("status", 4);
        }
        return null;
    }

    /** How many comments the user wrote on this kind (bsTypeId 1 services, 4 goods). */
    private Object myCommentaryNum(Call c) throws ApiError {
        String user = c.requireUser();
        int kind = c.num("bsTypeId", MallApi.SERVICE);
        JSONObject out = new JSONObject(true);
        out.put("myCommentaryNum", c.db.rows("comments", m -> user.equals(m.getString("customerId")) && m.getIntValue("bsType") == kind).size());
        return out;
    }
}
