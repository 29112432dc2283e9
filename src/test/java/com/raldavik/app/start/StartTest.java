/*
 * Checks the app's start. It covers the privacy popup on the splash screen, what agreeing or
 * declining leads to, whether consent is remembered across a restart, the agreement page's text
 * from the server, and a banner ad switching the home screen's tab. Each test resets Host first.
 * Tests that get past the splash wait 2500 ms on the phone's clock before expecting MainActivity.
 */
package com.raldavik.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldavik.app.R;
import com.raldavik.app.activity.HtmlViewActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/**
 * Job 1, start with privacy consent; job 2, the five home tabs and a banner ad's jump to a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void agreeingLeadsToTheFiveTabs() {
        Host.launch();
        Host.current(SplashActivity.class);
        Host.tap("confirm");
        Host.waitFor(2500);
        Host.current(MainActivity.class);
        String screen = Host.screen();
        for (String tab : new String[]{"商城", "发现", "服务", "消息", "我的"}) {
            assertTrue(tab + "\n" + screen, screen.contains(tab));
        }
    }

    @Test
    public void decliningFinishesTheApp() {
        Host.launch();
        Host.tap("cancel");
        // Declining leaves no activity, so Host.current() returns null.
        assertNull(Host.current());
    }

    @Test
    public void aSecondStartSkipsThePopup() {
        Host.launch();
        Host.tap("confirm");
        Host.waitFor(2500);
        // Consent given on the first start must outlast closeApp, so the second launch finds no
        // confirm button.
        Host.closeApp();
        Host.launch();
        assertTrue(Host.find("confirm") == null);
        Host.waitFor(2500);
        Host.current(MainActivity.class);
    }

    @Test
    public void theAgreementLinkShowsTheServersText() {
        Host.launch();
        Host.tap("link");
        HtmlViewActivity page = Host.current(HtmlViewActivity.class);
        assertEquals("隐私协议与政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The agreement is checked in the data handed to the WebView, since Robolectric's WebView
        // renders nothing to read from the screen.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们只收集提供服务所需的信息"));
    }

    @Test
    public void theBannersAdJumpsToItsTab() {
        // an ad whose invokeUrl is a list page: 2 is the discovery tab
        Host.server().db.row("ads", "id", "ad1").put("invokeUrl", "2");
        Host.launch();
        Host.tap("confirm");
        Host.waitFor(2500);
        MainActivity main = Host.current(MainActivity.class);
        // The banner's ad is tapped after launch; its invokeUrl was changed to 2 before the app
        // read it.
        Host.touch("banner2", 0.5f);
        TextView find = main.findViewById(R.id.tv_tab_two);
        // The selected tab is recognised by its label colour: the discovery tab's text turns theme
        // blue.
        assertEquals(ContextCompat.getColor(main, R.color.theme_blue), find.getCurrentTextColor());
    }
}
