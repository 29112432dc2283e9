/*
 * Shares a web page link to WeChat through the open SDK. shareWeb creates the API object, stops
 * with a toast if the client is missing, wraps url, title and description in a WXMediaMessage with
 * an optional thumbnail, and sends it to a chat or the timeline. bmpToByteArray shrinks the
 * thumbnail JPEG until it fits the SDK's size limit.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（网页链接）
 */
public class WxShareUtils {

    /**
     * Thumbnails are scaled to a 150 by 150 pixel square whatever the source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页到微信
     *
     * @param appId       微信开放平台的 AppID
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     * @param thumb       缩略图，可为 null
     * @param scene       0 好友会话，1 朋友圈
     */
    public static void shareWeb(Context context, String appId, String url, String title, String description, Bitmap thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // 没有安装微信时 SDK 无法分享，告诉用户
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // Registration happens only after the install check, so nothing is registered when WeChat
        // is absent.
        api.registerApp(appId);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The caller's bitmap is not changed; a scaled copy is compressed.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 goes to the timeline; 0 or any other value, such as 2, goes to a chat
        // session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastUtils.showShort("分享失败");
        }
    }

    /**
     * 缩略图压成 JPEG，不超过 WXMediaMessage.THUMB_LENGTH_LIMIT
     */
    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality drops 90, 80, and so on down to 10, so at most nine encodes run, and the loop
        // stops at 10 even if the data is still over the limit.
        while (output.size() > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10) {
            // Reset so the next attempt replaces the bytes instead of appending to them.
            output.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}
