package com.github.mikephil.charting.utils;

/**
 * State shared by the K-line screens and their markers.
 */
public class StaticUtil {
    /**
     * Date of the marker whose dot animates; null or "" when none does.
     */
    public static String isShowDot;
}
