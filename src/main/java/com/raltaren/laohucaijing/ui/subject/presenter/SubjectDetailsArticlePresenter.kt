/*
 * Fetches a subject's article list: the request map is converted with
 * MapConversionJsonUtils.getObjectNew, posted through apiServer.postSubjectSecondArticles, and the
 * observer is registered with addDisposable. On success the view receives the list, the caller's
 * load flag and the original map; errors are ignored, so a failed request never reaches the view.
 */
package com.raltaren.laohucaijing.ui.subject.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.subject.contract.SubjectDetailsArticleContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SubjectDetailsArticlePresenter : BasePresenter<SubjectDetailsArticleContract.View?>(),
    SubjectDetailsArticleContract.Presenter {
    override fun postArticles(postMap: HashMap<String, Any>, load: Int) {
        addDisposable(apiServer.postSubjectSecondArticles(MapConversionJsonUtils.getObjectNew(postMap)),
                object : BaseObserver<MutableList<NewsletterAndNewsBean>>(baseView) {
                    public override fun onSuccess(beans: MutableList<NewsletterAndNewsBean>) {
                        // !! throws if baseView is null when the response arrives.
                        baseView!!.dataArticles(beans, load, postMap)
                    }

                    public override fun onError(msg: String?) {
                    }
                })
    }
}
