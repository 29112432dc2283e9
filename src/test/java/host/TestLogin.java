package host;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.util.LoginInfoUtil;

import java.util.UUID;

import stub.api.ApiServer;

/**
 * A logged-in user for a test that starts past the login screen: the user is made (or found) at the API
 * replacement with a session, and the app stores it as LoginActivity would.
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** Logs in the user of that phone; returns its userId. */
    public static String as(String phone) {
        ApiServer server = Host.server();
        JSONObject user = server.db.row("users", "phone", phone);
        if (user == null) {
            user = new JSONObject();
            user.put("userId", server.db.id("u"));
            user.put("phone", phone);
            user.put("petName", "用户" + phone.substring(phone.length() - 4));
            user.put("status", "normal");
            server.db.insert("users", user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject();
        session.put("userId", user.getString("userId"));
        session.put("expires", System.currentTimeMillis() + 24L * 3600 * 1000);
        server.db.sessions.put(token, session);
        LoginInfoUtil.saveLoginInfo(user.getString("userId"), token, phone);
        return user.getString("userId");
    }
}
