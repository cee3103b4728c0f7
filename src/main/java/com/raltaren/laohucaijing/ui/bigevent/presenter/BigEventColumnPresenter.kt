/*
 * Presenter for the column page. It loads a head ad, recommended columns and a column article
 * list, and sends follow requests, each as its own apiServer call through addDisposable. The head
 * ad and the recommendations report failure through noHeadAd and noColumnRecommends, so the view
 * can hide those sections. Articles reach the view directly when type is 1. Otherwise they first
 * go through postAd, which asks for seat "24" and may add an ad row. Follow results reuse the
 * "isConcern" value from the request map.
 */
package com.raltaren.laohucaijing.ui.bigevent.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventColumnContract
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class BigEventColumnPresenter : BasePresenter<BigEventColumnContract.View>(), BigEventColumnContract.Presenter {

    /**
     * The ad shows only when status is 0. Any other status and a failed request both end in
     * noHeadAd, so the view always hears back.
     */
    override fun postHeadAd(adMap: HashMap<String, Any>) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(adMap)), object : BaseObserver<AdBean>(baseView) {

            override fun onSuccess(bean: AdBean) {
                if (bean.status == 0) {
                    baseView.successHeadAd(bean)
                } else {
                    baseView.noHeadAd()
                }
            }

            override fun onError(msg: String) {
                baseView.noHeadAd()
            }

        })
    }
    /**
     * Unlike the other requests, this one sends no request body.
     */
    override fun postColumnRecommend() {
        addDisposable(apiServer.getMainColumnRecommendLists(), object : BaseObserver<List<ColumnBean>>(baseView) {
            override fun onError(msg: String?) {
                baseView.noColumnRecommends()
            }

            override fun onSuccess(data: List<ColumnBean>) {
                baseView.dataColumnRecommends(data)
            }
        })
    }

    /**
     * On error the view gets no callback, so a failed load leaves the current list unchanged.
     */
    override fun postArticleRecommend(postMap: HashMap<String, Any>, type: Int) {
        addDisposable(apiServer.postColumnArticles(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<ColumnNewsBean>>(baseView) {
            override fun onError(msg: String?) {
            }

            override fun onSuccess(beans: List<ColumnNewsBean>) {
                if (type==1){
                    baseView.dataArticleRecommends(beans, type, postMap)
                }else{
                    // postAd inserts into the list, so the list from the response must really be
                    // an ArrayList for this cast to succeed.
                    postAd(beans as ArrayList<ColumnNewsBean>, postMap, type)
                }

            }
        })
    }

    /**
     * A true result reports the new follow state taken from "isConcern" in postMap, along with
     * status and index. A false result shows an error toast instead.
     */
    override fun postListColumnAttention(postMap: HashMap<String, Any>, status: Int, index: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {

            override fun onSuccess(bean: Boolean) {
                if (bean) {
                    baseView.successListColumnAttention(postMap["isConcern"] as Boolean, status, index)
                } else {
                    ToastUtils.showShort("发生错误")
                }
            }

            override fun onError(msg: String?) {
            }

        })
    }

    /**
     * Same ad splice as elsewhere, but with seat "24". The list is changed in place and then
     * passed to dataArticleRecommends.
     */
    private fun postAd(beans: ArrayList<ColumnNewsBean>, postMap: HashMap<String, Any>, type: Int) {
        val mapAd=HashMap<String,Any>()
        mapAd["uniqueId"]= AppConstans.getUUid()
        mapAd["seatId"]="24"
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(mapAd)),object :
                BaseObserver<AdBean>(baseView){
            override fun onSuccess(bean: AdBean) {
                if (bean.status==0){
                    val createNewsBean= ColumnNewsBean::class.java.newInstance()
                    createNewsBean.showType=1
                    createNewsBean.adBean=bean//广告对象
                    // The ad is added at index 2 only when there are more than five articles. For
                    // example, 8 articles become 9 with the ad in third place.
                    if (beans.size>5){
                        beans.add(2,createNewsBean)
                    }
                }
                baseView.dataArticleRecommends(beans, type, postMap)
            }

            override fun onError(msg: String) {
                // A failed ad request still delivers the articles.
                baseView.dataArticleRecommends(beans, type, postMap)
            }
        })
    }


}
