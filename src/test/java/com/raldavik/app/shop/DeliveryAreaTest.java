/*
 * Walks a merchant through adding, editing and deleting a delivery area from the shop information
 * screen. After each step it asks the server's getShopServiceArea, as a buyer's checkout would, to
 * confirm the change reached it. setUp logs in a user, gives them an approved shop and keeps its
 * id for those checks. The map pick is replaced by handing AddAreaActivity a place result through
 * Shops.result.
 */
package com.raldavik.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldavik.app.activity.AddAreaActivity;
import com.raldavik.app.activity.DeliveryAreaActivity;
import com.raldavik.app.activity.ShopInfoActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.model.DeliveryAreaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Host;
import host.TestLogin;

/** Job 50: the shop's delivery areas: add one on the map, change it, delete it; the buyer's checkout reads them. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAreaTest {

    private String shopId;

    @Before
    public void setUp() {
        Host.reset();
        shopId = Shops.approved(TestLogin.as("13900001604"), "阳光小卖部");
    }

    /** What the buyer's checkout reads (the mall's getShopServiceArea, as OrderEditActivity asks it). */
    private List<DeliveryAreaBean.PageBreakListDTO> checkout() {
        // Asks for page 1 with up to 10 areas and blocks for the first result, so each call
        // reflects the server's state at that moment.
        return ApiUtils.getApiService().getShopServiceArea(BaseRequestParams.hashMapParam(
                RequestParamsUtil.getShopServiceArea(shopId, 1, 10))).blockingFirst().customData.getPageBreakList();
    }

    @Test
    public void addChangeAndDeleteAnArea() {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class));
        // A newly approved shop has no areas, so the count reads zero.
        assertTrue(Host.screen(), Host.screen().contains("0个配送区域"));
        Host.tap("ll_shop_area");
        Host.current(DeliveryAreaActivity.class);

        Host.tap("root_add");
        AddAreaActivity add = Host.current(AddAreaActivity.class);
        Host.type("numberValue", "阳光花园");
        // Hands the add screen a place as an activity result under request code 666, in place of a
        // pick on the map.
        Shops.result(add, 666, Shops.place("阳光花园南门"));
        Host.type("sendPrice", "3");
        Host.type("freeSendPrice", "39");
        Host.tap("save");
        Host.current(DeliveryAreaActivity.class);
        assertTrue(Host.screen(), Host.screen().contains("阳光花园南门"));
        // Fees read back with two decimals, so the typed 3 and 39 show as 3.00 and 39.00.
        assertTrue(Host.screen(), Host.screen().contains("配送费: ¥3.00 (价格超过39.00元免配送费)"));
        // The checkout's address is the name typed into numberValue, not the map place shown in
        // the list.
        assertEquals("阳光花园", checkout().get(0).getAddress());

        Host.tap("编辑");
        Host.current(AddAreaActivity.class);
        Host.type("sendPrice", "5");
        Host.tap("save");
        assertTrue(Host.screen(), Host.screen().contains("配送费: ¥5.00"));
        // Exactly one area must remain after editing; a second one would mean the save added an
        // area instead of changing it.
        assertEquals(1, checkout().size());
        assertEquals("5.00", checkout().get(0).getDeliveryPrice());

        Host.tap("删除");
        Host.tap("confirm");
        assertEquals("删除成功", Host.toast());
        assertTrue(checkout().isEmpty());
        Host.back();
        assertTrue(Host.screen(), Host.screen().contains("0个配送区域"));
    }
}
