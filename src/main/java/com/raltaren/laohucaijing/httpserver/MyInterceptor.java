/*
 * Logs a short summary of each request, then sends a copy with the client, platform and token
 * headers set. The token is read from MMKV under "user_token" and defaults to an empty string. Any
 * exception while building the log is swallowed, so logging cannot stop the request.
 */
package com.raltaren.laohucaijing.httpserver;

import com.base.commonlibrary.utils.MMKVUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class MyInterceptor implements Interceptor {

    /**
     * Writes the body into a new Buffer and reads it back as UTF-8 text. Returns the literal text
     * "null" when there is no body.
     */
    private String getParamContent(RequestBody request) throws IOException {
        if (request == null) return "null";
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        try {
            //初始化日志
            //请求URL
            String url = "  request==>>url   " + oldRequest.url().toString() + "\n";
            // token value is masked in the log
            String header = "  request==>>header  token:***\n";
            // The value logged under "body" is the request tag, not the body content.
            String method = "  request==>>method  " + oldRequest.method() + "   body:  " + oldRequest.tag();
            Logger.i(url + "  request==>>header  client:2\n" + header + "  request==>>header  platform:2\n" + method);
        } catch (Exception e) {

        }
        // header() replaces any existing value with the same name, unlike addHeader. Method and
        // body are carried over unchanged.
        Request request = oldRequest.newBuilder()
                .header("client", "2")
                .header("token", MMKVUtils.INSTANCE.decodeString("user_token", ""))
                .header("platform", "2")
                .method(oldRequest.method(), oldRequest.body()).build();
        return chain.proceed(request);
    }


}
