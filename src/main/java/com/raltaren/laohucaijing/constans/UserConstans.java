/*
 * Keeps the current user's profile in static fields mirrored to MMKV storage. initApp must run
 * first to load the stored values. setUserContent then updates the fields and storage after login,
 * and cleanUser wipes both along with the topic and column attention data and recent-read data.
 * Every profile field is read through the same key strings in all three methods, so a key renamed
 * in one place must change in all of them. The class also stores popup display times and a gray
 * display switch under separate keys.
 */
package com.raltaren.laohucaijing.constans;

import android.content.Context;
import android.text.TextUtils;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.bean.MemberBean;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.data.LatestReadDataConstans;
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans;

public class UserConstans {

    public static String userId;
    public static String nickName;
    public static String mobile;
    public static String openId;
    public static String token;
    public static String sex;
    public static String headImg;
    public static boolean isVip;
    /**
     * Login is judged only by a non-empty token; before initApp the token is null, and
     * TextUtils.isEmpty treats null as empty, so this returns false.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Stored values default to "" and false, so a fresh install loads an empty profile that
     * isLogin reports as logged out.
     */
    public static void initApp(Context context) {
        mobile = MMKVUtils.INSTANCE.decodeString("user_mobile","");
        nickName = MMKVUtils.INSTANCE.decodeString("user_nikename","");
        headImg = MMKVUtils.INSTANCE.decodeString("user_headimg","");
        openId = MMKVUtils.INSTANCE.decodeString("user_openid","");
        token = MMKVUtils.INSTANCE.decodeString("user_token","");
        sex = MMKVUtils.INSTANCE.decodeString("user_sex","");
        userId = MMKVUtils.INSTANCE.decodeString("user_id","");
        isVip = MMKVUtils.INSTANCE.decodeBoolean("user_isvip",false);
    }

    /**
     * Partial update: a null or empty field in data keeps the previous value, so a response
     * without a token leaves the user logged in. data itself must not be null.
     */
    public static void setUserContent(MemberBean data) {

        if (!TextUtils.isEmpty(data.getId())) {
            userId = data.getId();
            MMKVUtils.INSTANCE.encode("user_id",data.getId());
        }
        if (!TextUtils.isEmpty(data.getMobile())) {
            mobile = data.getMobile();
            MMKVUtils.INSTANCE.encode("user_mobile",data.getMobile());
        }
        if (!TextUtils.isEmpty(data.getNickName())) {
            nickName = data.getNickName();
            MMKVUtils.INSTANCE.encode("user_nikename",data.getNickName());
        }
        if (!TextUtils.isEmpty(data.getHeadImg())) {
            headImg = data.getHeadImg();
            MMKVUtils.INSTANCE.encode("user_headimg",data.getHeadImg());
        }
        if (!TextUtils.isEmpty(data.getOpenId())) {
            openId = data.getOpenId();
            MMKVUtils.INSTANCE.encode("user_openid",data.getOpenId());
        }
        if (!TextUtils.isEmpty(data.getToken())) {
            token = data.getToken();
            MMKVUtils.INSTANCE.encode("user_token",data.getToken());
        }
        if (!TextUtils.isEmpty(data.getSex())) {
            sex = data.getSex();
            MMKVUtils.INSTANCE.encode("user_sex",data.getSex());
        }
        // Unlike the other fields, vip status is always rewritten: only the exact text "1" gives
        // true, while "2", "" or null all store false.
        if (!TextUtils.isEmpty(data.getVipType()) && TextUtils.equals(data.getVipType(),"1")) {
            isVip = true;
            MMKVUtils.INSTANCE.encode("user_isvip",true);
        } else {
            isVip = false;
            MMKVUtils.INSTANCE.encode("user_isvip",false);
        }
    }

    /**
     * Clears memory first, then storage; the key list must match the keys used in initApp, or a
     * stale value would reload on the next start.
     */
    public static void cleanUser(Context context) {
        mobile = "";
        nickName = "";
        headImg = "";
        openId = "";
        token = "";
        sex = "";
        userId = "";
        isVip = false;
        MMKVUtils.INSTANCE.removeKeys(new String[]{"user_mobile","user_nikename","user_headimg","user_openid","user_token","user_sex","user_id","user_isvip"});
        //删除历史关注
        TopicAttentionDataConstans.INSTANCE.clearDatas();
        ColumnAttentionDataConstans.INSTANCE.clearDatas();
        //删除浏览记录
        LatestReadDataConstans.INSTANCE.clearDatas();
    }

    /**
     * 弹窗广告记录的时间
     */
    public static String getAlertAdvertTime() {
        return MMKVUtils.INSTANCE.decodeString("alert_advert_time_key","");
    }

    public static void setAlertAdvertTime(String time) {
        // Null or empty input is ignored, so the stored time can only be replaced by a non-empty
        // value.
        if (TextUtils.isEmpty(time)) return;
        MMKVUtils.INSTANCE.encode("alert_advert_time_key",time);
    }

    /**
     * 签到弹窗记录的时间
     */
    public static String getAlertSignTime() {
        return MMKVUtils.INSTANCE.decodeString("alert_sign_time_key","");
    }

    public static void setAlertSignTime(String time) {
        if (TextUtils.isEmpty(time)) return;
        MMKVUtils.INSTANCE.encode("alert_sign_time_key",time);
    }

    /**
     * Defaults to false when never set; the getter and setter must use this exact key string.
     */
    public static boolean getGrayPatternSwitch () {
        return MMKVUtils.INSTANCE.decodeBoolean("graypattern+switch_key",false);
    }

    public static void setGrayPatternSwitch (boolean value) {
        MMKVUtils.INSTANCE.encode("graypattern+switch_key",value);
    }

    public static String getGrayPatternTime () {
        return MMKVUtils.INSTANCE.decodeString("graypattern_time_key","");
    }

    /**
     * Unlike the popup setters, this one stores any value, including an empty string.
     */
    public static void setGrayPattenTime (String time) {
        MMKVUtils.INSTANCE.encode("graypattern_time_key",time);
    }
}
