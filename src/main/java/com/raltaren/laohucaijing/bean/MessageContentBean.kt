/*
 * A Parcelable message holding a title, a description and a nested PayloadStrBean; @Parcelize
 * generates the parceling code.
 */
package com.raltaren.laohucaijing.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageContentBean(val desc: String, val payloadStr: PayloadStrBean, val title: String) : Parcelable
