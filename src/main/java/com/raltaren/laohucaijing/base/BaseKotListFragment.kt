/*
 * Fragment counterpart of the list screen, with the same pull wiring and status views. Every view
 * is found through the fragment's root view, so calls made before the view exists or after it is
 * gone do nothing. page is open to Java as a field and through getPage and setPage. finishUpData
 * and setEnableLoadMore let subclasses close a pull or stop paging once a request ends.
 */
package com.raltaren.laohucaijing.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A paged list page: pull down reloads from page 0, pull up loads again; subclasses move page on
 * when a page arrives. Each pull closes by itself after 100 ms, or at once with finishUpData.
 */
abstract class BaseKotListFragment<T : BasePresenter<*>?> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {

    @JvmField
    var page = 0
    /**
     * Built on first use from mActivity.
     */
    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }

    fun getPage(): Int = page

    fun setPage(page: Int) {
        this.page = page
    }

    override fun getLayoutId(): Int = R.layout.fragment_kotlin_common_list

    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        // Same pull rules as the list activity: no load-more on a list shorter than the screen,
        // and the footer follows the last item once no more data is flagged.
        refreshLayout()?.run {
            setOnRefreshListener(this@BaseKotListFragment)
            setOnLoadMoreListener(this@BaseKotListFragment)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
        mView.findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = recyclerManager
    }

    /**
     * Null before the view is created or after it is destroyed, which turns every helper below
     * into a no-op.
     */
    private fun refreshLayout(): SmartRefreshLayout? = view?.findViewById(R.id.smartrefreshlayout)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        refreshLayout.resetNoMoreData()
        // Closes after 100 ms at most; finishUpData can close it sooner.
        refreshLayout.finishRefresh(100)
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(100)
        loadData()
    }

    /** Closes whichever pull is running. */
    fun finishUpData() {
        refreshLayout()?.run {
            // Checks the state so only the running pull is finished. Any other state, such as no
            // pull running, is left unchanged.
            when (state) {
                RefreshState.Refreshing -> finishRefresh()
                RefreshState.Loading -> finishLoadMore()
                else -> {}
            }
        }
    }

    fun finishLoadMoreWithNoMoreData() {
        refreshLayout()?.finishLoadMoreWithNoMoreData()
    }

    /**
     * Disabling stops pull-up loading entirely. finishLoadMoreWithNoMoreData, by contrast, keeps
     * the footer and is reset by the next refresh.
     */
    fun setEnableLoadMore(enable: Boolean) {
        refreshLayout()?.setEnableLoadMore(enable)
    }

    fun showPageContent() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    open fun showPageEmpty() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }
}
