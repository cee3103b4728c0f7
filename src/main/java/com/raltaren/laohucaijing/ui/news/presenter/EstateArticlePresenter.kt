/*
 * Loads estate article titles through one API call that takes no parameters and passes the result
 * straight to the view.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.news.bean.EstateArticleTitle
import com.raltaren.laohucaijing.ui.news.contract.EstateArticleContract

class EstateArticlePresenter : BasePresenter<EstateArticleContract.View>(), EstateArticleContract.Presenter {

    /**
     * 房企文章标题
     */
    override fun postEstateArticleTitles() {
        addDisposable(apiServer.postEstateArticleTitles(), object : BaseObserver<List<EstateArticleTitle>>(baseView) {
            // The list reaches the view even when it is empty. Errors are ignored, so the view
            // gets no callback on failure.
            override fun onSuccess(data: List<EstateArticleTitle>) {
                baseView.dateEstateArticleTitles(data)
            }

            override fun onError(msg: String?) = Unit
        })
    }
}
