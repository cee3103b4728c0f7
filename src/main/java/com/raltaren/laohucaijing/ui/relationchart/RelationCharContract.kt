/*
 * Declares the view and presenter contract for relation charts: collecting and uncollecting a
 * relation, checking whether it is collected, recharge rules, goWappay, mail and a QiNiu token.
 */
package com.raltaren.laohucaijing.ui.relationchart

import com.raltaren.laohucaijing.base.BaseView

interface RelationCharContract {
    interface View : BaseView {
        fun successCollectedRelationCancel()
        fun successCollectedRelation()
        fun hintLoading()
        fun successRelationIsCollected(isCollected: Boolean)
        fun noRechargeRule()
        /**
         * The token is delivered together with a byte array, matching the bitmapArray that
         * getQiNiuToken takes.
         */
        fun successQiNiuToken(qiniu_token: String, bitmapArray: ByteArray)
    }

    interface Presenter {
        fun goWappay(mapData: HashMap<String, String>)
        fun isRelationIsCollected(dataMap: Map<String, String>)
        fun collectedRelationCancel(data: Map<String, Any>)
        fun collectedRelation(data: Map<String, Any>)
        fun getUerInfo()
        fun rechargeRule(type: Int)
        fun sendMail(mapData: HashMap<String, String>)
        fun getQiNiuToken(bitmapArray: ByteArray)
    }
}
