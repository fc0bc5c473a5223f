/*
 * Holds a process-wide Retrofit setup. The constructor configures Gson date parsing, a fixed base
 * URL, a user-agent interceptor, 30-second timeouts and a shared disk cache. createService() and
 * retrofit() turn the stored builders into a client. getInstance() creates the singleton lazily,
 * and refresh() replaces it with a newly configured one. Each createService() or retrofit() call
 * builds a new OkHttpClient, so services created before refresh() keep their old client.
 */
package com.belravex.android.v1.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belravex.android.BelraVexApp;
import com.belravex.android.util.interceptors.OKHTTPUserAgentInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BelraVexServiceCreator {

    private static BelraVexServiceCreator mInstance;
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the maximum size of the HTTP response cache on disk.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * One disk cache shared by every instance, so refresh() does not open the directory twice.
     */
    private static Cache mCache;

    private Retrofit.Builder builder;
    /**
     * Each instance owns its own builder, so the interceptors are added once per instance and
     * carried into every client built from it.
     */
    private OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    public static BelraVexServiceCreator getInstance() {
        if (mInstance == null)
            mInstance = new BelraVexServiceCreator();
        return mInstance;
    }

    public static void refresh() {
        // Always replaces the instance, but the static mCache is reused rather than opened again.
        mInstance = new BelraVexServiceCreator();
    }

    private BelraVexServiceCreator() {
        // Gson reads and writes dates in this pattern, which has no time-zone part.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        builder = new Retrofit.Builder()
                .baseUrl("https://store.example/ajaxapi/ajax/")
                .addConverterFactory(GsonConverterFactory.create(gson));

        httpClient.addInterceptor(new OKHTTPUserAgentInterceptor());
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Because it is a network interceptor, the cache rule is applied to responses coming from
        // the server before OkHttp stores them; responses served from the cache do not pass
        // through it.
        httpClient.addNetworkInterceptor(provideCacheInterceptor())
                .cache(provideCache());
    }

    public <RESTService> RESTService createService(Class<RESTService> serviceClass) {
        return builder.client(httpClient.build()).build().create(serviceClass);
    }

    /**
     * Reads the current singleton's builders rather than this instance's, so calling it on an
     * older instance after refresh() returns a Retrofit built from the newest configuration.
     */
    public Retrofit retrofit() {
        return getInstance().builder.client(getInstance().httpClient.build()).build();
    }

    // Marks every network response as cacheable for one minute
    private Interceptor provideCacheInterceptor() {
        // Overwrites any Cache-Control header sent by the server. maxAge of one minute renders as
        // max-age=60, so a repeat of the same request within sixty seconds can be answered from
        // the disk cache.
        return chain -> {
            Response response = chain.proceed(chain.request());
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(1, TimeUnit.MINUTES)
                    .build();

            return response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build();
        };
    }

    private Cache provideCache() {
        // After the first successful creation every instance gets the same Cache; if creation
        // failed, mCache stays null and the next instance tries again.
        if (mCache != null)
            return mCache;
        Cache cache = null;
        try {
            cache = new Cache(new File(BelraVexApp.getAppContext().getCacheDir(), "http-responses"),
                    CACHE_SIZE);
        } catch (Exception e) {
            // On failure, null is returned and passed to the builder, so OkHttp runs without a
            // disk cache.
            Log.e(BelraVexServiceCreator.class.getSimpleName(), "Could not create Cache!", e);
        }
        mCache = cache;
        return cache;
    }

}
