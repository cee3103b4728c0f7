/*
 * Declares a view and a presenter that both carry the post map and a loadType Int, with the view
 * also receiving the SubjectDetailsBean results.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

interface MeAttentionSubjectContract {
    interface View : BaseView {
        fun dataSubjects(beans: ArrayList<SubjectDetailsBean>, postMap: HashMap<String, Any>, loadType: Int)
    }

    interface Presenter {
        fun postSubjects(postMap: HashMap<String, Any>, loadType: Int)

    }
}
