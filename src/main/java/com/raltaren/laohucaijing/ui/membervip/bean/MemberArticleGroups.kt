/*
 * Parcelable row for a member-center article list used by a multi-type adapter: getItemType
 * returns showType, compared with the companion constants (0 category, 1 article), so each row
 * picks its layout; both payload fields default to null.
 */
package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import kotlinx.android.parcel.Parcelize

/**
 * 会员中心-文章列表
 */
@NoArgAllOpen
@Parcelize
data class MemberArticleGroups(val memberArticle: MemberArticle?=null,
                               val memberArticleCategory:ColumnBean?=null,
                               val showType:Int
                               ):Parcelable,MultiItemEntity{
    companion object{
            const val TYPECATEGORY =0
            const val TYPEARTICLE=1
    }
    override fun getItemType(): Int=showType
}
