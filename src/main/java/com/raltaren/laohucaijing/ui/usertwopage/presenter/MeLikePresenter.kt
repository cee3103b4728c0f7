/*
 * Loads the items the user has liked: postMeLikeLists converts postData with
 * MapConversionJsonUtils.getObjectNew, calls apiServer.postMeLikes, forwards isShowLoading to
 * BaseObserver and hands the NewsletterAndNewsBean list to dataMeLikeLists as received.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeLikeContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeLikePresenter : BasePresenter<MeLikeContract.View>(), MeLikeContract.Presenter {

    override fun postMeLikeLists(postData: HashMap<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.postMeLikes(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<List<NewsletterAndNewsBean>>(baseView, isShowLoading,true) {
            override fun onSuccess(bean: List<NewsletterAndNewsBean>) {
                // No empty check is made, so an empty list reaches dataMeLikeLists as well.
                baseView.dataMeLikeLists(bean)
            }

            override fun onError(msg: String?) {

            }
        })
    }
}
