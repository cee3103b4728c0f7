/*
 * Loads the user's recently read items: postNewsList sends the post data to
 * apiServer.myRecentlyRead, registers the subscription with addDisposable, and hands the returned
 * NewsletterAndNewsBean list to the view through datasNewsLists, while a failure shows the error
 * message as a short toast.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.LatestReadContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class LatestReadPresenter:BasePresenter<LatestReadContract.View>(), LatestReadContract.Presenter {
    override fun postNewsList(postData: HashMap<String, Any>) {
        addDisposable(apiServer.myRecentlyRead(MapConversionJsonUtils.getObjectNew(postData)),object :BaseObserver<List<NewsletterAndNewsBean>>(baseView,false,true){
            override fun onSuccess(bean: List<NewsletterAndNewsBean>) {
                // The list is passed on as received, with no empty check, so an empty list reaches
                // the view too.
                baseView.datasNewsLists(bean)
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
    override fun getLocationNewsIds() {
    }
}
