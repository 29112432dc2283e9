/*
 * Robolectric tests of profile editing and account binding, driven through Host from a reset
 * server, logged in as 13800000001, on MainActivity's ll_tab_five tab. Assertions read user, the
 * server's users row fetched once in setUp, after the UI acts. Each check therefore relies on the
 * server changing that same row object rather than replacing it.
 */
package com.raldavik.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.AccountSecurityActivity;
import com.raldavik.app.activity.AddEmailActivity;
import com.raldavik.app.activity.ChangeNameActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.PersonalInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Gallery;
import host.Host;
import host.TestLogin;

/**
 * Jobs 5 and 6: edit my profile; change the bound phone and bind an e-mail. From the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private JSONObject user;

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13800000001");
        user = Host.server().db.row("users", "phone", "13800000001");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("ll_tab_five");
    }

    /**
     * Reads a TextView's current text by id; a view of another type throws ClassCastException.
     */
    static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    @Test
    public void editProfileShowsTheNewNicknameOnTheMineTab() {
        // Seeds one gallery picture for the avatar picker.
        Gallery.add("me.png", 0xFFCC6633);
        // The seeded nickname, before any edit.
        assertEquals("用户0001", text("name"));
        Host.tap("self_info");
        Host.current(PersonalInformationActivity.class);
        Host.waitFor(1000);
        Host.tap("ll_avatar");
        Host.tap("btnCheck");
        Host.tap("ps_complete_select");
        // Waits up to 5 s until the profile screen is back in front and the server holds an avatar
        // path, so the upload has finished.
        Host.waitUntil(() -> Host.current() instanceof PersonalInformationActivity && user.getString("avatarPath") != null, 5000);
        String avatar = user.getString("avatarPath");
        // The path's last segment must name a file the server stored.
        assertTrue(avatar, Host.server().db.files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));
        Host.tap("ll_sex");
        Host.tap("女");
        // Picking a gender saves it at once, with no confirm step.
        assertEquals("女", user.getString("gender"));

        Host.tap("ll_nickname");
        Host.current(ChangeNameActivity.class);
        Host.type("et_content", "楼下小王");
        Host.tap("tv_confirm");
        // On return, the profile screen shows the new nickname and the server row holds it as
        // petName.
        assertEquals("楼下小王", text("tv_nickname"));
        assertEquals("楼下小王", user.getString("petName"));

        Host.back();
        Host.current(MainActivity.class);
        // Going back must refresh the name on the Mine tab too.
        assertEquals("楼下小王", text("name"));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        Host.tap("self_info");
        Host.tap("ll_nickname");
        // Spaces alone count as empty, so the name screen stays open with a toast and petName
        // keeps the seeded value.
        Host.type("et_content", "  ");
        Host.tap("tv_confirm");
        Host.current(ChangeNameActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("toast: 昵称不能为空"));
        assertEquals("用户0001", user.getString("petName"));
    }

    @Test
    public void changePhoneAndBindMail() {
        Host.tap("top_setting");
        Host.tap("ll_safe");
        Host.current(AccountSecurityActivity.class);
        // No mail is bound at the start.
        assertEquals("未绑定", text("tv_email"));

        Host.tap("ll_phone");
        Host.type("et_phone", "13900000002");
        Host.tap("tv_getCode");
        // The code is read from the server's smsCodes row for the new number, standing for the
        // text message the user would receive.
        Host.type("et_code", Host.server().db.row("smsCodes", "phone", "13900000002").getString("code"));
        Host.tap("tv_confirm");
        Host.current(AccountSecurityActivity.class);
        assertEquals("13900000002", text("tv_phone"));
        // Both the security screen and the user row switch to the new number.
        assertEquals("13900000002", user.getString("phone"));

        Host.tap("ll_email");
        Host.type("et_email", "wang@example.com");
        Host.tap("tv_getCode");
        Host.type("et_code", Host.server().db.row("mailCodes", "mail", "wang@example.com").getString("code"));
        Host.tap("tv_confirm");
        Host.current(AccountSecurityActivity.class);
        assertEquals("wang@example.com", text("tv_email"));
        assertEquals("wang@example.com", user.getString("mail"));
    }

    @Test
    public void aWrongMailCodeIsRefused() {
        Host.tap("top_setting");
        Host.tap("ll_safe");
        Host.tap("ll_email");
        Host.type("et_email", "wang@example.com");
        Host.tap("tv_getCode");
        String code = Host.server().db.row("mailCodes", "mail", "wang@example.com").getString("code");
        // Types a code certain to differ from the issued one: 654321 when the issued code is
        // 123456, otherwise 123456.
        Host.type("et_code", code.equals("123456") ? "654321" : "123456");
        Host.tap("tv_confirm");
        Host.current(AddEmailActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("toast: 验证码错误"));
        // A wrong code leaves the add-mail screen open and binds nothing.
        assertNull(user.getString("mail"));
    }
}
