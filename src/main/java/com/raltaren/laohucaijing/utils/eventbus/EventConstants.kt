package com.raltaren.laohucaijing.utils.eventbus

/**
 * eventbus 常量类
 * 可以用来存放一些常用的枚举值 来自己定义
 */
object EventConstants {
    /**
     * 登录成功刷新
     */
    const val LOGINREFRESH = 1

    /**
     * 主题 查看详情
     */
    const val THEME_LOOK_ALL = 2

    /**
     * 数据搜索 投研A股刷新 成分股列表
     */
    const val REFRESH_SEARCH_A_SEARCH = 3

    /**
     * 刷新主题详情
     */
    const val REFRESH_THEME_DETAILS = 4

    /**
     * 单次点击主题
     */
    const val ONCEONCLICKTHEME = 5

    /**
     * 我的主题界面刷新
     */
    const val METHEMEACTIVITY_REFRESH = 6

    /**
     * 刷新收藏的快讯
     */
    const val REFRESH_COLLECTION_NEWSLETTER = 7

    /**
     * 刷新收藏的文章
     */
    const val REFRESH_COLLECTION_ARTICLE = 8

    /**
     * 刷新收藏的关联公司
     */
    const val REFRESH_ME_RELATIONCHART_COMPANY = 9

    /**
     * 关注专栏
     */
    const val COLUMN_ATTENTION = 16

    /**
     * 取消关注专栏
     */
    const val COLUMN_CANCEL_ATTENTION = 17

    /**
     * 关注文章界面刷新
     */
    const val REFRESH_ATTENTIONARTICLE = 18

    /**
     * 刷新专栏取消置顶
     */
    const val REFRESH_COLUMN_TOP = 19

    /**
     * 已有最新文章时间
     */
    const val HASNEWARTICLE_TIME = 20

    /**
     * 举报弹框
     */
    const val REPORT_POPUPWINDOW = 21

    /**
     * 刷新我的关注专栏个数
     */
    const val ATTENTION_COLUMN_NUM = 22

    /**
     * 刷新我关注的话题数量
     */
    const val ATTENTION_TOPIC_NUM = 23

    /**
     * 刷新个人推送消息数量
     */
    const val MEPUSH_MESSAGE_NUM = 24

    /**
     * 刷新系统消息数量
     */
    const val MESYSTEM_MESSAGE_NUM = 25

    /**
     * 刷新关系图个人界面
     */
    const val REFRESH_ME_RELATIONCHART_PEOPLE = 33

    /**
     * 刷新话题分类界面
     */
    const val REFRESH_TOPICCLASSIFICATION = 34

    /**点击了推送消息*/
    const val ONCLICK_PUSH = 35
    /**点击了消息*/
    const val ONCLICK_MESSAGE = 36
    /**获取华为Token*/
    const val GET_HUAWEI_TOKEN = 37
    /**关闭华为推送*/
    const val CLOSE_HUAWEI_PUSH = 38
    /**开启华为推送*/
    const val OPEN_HUAWEI_PUSH = 39
    /**刷新我的成员文章列表*/
    const val UPDATA_MEMBER_ARTICLE = 40
    /**跳转我的界面*/
    const val JUMP_MAIN_MEMBER = 41
    /**跳转首页*/
    const val JUMP_MAIN_ONE = 32
    /**跳转我的*/
    const val JUMP_MAIN_Mine = 53
    /**跳转头条热点 榜单*/
    const val JUMP_HEADLINE_SUBJECT = 48
    /**更新头条 栏目明细*/
    const val UPDATA_COLUMN = 49
    /**更新头条热点 热榜的栏目*/
    const val UPDATA_HOTLIST_COLUMN = 50
    /**更新重大事件热榜*/
    const val UPDATA_BIGEVENT_HOTLIST = 51
    /**重大事件热榜重新搜索*/
    const val UPDATA_HEADLINE_HEAVT = 52
    /**更新头条热点 热榜 订阅主题*/
    const val JUMP_HEADLINE_SUBJECT_REFRESH = 54
    /**更新首页数据主题*/
    const val JUMP_HOME_DATA_SUBJECT_REFRESH = 55
    /**更新首页搜索主题*/
    const val JUMP_HOME_SEARCH_SUBJECT_REFRESH = 56
    /**去看看界面支付成功后回调*/
    const val JUMP_Vip_Select = 57
    /**
     * Codes are matched by value only, so a new constant must not reuse any number above; the
     * values are not contiguous.
     */
    const val JUMP_GET_WeiChatNum = 64
    const val JUMP_GET_Photo = 65
    /*切换头条热滚和热榜的页面*/
    const val JUMP_HEADLINE_TABLE = 66
}
