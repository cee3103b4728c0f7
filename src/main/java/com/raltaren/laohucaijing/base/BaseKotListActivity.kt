package com.raltaren.laohucaijing.base

import com.raltaren.laohucaijing.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * List screen as BaseKotlinListActivity, which can also tell its refresh layout that no more pages follow.
 */
abstract class BaseKotListActivity<T : BasePresenter<*>?> : BaseKotlinListActivity<T>() {

    fun finishLoadMoreWithNoMoreData() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMoreWithNoMoreData()
    }
}
