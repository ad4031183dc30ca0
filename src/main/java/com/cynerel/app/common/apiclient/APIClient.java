/*
 * Builds Retrofit instances that use OkHttp, Gson conversion and RxJava2 call adapters. getClient
 * creates a new instance on every call, using the server URL saved in private preferences, or
 * BASE_URL when none is saved. getMAPClient creates its instance once against the map base URL and
 * then reuses it. Both install the same interceptor, which tells the given listener on the main
 * thread when a request fails.
 */
package com.cynerel.app.common.apiclient;

import com.cynerel.app.common.config.IAPIConstants;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * This field is overwritten on each getClient call and is never read back, so every caller
     * receives its own instance.
     */
    private static Retrofit retrofit = null;
    private static Retrofit mapRetrofit = null;


    public static Retrofit getClient(IOnConnectionTimeoutListener iTimeoutListener) {

        String serverUrl = PrivateSharedPreferencesManager.getInstance().getServerUrl();

        // A null or empty stored URL falls back to BASE_URL. Retrofit's baseUrl throws
        // IllegalArgumentException if the chosen URL does not end in "/".
        String baseUrl = (serverUrl == null || serverUrl.isEmpty()) ? IAPIConstants.BASE_URL : serverUrl;

        OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
        // Each timeout is given in seconds, so a value of 10 allows ten seconds per phase.
        okHttpClient.readTimeout(IAPIConstants.READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(IAPIConstants.WRITE_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(IAPIConstants.CONNECT_TIMEOUT, TimeUnit.SECONDS);

        // The lambda captures this caller's listener, so each client reports failures to the
        // service that built it.
        okHttpClient.addInterceptor(chain -> onIntercept(chain, iTimeoutListener));

        OkHttpClient client = okHttpClient.build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit;

    }

    public static Retrofit getMAPClient(IOnConnectionTimeoutListener iTimeoutListener) {
        // The first call fixes the instance, so the listener passed on any later call is never
        // wired in.
        if (mapRetrofit == null) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder();
            okHttpClient.readTimeout(IAPIConstants.READ_TIMEOUT, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(IAPIConstants.WRITE_TIMEOUT, TimeUnit.SECONDS);
            okHttpClient.connectTimeout(IAPIConstants.CONNECT_TIMEOUT, TimeUnit.SECONDS);

            okHttpClient.addInterceptor(chain -> onIntercept(chain, iTimeoutListener));

            OkHttpClient client = okHttpClient.build();
            mapRetrofit = new Retrofit.Builder()
                    .baseUrl(IAPIConstants.GOOGLE_MAP_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mapRetrofit;
    }

    /**
     * The request is forwarded unchanged, and the response comes back unaltered. Any exception is
     * printed, scheduled to the listener on the Android main thread and rethrown, so OkHttp still
     * sees the failure. Despite the listener's name, the exception need not be a timeout.
     */
    private static Response onIntercept(Interceptor.Chain chain, IOnConnectionTimeoutListener timeoutListener) throws IOException {
        Response providerResponse = null;
        try {
            Request request = chain.request();
            providerResponse = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            if(timeoutListener != null)
                AndroidSchedulers.mainThread().scheduleDirect(timeoutListener::onConnectionTimeout);
            throw e;
        }

        return providerResponse;
    }

}
