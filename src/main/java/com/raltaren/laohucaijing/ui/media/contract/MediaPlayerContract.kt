/*
 * Declares the media player screen contract. postMediaList passes its isReStart flag and request
 * map back unchanged with the list, so the view knows which request produced it.
 */
package com.raltaren.laohucaijing.ui.media.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface MediaPlayerContract {

    interface View : BaseView {
        fun dataAd(bean: AdBean)
        fun dataMediaList(datas: List<MediaPlayerBean>, isReStart: Boolean, postData: Map<String, Any>)
    }

    interface Presenter {

        fun getMediaAd(postData: Map<String, Any>)
        fun postMediaList(postData: Map<String, Any>, isReStart: Boolean)

    }
}
