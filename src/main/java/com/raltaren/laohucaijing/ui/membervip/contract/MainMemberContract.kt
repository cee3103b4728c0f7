/*
 * Declares the Presenter and View interfaces for the member home page. Each Presenter call starts
 * one request, and some calls take a HashMap of parameters. The View, a BaseView, has one callback
 * per result type, plus the no-argument noDateList and noBanner. The three paged lists
 * (attentions, litter news and try-reads) take a loadType Int on both sides, so the value given to
 * a request can be handed back with its list.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean

/**
 * 主页-会员
 */
interface MainMemberContract {
    interface View : BaseView {
        /**
         * The out projection lets the caller pass a MutableList of any XNewsBanner subtype, but
         * the view cannot add elements to it.
         */
        fun successNewsBanners(beanLists: MutableList<out XNewsBanner>)
        fun dataMemberColumnList(beanLists:  MutableList<ColumnVipBean>)
        fun successMemberVipchooseList(beanLists:  MutableList<MemberArticle>)
        fun dataMemberArticleGroups(beanLists:  MutableList<MemberArticle>)
        fun dataMemberAttentionSum(beanLists:  MutableList<Int>)
        fun dataMemberAttentions(beanLists:  MutableList<MemberArticle>,loadType: Int)
        fun dataMemberLitterNews(beanLists:  MutableList<MemberArticle>,loadType: Int)
        fun dataMemberArticleCategorys(beanLists:  MutableList<ColumnBean>)
        fun dataMemberTryReads(beanLists:  MutableList<MemberArticle>,loadType: Int)


        fun nosHotNewsLetterTag()
        fun successHotNewsLetterTag(datas: MutableList<String>)

        fun noDateList()
        fun noBanner()
    }

    interface Presenter {
        fun postBanner(postMap: HashMap<String, Any>)
        fun postMemberColumnList()
        fun postMemberVipChooseList()
        fun postMemberArticleGroups(postMap: HashMap<String, Any>)
        fun postMemberAttentionSum()
        fun postMemberAttentionLists(postMap: HashMap<String, Any>,loadType: Int)
        fun postMemberLitterNewLists(postMap: HashMap<String, Any>,loadType: Int)
        fun postMemberArticleCategorys()
        fun postMemberTryReadLists(postMap: HashMap<String, Any>,loadType: Int)
        /**
         * Takes a read-only Map of Strings, while the other calls here that take parameters use
         * HashMap<String, Any>.
         */
        fun hotSearchNewsLettersTag(postMap: Map<String, String>)

    }

}
