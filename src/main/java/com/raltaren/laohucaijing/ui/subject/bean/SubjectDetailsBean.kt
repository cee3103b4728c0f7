/*
 * Describes one subject's detail: names, image strings, description, counts, share link and an
 * optional list of ListBean entries.
 */
package com.raltaren.laohucaijing.ui.subject.bean

import android.os.Parcelable

import com.raltaren.laohucaijing.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Among the fields, only showmore and concern can be changed; both start false. The list field
 * defaults to null, so readers must check it.
 */
@NoArgAllOpen
@Parcelize
data class SubjectDetailsBean(
    val id: Int,
    var showmore:Boolean= false,
    val subjectId: Int,
    val productName: String,
    val images: String,
    val middelImages: String,
    val productDescribe: String?,
    val status: Int = 0,
    val shareUrl: String?,
    val createTime: String,
    val updateTime: String,
    val productNum: Int = 0,
    val productZannum: Int = 0,
    var concern:Boolean = false,
    val bigImages: String,
    val list: List<ListBean>? = null,
    val subjectDetailUrl: String? = ""
) : Parcelable
