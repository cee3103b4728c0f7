/*
 * Recognises the app's deep links and opens them in one fixed external package. isWmbbScheme lets
 * startBrower decide whether a URL is a deep link. openWmbbScheme builds a VIEW intent bound to
 * ZMBB_PACKAGE_NAME, asks PackageManager whether an activity resolves it, and only then starts it.
 * It returns false when the URL or the package does not qualify.
 */
package com.raltaren.laohucaijing.webutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

public class WmbbUtil {
    /**
     * Public and non-final, so any code can change these, and both checks use the current values.
     */
    public static String SCHEME = "laohucaijing";
    public static String SCHEME1 = "raltaren";
    public static String HOST = "laohucaijing";
    public static String ZMBB_PACKAGE_NAME = "com.laohucaijing.kanjiujing";

    public static boolean isWmbbScheme(String urlscheme) {
        if (TextUtils.isEmpty(urlscheme)) {
            return false;
        }
        Uri uri = Uri.parse(urlscheme);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (SCHEME.equals(scheme) && HOST.equals(host)) {
            return true;
        } else if (SCHEME1.equals(scheme)) {
            return true;
        }
        return false;
    }

    public static boolean openWmbbScheme(Context context, String urlscheme) {
        return openWmbbScheme(context, null, urlscheme, null, -1);
    }

    public static boolean queryActivityIntent(Context mContext, Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        // On API 30+, other apps' activities are visible to this query only if the manifest
        // declares them.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities != null && activities.size() > 0;
    }

    public static boolean openWmbbScheme(Context context, String urlscheme, Bundle bundle) {
        return openWmbbScheme(context, null, urlscheme, bundle, -1);
    }


    /**
     * Only the laohucaijing scheme continues; the host is not checked here. The short overloads
     * pass requestCode -1, which takes the plain startActivity path.
     */
    public static boolean openWmbbScheme(Context context, final Fragment fragment, String urlscheme, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(urlscheme)) {
            return false;
        }
        Uri uri = Uri.parse(urlscheme);
        String scheme = uri.getScheme();
        if (!SCHEME.equals(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Binding to one package means only that app can resolve the intent, even if others
        // declare the same scheme.
        intent.setPackage(ZMBB_PACKAGE_NAME);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (queryActivityIntent(context, intent)) {
            if (requestCode >= 0) {
                if (fragment == null && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } else {
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    public static void toNextPage(Context context, Bundle bundle) {
    }

    public static void toNextPage(Context context, Class<?> cls, Bundle bundle) {
    }
}
