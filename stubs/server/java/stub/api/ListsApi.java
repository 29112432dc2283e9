/*
 * Part of the API replacement (see ApiServer): the calls of favourites, footprints, my posts, followed shops, share links.
 * Tables: footprints (its own); it reads the mall's favourites, goods and shops, the services,
 * the activities and the find area's discoveries. The detail calls of the other areas record a footprint through visit().
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListsApi implements ApiServer.Api {

    /** bsTypeId of a discovery post and of an activity (MyFootprintActivity opens them by these). */
    static final int POST = 2;
    static final int ACTIVITY = 3;

    @Override
    public void register(ApiServer server) {
        server.route("user/v1/users/getMyCollectList", this::favourites);
        server.route("user/v1/users/getMyCollectListShopList", this::followedShops);
        server.route("user/v1/users/getMyHistoryList", this::footprints);
        server.route("user/v1/users/cancelHistory", this::clearFootprints);
        server.route("business/v1/bsDiscovery/showMyAllDisList", this::myPosts);
        server.route("business/v1/search/deleteDiscovery", this::deletePost);
    }

    /** A detail page was opened: the logged-in user's footprint of that item moves to the top (no login: none). */
    static void visit(Call c, String bsId, int bsTypeId) {
        String user = c.user();
        if (user == null || bsId == null) {
            return;
        }
        c.db.delete("footprints", f -> user.equals(f.getString("userId")) && bsId.equals(f.getString("bsId")));
        JSONObject footprint = new JSONObject(true);
        footprint.put("userId", user);
        footprint.put("bsId", bsId);
        footprint.put("bsTypeId", bsTypeId);
        footprint.put("gmtCreate", MallApi.now());
        c.db.insert("footprints", footprint);
    }

    /** The rows of the user in a table, newest first (by the time field, then by the order they were added). */
    private static List<JSONObject> newest(Call c, String table, String user, String time) {
        List<JSONObject> rows = c.db.rows(table, r -> user.equals(r.getString("userId")));
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString(time))).reversed());
        return rows;
    }

    /** The row of a goods item, service, post or activity that is still there, or null. */
    private static JSONObject item(Call c, int bsTypeId, String bsId) {
        switch (bsTypeId) {
            case MallApi.GOODS:
                return c.db.row("goods", "marketId", bsId);
            case MallApi.SERVICE:
                return c.db.row("services", "serviceId", bsId);
            case POST:
                JSONObject post = c.db.row("discoveries", "discoveryId", bsId);
                return post == null || post.getIntValue("status") != 1 ? null : post;
            case ACTIVITY:
                JSONObject activity = c.db.row("activities", "activityId", bsId);
                return activity == null || activity.getIntValue("deleted") == 1 ? null : activity;
            default:
                return null;
        }
    }

    /** A paged list as MyCollectBean, MyFootprintBean and FollowStoreBean nest it (no page asked: all). */
    private static JSONObject page(Call c, List<JSONObject> all) {
        JSONObject page = c.data.getJSONObject("page");
        int index = c.pageIndex();
        int size = page == null || page.getIntValue("size") <= 0 ? Math.max(1, all.size()) : page.getIntValue("size");
        JSONObject out = new JSONObject(true);
        out.put("currentPage", index);
        out.put("pageCount", (all.size() + size - 1) / size);
        out.put("totalCount", all.size());
        out.put("pageBreakList", Db.page(all, index, size));
        return out;
    }

    /** My favourites (goods, services, posts; shops are listed by followedShops), newest first. */
    private Object favourites(Call c) throws ApiError {
        String user = c.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject favourite : newest(c, "favourites", user, "createTime")) {
            int type = favourite.getIntValue("bsTypeId");
            JSONObject item = type == MallApi.SHOP ? null : item(c, type, favourite.getString("bsId"));
            if (item == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("bsId", favourite.getString("bsId"));
            row.put("bsTypeId", type);
            row.put("title", item.getString("title"));
            row.put("content", item.getString("content"));
            JSONObject shop = item.getString("shopId") == null ? null : c.db.row("shops", "shopId", item.getString("shopId"));
            if (shop != null) {
                row.put("userId", shop.getString("userId"));
                row.put("petName", shop.getString("shopName"));
                row.put("avatarPath", shop.getString("shopIconPath"));
                row.put("priceSplicing", MallApi.priceSplicing(item.getString("price"), item.getString("unit")));
            }
            JSONArray annexes = item.getJSONArray("annexList");
            if ((annexes == null || annexes.isEmpty()) && !MallApi.empty(item.getString("coverImgPath"))) {
                JSONObject cover = new JSONObject(true);
                cover.put("annexPath", item.getString("coverImgPath"));
                cover.put("annexType", "img");
                annexes = new JSONArray();
                annexes.add(cover);
            }
            row.put("annexList", annexes);
            list.add(row);
        }
        return page(c, list);
    }

    /** The shops I follow (favourites of shops), newest first, each with its goods on sale. */
    private Object followedShops(Call c) throws ApiError {
        String user = c.requireUser();
        double[] here = MallApi.here(c);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject favourite : newest(c, "favourites", user, "createTime")) {
            JSONObject shop = favourite.getIntValue("bsTypeId") != MallApi.SHOP ? null
                    : c.db.row("shops", "shopId", favourite.getString("bsId"));
            if (shop == null) {
                continue;
            }
            String shopId = shop.getString("shopId");
            double km = MallApi.km(here, shop);
            JSONObject row = new JSONObject(true);
            row.put("bsId", shopId);
            row.put("bsTypeId", MallApi.SHOP);
            row.put("shopId", shopId);
            row.put("userId", shop.getString("userId"));
            row.put("shopName", shop.getString("shopName"));
            row.put("shopIconPath", shop.getString("shopIconPath"));
            row.put("shopTypeId", shop.getIntValue("shopTypeId"));
            row.put("shopTypeName", shop.getString("shopType"));
            row.put("shopSaleNumPerM", shop.getIntValue("monthlySales"));
            row.put("shopFavoriteNum", MallApi.collectedNum(c, shopId));
            row.put("location", shop.getString("location"));
            row.put("latitude", shop.getString("latitude"));
            row.put("longitude", shop.getString("longitude"));
            row.put("distance", MallApi.distanceText(km));
            JSONArray hours = shop.getJSONArray("workTimeList");
            if (hours != null && !hours.isEmpty()) {
                JSONObject first = hours.getJSONObject(0);
                row.put("workTime", first.getString("workTime"));
                row.put("startTime", first.getString("startTime"));
                row.put("endTime", first.getString("endTime"));
            }
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : MallApi.onSale(c)) {
                if (shopId.equals(g.getString("shopId"))) {
                    JSONObject item = MallApi.goodsItem(c, g, shop, km);
                    item.remove("km");
                    goods.add(item);
                }
            }
            goods.sort(Comparator.comparing((JSONObject g) -> String.valueOf(g.getString("releaseTime"))).reversed());
            row.put("shopMainBsList", Db.page(goods, 1, 4));
            list.add(row);
        }
        return page(c, list);
    }

    /** The detail pages I opened, newest first; an item since removed drops out. */
    private Object footprints(Call c) throws ApiError {
        String user = c.requireUser();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject footprint : newest(c, "footprints", user, "gmtCreate")) {
            int type = footprint.getIntValue("bsTypeId");
            JSONObject item = item(c, type, footprint.getString("bsId"));
            if (item == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("bsId", footprint.getString("bsId"));
            row.put("bsTypeId", type);
            row.put("bsTypeName", type == MallApi.GOODS ? "商城" : type == POST ? "发现" : type == ACTIVITY ? "活动" : "服务");
            row.put("title", type == POST ? item.getString("content") : item.getString("title"));
            row.put("content", type == POST ? item.getString("communityName") : item.getString("content"));
            row.put("gmtCreate", footprint.getString("gmtCreate"));
            list.add(row);
        }
        return page(c, list);
    }

    private Object clearFootprints(Call c) throws ApiError {
        String user = c.requireUser();
        c.db.delete("footprints", f -> user.equals(f.getString("userId")));
        c.message = "已清空足迹";
        return null;
    }

    /** My posts that are not deleted, newest first (status 2: the app's 已发布). */
    private Object myPosts(Call c) throws ApiError {
        String user = c.requireUser();
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : newest(c, "discoveries", user, "releaseTime")) {
            if (post.getIntValue("status") == 1) {
                JSONObject bean = FindApi.post(c, post, user);
                bean.put("status", 2);
                bean.put("isFavorite", MallApi.isCollected(c, post.getString("discoveryId")) ? 1 : 0);
                posts.add(bean);
            }
        }
        int index = c.pageIndex();
        int size = c.pageSize();
        JSONObject out = new JSONObject(true);
        out.put("currentPage", index);
        out.put("count", (posts.size() + size - 1) / size);
        out.put("totalCount", posts.size());
        out.put("resultList", Db.page(posts, index, size));
        return out;
    }

    private Object deletePost(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject post = FindApi.find(c, c.str("discoveryId"));
        if (!user.equals(post.getString("userId"))) {
            throw ApiError.refuse("只能删除自己发布的动态");
        }
        post.put("status", 0);
        c.message = "删除成功";
        return null;
    }
}
