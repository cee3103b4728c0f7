/*
 * Holds a selected and an unselected string for each of five bottom tabs, plus two text colour
 * strings, and reports whether all of them are filled in.
 */
package com.raltaren.laohucaijing.widget.buttomtab

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BottomTabBean(
        var tabSelected1: String = "",
        var tabUnselected1: String = "",
        var tabSelected2: String = "",
        var tabUnselected2: String = "",
        var tabSelected3: String = "",
        var tabUnselected3: String = "",
        var tabSelected4: String = "",
        var tabUnselected4: String = "",
        var tabSelected5: String = "",
        var tabUnselected5: String = "",
        var tabTextcolor: String = "",
        var tabUntextcolor: String = ""
) : Parcelable {

    /**
     * True only if all twelve fields are non-empty; a default instance, or one with only
     * tabUnselected5 left as "", returns false.
     */
    fun isShowNetContent(): Boolean {
        return !TextUtils.isEmpty(tabSelected1) && !TextUtils.isEmpty(tabSelected2) && !TextUtils.isEmpty(tabSelected3)
                && !TextUtils.isEmpty(tabSelected4) && !TextUtils.isEmpty(tabSelected5)
                && !TextUtils.isEmpty(tabUnselected1) && !TextUtils.isEmpty(tabUnselected2)
                && !TextUtils.isEmpty(tabUnselected3) && !TextUtils.isEmpty(tabUnselected4)
                && !TextUtils.isEmpty(tabUnselected5) && !TextUtils.isEmpty(tabTextcolor)
                && !TextUtils.isEmpty(tabUntextcolor)
    }
}
