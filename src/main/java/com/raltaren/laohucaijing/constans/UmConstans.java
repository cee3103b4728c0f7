/*
 * Groups app ids, keys and secrets per platform prefix; nothing in this class reads them, so how
 * each is used is decided by its callers.
 */
package com.raltaren.laohucaijing.constans;

public class UmConstans {

    /**
     * Id, key and secret for one platform share a prefix and are meant to be used as a set.
     */
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY = "YOUR_QQ_APP_KEY";
    public static final String WB_ID = "YOUR_WEIBO_APP_ID";
    public static final String WB_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WX_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static final String OPPO_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String XIAOMI_SECRET = "YOUR_XIAOMI_APP_SECRET";
}
