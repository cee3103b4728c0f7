/*
 * Returns the system's ANDROID_ID when the system provides one. Otherwise it returns an id made
 * from a UUID on the first call and kept in private preferences, so later calls and later runs get
 * the same value.
 */
package com.raltaren.laohucaijing.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * An id of this device that stays the same between runs.
 */
public final class PhoneUtils {
    private static final String PREFS = "device";
    private static final String KEY = "device_id";

    private PhoneUtils() {
    }

    /**
     * The system's ANDROID_ID, or else a random id made once and kept in preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback lives in app preferences, so clearing the app's data or reinstalling gives
        // a new id.
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY, null);
        if (id == null) {
            // A random UUID without its dashes is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but the value is readable from the
            // preferences at once.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
