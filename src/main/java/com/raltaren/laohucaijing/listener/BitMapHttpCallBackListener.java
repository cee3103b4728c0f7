/*
 * Callback for an HTTP request producing a Bitmap: onFinish gets the image, onError the exception.
 */
package com.raltaren.laohucaijing.listener;

import android.graphics.Bitmap;

public interface BitMapHttpCallBackListener {
    //请求成功时
    public abstract void onFinish(Bitmap response);

    //请求错误异常时
    public abstract void onError(Exception e);

}
