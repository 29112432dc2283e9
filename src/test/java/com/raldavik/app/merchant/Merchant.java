package com.raldavik.app.merchant;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.app.activity.MyShopActivity;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.util.LoginInfoUtil;

import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.TestLogin;

/** What the merchant tests share: a buyer's order as checkout submits it, the shop owner's dashboard, the rows of a tabbed list. */
final class Merchant {

    private Merchant() {
    }

    /** The owner of shop s1 (邻里鲜果铺), a seed user. */
    static final String OWNER = "13600000001";

    /** Logs the buyer in with a default community (the place area's row). Returns the communityId. */
    static String buyer(String phone) {
        JSONObject row = new JSONObject(true);
        row.put("communityId", Host.server().db.id("cm"));
        row.put("userId", TestLogin.as(phone));
        row.put("address", "阳光花园");
        row.put("buildingNumber", "3栋201");
        row.put("contactName", "王先生");
        row.put("contactPhone", "13900001010");
        row.put("isDefault", 1);
        Host.server().db.insert("communities", row);
        return row.getString("communityId");
    }

    /** The buyer orders one 10斤装 of 烟台红富士苹果 (m1, shop s1) from the cart, picked up at the shop, paid by that way. */
    static JSONObject order(String phone, String payment) {
        String community = buyer(phone);
        String user = LoginInfoUtil.getUid();
        JSONObject cart = new JSONObject(true);
        cart.put("cartId", Host.server().db.id("cart"));
        cart.put("userId", user);
        cart.put("shopId", "s1");
        cart.put("bsId", "m1");
        cart.put("bsTypeId", 4);
        cart.put("specification", "10斤装");
        cart.put("num", 1);
        cart.put("isChecked", 1);
        cart.put("createTime", "2023-03-10 10:00:00");
        Host.server().db.insert("cart", cart);
        ApiUtils.getApiService().submitOrder(BaseRequestParams.hashMapParam(RequestParamsUtil.submitOrder(
                "s1", payment, community, "2", null, null, null))).blockingFirst();
        return Host.server().db.rows("orders", o -> user.equals(o.getString("userId"))).get(0);
    }

    /** The shop owner of that phone on the dashboard, as the Mine tab opens it (MineFragment keeps the shop's id). */
    static void dashboard(String phone, String shopId) {
        TestLogin.as(phone);
        LoginInfoUtil.setShopId(shopId);
        Host.open(new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class));
    }

    /** The list with that id name on the tab shown by the pager with that id name. */
    static RecyclerView list(String pagerId, String listId) {
        ViewPager pager = (ViewPager) Host.find(pagerId);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(listId, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Swipes the pager with that id name to a tab. */
    static void swipeTo(String pagerId, int tab) {
        ((ViewPager) Host.find(pagerId)).setCurrentItem(tab);
        Host.settle();
    }

    /** Picks row n of a list. */
    static void pick(RecyclerView list, int n) {
        Host.find("iv_back");
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        Host.settle();
    }

    /** Taps a view of row n of a list. */
    static void tapIn(RecyclerView list, int n, int id) {
        Host.find("iv_back");
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(id).performClick();
        Host.settle();
    }

    static void shows(String... texts) {
        String screen = Host.screen();
        for (String text : texts) {
            if (!screen.contains(text)) {
                throw new AssertionError("not shown: " + text + "\n" + screen);
            }
        }
    }
}
