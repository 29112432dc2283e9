package com.raldavik.app.http;

import retrofit2.Retrofit;

public class ApiUtils {

    private static ApiService apiService;

    public static ApiService getApiService() {
        // A setting, the system property api.baseUrl, points the app at another server.
        return getApiService(System.getProperty("api.baseUrl", "https://api01.example"));
    }

    public static ApiService getApiService(String baseUrl) {
        // The instance is created once and cached, and baseUrl is read only on that first call. A
        // later call with a different baseUrl still returns the first proxy.
        if (apiService == null) {
            Retrofit retrofit = RetrofitUtils.getInstance().retrofit(baseUrl);
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

}
