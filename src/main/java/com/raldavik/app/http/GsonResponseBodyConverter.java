package com.raldavik.app.http;

import bd.d0_2;

import com.raldavik.mylibrary.util.Base64Util;

import ie.f_2;

import java.io.IOException;
import java.io.StringReader;

import s7.i_2;
import s7.w_2;

import z1.e_2;

/**
 * 响实例体数据
 */
public class GsonResponseBodyConverter<T> implements f_2<d0_2, T> {
    private i_2 gson;
    private final w_2<T> adapter;

    public GsonResponseBodyConverter(i_2 gson, w_2<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(d0_2 value) throws IOException {
        try {
            // Reads the whole body into one String.
            String json = value.p();
            e_2 jsonObject = z1.a_2.f(json);
            String getData = null;
            // If parsing returns null, getData stays null and is passed to decodeData as null.
            if (jsonObject != null) {
                getData = jsonObject.i("data");
            }
            // 先解密data字段,再解析为目标类型
            String data = Base64Util.decodeData(getData);
            com.blankj.utilcode.util.i_2.a("数据解密==>>" + data);
            StringReader reader = new StringReader(data);
            return adapter.a(new z7.a_2(reader));
        } finally {
            // The body is closed even when parsing, decoding or the adapter throws.
            value.close();
        }
    }
}
