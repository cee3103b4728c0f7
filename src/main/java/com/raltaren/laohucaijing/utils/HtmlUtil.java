/*
 * Turns an HTML string into styled text and gives an empty string for null.
 */
package com.raltaren.laohucaijing.utils;

import android.os.Build;
import android.text.Html;

/**
 * HTML text to styled text.
 */
public final class HtmlUtil {
    private HtmlUtil() {
    }

    public static CharSequence fromHtml(String html) {
        if (html == null) {
            return "";
        }
        // From API 24 the overload that takes flags is used in legacy mode, matching the
        // one-argument call used on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
