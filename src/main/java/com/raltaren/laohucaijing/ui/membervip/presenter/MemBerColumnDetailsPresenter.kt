/*
 * Makes the requests for one VIP column: its details, its latest and previous article lists,
 * following it, a share ad and share statistics. Each method converts its map to a request body,
 * passes the API call and a BaseObserver bound to baseView to addDisposable, and forwards the
 * result to one view callback. Errors from the follow and latest-list requests show the server
 * message as a toast, share statistics reports "0", and the other requests ignore failures.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemBerColumnDetailsContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemBerColumnDetailsPresenter : BasePresenter<MemBerColumnDetailsContract.View>(), MemBerColumnDetailsContract.Presenter {
    override fun getShareCompleteddAd(data: Map<String, String>) {
        // This is the only request here that builds its body with getObject rather than
        // getObjectNew.
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObject(data)), object : BaseObserver<AdBean?>(baseView) {
            override fun onSuccess(bean: AdBean?) {
                // Only an ad whose status is 0 reaches the view; any other status makes no view
                // call.
                if (bean!!.status == 0)
                    baseView.successShareCompleteddAd(bean)
            }

            override fun onError(msg: String?) {}
        })
    }

    override fun postFollowOperations(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean?>(baseView) {
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(isSuccess: Boolean?) {
                // true calls successColumnAttention, and false shows a fixed failure toast
                // instead, so the view hears only about successful operations.
                if (isSuccess!!)
                    baseView.successColumnAttention(isSuccess)
                else ToastUtils.showShort("操作失败")
            }

        })
    }

    override fun postLatestStudyLists(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postMemberColumnArticleLists(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: java.util.ArrayList<MemberArticle>?) {
                // postMap is handed back with the list, so the view gets the same parameters that
                // produced this page.
                baseView.dataLatestStudyLists(beanLists!!, postMap)
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun postMemBerColumnDetails(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postVipColumnDetail(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ColumnBean?>(baseView) {
            override fun onSuccess(bean: ColumnBean?) {
                baseView.dataMemBerColumnDetails(bean!!)
            }

            override fun onError(msg: String?) {}
        })
    }

    //往期回顾
    override fun postPreviousReviewsLists(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postPreviousReviewsLists(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: java.util.ArrayList<MemberArticle>?) {
                baseView.dataPreviousReviewsLists(beanLists!!)
            }

            override fun onError(msg: String?) {}
        })
    }

    override fun shareCodeStatistics(data: Map<String, Any>) {
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<Any?>(baseView) {
            override fun onError(msg: String?) {
                // On failure the view still gets a value, the string "0", so it always receives
                // one callback.
                baseView.successShareCodeStatistics("0")
            }

            override fun onSuccess(bean: Any?) {
                // The body is turned into text with toString, so the view gets whatever the server
                // returned as a string, and a null body becomes "null".
                baseView.successShareCodeStatistics(bean.toString())
            }
        })
    }
}
