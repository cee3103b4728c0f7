/*
 * Drives the member article detail screen: ads, the article body, collect status, related
 * articles, reporting and share statistics. Each method sends one request through apiServer,
 * registered with addDisposable, and answers through a view callback or a toast. The methods do
 * not depend on each other. Maps typed Map<String, Any> are converted with getObjectNew, and
 * Map<String, String> with getObject. An ad response counts only when its status is 0.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import android.util.Log
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemberArticleDetailsContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemberArticleDetailsPresenter : BasePresenter<MemberArticleDetailsContract.View>() ,
MemberArticleDetailsContract.Presenter
{
    override fun getNewsDetailsButtomAd(data: Map<String, Any> ) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(data)),object:
        BaseObserver<AdBean>(baseView){
            override fun onSuccess(bean:AdBean?) {
                // Status 0 shows the bottom ad. A null bean, any other status, or an error (below)
                // all call noNewsDetailsButtomAd, so the view hears back in every case.
                if (bean!=null&&bean.status==0){
                    baseView.successNewsDetailsButtomAd(bean!!)
                }else{
                    baseView.noNewsDetailsButtomAd()
                }

            }
            override fun onError(msg:String) {
                baseView.noNewsDetailsButtomAd()
            }
        })
    }

    override fun getRelatedAd(data: Map<String, String>) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObject(data)),object:
        BaseObserver<AdBean>(baseView){
            override fun onSuccess(bean:AdBean) {
                // Unlike the bottom ad, a non-zero status or an error leaves the view without any
                // callback.
                if (bean.status==0){
                    baseView.successRelatedAd(bean)
                }
            }
            override fun onError(msg:String) {
            }
        })
    }
    // Handled the same way as getRelatedAd: only a status of 0 reaches the view.
    override fun getShareCompleteddAd(data: Map<String, String>) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObject(data)),object:
        BaseObserver<AdBean>(baseView){
            override fun onSuccess(bean:AdBean) {
                if (bean.status==0){
                    baseView.successShareCompleteddAd(bean)
                }
            }
            override fun onError(msg:String) {
            }
        })
    }
    // Errors here are only toasted, whereas the pay-order presenter's version of this call invokes
    // noArticleDetails.
    override fun postArticleDetails(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postVipThemeNewsDeatil(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<MemberArticle>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: MemberArticle) {
                    baseView.dataArticleDetails(bean)
                }
            }
        )
    }

    override fun postCacheCollectArticle(data: Map<String, Any> ) {
        addDisposable(apiServer.cacheCollectArticle(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onError(msg: String) {
                    ToastUtils.showShort(msg)
                }
                override fun onSuccess(b: Boolean?) {
                    // A null result throws inside onSuccess, and false does nothing, so only a
                    // true result reaches successCacheCollectArticle.
                    if (b==null) throw NullPointerException()
                    if (b){
                        baseView.successCacheCollectArticle()
                    }
                }
            }
        )
    }

    override fun postCollectedArticle(data: Map<String, Any> ) {
        addDisposable(apiServer.getCollectedArticle(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<Any>(baseView) {
                override fun onError(msg: String) {
                    ToastUtils.showShort(msg)
                }
                override fun  onSuccess(o: Any?) {
                    // The untyped result is cast to Boolean, so a body of any other type, or null,
                    // fails the cast. Only true notifies the view.
                    if (o as Boolean){
                        baseView.successCollectedArticle()
                    }
                }
            }
        )

    }

    override fun postRelatedArticles(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.vipthemeNewsRecommend(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<ArrayList<MemberArticle>>(baseView) {
                override fun onError(msg: String?) {
                    // On error the view's related list is cleared and the message is also toasted.
                    baseView.noRelatedArticle()
                    ToastUtils.showShort(msg)
                }
                override fun onSuccess(bean: ArrayList<MemberArticle>) {
                    baseView.dataRelatedArticle(bean)
                }
            }
        )

    }

    override fun reportArticle(dataMap: HashMap<String, Any>) {
        addDisposable(apiServer.reportArticle(MapConversionJsonUtils.getObjectNew(dataMap)),
            object: BaseObserver<String>(baseView){
                override fun onError(msg: String) {
                    ToastUtils.showShort(msg)
                }
                override fun onSuccess(bean:String) {
                    // Any successful response, whatever its string, shows the same fixed
                    // confirmation toast; the body is not inspected.
                    ToastUtils.showShort("举报成功")
                }
            }
        )
    }

    override fun shareCodeStatistics(data: Map<String, String>) {
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObject(data)),object:
            BaseObserver<Any>(){
            override fun onError(msg:String) {
                Log.d("shareCodeStatistics","error = "+msg)
            }
            override fun onSuccess(bean:Any?) {
                Log.d("shareCodeStatistics",bean.toString())
                // bean.toString() gives the text "null" for a null body, so the view is called on
                // every success, even an empty one.
                baseView.successShareCodeStatistics(bean.toString())
            }
        })
    }

}
