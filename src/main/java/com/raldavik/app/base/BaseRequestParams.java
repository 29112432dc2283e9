/*
 * Builds request bodies for POST calls. getMetaData gathers device details and user identity.
 * hashMapParam nests that metadata with optional business JSON, Base64-encodes the combined
 * object, and wraps the result in an outer JSON with version and encoding fields as an OkHttp
 * body.
 */
package com.raldavik.app.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.SystemUtil;
import com.raldavik.mylibrary.util.Base64Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequestParams {

    /**
     * Reads SystemUtil and shared preferences on every call, so requestTime and the stored values
     * reflect the moment of the call.
     */
    public static JSONObject getMetaData() {
        JSONObject plantInfo = new JSONObject();
        try {
            plantInfo.put("system", SystemUtil.getSystemVersion());
            plantInfo.put("device", SystemUtil.getSystemModel());
            plantInfo.put("producer", SystemUtil.getDeviceBrand());
            plantInfo.put("versionCode", SPUtils.getInstance().getString("versionCode"));

            plantInfo.put("deviceToken", SPUtils.getInstance().getString("PUSH_TOKEN"));
            // The location key is added only when a non-empty value is stored, so it is absent
            // rather than empty.
            if(!TextUtils.isEmpty(SPUtils.getInstance().getString("LOCATION")))
                plantInfo.put("location", SPUtils.getInstance().getString("LOCATION"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject metaData = new JSONObject();
        try {
            metaData.put("requestTime", System.currentTimeMillis());
            metaData.put("accessSysCode", "LINLI_EASYLIFE_ANDROID");
            metaData.put("userId", LoginInfoUtil.getUid());
            metaData.put("plantInfo", plantInfo);
            // A stored KEY_UNIQUE value wins; otherwise SystemUtil.unique() is used, and that
            // value is not saved here.
            metaData.put("uniqueId", !TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_UNIQUE"))?SPUtils.getInstance().getString("KEY_UNIQUE"):SystemUtil.unique());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Post 请求参数
     *
     * @param busiData
     */
    public static RequestBody hashMapParam(String busiData) {
        JSONObject metaData = getMetaData();
        JSONObject requestData = new JSONObject();

        try {
            requestData.put("metaData", metaData);
            // Null or empty busiData leaves customData out. Text that is not valid JSON throws
            // fastjson's JSONException, which is printed, and the request still goes out without
            // customData.
            if (busiData!=null&&busiData.length()>0)
                requestData.put("customData", JSON.parseObject(busiData));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the inner object is encoded: {"metaData":{...},"customData":{...}} becomes one
        // Base64 string placed under data in the outer JSON.
        String data = Base64Util.encodeData(requestData.toJSONString());

        JSONObject queryJson = new JSONObject();
        try {
            queryJson.put("version", "v1");
            queryJson.put("encryption_type", "base64 ");
            queryJson.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(queryJson.toJSONString(), mediaType);
        // Logs the plain JSON before encoding, not the body that is actually sent.
        LogUtils.d("请求参数>>>>>" + requestData.toJSONString());
        return body;
    }


}
