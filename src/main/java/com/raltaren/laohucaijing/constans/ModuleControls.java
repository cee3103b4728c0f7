/*
 * Holds numbered control codes grouped by thousands, with sub-codes inside each group, plus
 * mutable theme display settings. The codes are boxed Integer constants, so comparing two of them
 * with == checks object identity. Autoboxing caches only values from -128 to 127, so a code parsed
 * from elsewhere should be compared with equals. The theme flags and title are plain static fields
 * that any caller can overwrite, and every reader sees the latest value.
 */
package com.raltaren.laohucaijing.constans;

public class ModuleControls {


    /**
     * Codes in the thousands series, such as 1000, sit beside finer codes in the same range (1010,
     * 1020, 1030).
     */
    public static final Integer Control_1000 = 1000;

    public static final Integer Control_1010 = 1010;
    public static final Integer Control_1020 = 1020;
    public static final Integer Control_1030 = 1030;
    public static final Integer Control_2000 = 2000;

    public static final Integer Control_2010 = 2010;
    public static final Integer Control_2020 = 2020;
    public static final Integer Control_2030 = 2030;
    public static final Integer Control_2310 = 2310;
    public static final Integer Control_2320 = 2320;
    public static final Integer Control_2330 = 2330;



    public static final Integer Control_3000 = 3000;

    public static final Integer Control_3100 = 3100;
    public static final Integer Control_3110 = 3110;
    public static final Integer Control_3120 = 3120;
    public static final Integer Control_3200 = 3200;
    public static final Integer Control_3210 = 3210;
    public static final Integer Control_3211 = 3211;
    public static final Integer Control_3212 = 3212;
    public static final Integer Control_3220 = 3220;
    public static final Integer Control_3230 = 3230;
    public static final Integer Control_3240 = 3240;
    public static final Integer Control_3241 = 3241;
    public static final Integer Control_3242 = 3242;
    public static final Integer Control_3250 = 3250;
    public static final Integer Control_3251 = 3251;
    public static final Integer Control_3252 = 3252;
    public static final Integer Control_3253 = 3253;
    public static final Integer Control_3260 = 3260;
    public static final Integer Control_3270 = 3270;



    public static final Integer Control_4000 = 4000;
    public static final Integer Control_4010 = 4010;
    public static final Integer Control_4020 = 4020;
    public static final Integer Control_4030 = 4030;
    public static final Integer Control_4040 = 4040;
    public static final Integer Control_4050 = 4050;

    public static final Integer Control_5000 = 5000;
    public static final Integer Control_5110 = 5110;
    public static final Integer Control_5111 = 5111;
    public static final Integer Control_5112 = 5112;

    public static final Integer Control_5120 = 5120;
    public static final Integer Control_5121 = 5121;
    public static final Integer Control_5122 = 5122;
    public static final Integer Control_5123 = 5123;

    /**
     * Declaration order does not matter here; 5140 appears before 5131, and each value stands on
     * its own.
     */
    public static final Integer Control_5130 = 5130;
    public static final Integer Control_5140 = 5140;
    public static final Integer Control_5131 = 5131;
    public static final Integer Control_5210 = 5210;
    public static final Integer Control_5220 = 5220;
    public static final Integer Control_5141 = 5141;
    public static final Integer Control_5142 = 5142;
    public static final Integer Control_5230 = 5230;

    /**
     * 是否显示主题
     */
    public static Integer isShowTheme = 0;

    /**
     * 是否显示推荐主题
     */
    public static Integer isShowRecommendTheme = 0;

    /**
     * Default title text meaning "hot topics", which callers may overwrite at run time.
     */
    public static String  themeTitle = "热门主题";
}
