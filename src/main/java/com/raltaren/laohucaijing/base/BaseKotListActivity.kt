/*
 * Base for list screens whose layout holds a SmartRefreshLayout, a RecyclerView and a
 * MultipleStatusView. initView wires the pull callbacks and a vertical layout manager. Both pulls
 * call the subclass loadData with the current page. The show methods switch the status view
 * between content, empty, error and loading.
 */
package com.raltaren.laohucaijing.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A paged list screen: pull down reloads from page 0, pull up loads again; subclasses move page
 * on when a page arrives.
 */
abstract class BaseKotListActivity<T : BasePresenter<*>?> : BaseKotlinActivity<T>(), OnRefreshListener, OnLoadMoreListener {

    var page = 0
    /**
     * Lazy, so it is built from the activity only when first used. initView styles it; attaching
     * it to a list is left to subclasses.
     */
    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(this) }

    override fun getLayoutId(): Int = R.layout.activity_kotlin_common_list

    override fun initView() {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            setOnRefreshListener(this@BaseKotListActivity)
            setOnLoadMoreListener(this@BaseKotListActivity)
            // There is no load-more while the list does not fill the screen. Once no more data is
            // flagged, the footer sits right after the last item.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
        findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = LinearLayoutManager(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // resetNoMoreData re-enables load-more after an earlier finishLoadMoreWithNoMoreData,
        // since page 0 starts the list over.
        refreshLayout.resetNoMoreData()
        // The indicator closes after 100 ms whether or not loadData has answered.
        refreshLayout.finishRefresh(100)
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is left as it is here; loadData asks for whatever page the subclass last set.
        refreshLayout.finishLoadMore(100)
        loadData()
    }

    /**
     * Call this when the last page has arrived, to stop further pulls until the next refresh.
     */
    fun finishLoadMoreWithNoMoreData() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMoreWithNoMoreData()
    }

    fun showPageContent() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    open fun showPageEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }
}
