/*
 * Presenter for the headlines front page. Each request goes through addDisposable with an observer
 * tied to baseView, and each outcome is handed to a view callback. The first-page feed comes from
 * a chain of requests that share one ArrayList: hot subjects, then recommended articles, then a
 * bottom ad. Only the last step calls dataFristArticles. The recommend section uses a shorter
 * chain, the recommend list and then an ad placed into it, which ends in dataRecommend. Banners,
 * bottom articles, newsletters and subject follow are single requests, and ModuleControls switches
 * decide whether subjects and articles join the feed.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesHeavyContract
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListAllContract
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class HeadLinesHeavyPresenter : BasePresenter<HeadLinesHeavyContract.View>(), HeadLinesHeavyContract.Presenter, ArticleListAllContract.Presenter {
    override fun postBanners(postMap: HashMap<String, Any>) {
        // Success passes the banner list straight to the view. A failure calls noBanner, so the
        // view is told either way.
        addDisposable(apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<XNewsBanner>>(baseView) {
            override fun onSuccess(t: List<XNewsBanner>) {
                baseView.dataBanners(t)
                LogUtil.e("msg==" + t.size)
            }

            override fun onError(msg: String) {
                LogUtil.e("msg==" + msg)
                baseView.noBanner()
            }
        })
    }

    override fun postButtomArticles(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postSubjectArticleRecommend(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            override fun onSuccess(t: List<NewsletterAndNewsBean>) {
                val list = arrayListOf<ArticleListAllBean>()
                // Each result is wrapped as a type-0 ArticleListAllBean holding the item in
                // newsBean, so three results give three type-0 rows in the same order.
                t.map {
                    val bean = ArticleListAllBean(0, newsBean = it)
                    list.add(bean)
                }
                baseView.dataButtomArticles(list)
            }

            // No view method is called on error.
            override fun onError(msg: String) {
            }
        })

    }

    /**
     * Starts the first-page chain with a new empty list. Every later step appends to this same
     * list and passes it on.
     */
    override fun postFristPageArticles(postData: Map<String, Any>) {
        postHotsSubjects(arrayListOf())
    }

    fun postHotsSubjects(topBeans: ArrayList<ArticleListAllBean>) {
        addDisposable(apiServer.postHeavyHotsSubject(), object : BaseObserver<ArrayList<SubjectDetailsBean>>(baseView) {
            override fun onSuccess(t: ArrayList<SubjectDetailsBean>) {
                // An empty subject list adds nothing, and the chain moves on to the articles.
                if (t.isEmpty()) postFristPageArticles(topBeans)
                else {
                    val isShowTheme = ModuleControls.isShowTheme
                    // The whole subject set becomes a single type-1 item at the head of the list,
                    // added only when isShowTheme is 0.
                    if (isShowTheme == 0) topBeans.add(ArticleListAllBean(1, subjectList = t))
                    postFristPageArticles(topBeans)
                }
            }

            // A failed subject request does not stop the chain. Articles are still loaded into the
            // unchanged list.
            override fun onError(msg: String?) {
                postFristPageArticles(topBeans)
            }
        })
    }

    /**
     * Unlike postHotsSubjects, this adds the type-1 item without checking for emptiness or
     * isShowTheme. It hands the raw subjects to dataHotsSubjects instead of continuing the chain.
     */
    fun postHotsSubjectsRefresh(topBeans: ArrayList<ArticleListAllBean>) {
        addDisposable(apiServer.postHeavyHotsSubject(), object : BaseObserver<ArrayList<SubjectDetailsBean>>(baseView) {
            override fun onSuccess(t: ArrayList<SubjectDetailsBean>) {
                topBeans.add(ArticleListAllBean(1, subjectList = t))
                baseView.dataHotsSubjects(t)
            }

            override fun onError(msg: String?) {
            }
        })
    }

    /**
     * 专题推荐文章
     */
    private fun postFristPageArticles(articles: ArrayList<ArticleListAllBean>) {
        // Private overload that takes the list. Kotlin picks it over the Map version by argument
        // type.
        addDisposable(apiServer.postSubjectArticleRecommend(), object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            override fun onSuccess(t: List<NewsletterAndNewsBean>) {
                val isShowRecommendTheme = ModuleControls.isShowRecommendTheme
                // When isShowRecommendTheme is 0, each article is appended as a type-0 item after
                // any subject item. Otherwise nothing is added, but the ad step still runs.
                if (isShowRecommendTheme == 0)
                    t.map {
                        val bean = ArticleListAllBean(0, newsBean = it)
                        articles.add(bean)
                    }
                postAdbottom(articles)
            }

            // An error ends the chain here, with false as the second argument, and no ad request
            // is made.
            override fun onError(msg: String) {
                baseView.dataFristArticles(articles, false)
            }
        })

    }

    /**
     * 重点要闻 要闻推荐
     */
    override fun postRecommend(postMap: HashMap<String, Any>) {
        // On error the view never gets dataRecommend. On success the list passes through the ad
        // step before it reaches the view.
        addDisposable(apiServer.postHeavyRecommend(), object : BaseObserver<ArrayList<HeavyRecommendOutBean>>(baseView) {
            override fun onSuccess(t: ArrayList<HeavyRecommendOutBean>) {
                postAd(t)
            }

            override fun onError(msg: String?) {
            }
        })

    }

    //要闻推荐
    private fun postAd(recommends: ArrayList<HeavyRecommendOutBean>) {
        val map = hashMapOf<String, Any>()
        val uUid = AppConstans.getUUid()
        // The !! throws if getUUid returns null, so a unique id must exist before this runs.
        map["uniqueId"] = uUid!!
        map["seatId"] = "22"
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<AdBean>(baseView) {
            override fun onSuccess(bean: AdBean) {
                // Only status 0 places an ad. Any other status passes the list through unchanged.
                if (bean.status == 0) {
                    val adBean = HeavyRecommendOutBean::class.java.newInstance()
                    adBean.showType = 1
                    adBean.adBean = bean
                    // The ad goes at index 3 when there are more than three items, otherwise at
                    // the end. For example, 5 items put it fourth, and 2 items make it third.
                    if (recommends.size > 3)
                        recommends.add(3, adBean)
                    else
                        recommends.add(adBean)
                }
                baseView.dataRecommend(recommends)
            }

            override fun onError(msg: String) {
                // An ad failure still delivers the recommendations, just without the ad.
                baseView.dataRecommend(recommends)
            }
        })

    }

    //首页
    override fun postAd(map: HashMap<String, Any>) {
        // Status 0 is the only case that reaches dataAd. Other statuses and errors produce no
        // callback.
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<AdBean>(baseView) {
            override fun onSuccess(bean: AdBean) {
                if (bean.status == 0) {
                    baseView.dataAd(bean)
                }
            }

            override fun onError(msg: String) {
            }
        })

    }

    //首页下半的广告
    private fun postAdbottom(articles: ArrayList<ArticleListAllBean>) {
        val map = hashMapOf<String, Any>()
        val uUid = AppConstans.getUUid()
        // Same !! precondition as the recommend ad: getUUid must not return null.
        map["uniqueId"] = uUid!!
        map["seatId"] = "29"
        map["secondType"] = "29"
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<AdBean>(baseView) {
            override fun onSuccess(bean: AdBean) {
                if (bean.status == 0) {
                    // newInstance needs a no-argument constructor. The item is marked showType 3
                    // and carries the ad.
                    val adbean = ArticleListAllBean::class.java.newInstance()
                    adbean.showType = 3
                    adbean.adBean = bean
                    // Same placement as the recommend ad: index 3 for lists of more than three
                    // items, otherwise appended.
                    if (articles.size > 3)
                        articles.add(3, adbean)
                    else
                        articles.add(adbean)
                }
                // The flag is true when any item was gathered, the ad included, so an ad with no
                // articles still yields true.
                baseView.dataFristArticles(articles, !articles.isEmpty())
            }

            override fun onError(msg: String) {
                // An ad error reports false even when articles were collected, though the list
                // itself is still passed.
                baseView.dataFristArticles(articles, false)
            }
        })

    }

    /**
     * 要闻订阅
     */
    override fun postNewsletters(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.getNewsletterList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            override fun onSuccess(t: List<NewsletterAndNewsBean>) {
                baseView.dataNewsletters(t)
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * 专题关注或取消关注
     */
    override fun postSubjectAttention(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.postSubjectConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(bean: Boolean) {
                // postMap must hold a Boolean under isConcern, or the cast throws. That requested
                // state is sent back with position. A false result shows an error toast, and a
                // request error shows nothing.
                if (bean) baseView.successSubjectAttention(postMap["isConcern"] as Boolean, position)
                else
                    ToastUtils.showShort("发生错误")

            }

            override fun onError(msg: String?) {
            }
        })

    }


}
