/*
 * Fetches the article list for a VIP column service and hands it to the view along with the same
 * postMap that built the request, so the view can see which parameters the rows belong to.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemberAddServicesColumnUnderContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemberAddServicesColumnUnderPresenter : BasePresenter<MemberAddServicesColumnUnderContract.View>(),
    MemberAddServicesColumnUnderContract.Presenter {
    override fun postVipColumnServerArticleLists(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postVipColumnServerArticleLists(
                MapConversionJsonUtils.getObjectNew(postMap)
            ),
            object : BaseObserver<ArrayList<MemberArticle>>(baseView) {
                override fun onError(msg: String?) {
                    // On failure the view is first told to show its empty state, and then the
                    // server message is toasted.
                    baseView.noData()
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: ArrayList<MemberArticle>) {
                    baseView.dataVipColumnServerArticleLists(bean, postMap)
                }
            }
        )
    }

}
