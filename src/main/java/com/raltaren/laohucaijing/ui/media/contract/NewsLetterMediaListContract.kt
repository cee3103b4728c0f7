/*
 * Declares the contract for the media list screen: paged list loading, cancelling a collected item
 * and following or unfollowing a column.
 */
package com.raltaren.laohucaijing.ui.media.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface NewsLetterMediaListContract{

    interface Presenter{

        //全部列表
        fun postMediaList(postMap:HashMap<String, Any>,isRefresh:Boolean)
        //取消收藏
        fun postMediaCollectCancel(postMap:HashMap<String, Any>,position: Int)
        //关注，取消关注
        fun postColumnConcernOrCancel(postData: Map<String, Any>)
    }

    interface View :BaseView{
        //全部列表
        fun dataMediaList(dataLists:List<MediaPlayerBean>,postMap:HashMap<String, Any>,isRefresh:Boolean)
        //取消收藏
        fun successMediaConcernOrCancel(isRefresh: String,position: Int)
        fun successColumnConcernOrCancel(isConcern: Boolean)
        fun errorColumnConcernOrCance()
    }
}
