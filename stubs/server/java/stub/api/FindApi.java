/*
 * Part of the API replacement (see ApiServer): the calls of discovery posts: the tags, the
 * list by tag, a post's detail with its comments, likes, comments, shielding a post, publishing.
 * Tables: discoveryTags, discoveries, discoveryKudos, discoveryComments,
 * discoveryShields. Like and comment counts are counted from their tables on every answer.
 */
package stub.api;

import static stub.api.MallApi.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FindApi implements ApiServer.Api {

    @Override
    public void register(ApiServer server) {
        server.route("business/v1/bsDiscovery/findDiscoveryTags", this::tags);
        server.route("business/v1/search/searchDiscoveryByTerms", this::search);
        server.route("business/v1/search/searchDiscoveryDetailById", this::detail);
        server.route("business/v1/bsDiscovery/addAndReduceKudosNum", this::kudos);
        server.route("business/v1/bsDiscovery/releaseComment", this::comment);
        server.route("business/v1/bsDiscovery/shield", this::shield);
        server.route("business/v1/bsDiscovery/releaseDiscovery", this::release);
    }

    private Object tags(Call c) {
        List<JSONObject> tags = c.db.rows("discoveryTags", t -> true);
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

    /** The shown posts of a tag ("" or none: all), newest first, without the posts the user shielded. */
    private Object search(Call c) {
        String user = c.user();
        String tagId = c.str("tagId");
        String keyWords = c.str("keyWords");
        List<JSONObject> posts = c.db.rows("discoveries", d -> d.getIntValue("status") == 1
                && (tagId == null || tagId.isEmpty() || tagId.equals(d.getString("tagId")))
                && (keyWords == null || keyWords.isEmpty() || d.getString("content").contains(keyWords))
                && !shielded(c, user, d.getString("discoveryId")));
        Collections.reverse(posts);
        posts.sort(Comparator.comparing((JSONObject d) -> d.getString("releaseTime")).reversed());
        int index = c.pageIndex();
        int size = c.pageSize();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : Db.page(posts, index, size)) {
            list.add(post(c, post, user));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("currentPage", index);
        bean.put("count", (posts.size() + size - 1) / size);
        bean.put("totalCount", posts.size());
        bean.put("resultList", list);
        return bean;
    }

    private Object detail(Call c) throws ApiError {
        JSONObject post = find(c, c.str("discoveryId"));
        post.put("browseNum", post.getIntValue("browseNum") + 1);
        ListsApi.visit(c, post.getString("discoveryId"), ListsApi.POST);
        List<JSONObject> comments = c.db.rows("discoveryComments",
                m -> post.getString("discoveryId").equals(m.getString("discoveryId")));
        Collections.reverse(comments);
        comments.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
        List<JSONObject> commentList = new ArrayList<>();
        for (JSONObject comment : comments) {
            JSONObject author = author(c, comment.getString("userId"));
            JSONObject bean = new JSONObject(true);
            bean.put("commentId", comment.getString("commentId"));
            bean.put("discoveryId", comment.getString("discoveryId"));
            bean.put("userId", comment.getString("userId"));
            bean.put("petName", author.getString("petName"));
            bean.put("avatarPath", author.getString("avatarPath"));
            bean.put("content", comment.getString("content"));
            bean.put("createTime", comment.getString("createTime"));
            bean.put("releaseTime", comment.getString("createTime"));
            bean.put("level", 1);
            commentList.add(bean);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("resultMap", post(c, post, c.user()));
        bean.put("commentList", commentList);
        bean.put("totalCount", commentList.size());
        return bean;
    }

    /** flag 1 likes the post, 0 takes the like back. */
    private Object kudos(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject post = find(c, c.str("discoveryId"));
        String id = post.getString("discoveryId");
        int flag = c.num("flag", -1);
        if (flag != 0 && flag != 1) {
            throw ApiError.refuse("点赞参数错误");
        }
        c.db.delete("discoveryKudos", k -> id.equals(k.getString("discoveryId")) && user.equals(k.getString("userId")));
        if (flag == 1) {
            JSONObject kudos = new JSONObject(true);
            kudos.put("discoveryId", id);
            kudos.put("userId", user);
            kudos.put("createTime", now());
            c.db.insert("discoveryKudos", kudos);
        }
        return null;
    }

    private Object comment(Call c) throws ApiError {
        String user = c.requireUser();
        String content = c.need("content", "评论不能为空").trim();
        JSONObject post = find(c, c.str("discoverId"));
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", c.db.id("dc"));
        comment.put("discoveryId", post.getString("discoveryId"));
        comment.put("userId", user);
        comment.put("content", content);
        comment.put("createTime", now());
        c.db.insert("discoveryComments", comment);
        return null;
    }

    /** The user no longer sees the post. */
    private Object shield(Call c) throws ApiError {
        String user = c.requireUser();
        JSONObject post = find(c, c.str("discoveryId"));
        String author = post.getString("userId");
        if (user.equals(author)) {
            throw ApiError.refuse("不能屏蔽自己发布的内容");
        }
        if (!shielded(c, user, post.getString("discoveryId"))) {
            JSONObject shield = new JSONObject(true);
            shield.put("userId", user);
            shield.put("shieldUserId", author);
            shield.put("discoveryId", post.getString("discoveryId"));
            shield.put("createTime", now());
            c.db.insert("discoveryShields", shield);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("optFlag", 1);
        return bean;
    }

    private Object release(Call c) throws ApiError {
        String user = c.requireUser();
        String content = c.need("content", "发布内容不能为空");
        if (content.length() < 20 || content.length() > 10000) {
            throw ApiError.refuse("内容长度在20~10000个字符之间");
        }
        JSONObject tag = c.db.row("discoveryTags", "id", c.str("tagId"));
        if (tag == null) {
            throw ApiError.refuse("请选择发布类型");
        }
        String location = c.need("location", "请选择发布位置");
        String communityId = c.need("communityId", "请选择发布小区");
        String communityName = communityName(c, user, communityId);
        JSONArray annexes = c.list("annexList");
        String annexType = annexes.isEmpty() ? "" : c.str("annexType");
        if (!annexes.isEmpty() && !"img".equals(annexType) && !("video".equals(annexType) && annexes.size() == 1)) {
            throw ApiError.refuse("只能发布图片或一个视频");
        }
        if (annexes.size() > 6) {
            throw ApiError.refuse("最多上传6张图片");
        }
        JSONObject post = new JSONObject(true);
        post.put("discoveryId", c.db.id("d"));
        post.put("userId", user);
        post.put("tagId", tag.getIntValue("id"));
        post.put("communityId", communityId);
        post.put("communityName", communityName);
        post.put("location", location);
        post.put("longitude", c.str("longitude"));
        post.put("latitude", c.str("latitude"));
        post.put("content", content);
        post.put("annexType", annexType);
        JSONArray annexList = new JSONArray();
        for (int i = 0; i < annexes.size(); i++) {
            JSONObject given = annexes.getJSONObject(i);
            if (c.db.row("uploads", "annexPath", given.getString("annexPath")) == null) {
                throw ApiError.refuse("附件未上传成功，请重新选择");
            }
            JSONObject annex = new JSONObject(true);
            annex.put("annexPath", given.getString("annexPath"));
            annex.put("annexType", annexType);
            annex.put("coverImgPath", given.getString("coverImgPath"));
            annex.put("bsTypeId", 2);
            annex.put("sort", i);
            annexList.add(annex);
        }
        post.put("annexList", annexList);
        post.put("releaseTime", now());
        post.put("browseNum", 0);
        post.put("status", 1);
        c.db.insert("discoveries", post);
        return null;
    }

    /** The post of that id, or the refusal a user sees for one that is gone. */
    static JSONObject find(Call c, String discoveryId) throws ApiError {
        JSONObject post = discoveryId == null ? null : c.db.row("discoveries", "discoveryId", discoveryId);
        if (post == null || post.getIntValue("status") != 1) {
            throw ApiError.refuse("该动态不存在或已删除");
        }
        return post;
    }

    private static boolean shielded(Call c, String user, String discoveryId) {
        return user != null && !c.db.rows("discoveryShields",
                s -> user.equals(s.getString("userId")) && discoveryId.equals(s.getString("discoveryId"))).isEmpty();
    }

    private static JSONObject author(Call c, String userId) {
        JSONObject user = c.db.row("users", "userId", userId);
        return user == null ? new JSONObject() : user;
    }

    /** The address of the user's community (place area's table communities), as the post shows it. */
    private static String communityName(Call c, String user, String communityId) throws ApiError {
        JSONObject community = c.db.row("communities", "communityId", communityId);
        if (community == null || !user.equals(community.getString("userId"))) {
            throw ApiError.refuse("请选择发布小区");
        }
        return community.getString("address");
    }

    /** A post as the list and detail beans read it, with its counts and the viewer's like. */
    static JSONObject post(Call c, JSONObject post, String viewer) {
        String id = post.getString("discoveryId");
        JSONObject author = author(c, post.getString("userId"));
        JSONObject tag = c.db.row("discoveryTags", "id", post.getString("tagId"));
        JSONObject bean = new JSONObject(true);
        bean.putAll(post);
        if (post.getJSONArray("annexList") == null || post.getJSONArray("annexList").isEmpty()) {
            // a text post has no annex list at all (the detail screen plays any list not of images)
            bean.remove("annexList");
        }
        bean.put("petName", author.getString("petName"));
        bean.put("avatarPath", author.getString("avatarPath"));
        bean.put("tagName", tag == null ? null : tag.getString("name"));
        bean.put("kudosNum", c.db.rows("discoveryKudos", k -> id.equals(k.getString("discoveryId"))).size());
        bean.put("commentNum", c.db.rows("discoveryComments", m -> id.equals(m.getString("discoveryId"))).size());
        bean.put("isKudos", viewer != null && !c.db.rows("discoveryKudos",
                k -> id.equals(k.getString("discoveryId")) && viewer.equals(k.getString("userId"))).isEmpty() ? 1 : 0);
        bean.put("isOwn", post.getString("userId").equals(viewer) ? 1 : 0);
        return bean;
    }
}
