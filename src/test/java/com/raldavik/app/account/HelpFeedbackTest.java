/*
 * Robolectric tests that drive the help centre, the feedback form and the complaint screen through
 * Host taps and typing. Each test checks both what the screen shows and the rows the test server
 * stored. Each starts from a reset server, logged in as 13800000001, on MainActivity's ll_tab_five
 * tab.
 */
package com.raldavik.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.ComplaintsActivity;
import com.raldavik.app.activity.FeedBackActivity;
import com.raldavik.app.activity.HelpDetailActivity;
import com.raldavik.app.activity.HelpListActivity;
import com.raldavik.app.activity.HelpSearchActivity;
import com.raldavik.app.activity.MainActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Gallery;
import host.Host;
import host.TestLogin;

/**
 * Jobs 10, 11 and 12: the help centre, feedback, and reporting content or a shop.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Before
    public void setUp() {
        Host.reset();
        TestLogin.as("13800000001");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("ll_tab_five");
    }

    @Test
    public void helpCentreListsSearchesAndCountsReadings() {
        Host.tap("see_help");
        // Host.screen() is passed as the assertion message, so a failure prints what was shown.
        assertTrue(Host.screen(), Host.screen().contains("#recyclerView1 [list] 4 rows"));
        // Index 3 is the last of the four rows, the category whose list shows 客服服务.
        Host.pickRow("recyclerView1", 3);
        Host.current(HelpListActivity.class);
        assertTrue(Host.screen().contains("客服服务"));
        Host.pickRow("recyclerView", 0);
        Host.current(HelpDetailActivity.class);
        assertTrue(Host.screen().contains("如何联系人工客服？"));
        WebView web = (WebView) Host.find("webView");
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("工作日"));
        // Opening the detail once must record exactly one reading on that question's server row,
        // searchId 105.
        assertEquals(1, Host.server().db.row("helpServices", "searchId", 105).getIntValue("browseNum"));

        // Two backs leave the detail and list screens and return to the help centre, where
        // search_view is.
        Host.back();
        Host.back();
        Host.tap("search_view");
        Host.current(HelpSearchActivity.class);
        Host.type("et_input", "手机号");
        Host.tap("btn");
        assertTrue(Host.screen(), Host.screen().contains("如何更换绑定的手机号？"));
        // The keyword must match exactly one question.
        assertTrue(Host.screen().contains("#recyclerView [list] 1 rows"));
    }

    @Test
    public void sendFeedbackWithAPicture() throws Exception {
        // Puts one picture in the gallery for the picker to offer.
        Gallery.add("street.png", 0xFF3366CC);
        Host.tap("ll_feedback");
        Host.current(FeedBackActivity.class);
        Host.tap("rv_community");
        Host.tap("产品建议");
        Host.type("et_content", "希望增加夜间模式");
        Host.waitFor(1000);
        Host.tap("iv_picture");
        // Checks the picture, then confirms the selection. The test then waits up to 5 s for
        // FeedBackActivity to be in front again.
        Host.tap("btnCheck");
        Host.tap("ps_complete_select");
        Host.waitUntil(() -> Host.current() instanceof FeedBackActivity, 5000);
        Host.settle();
        // The delete badge on the thumbnail shows that the picture was attached.
        assertTrue(Host.screen(), Host.screen().contains("#iv_del"));
        Host.tap("tv_submit");
        assertTrue(Host.screen().contains("信息已成功提交"));
        Host.tap("confirm");
        Host.current(MainActivity.class);
        JSONObject feedback = Host.server().db.table("feedbacks").getJSONObject(0);
        // 产品建议 is stored as typeId 2. Contact name and phone are filled from the logged-in
        // account, although the test never types them.
        assertEquals("2", feedback.getString("typeId"));
        assertEquals("希望增加夜间模式", feedback.getString("content"));
        assertEquals("用户0001", feedback.getString("contactName"));
        assertEquals("13800000001", feedback.getString("contactTel"));
        // Checks the upload end to end: the annex URL's last path segment is the server's file
        // key, and downloading the URL must return as many bytes as were stored.
        String url = feedback.getJSONArray("annexList").getJSONObject(0).getString("annexPath");
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(Host.server().db.files.get(url.substring(url.lastIndexOf('/') + 1)).length, in.readAllBytes().length);
        }
    }

    @Test
    public void feedbackWithoutTextIsNotSent() {
        Host.tap("ll_feedback");
        Host.tap("rv_community");
        Host.tap("功能异常");
        Host.tap("tv_submit");
        Host.current(FeedBackActivity.class);
        // A chosen type with no text is refused on the client: a toast appears, the form stays
        // open and no feedback row is written.
        assertTrue(Host.screen().contains("toast: 请描述问题反馈内容"));
        assertTrue(Host.server().db.table("feedbacks").isEmpty());
    }

    @Test
    public void reportAPost() {
        // Opened directly with the reported post's id in bsId.
        Host.open(new Intent(RuntimeEnvironment.getApplication(), ComplaintsActivity.class).putExtra("bsId", "d1001"));
        Host.tap("rv_report");
        // Confirms the reason picker's initial choice, which the form shows as 内容违规  色情低俗 and the
        // server stores as typeId 11.
        Host.tap("确定");
        assertTrue(Host.screen(), Host.screen().contains("内容违规  色情低俗"));
        Host.type("et_phone", "13800000001");
        Host.type("et_content", "图片不雅");
        Host.tap("tv_submit");
        Host.tap("confirm");
        JSONObject report = Host.server().db.table("complaintReports").getJSONObject(0);
        assertEquals("d1001", report.getString("bsId"));
        assertEquals("11", report.getString("typeId"));
        assertEquals("图片不雅", report.getString("content"));
    }
}
