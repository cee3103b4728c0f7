/*
 * Declares the contract between the theme details screen and its presenter. It pairs each
 * parameter-map request in Presenter with a View callback that delivers the result.
 */
package com.raltaren.laohucaijing.ui.details.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface ThemeDetailsContract {
    interface View : BaseView{
        /*话题详情的数据回调*/
        fun successThemeDetails(bean:ColumnBean);
        /**
         * Receives the Boolean returned by the attention request.
         */
        fun successThemeAttention(value: Boolean);
        /**
         * Also receives an empty list when the hot-article request fails.
         */
        fun successHotArticles(beans:List<NewsletterAndNewsBean>);
        /**
         * Called only with a non-empty list.
         */
        fun successLatestArticles(beans:List<NewsletterAndNewsBean>);

        /*分享完成后的广告信息回调*/
        fun successShareCompleteddAd(adBean: AdBean)

        /*分享积分信息上传结果*/
        fun successShareCodeStatistics(codeCount: String);
    };
    interface Presenter{
        /*获取话题详情*/
        fun getThemeDetails(data: Map<String?,Any?>);
        /**
         * Its result arrives through successThemeAttention.
         */
        fun themeAttention(dataMap: Map<String?,Any?>);
        fun getHotArticles(dataMap: Map<String?,Any?>);
        fun getLatestArticles(dataMap: Map<String?,Any?>);
        /*获取分享完成后的广告信息*/
        fun getShareCompleteddAd(data: Map<String?,Any?>)

        /*分享积分信息上传*/
        fun shareCodeStatistics(data:Map<String?, Any?>);
    };
}
