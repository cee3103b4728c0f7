/*
 * Variant of the list activity base in which every load goes through the abstract
 * loadData(loadType): 0 for the first load, 1 for the next page and 2 for a refresh. Each gesture
 * adjusts page, calls loadData with its type, then calls finishUpData. finishUpData reads the
 * layout's state and closes whichever animation is running. The variant uses a different layout
 * and also offers a lazily built spacing decoration for subclasses to attach.
 */
package com.raltaren.laohucaijing.base

import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * KOTLIN 列表使用,内含有 下拉刷新
 * 需要特殊处理逻辑,传入参数请继承后,在"loadData(loadType:int)"里面做判断
 * 数据配置为 0 1 2 ,参数1：首次加载,参数2:加载下一页,参数3:刷新数据
 */
abstract class BaseKotlinListActivityToSign<T : BasePresenter<*>?> : BaseKotlinActivity<T>(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Load type that loadData() passes for the first load.
     */
    val FRISTDATA = 0 //首页数据加载
    var page = 0//分页位置给0
    /**
     * JvmField exposes the value as a plain field with no getter, so the explicit getLoadMore
     * below does not clash. LoadMore is a second name for the same value, 1.
     */
    @JvmField val loadMore = 1//加载更多
    @JvmField val LoadMore = loadMore
    fun getLoadMore() = loadMore
    val loadRefresh = 2//加载刷新

    @get:JvmName("customizeDecorationOf") val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(this) }
    fun getCustomizeDecoration() = customizeDecoration

    fun getCommonItemDecoration() = commonItemDecoration

    /**
     * Built on first use from mActivity, with the line colour and a 0.5 dp height converted to
     * pixels.
     */
    @get:JvmName("commonItemDecorationOf") val commonItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    open override fun initView() {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            setOnRefreshListener(this@BaseKotlinListActivityToSign)
            setOnLoadMoreListener(this@BaseKotlinListActivityToSign)
            //内容不满一页不开启上拉加载(拖拽)功能
            setEnableLoadMoreWhenContentNotFull(false)
            //位置Footer跟随内容定,无更多数据
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_common_list_new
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


    /**
     * The !! makes these throw a NullPointerException when the layout has no smartrefreshlayout,
     * unlike the safe calls in the other helpers.
     */
    private fun setEnableLoadMore(enable: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(enable)
    }

    fun finishLoadMoreWithNoMoreData() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
    }

    private fun finishLoadMore() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
    }

    private fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
    }

    /**
     * When the layout is in neither Refreshing nor Loading, nothing is finished; the state is
     * looked up again for the second check.
     */
    private fun finishUpData() {
        if (findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Refreshing) {
            finishRefresh()
        } else if (findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    /**
     * Inherited no-argument entry point, mapped to the first-load type 0.
     */
    override fun loadData() {
        loadData(FRISTDATA)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before loadData so the subclass sees the page it must fetch: 0 becomes 1 on
        // the first load-more.
        page++
        loadData(loadMore)
        // Runs right after loadData returns, so the animation closes with a 100 ms delay without
        // waiting for the load result.
        finishUpData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before loadData(2) so a refresh fetches page 0.
        page = 0
        loadData(loadRefresh)
        finishUpData()
    }

    abstract fun loadData(loadType: Int)
}
