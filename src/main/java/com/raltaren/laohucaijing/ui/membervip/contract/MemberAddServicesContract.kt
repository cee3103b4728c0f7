/*
 * Declares the added-services interfaces: postAddServicesClass takes no arguments, and the View
 * receives an ArrayList of ColumnBean.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * 增值服务
 */
interface MemberAddServicesContract {
    interface View : BaseView {
        fun dataAddServicesClass(beanLists:  ArrayList<ColumnBean>)

    }

    interface Presenter {
        fun postAddServicesClass()

    }

}
