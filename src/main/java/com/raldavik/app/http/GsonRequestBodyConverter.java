package com.raldavik.app.http;

import bd.a0_2;
import bd.s_2;
import bd.y_2;

import ie.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import od.e_2;
import od.e_2$a;
import od.h_2;

import s7.i_2;
import s7.w_2;

import z7.b_2;

/**
 * 请求实例体
 */
public class GsonRequestBodyConverter<T> implements f_2<T, a0_2> {
    private static final s_2 MEDIA_TYPE = s_2.a_2.b("application/json; charset=UTF-8");
    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    private final i_2 gson;
    private final w_2<T> adapter;

    public GsonRequestBodyConverter(i_2 gson, w_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public a0_2 convert(T value) throws IOException {
        e_2 buffer = new e_2();
        // The bytes are encoded as UTF-8 to match the charset declared in MEDIA_TYPE. Change both
        // together.
        Writer writer = new OutputStreamWriter(new e_2$a(buffer), UTF_8);
        b_2 jsonWriter = gson.d(writer);
        adapter.b(jsonWriter, value);
        // The buffer is read only after this close. Otherwise characters still held by the
        // OutputStreamWriter could be missing from the body.
        jsonWriter.close();
        h_2 byteString = buffer.m(buffer.b);
        return new y_2(byteString, MEDIA_TYPE);
    }
}
