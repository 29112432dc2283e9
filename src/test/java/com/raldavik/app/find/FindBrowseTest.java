/*
 * Robolectric test of browsing discovery posts by tag without a login. MainActivity's discovery
 * tab holds tag pages in a ViewPager, and shownPosts reads the post texts straight from the
 * current page's adapter. The test checks the tag names, the list with no tag chosen, the 二手
 * filter, and that tapping a post opens its detail.
 */
package com.raldavik.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldavik.app.R;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.adapter.FindItemAdapter;
import com.raldavik.app.fragment.FindGroupFragment;
import com.raldavik.app.model.FindItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** Job 37: browse the discovery posts by tag (tab 1 of MainActivity: FindFragment, FindGroupFragment, FindItemFragment). */
@RunWith(RobolectricTestRunner.class)
public class FindBrowseTest {

    @Before
    public void setUp() {
        // Only a reset and no login, so the whole flow runs without a user.
        Host.reset();
    }

    /** The texts of the posts in the list of the tag page the user has in front of him. */
    private static List<String> shownPosts() {
        MainActivity main = Host.current(MainActivity.class);
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Looks for FindGroupFragment among the children of the "tab1" fragment; if there are
        // several, the last one found is used.
        Fragment group = null;
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof FindGroupFragment) {
                group = f;
            }
        }
        ViewPager pager = group.getView().findViewById(R.id.viewPager);
        // Reads the page at the pager's current index, so the result follows the last tag tapped.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.find_item_recyclerView);
        List<String> texts = new ArrayList<>();
        for (FindItemBean.ResultListDTO post : ((FindItemAdapter) list.getAdapter()).getData()) {
            texts.add(post.getContent());
        }
        return texts;
    }

    @Test
    public void browsePostsByTag() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.tap("发现");
        String screen = Host.screen();
        assertTrue(screen, screen.contains("全部") && screen.contains("美食") && screen.contains("二手") && screen.contains("求助"));
        List<String> all = shownPosts();
        assertEquals(all.toString(), 3, all.size());
        // Three seeded posts are listed, and the first starts with 谁家有梯子.
        assertTrue(all.get(0), all.get(0).startsWith("谁家有梯子"));

        Host.tap("二手");
        List<String> secondHand = shownPosts();
        assertEquals(secondHand.toString(), 1, secondHand.size());
        assertTrue(secondHand.get(0), secondHand.get(0).startsWith("九成新儿童自行车"));

        // The post is tapped by its full text, which must match the shown text exactly.
        Host.tap("九成新儿童自行车一辆，孩子长大骑不了了，五十元自提。");
        Host.current(FIndItemDetailActivity.class);
    }
}
