/*
 * Declares the view and presenter for the subject headlines screen. Current and history subject
 * lists are requested separately, and both replies come back with their request map and postType.
 * Following a subject is confirmed through successSubjectAttention.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

import java.util.HashMap

interface HeadLinesSubjectContract {
    interface View : BaseView {
        fun dataSubjectArticles(
            subjects: List<SubjectDetailsBean>, postMap: HashMap<String, Any>, postType: Int
        )

        fun dataSubjectHistoryArticles(
            subjects: List<SubjectDetailsBean>, postMap: HashMap<String, Any>, postType: Int
        )

        /**
         * The request map is handed back here, so the view can read what was sent alongside the
         * position.
         */
        fun successSubjectAttention(isAttention: Boolean, postMap: HashMap<String, Any>, position: Int)
    }

    interface Presenter {
        fun postSubjectArticles(postMap: HashMap<String, Any>, postType: Int)
        fun postSubjectHistoryArticles(postMap: HashMap<String, Any>, postType: Int)
        fun postSubjectAttention(postMap: HashMap<String, Any>, position: Int)
    }
}
