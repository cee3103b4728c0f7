/*
 * Implements the subject detail requests. Each method converts its parameter map with
 * MapConversionJsonUtils.getObjectNew, posts it through a matching apiServer call and registers
 * the observer with addDisposable. Results reach the screen only through
 * SubjectDetailsContract.View callbacks, filtered per request: ads only when status is 0, and
 * follow results only when the server returns true. Four of the five requests ignore errors; only
 * share statistics reports a fallback value.
 */
package com.raltaren.laohucaijing.ui.subject.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsArticleClassBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.ui.subject.contract.SubjectDetailsContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SubjectDetailsPresenter : BasePresenter<SubjectDetailsContract.View?>(), SubjectDetailsContract.Presenter {
    override fun postSubjectDetails(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postSubjectDetails(MapConversionJsonUtils.getObjectNew(postMap)),
                object : BaseObserver<SubjectDetailsBean>(baseView) {
                    public override fun onSuccess(detailsBean: SubjectDetailsBean) {
                        // !! throws when baseView is null at callback time, and the same holds for
                        // every callback in this class.
                        baseView!!.dataSubjectDetails(detailsBean)
                    }

                    public override fun onError(msg: String?) {
                    }
                })
    }

    override fun postArticleClassLists(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postSubjectDetailsClass(MapConversionJsonUtils.getObjectNew(postMap)),
                object : BaseObserver<MutableList<SubjectDetailsArticleClassBean>>(baseView) {
                    public override fun onSuccess(dataBeans: MutableList<SubjectDetailsArticleClassBean>) {
                        baseView!!.dataArticleClassLists(dataBeans)
                    }

                    public override fun onError(msg: String?) {
                    }
                })
    }

    override fun getShareCompleteddAd(data: Map<String, Any>) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<AdBean>(baseView) {
                public override fun onSuccess(adBean: AdBean) {
                    // With any status other than 0 the view is never called for this response.
                    if (adBean.status == 0) {
                        baseView!!.successShareCompleteddAd(adBean)
                    }
                }

                public override fun onError(msg: String) {
                }
            })
    }

    override fun postSubjectAttention(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postSubjectConcern(MapConversionJsonUtils.getObjectNew(postMap)),
                object : BaseObserver<Boolean>(baseView) {
                    public override fun onSuccess(bean: Boolean) {
                        // A false result shows a generic error toast instead of calling the view,
                        // so successSubjectAttention only ever receives true together with the map
                        // that was sent.
                        if (bean) {
                            baseView!!.successSubjectAttention(bean, postMap)
                        } else {
                            ToastUtils.showShort("发生错误")
                        }
                    }

                    public override fun onError(msg: String?) {
                    }
                })
    }


    override fun shareCodeStatistics(data:Map<String, Any>){
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<Any?>(baseView) {
                override fun onSuccess(bean: Any?) {
                    // Calling toString on a null body gives the string "null", and that is what
                    // the view would receive.
                    baseView!!.successShareCodeStatistics(bean.toString())
                }

                override fun onError(msg: String?) {
                    // A failed request reports the string "0" to the view instead of nothing.
                    baseView!!.successShareCodeStatistics("0")
                }
            })

    }


}
