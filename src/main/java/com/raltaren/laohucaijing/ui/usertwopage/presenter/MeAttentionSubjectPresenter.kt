/*
 * Requests the subjects the user follows: postSubjects sends the converted postMap to
 * apiServer.postAttentionSubjects and, on success, returns the SubjectDetailsBean list with the
 * same postMap and position to dataSubjects.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionSubjectContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeAttentionSubjectPresenter : BasePresenter<MeAttentionSubjectContract.View>(),MeAttentionSubjectContract.Presenter {
    override fun postSubjects(postMap: HashMap<String, Any>,position:Int) {
        addDisposable(apiServer.postAttentionSubjects(MapConversionJsonUtils.getObjectNew(postMap)),object : BaseObserver<ArrayList<SubjectDetailsBean>>(baseView){
            override fun onSuccess(beans: ArrayList<SubjectDetailsBean>) {
                // postMap and position are captured by the observer and echoed back unchanged, so
                // the view can tie this reply to the request that produced it.
                baseView.dataSubjects(beans,postMap,position)
            }
            override fun onError(msg: String?) {
            }
        })
    }
}
