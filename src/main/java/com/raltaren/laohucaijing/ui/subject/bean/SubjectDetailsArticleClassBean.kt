/*
 * Describes one named article class; its Int fields default to 0 and both timestamps may be null.
 */
package com.raltaren.laohucaijing.ui.subject.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubjectDetailsArticleClassBean(
    var id: Int = 0,
    val themeId: Int = 0,
    val productName: String,
    val status: Int = 0,
    val createTime: String?,
    val updateTime: String?
) : Parcelable
