package com.raldavik.app.base;

import android.text.TextUtils;

import bd.MediaType;
import bd.RequestBody;

import com.blankj.utilcode.util.i_2;
import com.blankj.utilcode.util.l_2;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.util.SystemUtil;
import com.raldavik.mylibrary.util.Base64Util;

import json.JsonRecord;
import json.JsonRecordException;
import json.JsonUtil;

public class BaseRequestParams {

    public static JsonRecord getMetaData() {
        JsonRecord plantInfo = new JsonRecord();
        try {
            plantInfo.put(SystemUtil.getSystemVersion(), "system");
            plantInfo.put(SystemUtil.getSystemModel(), "device");
            plantInfo.put(SystemUtil.getDeviceBrand(), "producer");
            plantInfo.put(l_2.a().d("versionCode"), "versionCode");

            plantInfo.put(l_2.a().d("PUSH_TOKEN"), "deviceToken");
            if(!TextUtils.isEmpty(l_2.a().d("LOCATION")))
                plantInfo.put(l_2.a().d("LOCATION"), "location");
        } catch (JsonRecordException e) {
            e.printStackTrace();
        }

        JsonRecord metaData = new JsonRecord();
        try {
            metaData.put(System.currentTimeMillis(), "requestTime");
            metaData.put("LINLI_EASYLIFE_ANDROID", "accessSysCode");
            metaData.put(LoginInfoUtil.getUid(), "userId");
            metaData.put(plantInfo, "plantInfo");
            metaData.put(!TextUtils.isEmpty(l_2.a().d("KEY_UNIQUE"))?l_2.a().d("KEY_UNIQUE"):SystemUtil.unique(), "uniqueId");
        } catch (JsonRecordException e) {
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
        JsonRecord metaData = getMetaData();
        JsonRecord requestData = new JsonRecord();

        try {
            requestData.put(metaData, "metaData");
            if (busiData!=null&&busiData.length()>0)
                requestData.put(JsonUtil.parse(busiData), "customData");
        } catch (JsonRecordException e) {
            e.printStackTrace();
        }

        String data = Base64Util.encodeData(requestData.toJsonString());

        JsonRecord queryJson = new JsonRecord();
        try {
            queryJson.put("v1", "version");
            queryJson.put("base64 ", "encryption_type");
            queryJson.put(data, "data");

        } catch (JsonRecordException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.Companion.b("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(queryJson.toJsonString(), mediaType);
        i_2.a("请求参数>>>>>" + requestData.toJsonString());
        return body;
    }


}
