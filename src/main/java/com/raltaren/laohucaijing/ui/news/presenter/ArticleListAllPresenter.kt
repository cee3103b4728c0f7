/*
 * Builds a mixed list for the view by chaining three requests that share one growing ArrayList.
 * The public postFristPageArticles keeps at most three headline articles plus a showType 2 entry,
 * postHotsSubjects appends a showType 1 subject block, and the private postFristPageArticles
 * appends recommended articles before calling dataFristArticles. Every success or error path in
 * the chain moves on to the next step, so the view always receives the list, even if it is partly
 * empty. postButtomArticles, postHotsSubjectsRefresh and postSubjectAttention stand alone and do
 * not join this chain.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.contract.ArticleListAllContract
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ArticleListAllPresenter : BasePresenter<ArticleListAllContract.View>(),
    ArticleListAllContract.Presenter {
    override fun postButtomArticles(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postSubjectArticleRecommend(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                    // Each recommended article is wrapped as showType 0, and the list is handed
                    // over in server order.
                    val list = ArrayList<ArticleListAllBean>()
                    beans.forEach {
                        list.add(ArticleListAllBean(showType = 0,newsBean = it))
                    }
                    baseView.dataButtomArticles(list)
                }

                override fun onError(msg: String) {}

            })
    }

    /**
     * Starts the chain; the list it builds is passed by reference to postHotsSubjects and then to
     * the private overload.
     */
    override fun postFristPageArticles(postData: Map<String, Any>) {
        addDisposable(
            apiServer.postHeadLinesHeavyClassArticles(
                MapConversionJsonUtils.getObjectNew(
                    postData
                )
            ),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                    // With an empty response, no showType 2 entry is added, so the final list
                    // starts with the subject block or with the recommended articles.
                    if (beans.isNotEmpty()) {
                        val list = ArrayList<ArticleListAllBean>()
                        // All items are visited but only indexes 0 to 2 are kept; for example, 5
                        // returned articles give 3 showType 0 entries, and then the marker makes
                        // 4.
                        beans.forEachIndexed { index, newsletterAndNewsBean ->
                             if (index<3) {
                                 list.add(
                                     ArticleListAllBean(
                                         showType = 0,
                                         newsBean = newsletterAndNewsBean
                                     )
                                 )
                             }
                        }
                        list.add(ArticleListAllBean(showType = 2))
                        postHotsSubjects(list)
                    }else{
                        // An empty list is passed so that the subjects and recommendations still
                        // load when the headline call returns nothing.
                        postHotsSubjects(ArrayList())
                    }
                }

                override fun onError(msg: String?) {
                    // A failure is treated like an empty response, so the chain goes on.
                    postHotsSubjects(ArrayList())
                }

            })
    }

    /**
     * The call postFristPageArticles(topBeans) resolves to the private ArrayList overload, not the
     * public Map one, so this method never restarts the headline request.
     */
    fun postHotsSubjects(topBeans: ArrayList<ArticleListAllBean>) {
        addDisposable(
            apiServer.postHeavyHotsSubject(),
            object : BaseObserver<ArrayList<SubjectDetailsBean>>(baseView) {
                override fun onSuccess(beans: ArrayList<SubjectDetailsBean>) {
                    // With no subjects, no showType 1 block is added and the view's
                    // dataHotsSubjects is not called.
                    if (beans.isEmpty()) {
                        postFristPageArticles(topBeans)
                    } else {
                        // The subject block goes after the headline items; in the 5-article
                        // example the list now holds 5 entries before the recommendations are
                        // appended.
                        topBeans.add(
                            ArticleListAllBean(
                                showType = 1,
                                subjectList = beans
                            )
                        )
                        baseView.dataHotsSubjects(beans)
                        postFristPageArticles(topBeans)
                    }
                }

                override fun onError(msg: String?) {
                    postFristPageArticles(topBeans)
                }

            })
    }

    /**
     * Like postHotsSubjects, but it ends after reporting the subjects: no recommendations are
     * fetched, an empty response still appends a showType 1 block, and a failure leaves topBeans
     * unchanged.
     */
    fun postHotsSubjectsRefresh(topBeans: ArrayList<ArticleListAllBean>) {
        addDisposable(
            apiServer.postHeavyHotsSubject(),
            object : BaseObserver<ArrayList<SubjectDetailsBean>>(baseView) {
                override fun onSuccess(beans: ArrayList<SubjectDetailsBean>) {
                    topBeans.add(
                        ArticleListAllBean(
                            showType = 1,
                            subjectList = beans
                        )
                    )
                    baseView.dataHotsSubjects(beans)
                }

                override fun onError(msg: String?) {
                }

            })
    }

    /**
     * postMap must hold a Boolean under "isConcern", because that value is cast and passed to the
     * view as the new follow state for the item at position.
     */
    override fun postSubjectAttention(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(
            apiServer.postSubjectConcern(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onSuccess(beans: Boolean) {
                    // The view is only updated when the server returns true; false shows a short
                    // toast and leaves the view as it was.
                    if (beans) {
                        baseView.successSubjectAttention(postMap["isConcern"] as Boolean, position)
                    } else ToastUtils.showShort("发生错误")
                }

                override fun onError(msg: String?) {
                }

            })
    }

    /**
     * Final step of the chain, reached only from postHotsSubjects; it calls the recommend endpoint
     * with no request body.
     */
    private fun postFristPageArticles(articles: ArrayList<ArticleListAllBean>) {
        addDisposable(
            apiServer.postSubjectArticleRecommend(),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                    beans.forEach {
                        articles.add(ArticleListAllBean(showType = 0, newsBean = it))
                    }
                    // The second argument is true only when at least one recommended article was
                    // added.
                    baseView.dataFristArticles(articles, beans.isNotEmpty())

                }

                override fun onError(msg: String) {
                    // On failure, the items collected so far are still delivered, with the flag
                    // set to false.
                    baseView.dataFristArticles(articles, false)
                }

            })
    }

}
