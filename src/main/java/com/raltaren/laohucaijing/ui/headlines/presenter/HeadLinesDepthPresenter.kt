/*
 * Loads the depth headlines screen. postBanners forwards banners or reports noBanner, and
 * postArticle fetches the article list. For postType 0 or 2, the articles first go through postAd.
 * postAd requests an ad and, when the ad comes back with status 0, inserts it as an extra list
 * item before calling dataArticles. Other types reach the view directly. postAd also calls
 * dataArticles when the ad request fails, so an ad error never holds back the articles.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesDepthContract
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

import java.util.ArrayList
import java.util.HashMap

class HeadLinesDepthPresenter : BasePresenter<HeadLinesDepthContract.View>(),
    HeadLinesDepthContract.Presenter {
    override fun postBanners(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<List<XNewsBanner>>(baseView) {
                override fun onSuccess(bean: List<XNewsBanner>) {
                    baseView.dataBanners(bean)
                }

                override fun onError(msg: String) {
                    baseView.noBanner()
                }


            })
    }

    override fun postAd(
        articles: ArrayList<NewsletterAndNewsBean>,
        postMap: HashMap<String, Any>,
        postType: Int
    ) {
        // Builds a separate map instead of reusing postMap, so the article query parameters are
        // not sent to the ad endpoint; the seat id is fixed here.
        val map = HashMap<String, Any>()
        map["uniqueId"] = AppConstans.getUUid()
        map["seatId"] = 20
        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObjectNew(map)),
            object : BaseObserver<AdBean>(baseView) {
                override fun onError(msg: String) {
                    baseView.dataArticles(articles, postMap, postType)
                }

                override fun onSuccess(bean: AdBean) {
                    if (bean.status == 0) {
                        // Ad item goes in at the fourth position when the list is long enough
                        val newBean = NewsletterAndNewsBean::class.java.newInstance()
                        // isType "6" is set together with adBean, giving this list entry the ad
                        // instead of article data.
                        newBean.isType = "6";
                        newBean.adBean = bean;
                        // With 5 articles, the ad takes index 3 and the old fourth article moves
                        // to index 4. With exactly 3 it is appended at index 3, and with 0 it
                        // becomes the only item.
                        if (articles.size > 3) {
                            articles.add(3, newBean)
                        } else {
                            articles.add(newBean);
                        }


                    }
                    // This runs whether or not an ad was inserted, so a non-zero status still
                    // shows the plain articles.
                    baseView.dataArticles(articles, postMap, postType)
                }
            }
        )
    }

    override fun postArticle(postMap: HashMap<String, Any>, postType: Int) {
        addDisposable(
            apiServer.postHeadLinesDepthArticles(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<ArrayList<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(articles: ArrayList<NewsletterAndNewsBean>) {
                    // Only postType 0 and 2 trigger the extra ad request; any other value delivers
                    // the list unchanged.
                    when (postType) {
                        0, 2 -> {
                            postAd(articles, postMap, postType)
                        }
                        else -> baseView.dataArticles(articles, postMap, postType)
                    }

                }

                override fun onError(msg: String?) {

                }
            }
        )
    }
}
