/*
 * Copies the text into a SpannableString and searches a lower-cased copy of it for the lower-cased
 * key, so matching ignores case. Each hit position is then coloured in the original text.
 */
package com.raltaren.laohucaijing.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Marks a search key in a text.
 */
public final class FindUtil {
    private FindUtil() {
    }

    /**
     * The text with every occurrence of key (ignoring case) in the given colour.
     */
    public static CharSequence findSearch(int color, String text, String key) {
        // Both null and empty text give a plain empty string, not a Spannable.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        String lowerText = text.toLowerCase();
        String lowerKey = key.toLowerCase();
        // Each search starts again just past the previous hit, so hits never overlap: key "aa" in
        // "aaaa" is coloured at 0 and 2 only.
        for (int from = lowerText.indexOf(lowerKey); from >= 0; from = lowerText.indexOf(lowerKey, from + lowerKey.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), from, from + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
