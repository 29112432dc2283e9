package com.raldavik.app.http;

import bd.a0_2;

import ie.d0_2;
import ie.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import s7.i_2;
import s7.w_2;

import y7.a_2;

/**
 * 转换器
 */
public class GsonConverterFactory extends f_2.a_2 {

    private final i_2 gson;

    private GsonConverterFactory(i_2 gson) {
        this.gson = gson;
    }

    /**
     * Uses a default-configured i_2 instance.
     */
    public static GsonConverterFactory create() {
        return create(new i_2());
    }

    public static GsonConverterFactory create(i_2 gson) {
        // A null gson is rejected here, so the error shows up at creation rather than at the first
        // conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public f_2<?, a0_2> requestBodyConverter(Type type,
                                             Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                             d0_2 retrofit) {
        // The adapter is resolved for the full declared type, once for each converter that is
        // requested.
        w_2<?> adapter = gson.b(new a_2<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public f_2<bd.d0_2, ?> responseBodyConverter(Type type,
                                                 Annotation[] annotations, d0_2 retrofit) {
        w_2<?> adapter = gson.b(new a_2<>(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
