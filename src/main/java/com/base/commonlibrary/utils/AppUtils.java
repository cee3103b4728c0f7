/*
 * Reads facts about the running package through the PackageManager of the application that Utils
 * holds: version code and name, a channel name stored in manifest meta-data, and a web user agent
 * extended with the package name and version. exitApp finishes every activity that ActivityUtils
 * reports, then ends the process.
 */
package com.base.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;

/**
 * Facts about the installed app: version, distribution channel, web user agent; leaving the app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // Returns -1 when the package info cannot be read, so callers can tell that apart from a
        // real version code.
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The channel named by the manifest meta-data UMENG_CHANNEL, "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data. get returns Object because
            // a numeric value is stored as a number rather than a String, and toString covers
            // both.
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The system web user agent with the app's package and version added.
     */
    public static String getUA(Context context) {
        String ua;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            // If the WebView user agent cannot be read, the JVM's http.agent property is used, or
            // "" when that is unset.
            ua = System.getProperty("http.agent", "");
        }
        // The result has the form "<agent> <package>/<versionName>"; a missing version name leaves
        // the slash with nothing after it.
        return ua + " " + context.getPackageName() + "/" + getAppVersionName();
    }

    public static void exitApp() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            activity.finish();
        }
        System.exit(0);
    }

    private static PackageInfo packageInfo() {
        Context app = Utils.getApp();
        try {
            // Flags 0 ask for the basic PackageInfo only, which is enough for versionCode and
            // versionName.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
