/*
 * Robolectric tests of account cancellation, push settings, logging out and the about pages. Each
 * starts from a reset server, logged in as 13800000001, on the settings screen opened from
 * MainActivity's ll_tab_five tab through top_setting. user is the server's users row, read once in
 * setUp, so later assertions see the server's changes to it.
 */
package com.raldavik.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.AppReleaseDetailActivity;
import com.raldavik.app.activity.HtmlViewActivity;
import com.raldavik.app.activity.LoginActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.SetNewsActivity;
import com.raldavik.app.util.LoginInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Jobs 7, 8 and 9: cancel my account; settings, push switches and log out; about the app and release notes.
 * From the Mine tab's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private JSONObject user;

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13800000001");
        user = Host.server().db.row("users", "phone", "13800000001");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("ll_tab_five");
        Host.tap("top_setting");
    }

    @Test
    public void aCancelledAccountCannotLogInAgain() {
        Host.tap("ll_safe");
        Host.tap("ll_loginOff");
        // Row 0 is the reason later stored as logoffReason, 不再使用本应用.
        Host.pickRow("recyclerView", 0);
        Host.tap("loginOff");
        // This loginOff tap comes before iv_agree is ticked, so it must be refused with the
        // agreement toast.
        Host.tap("loginOff");
        assertTrue(Host.screen().contains("toast: 请先阅读并同意协议"));
        Host.tap("iv_agree");
        Host.tap("loginOff");
        Host.current(MainActivity.class);
        assertEquals("logoff", user.getString("status"));
        assertEquals("不再使用本应用", user.getString("logoffReason"));
        // Cancelling marks the user as logoff, records the reason and ends every server session.
        assertTrue(Host.server().db.sessions.isEmpty());

        Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Host.type("et_phone", "13800000001");
        Host.tap("txt_getCode");
        // A fresh SMS code is still issued for the cancelled number, but logging in with it is
        // refused with a toast and the app stays logged out.
        Host.type("et_code", Host.server().db.row("smsCodes", "phone", "13800000001").getString("code"));
        Host.tap("iv_agree");
        Host.tap("tv_login");
        Host.current(LoginActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("toast: 该账号已注销"));
        assertFalse(LoginInfoUtil.isLogin());
    }

    @Test
    public void pushSwitchesAreKept() {
        Host.tap("ll_news");
        Host.current(SetNewsActivity.class);
        assertTrue(Host.screen().contains("订单消息"));
        // The first switch starts switched on.
        assertTrue(firstSwitch().isChecked());
        firstSwitch().performClick();
        Host.settle();
        assertFalse(firstSwitch().isChecked());
        // Turning the switch off must reach the server as configFlag 0 on this user's
        // msgPushConfigs row.
        assertEquals(0, Host.server().db.row("msgPushConfigs", "userId", user.getString("userId")).getIntValue("configFlag"));
    }

    private static Switch firstSwitch() {
        RecyclerView list = (RecyclerView) Host.find("recyclerView");
        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, and that null
        // would throw here.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.st_hot);
    }

    @Test
    public void logOutReturnsTheMineTabToItsLoggedOutState() {
        Host.tap("loginOut");
        Host.tap("退出");
        Host.current(LoginActivity.class);
        // Confirming 退出 ends the server session and opens the login screen.
        assertTrue(Host.server().db.sessions.isEmpty());
        Host.back();
        Host.current(MainActivity.class);
        Host.tap("ll_tab_five");
        TextView name = (TextView) Host.find("name");
        // After going back, the Mine tab shows an empty name with the 点击登录 hint, and help content
        // such as 如何联系人工客服？ still shows while logged out.
        assertEquals("", name.getText().toString());
        assertEquals("点击登录", name.getHint().toString());
        assertTrue(Host.screen().contains("如何联系人工客服？"));
    }

    @Test
    public void aboutTheAppAgreementsAndReleaseNotes() {
        Host.tap("ll_about");
        // The about page shows the app version.
        assertTrue(Host.screen().contains("Version 1.0.35"));
        Host.tap("serviceAgreement");
        Host.current(HtmlViewActivity.class);
        assertTrue(Host.screen().contains("用户协议"));
        Host.back();

        Host.tap("tv_present");
        // The release notes list V1.0.35 first, and its detail loads HTML into the WebView.
        assertTrue(Host.screen(), Host.screen().contains("V1.0.35 版本更新"));
        Host.pickRow("recyclerView", 0);
        WebView web = (WebView) Host.find("webView");
        Host.current(AppReleaseDetailActivity.class);
        // The page content is read from Robolectric's record of the last loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("修复已知问题"));
    }
}
