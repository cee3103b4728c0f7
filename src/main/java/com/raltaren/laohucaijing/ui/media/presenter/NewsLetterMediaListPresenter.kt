/*
 * Runs the media list screen's requests: loading a page of media, cancelling a collected item and
 * toggling a column follow. Each method converts its map with MapConversionJsonUtils.getObjectNew,
 * registers the apiServer call through addDisposable, and forwards the observer's result to
 * baseView. Values the view needs afterwards (isConcern, type, position, isRefresh) come from the
 * caller's arguments, not from the response.
 */
package com.raltaren.laohucaijing.ui.media.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.media.bean.VoiceBean
import com.raltaren.laohucaijing.ui.media.contract.NewsLetterMediaListContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class NewsLetterMediaListPresenter : BasePresenter<NewsLetterMediaListContract.View>(), NewsLetterMediaListContract.Presenter {
    /**
     * A false response and a request error both end in errorColumnConcernOrCance. Only true
     * reports the caller's isConcern flag, which must be a Boolean in postData.
     */
    override fun postColumnConcernOrCancel(postData: Map<String, Any>) {

        addDisposable(
            apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postData)),
            object :
                BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    if (bean) {
                        baseView.successColumnConcernOrCancel(postData["isConcern"] as Boolean)
                    } else {
                        baseView.errorColumnConcernOrCance()
                    }
                }

                override fun onError(msg: String?) {
                    baseView.errorColumnConcernOrCance()
                }

            })

    }
    /**
     * postMap must hold a String under type for the success callback. A false response only shows
     * a toast, and position is passed through unchanged.
     */
    override fun postMediaCollectCancel(postMap: HashMap<String, Any>,position:Int) {
        addDisposable(
            apiServer.mediaCollectCancel(MapConversionJsonUtils.getObjectNew(postMap)),
            object :
                BaseObserver<Boolean>(baseView) {
                override fun onSuccess(isBoolean: Boolean) {
                    if (isBoolean){
                        baseView.successMediaConcernOrCancel(postMap["type"] as String,position)
                    }else{
                        ToastUtils.showShort("发生错误")
                    }
                }

                override fun onError(msg: String?) {
                }

            })
    }

    override fun postMediaList(postMap: HashMap<String, Any>,isRefresh:Boolean) {
        addDisposable(
            apiServer.postMediaList(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<VoiceBean>(baseView) {
                override fun onSuccess(bean: VoiceBean) {
                    // Only the response's list reaches the view; postMap and isRefresh are
                    // forwarded as the caller supplied them.
                    baseView.dataMediaList(bean.list,postMap,isRefresh)
                }

                override fun onError(msg: String?) {

                }

            })
    }

}
