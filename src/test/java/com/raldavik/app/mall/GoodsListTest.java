/*
 * Checks the mall category list by reading row titles from the adapter's
 * MallListBean.ResultListDTO items. Order and filtering are compared as lists of strings after
 * each sort or price choice.
 */
package com.raldavik.app.mall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.raldavik.app.activity.CommentTypeActivity;
import com.raldavik.app.activity.MallListActivity;
import com.raldavik.app.model.MallListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/**
 * Job 20: goods of a category, sorted by reviews and filtered by a price range.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Collects the titles in adapter order; a row of any other type would fail the cast.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object row : MallSteps.rows("list_recycler")) {
            titles.add(((MallListBean.ResultListDTO) row).getTitle());
        }
        return titles;
    }

    @Test
    public void aCategoryListsItsGoodsAndTheBestReviewedComeFirst() {
        MallSteps.home();
        Host.tap("sort");
        Host.current(CommentTypeActivity.class);
        Host.tap("数码家电");
        Host.tap("手机配件");
        Host.current(MallListActivity.class);
        // newest first: the earphones have no review yet, the cable has one of 3 stars
        List<String> titles = titles();
        assertEquals(List.of("无线蓝牙耳机", "快充数据线"), titles);

        // Choosing 好评最多 reverses the order, and the sort button then shows the shorter label 好评多.
        Host.tap("tv_sort");
        Host.tap("好评最多");
        assertEquals(List.of("快充数据线", "无线蓝牙耳机"), titles());
        assertEquals("好评多", ((TextView) Host.find("tv_sort")).getText().toString());
    }

    @Test
    public void aPriceRangeKeepsOnlyGoodsInIt() {
        MallSteps.home();
        Host.tap("清洁用品");
        Host.current(MallListActivity.class);
        assertEquals(2, titles().size());
        // Each range is picked and then confirmed with tv_seeHome. Picking the second range
        // replaces the first rather than adding to it, so a single item shows each time.
        Host.tap("tv_price");
        Host.tap("0-20元");
        Host.tap("tv_seeHome");
        assertEquals(List.of("原木抽纸 12包"), titles());

        Host.tap("tv_price");
        Host.tap("20-50元");
        Host.tap("tv_seeHome");
        assertEquals(List.of("薰衣草洗衣液 2kg"), titles());
    }
}
