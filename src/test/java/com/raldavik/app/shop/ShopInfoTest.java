/*
 * Edits a shop's introduction, opening hours and rest days through ShopInfoActivity and its child
 * screens. It checks both what the screens show and what the server's shops row and getShopInfo
 * reply hold. setUp logs in, approves a shop and opens its information screen, so each test starts
 * there. Time pickers are driven by pickTime, which finds the dialog's NumberPicker, fires its
 * value-change listener the way a swipe would, then confirms.
 */
package com.raldavik.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.raldavik.app.activity.BusinessHoursActivity;
import com.raldavik.app.activity.BusinessTimeSetActivity;
import com.raldavik.app.activity.MyShopActivity;
import com.raldavik.app.activity.ShopInfoActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.model.ShopInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import host.TestLogin;

/** Job 49: the shop's information, introduction, opening hours and rest days; the buyer's shop page reads them. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    private String shopId;

    @Before
    public void setUp() {
        Host.reset();
        shopId = Shops.approved(TestLogin.as("13900001603"), "阳光小卖部");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
        Host.tap("shop_info");
        Host.current(ShopInfoActivity.class);
    }

    /**
     * Reads the shop's row from the server on every call, so assertions see changes made after
     * setUp.
     */
    private JSONObject shop() {
        return Host.server().db.row("shops", "shopId", shopId);
    }

    /** Picks the time picker's row n (of 00:00, 00:30, ... 23:30) as the user's swipe does, and confirms. */
    private static void pickTime(String field, int n) {
        Host.tap(field);
        // The picker sits in the most recent dialog's window, so the search starts from that
        // window's decor view.
        NumberPicker column = picker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The listener is called directly with the old and new values, because
        // NumberPicker.setValue alone does not notify the listener the screen relies on.
        shadowOf(column).getOnValueChangeListener().onValueChange(column, column.getValue(), n);
        Host.tap("确定");
    }

    /**
     * A depth-first search of the view tree that returns the first NumberPicker met, or null when
     * the tree has none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The loop condition checks for ViewGroup before each cast, so a leaf view ends the search
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void editTheIntroductionHoursAndRestDays() {
        assertTrue(Host.screen(), Host.screen().contains("个人店"));
        Host.tap("ll_shop_des");
        Host.type("et_content", "社区里的小卖部，烟酒日杂一应俱全。");
        Host.tap("tv_confirm");
        assertEquals("保存成功", Host.toast());
        Host.back();
        assertTrue(Host.screen(), Host.screen().contains("社区里的小卖部，烟酒日杂一应俱全。"));

        Host.tap("ll_shop_time");
        Host.tap("iv_edit");
        // Rows count half hours from 00:00: row 16 is 16 × 30 minutes = 08:00, and row 42 is
        // 21:00, matching the hours checked below.
        pickTime("tv_start", 16);
        pickTime("tv_end", 42);
        Host.tap("tv_save");
        Host.current(BusinessHoursActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("08:00-21:00"));

        Host.tap("tv_add");
        Host.tap("tv_time");
        // The date picker is confirmed at its default day, so the chosen day is read back from the
        // server instead of being predicted.
        Host.tap("确定");
        Host.tap("tv_save");
        Host.current(BusinessHoursActivity.class);
        String restDay = shop().getJSONArray("vacations").getJSONObject(0).getString("vacation");
        assertTrue(Host.screen(), Host.screen().contains(restDay));

        // what the buyer's shop page reads (the mall's getShopInfo)
        ShopInfoBean page = ApiUtils.getApiService().getShopInfo(BaseRequestParams.hashMapParam(
                "{\"shopId\":\"" + shopId + "\"}")).blockingFirst().customData;
        // The buyer-side reply must carry the same hours, rest day and introduction that the
        // merchant screens saved.
        assertEquals("08:00-21:00", page.getWorkTimeList().get(0).getWorkTime());
        assertEquals(restDay, page.getVacations().get(0).getVacation());
        assertEquals("社区里的小卖部，烟酒日杂一应俱全。", page.getIntroduction());

        // Deleting the shop's only rest day empties the server's vacations array.
        Host.tap("iv_delete");
        assertTrue(shop().getJSONArray("vacations").isEmpty());
        // the last rest day deleted leaves the list too
        assertFalse(Host.screen(), Host.screen().contains(restDay));
    }

    @Test
    public void anOpeningHourThatEndsBeforeItStartsIsRefused() {
        Host.tap("ll_shop_time");
        Host.tap("iv_edit");
        // Row 40 is 20:00 and row 16 is 08:00, so the end comes before the start.
        pickTime("tv_start", 40);
        pickTime("tv_end", 16);
        Host.tap("tv_save");
        assertEquals("结束时间需晚于开始时间", Host.toast());
        Host.current(BusinessTimeSetActivity.class);
        // The refused save must leave the stored hours at the shop's initial 09:00-18:00, and the
        // screen must stay open.
        assertEquals("09:00-18:00", shop().getJSONArray("workTimeList").getJSONObject(0).getString("workTime"));
    }
}
