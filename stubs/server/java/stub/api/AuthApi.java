/*
 * Part of the API replacement (see ApiServer): the calls of start, login, token and version check.
 * The SMS gateway behind sendCode is here too: the code it makes is printed on the
 * server's console, as a text message would bring it, and checked at login.
 */
package stub.api;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AuthApi implements ApiServer.Api {

    /** A token lasts 30 days, as the app's own token refresh assumes. */
    static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    static final long CODE_LIFE = 5L * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ApiServer server) {
        server.route("user/v1/sysAgreement/getSysAgreementById", this::agreement);
        server.route("user/v1/users/sendCode", this::sendCode);
        server.route("authentication/checkLoginStatus", c -> {
            checkCode(c, false);
            return null;
        });
        server.route("authentication/form", this::login);
        server.route("authentication/generateToken", this::generateToken);
        server.route("authentication/logout", c -> {
            c.requireUser();
            c.db.sessions.remove(c.token);
            return null;
        });
        server.route("user/v1/appRelease/checkLatestRelease", this::latestRelease);
        server.command("release", args -> publish(server, args));
    }

    /** An agreement published as a page of its own (page 1) gives the address of that page as its content. */
    private Object agreement(Call c) throws ApiError {
        String id = c.need("agreementId", "协议编号不能为空");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject agreement : c.db.rows("agreements", a -> id.equals(a.getString("agreementId")) && a.getIntValue("isEnabled") == 1)) {
            JSONObject answer = (JSONObject) agreement.clone();
            if (agreement.getIntValue("page") == 1) {
                answer.put("content", c.server.url() + "/agreements/" + id);
            }
            found.add(answer);
        }
        return found;
    }

    /** Makes a six-digit code for the phone and sends it (prints it on the console). */
    private Object sendCode(Call c) throws ApiError {
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.refuse("请输入正确的手机号");
        }
        int code = 100000 + RANDOM.nextInt(900000);
        c.db.delete("smsCodes", s -> phone.equals(s.getString("phone")));
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("code", String.valueOf(code));
        sms.put("invokeFlag", c.num("invokeFlag", 1));
        sms.put("expires", System.currentTimeMillis() + CODE_LIFE);
        c.db.insert("smsCodes", sms);
        c.server.print("[SMS " + phone + "] 验证码 " + code + "，5分钟内有效");
        JSONObject bean = new JSONObject();
        bean.put("validCode", code);
        return bean;
    }

    /** The phone of loginData whose code is right; the code is used up when consume is set. */
    static String checkCode(Call c, boolean consume) throws ApiError {
        JSONObject login = c.data.getJSONObject("loginData");
        String phone = login == null ? null : login.getString("username");
        String code = login == null ? null : login.getString("validCode");
        if (phone == null || code == null || code.isEmpty()) {
            throw ApiError.refuse("请输入手机号和验证码");
        }
        JSONObject sms = c.db.row("smsCodes", "phone", phone);
        if (sms == null || sms.getLongValue("expires") < System.currentTimeMillis()) {
            throw ApiError.refuse("验证码已失效，请重新获取");
        }
        if (!code.equals(sms.getString("code"))) {
            throw ApiError.refuse("验证码错误");
        }
        if (consume) {
            c.db.delete("smsCodes", s -> phone.equals(s.getString("phone")));
        }
        return phone;
    }

    /** Logs in by phone and code; the first login creates the user. */
    private Object login(Call c) throws ApiError {
        String phone = checkCode(c, true);
        JSONObject user = c.db.row("users", "phone", phone);
        if (user != null && "logoff".equals(user.getString("status"))) {
            throw ApiError.refuse("该账号已注销");
        }
        if (user == null) {
            user = new JSONObject();
            user.put("userId", c.db.id("u"));
            user.put("phone", phone);
            user.put("petName", "用户" + phone.substring(phone.length() - 4));
            user.put("status", "normal");
            c.db.insert("users", user);
        }
        return loginBean(c, user);
    }

    static JSONObject loginBean(Call c, JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject();
        session.put("userId", user.getString("userId"));
        session.put("expires", System.currentTimeMillis() + TOKEN_LIFE);
        c.db.sessions.put(token, session);
        JSONObject bean = new JSONObject();
        bean.put("Authorization", token);
        bean.put("userId", user.getString("userId"));
        bean.put("username", user.getString("phone"));
        bean.put("mail", user.getString("mail"));
        return bean;
    }

    /** A new token for the user of an expired one. */
    private Object generateToken(Call c) throws ApiError {
        JSONObject session = c.token == null ? null : c.db.sessions.remove(c.token);
        JSONObject user = session == null ? null : c.db.row("users", "userId", session.getString("userId"));
        if (user == null || "logoff".equals(user.getString("status"))) {
            throw new ApiError("4030", "登录已失效，请重新登录");
        }
        return loginBean(c, user);
    }

    /** The newest release of the app type, marked latest when the caller already has it. */
    private Object latestRelease(Call c) {
        int appType = c.num("appType", 2);
        long have = Long.parseLong(c.str("versionCode") == null ? "0" : c.str("versionCode"));
        JSONObject newest = newestRelease(c.db, appType);
        if (newest == null) {
            return null;
        }
        JSONObject bean = (JSONObject) newest.clone();
        bean.put("isLatest", have >= newest.getLongValue("versionCode") ? 1 : 0);
        return bean;
    }

    /** The release of the app type with the highest versionCode, or null. */
    private static JSONObject newestRelease(Db db, int appType) {
        JSONObject newest = null;
        for (JSONObject r : db.rows("releases", r -> r.getIntValue("appType") == appType)) {
            if (newest == null || r.getLongValue("versionCode") > newest.getLongValue("versionCode")) {
                newest = r;
            }
        }
        return newest;
    }

    /**
     * The platform publishes a release of this app (console: "release 1.0.36 target/resources.ap_ 修复已知问题"): the apk
     * file is served from /files/, the release has the next versionCode.
     */
    private static String publish(ApiServer server, String args) throws ApiError {
        String[] words = args.trim().split("\\s+", 3);
        if (words.length < 2) {
            throw new ApiError("400", "用法: release <版本名> <apk 文件> [更新内容]");
        }
        Path apk = Paths.get(words[1]);
        String name = Db.id("f") + "-" + apk.getFileName();
        try {
            server.db.files.put(name, Files.readAllBytes(apk));
        } catch (IOException e) {
            throw new ApiError("400", "读不到文件: " + apk);
        }
        JSONObject latest = newestRelease(server.db, 2);
        long newest = latest == null ? 0 : latest.getLongValue("versionCode");
        JSONObject release = new JSONObject(true);
        release.put("id", server.db.table("releases").size() + 1);
        release.put("appType", 2);
        release.put("versionCode", newest + 1);
        release.put("versionName", words[0]);
        release.put("isStage", 0);
        release.put("appFilePath", server.url() + "/files/" + name);
        release.put("content", words.length > 2 ? words[2] : "修复已知问题");
        release.put("gmtCreate", MallApi.now());
        release.put("gmtModified", MallApi.now());
        server.db.insert("releases", release);
        return "[发布] V" + words[0] + " (" + (newest + 1) + ") " + release.getString("appFilePath");
    }
}
