/*
 * Builds an OkHttp client and a Retrofit instance on top of it, then exposes a ServerApi
 * implementation whose calls all pass through the interceptors below. The auth token is read from
 * preferences once, at construction, so a token saved later only reaches factories built after
 * that. The offline interceptor rewrites requests before the cache layer. The network interceptor
 * rewrites responses that come off the wire.
 */
package com.yc.drvingtrain.ydj.mode.network;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.interceptor.logging.Level;
import com.yc.drvingtrain.ydj.mode.interceptor.logging.LoggingInterceptor;
import com.yc.drvingtrain.ydj.utils.NetWorkUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrifitFactory {
    public ServerApi  myServerInterfface;
    public static RetrifitFactory retrofitClient;
    private Retrofit retrofit;
    private Context context;
    private String token;

    /**
     * Used for the connect, read and write timeouts, so each is 30 * 1000 = 30000 ms. It is read
     * only while a client is built, so changing it affects later factories only.
     */
    public static int HTTP_TIME=30 *1000;//超时时间（毫秒）
    /**
     * Returns retrofitClient when it is set; otherwise it constructs and returns a new factory,
     * which reads the token again.
     */
    public static RetrifitFactory getIntence(Context context){
        if (retrofitClient == null) {
            return new RetrifitFactory(context);
        }
        return retrofitClient;
    }
    public RetrifitFactory(Context context) {
        this.context = context;
        // Falls back to an empty string when nothing is stored under "AuthorizationCode"; the
        // value is passed to the logging interceptor's addHeader below.
        token = (String) SpUtils.get(context, "AuthorizationCode", "");
        // Instance field initializers run before this constructor body, so both interceptor fields
        // are already assigned here. Application interceptors run in the order they are added, so
        // baseInterceptor runs before the logging one.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(baseInterceptor)//离线缓存拦截器
                .addNetworkInterceptor(rewriteCacheControlInterceptor)//网络拦截器.- 应用程序和网络之间拦截功能 至少执行一次，网络拦截器可能短路执行
                .addInterceptor(new LoggingInterceptor.Builder().loggable(true).setLevel(Level.BASIC).log(4)
                        .request("Request#Network").response("Response#Network")
                        .addHeader("AuthorizationCode",token)
                        .build())
                .connectTimeout(HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HTTP_TIME, TimeUnit.MILLISECONDS)
                .build();
        // ServerApi paths resolve against baseUrl2, Gson parses the response bodies, and the
        // RxJava2 adapter is what lets ServerApi methods return Observable.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ServerApi.baseUrl2)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//必须调用。以便调用call的call.back方法
                .build();
        myServerInterfface = retrofit.create(ServerApi.class);//调用服务器接口

    }



    /**
     * As a network interceptor it runs only when a request actually reaches the network, not for
     * responses served from the cache. Example: each such response leaves with "Cache-Control:
     * public, max-age=60" in place of any server value, plus a JSON Content-type.
     */
    Interceptor rewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            //这里的含义是只在 60秒内读取缓存，不需要设在请求地址上，也可以 缓存机制还是走的OKHttp的 缺省策略
            int maxAge = 60;
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")//清除头信息  对缓存没什么直接的影响
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .header("Content-type", "application/json;charset=utf-8")
                    .build();
        }
    };



    Interceptor baseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Example: when offline, the request is marked only-if-cached with max-stale
            // 60*60*24*28 = 2,419,200 seconds, and OkHttp answers with a 504 instead of using the
            // network if it has no usable cached copy. When online, the request passes through
            // unchanged.
            if (!NetWorkUtils.isNetworkAvalible(context)) {
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()//当没有网的时候，只读缓存，使用chain.request().body()不会为null
                        .maxStale(60 * 60 * 24 * 28, TimeUnit.SECONDS)//只读后28天之前的缓存 ，没请求过的请求接口，不管设置多长时间，不会读取缓存
                        .build();
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            Response proceed = chain.proceed(request);//不能为null
            return proceed;
        }
    };
}
