/*
 * Fragment list base in which loads go through the abstract loadData(loadType). Refresh passes
 * loadRefresh, while load-more and the initial loadData pass loadMore. Unlike the other bases it
 * keeps no page counter, so subclasses track paging themselves. After each gesture, finishUpData
 * reads the refresh layout's state and closes the matching animation with a 100 ms delay. View
 * lookups use view!!, so calls made while the fragment has no view throw.
 */
package com.raltaren.laohucaijing.base

import android.view.View

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * KOTLIN 列表使用,内含有 下拉刷新
 * 需要特殊处理逻辑,传入参数请继承后,在"loadData(loadType:int)"里面做判断
 */
abstract class BaseKotlinListFragmentToSign<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * The setter is private and nothing here assigns it, so a refresh always passes 0.
     */
    var loadRefresh = 0
        private set
    val loadMore = 1
    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }

    open override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            setOnRefreshListener(this@BaseKotlinListFragmentToSign)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToSign)
            setEnableLoadMoreWhenContentNotFull(false)
            //内容不满一页时不能开启上拉加载功能,以及位置Footer跟随内容定,无更多数据
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list_new
    }

    fun showPageContent() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    open fun showPageEmpty() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    private fun setEnableLoadMore(enable: Boolean) {
        // These use !! on the lookup, so a layout without smartrefreshlayout throws instead of
        // skipping the call.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(enable)
    }

    fun finishLoadMoreWithNoMoreData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
    }

    private fun finishLoadMore() {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
    }

    private fun finishRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
    }

    /**
     * Public here, so subclasses can also close the animation after their own loads. It does
     * nothing when the layout is neither Refreshing nor Loading.
     */
    fun finishUpData() {
        if (view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Refreshing) {
            finishRefresh()
        } else if (view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    override fun loadData() {
        // The first load uses the same type 1 as load-more, so loadType alone cannot tell them
        // apart.
        loadData(loadMore)
    }

    /**
     * Forwards to the parameterless version, so code can trigger the same flow without a
     * RefreshLayout.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    fun onLoadMore() {
        loadData(loadMore)
        // Runs right after loadData returns, not when the data arrives.
        finishUpData()
    }

    fun onRefresh() {
        loadData(loadRefresh)
        finishUpData()
    }

    abstract fun loadData(loadType: Int)
}
