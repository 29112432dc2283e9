/*
 * Robolectric tests that drive activity sign-up through the app's real screens against the
 * in-process Host server, then check the server's activityApplies table. Each test starts from
 * Host.reset() and a fresh login, so the seeded rows are the only state the tests share. The main
 * test goes in order through the discovery tab, the tag filter, the detail screen, the participant
 * list and the join form. The other two tests open the join form directly with an activity id, as
 * the detail screen's join button would.
 */
package com.raldavik.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.activity.JoinInfoActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.adapter.ActivitiesItemAdapter;
import com.raldavik.app.fragment.ActivitiesFragment;
import com.raldavik.app.model.ActivitiesItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import host.TestLogin;

/** Job 40: browse the activities by tag (FindFragment's 活动 tab), read one, sign up, see who takes part. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesSignUpTest {

    /**
     * The userId the login returns, used to find this user's own apply rows.
     */
    private String user;

    @Before
    public void setUp() {
        // Clears the previous test's server and screen state before logging in, so the rows
        // checked below come only from the seed and this test.
        Host.reset();
        user = TestLogin.as("13900001301");
    }

    /**
     * Every apply row for the activity, from any user and of any status; the refusal tests rely on
     * it staying empty or at one row.
     */
    private List<JSONObject> signUps(String activityId) {
        return Host.server().db.rows("activityApplies", p -> activityId.equals(p.getString("activityId")));
    }

    /** The titles in the list of the tag page in front of the user. */
    private static List<String> shownTitles() {
        // The discovery screen is MainActivity's fragment tagged "tab1"; the list sits two levels
        // below it, in an ActivitiesFragment child and that fragment's ViewPager page.
        Fragment find = Host.current(MainActivity.class).getSupportFragmentManager().findFragmentByTag("tab1");
        List<String> titles = new ArrayList<>();
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof ActivitiesFragment) {
                ViewPager pager = f.getView().findViewById(R.id.viewPager);
                // Only the page at the pager's current index is read, so the titles follow
                // whichever tag was last tapped.
                Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                RecyclerView list = page.getView().findViewById(R.id.activities_item_recyclerView);
                for (ActivitiesItemBean.ResultListDTO row : ((ActivitiesItemAdapter) list.getAdapter()).getData()) {
                    titles.add(row.getTitle());
                }
            }
        }
        return titles;
    }

    /** As the detail screen's join button opens it: JoinInfoActivity.invoke(activityId). */
    private static void openSignUp(String activityId) {
        // Starts JoinInfoActivity without going through the list or detail screens; the activityId
        // extra is all it is given.
        Host.open(new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class).putExtra("activityId", activityId));
    }

    private static void signUp(String name, String phone) {
        Host.type("et_name", name);
        Host.type("et_phone", phone);
        // Name and phone are typed before the join tap; the remark field is left as it is.
        Host.tap("right_join");
    }

    @Test
    public void browseByTagReadAndSignUp() {
        // the organiser agreed to 李阿姨's sign-up (seed)
        Host.server().db.row("activityApplies", "applyId", "ap1").put("status", 1);

        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("发现");
        Host.tap("活动");
        // With no tag chosen, both seeded activities are listed; tapping 运动 then narrows the list
        // to the cycling one.
        assertEquals("[社区旧衣回收, 周末环湖骑行]", shownTitles().toString());
        Host.tap("运动");
        assertEquals("[周末环湖骑行]", shownTitles().toString());

        Host.tap("周末环湖骑行");
        Host.current(ActivitiesItemDetailActivity.class);
        String detail = Host.screen();
        // The detail screen shows the time range, the organiser and 1/10, which counts only the
        // seeded apply approved above.
        assertTrue(detail, detail.contains("2030-05-04 08:00至2030-05-04 11:00") && detail.contains("邻居小王")
                && detail.contains("#enterName 1/10") && detail.contains("#cost 免费"));

        Host.tap("join_info");
        // The participant list has one person, the approved seeded applicant.
        assertTrue(Host.screen(), Host.screen().contains("#num 1") && Host.screen().contains("李阿姨"));
        Host.back();

        Host.tap("join");
        Host.current(JoinInfoActivity.class);
        Host.type("et_remark", "带一个孩子");
        signUp("张伟", "13900001301");
        Host.current(ActivitiesItemDetailActivity.class);
        // Looks rows up by userId rather than by activity, so a row saved under the wrong activity
        // is still found and fails the next check.
        List<JSONObject> mine = Host.server().db.rows("activityApplies", p -> user.equals(p.getString("userId")));
        assertEquals(1, mine.size());
        assertEquals("a1", mine.get(0).getString("activityId"));
        assertEquals("带一个孩子", mine.get(0).getString("remark"));
        // it waits for the organiser: not yet one of the participants
        assertEquals(0, mine.get(0).getIntValue("status"));
        // Still 1/10 after the sign-up, because the new row is pending with status 0.
        assertTrue(Host.screen(), Host.screen().contains("#enterName 1/10"));
    }

    @Test
    public void signingUpWithoutAPhoneNumberIsRefused() {
        openSignUp("a2");
        signUp("张伟", "");
        // The empty phone is caught on the form; the screen stays open and no row is written.
        assertEquals("请输入电话", Host.toast());
        Host.current(JoinInfoActivity.class);
        assertTrue(signUps("a2").isEmpty());
    }

    @Test
    public void signingUpTwiceIsRefused() {
        openSignUp("a2");
        signUp("张伟", "13900001301");
        assertEquals(1, signUps("a2").size());

        openSignUp("a2");
        signUp("张伟", "13900001301");
        // A second sign-up by the same user for the same activity gets this message, and the
        // single row stays.
        assertEquals("您已报名该活动，请勿重复报名", Host.toast());
        Host.current(JoinInfoActivity.class);
        assertEquals(1, signUps("a2").size());
    }
}
