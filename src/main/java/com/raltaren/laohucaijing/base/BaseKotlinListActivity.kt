/*
 * Base activity for a paged list. initView hooks the refresh layout's two listeners to this
 * activity and gives the list a linear layout manager. Both gestures adjust the shared page
 * counter and then call the inherited loadData, so subclasses read page there to pick what to
 * fetch. The showPage methods switch the status view. Every view lookup uses a safe call, so a
 * layout without one of these ids just skips that step.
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
 * KOTLIN 列表使用,内含有 下拉刷新,recycleView
 * 如需特殊下拉刷新效果,请重写onRefresh 方法
 */
abstract class BaseKotlinListActivity<T : BasePresenter<*>?> : BaseKotlinActivity<T>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * 分页位置给0，在onLoadMore逻辑中++变成标准计算顺序，可减少 &&&应为可以直接用page而不必前置计算++尚未增长的page为page＋1的错误
     */
    var page = 0
    /**
     * Lazy, so it is built on first use in initView, when the activity can already serve as a
     * context.
     */
    val recyclerManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getCustomizeDecoration below.
     */
    @get:JvmName("customizeDecorationOf") val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(this) }
    fun getCustomizeDecoration() = customizeDecoration
    open override fun initView() {
        // Only configures the divider; nothing here adds it to the list, so subclasses attach it.
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            setOnRefreshListener(this@BaseKotlinListActivity)
            setOnLoadMoreListener(this@BaseKotlinListActivity)
            //内容不满一页不开启上拉加载(拖拽)功能
            setEnableLoadMoreWhenContentNotFull(false)
            //位置Footer跟随内容定,无更多数据
            setEnableFooterFollowWhenNoMoreData(true)
        }
        findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = recyclerManager
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_common_list
    }

    /**
     * Forwards to the parameterless version, so the same flow can be started without a
     * RefreshLayout.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    fun showPageContent() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    fun onLoadMore() {
        // The pre-increment plus assignment gives a net step of one: page 0 becomes 1 before
        // loadData reads it.
        page = ++page
        // Closes the footer after a 100 ms delay, whether or not the load succeeds.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        loadData()
    }

    fun onRefresh() {
        // Going back to 0 means a later load-more asks for page 1 again.
        page = 0
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
        loadData()
    }

}
