/*
 * One Retrofit client for the whole process, built when the class loads; every ApiService call
 * goes through mClient, which is how cancelNet cancels all queued and running calls at once.
 */
package com.ixritor.loan.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    private static final RetrofitService INSTANCE = new RetrofitService();
    private final OkHttpClient mClient = new OkHttpClient();
    private final ApiService mApiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("loan.base_url", "http://loanapp.example/"))
            .client(mClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    public static RetrofitService getInstance() {
        return INSTANCE;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public void cancelNet() {
        mClient.dispatcher().cancelAll();
    }
}
