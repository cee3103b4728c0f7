/*
 * Fetches topic classifications per call and passes the list to the view only when it is
 * non-empty. A failed request shows its message as a short toast instead. The untyped result is
 * cast in the override and handled by a typed overload.
 */
package com.raltaren.laohucaijing.ui.column.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.TopicClassification
import com.raltaren.laohucaijing.ui.column.contract.AllTopicContract

class AllTopicPresenter : BasePresenter<AllTopicContract.View>(), AllTopicContract.Presenter {

    override fun getTopicClassification() {
        addDisposable(apiServer.getTopicClassification(), object : BaseObserver<Any?>(
            baseView
        ) {
            override fun onError(msg: String?) {
                // The error message goes straight to a toast, and the view gets no callback.
                ToastUtils.showShort(msg)

            }

            override fun onSuccess(bean: Any?) {
                onSuccess(bean as List<TopicClassification>)

            }

            fun onSuccess(bean: List<TopicClassification>) {
                // For an empty list the view is not called at all, so it receives neither data nor
                // an empty signal.
                if (bean.isNotEmpty()) {
                    baseView.successTopicClassification(bean)
                }
            }

        })
    }

}
