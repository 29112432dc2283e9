/*
 * Part of the API replacement (see ApiServer): the calls of communities, location, cities, web pages.
 * The places of the seed (table "pois") are also what the Baidu stand-ins' map server answers from: at start
 * they are written to a file that the system property baidu.pois names (unless it names one already).
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class PlaceApi implements ApiServer.Api {

    /** operationMyCommunity's invokeFlag as the app sends it: a new row, a deletion, a change. */
    static final int ADD = 0;
    static final int DELETE = 1;
    static final int UPDATE = 2;

    @Override
    public void register(ApiServer server) {
        writePlaces();
        server.route("user/v1/users/queryMyCommunity", c -> myCommunities(c, c.requireUser()));
        server.route("user/v1/users/queryMyDefaultCommunity", c -> defaultCommunity(c, c.requireUser()));
        server.route("user/v1/users/operationMyCommunity", this::operation);
        server.route("user/v1/users/findCommunityType", c -> c.db.rows("communityTypes", t -> true));
        server.route("user/v1/commons/getUserNearestLocation", this::nearest);
        server.route("user/v1/config/getCities", this::cities);
    }

    /** The seed's places, as the file the map stand-ins read (baidu.pois). */
    private static void writePlaces() {
        if (System.getProperty("baidu.pois") != null) {
            return;
        }
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(ApiServer.seedFile()), StandardCharsets.UTF_8));
            JSONArray places = seed.getJSONArray("pois");
            Path file = Files.createTempFile("pois", ".json");
            file.toFile().deleteOnExit();
            Files.write(file, (places == null ? "[]" : places.toJSONString()).getBytes(StandardCharsets.UTF_8));
            System.setProperty("baidu.pois", file.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's communities: the default first, then in the order they were added. */
    static List<JSONObject> myCommunities(Call c, String userId) {
        List<JSONObject> mine = new ArrayList<>(c.db.rows("communities",
                r -> userId.equals(r.getString("userId")) && r.getIntValue("isDefault") == 1));
        mine.addAll(c.db.rows("communities",
                r -> userId.equals(r.getString("userId")) && r.getIntValue("isDefault") != 1));
        return mine;
    }

    static JSONObject defaultCommunity(Call c, String userId) {
        List<JSONObject> mine = myCommunities(c, userId);
        return mine.isEmpty() || mine.get(0).getIntValue("isDefault") != 1 ? null : mine.get(0);
    }

    /** Adds (0), deletes (1) or changes (2) one of the user's communities; the answer is its row. */
    private Object operation(Call c) throws ApiError {
        String userId = c.requireUser();
        int flag = c.num("invokeFlag", -1);
        if (flag == ADD) {
            JSONObject row = new JSONObject(true);
            row.put("communityId", c.db.id("c"));
            row.put("userId", userId);
            for (String key : new String[]{"typeId", "address", "location", "buildingNumber", "contactName", "contactPhone"}) {
                row.put(key, "");
            }
            row.put("isDefault", 0);
            change(c, row, true);
            c.db.insert("communities", row);
            return row;
        }
        String id = c.need("communityId", "小区不存在");
        JSONObject row = c.db.row("communities", "communityId", id);
        if (row == null || !userId.equals(row.getString("userId"))) {
            throw ApiError.refuse("小区不存在");
        }
        if (flag == DELETE) {
            c.db.delete("communities", r -> id.equals(r.getString("communityId")));
            return row;
        }
        if (flag != UPDATE) {
            throw ApiError.refuse("不支持的操作");
        }
        change(c, row, false);
        return row;
    }

    /** Sets the fields the request holds (all of them for a new row), checking each; one default a user. */
    private static void change(Call c, JSONObject row, boolean all) throws ApiError {
        String[][] texts = {{"address", "请输入小区名称"}, {"location", "请选择小区位置"},
                {"buildingNumber", "请输入门牌号"}, {"contactName", "请输入联系人"}, {"contactPhone", "请输入联系电话"}};
        String typeId = c.str("typeId");
        if (all || typeId != null) {
            JSONObject type = typeId == null ? null : c.db.row("communityTypes", "id", typeId);
            if (type == null) {
                throw ApiError.refuse("请选择小区类型");
            }
            row.put("typeId", typeId);
            row.put("typeName", type.getString("name"));
        }
        for (String[] text : texts) {
            if (all || c.str(text[0]) != null) {
                row.put(text[0], c.need(text[0], text[1]).trim());
            }
        }
        if (!row.getString("contactPhone").matches("[0-9-]{7,20}")) {
            throw ApiError.refuse("请输入正确的联系电话");
        }
        for (String key : new String[]{"longitude", "latitude"}) {
            if (c.str(key) != null) {
                row.put(key, c.str(key));
            }
        }
        if (c.str("isDefault") != null) {
            int isDefault = c.num("isDefault", 0) == 1 ? 1 : 0;
            if (isDefault == 1) {
                String userId = row.getString("userId");
                for (JSONObject other : c.db.rows("communities", r -> userId.equals(r.getString("userId")))) {
                    other.put("isDefault", 0);
                }
            }
            row.put("isDefault", isDefault);
        }
    }

    /**
     * The community the home tabs show: the user's default; without one, the community nearest to the
     * location the app sends (metaData plantInfo.location, "lat,lng"), or the first added; null when none.
     */
    private Object nearest(Call c) throws ApiError {
        String userId = c.requireUser();
        JSONObject chosen = defaultCommunity(c, userId);
        if (chosen != null) {
            return chosen;
        }
        List<JSONObject> mine = myCommunities(c, userId);
        JSONObject plant = c.meta.getJSONObject("plantInfo");
        double[] here = plant == null ? null : latLng(plant.getString("location"));
        double best = Double.MAX_VALUE;
        for (JSONObject row : mine) {
            double[] at = latLng(row.getString("latitude") + "," + row.getString("longitude"));
            double d = here == null || at == null ? Double.MAX_VALUE : Math.hypot(here[0] - at[0], here[1] - at[1]);
            if (chosen == null || d < best) {
                chosen = row;
                best = d;
            }
        }
        return chosen;
    }

    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** CityBean: every city and the hot ones; searchParam, when given, keeps the names that hold it. */
    private Object cities(Call c) {
        String search = c.str("searchParam");
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        for (JSONObject city : c.db.rows("cities", r -> search == null || r.getString("name").contains(search))) {
            JSONObject dto = new JSONObject(true);
            dto.put("name", city.getString("name"));
            dto.put("longitude", city.getString("longitude"));
            dto.put("latitude", city.getString("latitude"));
            all.add(dto);
            if (city.getIntValue("isHot") == 1) {
                hot.add(dto);
            }
        }
        JSONObject bean = new JSONObject(true);
        bean.put("allCities", all);
        bean.put("hotCities", hot);
        return bean;
    }
}
