/*
 * Serves a search screen that handles either columns or topics, chosen by a fromType argument. For
 * searching and saving, 0 means columns and any other value means topics, while loading accepts
 * only 0 or 1. Search history is kept as a string set in MMKV under one key per type:
 * saveLocalTagData writes it, locationSeachTag reads it, and clearLocalTagData removes it and then
 * rereads it so the view is refreshed. Network calls for search, column follow and topic follow go
 * through apiServer with a BaseObserver, and every failure path shows the message as a toast.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.search.contract.ColumnTopicSearchContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ColumnTopicSearchPresenter : BasePresenter<ColumnTopicSearchContract.View>(), ColumnTopicSearchContract.Presenter {

    override fun hotSearchTag(fromType: Int) {

    }

    /**
     * Loading reads the column key for fromType 0 and the topic key for 1, and any other value
     * makes no view call. A null stored set and an empty one both reach nolocationSeachNewsTag,
     * and a found set is copied into a list for the view.
     */
    override fun locationSeachTag(fromType: Int) {
        if (fromType == 0) {
            val tagsData = MMKVUtils.decodeStringSet("colume_searchtag")

            if (tagsData.isNullOrEmpty()) {
                baseView.nolocationSeachNewsTag()
            } else {
                baseView.successlocationNewsTag(ArrayList(tagsData))
            }

        } else if (fromType == 1) {
            val tagsData = MMKVUtils.decodeStringSet("topic_searchtag")
            if (tagsData.isNullOrEmpty()) {
                baseView.nolocationSeachNewsTag()
            } else {
                baseView.successlocationNewsTag(ArrayList(tagsData))
            }
        }


    }

    override fun searchContent(postData: Map<String, Any>, fromType: Int) {

        // fromType 0 calls searchThemeProduct and gets ColumnBean items, while any other value
        // calls searchTopicProduct and gets TopicBean items. Each side calls its own view success
        // method and passes back the String under keyWord.
        if (fromType == 0) {//专栏
            addDisposable(apiServer.searchThemeProduct(MapConversionJsonUtils.getObjectNew(postData)),
                    object : BaseObserver<List<ColumnBean>?>(baseView) {
                        override fun onSuccess(searchLists: List<ColumnBean>?) {
                            if (searchLists.isNullOrEmpty()) {
                                baseView.noSearchContent()
                            } else {
                                baseView.successSearchColumnContent(searchLists, postData["keyWord"] as String)
                            }
                        }

                        override fun onError(msg: String?) {
                            baseView.noSearchContent()
                            ToastUtils.showShort(msg)
                        }

                    })

        } else {
            addDisposable(apiServer.searchTopicProduct(MapConversionJsonUtils.getObjectNew(postData)),
                    object : BaseObserver<List<TopicBean>?>(baseView) {
                        override fun onSuccess(searchLists: List<TopicBean>?) {

                            if (searchLists.isNullOrEmpty()) {
                                baseView.noSearchContent()
                            } else {
                                baseView.successSearchTopicContent(searchLists, postData["keyWord"] as String)
                            }
                        }

                        override fun onError(msg: String?) {
                            baseView.noSearchContent()
                            ToastUtils.showShort(msg)
                        }

                    })
        }
    }


    /**
     * Same flow as in the column-only presenter: dataMap needs a Boolean isConcern and a String
     * tids, a false reply calls no view method, and a failure is only toasted.
     */
    override fun columnAttention(dataMap: Map<String, Any>, position: Int) {
        val postBody = MapConversionJsonUtils.getObjectNew(dataMap)

        addDisposable(apiServer.themeConcern(postBody), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(isAdded: Boolean) {

                if (isAdded) {
                    baseView.successColumnAttention(isAdded, position, dataMap["isConcern"] as Boolean, dataMap["tids"] as String)
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * The view hears of success only when the returned string equals 200, and then gets the String
     * under type back with the position. Any other string, or a failure, calls
     * errorTopicConcernOrCance for that position.
     */
    override fun postTopicConcernOrCancel(postData: Map<String, Any>, position: Int) {
        addDisposable(apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<String>(baseView) {
            override fun onSuccess(s: String) {
                if (s == "200") {
                    baseView.successTopicConcernOrCancel(postData["type"] as String, position)
                } else {
                    baseView.errorTopicConcernOrCance(position)
                }
            }

            override fun onError(msg: String?) {
                baseView.errorTopicConcernOrCance(position)
                ToastUtils.showShort(msg)
            }

        })
    }

    /**
     * The given set is changed in place, so the caller's set ends up holding latestSeachContent
     * exactly once. The whole set then replaces the stored value under the key for fromType, 0
     * giving the column key and any other value the topic key, and it is shown to the view at
     * once.
     */
    override fun saveLocalTagData(data: HashSet<String>, latestSeachContent: String, fromType: Int) {

        if (data.contains(latestSeachContent)) {
            data.remove(latestSeachContent)
            data.add(latestSeachContent)

        } else {
            data.add(latestSeachContent)
        }


        if (fromType == 0) {
            MMKVUtils.encode("colume_searchtag", data)
        } else {
            MMKVUtils.encode("topic_searchtag", data)
        }

        baseView.successlocationNewsTag(ArrayList(data))
    }

    override fun clearLocalTagData(fromType: Int) {
        MMKVUtils.removeKey(if (fromType == 0) "colume_searchtag" else "topic_searchtag")
        locationSeachTag(fromType)
    }

}
