/*
 * Does the same job as the non-lazy list base, but builds on the lazy fragment base. lazyLoad()
 * and loadData() both request load type FRISTDATA (0). A pull-down passes loadRefresh (2) and a
 * pull-up passes loadMore (1) to the subclass's loadData(Int), after which finishUpData() closes
 * the running animation. All view access uses requireView(), so calls need the fragment's view to
 * exist.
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

abstract class BaseKotlinListFragmentToSignNewLazy<T : BasePresenter<*>> : BaseKotlinLazyFragment<T>(), OnRefreshListener, OnLoadMoreListener {


    /**
     * These are plain Kotlin properties with no extra Java accessors. FRISTDATA has a private
     * setter and stays 0.
     */
    var FRISTDATA = 0
        private set
    val loadMore = 1
    val loadRefresh = 2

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
     * Chooses finishRefresh or finishLoadMore from the layout's state, so one call serves both
     * gestures; other states are left alone.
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

    val commonItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    /**
     * Configures the lazily built divider, then hooks refresh and load-more to this fragment. The
     * lookup is null-safe, so a layout without smartrefreshlayout skips the wiring instead of
     * crashing.
     */
    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color)
                .setMargin(10f)
                .setDividerHeight(0.4f)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinListFragmentToSignNewLazy)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToSignNewLazy)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    abstract fun loadData(loadType: Int)

    override fun loadData() {
        loadData(FRISTDATA)
    }

    /**
     * Sends the same request as loadData(), so a subclass cannot tell from the load type whether
     * the lazy trigger or a direct call started the load.
     */
    override fun lazyLoad() {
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
     * The animation is closed right after loadData returns, with a 100 ms delay, whether or not
     * the data request has finished.
     */
    fun onLoadMore() {
        loadData(loadMore)
        finishUpData()
    }

    /**
     * Unlike the non-lazy base, refresh sends loadRefresh (2) rather than 0, and this method is
     * not open.
     */
    fun onRefresh() {
        loadData(loadRefresh)
        finishUpData()
    }

}
