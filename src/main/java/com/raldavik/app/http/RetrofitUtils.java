package com.raldavik.app.http;

import bd.a0_2;
import bd.b0_2;
import bd.p_2;
import bd.q_2;
import bd.r_2;
import bd.u_2;
import bd.w_2;

import cd.c_2;

import com.raldavik.app.util.LoginInfoUtil;

import ec.m_2;

import ie.d0_2;
import ie.e_2;
import ie.y_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import je.h_2;

import nd.a_2;

/**
 * @Description:配置Retrofit
 */
public class RetrofitUtils {

    /**
     * 读写超时时间
     */
    public static final int READ_WRITE_TIME = 10;


    /**
     * 打印日志的TAG标签
     */
    private static final String TAG = "RetrofitUtils：";

    /**
     * 连接超时时间
     */
    public static final int OUT_TIME = 10;


    /**
     * 单例
     */
    public static class SingletonHolder {
        /**
         * The holder defers creation until getInstance is first called. Class initialisation
         * guarantees a single instance across threads.
         */
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();

        private SingletonHolder() {}
    }

    private RetrofitUtils() {}

    public static RetrofitUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 配置okHttpClient, 用作OkHttp 超时设置,日志打印,自定义拦截器等
     *
     * @return okhttp对象
     */
    private static u_2 okHttpClient() {
        u_2.a_2 httpClientBuilder = new u_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.r = c_2.b(unit);
        httpClientBuilder.t = c_2.b(unit);
        httpClientBuilder.s = c_2.b(unit);
        //加入header中需要的参数
        r_2 tokenInterceptor = chain -> {
            w_2 originalRequest = chain.D();
            new LinkedHashMap<>();
            q_2 url = originalRequest.b;
            String method = originalRequest.c;
            a0_2 body = originalRequest.e;
            Map tags;
            if (originalRequest.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(originalRequest.f);
            }
            p_2.a_2 headersBuilder = originalRequest.d.c();
            String token;
            //获取token
            token = LoginInfoUtil.getToken();
            headersBuilder.a("Authorization", token);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            p_2 headers = headersBuilder.c();
            byte[] emptyBytes = c_2.a;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = m_2.a;
            } else {
                // Tags are copied into an unmodifiable map, so later changes to tags do not reach
                // the request that is sent.
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            b0_2 response = chain.a(new w_2(url, method, headers, body, immutableTags));
            return response;
        };
        // Added before the logger, so the logged request already carries the Authorization header.
        httpClientBuilder.c.add(tokenInterceptor);

        /*OkHttp进行添加拦截器loggingInterceptor*/
        a_2 httpLoggingInterceptor = new a_2(new HttpLogger());
        //设置日志打印级别(网络请求信息级别)
        httpLoggingInterceptor.b = 4;
        // 将其添加到 OkHttpClient 中
        httpClientBuilder.c.add(httpLoggingInterceptor);
        return new u_2(httpClientBuilder);
    }

    /**
     * 配置Retrofit, 用作 Retrofit 访问地址的配置
     *
     * @return Retrofit对象
     */
    public d0_2 retrofit(String baseUrl) {
        y_2 platform = y_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // Each retrofit() call builds its own client with new interceptors.
        u_2 client = okHttpClient();
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        q_2.a_2 urlBuilder = new q_2.a_2();
        urlBuilder.c(null, baseUrl);
        q_2 url = urlBuilder.a();
        List<String> pathSegments = url.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        GsonConverterFactory factory = GsonConverterFactory.create();
        Objects.requireNonNull(factory, "factory == null");
        converterFactories.add(factory);
        callAdapterFactories.add(new h_2());
        Executor callbackExecutor = platform.a();
        // Make a defensive copy of the adapters and add the default Call adapter.
        ArrayList callAdapterFactories1 = new ArrayList<>(callAdapterFactories);
        ie.i_2 executorCallAdapterFactory = new ie.i_2(callbackExecutor);
        // The executor-backed adapter goes after h_2, and is preceded by e_2.a only when
        // platform.a is true.
        callAdapterFactories1.addAll(platform.a ?
                Arrays.asList(new ie.c_2.a_2[]{e_2.a, executorCallAdapterFactory}) :
                Collections.singletonList(executorCallAdapterFactory));

        // Make a defensive copy of the converters.
        ArrayList converterFactories2 =
                new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // Order is ie.a_2 first, then GsonConverterFactory, then ie.u_2.a, which is added only
        // when platform.a is true.
        converterFactories2.add(new ie.a_2());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a
                ? Collections.singletonList(ie.u_2.a)
                : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so the built instance cannot be changed through
        // them.
        return new d0_2(client, url, Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories1));
    }
}
