/*
 * Starts another app's launcher activity by explicit package and class name, and shows a short
 * toast when no such activity exists.
 */
package com.raltaren.laohucaijing.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.base.commonlibrary.utils.ToastUtils;

/**
 * Opens the WeChat app.
 */
public final class WeichatUtil {
    private WeichatUtil() {
    }

    /**
     * Starts WeChat's launcher screen; says so when WeChat is not installed.
     */
    public static void getWechatApi(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only that exact activity can be started; if it does not exist, ActivityNotFoundException
        // goes to the catch below.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装微信");
        }
    }
}
