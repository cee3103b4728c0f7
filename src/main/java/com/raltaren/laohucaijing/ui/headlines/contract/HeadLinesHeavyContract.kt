/*
 * Declares the view and presenter for the heavy headlines screen. The view accepts newsletters,
 * first, middle and bottom article groups, banners, an ad, hot subjects, subject follow results
 * and recommendations. Only four request methods are declared on the presenter, each taking a
 * request map. The View interface has more callbacks than the presenter has requests, so not every
 * callback pairs with a request declared here.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

import java.util.ArrayList
import java.util.HashMap

interface HeadLinesHeavyContract {
    interface View : BaseView {
        fun dataNewsletters(newsletters: List<NewsletterAndNewsBean>)
        fun dataFristArticles(articles: List<ArticleListAllBean>, isHavedButtom: Boolean)
        fun dataBanners(banners: List<XNewsBanner>)
        fun noBanner()
        fun dataAd(adBean: AdBean)
        /**
         * Along with the articles, the view receives the original request map, postType and two
         * flags for a top and a bottom group.
         */
        fun dataArticles(
            articles: List<ArticleListAllBean>, postMap: HashMap<String, Any>,
            postType: Int,
            isHavedTop: Boolean,
            isHavedButtom: Boolean
        )

        /**
         * Unlike the other article callbacks, this list is nullable, so implementations must
         * handle null.
         */
        fun dataButtomArticles(articles: List<ArticleListAllBean>?)
        fun dataHotsSubjects(subjects: ArrayList<SubjectDetailsBean>)
        fun successSubjectAttention(isAttention: Boolean, position: Int)
        fun dataRecommend(
            recommend: ArrayList<HeavyRecommendOutBean>
        )
    }

    interface Presenter {
        fun postNewsletters(postMap: HashMap<String, Any>)
        fun postBanners(postMap: HashMap<String, Any>)
        fun postAd(postMap: HashMap<String, Any>)
        fun postRecommend(postMap: HashMap<String, Any>)
    }
}
