/*
 * Checks the list of services for one category. The list is opened either from a parent tag on the
 * services tab or through the more tile's category screen, then narrowed by a child tag and
 * reordered by a sort choice. The assertions read the list's adapter data through
 * ServiceSteps.rows, so they check what the list holds rather than how it is drawn.
 */
package com.raldavik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.ServiceListActivity;
import com.raldavik.app.model.ServiceListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

/** Job 27: services of a category, narrowed by a child tag, sorted; any category from 更多. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Casts the first row of list_recycler to the service bean and returns its title; on an empty
     * list, get(0) throws and the test fails there.
     */
    private static String firstTitle() {
        List<?> rows = ServiceSteps.rows("list_recycler");
        return ((ServiceListBean.ResultListDTO) rows.get(0)).getTitle();
    }

    @Test
    public void aCategoryListsItsServicesAChildTagNarrowsAndSortingByRating() {
        ServiceSteps.servicesTab();
        // Row 0 of the tag list is the first parent tag, which the title check below confirms as
        // 家政保洁.
        Host.pickRow("tag_recyclerview", 0);
        ServiceListActivity list = Host.current(ServiceListActivity.class);
        assertEquals("家政保洁", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ServiceSteps.rows("sort_recycler").size());
        assertEquals(2, ServiceSteps.rows("list_recycler").size());
        // newest first
        assertEquals("空调清洗", firstTitle());

        // The sort menu opens from tv_sort, and choosing 好评最多 reorders the same two services so a
        // different one leads.
        Host.tap("tv_sort");
        Host.tap("好评最多");
        assertEquals("日常保洁2小时", firstTitle());

        // Tapping a child tag narrows the list to that tag's services, here only one.
        Host.tap("家电清洗");
        assertEquals(1, ServiceSteps.rows("list_recycler").size());
        assertEquals("空调清洗", firstTitle());
    }

    @Test
    public void moreOpensEveryCategoryAndAChildListsItsServices() {
        ServiceSteps.servicesTab();
        Host.tap("更多");
        Host.current(CommentTypeActivity.class);
        // In the more screen a parent category is tapped first, then its child tag, which opens
        // the list titled by that child.
        Host.tap("维修安装");
        Host.tap("管道疏通");
        ServiceListActivity list = Host.current(ServiceListActivity.class);
        assertEquals("管道疏通", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ServiceSteps.rows("list_recycler").size());
        assertEquals("管道疏通", firstTitle());
        String screen = Host.screen();
        assertTrue(screen, screen.contains("不通不收费"));
    }
}
