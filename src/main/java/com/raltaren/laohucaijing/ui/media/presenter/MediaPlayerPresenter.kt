/*
 * Loads an advertisement and a media list for the player screen. Each request map is converted
 * with MapConversionJsonUtils.getObjectNew, and each call is registered through addDisposable. An
 * error from either request is shown to the user as a short toast of the message.
 */
package com.raltaren.laohucaijing.ui.media.presenter

import android.text.TextUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.media.bean.VoiceBean
import com.raltaren.laohucaijing.ui.media.contract.MediaPlayerContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MediaPlayerPresenter : BasePresenter<MediaPlayerContract.View>(), MediaPlayerContract.Presenter {

    override fun getMediaAd(postData: Map<String, Any>) {
        addDisposable(
                apiServer.showAd(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<AdBean>(baseView) {
                    override fun onSuccess(bean: AdBean) {
                        // The ad reaches the view only when images is non-empty and status equals
                        // 0. Otherwise no view method is called.
                        if (!TextUtils.isEmpty(bean.images)&&bean.status==0) {
                            baseView.dataAd(bean)
                        }
                    }

                    override fun onError(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
    }

    override fun postMediaList(postData: Map<String, Any>, isReStart: Boolean) {
        addDisposable(
                apiServer.postMediaList(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<VoiceBean>(baseView) {
                    override fun onSuccess(bean: VoiceBean) {
                        // The original postData and isReStart are returned along with bean.list,
                        // so the view can match the reply to its request.
                        baseView.dataMediaList(bean.list, isReStart, postData)
                    }

                    override fun onError(msg: String?) {
                        ToastUtils.showShort(msg)
                    }
                })
    }


}
