/*
 * Application subclass that initializes MMKV storage whenever the app process is created.
 */
package com.base.commonlibrary.base;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class CommonApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);

    }
}
