/*
 * Implements the attention-screen presenter. Each request map is converted with
 * MapConversionJsonUtils.getObjectNew and sent to the matching apiServer endpoint. The result is
 * registered with addDisposable through a BaseObserver bound to baseView. Successes go to one view
 * callback each. Failures go to a "no" callback, a short toast, or no callback for the news list.
 * The follow toggle reads its new state from the caller's postMap, not from the server reply.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.headlines.bean.AttentionNewsBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesAttentionContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

import java.util.HashMap

class HeadLinesAttentionPresenter : BasePresenter<HeadLinesAttentionContract.View>(),
    HeadLinesAttentionContract.Presenter {
    override fun postColumnRecommend(adMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.refreshNext(MapConversionJsonUtils.getObjectNew(adMap)),
            object : BaseObserver<List<ColumnBean>>(baseView) {
                override fun onSuccess(columnRecommends: List<ColumnBean>) {
                    baseView.dataColumnRecommends(columnRecommends)
                }

                override fun onError(msg: String?) {
                    baseView.noColumnRecommends()
                }
            })
    }


    override fun postHeadAd(adMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObjectNew(adMap)),
            object : BaseObserver<AdBean>(baseView) {
                override fun onSuccess(t: AdBean) {
                    // A status of 0 is the only case treated as a usable ad; any other status goes
                    // to noHeadAd, just like a request error.
                    if (t.status == 0) baseView.successHeadAd(t)
                    else baseView.noHeadAd()
                }

                override fun onError(msg: String) {
                    baseView.noHeadAd()
                }
            })
    }

    override fun postList(
        postMap: HashMap<String, Any>,
        postType: Int
    ) {
        addDisposable(
            apiServer.postAttentionNewsList(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<List<AttentionNewsBean>>(baseView) {
                override fun onSuccess(bean: List<AttentionNewsBean>) {
                    // postMap and postType are passed back untouched, so the view can tell which
                    // request this list answers.
                    baseView.dataContent(bean, postMap, postType)
                }

                override fun onError(msg: String?) {

                }
            })
    }

    override fun postListColumnAttention(
        postMap: HashMap<String, Any>,
        position: Int,
        fromRecy: Int
    ) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    if (bean) {
                        // The reply only confirms success. The new state comes from postMap's
                        // "isConcern" entry, which must be present and a Boolean, or the cast
                        // throws.
                        baseView.successListColumnAttention(postMap["isConcern"] as Boolean, position, fromRecy)
                    } else {
                        // A false reply shows a fixed toast and makes no view callback.
                        ToastUtils.showShort("发生错误")
                    }
                }

                override fun onError(msg: String?) {
                    // Request errors show the observer's own message instead of the fixed text.
                    ToastUtils.showShort(msg)
                }


            })
    }
}
