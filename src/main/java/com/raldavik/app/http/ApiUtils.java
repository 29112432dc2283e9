package com.raldavik.app.http;

import ie.c0_2;
import ie.d0_2;
import ie.y_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

public class ApiUtils {

    private static ApiService apiService;

    public static ApiService getApiService() {
        return getApiService("https://api01.example");
    }

    public static ApiService getApiService(String baseUrl) {
        // The instance is created once and cached, and baseUrl is read only on that first call. A
        // later call with a different baseUrl still returns the first proxy.
        if (apiService == null) {
            d0_2 retrofit = RetrofitUtils.getInstance().retrofit(baseUrl);
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // 校验接口及其父接口都不带类型参数
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(ApiService.class);
            // Walks ApiService and all of its super-interfaces. A type parameter on any of them
            // fails right away, and the message names the interface that has it.
            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != ApiService.class) {
                        message.append(" which is an interface of ");
                        message.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(check, candidate.getInterfaces());
            }
            // 需要时预先加载所有接口方法
            if (retrofit.f) {
                y_2 platform = y_2.c;
                for (Method method : ApiService.class.getDeclaredMethods()) {
                    // Static methods are always skipped. Default methods are skipped only when
                    // platform.a is true.
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            // Every call on the returned proxy goes to a c_2 that wraps this one retrofit
            // instance.
            apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class[]{ApiService.class}, new c0_2(retrofit));
        }
        return apiService;
    }

}
