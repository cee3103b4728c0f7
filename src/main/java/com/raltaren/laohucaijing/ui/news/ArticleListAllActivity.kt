/*
 * Shows a paged article list and opens a detail page when an item is tapped. loadData builds a
 * request map (type 0, plus the last item's publish time on load-more) and hands it with the load
 * type to the presenter. dataPageArticles takes a page with that load type and map, replacing the
 * list on refresh or appending on load-more. Both read the adapter's data, the list's only state.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.news.contract.ArticleListAllAcContract
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListAllAcPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 全部
 */
class ArticleListAllActivity : BaseKotlinListActivityToSign<ArticleListAllAcPresenter>(),
    ArticleListAllAcContract.View {

    /**
     * Map key written by loadData and read back by dataPageArticles to match a page to the list
     * tail it was requested from.
     */
    private val loadTag = "lastTime"

    val mRecyclerAdapter: ArticleCommonAdapter by  lazy{
        ArticleCommonAdapter(this)
    }

    override fun dataPageArticles(beans: List<NewsletterAndNewsBean>, loadType: Int, postMap: Map<String, Any>) {
        if (loadType == loadMore) {
            //加载更多
            if (beans.isEmpty()) {
                // 到底啦
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(true)
            } else {
                // A load-more sent while the list was empty carries no such key, so its results
                // are never added.
                if (postMap.containsKey(loadTag)) {
                    val lastDate = postMap[loadTag] as String
                    // Appends only if the list still ends where the request started. Example:
                    // request sent with lastTime "X" and the last item still published at "X", so
                    // the page is appended; if a refresh changed the tail, the page is dropped.
                    if (TextUtils.equals(lastDate, mRecyclerAdapter.data.lastOrNull()?.publishTime)) {
                        mRecyclerAdapter.addData(beans)
                    }
                }
            }
        } else {
            // 首页刷新
            mRecyclerAdapter.setNewData(beans)
        }

        // Runs after both paths, so an empty refresh result shows the empty page.
        if (mRecyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()

        mTitle.setTitle(true, "全部")


        findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecyclerAdapter

            addItemDecoration(commonItemDecoration)

        }

        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {

                val itemInfo: NewsletterAndNewsBean =
                    mRecyclerAdapter.data[position] as NewsletterAndNewsBean

                var bundle = Bundle()

                bundle.putString("newsId", itemInfo.newsId)
                // TextUtils.isEmpty is true for null too, so "type" is put only when it has text.
                if(!TextUtils.isEmpty(itemInfo.isType)) {
                    bundle.putString("type", itemInfo.isType)
                }
                bundle.putInt("reading_number", itemInfo.clickAmount)

                startActivity(
                    NewsDetailsActivity::class.java, bundle
                )


                Handler().postDelayed(
                    Runnable { mRecyclerAdapter.notifyItemChanged(position + 1) },
                    2000
                )
            }
        }

    }

    override fun loadData(loadType: Int) {

        val postMap: MutableMap<String, Any> = HashMap()

        postMap["type"] = 0

        // Refreshes send no lastTime, which requests the first page.
        if (loadType == loadMore){
            if (!mRecyclerAdapter.data.isNullOrEmpty()){
                postMap[loadTag] = mRecyclerAdapter.data.last().publishTime!!
            }
        }

        // The loading page shows only when nothing is on screen, so a refresh keeps the current
        // items visible.
        if (mRecyclerAdapter.data.isNullOrEmpty()) {
            showPageLoading()
        }

        mPresenter?.postFristPageArticles(postMap,loadType) // 请求后台数据
    }

    /**
     * Empty bodies, so these calls have no effect on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
