/*
 * Builds one OkHttp client and one Retrofit service, lazily on first use, and every request in the
 * process shares them. Each call passes through the cookie interceptor, then MyInterceptor, then
 * the rewrite in toServer, in the order they were added, so the first two still see the URL as
 * written. Connect and read each time out after 15 seconds. Replies are parsed by
 * BaseConverterFactory and returned as RxJava 2 types.
 */
package com.raltaren.laohucaijing.httpserver;

import com.raltaren.laohucaijing.httpserver.gson.BaseConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app. The server is ApiServer.BASE_LH_URL unless the system
 * property laohu.api.url names another.
 */
public class ApiRetrofit {
    private static ApiRetrofit apiRetrofit;
    private final ApiServer apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new MyInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                .build();
        apiServer = new Retrofit.Builder()
                .baseUrl(System.getProperty("laohu.api.url", ApiServer.BASE_LH_URL))
                .client(client)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * With laohu.api.url set, the calls written with another host (ApiServer.COMMON_URL) go to that server too.
     */
    private static Request toServer(Request request) {
        // The property is read again on every request, while the base URL reads it only once at
        // construction; when it is unset the request passes through unchanged.
        String api = System.getProperty("laohu.api.url");
        if (api == null) {
            return request;
        }
        // HttpUrl.get throws on a malformed value, which fails the call. Only scheme, host and
        // port are copied. For example, an override with scheme http and port 8080 turns an https
        // request on port 443 into http on 8080 with its path and query kept, and any path in the
        // override is dropped.
        HttpUrl to = HttpUrl.get(api);
        return request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }

    /**
     * The method is synchronized so that two threads calling it at once cannot build two clients;
     * the first caller pays the setup cost.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            apiRetrofit = new ApiRetrofit();
        }
        return apiRetrofit;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
