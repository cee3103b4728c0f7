package com.raltaren.laohucaijing.ui.news.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//楼盘详情-图文列表头部
@Parcelize
data class EstateArticleTitle(
    val id:String,
    val name:String

) : Parcelable
