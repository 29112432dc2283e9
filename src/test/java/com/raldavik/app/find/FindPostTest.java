/*
 * Robolectric tests of publishing a discovery post through FindPostActivity. describe fills in the
 * text and tag on screen and hands in the place and community results directly through
 * onActivityResult, so no map or community screen is opened. One test posts text, one picks a
 * gallery video, trims it in VideoTrimmerActivity and checks the detail screen's player, and one
 * checks that an empty post is refused. Results are read back from the Host server's discoveries
 * table and from the search API.
 */
package com.raldavik.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.FindPostActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.model.FindItemBean;
import com.raldavik.app.videotrim.VideoTrimmerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jzvd.Jzvd;
import host.Gallery;
import host.Host;
import host.TestLogin;

/** Job 39: publish a discovery post (FindPostActivity), a text post, and a long video trimmed to 25 s. */
@RunWith(RobolectricTestRunner.class)
public class FindPostTest {

    /**
     * The post text; the search check compares the stored content with it exactly.
     */
    private static final String TEXT = "周六上午在小区广场有跳蚤市场，欢迎大家带闲置物品来交换。";

    private String user;

    @Before
    public void setUp() {
        Host.reset();
        user = TestLogin.as("13900001213");
    }

    /** As FindFragment's post button opens it. */
    private static FindPostActivity openPost() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), FindPostActivity.class));
        return Host.current(FindPostActivity.class);
    }

    private List<JSONObject> posts() {
        // Only the logged-in user's posts; empty until tv_post succeeds.
        return Host.server().db.rows("discoveries", d -> user.equals(d.getString("userId")));
    }

    /** The text, the tag, the place and the user's community, as the user gives them. */
    private void describe(FindPostActivity post) {
        // the user's community, as AddCommunityActivity stores it (place area)
        JSONObject community = new JSONObject();
        community.put("communityId", "cm-test");
        community.put("userId", user);
        community.put("address", "阳光花园");
        // Has the same communityId and address as the 888 result below; the post's communityName
        // is checked against this address.
        Host.server().db.insert("communities", community);

        Host.type("et_content", TEXT);
        Host.tap("rv_type");
        // Opens the tag picker and picks 二手.
        Host.tap("二手");
        // what LocationActivity (666) and AddCommunityActivity (888) hand back: the place area's screens
        Intent place = new Intent().putExtra("address", "阳光花园南门").putExtra("longitude", "116.40").putExtra("latitude", "39.90");
        post.onActivityResult(666, Activity.RESULT_OK, place);
        Intent added = new Intent().putExtra("address", "阳光花园").putExtra("communityId", "cm-test");
        post.onActivityResult(888, Activity.RESULT_OK, added);
        // Settling lets the screen apply both results before anything is checked.
        Host.settle();
    }

    @Test
    public void publishATextPostUnderItsTag() {
        describe(openPost());
        // The form shows the address from the place result.
        assertTrue(Host.screen(), Host.screen().contains("阳光花园南门"));

        Host.tap("tv_post");
        // Posting closes the form.
        assertFalse(Host.current() instanceof FindPostActivity);
        assertEquals(1, posts().size());
        assertEquals("阳光花园", posts().get(0).getString("communityName"));

        List<FindItemBean.ResultListDTO> secondHand = ApiUtils.getApiService().searchDiscoveryByTerms(
                BaseRequestParams.hashMapParam(RequestParamsUtil.searchDiscoveryByTerms(null, "2", 1, 10)))
                .blockingFirst().customData.getResultList();
        // A search by tag "2" returns the new post first, with the text and the 二手 tag name it was
        // given.
        assertEquals(TEXT, secondHand.get(0).getContent());
        assertEquals("二手", secondHand.get(0).getTagName());
    }

    @Test
    public void aLongVideoIsTrimmedPostedAndPlayedOnThePost() {
        // Adds a video to the test gallery that is longer than what the trimmer keeps.
        Gallery.addVideo("walk.mp4", 40, 0xFF33AA66);
        describe(openPost());
        // Waits 1000 ms before opening the picker.
        Host.waitFor(1000);
        Host.tap("iv_picture");
        Host.tap("从相册选择");
        // Selects the gallery item and completes; choosing a video leads to the trimmer.
        Host.tap("btnCheck");
        Host.tap("ps_complete_select");
        assertTrue(Host.waitUntil(() -> Host.current() instanceof VideoTrimmerActivity, 5000));
        // The trimmer offers the first 25 s.
        assertTrue(Host.screen(), Host.screen().contains("00:00 - 00:25"));
        Host.tap("finishBtn");
        assertTrue(Host.waitUntil(() -> Host.current() instanceof FindPostActivity, 5000));
        Host.tap("tv_post");
        // Upload and posting are asynchronous, so this waits up to 10000 ms for the row.
        assertTrue(Host.waitUntil(() -> !posts().isEmpty(), 10000));
        assertEquals("video", posts().get(0).getString("annexType"));
        String video = posts().get(0).getJSONArray("annexList").getJSONObject(0).getString("annexPath");

        FIndItemDetailActivity.invoke(posts().get(0).getString("discoveryId"));
        Host.settle();
        Host.current(FIndItemDetailActivity.class);
        // The player on the detail screen has the stored annexPath as its current URL.
        assertEquals(video, ((Jzvd) Host.find("jz_video")).jzDataSource.getCurrentUrl());
    }

    @Test
    public void publishingWithNoTextAndNoPictureIsRefused() {
        openPost();
        Host.tap("tv_post");
        // With neither text nor a picture, the post is refused on screen, the form stays open and
        // nothing is stored.
        assertTrue(Host.screen(), Host.screen().contains("发布内容不能为空"));
        Host.current(FindPostActivity.class);
        assertTrue(posts().isEmpty());
    }
}
