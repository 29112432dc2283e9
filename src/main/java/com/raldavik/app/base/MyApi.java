/*
 * Exposes methods to JavaScript running in a WebView hosted by WebViewActivity. The page can read
 * request metadata and the user id, open a detail screen, jump to a main-screen tab, or start QR
 * scanning once camera permission is granted. Tab jumps post an InvokeEvent with the tab index,
 * start MainActivity, then finish the hosting activity.
 */
package com.raldavik.app.base;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.raldavik.app.activity.ActivitiesItemDetailActivity;
import com.raldavik.app.activity.FIndItemDetailActivity;
import com.raldavik.app.activity.MainActivity;
import com.raldavik.app.activity.MallDetailActivity;
import com.raldavik.app.activity.ServiceDetailActivity;
import com.raldavik.app.activity.StoreHomepageActivity;
import com.raldavik.app.activity.WebViewActivity;
import com.raldavik.app.event.InvokeEvent;
import com.raldavik.app.scan.ScanQRCodeActivity;
import com.raldavik.app.util.EventBusUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;

import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class MyApi {
    /**
     * Host activity: tab jumps finish it, and scanning calls it directly, so scanning requires it
     * to be non-null.
     */
    private WebViewActivity webTestActivity;

    public MyApi(WebViewActivity webTestActivity) {
        this.webTestActivity = webTestActivity;
    }

    @JavascriptInterface
    public String dsAppGetMetaData(Object object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("metaData", BaseRequestParams.getMetaData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toJSONString();
    }

    @JavascriptInterface
    public String dsAppGetUserID(Object object) {
        return LoginInfoUtil.getUid();
    }

    @JavascriptInterface
    public void dsAppJump(Object object) {
        // The argument must be a String holding a JSON object. A missing or empty pageType, or an
        // unknown one, opens nothing.
        JSONObject jsonObject = JSON.parseObject((String) object);
        String pageType = jsonObject.getString("pageType");
        if (TextUtils.isEmpty(pageType)) {
            return;
        }
        switch (pageType) {
            case "detail":
                jumpToDetail(jsonObject);
                break;
            case "mall":
                // Flags run 0 to 4 in the order mall, find, service, news, mine, and each is
                // posted before MainActivity starts.
                EventBusUtils.sendObject(new InvokeEvent(0));
                ActivityUtils.startActivity(MainActivity.class);
                if (webTestActivity!=null)
                    webTestActivity.finish();
                break;
            case "find":
                EventBusUtils.sendObject(new InvokeEvent(1));
                ActivityUtils.startActivity(MainActivity.class);
                if (webTestActivity!=null)
                    webTestActivity.finish();
                break;
            case "service":
                EventBusUtils.sendObject(new InvokeEvent(2));
                ActivityUtils.startActivity(MainActivity.class);
                if (webTestActivity!=null)
                    webTestActivity.finish();
                break;
            case "news":
                EventBusUtils.sendObject(new InvokeEvent(3));
                ActivityUtils.startActivity(MainActivity.class);
                if (webTestActivity!=null)
                    webTestActivity.finish();
                break;
            case "mine":
                EventBusUtils.sendObject(new InvokeEvent(4));
                ActivityUtils.startActivity(MainActivity.class);
                if (webTestActivity!=null)
                    webTestActivity.finish();
                break;
        }
    }

    public void jumpToCertify(String agentId) {
    }

    public void jumpToList(JSONObject jsonObject) {
        int moduleId = TypeUtils.castToInt(jsonObject.get("moduleID"));
    }

    public void jumpToDetail(JSONObject jsonObject) {
        // getIntValue gives 0 for a missing moduleId, which matches no case, so nothing opens. For
        // example, {"moduleId":4,"detailId":"x"} opens MallDetailActivity with "x".
        int moduleId = jsonObject.getIntValue("moduleId");
        String detailId = jsonObject.getString("detailId");
        switch (moduleId) {
            case 1:
                ServiceDetailActivity.invoke(detailId);
                break;
            case 2:
                FIndItemDetailActivity.invoke(detailId);
                break;
            case 3://活动
                ActivitiesItemDetailActivity.invoke(detailId,false);
                break;
            case 4://商品

                MallDetailActivity.invoke(detailId);
                break;
            case 11://    商户
                // Store pages take null as the first argument, with the id passed second.
                StoreHomepageActivity.invoke(null,detailId);
                break;
        }
    }

    public void jumpToMe(String agentId) {

    }

    private void startScanActivity() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), ScanQRCodeActivity.class);
        // The scanner is started from the top activity as context, but its result returns to
        // WebViewActivity under SCAN_REQUEST_CODE.
        webTestActivity.startActivityForResult(intent, webTestActivity.SCAN_REQUEST_CODE);
    }


    public static void launchQrScanner(MyApi api) {
        api.startScanActivity();
    }


    @JavascriptInterface
    public void dsAppQRScanning(Object object) {
        // The static permissionName is set just before requestPermissions is called; the scanner
        // launches from the callback passed to it.
        BaseActivity.permissionName= Manifest.permission.CAMERA;
        BaseActivity.requestPermissions(ActivityUtils.getTopActivity(),() -> launchQrScanner(this));
    }
}
