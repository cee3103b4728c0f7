/*
 * Drives the main column screen through several independent apiServer requests. Each request is
 * registered with addDisposable and answered by a BaseObserver subclass that casts the untyped
 * result and reports to the view. Recommendations, batch changes and more-recommendation pages all
 * land in successMainColumnRecommendLists. Empty results lead to noData, noMainColumnRecommend, a
 * toast or nothing, depending on the call. The followed-column fetch writes ids into MMKV rather
 * than calling the view, then calls ColumnAttentionDataConstans.upData.
 */
package com.raltaren.laohucaijing.ui.column.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.contract.MainColumnContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils
import java.util.HashSet

class MainColumnPresenter : BasePresenter<MainColumnContract.View>(), MainColumnContract.Presenter {
    override fun getMainColumnHotNewsLists(mapData: Map<String, String>, isShowLoading: Boolean) {
        // Unlike the other requests here, this map goes through MapConversionJsonUtils.getObject
        // rather than getObjectNew, matching its Map<String, String> parameter.
        addDisposable(apiServer.getMainColumnHotNewsLists(MapConversionJsonUtils.getObject(mapData)), object :
            BaseObserver<Any?>(baseView) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as List<NewsletterAndNewsBean>?)
            }

            fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                // A null or empty result means noData. For example, [] ends in noData, while [a]
                // ends in successMainColumnHotNewsLists([a]).
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successMainColumnHotNewsLists(beans)
                } else {
                    baseView.noData()
                }
            }

            override fun onError(msg: String?) {
            }

        })
    }

    override fun getMainColumnRecommend() {
        addDisposable(apiServer.getMainColumnRecommendLists(), object : BaseObserver<Any?>(baseView) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as List<ColumnBean>?)
            }

            fun onSuccess(beans: List<ColumnBean>?) {
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successMainColumnRecommendLists(beans)
                } else {
                    baseView.noMainColumnRecommend()
                }
            }

            override fun onError(msg: String?) {
                // A failed request is treated like an empty one, so either outcome ends in one of
                // the two recommendation callbacks.
                baseView.noMainColumnRecommend()
            }

        })
    }

    override fun columnAttention(dataMap: Map<String, Any>, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<Any?>(
            baseView
        ) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as Boolean)
            }

            fun onSuccess(isSuccess: Boolean) {
                // Same rule as in AllColumnPresenter: false is ignored, and dataMap must hold a
                // Boolean under isConcern and a String under tids for the casts.
                if (isSuccess) {
                    baseView.successColumnAttention(
                        isSuccess,
                        position,
                        dataMap["isConcern"] as Boolean,
                        dataMap["tids"] as String
                    )

                }

            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun getAttentionThemeList() {
        // Followed ids are fetched only for a logged-in user. Otherwise no request is made and the
        // stored ids stay as they are.
        if (!UserConstans.isLogin()) {
            return
        }
        // The observer is built without baseView, unlike every other observer in this class.
        addDisposable(apiServer.getAttentionThemeList(), object : BaseObserver<Any?>() {
            override fun onSuccess(o: Any?) {
                onSuccess(o as List<String>?)
            }

            fun onSuccess(beans: List<String>?) {
                if (beans != null && beans.isNotEmpty()) {
                    // The list is stored as a HashSet under attentionthemeids_new, so duplicate
                    // ids collapse and order is lost. upData runs only after the set is written,
                    // and a null or empty list leaves the stored set untouched.
                    MMKVUtils.encode("attentionthemeids_new", HashSet<String>(beans))
                    ColumnAttentionDataConstans.upData()
                }
            }

            override fun onError(msg: String) {

            }

        })
    }

    override fun columnChangeLists(dataMap: Map<String, Any>) {
        addDisposable(apiServer.mainColumnChangeLists(
            MapConversionJsonUtils.getObjectNew(
                dataMap
            )
        ), object : BaseObserver<Any?>(baseView) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as List<ColumnBean>?)
            }

            fun onSuccess(beans: List<ColumnBean>?) {
                // An empty page here shows a short toast instead of a view callback, unlike
                // getMainColumnRecommend, which calls noMainColumnRecommend.
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successMainColumnRecommendLists(beans)
                } else {
                    ToastUtils.showShort("\u5df2\u7ecf\u6ca1\u6709\u66f4\u591a\u63a8\u8350")
                }
            }

            override fun onError(msg: String?) {
            }

        })
    }

    override fun mainColumnChangeLists() {
        // Uses the same endpoint as getMainColumnRecommend, but an empty or failed result triggers
        // no view call, so the view keeps its current list.
        addDisposable(apiServer.getMainColumnRecommendLists(), object : BaseObserver<Any?>(baseView) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as List<ColumnBean>?)
            }

            fun onSuccess(beans: List<ColumnBean>?) {
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successMainColumnRecommendLists(beans)
                }
            }

            override fun onError(msg: String?) {
            }

        })
    }
}
