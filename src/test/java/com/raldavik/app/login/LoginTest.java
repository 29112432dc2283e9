/*
 * Covers the login screen and the update check against the server that Host runs. setUp collects
 * the server's console output, so tests can read the SMS code it printed. Login tests type into
 * LoginActivity, then check the current screen and LoginInfoUtil. The token test calls RequestUtil
 * directly, and the release test relaunches the app to see the update offer.
 */
package com.raldavik.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.util.LoginInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Host;
import host.TestLogin;

/**
 * Job 3, the version check; job 4, log in by phone and SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final StringBuilder console = new StringBuilder();

    @Before
    public void setUp() {
        Host.reset();
        // Set before LoginActivity opens, so every line the server writes, including SMS codes, is
        // appended to console.
        Host.server().console = console::append;
        Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private String codeSentTo(String phone) {
        // Finds the first six-digit code printed for this phone. The phone is placed into the
        // regex as is, so it is expected to be plain digits. If no code was printed, the failure
        // message shows the whole console.
        Matcher m = Pattern.compile("\\[SMS " + phone + "] 验证码 (\\d{6})").matcher(console);
        assertTrue("the SMS gateway printed a code: " + console, m.find());
        return m.group(1);
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        Host.type("et_phone", "13800001111");
        Host.tap("txt_getCode");
        Host.type("et_code", codeSentTo("13800001111"));
        Host.tap("iv_agree");
        Host.tap("tv_login");
        Host.current(MainActivity.class);
        assertTrue(LoginInfoUtil.isLogin());
        // The logged-in uid must belong to a server user row with the typed phone.
        assertEquals("13800001111", Host.server().db.row("users", "userId", LoginInfoUtil.getUid()).getString("phone"));
    }

    @Test
    public void aWrongCodeKeepsTheUserOnTheLoginScreen() {
        Host.type("et_phone", "13800001111");
        Host.tap("txt_getCode");
        // Picks a code that surely differs from the sent one: 111111, or 222222 if 111111 was
        // sent.
        String wrong = codeSentTo("13800001111").equals("111111") ? "222222" : "111111";
        Host.type("et_code", wrong);
        Host.tap("iv_agree");
        Host.tap("tv_login");
        Host.current(LoginActivity.class);
        assertEquals("验证码错误", Host.toast());
        assertTrue(!LoginInfoUtil.isLogin());
    }

    @Test
    public void anEmptyPhoneSendsNoRequest() {
        Host.tap("txt_getCode");
        assertEquals("请输入手机号", Host.toast());
        // The empty phone is caught on the device, so the server's smsCodes table stays empty.
        assertTrue(Host.server().db.table("smsCodes").isEmpty());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestRunsAgain() {
        TestLogin.as("13800002222");
        String old = LoginInfoUtil.getToken();
        // Backdates the session's server-side expiry by one second and stores the current time as
        // EFFECTIVE_TIME. Logout must still succeed and the stored token must change, which shows
        // the token was renewed and the request ran again.
        Host.server().db.sessions.get(old).put("expires", System.currentTimeMillis() - 1000);
        SPUtils.getInstance().put("EFFECTIVE_TIME", System.currentTimeMillis());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean loggedOut = new AtomicBoolean();
        RequestUtil.request(activity, false, false,
                () -> ApiUtils.getApiService().logout(BaseRequestParams.hashMapParam(RequestParamsUtil.logout())),
                result -> loggedOut.set(true));
        assertTrue(Host.waitUntil(loggedOut::get, 5000));
        assertNotEquals(old, LoginInfoUtil.getToken());
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        JSONObject release = new JSONObject();
        release.put("id", 2);
        release.put("appType", 2);
        release.put("versionCode", 23022400);
        release.put("versionName", "1.0.36");
        release.put("appFilePath", Host.server().url() + "/files/app.apk");
        Host.server().db.insert("releases", release);
        Host.server().db.files.put("app.apk", "PK apk 1.0.36".getBytes());
        // Closing and launching again lets the start-up check see the new release. confirm is
        // tapped, and 2500 ms pass before the update button is tapped.
        Host.closeApp();
        Host.launch();
        Host.tap("confirm");
        Host.waitFor(2500);
        Host.tap("立即更新");
        // The first attempt is refused with a toast while installs may not be requested. The
        // shadow PackageManager then allows them, and the app is launched afresh.
        assertEquals("未允许安装应用，无法更新", Host.toast());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Host.closeApp();
        Host.launch();
        Host.waitFor(2500);
        Host.current(MainActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("立即更新"));
        Host.tap("立即更新");
        // The intent in Host.unanswered must carry the apk MIME type. The downloaded file, named
        // update_ plus the versionCode, must hold exactly the bytes the server served.
        assertEquals("application/vnd.android.package-archive", Host.unanswered.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_23022400.apk");
        assertEquals("PK apk 1.0.36", new String(Files.readAllBytes(apk.toPath())));
    }
}
