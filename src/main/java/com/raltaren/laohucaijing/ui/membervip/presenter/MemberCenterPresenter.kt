/*
 * Loads the member center's paid articles and paid columns through two independent requests, each
 * registered with addDisposable. Results go to the view, while failures only toast the server
 * message and give the view no callback.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean
import com.raltaren.laohucaijing.ui.membervip.contract.MemberCenterContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemberCenterPresenter : BasePresenter<MemberCenterContract.View>(),
    MemberCenterContract.Presenter {
    override fun postPaidArticleLists(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postMemberCenterPaidArticleLists(
                MapConversionJsonUtils.getObjectNew(postMap)
            ),
            object : BaseObserver<MutableList<MemberCenterArticleBean>>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: MutableList<MemberCenterArticleBean>) {
                    // postMap is passed back with the rows so the view can tell which request
                    // parameters produced this batch.
                    baseView.dataPaidArticleLists(bean, postMap)
                }
            })
    }

    override fun postPaidColumnLists() {
        addDisposable(
            apiServer.postMemberCenterPaidColumnLists(),
            object : BaseObserver<MutableList<MemberCenterColumnBean>>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: MutableList<MemberCenterColumnBean>) {
                    // The column list takes no parameters, so the view receives the list alone.
                    baseView.dataPaidColumnLists(bean)
                }
            }
        )
    }

}
