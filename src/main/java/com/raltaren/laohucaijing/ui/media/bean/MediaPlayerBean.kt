/*
 * Holds one media item as a Parcelable record, pairing server fields with mutable local download,
 * collection and playback state.
 */
package com.raltaren.laohucaijing.ui.media.bean

import android.os.Parcelable
import com.liulishuo.okdownload.StatusUtil
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so each must stay parcelable;
 * the five parameters without defaults must always be passed, while var fields such as
 * isLocationDown, starting at UNKNOWN, can change after construction.
 */
@Parcelize
data class MediaPlayerBean(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val images: String? = "",
    val pstatusId: Int = 0,
    val publishTime: String? = "",
    val createTime: String? = "",
    val lastModifyTime: String? = "",
    val adminName: String? = "",
    var voiceTime: Int = 0,
    val lookNum: String? = "0",
    val topicProductId: String,
    var doIng: Int = 0,
    var isLocationDown: StatusUtil.Status = StatusUtil.Status.UNKNOWN,
    var locationPath: String? = "",
    val detailUrl: String?,
    val shareUrl: String?,
    var isCollect: String = "0",
    var allMediaTime: String? = "",
    val descr: String?,
    val backdescr: String,
    var playbackProgress: String? = ""
) : Parcelable
