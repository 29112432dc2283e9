/*
 * Routes an ad target string to a screen. toRedirect logs the string and then picks one of three
 * paths. A string starting with "http" opens in WebViewActivity. A "module|id" string goes to a
 * detail screen. A bare number goes to MainActivity, after an InvokeEvent has been posted on the
 * event bus. Module codes with no matching case do nothing.
 */
package com.raldavik.app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.activity.WebViewActivity;
import com.raldavik.app.event.InvokeEvent;

/**
 * 实现描述：广告意图跳转辅助类
 */
public class AdIntentUtil {
    /**
     * 功能描述: 详情页面
     */
    private static void intentModuleDetailView(int modules, String sourceId) {
        // Codes 1 to 4 and 11 each open one detail activity with sourceId, and any other code
        // falls through silently; for example "4|88" opens MallDetailActivity with "88".
        switch (modules) {
            case 1://服务详情
                ServiceDetailActivity.invoke(sourceId);
                break;
            case 2://发现详情
                FIndItemDetailActivity.invoke(sourceId);
                break;
            case 3://活动详情
                ActivitiesItemDetailActivity.invoke(sourceId,false);
                break;
            case 4://商品详情
                MallDetailActivity.invoke(sourceId);
                break;
            case 11://店铺主页
                StoreHomepageActivity.invoke(null, sourceId);
                break;
        }
    }

    /**
     * 功能描述: 列表页面
     */
    private static void intentModuleListView(int modules) {
        // The event is posted before MainActivity is started. Codes 2 and 3 send the same event
        // value, and codes outside 1 to 4 neither post nor start anything.
        switch (modules) {
            case 1:
                EventBusUtils.sendObject(new InvokeEvent(2));
                ActivityUtils.startActivity(MainActivity.class);
                break;
            case 2:
            case 3:
                EventBusUtils.sendObject(new InvokeEvent(1));
                ActivityUtils.startActivity(MainActivity.class);
                break;
            case 4:
                EventBusUtils.sendObject(new InvokeEvent(0));
                ActivityUtils.startActivity(MainActivity.class);
                break;
        }
    }

    /**
     * 功能描述: URL跳转
     */
    public static void toRedirect(String url) {
        //输出日志
        Object[] contents = {"广告地址：" + url};
        LogUtils.i(contents);
        // The log line is written even for a null or empty url, which then returns without
        // navigating.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The prefix test also matches "https" links.
        if (url.startsWith("http")) {//链接跳转
            WebViewActivity.invoke(url,"");
        } else if (url.contains("|")) {//详情跳转
            // split takes a regular expression, so the pipe must be escaped. Only the first two
            // pieces are read: "2|abc|x" gives module 2 and id "abc". A non-numeric module makes
            // Integer.parseInt throw NumberFormatException.
            String[] data = url.split("\\|");
            intentModuleDetailView(Integer.parseInt(data[0]), data[1]);
        } else {//列表跳转
            // Any remaining string must be a whole number, such as "3", or parseInt throws.
            intentModuleListView(Integer.parseInt(url));
        }
    }
}
