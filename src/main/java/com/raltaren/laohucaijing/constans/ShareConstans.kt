package com.raltaren.laohucaijing.constans

object ShareConstans {

    //站内信
    const val information = 6
    //me原创资讯
    const val original_news = 7
    //me权限新闻
    const val authority_new = 8
    //me专题发布
    const val subject_share = 9
    //me会员新闻
    const val member_share = 10
    //me专题分享
    const val topic_share = 11

    //0 电子资讯 1:机构分享
    const val depth_news = 0
    /**
     * column_news and column_details share the value 1, so the two cannot be told apart by value
     * alone.
     */
    const val column_news = 1

    //栏目详情 正常分享
    const val column_details = 1

    //个股资金 名家简介 电子简报
    const val media_newsletter = 5
    }
