/*
 * Returns a cache folder the app can write to, preferring the app's external cache over its
 * internal one.
 */
package com.raltaren.laohucaijing.utils.download;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are kept.
 */
public final class DemoUtil {
    private DemoUtil() {
    }

    /**
     * The app's external cache folder, or its internal one when no external storage is there.
     */
    public static File getParentFile(Context context) {
        File dir = context.getExternalCacheDir();
        // The system may clear either cache folder when space runs low, so files kept here can
        // disappear.
        return dir != null ? dir : context.getCacheDir();
    }
}
