/*
 * Parcelable record of a stock code, stock name and historyName, usable as a multi-type list item.
 */
package com.raltaren.laohucaijing.ui.column.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class StatusNameBean(
    var historyName: String?,
    var stockCode: String?,
    var stockName: String?
) : Parcelable, MultiItemEntity {
    /**
     * Every instance reports item type 0.
     */
    override fun getItemType(): Int {
        return 0
    }
}
