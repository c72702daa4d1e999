/*
 * Builds a Retrofit implementation of any service interface for a base URL. It uses an OkHttp
 * client with 120-second timeouts, an optional body logger and whichever token and error handlers
 * are passed in. Each call creates a fresh client and Retrofit instance.
 */
package net.brineren.api.rest;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.brineren.api.auth.TokenAuthenticator;
import net.brineren.api.auth.TokenInterceptor;
import net.brineren.api.helper.GsonUtils;
import net.brineren.api.interceptors.ErrorInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestProvider {

    public static <S> S createService(Class<S> serviceClass,
                                      String baseUrl,
                                      TokenInterceptor tokenInterceptor,
                                      ErrorInterceptor errorInterceptor,
                                      TokenAuthenticator tokenAuthenticator,
                                      boolean withLogging) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The logger is always added. When withLogging is false its level is NONE, so it writes
        // nothing.
        logging.setLevel(withLogging ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(logging);

        // Add interceptors if they are not null.
        if (tokenInterceptor != null) httpClient.addInterceptor(tokenInterceptor);
        // Interceptors run in the order added. The logger therefore sees requests before the token
        // interceptor changes them. OkHttp calls the authenticator only after a 401 response.
        if (tokenAuthenticator != null) httpClient.authenticator(tokenAuthenticator);
        if (errorInterceptor != null) httpClient.addInterceptor(errorInterceptor);

        // Build the client and retrofit.
        OkHttpClient client = httpClient.build();
        // Retrofit throws IllegalArgumentException unless baseUrl ends with a slash. Every
        // returned Observable or Single subscribes on the io scheduler, so subscribing does not
        // block the caller.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGsonInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(baseUrl)
                .client(client)
                .build();

        return retrofit.create(serviceClass);
    }
}
