/*
 * Serves as a base fragment for a pull-to-refresh list page built on the common list layout.
 * initView wires the layout's SmartRefreshLayout to this fragment. Each pull-down or pull-up then
 * becomes a call of the subclass's loadData(Int) with a load-type code, followed by closing
 * whichever animation is running. A MultipleStatusView in the same layout switches between
 * content, empty, error and loading. Every view lookup goes through requireView(), so these
 * methods only work while the fragment has a view.
 */
package com.raltaren.laohucaijing.base

import android.view.View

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

abstract class BaseKotlinListFragmentToSignNew<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {


    /**
     * Load-type code 0 for the first load; its setter is private and nothing here changes it. The
     * JVM getter is renamed to fristData so the explicit getFRISTDATA() below does not clash with
     * it.
     */
    @get:JvmName("fristData") var FRISTDATA = 0
        private set
    fun getFRISTDATA() = FRISTDATA
    /**
     * Load-more code 1, exposed as a plain JVM field so getLoadMore() can be declared without a
     * signature clash; LoadMore is a second name for the same value.
     */
    @JvmField val loadMore = 1
    @JvmField val LoadMore = loadMore
    fun getLoadMore() = loadMore
    val loadRefresh = 2

    @JvmField var isFirstload = true
    fun isFirstload() = isFirstload
    fun setFirstload(firstload: Boolean) { isFirstload = firstload }

    private fun finishLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
    }

    private fun finishRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)

    }

    private fun setEnableLoadMore(enabled: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(enabled)
    }

    fun finishLoadMoreWithNoMoreData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
    }

    /**
     * Closes only the animation matching the layout's current state, each with a 100 ms delay; in
     * any other state nothing happens. The !! throws if the layout is missing.
     */
    fun finishUpData() {
        when (requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state) {
            RefreshState.Refreshing -> {
                finishRefresh()
            }

            RefreshState.Loading -> {
                finishLoadMore()
            }

            else -> {}

        }

    }

    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }

    fun getCommonItemDecoration() = commonItemDecoration
    /**
     * The renamed getter avoids clashing with getCommonItemDecoration() above. It is built on
     * first access as a line-colored spacing decoration whose size is 0.5 passed through dp2px,
     * with 15f for both of the last two parameters.
     */
    @get:JvmName("commonItemDecorationOf") val commonItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color)
                .setMargin(10f)
                .setDividerHeight(0.4f)
        // setEnableLoadMoreWhenContentNotFull(false) keeps pull-up loading from firing while the
        // list is shorter than the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinListFragmentToSignNew)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToSignNew)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    abstract fun loadData(loadType: Int)

    override fun loadData() {
        loadData(FRISTDATA)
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

    open fun showPageEmpty() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }


    /**
     * finishUpData runs as soon as loadData returns, so the animation closes after 100 ms whether
     * or not the requested data has arrived.
     */
    fun onLoadMore() {
        loadData(loadMore)
        finishUpData()
    }

    /**
     * Refresh reuses loadData(), which passes FRISTDATA (0), so subclasses receive a refresh with
     * the same code as the first load rather than loadRefresh (2).
     */
    open fun onRefresh() {
        loadData()
        finishUpData()
    }

}
