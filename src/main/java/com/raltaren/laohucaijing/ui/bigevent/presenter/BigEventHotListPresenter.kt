/*
 * Presenter for the hot-list screen. Most of its methods each make one apiServer request and
 * forward the parsed result to a matching BigEventHotListContract.View callback. Only
 * postArticleRecommend chains into a second request, the private postAd, which may place an ad row
 * before delivery. postArticles and postArticleRecommend call the same endpoint but report to
 * different callbacks. Two follow methods also share the themeConcern endpoint. Most error
 * handlers are empty, so a failure usually produces no view callback. The exception is banners,
 * which report through noBanner.
 */
package com.raltaren.laohucaijing.ui.bigevent.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventHotListContract
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class BigEventHotListPresenter : BasePresenter<BigEventHotListContract.View>(),BigEventHotListContract.Presenter {

    override fun postArticles(postMap: HashMap<String, Any>) {
        // Logs the request map before it is sent.
        LogUtil.e("postMaps==="+postMap.toString())
        addDisposable(apiServer.postAuthorityColumnRecommend(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<ColumnNewsBean>>(baseView) {
            override fun onError(msg: String?) {

            }

            override fun onSuccess(beans: ArrayList<ColumnNewsBean>) {
                baseView.dataArticles(beans)
            }
        })
    }
    /**
     * Takes no parameters and sends no request body.
     */
    override fun postTimelyHotLists() {
        addDisposable(apiServer.postRealHotsTopList(), object : BaseObserver<ArrayList<TimelyHotBean>>(baseView) {
            override fun onError(msg: String?) {
            }

            override fun onSuccess(beans: ArrayList<TimelyHotBean>) {
                baseView.dataTimelyHotLists(beans)
            }
        })

    }

    /**
     * Type 1 delivers the articles right away. Any other type waits for the ad request in postAd.
     */
    override fun postArticleRecommend(postMap: HashMap<String, Any>, type: Int) {
        addDisposable(apiServer.postAuthorityColumnRecommend(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<ColumnNewsBean>>(baseView) {
            override fun onError(msg: String?) {
            }

            override fun onSuccess(beans: List<ColumnNewsBean>) {
                if (type==1){
                    baseView.dataArticleRecommends(beans, type, postMap)
                }else{
                    // The cast is required because postAd may insert into the list. It assumes the
                    // deserialized list is an ArrayList.
                    postAd(beans as ArrayList<ColumnNewsBean>, postMap, type)
                }
            }
        })
    }

    /**
     * This private overload differs from the public postAd(postMap) only in its parameters. It
     * builds its own request with the device id and seat "24".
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
                    // The ad goes in at index 2 only for lists longer than five. For example, 6
                    // becomes 7 with the ad third, while 3 stays at 3.
                    if (beans.size>5){
                        beans.add(2,createNewsBean)
                    }
                }
                baseView.dataArticleRecommends(beans, type, postMap)
            }
            override fun onError(msg: String) {
                // If the ad request fails, the unmodified article list is still delivered.
                baseView.dataArticleRecommends(beans, type, postMap)
            }
        })
    }

    override fun postAuthorityTopLists(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.getMainColumnRecommendLists(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<ColumnBean>>(baseView) {
            override fun onSuccess(beans: ArrayList<ColumnBean>) {
                baseView.dataAuthorityTopLists(beans)
            }

            override fun onError(msg: String?) {

            }
        })
    }

    /**
     * On success this reports through successColumnAttention and reads "isConcern" from postMap as
     * a Boolean. A false result shows an error toast. Compare postThemeAttention, which stays
     * silent on false.
     */
    override fun postColumnAttention(postMap: HashMap<String, Any>, status: Int, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(bean: Boolean) {
                if (bean) {
                    baseView.successColumnAttention(postMap["isConcern"] as Boolean, status, position)
                } else {
                    ToastUtils.showShort("发生错误")
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }

    /**
     * A failed banner request calls noBanner so the view can hide the banner area.
     */
    override fun postHotListBanners(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<XNewsBanner>>(baseView) {
            override fun onError(msg: String) {
                baseView.noBanner()
            }
            override fun onSuccess(banners: List<XNewsBanner>) {
                baseView.dataHotListBanners(banners)
            }
        })

    }
    /**
     * Same endpoint as postColumnAttention, but this one reports through successThemeAttention and
     * does nothing when the result is false.
     */
    override fun postThemeAttention(postMap: HashMap<String, Any>, status: Int, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {
            override fun onError(msg: String?) {
            }

            override fun onSuccess(bean: Boolean) {
                if(bean){
                    baseView.successThemeAttention(postMap["isConcern"] as Boolean, status,position)
                }
            }

        })
    }
    /**
     * The caller builds the whole ad request here. Only status 0 reaches dataAd; any other status
     * and any error give no callback.
     */
    override fun postAd(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<AdBean>(baseView) {
            override fun onError(msg: String) {
            }

            override fun onSuccess(bean: AdBean) {
                if (bean.status == 0) {
                    baseView.dataAd(bean)
                }
            }
        })
    }


    /**
     * Unlike the other methods, this one takes a Map of String to String. The returned tags are
     * passed to the view as plain strings.
     */
    override fun hotSearchNewsLettersTag(postData: Map<String, String>) {
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<List<String>>(baseView) {
            override fun onSuccess(bean: List<String>) {
                baseView.successHotNewsLetterTag(bean)
            }
            override fun onError(msg: String?) {

            }
        })
    }
}
