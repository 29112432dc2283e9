package com.raldavik.app.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldavik.app.activity.AccountOffReasonActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.WebViewActivity;
import com.raldavik.app.event.InvokeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/**
 * Job 17: the service tab's banner ad opens its H5 page in the web view, whose script reads the user through the
 * JS bridge and jumps to a home tab; the account-cancellation agreement opens as the server's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Tabs tabs = new Tabs();

    public static class Tabs {
        Integer tab;

        @Subscribe
        public void on(InvokeEvent event) {
            tab = event.getInvokeFlag();
        }
    }

    @Before
    public void setUp() {
        Host.reset();
        EventBus.getDefault().register(tabs);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(tabs);
    }

    @Test
    public void anAdOpensItsPageWithTheBridge() throws Exception {
        String userId = TestLogin.as("13700000005");
        Host.server().db.row("ads", "id", "ad_s1").put("invokeUrl", "https://h5.example/spring.html");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("服务");
        Host.touch("banner", 0.5f);
        Host.current(WebViewActivity.class);
        assertEquals("https://h5.example/spring.html", shadowOf(Page.view()).getLastLoadedUrl());
        shadowOf(Page.view()).getWebChromeClient().onReceivedTitle(Page.view(), " 春季活动 ");
        assertTrue(Host.screen(), Host.screen().contains("#titleValue 春季活动"));

        assertEquals("{\"code\":0,\"data\":\"" + userId + "\"}", Page.call("dsAppGetUserID", null));
        assertTrue(Page.call("dsAppGetMetaData", null).contains("LINLI_EASYLIFE_ANDROID"));

        // the 《账户注销协议》 link on the last step of cancelling the account: a page of the server
        AccountOffReasonActivity.Companion.invoke("不再使用本应用");
        Host.settle();
        // a tap on the link (the span of the text; touch:agreement=0.7 in the start command, whose text is measured)
        android.widget.TextView link = (android.widget.TextView) Host.find("agreement");
        ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        Host.settle();
        Host.current(WebViewActivity.class);
        String agreement = shadowOf(Page.view()).getLastLoadedUrl();
        assertEquals(Host.server().url() + "/agreements/LINLI_AGREEMENT_ACCOUNT_CANCELLATION_AGREEMENT", agreement);
        assertTrue(new String(new java.net.URL(agreement).openStream().readAllBytes(), "UTF-8").contains("注销后账号将无法登录"));
    }

    @Test
    public void thePageJumpsToTheFindTab() throws Exception {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://h5.example/a.html"));
        WebViewActivity page = Host.current(WebViewActivity.class);
        Page.call("dsAppJump", "{\"pageType\":\"find\"}");
        assertEquals(Integer.valueOf(1), tabs.tab);
        // MainActivity itself cannot be shown here: its tab 0 (MallFragment) has no layout in this area
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
