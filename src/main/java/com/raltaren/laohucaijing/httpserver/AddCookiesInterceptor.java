/*
 * Copies each outgoing OkHttp request, adds identifying headers, then passes the copy down the
 * chain. It reads shared static state: the user token from UserConstans and a device UUID from
 * AppConstans, along with build details, channel and app version. The token and the three device
 * headers are added only when their source value is non-empty. The User-Agent, channel and
 * versionNo headers are added on every request.
 */
package com.raltaren.laohucaijing.httpserver;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.AppUtils;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.utils.crash.LUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null)
        {
            Log.d("http", "Addchain == null");
        }




        Request request = chain.request();



        //这个自己添加，加到整个App里面的

        Request.Builder builder = request.newBuilder();


        // addHeader appends rather than replaces, so any Cookie header the request already carries
        // is kept next to this one.
        if (!TextUtils.isEmpty(UserConstans.token)) {
            //token是登后Object保存，添加token到头部
            builder.addHeader("Cookie", "token="+UserConstans.token);
        }

        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            //uuid
            builder.addHeader("uniqueId", AppConstans.getUUid());
        }

        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            //imei
            builder.addHeader("imei", AppConstans.getUUid());
        }

        // Joins brand, model and OS release with slashes, for example "brand/model/release". Like
        // the two headers above, it is sent only when the UUID is non-empty.
        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            //mobileModel
            builder.addHeader("mobileModel", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE);
        }
        // Removing first leaves a single "Android" value instead of adding a second User-Agent
        // next to the existing one.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", "Android");
        //渠道
        builder.addHeader("channel", LUtils.getChannel(BaseApplication.mApp));
        //版本号
        builder.addHeader("versionNo", String.valueOf(AppUtils.getAppVersionCode()));

        // Requests are immutable, so the rebuilt copy must be the one passed to proceed for these
        // headers to be sent.
        request = builder.build();

        return chain.proceed(request);
    }
}
