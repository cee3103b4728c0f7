/*
 * Removes every comma from a number string, so "1,234.5" becomes "1234.5".
 */
package com.raltaren.laohucaijing.views.minute_hour.util;

public class MinuteUtils {
    public static String makeNum(String dataSet){
        String result = dataSet;
        result= result.replace(",","");
        return result;
    }
}
