/*
 * Same shape as the bitmap callback: onFinish gets the image, onError the failure.
 */
package com.raltaren.laohucaijing.listener;

import android.graphics.Bitmap;

public interface HttpImgIconCallBackListener {
    //请求成功时
    public abstract void onFinish(Bitmap response);
    //请求错误异常时
    public abstract void onError(Exception e);

}
