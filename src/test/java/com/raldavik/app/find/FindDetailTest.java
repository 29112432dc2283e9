/*
 * Robolectric tests of a discovery post's detail screen for a logged-in user, opened directly with
 * the post id. Liking, commenting and shielding are done on the screen. Each result is checked on
 * the screen and then in the Host server's discoveryKudos or discoveryComments table, or in the
 * post list the API serves.
 */
package com.raldavik.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.model.FindItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Host;
import host.TestLogin;

/** Job 38: read a post, like it, comment on it, shield it (FIndItemDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class FindDetailTest {

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900001212");
    }

    /** As FindItemFragment opens a post: FIndItemDetailActivity.invoke(discoveryId). */
    private static void openPost(String discoveryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FIndItemDetailActivity.class);
        // The extra key is discoverId, spelled as the detail screen reads it.
        intent.putExtra("discoverId", discoveryId);
        Host.open(intent);
        Host.current(FIndItemDetailActivity.class);
    }

    private static String likes() {
        // The like count as text, as the screen shows it.
        return ((TextView) Host.find("tv_likeNum")).getText().toString();
    }

    private List<JSONObject> kudos(String discoveryId) {
        // The current user's like rows for one post; one row after a like, none after an unlike.
        return Host.server().db.rows("discoveryKudos",
                k -> discoveryId.equals(k.getString("discoveryId")) && user.equals(k.getString("userId")));
    }

    @Test
    public void readAndLikeAPost() {
        openPost("d1");
        String screen = Host.screen();
        assertTrue(screen, screen.contains("小区东门新开了一家面馆"));
        assertTrue(screen, screen.contains("邻居小王"));
        assertTrue(screen, screen.contains("昨天去吃了，确实不错！"));
        // The seeded post d1 starts with no likes.
        assertEquals("0", likes());

        Host.tap("ll_like");
        // One tap changes both the shown count and the server row.
        assertEquals("1", likes());
        assertEquals(1, kudos("d1").size());
    }

    @Test
    public void likingTwiceUndoesTheLike() {
        openPost("d1");
        Host.tap("ll_like");
        Host.tap("ll_like");
        assertEquals("0", likes());
        assertTrue(kudos("d1").isEmpty());
        // Reopening loads the count from the server again, so 0 here shows the unlike was stored
        // and not only shown.
        openPost("d1");
        assertEquals("0", likes());
    }

    @Test
    public void aCommentShowsOnTheDetailPage() {
        openPost("d2");
        Host.type("commentEdt", "车还在吗？我想要");
        Host.tap("iv_release");
        // The comment is sent and shown asynchronously, so this waits up to 5000 ms before
        // checking.
        Host.waitUntil(() -> Host.screen().contains("车还在吗？我想要"), 5000);
        assertTrue(Host.screen(), Host.screen().contains("车还在吗？我想要"));
        assertEquals(1, Host.server().db.rows("discoveryComments", m -> "d2".equals(m.getString("discoveryId"))).size());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        openPost("d2");
        Host.type("commentEdt", "   ");
        Host.tap("iv_release");
        // A comment of only spaces counts as empty: the message shows and nothing is stored.
        assertTrue(Host.screen(), Host.screen().contains("评论不能为空"));
        assertTrue(Host.server().db.rows("discoveryComments", m -> "d2".equals(m.getString("discoveryId"))).isEmpty());
    }

    @Test
    public void aShieldedPostNoLongerShowsForThatUser() {
        openPost("d2");
        Host.tap("iv_more");
        Host.tap("屏蔽");
        Host.tap("确定");
        // Confirming the shield closes the detail screen.
        assertFalse(Host.current() instanceof FIndItemDetailActivity);
        // the list the user is served: not that post; its author's other post and the other author's still
        List<FindItemBean.ResultListDTO> shown = ApiUtils.getApiService().searchDiscoveryByTerms(
                BaseRequestParams.hashMapParam(RequestParamsUtil.searchDiscoveryByTerms(null, "", 1, 10)))
                .blockingFirst().customData.getResultList();
        // A search with no tag, page 1 of 10, leaves out only the shielded d2 and returns d3 then
        // d1.
        assertEquals(2, shown.size());
        assertEquals("d3", shown.get(0).getDiscoveryId());
        assertEquals("d1", shown.get(1).getDiscoveryId());
    }
}
