package com.ixmetro.gloable;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's Application: sets up the image loader and the shared http client. When the system
 * property "ixmetro.api" holds a base url (e.g. http://127.0.0.1:8086), requests to the two API
 * hosts go there instead, path and query kept.
 */
public class PfwApplation extends Application {
    public static final String API_PROPERTY = "ixmetro.api";
    private static final String[] API_HOSTS = {"api.shop.example", "api.wholesale.example"};
    private static PfwApplation appApplation;

    @Override
    public void onCreate() {
        super.onCreate();
        appApplation = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(redirect(chain.request()));
            }
        }).build());
    }

    /** Points a request for an API host at the base url of the "ixmetro.api" setting, if set. */
    static Request redirect(Request request) {
        HttpUrl api = HttpUrl.parse(System.getProperty(API_PROPERTY, ""));
        HttpUrl url = request.url();
        if (api == null) {
            return request;
        }
        for (String host : API_HOSTS) {
            if (host.equalsIgnoreCase(url.host())) {
                return request.newBuilder().url(url.newBuilder().scheme(api.scheme())
                        .host(api.host()).port(api.port()).build()).build();
            }
        }
        return request;
    }

    public static Context getContext() {
        return appApplation.getApplicationContext();
    }

    public static PfwApplation getAppApplation() {
        return appApplation;
    }
}
