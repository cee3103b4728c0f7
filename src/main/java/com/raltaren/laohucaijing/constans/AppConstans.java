/*
 * Shared app-wide constants plus two helpers that build web URLs by appending fixed query
 * parameters. The news URL helper reads the current user id from UserConstans, so its output
 * depends on the login state loaded there.
 */
package com.raltaren.laohucaijing.constans;

import android.os.Environment;

import com.base.commonlibrary.utils.MMKVUtils;

import java.util.Arrays;
import java.util.List;

public class AppConstans {
    public static final int SUBJECT_TO_ARTICLELISTALL =101;
    public static final int finishRefreshTime =100 ;
    public static final int PAY_FLAG = 1;
    /**
     * Fixed-size lists made by Arrays.asList, so callers can test membership with contains but
     * cannot add or remove items.
     */
    public static final List<Integer> blueBgType = Arrays.asList(1, 3, 4, 14, 16,18,19);
    public static final List<Integer> goToStockActivity = Arrays.asList(3,4);

    public static String getUUid() {
        // Returns "" when no uuid has been stored yet.
        return MMKVUtils.INSTANCE.decodeString("uuid_android","");
    }

    /**
     * Expects url to already carry a query string, since it appends with '&'; e.g. "a?id=5" with
     * userId "42" gives "a?id=5&memberId=42", while a null userId is appended as "null".
     */
    public static String getNewsWebUrl(String url) {
        StringBuilder builder = new StringBuilder();
        String newUrl = builder.append(url).
                append("&memberId=").
                append(UserConstans.userId)
                .toString();
        return newUrl;
    }

    /**
     * Same '&' rule as getNewsWebUrl; "a?id=5" becomes "a?id=5&scartype=1&platform=lh".
     */
    public static String getRelationChartMinUrl(String url) {
        StringBuilder builder = new StringBuilder();
        String newUrl = builder.append(url)
                .append("&scartype=1").append("&platform=lh")
                .toString();
        return newUrl;
    }

    public static final String hotGuanggao = "YOUR_AD_SDK_ID";

    /**
     * Evaluated once when the class is first loaded, so later storage changes are not picked up.
     */
    public static final String  ROOT_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laohucaijingl" + "/";  //APP 在SD卡中根目录

    public static String  HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";
}
