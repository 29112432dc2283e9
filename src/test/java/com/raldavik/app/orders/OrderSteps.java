package com.raldavik.app.orders;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import host.Host;
import host.TestLogin;

/**
 * The steps the orders tests share: a buyer with a community, an order as checkout submits it, the shop's steps on
 * it (set in the server's state as the merchant's screens would leave it), and the rows of a tabbed list.
 */
public final class OrderSteps {

    private OrderSteps() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /** Logs the buyer in; the buyer's community is the place area's row, as AddCommunityActivity keeps it. */
    public static String buyer(String phone) {
        String user = TestLogin.as(phone);
        JSONObject row = new JSONObject(true);
        row.put("communityId", Host.server().db.id("cm"));
        row.put("userId", user);
        row.put("address", "阳光花园");
        row.put("buildingNumber", "3栋201");
        row.put("contactName", "王先生");
        row.put("contactPhone", "13900001010");
        row.put("isDefault", 1);
        Host.server().db.insert("communities", row);
        return user;
    }

    /** num of goods bsId (specification) of shop s1 in the cart, submitted as OrderEditActivity does (picked up at the shop). */
    public static JSONObject order(String user, String bsId, String specification, int num, String payment) {
        JSONObject cart = new JSONObject(true);
        cart.put("cartId", Host.server().db.id("cart"));
        cart.put("userId", user);
        cart.put("shopId", "s1");
        cart.put("bsId", bsId);
        cart.put("bsTypeId", 4);
        cart.put("specification", specification);
        cart.put("num", num);
        cart.put("isChecked", 1);
        cart.put("createTime", "2023-03-10 10:00:00");
        Host.server().db.insert("cart", cart);
        String community = Host.server().db.rows("communities", c -> user.equals(c.getString("userId"))).get(0).getString("communityId");
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder(
                "s1", payment, community, "2", null, null, null))).blockingFirst();
        return Host.server().db.rows("orders", o -> user.equals(o.getString("userId"))).get(
                Host.server().db.rows("orders", o -> user.equals(o.getString("userId"))).size() - 1);
    }

    /** The payment arrived (WeChat's notice, or the shop confirming an offline one): to be shipped. */
    static void paid(JSONObject order) {
        order.put("status", 1);
        order.put("paymentTime", LocalDateTime.now().format(TIME));
    }

    /** The shop shipped it by express (the merchant's shipping screen). */
    static void shipped(JSONObject order) {
        paid(order);
        order.put("status", 2);
        order.put("merchantDeliveryMethod", 2);
        order.put("expressCompanyId", 1);
        order.put("expressCompanyCode", "SF");
        order.put("expressCompanyName", "顺丰速运");
        order.put("expressNumber", "SF1234567890");
        order.put("deliverTime", LocalDateTime.now().format(TIME));
        order.put("receivingTime", LocalDateTime.now().plusDays(10).format(TIME));
    }

    /** Received by the buyer (what confirmReceiptGoods leaves). */
    static void received(JSONObject order) {
        shipped(order);
        order.put("status", 3);
        order.put("receiptTime", LocalDateTime.now().format(TIME));
    }

    /** Opens a screen as the app starts it (ActivityUtils.startActivity(X.class)). */
    static void open(Class<?> screen) {
        Host.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Swipes the pager with that id name to a tab. */
    public static void swipeTo(String pagerId, int tab) {
        ((ViewPager) Host.find(pagerId)).setCurrentItem(tab);
        Host.settle();
    }

    /** The list with that id name on the tab shown by the pager with that id name. */
    public static RecyclerView list(String pagerId, String listId) {
        ViewPager pager = (ViewPager) Host.find(pagerId);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(listId, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Row n of a list. */
    static View row(RecyclerView list, int n) {
        Host.find("iv_back");
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Picks row n of a list. */
    public static void pick(RecyclerView list, int n) {
        row(list, n).performClick();
        Host.settle();
    }

    /** Taps a view of row n of a list. */
    public static void tapIn(RecyclerView list, int n, int id) {
        row(list, n).findViewById(id).performClick();
        Host.settle();
    }

    public static void shows(String... texts) {
        String screen = Host.screen();
        for (String text : texts) {
            if (!screen.contains(text)) {
                throw new AssertionError("not shown: " + text + "\n" + screen);
            }
        }
    }
}
