/*
 * Declares four presenter operations and three view callbacks; outLogin and closeUserAccount take
 * no arguments, while getVersionCheck and report each take a request map.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean

interface SettingContract {
    interface View : BaseView {
        fun success(message: String)
        fun successVersionCheck(checkBean: VersionCheckBean)
        fun sucessCloseAccount()
    }

    interface Presenter {
        fun outLogin()
        fun getVersionCheck(data: Map<String, String>)
        fun closeUserAccount()
        fun report(dataMap: Map<String, Any>)
    }
}
