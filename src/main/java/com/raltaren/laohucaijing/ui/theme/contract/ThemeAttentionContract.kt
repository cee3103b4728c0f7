/*
 * Declares the view and presenter pair for the followed-themes page. The page loads recommended
 * themes, today's hot articles, theme articles and a bottom set of recommended themes, and it
 * follows or unfollows themes. Most loads have a success callback that carries a list and a
 * matching no-data callback. Today's hot articles and following have only a success callback.
 */
package com.raltaren.laohucaijing.ui.theme.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * @description: 首页-主题-关注
 */

interface ThemeAttentionContract {
    /**
     * successThemeAttention receives the server result, the list position that was acted on, and
     * the isConcern flag that the request was sent with.
     */
    interface View : BaseView {
        //获取推荐的主题
        fun successRecommendThemes(data: List<ColumnBean>);

        //未获取到推荐的主题
        fun noRecommendThemes();

        //获取今日热文
        fun successTodayHotTexts(data: List<NewsBean>);

        //获取主题推荐文章
        fun successThemeRecommendArticles(data: List<NewsBean>);

        //未获取到主题推荐文章
        fun noThemeRecommendArticles();

        //获取底部推荐主题
        fun successBottomThemeRecommend(data: List<ColumnBean>);

        //未获取到底部推荐的主题
        fun noBottomThemeRecommend();

        //主题关注
        fun successThemeAttention(success: Boolean, position: Int, isColl: Boolean)


    }

    /**
     * In ThemeAttentionPresenter, some successful loads trigger further loads, so the page does
     * not have to request every section itself.
     */
    interface Presenter {
        //获取推荐的主题
        fun getRecommendThemes();

        //换一批推荐主题
        fun getRecommendThemesChangeBatch();

        //获取今日热文
        fun getTodayHotTexts();

        //获取主题的推荐文章
        fun getThemeRecommendArticle(mapData: Map<String, String>);

        //获取底部推荐主题
        fun getbottomThemeRecommend();

        //主题关注
        fun themeAttention(dataMap: Map<String, Any>, position: Int)

        //关注主题推荐
        fun themeConcern(mapData: Map<String, Any>)

    }

}
