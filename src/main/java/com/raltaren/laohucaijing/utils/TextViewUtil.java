/*
 * Sets a view's text to the first character of a name. The background is one of seven drawables,
 * chosen by the letter group holding the first character of what ChineseToFirstCharUtil.getSpells
 * returns for that character.
 */
package com.raltaren.laohucaijing.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.raltaren.laohucaijing.R;

/**
 * A text avatar: a name's first character on a colour chosen by the pinyin initial of that
 * character, as the company logos do.
 */
public final class TextViewUtil {
    /**
     * GROUPS and BACKGROUNDS are paired by index, so both arrays must keep the same length and
     * order.
     */
    private static final String[] GROUPS = {"abcd", "efgh", "ijkl", "mnop", "qrst", "uvwx", "yz"};
    private static final int[] BACKGROUNDS = {R.drawable.bg_text_07a9ea_5, R.drawable.bg_text_fb7560_5,
            R.drawable.bg_text_ffb500_5, R.drawable.bg_text_82c188_5, R.drawable.bg_text_59ccce_5,
            R.drawable.bg_text_ab97c2_5, R.drawable.bg_text_50a5f2_5};

    private TextViewUtil() {
    }

    public static void setTextBackColor(TextView textView, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String first = name.substring(0, 1);
        textView.setText(first);
        String spell = ChineseToFirstCharUtil.getSpells(first);
        // The default applies when getSpells gives an empty string or a character in no group,
        // such as a digit or an upper-case letter, because the groups are lower case. Example: "m"
        // falls in "mnop" at index 3 and picks the fourth drawable.
        int background = BACKGROUNDS[0];
        for (int i = 0; i < GROUPS.length; i++) {
            if (!spell.isEmpty() && GROUPS[i].indexOf(spell.charAt(0)) >= 0) {
                background = BACKGROUNDS[i];
                break;
            }
        }
        textView.setBackgroundResource(background);
    }
}
