/*
 * An immutable Parcelable payment-order record of eight non-null strings; @Parcelize generates its
 * write and read code, so every field must be supplied.
 */
package com.raltaren.laohucaijing.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayOrderBean(val noncestr: String, val partnerid: String, val prepayid: String, val sign: String, val newsign: String, val timeStamp: String, val orderNumber: String, val alipayBody: String) : Parcelable
