/*
 * Keeps a page counter for a paged list fragment. Load-more advances the counter and refresh
 * resets it to 0; both then call the base's loadData(). initView sets the recycler's layout
 * manager from getRecyclerManager() and styles the divider. A MultipleStatusView switches between
 * content, empty, error and loading states.
 */
package com.raltaren.laohucaijing.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

abstract class BaseKotlinListFragmenthome<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Zero-based page index; in this class onLoadMore increments it and onRefresh resets it.
     */
    var page = 0

    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }

    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color)
                .setMargin(10f)
                .setDividerHeight(0.4f)

        // Null-safe: without a recyclerView_list view the layout manager is simply not set.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            layoutManager = getRecyclerManager()
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()

    }

    //多状态布局
    fun showPageContent() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    //上拉加载
    fun onLoadMore() {
        // The animation is closed with a 100 ms delay before the load starts. The increment comes
        // before loadData(), so from page 0 the first pull-up loads with page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        page++
        loadData()
    }

    //下拉刷新
    fun onRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
        // Reset before loading, so a refresh always starts again from page 0.
        page = 0
        loadData()
    }

}
