/*
 * Presenter for subject lists and subject follow state. The current list, the history list and
 * follow/unfollow each make one request and return the caller's postMap and position to the view
 * along with the result. Errors in all three are dropped without any callback, so the view hears
 * only about successes.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesSubjectContract
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

/**
 * @Description:订阅文章列表presenter
 */
class HeadLinesSubjectPresenter : BasePresenter<HeadLinesSubjectContract.View>(), HeadLinesSubjectContract.Presenter {

    /**
     * Passing postMap back lets the view match the response to its paging parameters and to the
     * list position it was for.
     */
    override fun postSubjectArticles(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.postHeadLinesSubjectList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<SubjectDetailsBean>>(baseView) {
            override fun onSuccess(t: List<SubjectDetailsBean>) {
                baseView.dataSubjectArticles(t, postMap, position)
            }

            override fun onError(msg: String?) {
            }
        })
    }

    /**
     * Same shape as postSubjectArticles, but it calls the history endpoint and reports through its
     * own view callback.
     */
    override fun postSubjectHistoryArticles(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.postHeadLinesSubjectHistoryList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<SubjectDetailsBean>>(baseView) {
            override fun onSuccess(t: List<SubjectDetailsBean>) {
                baseView.dataSubjectHistoryArticles(t, postMap, position)
            }

            override fun onError(msg: String?) {
            }
        })
    }

    override fun postSubjectAttention(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.postSubjectConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(t: Boolean) {
                // Only a true result reaches the view, with the state that was asked for. A false
                // result, like an error, produces no callback.
                if (t) baseView.successSubjectAttention(postMap["isConcern"] as Boolean, postMap, position)
            }

            override fun onError(msg: String?) {

            }
        })
    }

}
