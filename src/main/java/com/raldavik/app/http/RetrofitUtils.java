package com.raldavik.app.http;

import com.raldavik.app.util.LoginInfoUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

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
    private static OkHttpClient okHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(OUT_TIME, unit);
        httpClientBuilder.writeTimeout(READ_WRITE_TIME, unit);
        httpClientBuilder.readTimeout(READ_WRITE_TIME, unit);
        //加入header中需要的参数
        Interceptor tokenInterceptor = chain -> {
            Request originalRequest = chain.request();
            String token;
            //获取token
            token = LoginInfoUtil.getToken();
            return chain.proceed(originalRequest.newBuilder().addHeader("Authorization", token).build());
        };
        // Added before the logger, so the logged request already carries the Authorization header
        // (its value is redacted in the log).
        httpClientBuilder.addInterceptor(tokenInterceptor);

        /*OkHttp进行添加拦截器loggingInterceptor*/
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //设置日志打印级别(网络请求信息级别)
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.redactHeader("Authorization");
        // 将其添加到 OkHttpClient 中
        httpClientBuilder.addInterceptor(httpLoggingInterceptor);
        return httpClientBuilder.build();
    }

    /**
     * 配置Retrofit, 用作 Retrofit 访问地址的配置
     *
     * @return Retrofit对象
     */
    public Retrofit retrofit(String baseUrl) {
        // Each retrofit() call builds its own client with new interceptors. The Gson converter
        // comes before Retrofit's own converters would, and the RxJava 2 adapter turns each call
        // into an Observable.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
