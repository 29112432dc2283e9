/*
 * Turns each reply into the target type in two stages. fastjson parses the raw text only to pull
 * out the data field. That field goes through Base64Util.decodeData, and the Gson adapter for the
 * declared type reads the result.
 */
package com.raldavik.app.http;

import com.raldavik.mylibrary.util.Base64Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 响实例体数据
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String json = value.string();
            // Top-level fields other than data never reach the adapter.
            JSONObject jsonObject = JSON.parseObject(json);
            String getData = null;
            if (jsonObject != null) {
                getData = jsonObject.getString("data");
            }
            // 先解密data字段,再解析为目标类型
            String data = Base64Util.decodeData(getData);
            LogUtils.d("数据解密==>>" + data);
            StringReader reader = new StringReader(data);
            return adapter.read(new JsonReader(reader));
        } finally {
            // The body is closed even when parsing, decoding or reading throws.
            value.close();
        }
    }
}
