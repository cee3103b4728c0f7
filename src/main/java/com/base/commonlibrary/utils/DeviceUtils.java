/*
 * Reads display metrics from a Context to convert dp, sp and px and to report screen size in
 * pixels, and hides the soft keyboard for an activity. isFastDoubleClick keeps static state shared
 * by every caller on the main thread. lastClickTime records the last accepted click, and inClick
 * marks that a click was just accepted. A message posted to the main looper clears inClick once
 * the current event has been handled.
 */
package com.base.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size, unit conversion, the keyboard, and a guard against double clicks.
 */
public final class DeviceUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    /**
     * Set on an accepted click and cleared by the posted message, so several checks made while
     * handling one click all see it as accepted.
     */
    private static boolean inClick;

    private DeviceUtils() {
    }

    /**
     * True when the previous click came less than 500 ms ago; such a click should be ignored. A check
     * repeated within the same click (before the main looper's next message) lets it through.
     */
    public static boolean isFastDoubleClick() {
        if (inClick) return false;
        long now = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first click is always accepted. It moves only on
        // accepted clicks: with clicks at 1000, 1300 and 1550 ms, the second is rejected (300 <
        // 500) and the third is accepted (550 after 1000).
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
            inClick = true;
            new Handler(Looper.getMainLooper()).post(() -> inClick = false);
        }
        return fast;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return px2dip(context, (float) px);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // scaledDensity includes the user's font-size setting, so sp values grow with it, unlike
        // dip2px.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static void hintKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies a window token for the hide
            // call.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
