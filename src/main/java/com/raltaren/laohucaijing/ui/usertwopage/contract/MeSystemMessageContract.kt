/*
 * Declares a view that receives a MeSystemMessageBean list and a presenter that takes a mutable
 * HashMap plus an isShowLoading flag.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean

interface MeSystemMessageContract {
    interface View : BaseView {
        fun dataSystemMessages(data: List<MeSystemMessageBean>)
    }

    interface Presenter {
        fun postSystemMessageList(postData: HashMap<String, Any>,isShowLoading:Boolean)
    }
}
