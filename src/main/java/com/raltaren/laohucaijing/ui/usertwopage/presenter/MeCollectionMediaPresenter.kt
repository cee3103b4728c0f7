/*
 * Handles the user's collected media list and the removal of a collected item.
 * postMeCollectMediaList posts the converted map to apiServer.postMeCollectVoiceList and returns
 * the MediaPlayerBean list with the original map and flag to dataMediaList. postMediaCollectCancel
 * calls apiServer.mediaCollectCancel and reports the changed position only when the server answers
 * true.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionMediaContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeCollectionMediaPresenter : BasePresenter<MeCollectionMediaContract.View>(),MeCollectionMediaContract.Presenter {
    override fun postMeCollectMediaList(postMap: HashMap<String, Any>,flag:Boolean) {
        addDisposable(apiServer.postMeCollectVoiceList(MapConversionJsonUtils.getObjectNew(postMap)), object :BaseObserver<List<MediaPlayerBean>>(baseView){
            override fun onSuccess(beans: List<MediaPlayerBean>) {
                // postMap and flag pass through untouched, so the view can read the reply in terms
                // of the request it sent.
                baseView.dataMediaList(beans,postMap,flag)
            }

            override fun onError(msg: String?) {
            }
        })
    }


    override fun postMediaCollectCancel(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.mediaCollectCancel(MapConversionJsonUtils.getObjectNew(postMap)),object : BaseObserver<Boolean>(baseView){
            override fun onSuccess(isBoolean: Boolean) {
                if (isBoolean){
                    // postMap["type"] must be present and a String, or the cast throws; that type
                    // and the position go to successMediaConcernOrCancel.
                    baseView.successMediaConcernOrCancel(postMap["type"] as String, position)
                }else{
                    // A false answer shows a fixed error toast and leaves the view untouched.
                    ToastUtils.showShort("发生错误")
                }
            }

            override fun onError(msg: String?)
            {
            }
        })
    }
}
