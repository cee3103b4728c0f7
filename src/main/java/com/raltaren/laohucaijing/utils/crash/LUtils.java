/*
 * Copies plain text to the system clipboard and passes channel lookups on to AppUtils.
 */
package com.raltaren.laohucaijing.utils.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.base.commonlibrary.utils.AppUtils;

/**
 * Clipboard and channel helpers.
 */
public final class LUtils {
    private LUtils() {
    }

    public static void clipText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label "text" only describes the clip, and apps that paste receive the text
            // itself. A null clipboard service makes the call do nothing.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static String getChannel(Context context) {
        // Fully delegated, so the result, including when no channel is set, is decided by
        // AppUtils.
        return AppUtils.getChannel(context);
    }
}
