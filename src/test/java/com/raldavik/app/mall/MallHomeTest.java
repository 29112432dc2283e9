/*
 * Robolectric tests of the mall tab. Each starts from Host.reset() and reaches the tab through
 * MallSteps.home(). They then read the rendered screen text, the adapters' item lists and the
 * server's goods table. A category tap is expected to narrow the goods list and hide the second
 * showcase block, and a tap on a good to open its detail.
 */
package com.raldavik.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.raldavik.app.R;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.MallDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/**
 * Job 18: the mall tab with its categories, showcase blocks and goods; a category tab filters them.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void homeShowsCategoriesShowcaseAndGoodsAndATabFiltersThem() {
        MainActivity main = MallSteps.home();
        String screen = Host.screen();
        for (String text : new String[]{"推荐", "生鲜果蔬", "数码家电", "水果", "新品", "烟台红富士苹果", "无线蓝牙耳机"}) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
        // The goods list must hold exactly as many items as the goods table has rows with status
        // 1.
        assertEquals(Host.server().db.rows("goods", g -> g.getIntValue("status") == 1).size(), MallSteps.rows("mall_list_recyclerview").size());
        // the most viewed goods lead the 推荐 block
        assertEquals("¥129.00", ((TextView) main.findViewById(R.id.tv_recommend_price1)).getText().toString());

        // After 数码家电 the list drops to two items, one of them 快充数据线, and the apples leave the
        // screen text.
        Host.tap("数码家电");
        assertEquals(2, MallSteps.rows("mall_list_recyclerview").size());
        screen = Host.screen();
        assertTrue(screen, screen.contains("快充数据线") && !screen.contains("烟台红富士苹果"));
        assertEquals(View.GONE, main.findViewById(R.id.item_mall_type_two).getVisibility());

        Host.tap("无线蓝牙耳机");
        MallDetailActivity detail = Host.current(MallDetailActivity.class);
        assertFalse(((TextView) detail.findViewById(R.id.tv_mall_title)).getText().toString().isEmpty());
    }

    @Test
    public void aSmallScrollFadesTheLocationRow() {
        MallSteps.home();
        // A 10-pixel scroll starts the fade but must not finish it, so the alpha has to lie
        // strictly between 0 and 1.
        Host.find("mall_nestscroll").scrollTo(0, 10);
        Host.settle();
        float alpha = Host.find("ll_select_location").getAlpha();
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 1);
    }
}
