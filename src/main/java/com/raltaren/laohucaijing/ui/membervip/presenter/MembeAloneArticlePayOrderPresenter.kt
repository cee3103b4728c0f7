/*
 * Loads a single member article and places a pay order for it through the shared apiServer. Each
 * parameter map is turned into a request body with MapConversionJsonUtils.getObjectNew, and each
 * subscription is registered with addDisposable. Results go back to the view: either the article
 * details or noArticleDetails, and the pay order together with the caller's d, passed through
 * unchanged.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MembeAloneArticlePayOrderContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MembeAloneArticlePayOrderPresenter : BasePresenter<MembeAloneArticlePayOrderContract.View>(),
    MembeAloneArticlePayOrderContract.Presenter {
    override fun postArticleDetails(postMap: HashMap<String, Any>) {
        // A failed detail load calls noArticleDetails instead of showing a toast, so the view
        // decides how to show the missing article.
        addDisposable(apiServer.postVipThemeNewsDeatil(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<MemberArticle>(baseView) {
                override fun onError(msg: String?) {
                    baseView.noArticleDetails()
                }

                override fun onSuccess(bean: MemberArticle) {
                    baseView.dataArticleDetails(bean)
                }
            }
        )
    }

    override fun postPayOrder(postMap: HashMap<String, Any>, d: Int) {
        // When the user is not logged in, this returns before any request is made, and the view
        // gets no callback at all.
        if (!UserConstans.isLogin()){
            return
        }
        addDisposable(apiServer.postPayOrder(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<PayOrderBean>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
                override fun onSuccess(bean: PayOrderBean) {
                    baseView.dataPayOrder(bean,d)
                }
            }
        )
    }

}
