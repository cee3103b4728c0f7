/*
 * Declares the presenter and view pair for the main column screen: recommended columns, hot news,
 * followed-column ids and follow toggling. In MainColumnPresenter, three presenter calls report
 * into successMainColumnRecommendLists: the recommendation fetch, the batch change and the
 * more-recommendations request. The view cannot tell these sources apart by callback.
 */
package com.raltaren.laohucaijing.ui.column.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface MainColumnContract {

    interface Presenter {
        /**
         * 获取推荐专栏
         */
        fun getMainColumnRecommend()
        /**
         * 获取热点动态
         */
        fun getMainColumnHotNewsLists(mapData: Map<String, String>, isShowLoading: Boolean)

        //关注（不关注）
        fun columnAttention(dataMap: Map<String, Any>, position: Int)

        //关注专栏列表
        fun getAttentionThemeList()

        //更多推荐专栏
        fun columnChangeLists(dataMap: Map<String, Any>)

        //换一批专栏
        fun mainColumnChangeLists()

    }

    /**
     * noData is the empty signal for hot news, and noMainColumnRecommend is the empty signal for
     * recommendations. getAttentionThemeList has no matching view callback.
     */
    interface View : BaseView {

        /**
         * 成功获取推荐专栏
         */
        fun successMainColumnRecommendLists(beans: List<ColumnBean>)

        //成功获取热点动态
        fun successMainColumnHotNewsLists(beans: List<NewsletterAndNewsBean>)

        //关注成功
        fun successColumnAttention(isSuccess: Boolean, position: Int, isColl: Boolean, themeId: String)

        /**
         * 暂无数据
         */
        fun noData()

        /**
         * 暂无专栏推荐
         */
        fun noMainColumnRecommend()

    }


}
