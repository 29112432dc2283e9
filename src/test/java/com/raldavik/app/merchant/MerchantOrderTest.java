/*
 * Robolectric tests of the shop owner's order screens. Each test places a buyer's order through
 * Merchant.order and often sets its status by hand. It then opens shop s1's dashboard as the owner
 * and acts on the order list or the detail. The order object is read again after each step, so the
 * assertions follow its status, totalCash, express and receipt fields as they change. Some rules
 * are also checked by calling ApiUtils' service directly.
 */
package com.raldavik.app.merchant;

import static com.raldavik.app.orders.OrderSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raldavik.app.R;
import com.raldavik.app.orders.OrderSteps;
import com.raldavik.app.activity.MerchantOrderActivity;
import com.raldavik.app.activity.MerchantOrderDetailActivity;
import com.raldavik.app.activity.UserOrderActivity;
import com.raldavik.app.activity.UserOrderDetailActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.express.TraceActivity;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import host.Host;
import host.TestLogin;

/**
 * Job 52: the shop's orders from its dashboard: an offline payment confirmed, the price changed, shipped by express with a
 * scanned parcel number (the buyer follows it), the receipt time extended; an order picked up with its code; and the rules:
 * no shipping by express without a company, no price below zero, only the shop's owner acts.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderTest {

    /**
     * Matches the yyyy/MM/dd HH:mm:ss shape of receivingTime, so the extension can be checked by
     * date arithmetic.
     */
    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    @Before
    public void setUp() {
        Host.reset();
    }

    @After
    public void tearDown() {
        // scan.image is a JVM-wide system property, so it is cleared after each test to keep one
        // test's picture out of the next.
        System.clearProperty("scan.image");
    }

    private static RecyclerView orders() {
        Host.tap("order_management");
        Host.current(MerchantOrderActivity.class);
        return OrderSteps.list("merchant_viewPager", "recyclerView");
    }

    /** The camera's frame: a picture of the parcel's code. */
    private static String parcelCode(String number) throws Exception {
        // Draws the code into a white 240 by 240 bitmap one pixel at a time, black wherever the QR
        // matrix is set. It then saves the bitmap as a PNG in the app's cache and returns its
        // path.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        BitMatrix matrix = new QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "parcel.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void anOfflineOrderIsPaidRepricedShippedByExpressAndFollowedByTheBuyer() throws Exception {
        JSONObject order = Merchant.order("13900001801", "OFP");
        // One 10斤装 of apples makes a total of 23.80.
        assertEquals("23.80", order.getString("totalCash"));
        Merchant.dashboard(Merchant.OWNER, "s1");
        RecyclerView list = orders();
        shows("订单号：" + order.getString("orderId"), "待付款", "确认付款", "¥ 23.80");

        OrderSteps.pick(list, 0);
        Host.current(MerchantOrderDetailActivity.class);
        Host.tap("tv_change_price");
        Host.tap("ll_reduce");
        // A reduction of 3 takes the total from 23.80 to 20.80, and the detail lists the 3.00 as
        // the shop's reduction.
        Host.type("et_code", "3");
        Host.tap("confirm");
        assertEquals("改价成功", Host.toast());
        assertEquals("20.80", order.getString("totalCash"));
        shows("商家减价", "-¥ 3.00", "¥ 20.80");
        Host.tap("tv_pay");
        Host.tap("确定");
        assertEquals("已确认收款", Host.toast());
        // Confirming the offline payment must move the order from 待付款 to status 1.
        assertEquals(1, order.getIntValue("status"));
        Host.back();

        shows("待发货", "确认发货");
        OrderSteps.tapIn(list, 0, R.id.complete);
        Host.tap("ll_post");
        Host.tap("express_co");
        Host.tap("顺丰速运");
        // Before iv_scan is tapped, the camera permission is granted through Robolectric's shadow
        // and the picture's path is passed in scan.image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("scan.image", parcelCode("SF20230310001"));
        Host.tap("iv_scan");
        Host.current(MerchantOrderActivity.class);
        Host.tap("confirm");
        assertEquals("发货成功", Host.toast());
        assertEquals(2, order.getIntValue("status"));
        assertEquals("SF20230310001", order.getString("expressNumber"));
        assertEquals("顺丰速运", order.getString("expressCompanyName"));
        String due = order.getString("receivingTime");

        shows("待收货", "延长收货", "更改信息");
        OrderSteps.tapIn(list, 0, R.id.cancel);
        Host.tap("et_code");
        Host.tap("5天");
        Host.tap("confirm");
        assertEquals("已延长收货5天", Host.toast());
        // The new receivingTime must be the old one plus five days at the same clock time, both
        // formatted through TIME.
        assertEquals(java.time.LocalDateTime.parse(due, TIME).plusDays(5).format(TIME), order.getString("receivingTime"));

        // a slip in the number: 更改信息 opens the shipping filled in
        OrderSteps.tapIn(list, 0, R.id.complete);
        // Only the number is retyped, so the company chosen earlier must stay; 顺丰速运 still shows on
        // the buyer's trace.
        Host.type("et_expressCode", "SF20230310009");
        Host.tap("confirm");
        assertEquals("发货信息已修改", Host.toast());
        assertEquals("SF20230310009", order.getString("expressNumber"));

        // the buyer's orders: 物流信息 follows the parcel
        TestLogin.as("13900001801");
        Host.open(new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity.class));
        Host.tap("物流信息");
        Host.current(TraceActivity.class);
        shows("运输中", "顺丰速运", "SF20230310009");
        // and the order its new price
        UserOrderDetailActivity.invoke(order.getString("orderId"));
        Host.settle();
        shows("商家减价", "-¥ 3.00", "¥ 20.80");
    }

    @Test
    public void anOrderPickedUpAtTheShopIsHandedOverWithItsCode() {
        JSONObject order = Merchant.order("13900001802", "WXP");
        // Status 1 and a paymentTime put the order straight into the paid state without the
        // payment screens.
        order.put("status", 1);
        order.put("paymentTime", "2023/03/10 10:30:00");
        Merchant.dashboard(Merchant.OWNER, "s1");
        RecyclerView list = orders();
        OrderSteps.tapIn(list, 0, R.id.complete);
        Host.tap("confirm");
        assertEquals("发货成功", Host.toast());
        // Handing the order over at the shop records merchantDeliveryMethod 1 and a pickUpCode,
        // and the buyer's detail must show that code.
        assertEquals(1, order.getIntValue("merchantDeliveryMethod"));
        String code = order.getString("pickUpCode");
        assertNotNull(code);
        // the buyer's order shows the code
        TestLogin.as("13900001802");
        UserOrderDetailActivity.invoke(order.getString("orderId"));
        Host.settle();
        shows("取货码：" + code);
        Host.back();
        // The owner is logged back in before the list is used again, because the buyer's login
        // replaced the owner's.
        TestLogin.as(Merchant.OWNER);

        shows("待收货", "确认收货");
        OrderSteps.tapIn(list, 0, R.id.complete);
        // A wrong code is refused with a toast, and the same button is then tapped again for the
        // right one.
        Host.type("et_code", "abc");
        Host.tap("confirm");
        assertEquals("取货码不正确", Host.toast());
        OrderSteps.tapIn(list, 0, R.id.complete);
        Host.type("et_code", code);
        Host.tap("confirm");
        assertEquals("已确认收货", Host.toast());
        assertEquals(3, order.getIntValue("status"));
        shows("已完成");
    }

    @Test
    public void shippingByExpressNeedsACompany() {
        JSONObject order = Merchant.order("13900001803", "WXP");
        order.put("status", 1);
        Merchant.dashboard(Merchant.OWNER, "s1");
        OrderSteps.tapIn(orders(), 0, R.id.complete);
        Host.tap("ll_post");
        Host.type("et_expressCode", "SF20230310002");
        Host.tap("confirm");
        assertEquals("请选择快递公司", Host.toast());
        // With no company chosen, the toast refuses the shipment and the status stays 1.
        assertEquals(1, order.getIntValue("status"));
        // nor by a request without one
        String message = ApiUtils.getApiService().confirmDeliverGoods(BaseRequestParams.hashMapParam(RequestParamsUtil.confirmDeliverGoods(
                order.getString("orderId"), 2, -1, "SF20230310002"))).blockingFirst().message;
        // The direct call, sent with -1 in the company's place, must get the same message from the
        // server and leave the status unchanged.
        assertEquals("请选择快递公司", message);
        assertEquals(1, order.getIntValue("status"));
    }

    @Test
    public void aPriceBelowZeroIsRefusedAndOnlyTheOwnerActs() {
        JSONObject order = Merchant.order("13900001804", "OFP");
        String message = ApiUtils.getApiService().confirmPayerInfo(BaseRequestParams.hashMapParam(
                RequestParamsUtil.deleteOrderInfo(order.getString("orderId")))).blockingFirst().message;
        // This call goes out before the owner's dashboard is opened, and it must be answered with
        // 无权管理该店铺.
        assertEquals("无权管理该店铺", message);

        Merchant.dashboard(Merchant.OWNER, "s1");
        OrderSteps.pick(orders(), 0);
        Host.current(MerchantOrderDetailActivity.class);
        Host.tap("tv_change_price");
        Host.tap("ll_reduce");
        // A reduction of 23.81 would take the 23.80 total to -0.01, so the change is refused, and
        // neither totalCash nor additionalBenefits is written.
        Host.type("et_code", "23.81");
        Host.tap("confirm");
        assertEquals("改价后订单金额不能小于0", Host.toast());
        assertEquals("23.80", order.getString("totalCash"));
        assertEquals(null, order.get("additionalBenefits"));

        Host.tap("tv_cancel_order");
        Host.tap("确定");
        assertEquals("订单已取消", Host.toast());
        assertEquals(4, order.getIntValue("status"));
    }
}
