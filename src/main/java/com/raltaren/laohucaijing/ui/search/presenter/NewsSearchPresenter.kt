/*
 * Drives news search: hot tags come from the server, the user's own tags live as a string set in
 * MMKV under "news_searchtag", and keyword searches go to one of four endpoints picked by source
 * type. Each path ends in a view callback: a success method with data, or a no-data method on
 * empty results or errors.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.search.contract.NewsSearchContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

import io.reactivex.Observable

class NewsSearchPresenter:BasePresenter<NewsSearchContract.View>(),NewsSearchContract.Presenter{


    override fun hotSearchNewsTag(postData: Map<String, String>){
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.getObjectNew(postData)),object :
            BaseObserver<List<String>>(baseView){
            override fun onSuccess(bean: List<String>) {
                 (baseView as NewsSearchContract.View).successHotNewsTag( bean)
            }

            // A failed request leaves the view in its no-hot-tag state.
            override fun onError(msg: String?) {
                baseView.nosHotNewsTag()
            }
        })
    }

    override fun locationSeachNewsTag() {
        val localTagData=MMKVUtils.decodeStringSet("news_searchtag")
        // Covers both a key that was never written or was cleared and a stored empty set, so the
        // view sees one no-data state for both.
        if(localTagData.isNullOrEmpty()){
            baseView.nolocationSeachNewsTag()
        }else{
            // The set is copied into a list because the view takes a list, and its order follows
            // the set's iteration order.
            val localsList=ArrayList<String>(
                localTagData
            )
            (baseView as NewsSearchContract.View).successlocationNewsTag(localsList)
        }
    }

    /**
     * A set keeps each tag once, so repeating a search adds no duplicate; for example {"gold"}
     * plus "oil" becomes two tags, and the whole set then replaces what was stored.
     */
    override fun saveLocalTagData(data: HashSet<String>, latestSeachContent: String) {
        if( data.contains(latestSeachContent)){
            data.remove( latestSeachContent)
            data.add(latestSeachContent)
        }else{
            data.add(latestSeachContent)
        }
        MMKVUtils.encode("news_searchtag",data)
        val localsList=ArrayList<String>(
            data
        )
        (baseView as NewsSearchContract.View).successlocationNewsTag(localsList)
    }

    override fun clearLocalTagData() {
        MMKVUtils.removeKey("news_searchtag")
        // Reading the key again after removal refreshes the view through the same empty or
        // non-empty check.
        locationSeachNewsTag()
    }

    override fun searchNews(postData: Map<String, Any>,fromType:Int) {
        addDisposable(getSearchContentApi(postData,fromType), object :
            BaseObserver<List<NewsletterAndNewsBean>>(baseView){
            override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                if(beans.isEmpty()){
                    baseView.noSearchContent()
                }else{
                    // postData must hold a String under "keyWord", which is passed on so the view
                    // gets the term the results belong to.
                    baseView.successSearchNews(beans, postData.get("keyWord") as String)
                }
            }

            override fun onError(msg: String?) {
                baseView.noSearchContent()
            }
        })
    }

    // Chooses the search endpoint by source type; unknown types give null
    private fun getSearchContentApi(
        postData: Map<String, Any>,
        fromType: Int
    ): Observable<List<NewsletterAndNewsBean>>? {
        when(fromType){

            0->  return  apiServer.searchNewsLettersAndNews(MapConversionJsonUtils.getObjectNew(
                postData
            ))
            1->  return apiServer.searchThemeProductNextNews(MapConversionJsonUtils.getObjectNew(
                postData
            ))

            2->  return apiServer.searchTopicProductNextNews(MapConversionJsonUtils.getObjectNew(
                postData
            ))

            3 -> return  apiServer.postSearchSubjectArticle(MapConversionJsonUtils.getObjectNew(
                postData
            ))
        }
        return null
    }


}
