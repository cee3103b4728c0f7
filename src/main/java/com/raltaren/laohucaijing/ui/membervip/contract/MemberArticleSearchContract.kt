/*
 * Declares the article search interfaces: postSearchContent runs a search, and the View gets the
 * results along with the searched text.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 文章搜索键
 */
interface MemberArticleSearchContract {
    interface View : BaseView {
        fun dataSearchContent(beans: ArrayList<MemberArticle>, searchContent: String)
        fun dataLocationTag(beans: ArrayList<String>)
    }

    interface Presenter {
        fun postSearchContent(postMap: HashMap<String, Any>)
        fun getLocationTag()
        /**
         * The tags arrive as a HashSet, so duplicates are already collapsed, and the latest search
         * text is passed separately.
         */
        fun saveLocalTagData(data: HashSet<String>, latestSeachContent: String)
        fun clearLocalData()

    }

}
