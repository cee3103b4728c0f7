/*
 * Fragment counterpart of the paged list base. initView hooks the refresh layout's listeners to
 * this fragment and sets the list's layout manager. Refresh or load-more then adjust page before
 * calling loadData. Every lookup goes through view!!, so these methods throw if called while the
 * fragment has no view, either before it is created or after it is destroyed.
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

/**
 * KOTLIN 列表使用,内含有 下拉刷新,recycleView
 * 如需特殊下拉刷新效果,请重写onRefresh 方法
 */
abstract class BaseKotlinListFragment<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 分页位置给0，在onLoadMore逻辑中++变成标准计算顺序，可减少 &&&应为可以直接用page而不必前置计算++尚未增长的page为page＋1的错误
     */
    var page = 0
    /**
     * Lazy, so mActivity is only read on first use in initView.
     */
    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }
    open override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        // Unlike the activity base, no load-more or footer options are set, so the library's
        // defaults apply.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            setOnRefreshListener(this@BaseKotlinListFragment)
            setOnLoadMoreListener(this@BaseKotlinListFragment)
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = recyclerManager
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list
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
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    fun onLoadMore() {
        // The footer close is scheduled first with a 100 ms delay. Page then steps by one, 0 to 1,
        // before loadData reads it.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        page++
        loadData()
    }

    fun onRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
        // Reset to 0 so the next load-more requests page 1.
        page = 0
        loadData()
    }

}
