package com.base.commonlibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts in the app's ToastView; empty messages show nothing.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    @SuppressWarnings("deprecation")
    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastView view = new ToastView(Utils.getApp());
        view.setText(msg);
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
