/*
 * Sends debug, error and info messages to Logcat under one fixed tag; String.valueOf turns a null
 * message into the text "null" rather than passing null to Log.
 */
package com.base.commonlibrary.utils;

import android.util.Log;

/**
 * Logs under one tag.
 */
public final class LogUtil {
    private static final String TAG = "laohucaijing";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
