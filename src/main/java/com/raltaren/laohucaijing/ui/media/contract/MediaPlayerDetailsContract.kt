/*
 * Declares the presenter and view contract for the media detail screen. Each Presenter method
 * takes a parameter map for one request. The View methods are the callbacks the presenter answers
 * through, mostly paired as a result callback and a no-result callback.
 */
package com.raltaren.laohucaijing.ui.media.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface MediaPlayerDetailsContract {

    interface Presenter{

        //专栏详情
        fun postColumnDetails(postData: Map<String, Any>)
        //音频详情
        fun postMediaPlayerDetails(postMap:HashMap<String, Any>)
        //关注，取消关注
        fun postColumnConcernOrCancel(postMap: HashMap<String, Any>)
        /**
         * This overload reports back through successTopicListConcernOrCancel and
         * errorTopicListConcernOrCance with the same position it was given, not through the
         * topic-level callbacks.
         */
        fun postColumnConcernOrCancel(postData: Map<String, Any>,position:Int)
        //最新文章
        fun getArticleRecommendList(postMap:HashMap<String, Any>)
        //详情底部广告
        fun getNewsDetailsButtomAd(postMap:HashMap<String, String>)
        //推荐主题
        fun postRecommendTopics(postMap:HashMap<String, Any>)
        //举报文章
        fun reportArticle(postMap: HashMap<String, Any>)
        //分享码统计
        fun shareCodeStatistics(dataMap: Map<String?, String?>?)

    }

    interface View :BaseView{
        //音频详情
        fun dataMediaPlayerDetails(bean:MediaPlayerBean)
        //关注，取消关注
        fun successTopicConcernOrCancel(isConcern:Boolean)
        fun errorTopicConcernOrCance()
        //专栏详情
        fun dataColumnDetails(bean:ColumnBean)
        //最新文章
        fun successArticleRecommendList(newsBeanList: List<@JvmSuppressWildcards NewsletterAndNewsBean>)
        /**
         * The presenter calls this both for an empty list and for a failed request.
         */
        fun noArticleRecommendList()
        //详情底部广告
        fun successNewsDetailsButtomAd(bean:AdBean)
        fun noNewsDetailsButtomAd()
        //推荐主题
        fun dataRecommendTopics(dataLists:List<TopicBean>)
        fun noRecommendTopics()
        //主题列表关注，取消关注
        fun successTopicListConcernOrCancel(isConcern: String,position: Int)
        fun errorTopicListConcernOrCance(position: Int)
        /**
         * codeCount is the response's toString(), or "0" when the request fails.
         */
        fun successShareCodeStatistics(codeCount: String?)
    }

}
