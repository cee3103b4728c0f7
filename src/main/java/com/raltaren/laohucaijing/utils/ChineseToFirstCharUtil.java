/*
 * Builds a lower-case initials string one character at a time: ASCII is lower-cased as is, other
 * characters are encoded in GBK and their two bytes turned into a row-and-position code, which is
 * looked up in the letter ranges.
 */
package com.raltaren.laohucaijing.utils;

import java.nio.charset.Charset;

/**
 * The first pinyin letter of each Chinese character (GB2312 level 1), lower case; other characters
 * are kept lower-cased.
 */
public final class ChineseToFirstCharUtil {
    /**
     * First area-position code (区位码) of each initial letter, "a" to "z" without i, u, v.
     */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final Charset GBK = Charset.forName("GBK");

    private ChineseToFirstCharUtil() {
    }

    public static String getSpells(String text) {
        StringBuilder spells = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                spells.append(Character.toLowerCase(c));
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(GBK);
            if (bytes.length < 2) {
                continue;
            }
            // Each GBK byte minus 160 gives the row and the position, so bytes 176 and 161 give 16
            // * 100 + 1 = 1601.
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int j = 0; j < LETTERS.length; j++) {
                // BOUNDS has one entry more than LETTERS, so BOUNDS[j + 1] closes range j; a code
                // of 1700 falls in [1637, 1833) and gives b, while codes below 1601 or from 5590
                // on add nothing.
                if (code >= BOUNDS[j] && code < BOUNDS[j + 1]) {
                    spells.append(LETTERS[j]);
                    break;
                }
            }
        }
        return spells.toString();
    }
}
