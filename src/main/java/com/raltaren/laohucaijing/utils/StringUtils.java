/*
 * Both helpers walk str with indexOf and start each search just past the previous match, so
 * occurrences never overlap.
 */
package com.raltaren.laohucaijing.utils;

/**
 * Counting and finding occurrences of a piece of text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * How many times sub occurs in str, not overlapping.
     */
    public static int subStringCount(String str, String sub) {
        // An empty sub gives 0, because indexOf of "" matches at every position and the loop would
        // never advance.
        if (str == null || sub == null || sub.isEmpty()) {
            return 0;
        }
        int count = 0;
        // Example: in "aaaa", "aa" matches at 0 and 2, giving 2, not 3.
        for (int from = str.indexOf(sub); from >= 0; from = str.indexOf(sub, from + sub.length())) {
            count++;
        }
        return count;
    }

    /**
     * Where the n-th (from 1) occurrence of sub starts in str, -1 when there are fewer.
     */
    public static int getFromIndex(String str, String sub, int n) {
        if (str == null || sub == null || sub.isEmpty()) {
            return -1;
        }
        // An n of 1 or less returns the first match. Example: in "a-b-c" with "-" and n 2, the
        // first match is 1 and the next is 3, so 3 is returned.
        int from = str.indexOf(sub);
        for (int i = 1; i < n && from >= 0; i++) {
            from = str.indexOf(sub, from + sub.length());
        }
        return from;
    }
}
