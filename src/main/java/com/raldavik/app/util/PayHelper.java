/*
 * Starts a WeChat payment from the order parameters returned by the server. A lazily created
 * singleton builds the SDK API for the app id, checks for the client, fills a PayReq and sends it;
 * every failure only shows a toast.
 */
package com.raldavik.app.util;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.model.Constant;
import com.raldavik.app.model.SubmitOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器返回的参数调起微信，结果回到 wxapi.WXPayEntryActivity
 */
public class PayHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile PayHelper sInstance;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        if (sInstance == null) {
            synchronized (PayHelper.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new PayHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 调起微信支付。未安装微信或调起失败时提示用户，订单保持待付款。
     */
    public void WexPay(SubmitOrderBean.WxmapDTO wxmap, Activity activity) {
        // The app id from the server wins; Constant.WX_APPID is the fallback.
        String appId = wxmap.getAppid() != null ? wxmap.getAppid() : Constant.WX_APPID;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端，无法使用微信支付");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = wxmap.getPartnerid();
        req.prepayId = wxmap.getPrepayid();
        // Falls back to "Sign=WXPay" when the server omits the package value.
        req.packageValue = wxmap.getPackageX() != null ? wxmap.getPackageX() : "Sign=WXPay";
        req.nonceStr = wxmap.getNoncestr();
        req.timeStamp = wxmap.getTimestamp();
        req.sign = wxmap.getSign();
        // sendReq returning false means the request never reached WeChat.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("微信支付调起失败，请稍后重试");
        }
    }
}
