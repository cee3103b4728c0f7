/*
 * Collects the string keys under which values are saved in MMKV, so that the code writing a value
 * and the code reading it share one literal. Each constant is only a key. The type stored under it
 * is set by whoever writes it, for example a Long for RED_SHOW_PUBLISH_TIME or a JSON string for
 * MEMBER_ARTICLE_SEARCH. Two constants holding the same string address one stored entry.
 */
package com.base.commonlibrary.constans

/**
 * ACTIVITY_SWITCH and SHOT_SWITCH both hold "activity_switch", so a write through either one
 * replaces the value read through the other.
 */
object MMKVConstants {

    //经过处理的uuid
    const val UUID_ANDROID = "uuid_android"

    //故障诊断--act开关
    const val ACTIVITY_SWITCH = "activity_switch"
    /**
     * This switch has its own key, apart from ACTIVITY_SWITCH, so the two toggles are stored
     * independently and never overwrite each other.
     */
    const val NOTIFICATION_SWITCH = "notification_switch"

    // 华为token
    const val HUAWEI_TOKEN = "huawei_token"

    //话题首字母排序后的集合
    const val ATTENTIONTOPIC_LIST = "attentiontopic_list"

    /**新看点查看新闻详情以后的状态存在MMKV**/
    const val LATEST_READ_LIST = "latest_read_list"

    /*** 重新定义关注过滤的数据集合***/
    const val ATTENTION_SUBJECT_IDS = "attention_subject_ids"
    /**
     * This is the second key of the redefined attention-filter data. It is stored apart from
     * ATTENTION_SUBJECT_IDS, so the two id collections are read and written separately.
     */
    const val ATTENTION_THEMEIDS_NEW = "attentionthemeids_new"

    /**
     * 红色主题
     * 高端红色，成交后,啥时间消失--Long
     */
    const val RED_SHOW_PUBLISH_TIME = "RED_SHOW_PUBLISH_TIME"


    /**
     * 支付成功的订单号
     */
    const val PAYIN_ORDERNUMBER = "payin_ordernumber"

    //查看的新闻详情的字体大小
    const val NEWSDETAILS_WEBFONTSIZE = "newsdetails_webfontsize"

    /**
     * 隐私协议
     */
    const val PRIVACY_AGREEMENT = "PrivacyAgreement"

    /**
     * 是否第一次安装
     */
    const val FIRST_INSTALLATION = "first_installation"

    /**
     * 头像
     */
    const val USER_HEADIMG = "user_headimg"
    /**
     * 用户id
     */
    const val USER_ID = "user_id"
    /**
     * 登录流水号
     */
    const val USER_TOKEN = "user_token"
    /**
     * 登录类型 0=手机，1微信
     */
    const val USER_LOGINTYPE = "user_logintype"
    /**
     * 手机号码
     */
    const val USER_MOBILE = "user_mobile"
    /**
     * 微信昵称
     */
    const val USER_NIKENAME = "user_nikename"
    /**
     * 微信openid
     */
    const val USER_OPENID = "user_openid"
    /**
     * 性别
     */
    const val USER_SEX = "user_sex"
    /**
     * 是否vip
     */
    const val USER_ISVIP = "user_isvip"

    /**
     * 播放速度
     */
    const val MEDIA_SPEED = "media_speed"


    /**
     * 主页内容存在mmkv里面
     */
    const val MAINTAB_CONTENT = "maintab_content"
    /**
     * This is cached beside MAINTAB_CONTENT under a separate key, so replacing one home-page block
     * leaves the other stored block untouched.
     */
    const val MAINCONTROL_CONTENT = "maincontrol_content"
    /**
     * 主页分享模块存在MMKV里面
     */
    const val SHAREICON_CONTENT = "share_icon_content"

    /**
     * 首页弹窗
     */
    const val ALERT_ADVERT_TIME_KEY = "alert_advert_time_key" // 首页启动图广告时间
    /**
     * Together with ALERT_ADVERT_TIME_KEY, this keeps one stored time per home-page popup, so the
     * two popups' times are tracked apart.
     */
    const val ALERT_SIGN_TIME_KEY = "alert_sign_time_key" // 首页签到弹窗广告

    /**
     * 搜索标签，存在mmkv里面，方便快速查找到自己需要的
     */
    const val COLUME_SEARCHTAG = "colume_searchtag"
    /**
     * Each search area has its own tag key, so the saved tags of one search screen never mix with
     * those of another.
     */
    const val TOPIC_SEARCHTAG = "topic_searchtag"
    const val KLINE_SEARCHTAG = "kline_searchtag"
    const val NEWS_SEARCHTAG = "news_searchtag"
    const val NEWSLETTER_SEARCHTAG = "newsletter_searchtag"

    /**
     * 存放新闻查看的新闻id集合，用于筛选标记已读状态
     */
    const val NEWSLETTER_LOOKED_DATA = "newsletter_looked_data"

    /**
     * 搜索账号出现不同类型,存在mmkv
     */
    const val SEARCH_CAPITALFIGURE = "search_capitalfigure"//会员作者
    /**
     * Listed-company results are kept under a key separate from the member-author results, so each
     * account type is cached on its own.
     */
    const val SEARCH_LISTEDCOMPANY = "search_listedcompany"//上市公司


    /**
     * 开关，是否需要判断切换
     */
    const val SHOT_SWITCH = "activity_switch"

    /**
     * 广告是否开启。true：开启，false：关闭
     */
    const val SHOWAD1 = "showad1"

    /**
     * 创建广告是否开启过
     */
    const val SHOWADVideo = "showvideo"

    /**
     * 灰度模式，默认：false。true：开启，false：关闭
     */
    const val GRAYPARRERN_SWITCH_KEY = "graypattern+switch_key"

    /**
     * 灰度模式关闭的时间时间戳 默认：0
     */
    const val GRAYPATTERN_TIME_KEY = "graypattern_time_key"

    /**
     * 创建广告是否开启过
     */
    const val SHOWADVideoCache = "SHOWADVideoCache"
    /**
     * 会员资讯搜索，存在mmkv里面 {"sort":1,"sortname":"降序","sorttype":1,"sorttypename":"普通会员"}
     */
    const val MEMBER_ARTICLE_SEARCH = "member_article_search"
}
