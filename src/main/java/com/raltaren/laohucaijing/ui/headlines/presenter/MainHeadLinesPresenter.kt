/*
 * Presenter for the headlines container screen. It loads the title tabs, whether a column entry is
 * shown, and the hot newsletter tags. Each is one request whose outcome maps to a view callback,
 * with failures turned into an empty or negative result.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean
import com.raltaren.laohucaijing.ui.headlines.contract.MainHeadLinesContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MainHeadLinesPresenter : BasePresenter<MainHeadLinesContract.View>(), MainHeadLinesContract.Presenter {

    override fun getHeadLineTitle() {
        addDisposable(
            apiServer.headTitleList,
            object : BaseObserver<List<HeadTitleTypeBean>>(baseView) {
                override fun onSuccess(stringList: List<HeadTitleTypeBean>) {
                    baseView.successHeadTitle(stringList)
                }

                // An error is turned into an empty title list, so successHeadTitle is called on
                // both paths.
                override fun onError(msg: String) {
                    baseView.successHeadTitle(arrayListOf())
                }
            })
    }

    override fun getHavedColumn() {
        // A logged-out user is told false at once. The request still runs afterwards, so
        // isShowColumn can be called a second time with its outcome.
        if (!UserConstans.isLogin()) baseView.isShowColumn(false)
        addDisposable(apiServer.isHavedColumn(), object : BaseObserver<Boolean>(baseView, true) {
            override fun onSuccess(t: Boolean) {
                baseView.isShowColumn(t)
            }

            override fun onError(msg: String?) {
                // Errors count as having no column.
                baseView.isShowColumn(false)
            }
        })
    }

    override fun hotSearchNewsLettersTag(postData: Map<String, String>) {
        addDisposable(
            apiServer.hotSearchNewsLettersTag(
                MapConversionJsonUtils.getObjectNew(postData)
            ), object : BaseObserver<List<String>>(baseView) {
                override fun onSuccess(bean: List<String>) {
                    baseView.successHotNewsLetterTag(bean)
                }

                override fun onError(msg: String?) {
                    // A failure is reported through its own callback, not as an empty tag list.
                    baseView.nosHotNewsLetterTag()
                }
            })
    }

}
