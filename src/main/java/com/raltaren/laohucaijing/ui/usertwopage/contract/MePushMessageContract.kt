/*
 * Declares a view that receives one MePushMessage object and an Int through
 * successPushMessageArrive, and a presenter with list and arrival requests.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.MePushMessage

interface MePushMessageContract {
    interface View : BaseView {
        fun dataPushMessages(datas: MePushMessage)
        fun successPushMessageArrive(value: Int)
    }

    interface Presenter {
        fun postPushMessages(postData: Map<String, Any>,isShowLoading:Boolean)
        fun pushMessageArrive(postData: Map<String, Any>)

    }
}
