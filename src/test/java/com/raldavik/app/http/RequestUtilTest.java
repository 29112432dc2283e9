/*
 * Sends real ApiService calls through RequestUtil.request to the server that Host provides, using
 * a bare Robolectric Activity as the screen. Each test passes the call as a supplier lambda, with
 * callbacks that store into an AtomicReference. It then waits on that reference, because the
 * callbacks run after request returns. Host.reset runs in setUp before the Activity is built.
 */
package com.raldavik.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.model.MobileCodeBean;
import com.raldavik.app.model.SysAgreementBean;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import host.TestLogin;

/**
 * Every job's requests go through RequestUtil and ApiService to the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    /**
     * Built anew for each test; the error-page test finds RequestUtil's network error views inside
     * it.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Host.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The user agreement, asked for through RequestUtil as the screens ask, once it has arrived. */
    private List<SysAgreementBean> userAgreement() {
        // Stays null until the success callback stores result.customData, cast to the list; the
        // wait below checks for exactly that.
        AtomicReference<List<SysAgreementBean>> got = new AtomicReference<>();
        RequestUtil.<List<SysAgreementBean>>request(activity, false, false,
                () -> ApiUtils.getApiService().getSysAgreementById(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_USER_AGREEMENT"))),
                result -> got.set((List<SysAgreementBean>) result.customData));
        assertTrue(Host.waitUntil(() -> got.get() != null, 5000));
        return got.get();
    }

    @Test
    public void answerArrivesDecodedAtOnSuccess() {
        // The title check shows the body was decoded into SysAgreementBean objects, not only
        // received.
        assertEquals("用户协议", userAgreement().get(0).getTitle());
    }

    @Test
    public void refusalArrivesAtOnFailureWithTheServersMessage() {
        AtomicReference<String> failure = new AtomicReference<>();
        // A five-digit phone number is refused. The success callback stores a marker, so an
        // unexpected success fails the equality check below instead of timing out the wait.
        RequestUtil.<MobileCodeBean>request(activity, false, false,
                () -> ApiUtils.getApiService().sendCode(BaseRequestParams.hashMapParam(RequestParamsUtil.sendMobileCode(1, "12345"))),
                result -> failure.set("success?"), failure::set);
        assertTrue(Host.waitUntil(() -> failure.get() != null, 5000));
        assertEquals("请输入正确的手机号", failure.get());
    }

    @Test
    public void serverDownShowsTheErrorPageWithRetry() {
        Host.stopServer();
        AtomicReference<String> failure = new AtomicReference<>();
        // The second flag is true only in this call. With it, the failure also shows the network
        // error page, checked through msgTxt, and the wait is 15000 rather than 5000.
        RequestUtil.<List<SysAgreementBean>>request(activity, false, true,
                () -> ApiUtils.getApiService().getSysAgreementById(BaseRequestParams.hashMapParam(
                        RequestParamsUtil.getSysAgreementById("LINLI_AGREEMENT_USER_AGREEMENT"))),
                result -> failure.set("success?"), msg -> failure.set(String.valueOf(msg)));
        assertTrue(Host.waitUntil(() -> failure.get() != null, 15000));
        TextView message = activity.findViewById(R.id.msgTxt);
        assertNotNull("the network error page is shown", message);
        assertTrue(message.getText().toString().endsWith("访问错误,请稍后重试!"));

        // the server is back: a tap on the page asks again
        Host.server();
        // The click sends the same supplier's request again. The marker arriving proves the retry
        // reached onSuccess, and the error container is then gone.
        activity.findViewById(R.id.networkErrorContainer).performClick();
        assertTrue(Host.waitUntil(() -> "success?".equals(failure.get()), 5000));
        assertNull(activity.findViewById(R.id.networkErrorContainer));
    }

    @Test
    public void theLogLeavesOutTheLoginToken() {
        TestLogin.as("13800000001");
        userAgreement();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }
        // The header name must be in the log, which shows the request was logged, while the token
        // value from LoginInfoUtil must not. Both assertions print the whole log on failure.
        assertTrue(log.toString(), log.indexOf("Authorization") >= 0);
        assertFalse(log.toString(), log.indexOf(LoginInfoUtil.getToken()) >= 0);
    }
}
