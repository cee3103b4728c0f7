/*
 * Wraps one row of a multi-type newsletter list: a sticky header, a media entry or a news item.
 * itemTypeContent selects the type and getItemType reports it to the adapter. Both payload fields
 * are nullable, and Parcelize lets the entity travel in a Bundle.
 */
package com.raltaren.laohucaijing.ui.home.newsletteradapter

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import kotlinx.android.parcel.Parcelize

/**
 * 电讯多类型实体bean
 */
@Parcelize
data class NewsLetterMultiEntity(var newsLetterData: NewsletterAndNewsBean? = null, var mediaPlayerBean: MediaPlayerBean? = null, val itemTypeContent: Int, var stickyHeadName: String? = "",var isFirst: Boolean? =true ,var isImport: Boolean? =false) : MultiItemEntity, Parcelable {

    /**
     * Values expected in itemTypeContent; the constructor accepts any Int without checking.
     */
    companion object {
        // 吸顶头部类型
        const val TYPE_STICKY_HEAD = 1

        // 媒体播放类型
        const val TYPE_MEDIA = 2

        // data 电讯数据类型
        const val TYPE_DATA = 3
    }


    override fun getItemType(): Int {
        return itemTypeContent
    }
}
