/*
 * Holds the Application that init stores and keeps ACTIVITIES in order through lifecycle
 * callbacks: an activity is appended when created, moved to the end when resumed and dropped when
 * destroyed, so the last entry is the one most recently resumed. getApp must only be called after
 * init. The remaining methods format stock codes, amounts, volumes and percentage rates from
 * strings into TextViews, showing "--" for empty input and the raw text for input that is not a
 * number.
 */
package com.base.commonlibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the application (set by init) and the list of live activities; formats market figures.
 */
public final class Utils {
    private static Application app;
    /**
     * Package-private so ActivityUtils can read it directly; it is changed only by the callbacks
     * registered in init.
     */
    static final List<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending on creation means an activity is listed before its first resume.
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity moves to the end, so the last one is the top one.
                ACTIVITIES.remove(activity);
                // For example, with [A, B] and A resumed again, the list becomes [B, A], and
                // ActivityUtils.getTopActivity returns A.
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the list, so they are never
                // returned as the top one.
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return app;
    }

    public static String[] getStringArray(int resId) {
        return getApp().getResources().getStringArray(resId);
    }

    /**
     * A stock code without its market prefix: "SH600000" gives "600000".
     */
    public static String getCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // The ^ anchor strips only a leading prefix, and (?i) accepts any case: "sz000001" gives
        // "000001", while "600000" stays the same.
        return code.replaceAll("(?i)^(sh|sz|bj)", "");
    }

    public static void setCode(TextView textView, String code) {
        textView.setText(getCode(code));
    }

    /**
     * An amount in 万 or 亿, without 元: "123456789" shows "1.23亿".
     */
    public static void setMoneyNoYuan(TextView textView, String amount) {
        textView.setText(inUnits(amount, ""));
    }

    /**
     * A volume in 手, in 万 or 亿 when large.
     */
    public static void setMoneyNoYuan1(TextView textView, String volume) {
        textView.setText(inUnits(volume, "手"));
    }

    /**
     * A count of hands (shares / 100), in 万 or 亿 when large.
     */
    public static void setStockNoGu(TextView textView, String hands) {
        textView.setText(inUnits(hands, "手"));
    }

    /**
     * A rate with two decimals, its sign and %: "1.5" shows "+1.50%".
     */
    public static void setPercentage(TextView textView, String rate) {
        if (TextUtils.isEmpty(rate)) {
            textView.setText("--");
            return;
        }
        try {
            // A trailing % is removed before parsing, and the value is rounded half up to two
            // places. For example, "-0.456%" gives "-0.46%", and "0" gives "0.00%" with no plus
            // sign, because signum is 0.
            BigDecimal value = new BigDecimal(rate.replace("%", "").trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            textView.setText((value.signum() > 0 ? "+" : "") + value.toPlainString() + "%");
        } catch (NumberFormatException e) {
            // Text that is not a number is shown as it is.
            textView.setText(rate);
        }
    }

    private static String inUnits(String number, String unit) {
        if (TextUtils.isEmpty(number)) {
            return "--";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim());
            // The thresholds use the absolute value, so negative amounts take the same units:
            // "-56789" gives "-5.68万".
            BigDecimal abs = value.abs();
            if (abs.compareTo(new BigDecimal("100000000")) >= 0) {
                return value.divide(new BigDecimal("100000000"), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿" + unit;
            }
            if (abs.compareTo(new BigDecimal("10000")) >= 0) {
                // For example, 56789 is at least 10000 but below 100000000, so it is divided by
                // 10000 and rounded to "5.68万".
                return value.divide(new BigDecimal("10000"), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "万" + unit;
            }
            // Below 10000, trailing zeros are dropped without scientific notation: "120.50" gives
            // "120.5" and "1200" gives "1200".
            return value.stripTrailingZeros().toPlainString() + unit;
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
