/*
 * Publishes a service through ServicePostActivity and checks the stored service row, the shop's
 * service list, the owner's detail screen and the shop page a buyer reaches from a goods item.
 * setUp seeds a parent service tag and its child when tag 101 is absent, because the category step
 * is bypassed: the test hands the form a result as the category screen would. The form's remaining
 * fields and picture are then filled through the host before release.
 */
package com.raldavik.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.R;
import com.raldavik.app.activity.PublishServiceDetailActivity;
import com.raldavik.app.activity.ReleaseManagementActivity;
import com.raldavik.app.activity.ServicePostActivity;
import com.raldavik.app.activity.StoreHomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

/** Job 51, the services side: the shop publishes a service; the shop's list and its page for buyers show it. */
@RunWith(RobolectricTestRunner.class)
public class PublishServiceTest {

    @Before
    public void setUp() {
        Host.reset();
        // the services area's categories (serviceTags), as its seed has them, when it is not in this build yet
        if (Host.server().db.row("serviceTags", "tagId", 101) == null) {
            // Parent tag 1 and child 101 with fatherTagId 1; the stored service later carries
            // fatherTagId 1, although only 101 is handed to the form.
            Host.server().db.insert("serviceTags", JSONObject.parseObject("{\"tagId\":1,\"fatherTagId\":0,\"tagName\":\"家政保洁\",\"iconPath\":\"\",\"recommend\":0}"));
            Host.server().db.insert("serviceTags", JSONObject.parseObject("{\"tagId\":101,\"fatherTagId\":1,\"tagName\":\"日常保洁\",\"iconPath\":\"\",\"recommend\":1}"));
        }
        // Navigation comes after the tags are seeded, so any screen that loads categories finds
        // them.
        Publishing.toManagement();
    }

    @Test
    public void aPublishedServiceIsInTheShopsListAndOnItsPage() {
        Host.tap("post");
        Host.tap("发布服务");
        // The activity is kept to feed it the category result directly.
        ServicePostActivity post = Host.current(ServicePostActivity.class);
        // the category as CommentTypeActivity (flag 1: the services area's getServiceTypes) hands it back
        post.onActivityResult(777, Activity.RESULT_OK, new Intent().putExtra("tagId", 101).putExtra("tagName", "日常保洁"));
        // Settling lets the form apply the injected category before the typing starts.
        Host.settle();
        Host.type("et_title", "家电深度清洁");
        Host.tap("invoke_des");
        Host.type("et_des", "油烟机、冰箱拆洗消毒");
        Host.tap("save");
        // A whole number; the server stores it as 120.00 and the detail screen shows ¥120.00/次.
        Host.type("et_price", "120");
        Host.tap("select_unit");
        Host.tap("次");
        Publishing.pickPicture(ServicePostActivity.class);
        Host.tap("post_service");

        Host.current(ReleaseManagementActivity.class);
        assertEquals("发布成功", Host.toast());
        // Matching by title keeps seed services out of the count.
        List<JSONObject> mine = Host.server().db.rows("services", s -> "家电深度清洁".equals(s.getString("title")));
        assertEquals(1, mine.size());
        assertEquals("120.00", mine.get(0).getString("price"));
        assertEquals(1, mine.get(0).getIntValue("fatherTagId"));
        // row reads the service list's items the same way as the goods list.
        View row = Publishing.row("all_service_recyclerView", "家电深度清洁");
        assertEquals("已发布", Publishing.text(row, R.id.tv_orderType));

        row.performClick();
        Host.settle();
        Host.current(PublishServiceDetailActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("¥120.00/次"));
        assertTrue(Host.screen(), Host.screen().contains("油烟机、冰箱拆洗消毒"));

        // the shop's page, as a buyer opens it from a goods item
        Host.back();
        // With the back before it, these return to the main screen's tabs.
        Host.back();
        Host.back();
        Host.tap("ll_tab_one");
        // The buyer reaches shop s1's page through one of its seed goods items, then store_home.
        Host.tap("烟台红富士苹果");
        Host.tap("store_home");
        Host.current(StoreHomepageActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("家电深度清洁"));
    }
}
