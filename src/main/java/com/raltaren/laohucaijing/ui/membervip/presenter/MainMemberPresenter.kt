/*
 * Fetches the data for the member home page: hot tags, banners, article categories and columns,
 * article groups, three paged article lists, followed counts and VIP picks. Each method converts
 * its map with MapConversionJsonUtils.getObjectNew, or sends no body. It then passes the API call
 * and a BaseObserver bound to baseView to addDisposable, and forwards the result to one view
 * callback. Most failures show the server message as a short toast. The tag and banner requests
 * call their view failure callbacks instead, and a failed postMemberAttentionSum does nothing.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MainMemberContract
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

/**
 * Presenter for the member home page; list requests take loadType, which the view uses to tell the first
 * load (0) from later loads.
 */
class MainMemberPresenter : BasePresenter<MainMemberContract.View>(), MainMemberContract.Presenter {
    override fun hotSearchNewsLettersTag(postData: Map<String, String>) {
        // The same tag request as on the Hushen page, with the result typed as a MutableList.
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<MutableList<String>?>(baseView) {
            override fun onSuccess(bean: MutableList<String>?) {
                baseView.successHotNewsLetterTag(bean!!)
            }

            override fun onError(msg: String?) {
                baseView.nosHotNewsLetterTag()
            }
        })
    }

    /**
     * 运营位
     */
    override fun postBanner(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<XNewsBanner>>(baseView) {
            override fun onError(msg: String) {
                baseView.noBanner()
            }

            override fun onSuccess(banners: MutableList<XNewsBanner>) {
                baseView.successNewsBanners(banners)
            }
        })
    }

    override fun postMemberArticleCategorys() {
        // This calls the same postMemberArticleColumns endpoint as postMemberColumnList, but
        // parses the result as ColumnBean instead of ColumnVipBean.
        addDisposable(apiServer.postMemberArticleColumns(), object : BaseObserver<MutableList<ColumnBean>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<ColumnBean>?) {
                // run only wraps the call; the list is passed to the view as received.
                run { baseView.dataMemberArticleCategorys(beanLists!!) }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun postMemberArticleGroups(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postMainMemberArticleLists(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<MemberArticle>?) {
                // An empty group list makes no view call here, unlike the paged lists, which can
                // show the no-data state.
                if (beanLists!!.isNotEmpty()) {
                    baseView.dataMemberArticleGroups(beanLists)
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    //我的关注
    override fun postMemberAttentionLists(postMap: HashMap<String, Any>, loadType: Int) {
        // loadType is not sent to the server; it is handed back unchanged with each non-empty page
        // so the view knows which load produced it.
        addDisposable(apiServer.postMainMemberAttentionList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<MemberArticle>?) {
                if (beanLists!!.isNotEmpty()) {
                    baseView.dataMemberAttentions(beanLists, loadType)
                } else {
                    // An empty page shows the no-data state only when loadType is 0; an empty later page
                    // leaves the already shown items untouched.
                    if (loadType == 0)
                        baseView.noDateList()
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun postMemberAttentionSum() {
        // The result is a list of Ints that goes to dataMemberAttentionSum whether or not it is
        // empty.
        addDisposable(apiServer.postMembervipAttentions(), object : BaseObserver<MutableList<Int>?>(baseView) {
            override fun onSuccess(beanList: MutableList<Int>?) {
                if (beanList != null && beanList.isNotEmpty()) {
                    // Only the non-empty branch logs the list size; otherwise both branches make
                    // the same view call.
                    LogUtil.e("beanListsnumbb==" + beanList.size)
                    baseView.dataMemberAttentionSum(beanList)
                } else {
                    baseView.dataMemberAttentionSum(beanList!!)
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }

    override fun postMemberColumnList() {
        // This uses the same endpoint as postMemberArticleCategorys, with the result parsed as
        // ColumnVipBean.
        addDisposable(apiServer.postMemberArticleColumns(), object : BaseObserver<MutableList<ColumnVipBean>?>(baseView) {
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(beanList: MutableList<ColumnVipBean>?) {
                val beanLists = ArrayList<ColumnVipBean>()
                // Only a non-null, non-empty list reaches dataMemberColumnList; for an empty list
                // the view gets no call.
                if (beanList != null && beanList.isNotEmpty()) {
                    baseView.dataMemberColumnList(beanList)
                }
            }


        })
    }


    /**
     * Same empty-page rule as postMemberAttentionLists: no-data is shown only for loadType == 0.
     */
    override fun postMemberLitterNewLists(postMap: HashMap<String, Any>, loadType: Int) {
        // loadType goes back to the view with each non-empty page, as in the followed list.
        addDisposable(apiServer.postMainMemberLitterNewList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<MemberArticle>?) {
                if (beanLists!!.isNotEmpty()) {
                    baseView.dataMemberLitterNews(beanLists, loadType)
                } else {
                    if (loadType == 0)
                        baseView.noDateList()
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * Same empty-page rule as postMemberAttentionLists: no-data is shown only for loadType == 0.
     */
    override fun postMemberTryReadLists(postMap: HashMap<String, Any>, loadType: Int) {
        addDisposable(apiServer.postMainMemberTryReadList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<MemberArticle>?) {
                if (beanLists!!.isNotEmpty()) {
                    baseView.dataMemberTryReads(beanLists, loadType)
                } else {
                    if (loadType == 0)
                        baseView.noDateList()
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun postMemberVipChooseList() {
        // This request sends no body; an empty pick list makes no view call, and a failure shows
        // the server message as a toast.
        addDisposable(apiServer.postMembervipChooseList(), object : BaseObserver<MutableList<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: MutableList<MemberArticle>?) {
                if (beanLists!!.isNotEmpty()) {
                    baseView.successMemberVipchooseList(beanLists)
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
