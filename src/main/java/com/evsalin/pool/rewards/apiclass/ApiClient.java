/*
 * Builds the Retrofit service behind InserUserApi. It runs on an OkHttp client with 60-second read
 * and connect timeouts, full request and response logging, and a Simple XML converter. Every new
 * ApiClient builds its own OkHttpClient and Retrofit instance. A static helper reports the active
 * network.
 */
package com.evsalin.pool.rewards.apiclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiClient {

    /**
     * Retrofit resolves relative paths against this URL, so it must end in "/" for endpoint names
     * such as "InsertUsers" to be appended.
     */
    public static final String BASE_URL = "https://service.example/8Ball-Pool-Service.asmx/";

    private InserUserApi apiService;
    /**
     * The value is in seconds and applies to the read and connect timeouts only.
     */
    private int apiTimeOut = 60; //sec

    public ApiClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // BODY logs the headers and bodies of every request and reply, including the form fields.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(interceptor);

        builder.readTimeout(apiTimeOut, TimeUnit.SECONDS);

        builder.connectTimeout(apiTimeOut, TimeUnit.SECONDS);

        // The system property api.base.url, when set, points the client at another server.
        // Replies are handed to the main thread, where the screens touch their views.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BASE_URL))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(builder.build())
                .build();

        apiService = retrofit.create(InserUserApi.class);

    }

    public InserUserApi getApiService() {

        return apiService;

    }

    /**
     * This returns the active NetworkInfo, or null when no network is active, so callers test it
     * for null rather than for a boolean.
     */
    public static NetworkInfo isNetworkAvailble(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

}
