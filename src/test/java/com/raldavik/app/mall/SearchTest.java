/*
 * Robolectric tests of search, each started from the mall tab's search button. A goods search
 * lists its matches in MallListActivity, raises the keyword's count in the server's searchKeywords
 * table and lands in the history. The other tests cover a search with no match and a shop's own
 * search in CommentSearchActivity. The history is read as the first child of flowLayout, which the
 * tests take as the newest entry.
 */
package com.raldavik.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.raldavik.app.activity.CommentSearchActivity;
import com.raldavik.app.activity.MallListActivity;
import com.raldavik.app.activity.SearchActivity;
import com.raldavik.app.activity.StoreHomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/**
 * Job 19: search with hot keywords and history; the goods search, a search with no match, the search in a shop.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void aSearchListsTheMatchesCountsTheKeywordAndKeepsIt() {
        MallSteps.home();
        Host.tap("search");
        Host.current(SearchActivity.class);
        // Before anything is typed, the hot-keyword list must lead with 苹果.
        assertEquals("苹果", MallSteps.rows("find_recyclerview").get(0));
        Host.type("et_search_content", "耳机");
        Host.tap("tv_search");
        Host.current(MallListActivity.class);
        assertEquals(1, MallSteps.rows("list_recycler").size());
        assertTrue(Host.screen().contains("无线蓝牙耳机"));
        // Once this search is done, the server's searchKeywords row for 耳机 must hold a count of 6.
        assertEquals(6, Host.server().db.row("searchKeywords", "keyword", "耳机").getIntValue("count"));

        // the history shows the next time the search opens
        Host.back();
        // The second back leaves the search screen as well, so the next tap on search opens a
        // fresh SearchActivity that must already show the history.
        Host.back();
        Host.tap("search");
        TextView newest = (TextView) ((ViewGroup) Host.find("flowLayout")).getChildAt(0);
        assertEquals("耳机", newest.getText().toString());
    }

    @Test
    public void theFirstSearchShowsInTheHistoryOnReturn() {
        MallSteps.home();
        Host.tap("search");
        Host.type("et_search_content", "耳机");
        Host.tap("tv_search");
        Host.current(MallListActivity.class);
        // One back returns to the SearchActivity still open beneath the results, and it must show
        // the new entry without being reopened.
        Host.back();
        Host.current(SearchActivity.class);
        TextView newest = (TextView) ((ViewGroup) Host.find("flowLayout")).getChildAt(0);
        assertEquals("耳机", newest.getText().toString());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyList() {
        MallSteps.home();
        Host.tap("search");
        Host.type("et_search_content", "钢琴");
        Host.tap("tv_search");
        Host.current(MallListActivity.class);
        assertEquals(0, MallSteps.rows("list_recycler").size());
        assertTrue(Host.screen(), Host.screen().contains("暂无数据"));
    }

    @Test
    public void aSearchInAShopFindsOnlyThatShopsGoods() {
        MallSteps.home();
        Host.tap("烟台红富士苹果");
        Host.tap("store_home");
        Host.current(StoreHomepageActivity.class);
        Host.tap("iv2");
        Host.type("et_search_content", "香蕉");
        Host.tap("tv_search");
        Host.current(CommentSearchActivity.class);
        // The shop reached from 烟台红富士苹果 has one banana match. The later 耳机 search, typed into the
        // same box after one back, must find nothing in this shop.
        assertEquals(1, MallSteps.rows("list_recycler").size());
        assertTrue(Host.screen().contains("海南香蕉"));

        Host.back();
        Host.type("et_search_content", "耳机");
        Host.tap("tv_search");
        Host.current(CommentSearchActivity.class);
        assertEquals(0, MallSteps.rows("list_recycler").size());
    }
}
