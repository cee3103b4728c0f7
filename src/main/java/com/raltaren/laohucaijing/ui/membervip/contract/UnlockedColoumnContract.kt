/*
 * Declares the unlocked-column interfaces: postColumnLists takes no arguments, and the View
 * receives a MutableList of MemberCenterColumnBean.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean

/**
 * 已购
 */
interface UnlockedColoumnContract {
    interface View : BaseView {
        fun dataColumnLists(beans: MutableList<MemberCenterColumnBean> )
    }

    interface Presenter {
        fun postColumnLists()

    }

}
