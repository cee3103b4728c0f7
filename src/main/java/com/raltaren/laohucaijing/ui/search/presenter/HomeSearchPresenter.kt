/*
 * Drives the combined search screen, sending stock, column and newsletter-and-news searches plus
 * two kinds of collect actions to apiServer and turning each reply into a baseView call. Each
 * search reports an empty or failed result through the same noSearchContent method, and none of
 * the search failures shows a toast. MapConversionJsonUtils builds the request bodies: getObject
 * takes the String maps of the stock search and the collect calls, and getObjectNew takes the maps
 * for the column and newsletter searches.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean
import com.raltaren.laohucaijing.ui.search.contract.HomeSearchContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

/**
 * 新的搜索
 */
class HomeSearchPresenter : BasePresenter<HomeSearchContract.View>(), HomeSearchContract.Presenter {
    override fun getShareCompleteddAd(data: Map<String, String>) {
    }

    override fun shareCodeStatistics(dataMap: Map<String, String>) {
    }


    /**
     * Unlike the other searches, the keyword is read back from the searchStr key, so data must
     * hold it. An empty list and an error both end in noSearchContent.
     */
    override fun searchStockList(data: Map<String, String>) {
        addDisposable(
                apiServer.getSearchStockList(MapConversionJsonUtils.getObject(data)),
                object : BaseObserver<List<StockRelationChartBean>>(baseView) {
                    override fun onError(msg: String) {
                        baseView.noSearchContent()
                    }

                    override fun onSuccess(beans: List<StockRelationChartBean>) {
                        if (beans.size > 0) {
                            baseView.successSearchStockList(beans, data["searchStr"] as String)
                        } else {
                            baseView.noSearchContent()
                        }
                    }
                }
        )
    }


    //搜索专栏
    override fun searchContentColumn(data: Map<String, String>) {
        // The String map is cast to Map<String, Any> only so it can be passed to getObjectNew; a
        // null result and an empty one both go to noSearchContent.
        addDisposable(apiServer.searchThemeProduct(MapConversionJsonUtils.getObjectNew(data  as Map<String, Any>)),
                object : BaseObserver<List<ColumnBean>?>(baseView) {
                    override fun onSuccess(searchLists: List<ColumnBean>?) {
                        if (searchLists == null || searchLists.isEmpty()) {//空集合
                            baseView.noSearchContent()
                        } else {
                            baseView.successSearchContentColumn(searchLists, data["keyWord"] as String)
                        }
                    }

                    override fun onError(msg: String?) {
                        baseView.noSearchContent()
                    }

                })
    }

    override fun searchNewsLetters(postData: Map<String, Any>) {
        // Logs the whole request map before sending it; keyWord must be a String, because it is
        // cast when results come back.
        LogUtil.e("requestddd$postData")
        addDisposable(apiServer.searchNewsLettersAndNews(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                    override fun onSuccess(searchLists: List<NewsletterAndNewsBean>) {
                        if (searchLists.isEmpty()) {
                            baseView.noSearchContent()
                        } else {
                            baseView.successSearchNewsLetters(searchLists, postData["keyWord"] as String)
                        }
                    }

                    override fun onError(msg: String?) {
                        baseView.noSearchContent()
                    }

                })
    }

    /**
     * The Boolean reply is asserted non-null. True tells the view the item at position succeeded,
     * false shows a retry toast, and a failure does nothing.
     */
    override fun cacheCollectedFlushNew(data: Map<String, String>, position: Int) {
        addDisposable(
                apiServer.cacheCollectedFlushNew(MapConversionJsonUtils.getObject(data)),
                object : BaseObserver<Boolean>(baseView) {
                    override fun onError(msg: String) {
                    }

                    override fun onSuccess(bean: Boolean?) {
                        if (bean!!) {
                            baseView.cacheCollectedSuccess(position)
                        } else {
                            ToastUtils.showShort("请重试")
                        }
                    }
                }
        )
    }


    /**
     * Follows the same flow as cacheCollectedFlushNew, but against collectedFlushNew and calling
     * collectedSuccess; here a failure message is shown as a toast.
     */
    override fun collectedFlushNew(data: Map<String, String>, position: Int) {
        addDisposable(
                apiServer.collectedFlushNew(MapConversionJsonUtils.getObject(data)),
                object : BaseObserver<Boolean>(baseView) {
                    override fun onError(msg: String) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onSuccess(bean: Boolean?) {
                        if (bean!!) {
                            baseView.collectedSuccess(position)
                        } else {
                            ToastUtils.showShort("请重试")
                        }
                    }
                }
        )
    }


}
