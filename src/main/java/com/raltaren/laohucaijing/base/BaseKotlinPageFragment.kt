/*
 * Paged-list base fragment that hooks its pull-to-refresh layout to refresh and load-more
 * handlers. Both handlers end the indicator and call loadData, and refresh first resets page to 0.
 * It also switches the status view between content, empty, error and loading.
 */
package com.raltaren.laohucaijing.base

import android.view.View

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

abstract class BaseKotlinPageFragment<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Reset to 0 only by onRefresh; nothing here advances it, so loadData sees the same value on
     * load-more unless the subclass changes it.
     */
    var page = 0
    override fun getLayoutId()  = R.layout.fragment_kotlin_common_list

    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        // Nullable lookups with ?. skip the wiring when the layout lacks this id; view!! throws if
        // called without a view.
        view!!.findViewById<SmartRefreshLayout?>(R.id.smartrefreshlayout)?.let {
            it.setOnRefreshListener(this)
            it.setOnLoadMoreListener(this)
        }
    }

    val customizeDecoration by lazy { CustomizeDecoration(mActivity) }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    fun showPageContent() {
        view!!.findViewById<MultipleStatusView?>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        view!!.findViewById<MultipleStatusView?>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {

        view!!.findViewById<MultipleStatusView?>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        view!!.findViewById<MultipleStatusView?>(R.id.multipleStatusView)?.showLoading()
    }

    fun onLoadMore() {
        // Closes the indicator after 100 ms, whether or not loadData has finished.
        view!!.findViewById<SmartRefreshLayout?>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        loadData()
    }

    fun onRefresh() {
        view!!.findViewById<SmartRefreshLayout?>(R.id.smartrefreshlayout)?.finishRefresh(100)
        page = 0
        loadData()
    }


}
