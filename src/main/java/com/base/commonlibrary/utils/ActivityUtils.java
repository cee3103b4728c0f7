/*
 * Finds the foreground activity in the list that Utils keeps through lifecycle callbacks, and
 * starts new screens from it. When no activity is alive, context() falls back to the application,
 * and startActivity then adds FLAG_ACTIVITY_NEW_TASK because a non-activity context cannot start
 * an activity otherwise.
 */
package com.base.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities (tracked by Utils.init) and starting one from the top activity or the app.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static List<Activity> getActivityList() {
        // Returns a copy, so a caller's loop, such as the one in AppUtils.exitApp, is not affected
        // by later adds and removes from the callbacks.
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    /**
     * The last resumed live activity, or null when there is none.
     */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.ACTIVITIES;
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(context(), clz));
    }

    public static void startActivity(Intent intent) {
        Context context = context();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Context context() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }
}
