/*
 * Shows one centred toast at a time, built with the application context and a ToastView. Calls
 * from other threads are posted to the main looper and rerun there. The static toast field holds
 * the last toast, which is cancelled before the next one is shown, so messages replace one another
 * instead of waiting in a queue.
 */
package com.base.commonlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a message in the app's own toast layout (ToastView), from any thread; empty messages are skipped.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The lambda captures msg and duration and reruns show on the main thread, where the
            // empty check passes again and the toast is built.
            MAIN.post(() -> show(msg, duration));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // A new view and Toast are made each time, because the cancelled toast is not reused.
        ToastView view = new ToastView(Utils.getApp());
        view.setText(msg);
        toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
