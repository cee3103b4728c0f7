/*
 * Backs the research-report screen with four independent requests, each registered through
 * addDisposable. getHavedColumn and refreshAc call the same isHavedColumn endpoint. They differ
 * only in which view callback gets the Boolean, and both send false on error. hotSearchTag
 * forwards the tags unchanged. hasNewArticle turns a numeric string into a yes/no flag.
 */
package com.raltaren.laohucaijing.ui.main.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.main.contract.ResearchReportContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ResearchReportPresenter : BasePresenter<ResearchReportContract.View>(), ResearchReportContract.Presenter {
    override fun getHavedColumn() {
        addDisposable(
            apiServer.isHavedColumn(),
            object : BaseObserver<Boolean>(baseView, true) {
                override fun onSuccess(isSuccess: Boolean) {
                    baseView.isShowColumn(isSuccess)
                }

                override fun onError(msg: String?) {
                    baseView.isShowColumn(false)
                }
            })
    }

    override fun hotSearchTag() {
        addDisposable(
            apiServer.hotSearchNewsLettersTag(emptyMap()),
            object : BaseObserver<List<String>>(baseView) {
                override fun onSuccess(bean: List<String>) {
                    baseView.dataHotSearchTag(bean)
                }

                // A failure is ignored here, so on error dataHotSearchTag is not called at all.
                override fun onError(msg: String?) {
                }
            })
    }

    override fun refreshAc() {
        addDisposable(
            apiServer.isHavedColumn(),
            object : BaseObserver<Boolean>(baseView, true) {
                override fun onSuccess(isSuccess: Boolean) {
                    baseView.refreshAc(isSuccess)
                }

                override fun onError(msg: String?) {
                    baseView.refreshAc(false)
                }
            })
    }

    override fun hasNewArticle(map: HashMap<String, Any>) {
        addDisposable(
            apiServer.hasNewArticle(MapConversionJsonUtils.getObjectNew(map)),
            object : BaseObserver<String>(baseView) {
                override fun onSuccess(bean: String?) {
                    // A null or empty reply counts as no new articles.
                    if (bean.isNullOrEmpty()) {
                        baseView.successHasNewArticle(false)
                    } else {
                        // The reply is parsed as a count: "3" gives true and "0" gives false.
                        // toInt throws NumberFormatException on a non-numeric string.
                        baseView.successHasNewArticle(bean.toInt() > 0)
                    }
                }

                override fun onError(msg: String?) {
                    baseView.successHasNewArticle(false)
                }
            })
    }
}
