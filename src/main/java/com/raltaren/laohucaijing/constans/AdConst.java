/*
 * Two marker flags; only the first is not final, so it can change at run time.
 */
package com.raltaren.laohucaijing.constans;

public class AdConst {
    public static boolean IsShowMarker1 = true;
    public static final boolean IsShowMarker2 = true;
}
