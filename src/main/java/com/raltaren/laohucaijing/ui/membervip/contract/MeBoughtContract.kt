/*
 * Declares the interfaces for the purchased list. The postType Int given to postPoughtLists also
 * appears on dataPoughtLists, so each result can be matched to its request kind.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MePoughtBean

/**
 * 我的
 * -已购
 */
interface MeBoughtContract {
    interface View : BaseView {
        fun dataPoughtLists(beans: MutableList<MePoughtBean>,postType: Int)
    }

    interface Presenter {
        fun postPoughtLists(postMap: HashMap<String, Any>,postType: Int)

    }

}
