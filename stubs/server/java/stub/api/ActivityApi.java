/*
 * Part of the API replacement (see ApiServer): the calls of activities: the tags, the list by
 * tag, an activity's detail, signing up and the list of participants; publishing, editing, cancelling
 * and deleting one's own activity, and the organiser's verdict on each sign-up.
 * Tables: activityTags, activities, activityApplies. A sign-up waits
 * (status 0) until the organiser agrees (1) or refuses (2); the applicant sees the verdict in his list
 * of joined activities. Participants (applyPeopleNum, the participant list) are the agreed sign-ups.
 */
package stub.api;

import static stub.api.MallApi.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityApi implements ApiServer.Api {

    /** activities.status: published; 3: ended (cancelled by the organiser). 1 and 4 are the review states the app shows. */
    static final int PUBLISHED = 2;
    static final int ENDED = 3;

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/bsActivity/findActivityTags", this::tags);
        server.route("business/v1/search/searchActivityByTerms", this::search);
        server.route("business/v1/search/searchActivityDetailById", c -> {
            JSONObject activity = find(c, c.str("activityId"));
            ListsApi.visit(c, activity.getString("activityId"), ListsApi.ACTIVITY);
            return detail(c, activity);
        });
        server.route("business/v1/bsActivity/getMyActivityDetail", c -> detail(c, mine(c)));
        server.route("business/v1/bsActivity/activityApply", this::apply);
        server.route("business/v1/bsActivity/getActivityApplyList", this::participants);
        server.route("business/v1/bsActivity/releaseActivity", c -> save(c, null));
        server.route("business/v1/bsActivity/updateActivity", c -> save(c, mine(c)));
        server.route("business/v1/bsActivity/getMyActivityList", this::myList);
        server.route("business/v1/search/cancelActivity", this::cancel);
        server.route("business/v1/search/deleteActivity", this::delete);
        server.route("business/v1/bsActivity/getMyActivityApplyList", this::applies);
        server.route("business/v1/bsActivity/activityApplyVerify", this::verify);
    }

    private Object tags(Call c) {
        List<JSONObject> tags = c.db.rows("activityTags", t -> true);
        tags.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject tag : tags) {
            JSONObject bean = new JSONObject(true);
            bean.put("id", tag.getString("id"));
            bean.put("name", tag.getString("name"));
            out.add(bean);
        }
        return out;
    }

    /** The published activities of a tag ("" or none: all), newest first. */
    private Object search(Call c) {
        String tagId = c.str("tagId");
        String keyWords = c.str("keyWords");
        List<JSONObject> found = c.db.rows("activities", a -> a.getIntValue("status") == PUBLISHED
                && a.getIntValue("deleted") == 0
                && (tagId == null || tagId.isEmpty() || tagId.equals(a.getString("tagId")))
                && (keyWords == null || keyWords.isEmpty() || a.getString("title").contains(keyWords)));
        Collections.reverse(found);
        found.sort(Comparator.comparing((JSONObject a) -> a.getString("releaseTime")).reversed());
        int index = c.pageIndex();
        int size = c.pageSize();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject activity : Db.page(found, index, size)) {
            list.add(bean(c, activity));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("currentPage", index);
        bean.put("count", (found.size() + size - 1) / size);
        bean.put("totalCount", found.size());
        bean.put("resultList", list);
        return bean;
    }

    private Object detail(Call c, JSONObject activity) {
        JSONObject map = bean(c, activity);
        JSONObject organiser = user(c, activity.getString("userId"));
        map.put("tel", organiser.getString("phone"));
        map.put("userMq", "LINLI-Users-" + activity.getString("userId"));
        map.put("peopleNumDisplay", map.getIntValue("applyPeopleNum") + "/" + activity.getIntValue("peopleNum"));
        JSONObject coordinate = new JSONObject(true);
        coordinate.put("lat", parse(activity.getString("latitude")));
        coordinate.put("lon", parse(activity.getString("longitude")));
        map.put("coordinate", coordinate);
        JSONObject community = null;
        for (JSONObject row : c.db.rows("communities", m -> activity.getString("userId").equals(m.getString("userId"))
                && m.getIntValue("isDefault") == 1)) {
            community = row;
        }
        map.put("userCommunity", community == null ? null : community.getString("address"));
        JSONObject bean = new JSONObject(true);
        bean.put("resultMap", map);
        return bean;
    }

    /** A sign-up: it waits for the organiser's verdict. */
    private Object apply(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject activity = find(c, c.str("activityId"));
        String name = c.need("name", "请输入姓名").trim();
        String tel = c.need("tel", "请输入电话").trim();
        String id = activity.getString("activityId");
        if (user.equals(activity.getString("userId"))) {
            throw ApiError.refuse("不允许报名自己发布的活动！");
        }
        if (activity.getIntValue("status") != PUBLISHED) {
            throw ApiError.refuse(activity.getIntValue("cancelled") == 1 ? "活动已取消，不能报名" : "活动未在报名中");
        }
        if (!c.db.rows("activityApplies", p -> id.equals(p.getString("activityId")) && user.equals(p.getString("userId"))).isEmpty()) {
            throw ApiError.refuse("您已报名该活动，请勿重复报名");
        }
        if (agreed(c, id) >= activity.getIntValue("peopleNum")) {
            throw ApiError.refuse("报名人数已满");
        }
        JSONObject apply = new JSONObject(true);
        apply.put("applyId", c.db.id("ap"));
        apply.put("activityId", id);
        apply.put("userId", user);
        apply.put("name", name);
        apply.put("tel", tel);
        apply.put("remark", c.str("remark"));
        apply.put("status", 0);
        apply.put("createTime", now());
        c.db.insert("activityApplies", apply);
        return null;
    }

    /** The participants of an activity (the agreed sign-ups), in the order they signed up. */
    private Object participants(Call c) throws ApiError {
        JSONObject activity = find(c, c.str("activityId"));
        String id = activity.getString("activityId");
        List<JSONObject> agreed = c.db.rows("activityApplies", p -> id.equals(p.getString("activityId")) && p.getIntValue("status") == 1);
        agreed.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject apply : Db.page(agreed, c.pageIndex(), c.pageSize())) {
            JSONObject bean = new JSONObject(true);
            bean.put("avatarPath", user(c, apply.getString("userId")).getString("avatarPath"));
            bean.put("name", apply.getString("name"));
            bean.put("createTime", apply.getString("createTime"));
            list.add(bean);
        }
        return paged(c, agreed.size(), "pageBreakList", list);
    }

    /** Publishes an activity (activity null) or changes the user's own one. */
    private Object save(Call c, JSONObject activity) throws ApiError {
        String user = c.requireUser();
        JSONObject tag = c.db.row("activityTags", "id", c.str("tagId"));
        if (tag == null) {
            throw ApiError.refuse("请选择活动类型");
        }
        String title = c.need("title", "请输入活动标题").trim();
        String content = c.need("content", "请输入活动内容").trim();
        String start = c.need("timeLimitStart", "请选择开始时间");
        String end = c.need("timeLimitEnd", "请选择结束时间");
        if (time(end).before(time(start))) {
            throw ApiError.refuse("结束时间不能早于开始时间");
        }
        String address = c.need("address", "请输入活动地址").trim();
        String location = c.need("location", "请选择定位地址");
        int peopleNum = c.num("peopleNum", 0);
        if (peopleNum <= 0) {
            throw ApiError.refuse("请输入正确的活动人数");
        }
        if (activity != null && activity.getIntValue("status") != PUBLISHED) {
            throw ApiError.refuse("活动已结束，不能修改");
        }
        if (activity != null && peopleNum < agreed(c, activity.getString("activityId"))) {
            throw ApiError.refuse("活动人数不能少于已同意报名的人数");
        }
        JSONArray annexes = c.list("annexList");
        if (annexes.size() > 6) {
            throw ApiError.refuse("最多上传6张图片");
        }
        JSONArray annexList = new JSONArray();
        for (int i = 0; i < annexes.size(); i++) {
            JSONObject given = annexes.getJSONObject(i);
            if (c.db.row("uploads", "annexPath", given.getString("annexPath")) == null
                    && (activity == null || !String.valueOf(activity.get("annexList")).contains(given.getString("annexPath")))) {
                throw ApiError.refuse("图片未上传成功，请重新选择");
            }
            JSONObject annex = new JSONObject(true);
            annex.put("annexPath", given.getString("annexPath"));
            annex.put("annexType", "img");
            annex.put("bsTypeId", 3);
            annex.put("sort", i);
            annexList.add(annex);
        }
        if (activity == null) {
            activity = new JSONObject(true);
            activity.put("activityId", c.db.id("a"));
            activity.put("userId", user);
            activity.put("status", PUBLISHED);
            activity.put("releaseTime", now());
            c.db.insert("activities", activity);
        }
        activity.put("tagId", tag.getString("id"));
        activity.put("title", title);
        activity.put("content", content);
        activity.put("timeLimitStart", start);
        activity.put("timeLimitEnd", end);
        activity.put("address", address);
        activity.put("location", location);
        activity.put("longitude", c.str("longitude"));
        activity.put("latitude", c.str("latitude"));
        activity.put("peopleNum", peopleNum);
        activity.put("isFree", c.num("isFree", 0));
        activity.put("annexList", annexList);
        activity.put("modifiedTime", now());
        return null;
    }

    /** findType 0: the activities the user signed up for, with his sign-up; 1: the ones he organises. */
    private Object myList(Call c) throws ApiError {
        String user = c.requireUser();
        List<JSONObject> all = new ArrayList<>();
        if (c.num("findType", 0) == 0) {
            List<JSONObject> mine = c.db.rows("activityApplies", p -> user.equals(p.getString("userId")));
            mine.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")).reversed());
            for (JSONObject apply : mine) {
                JSONObject activity = c.db.row("activities", "activityId", apply.getString("activityId"));
                if (activity == null || activity.getIntValue("deleted") == 1) {
                    continue;
                }
                JSONObject bean = bean(c, activity);
                int status = apply.getIntValue("status");
                bean.put("status", status != 2 && activity.getIntValue("status") == ENDED ? 3 : status);
                bean.put("remark", apply.getString("remark"));
                bean.put("registTime", apply.getString("createTime"));
                bean.put("name", apply.getString("name"));
                all.add(bean);
            }
        } else {
            List<JSONObject> mine = c.db.rows("activities", a -> user.equals(a.getString("userId")) && a.getIntValue("deleted") == 0);
            Collections.reverse(mine);
            mine.sort(Comparator.comparing((JSONObject a) -> a.getString("releaseTime")).reversed());
            for (JSONObject activity : mine) {
                all.add(bean(c, activity));
            }
        }
        return paged(c, all.size(), "pageBreakList", Db.page(all, c.pageIndex(), c.pageSize()));
    }

    /** The organiser ends his published activity: it takes no more sign-ups. */
    private Object cancel(Call c) throws ApiError {
        JSONObject activity = mine(c);
        if (activity.getIntValue("status") != PUBLISHED) {
            throw ApiError.refuse("只能取消已发布的活动");
        }
        activity.put("status", ENDED);
        activity.put("cancelled", 1);
        activity.put("modifiedTime", now());
        return null;
    }

    private Object delete(Call c) throws ApiError {
        JSONObject activity = mine(c);
        if (activity.getIntValue("status") == PUBLISHED) {
            throw ApiError.refuse("请先取消活动再删除");
        }
        activity.put("deleted", 1);
        return null;
    }

    /** The sign-ups of the organiser's activity with one status (0 waiting, 1 agreed, 2 refused). */
    private Object applies(Call c) throws ApiError {
        JSONObject activity = mine(c);
        String id = activity.getString("activityId");
        int status = c.num("status", 0);
        List<JSONObject> found = c.db.rows("activityApplies", p -> id.equals(p.getString("activityId")) && p.getIntValue("status") == status);
        found.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject apply : Db.page(found, c.pageIndex(), c.pageSize())) {
            JSONObject bean = new JSONObject(true);
            bean.put("userId", apply.getString("userId"));
            bean.put("activityId", id);
            bean.put("avatarPath", user(c, apply.getString("userId")).getString("avatarPath"));
            bean.put("name", apply.getString("name"));
            bean.put("tel", apply.getString("tel"));
            bean.put("createTime", apply.getString("createTime"));
            bean.put("remark", apply.getString("remark"));
            bean.put("status", apply.getIntValue("status"));
            list.add(bean);
        }
        return paged(c, found.size(), "activityApplyVoList", list);
    }

    /** The organiser's verdict on a waiting sign-up: status 1 agrees, 2 refuses. */
    private Object verify(Call c) throws ApiError {
        JSONObject activity = mine(c);
        String id = activity.getString("activityId");
        String applicant = c.str("userId");
        int status = c.num("status", -1);
        if (status != 1 && status != 2) {
            throw ApiError.refuse("审核参数错误");
        }
        JSONObject apply = null;
        for (JSONObject row : c.db.rows("activityApplies", p -> id.equals(p.getString("activityId")) && p.getString("userId").equals(applicant))) {
            apply = row;
        }
        if (apply == null) {
            throw ApiError.refuse("报名记录不存在");
        }
        if (apply.getIntValue("status") != 0) {
            throw ApiError.refuse("该报名已审核");
        }
        if (activity.getIntValue("status") != PUBLISHED) {
            throw ApiError.refuse("活动已结束，不能审核");
        }
        if (status == 1 && agreed(c, id) >= activity.getIntValue("peopleNum")) {
            throw ApiError.refuse("报名人数已满");
        }
        apply.put("status", status);
        apply.put("verifyTime", now());
        return null;
    }

    /** The activity of that id, or the refusal a user sees for one that is gone. */
    static JSONObject find(Call c, String activityId) throws ApiError {
        JSONObject activity = activityId == null ? null : c.db.row("activities", "activityId", activityId);
        if (activity == null || activity.getIntValue("deleted") == 1) {
            throw ApiError.refuse("该活动不存在或已删除");
        }
        return activity;
    }

    /** The logged-in user's own activity of the request's activityId. */
    private static JSONObject mine(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject activity = find(c, c.str("activityId"));
        if (!user.equals(activity.getString("userId"))) {
            throw ApiError.refuse("只有活动发起人才能操作该活动");
        }
        return activity;
    }

    private static int agreed(Call c, String activityId) {
        return c.db.rows("activityApplies", p -> activityId.equals(p.getString("activityId")) && p.getIntValue("status") == 1).size();
    }

    private static JSONObject user(Call c, String userId) {
        JSONObject user = c.db.row("users", "userId", userId);
        return user == null ? new JSONObject() : user;
    }

    /** An activity as the list and detail beans read it, with its organiser and participant count. */
    private static JSONObject bean(Call c, JSONObject activity) {
        JSONObject organiser = user(c, activity.getString("userId"));
        JSONObject tag = c.db.row("activityTags", "id", activity.getString("tagId"));
        JSONObject bean = new JSONObject(true);
        bean.putAll(activity);
        bean.put("petName", organiser.getString("petName"));
        bean.put("avatarPath", organiser.getString("avatarPath"));
        bean.put("tagName", tag == null ? null : tag.getString("name"));
        bean.put("applyPeopleNum", agreed(c, activity.getString("activityId")));
        return bean;
    }

    private static JSONObject paged(Call c, int total, String key, List<JSONObject> list) {
        int size = c.pageSize();
        JSONObject bean = new JSONObject(true);
        bean.put("currentPage", c.pageIndex());
        bean.put("pageCount", (total + size - 1) / size);
        bean.put("totalCount", total);
        bean.put(key, list);
        return bean;
    }

    /** An activity time as the post screen sends it (yyyy-MM-dd HH:mm). */
    private static Date time(String text) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw ApiError.refuse("时间格式错误");
        }
    }

    private static double parse(String number) {
        try {
            return number == null || number.isEmpty() ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
