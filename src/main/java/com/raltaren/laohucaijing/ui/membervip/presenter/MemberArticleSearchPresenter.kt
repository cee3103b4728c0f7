/*
 * Keeps the member article search history as a string set in MMKV under member_article_search, and
 * runs article searches. Saving or clearing writes storage first, then hands the view a fresh
 * ArrayList copy of the set.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemberArticleSearchContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemberArticleSearchPresenter(): BasePresenter<MemberArticleSearchContract.View>() ,
    MemberArticleSearchContract.Presenter{


    override fun getLocationTag() {
        // A null set from MMKV throws a NullPointerException here.
        val keySet = MMKVUtils.decodeStringSet("member_article_search") ?: throw NullPointerException()
        baseView.dataLocationTag(ArrayList(keySet))
    }

    override fun postSearchContent(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postMemberArticleSearch(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<ArrayList<MemberArticle>>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: ArrayList<MemberArticle>) {
                    // The keyword shown with the results is read back from postMap, so the map
                    // must hold a String under searchKeyword or the cast fails.
                    baseView.dataSearchContent(bean,postMap["searchKeyword"] as String)
                }
            }
        )
    }

    override fun clearLocalData() {
        MMKVUtils.removeKey("member_article_search")
        getLocationTag()
    }

    override fun saveLocalTagData(data: HashSet<String>,latestSeachContent:String) {
        // The caller's set is changed in place. Because a HashSet holds each keyword once, a
        // repeated search leaves its size unchanged.
        data.apply {
            if (this.contains(latestSeachContent)){
                this.remove(latestSeachContent)
                this.add(latestSeachContent)
            }else{
                this.add(latestSeachContent)
            }
        }
        MMKVUtils.encode("member_article_search",data)
        baseView.dataLocationTag(ArrayList(data))
    }
}
