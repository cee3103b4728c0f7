/*
 * Loads a page of articles for the view and, for any type other than 1, requests an ad first and
 * may insert it into the list. The ad request uses a fixed seatId with the given secondType, and
 * an ad with status 0 is converted into a NewsletterAndNewsBean with isType "6" before the list is
 * delivered. Whatever the ad outcome, dataArticles is called exactly once per successful article
 * load; the last flag is true only when the ad request failed. postBanners is independent and
 * reports either the banners or noBanner.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListNewContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ArticleListNewPresenter : BasePresenter<ArticleListNewContract.View>(),
    ArticleListNewContract.Presenter {
    /**
     * The position argument receives the type value from postArticles and is passed back unchanged
     * to dataArticles.
     */
    private fun postAd(articles: ArrayList<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, position: Int, secondType: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["uniqueId"] = AppConstans.getUUid()
        map["seatId"] = "28"
        map["secondType"] = secondType
        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObjectNew(map)),
            object : BaseObserver<AdBean>(baseView) {
                override fun onError(msg: String) {
                    baseView.dataArticles(articles, postMap, position, true)
                }
                override fun onSuccess(bean: AdBean) {
                    if (bean.status == 0) {
                        // Creating the bean through reflection needs NewsletterAndNewsBean to have
                        // a no-argument constructor.
                        val newsletterAndNewsBean = NewsletterAndNewsBean::class.java.newInstance()
                        newsletterAndNewsBean.isType = 6.toString()
                        newsletterAndNewsBean.adBean = bean
                        // id and descr must be non-null whenever status is 0, because both are
                        // force-unwrapped.
                        newsletterAndNewsBean.newId = bean.id!!
                        newsletterAndNewsBean.title = bean.title
                        newsletterAndNewsBean.url = bean.url
                        newsletterAndNewsBean.url = bean.url
                        newsletterAndNewsBean.images = bean.images
                        newsletterAndNewsBean.status = 1
                        newsletterAndNewsBean.desc = bean.descr!!
                        // The ad is inserted only when the list has more than three items; with 4
                        // articles it becomes the third entry, and with 3 or fewer it is dropped
                        // while the list is still delivered.
                        if (articles.size>3)
                        articles.add(2,newsletterAndNewsBean)
                    }
                    baseView.dataArticles(articles, postMap, position, false)
                }

            })
    }

    override fun postArticles(postMap: HashMap<String, Any>, type: Int,secondType: Int) {
        addDisposable(
            apiServer.postHeadLinesHeavyClassArticles(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<ArrayList<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: ArrayList<NewsletterAndNewsBean>) {
                    // Type 1 skips the ad request entirely and delivers the articles with the flag
                    // set to false.
                    if (type==1)
                    baseView.dataArticles(beans, postMap, type, false)
                    else // 请求广告 并显示
                       postAd(beans, postMap, type,secondType)
                }

                override fun onError(msg: String?) {
                }

            })
    }

    /**
     * A failed banner request calls noBanner instead of passing an empty list.
     */
    override fun postBanners(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<List<XNewsBanner>>(baseView) {
                override fun onSuccess(banners: List<XNewsBanner>) {
                    baseView.dataBanners(banners)
                }

                override fun onError(msg: String) {
                    baseView.noBanner()
                }

            })
    }
}
