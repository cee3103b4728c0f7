/*
 * Backs the newsletter search screen, where hot tags come from the server and the user's own
 * history is a string set stored in MMKV under one fixed key. saveLocalTagData and clearLocalData
 * both finish by updating the view, the first directly from the set and the second by rerunning
 * locationSeachNewsLettersTag, so the shown history follows each change. Searches and the two
 * collect actions go through apiServer with a BaseObserver, whose callbacks pick the view method.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.search.contract.NewsLetterSearchContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class NewsLetterSearchPresenter : BasePresenter<NewsLetterSearchContract.View>(), NewsLetterSearchContract.Presenter {


    override fun hotSearchNewsLettersTag(postData: Map<String, String>) {

        // The server's tag list goes to the view as received, even when it is empty; only a
        // failure calls nosHotNewsLetterTag.
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<List<String>>(baseView) {
                    override fun onSuccess(bean: List<String>) {
                        baseView.successHotNewsLetterTag(bean)
                    }

                    override fun onError(msg: String?) {
                        baseView.nosHotNewsLetterTag()
                    }
                })
    }

    override fun locationSeachNewsLettersTag() {

        val tagsData = MMKVUtils.decodeStringSet("newsletter_searchtag")

        // A missing key and an empty stored set are treated alike; a found set is copied into a
        // new list before reaching the view.
        if (tagsData.isNullOrEmpty()) {
            baseView.nolocationSeachNewsLettersTag()
        } else {
            baseView.successlocationNewsLettersTag(ArrayList(tagsData))
        }
    }

    override fun searchNewsLetters(postData: Map<String, Any>) {
        addDisposable(apiServer.searchNewsLettersAndNews(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                    override fun onSuccess(searchLists: List<NewsletterAndNewsBean>) {

                        // An empty result calls noSearchContent, and keyWord must hold a String
                        // for the success call; failures are not toasted.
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
     * data is changed in place and ends up holding latestSeachContent exactly once. The full set
     * then replaces the stored value and is passed to the view as a list.
     */
    override fun saveLocalTagData(data: HashSet<String>, latestSeachContent: String) {

        if (data.contains(latestSeachContent)) {
            data.remove(latestSeachContent)
            data.add(latestSeachContent)
        } else {

            data.add(latestSeachContent)
        }


        MMKVUtils.encode("newsletter_searchtag", data)
        baseView.successlocationNewsLettersTag(ArrayList(data))
    }

    override fun clearLocalData() {
        MMKVUtils.removeKey("newsletter_searchtag")
        locationSeachNewsLettersTag()
    }


    /**
     * Failures are silent here. A true reply reports success for position and false shows a retry
     * toast, with the Boolean asserted non-null.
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
     * Mirrors cacheCollectedFlushNew, but against collectedFlushNew and calling collectedSuccess;
     * failures are silent here as well.
     */
    override fun collectedFlushNew(data: Map<String, String>, position: Int) {
        addDisposable(
                apiServer.collectedFlushNew(MapConversionJsonUtils.getObject(data)),
                object : BaseObserver<Boolean>(baseView) {
                    override fun onError(msg: String) {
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
