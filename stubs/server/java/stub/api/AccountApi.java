/*
 * Part of the API replacement (see ApiServer): the calls of account, settings, help, feedback, reports.
 * The Mine tab's summary, the profile, the bound phone and e-mail (the mail gateway behind sendMailCode
 * prints its code on the server's console, as a mail would bring it), account log-off, push switches,
 * release notes, help articles, feedback and reports; and the uploads that every area uses.
 */
package stub.api;

import static stub.api.MallApi.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class AccountApi implements ApiServer.Api {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ApiServer server) {
        server.route("user/v1/users/getMineIndex", this::mineIndex);
        server.route("user/v1/users/updateMyInfo", this::updateMyInfo);
        server.route("user/v1/upload/updateAvatar", c -> upload(c).get(0));
        server.route("user/v1/upload/updateFileByType", this::updateFileByType);
        server.route("user/v1/users/sendMailCode", this::sendMailCode);
        server.route("user/v1/users/updateBindingMail", this::updateBindingMail);
        server.route("user/v1/users/updateBindingPhone", this::updateBindingPhone);
        server.route("user/v1/users/queryAccountLogoffReasonList", c -> c.db.rows("logoffReasons", r -> true));
        server.route("user/v1/users/logoffAccount", this::logoffAccount);
        server.route("user/v1/commons/getUserMsgPushConfig", this::pushConfig);
        server.route("user/v1/commons/updateUserMsgPushConfig", this::updatePushConfig);
        server.route("user/v1/appRelease/getAppReleaseList", this::releaseList);
        server.route("user/v1/appRelease/getAppReleaseDetail", this::releaseDetail);
        server.route("user/v1/tags/getHelpAndServiceType", c -> c.db.rows("helpTypes", r -> true));
        server.route("user/v1/tags/getHelpAndService", this::helpList);
        server.route("user/v1/tags/getHelpAndServiceDetail", this::helpDetail);
        server.route("business/v1/feedback/findFeedbackType", c -> c.db.rows("feedbackTypes", r -> true));
        server.route("business/v1/feedback/submitFeedback", this::submitFeedback);
        server.route("business/v1/complaintReport/findComplaintReportTypeTree", this::reportTypeTree);
        server.route("business/v1/complaintReport/submitComplaintReport", this::submitReport);
    }

    private static JSONObject user(Call c) throws ApiError {
        String userId = c.requireUser();
        JSONObject user = c.db.row("users", "userId", userId);
        if (user == null) {
            throw new ApiError("4001", "您还没有登录，请先登录");
        }
        return user;
    }

    /** The Mine tab: the help lists for everyone, the profile and what hangs on it for a logged-in user. */
    private Object mineIndex(Call c) {
        JSONObject bean = new JSONObject();
        bean.put("helpServiceTagList", c.db.rows("helpTypes", r -> true));
        bean.put("helpServiceCommonList", c.db.rows("helpServices", r -> r.getIntValue("isCommon") == 1));
        String userId = c.user();
        JSONObject user = userId == null ? null : c.db.row("users", "userId", userId);
        if (user == null) {
            return bean;
        }
        bean.put("userId", userId);
        bean.put("petName", user.getString("petName"));
        bean.put("avatarPath", user.getString("avatarPath"));
        bean.put("gender", user.getString("gender"));
        bean.put("mail", user.getString("mail"));
        bean.put("tel", user.getString("phone"));
        for (JSONObject community : c.db.rows("communities", r -> userId.equals(r.getString("userId")) && r.getIntValue("isDefault") == 1)) {
            bean.put("address", community.getString("address"));
            bean.put("addressTypeName", community.getString("typeName"));
            bean.put("communityLocation", community.getString("location"));
            bean.put("communityLatitude", community.getString("latitude"));
            bean.put("communityLongitude", community.getString("longitude"));
        }
        bean.put("shopInfo", ShopApi.mineShop(c.db, userId));
        bean.put("myCollectionMap", collections(c, userId));
        return bean;
    }

    /** The user's favourites (the mall's table): how many, and the newest three with their pictures. */
    private static JSONObject collections(Call c, String userId) {
        List<JSONObject> favourites = c.db.rows("favourites", r -> userId.equals(r.getString("userId")));
        favourites.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        JSONArray list = new JSONArray();
        for (JSONObject favourite : favourites.subList(0, Math.min(3, favourites.size()))) {
            String bsId = favourite.getString("bsId");
            JSONObject item = null;
            for (String[] kind : new String[][]{{"goods", "marketId"}, {"services", "serviceId"}, {"shops", "shopId"},
                    {"discoveries", "discoveryId"}, {"activities", "activityId"}}) {
                item = item != null ? item : c.db.row(kind[0], kind[1], bsId);
            }
            JSONArray annexes = item == null || item.getJSONArray("annexList") == null ? new JSONArray() : item.getJSONArray("annexList");
            String picture = item == null ? null : item.getString(item.containsKey("shopIconPath") ? "shopIconPath" : "coverImgPath");
            if (annexes.isEmpty() && picture != null) {
                JSONObject annex = new JSONObject();
                annex.put("annexPath", picture);
                annex.put("annexType", "img");
                annexes.add(annex);
            }
            JSONObject entry = new JSONObject();
            entry.put("bsId", bsId);
            entry.put("bsTypeId", favourite.getIntValue("bsTypeId"));
            entry.put("title", item == null ? null : item.getString(item.containsKey("shopName") ? "shopName" : "title"));
            entry.put("annexList", annexes);
            list.add(entry);
        }
        JSONObject map = new JSONObject();
        map.put("collectionNum", favourites.size());
        map.put("collectionNumDisplay", "共" + favourites.size() + "个");
        map.put("collectionList", list);
        return map;
    }

    /** Changes the fields given (a null or empty one stays as it is). */
    private Object updateMyInfo(Call c) throws ApiError {
        JSONObject user = user(c);
        boolean changed = false;
        for (String key : new String[]{"petName", "avatarPath", "gender"}) {
            String value = c.str(key);
            if (value != null && !value.trim().isEmpty()) {
                if ("gender".equals(key) && !value.equals("男") && !value.equals("女")) {
                    throw ApiError.refuse("请选择性别");
                }
                if ("petName".equals(key) && value.trim().length() > 16) {
                    throw ApiError.refuse("昵称不能超过16个字");
                }
                user.put(key, value.trim());
                changed = true;
            }
        }
        if (!changed) {
            throw ApiError.refuse("请填写要修改的信息");
        }
        return null;
    }

    /** Keeps the files of an upload (Call stored them) and describes each as an UploadImgBean. */
    private static List<JSONObject> upload(Call c) throws ApiError {
        if (c.files.isEmpty()) {
            throw ApiError.refuse("请选择要上传的文件");
        }
        String userId = c.user() != null ? c.user() : c.form.get("userId");
        String annexType = c.form.get("annexType") == null ? "img" : c.form.get("annexType");
        List<JSONObject> beans = new ArrayList<>();
        for (int i = 0; i < c.files.size(); i++) {
            JSONObject file = c.files.get(i);
            JSONObject row = new JSONObject();
            row.put("name", file.getString("name"));
            row.put("annexPath", file.getString("url"));
            row.put("annexType", annexType);
            row.put("bsTypeId", c.num("bsTypeId", 0));
            row.put("userId", userId);
            c.db.insert("uploads", row);
            JSONObject bean = new JSONObject();
            bean.put("annexPath", file.getString("url"));
            bean.put("annexType", annexType);
            bean.put("bsTypeId", c.num("bsTypeId", 0));
            bean.put("coverImgPath", "video".equals(annexType) ? file.getString("url") : null);
            bean.put("sort", i);
            beans.add(bean);
        }
        return beans;
    }

    /** Several files ("multipartFiles") give a list; the one-file form ("multipartFile") gives one bean. */
    private Object updateFileByType(Call c) throws ApiError {
        List<JSONObject> beans = upload(c);
        boolean single = true;
        for (JSONObject file : c.files) {
            single &= "multipartFile".equals(file.getString("field"));
        }
        return single && beans.size() == 1 ? beans.get(0) : beans;
    }

    /** Makes a six-digit code for binding the mail to the user and mails it (prints it on the console). */
    private Object sendMailCode(Call c) throws ApiError {
        JSONObject user = user(c);
        String mail = c.need("mail", "请输入邮箱");
        if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw ApiError.refuse("请输入正确的邮箱");
        }
        JSONObject other = c.db.row("users", "mail", mail);
        if (other != null && !other.getString("userId").equals(user.getString("userId"))) {
            throw ApiError.refuse("该邮箱已被其他账号绑定");
        }
        int code = 100000 + RANDOM.nextInt(900000);
        c.db.delete("mailCodes", m -> mail.equals(m.getString("mail")));
        JSONObject row = new JSONObject();
        row.put("mail", mail);
        row.put("code", String.valueOf(code));
        row.put("userId", user.getString("userId"));
        row.put("expires", System.currentTimeMillis() + AuthApi.CODE_LIFE);
        c.db.insert("mailCodes", row);
        c.server.print("[MAIL " + mail + "] 验证码 " + code + "，5分钟内有效");
        JSONObject bean = new JSONObject();
        bean.put("validCode", code);
        return bean;
    }

    private Object updateBindingMail(Call c) throws ApiError {
        JSONObject user = user(c);
        String mail = c.need("mail", "请输入邮箱");
        String code = c.need("validCode", "请输入验证码");
        JSONObject sent = c.db.row("mailCodes", "mail", mail);
        if (sent == null || !user.getString("userId").equals(sent.getString("userId"))
                || sent.getLongValue("expires") < System.currentTimeMillis()) {
            throw ApiError.refuse("验证码已失效，请重新获取");
        }
        if (!code.equals(sent.getString("code"))) {
            throw ApiError.refuse("验证码错误");
        }
        c.db.delete("mailCodes", m -> mail.equals(m.getString("mail")));
        user.put("mail", mail);
        return loginBean(c, user);
    }

    private Object updateBindingPhone(Call c) throws ApiError {
        JSONObject user = user(c);
        String phone = c.need("phone", "请输入手机号");
        String code = c.need("validCode", "请输入验证码");
        if (phone.equals(user.getString("phone"))) {
            throw ApiError.refuse("新手机号不能与当前手机号相同");
        }
        if (c.db.row("users", "phone", phone) != null) {
            throw ApiError.refuse("该手机号已被其他账号绑定");
        }
        JSONObject sms = c.db.row("smsCodes", "phone", phone);
        if (sms == null || sms.getLongValue("expires") < System.currentTimeMillis()) {
            throw ApiError.refuse("验证码已失效，请重新获取");
        }
        if (!code.equals(sms.getString("code"))) {
            throw ApiError.refuse("验证码错误");
        }
        c.db.delete("smsCodes", s -> phone.equals(s.getString("phone")));
        user.put("phone", phone);
        return loginBean(c, user);
    }

    /** The login of this session, with the user's current phone and mail. */
    private static JSONObject loginBean(Call c, JSONObject user) {
        JSONObject bean = new JSONObject();
        bean.put("Authorization", c.token);
        bean.put("userId", user.getString("userId"));
        bean.put("username", user.getString("phone"));
        bean.put("mail", user.getString("mail"));
        return bean;
    }

    /** Closes the account: it can't log in again, and every session of it ends. */
    private Object logoffAccount(Call c) throws ApiError {
        JSONObject user = user(c);
        String reason = c.need("logoffReason", "请选择注销原因");
        user.put("status", "logoff");
        user.put("logoffReason", reason);
        user.put("logoffTime", now());
        String userId = user.getString("userId");
        c.db.sessions.values().removeIf(s -> userId.equals(s.getString("userId")));
        return null;
    }

    /** Every push type with the user's switch (a type never switched is on). */
    private Object pushConfig(Call c) throws ApiError {
        String userId = c.requireUser();
        JSONArray list = new JSONArray();
        for (JSONObject type : c.db.rows("msgPushTypes", r -> true)) {
            JSONObject item = new JSONObject();
            item.put("msgPushType", type.getString("msgPushType"));
            item.put("name", type.getString("name"));
            item.put("configFlag", configFlag(c, userId, type.getString("msgPushType")));
            list.add(item);
        }
        JSONObject bean = new JSONObject();
        bean.put("userId", userId);
        bean.put("userMsgPushConfigList", list);
        return bean;
    }

    private static int configFlag(Call c, String userId, String type) {
        for (JSONObject row : c.db.rows("msgPushConfigs", r -> userId.equals(r.getString("userId")))) {
            if (type.equals(row.getString("msgPushType"))) {
                return row.getIntValue("configFlag");
            }
        }
        return 1;
    }

    private Object updatePushConfig(Call c) throws ApiError {
        String userId = c.requireUser();
        String type = c.need("msgPushType", "请选择消息类型");
        if (c.db.row("msgPushTypes", "msgPushType", type) == null) {
            throw ApiError.refuse("没有这种消息类型");
        }
        int flag = c.num("configFlag", -1);
        if (flag != 0 && flag != 1) {
            throw ApiError.refuse("开关只能是开或关");
        }
        c.db.delete("msgPushConfigs", r -> userId.equals(r.getString("userId")) && type.equals(r.getString("msgPushType")));
        JSONObject row = new JSONObject();
        row.put("userId", userId);
        row.put("msgPushType", type);
        row.put("configFlag", flag);
        c.db.insert("msgPushConfigs", row);
        return null;
    }

    /** The releases of the app type, newest first, one page. */
    private Object releaseList(Call c) {
        int appType = c.num("appType", 2);
        List<JSONObject> releases = c.db.rows("releases", r -> r.getIntValue("appType") == appType);
        releases.sort((a, b) -> Long.compare(b.getLongValue("versionCode"), a.getLongValue("versionCode")));
        int index = c.pageIndex();
        int size = c.pageSize();
        JSONArray list = new JSONArray();
        for (JSONObject r : Db.page(releases, index, size)) {
            JSONObject item = new JSONObject();
            item.put("id", r.getIntValue("id"));
            item.put("title", title(r));
            item.put("gmtCreate", r.getString("gmtCreate"));
            list.add(item);
        }
        JSONObject bean = new JSONObject();
        bean.put("pageBreakList", list);
        return bean;
    }

    private static String title(JSONObject release) {
        String title = release.getString("title");
        return title != null ? title : "V" + release.getString("versionName") + " 版本更新";
    }

    private Object releaseDetail(Call c) throws ApiError {
        JSONObject release = c.db.row("releases", "id", c.num("id", 0));
        if (release == null) {
            throw ApiError.refuse("版本记录不存在");
        }
        JSONObject bean = (JSONObject) release.clone();
        bean.put("title", title(release));
        return bean;
    }

    /** The articles of a help type, or those that match a search, or else the common ones. */
    private Object helpList(Call c) {
        String typeId = c.str("helpServiceId");
        String search = c.str("searchParam");
        List<JSONObject> list;
        if (typeId != null && !typeId.isEmpty()) {
            list = c.db.rows("helpServices", r -> typeId.equals(r.getString("helpServiceId")));
        } else if (search != null && !search.trim().isEmpty()) {
            String term = search.trim();
            list = c.db.rows("helpServices", r -> r.getString("title").contains(term) || r.getString("content").contains(term));
        } else {
            list = c.db.rows("helpServices", r -> r.getIntValue("isCommon") == 1);
        }
        JSONObject bean = new JSONObject();
        bean.put("helpServiceList", list);
        return bean;
    }

    /** One article; each reading counts. */
    private Object helpDetail(Call c) throws ApiError {
        JSONObject article = c.db.row("helpServices", "searchId", c.str("searchId"));
        if (article == null) {
            throw ApiError.refuse("该问题不存在");
        }
        article.put("browseNum", article.getIntValue("browseNum") + 1);
        return article;
    }

    private Object submitFeedback(Call c) throws ApiError {
        String userId = c.requireUser();
        String typeId = c.need("typeId", "请选择问题类型");
        if (c.db.row("feedbackTypes", "id", typeId) == null) {
            throw ApiError.refuse("请选择问题类型");
        }
        JSONObject row = new JSONObject();
        row.put("feedbackId", c.db.id("fb"));
        row.put("userId", userId);
        row.put("typeId", typeId);
        row.put("content", c.need("content", "请描述问题反馈内容").trim());
        row.put("contactName", c.need("contactName", "请填写联系人").trim());
        row.put("contactTel", c.need("contactTel", "请填写联系电话").trim());
        row.put("annexType", c.str("annexType"));
        row.put("annexList", annexes(c));
        row.put("gmtCreate", now());
        c.db.insert("feedbacks", row);
        return null;
    }

    /** The attachments of a submission: only files uploaded here. */
    private static JSONArray annexes(Call c) throws ApiError {
        JSONArray list = c.list("annexList");
        for (int i = 0; i < list.size(); i++) {
            String path = list.getJSONObject(i).getString("annexPath");
            if (c.db.row("uploads", "annexPath", path) == null) {
                throw ApiError.refuse("图片未上传成功，请重新上传");
            }
        }
        return list;
    }

    /** Top report types, each with its children. */
    private Object reportTypeTree(Call c) {
        JSONArray tree = new JSONArray();
        for (JSONObject top : c.db.rows("reportTypes", r -> r.getString("pId") == null)) {
            JSONObject node = new JSONObject();
            node.put("id", top.getString("id"));
            node.put("name", top.getString("name"));
            node.put("childTypeVoList", c.db.rows("reportTypes", r -> top.getString("id").equals(r.getString("pId"))));
            tree.add(node);
        }
        return tree;
    }

    private Object submitReport(Call c) throws ApiError {
        String userId = c.requireUser();
        String typeId = c.need("typeId", "请选择举报类型");
        JSONObject type = c.db.row("reportTypes", "id", typeId);
        if (type == null || type.getString("pId") == null || !type.getString("pId").equals(c.str("typePId"))) {
            throw ApiError.refuse("请选择举报类型");
        }
        JSONObject row = new JSONObject();
        row.put("reportId", c.db.id("rp"));
        row.put("userId", userId);
        row.put("bsId", c.str("mBsId"));
        row.put("typePId", type.getString("pId"));
        row.put("typeId", typeId);
        row.put("contactTel", c.need("contactTel", "请填写联系电话").trim());
        row.put("content", c.need("content", "请描述问题反馈内容").trim());
        row.put("annexType", c.str("annexType"));
        row.put("annexList", annexes(c));
        row.put("gmtCreate", now());
        c.db.insert("complaintReports", row);
        return null;
    }
}
