/*
 * Declares loading and cancelling for media entries: both presenter methods take a mutable
 * HashMap, one with an isRefresh Boolean and one with a list position.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface MeCollectionMediaContract {
    interface View : BaseView {
        fun dataMediaList(dataLists: List<MediaPlayerBean>, postMap: HashMap<String, Any>, isRefresh: Boolean)
        /**
         * Here isRefresh is a String, unlike the Boolean used by dataMediaList.
         */
        fun successMediaConcernOrCancel(isRefresh: String, position: Int)
    }

    interface Presenter {
        fun postMeCollectMediaList(postMap: HashMap<String, Any>, isRefresh: Boolean)
        fun postMediaCollectCancel(postMap: HashMap<String, Any>, position: Int)

    }
}
