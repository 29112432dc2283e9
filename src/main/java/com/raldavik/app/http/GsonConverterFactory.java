/*
 * Supplies Retrofit with Gson-based converters. For each declared request or response type it
 * looks up one TypeAdapter from the shared Gson. That adapter goes to a request converter that
 * writes JSON, or to a response converter that reads the reply's unwrapped data field.
 */
package com.raldavik.app.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转换器
 */
public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Uses a default-configured Gson instance.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Rejects null when the factory is built, so a missing Gson fails here instead of on the first
     * request.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                             Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                             Retrofit retrofit) {
        // TypeToken.get keeps the declared generic type, so a List<Foo> parameter gets a
        // list-of-Foo adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                 Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
