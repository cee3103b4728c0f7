/*
 * Replaces the text with a SpannableString in which every non-overlapping occurrence of key is
 * drawn in one fixed colour; null text shows as empty.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that colours each occurrence of a key in its text.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String key) {
        // Spans from an earlier call are gone, because each call sets a new SpannableString built
        // from the plain text.
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(key)) {
            // Matching is case-sensitive: key "Ab" marks "Ab" but not "ab". The search resumes
            // after each match, so "aa" in "aaa" marks only the first two characters.
            for (int i = s.toString().indexOf(key); i >= 0; i = s.toString().indexOf(key, i + key.length())) {
                // Each match needs its own span object, because setting one span instance again
                // only moves it to the newer range.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#378EE1")), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(s);
    }
}
