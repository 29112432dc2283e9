/*
 * Robolectric tests of organising activities. Helpers fill the post form, switch the login to sign
 * up as another user, and open the logged-in user's activity list. The tests publish an activity
 * and approve a sign-up, refuse an end time before the start, and cancel a seeded activity.
 * Results are checked on screen and in the server's activities and activityApplies tables. Logins
 * switch mid-test with TestLogin.as, so each step acts as whoever logged in last.
 */
package com.raldavik.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.ActivitiesPostActivity;
import com.raldavik.app.activity.CheckApplyActivity;
import com.raldavik.app.activity.JoinInfoActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.MyActivitiesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import host.Host;
import host.TestLogin;

/** Job 41: organise an activity: publish it, agree to a sign-up (the applicant sees it), cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesOrganiseTest {

    private String organiser;

    @Before
    public void setUp() {
        Host.reset();
        // The value TestLogin.as returns is kept and later matched against each activity's userId.
        organiser = TestLogin.as("13900001401");
    }

    private List<JSONObject> myActivities() {
        // Keeps only activities whose userId matches the organiser; an empty list means nothing
        // was published.
        return Host.server().db.rows("activities", a -> organiser.equals(a.getString("userId")));
    }

    /** The date picker's first column (the year), turned one on, as the user's swipe does. */
    private static void nextYear() {
        // The change listener is called directly with the value going to value + 1 instead of
        // setting the picker. The dialog therefore reacts as if swiped, but this code does not
        // change the picker's own value.
        NumberPicker year = picker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when there is
     * none. The loop ends at once for a view that is not a ViewGroup.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fills the post form; the start is a year on when startNextYear, the end is now. */
    private static void fillForm(ActivitiesPostActivity post, boolean startNextYear) {
        Host.tap("tv_type");
        Host.tap("亲子");
        Host.type("et_title", "亲子手工课");
        Host.type("et_content", "周日下午一起做风筝，材料由组织者准备。");
        // With startNextYear, the start moves a year past the end, and the end is then confirmed
        // unchanged.
        Host.tap("tv_star");
        if (startNextYear) {
            nextYear();
        }
        Host.tap("确定");
        Host.tap("tv_end");
        Host.tap("确定");
        Host.type("et_address", "阳光花园会所二楼");
        // what LocationActivity (666) hands back: the place area's screen
        try {
            // onActivityResult is protected on Activity, so it is looked up there and made
            // accessible. invoke still dispatches to ActivitiesPostActivity's override.
            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            // Request code 666 with RESULT_OK and address, longitude and latitude extras. The
            // stored location later equals this address extra, not the text typed into et_address.
            result.invoke(post, 666, Activity.RESULT_OK, new Intent()
                    .putExtra("address", "阳光花园会所").putExtra("longitude", "116.40").putExtra("latitude", "39.90"));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is rethrown unchecked, so the test fails at once.
            throw new IllegalStateException(e);
        }
        // A capacity of 8, shown later as 0/8.
        Host.type("et_number", "8");
        Host.settle();
    }

    private static void signUpAs(String phone, String activityId) {
        // Logs in as the applicant first, so the sign-up belongs to that phone.
        TestLogin.as(phone);
        Host.open(new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class).putExtra("activityId", activityId));
        Host.type("et_name", "王芳");
        Host.type("et_phone", phone);
        Host.tap("right_join");
    }

    /** As the Mine tab's 我的活动 opens it. */
    private static void openMyActivities() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyActivitiesActivity.class));
    }

    @Test
    public void publishThenAgreeToASignUp() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("发现");
        Host.tap("活动");
        Host.tap("fl_post");
        fillForm(Host.current(ActivitiesPostActivity.class), false);
        // ll_free makes the activity free, which is stored as isFree 1.
        Host.tap("ll_free");
        Host.tap("post");
        Host.current(MainActivity.class);
        assertEquals(1, myActivities().size());
        JSONObject published = myActivities().get(0);
        assertEquals("亲子手工课", published.getString("title"));
        assertEquals("阳光花园会所", published.getString("location"));
        assertEquals(1, published.getIntValue("isFree"));
        assertTrue(Host.screen(), Host.screen().contains("亲子手工课"));
        String id = published.getString("activityId");

        signUpAs("13900001402", id);

        TestLogin.as("13900001401");
        openMyActivities();
        Host.tap("发起的活动");
        // The organiser's list shows the new activity as published with 0 of 8 places taken,
        // although one sign-up is waiting.
        assertTrue(Host.screen(), Host.screen().contains("#tv_status 已发布") && Host.screen().contains("#num 0/8"));
        Host.tap("applyNum");
        Host.current(CheckApplyActivity.class);
        // Shows the applicant's name and phone as entered in signUpAs.
        assertTrue(Host.screen(), Host.screen().contains("王芳 13900001402"));
        Host.tap("agree");
        Host.tap("确定");
        // Agreeing and confirming sets the sign-up's status to 1.
        assertEquals(1, Host.server().db.row("activityApplies", "activityId", id).getIntValue("status"));

        // the applicant sees the verdict among the activities he joined
        TestLogin.as("13900001402");
        openMyActivities();
        assertTrue(Host.screen(), Host.screen().contains("亲子手工课") && Host.screen().contains("#success 已同意"));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), ActivitiesPostActivity.class));
        // A start a year after the end must be refused with a toast; the form stays open and
        // nothing is stored.
        fillForm(Host.current(ActivitiesPostActivity.class), true);
        Host.tap("post");
        assertEquals("结束时间不能早于开始时间", Host.toast());
        Host.current(ActivitiesPostActivity.class);
        assertTrue(myActivities().isEmpty());
    }

    @Test
    public void aCancelledActivityTakesNoMoreSignUps() {
        // 邻居小王 (seed) organises a1
        TestLogin.as("13800001201");
        openMyActivities();
        Host.tap("发起的活动");
        Host.tap("iv_more");
        Host.tap("取消活动");
        Host.tap("确定");
        // Cancelling sets a1's status to 3, which the list shows as 已结束.
        assertEquals(3, Host.server().db.row("activities", "activityId", "a1").getIntValue("status"));
        assertTrue(Host.screen(), Host.screen().contains("#tv_status 已结束"));

        signUpAs("13900001402", "a1");
        // The sign-up page refuses a cancelled activity with a toast and stays open.
        assertEquals("活动已取消，不能报名", Host.toast());
        Host.current(JoinInfoActivity.class);
        // only 李阿姨's sign-up of before (seed)
        assertEquals(1, Host.server().db.rows("activityApplies", p -> "a1".equals(p.getString("activityId"))).size());
    }
}
