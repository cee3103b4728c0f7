package com.raltaren.laohucaijing.base

import com.raltaren.laohucaijing.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * List page as BaseKotlinListFragment, which can also end its refresh and load-more, switch load-more
 * on or off and tell the refresh layout that no more pages follow.
 */
abstract class BaseKotListFragment<T : BasePresenter<*>> : BaseKotlinListFragment<T>() {

    private val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById(R.id.smartrefreshlayout)

    fun finishLoadMoreWithNoMoreData() {
        refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    fun finishUpData() {
        refreshLayout?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    fun setEnableLoadMore(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }
}
