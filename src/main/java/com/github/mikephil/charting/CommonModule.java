/*
 * Passes the application context, not the given one, to the chart utilities, so they keep no
 * shorter-lived context.
 */
package com.github.mikephil.charting;

import android.content.Context;

import com.github.mikephil.charting.utils.Utils;

/**
 * Sets up the chart module once per process: the chart library needs the screen density for its
 * sizes.
 */
public class CommonModule {

    public static void init(Context context) {
        Utils.init(context.getApplicationContext());
    }
}
