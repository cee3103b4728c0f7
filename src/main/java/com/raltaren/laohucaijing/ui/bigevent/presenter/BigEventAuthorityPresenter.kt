/*
 * Presenter that sends requests through apiServer and hands the results to its
 * BigEventAuthorityContract.View. Each method turns its request map into a body with
 * MapConversionJsonUtils.getObjectNew, then subscribes through addDisposable with a BaseObserver
 * tied to baseView. The article list takes two steps: postAuthorityLists fetches articles and,
 * unless type is 1, passes them to postAd, which may add an ad row before the view receives them.
 * Follow results are reported back using the isConcern value from the caller's own request map.
 */
package com.raltaren.laohucaijing.ui.bigevent.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventAuthorityContract
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class BigEventAuthorityPresenter : BasePresenter<BigEventAuthorityContract.View>(), BigEventAuthorityContract.Presenter {


    /**
     * Fetches recommended columns for the top strip. On error there is no view callback, so the
     * strip keeps whatever it already shows.
     */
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
     * postMap and type are passed through unchanged to dataAuthorityLists so the view can tell
     * which request a result answers. Type 1 skips the ad request.
     */
    override fun postAuthorityLists(postMap: HashMap<String, Any>, type: Int) {
        addDisposable(apiServer.postColumnArticles(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<ColumnNewsBean>>(baseView) {
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(beans: ArrayList<ColumnNewsBean>) {
                if (type==1){
                    baseView.dataAuthorityLists(beans, postMap, type)
                }else{
                    postAd(beans, postMap, type)
                }
            }
        })
    }

    /**
     * The ad request is built here rather than taken from the caller: the device id from
     * AppConstans.getUUid and the fixed seat "23".
     */
    private fun postAd(beans: ArrayList<ColumnNewsBean>, postMap: HashMap<String, Any>, type: Int) {
        val mapAd=HashMap<String,Any>()
        mapAd["uniqueId"]=AppConstans.getUUid()
        mapAd["seatId"]="23"
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(mapAd)),object :BaseObserver<AdBean>(baseView){
            override fun onSuccess(bean: AdBean) {
                if (bean.status==0){
                    // The ad row is a blank ColumnNewsBean made through its no-argument
                    // constructor, with showType 1 and the ad attached.
                    val createNewsBean= ColumnNewsBean::class.java.newInstance()
                    createNewsBean.showType=1
                    createNewsBean.adBean=bean//广告对象
                    // Only lists of more than five items get the ad, at index 2. With 6 articles
                    // the ad becomes the third entry and the list grows to 7. With 5 articles the
                    // list is left as it is.
                    if (beans.size>5){
                        beans.add(2,createNewsBean)
                    }
                }
                // The articles are delivered whether or not an ad was added. A non-zero status
                // only skips the insertion.
                baseView.dataAuthorityLists(beans, postMap, type)
            }

            // If the ad request fails, the articles are still delivered, so the list does not
            // depend on the ad request succeeding.
            override fun onError(msg: String) {
                baseView.dataAuthorityLists(beans, postMap, type)
            }
        })
    }

    override fun postColumnAttention(postMap: HashMap<String, Any?>, status: Int, position:Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<Boolean>(baseView) {
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
            override fun onSuccess(bean: Boolean) {
                if(bean){
                    // The caller must put a Boolean under "isConcern" in postMap, because the
                    // value is read back and cast here.
                    baseView.successThemeAttention(postMap["isConcern"] as Boolean, status,position)
                }
            }
        })
    }


}
