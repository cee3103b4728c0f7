/*
 * Shared key names for putting values into and reading them from Activity and fragment bundles, so
 * both sides use the same strings. Each value is final and a compile-time constant, which Java
 * copies into the calling classes. A changed string therefore only takes effect in callers that
 * are recompiled.
 */
package com.raltaren.laohucaijing.constans;

/**
 * @description: Activity、fragment bundle 存储key
 */
public class BundleConstans {

    /**
     * Keys are matched by exact string, so URL ("url") and PdfURL ("pdfurl") are separate entries,
     * and a reader must use the same constant the writer used.
     */
    public static final String URL = "url";
    public static final String BEAN = "bean";
    public static final String CODE = "code";
    public static final String FROM_PAGE = "from_page";
    public static final String STATUS = "status";
    public static final String NAME = "name";
    public static final String TIME = "time";//时间
    public static final String SUBJECTID = "subjectid"; /*专题id*/
    public static final String PdfURL = "pdfurl";
    /**
     * "isShow" and ISSHOWHEAD's "isShowHead" differ only by suffix and must not be swapped, since
     * a missing key reads back as the type's default.
     */
    public static final String ISSHOW = "isShow";
    public static final String SHARE_FROM = "share_from"; /*来自哪个页面*/
    public static final String SSEPLATELISTTITLECONTENT = "sseplatelisttitlecontent";//标题内容
    public static final String MARKNAME = "markname";
    public static final String COINS="coins";
    public static final String ISEmbed="isembed";
    public static final String TYPE="type";
    public static final String COMPANYNAME="companyname";
    public static final String ISCONCERN="isconcern";
    public static final String BUYTYPE="buytype";
    public static final String TOPICID="topicid";//话题id
    /**
     * The spelling "fromSoure" is the stored key; both the writer and the reader must use this
     * constant rather than retyping the text.
     */
    public static final String FROMSOURE="fromSoure";
    public static final String READING_NUMBER="reading_number"; //阅读量
    public static final String PEOPLE_NAME="people_name";
    public static final String PEOPLE_TYPE="people_type";
    public static final String NEWSID = "newsId";
    public static final String THEMEID = "themeid";
    public static final String INFO_ID= "info_id";
    public static final String ISSHOWWINDOWSAD = "isshowwindowsad";
    public static final String ISSHOWHEAD = "isShowHead";
    public static final String ISSHOWSHARE = "isshowshare";
    public static final String RECHARGEID = "rechargeId";
    public static final String POSITION = "position";
    //分享的参数
    public static final String  SHARE_URL ="share_url";
    public static final String  TITLE ="title";
    public static final String  CONTENT ="content";
}
