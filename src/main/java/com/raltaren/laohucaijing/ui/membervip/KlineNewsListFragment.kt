/*
 * Shows a paged list of news items and newsletters that match the keyword passed in the fragment
 * arguments. loadData builds the request parameters and sends them through KlineMarkListPresenter.
 * The MarkArticleView callbacks then put the results into NewsKlineRecyclerViewAdapter and switch
 * the MultipleStatusView between its loading, content and empty states. Tapping an item opens a
 * newsletter or news detail screen, chosen by isType, and tapping the author opens a theme screen.
 * The fragment registers with KlineOneStockActivity so that activity can scroll the list back to
 * the top.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.listener.ScrollToTopListener
import com.raltaren.laohucaijing.ui.column.adapter.NewsKlineRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.details.contract.KlineMarkDetailsContract
import com.raltaren.laohucaijing.ui.membervip.presenter.KlineMarkListPresenter
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.internals.AnkoInternals

class KlineNewsListFragment : BaseKotlinListFragment<KlineMarkListPresenter>(), KlineMarkDetailsContract.MarkArticleView, ScrollToTopListener {

    /**
     * Read once, on first use, from the "tag" argument and sent as keyWord. The !! throws if the
     * fragment has no arguments, and a missing tag becomes an empty string.
     */
    private val contentName: String by lazy {
        arguments!!.getString("tag") ?: ""
    }

    companion object {
        /**
         * Stores contentName under the "tag" key, which the contentName property reads back.
         */
        fun newInstance(contentName: String): KlineNewsListFragment {
            val bundle = Bundle()
            bundle.putString("tag", contentName)
            val fragment = KlineNewsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    internal val allNewsRecyclerAdapter: NewsKlineRecyclerViewAdapter by lazy {
        NewsKlineRecyclerViewAdapter(mActivity)
    }

    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initView(mView: View) {
        super.initView(mView)
        // Registers this fragment as the listener that receives scrolltoTop calls.
        KlineOneStockActivity.setListenertoTop(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = allNewsRecyclerAdapter
            this.addItemDecoration(customizeDecoration)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.run {
            this.setEnableLoadMore(true)
        }
        allNewsRecyclerAdapter?.run {

            // Taps that DeviceUtils reports as fast double clicks are ignored. An isType of "1"
            // opens the newsletter screen with only newsId. Any other type opens the news screen
            // with newsId, the type when it is not empty, and clickAmount as reading_number.
            this.setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val newsletterAndNewsBean = allNewsRecyclerAdapter.data[position] as NewsletterAndNewsBean
                    if (newsletterAndNewsBean.isType == "1") {
                        AnkoInternals.internalStartActivity(requireActivity(), NewsletterDetailsActivity::class.java, arrayOf("newsId" to newsletterAndNewsBean.newsId))
                    } else {
                        var bundle = Bundle()
                        bundle.putString("newsId", newsletterAndNewsBean.newsId)
                        if (!TextUtils.isEmpty(newsletterAndNewsBean.isType)) {
                            bundle.putString("type",newsletterAndNewsBean.isType)
                        }
                        bundle.putInt("reading_number",newsletterAndNewsBean.clickAmount)
                        this@KlineNewsListFragment.startActivity(NewsDetailsActivity::class.java, bundle)
                        // Two seconds after the detail screen is launched, asks the adapter to
                        // rebind the row at position + 1.
                        Handler().postDelayed({ notifyItemChanged(position + 1) }, 2000)
                    }
                }
            }
            this.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.txt_author -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val newsletterAndNewsBean = allNewsRecyclerAdapter.data[position] as NewsletterAndNewsBean
                            // Only items whose isType is "2" react to an author tap, opening the
                            // theme screen with productId as themeid.
                            if (!TextUtils.isEmpty(newsletterAndNewsBean.isType) && TextUtils.equals(newsletterAndNewsBean.isType, "2")) {
                                AnkoInternals.internalStartActivity(requireActivity(), ThemeDetailsActivity::class.java, arrayOf("themeid" to newsletterAndNewsBean.productId.toString(), "from_page" to "MarkArticleFragment"))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        // Every request asks for 10 items with type "0". pageIndex comes from the base class's
        // page counter.
        var stringMap = HashMap<String, String>()
        stringMap["keyWord"] = contentName
        stringMap["type"] = "0"
        stringMap["pageIndex"] = page.toString()
        stringMap["pageSize"] = "10"
        // Later pages continue from the publish time of the last loaded item
        if (page != 0) {
            if (allNewsRecyclerAdapter != null && allNewsRecyclerAdapter.data != null && allNewsRecyclerAdapter!!.data.size > 0) {
                // The !! on publishTime throws if the last loaded item has no publish time.
                var newsBean = allNewsRecyclerAdapter!!.data.get(allNewsRecyclerAdapter!!.data.size - 1) as NewsletterAndNewsBean?
                stringMap["lastTime"] = newsBean?.publishTime!!
            }
        }
        LogUtil.e("stringMap==" + stringMap.toString())
        mPresenter?.run {
            getMarkArticleList(stringMap, 0)
        }
    }

    /**
     * The full-screen loading view appears only while the list is empty, so paging or refreshing
     * never hides rows already shown.
     */
    override fun showLoading() {
        if (allNewsRecyclerAdapter.data == null || allNewsRecyclerAdapter.data.isEmpty()) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    /**
     * Page 0 replaces all rows, and later pages are appended. When the first page comes back
     * empty, this method leaves the status view as it is, and the empty state is left to noData.
     */
    override fun successMarkArticleList(newsBeanList: MutableList<NewsletterAndNewsBean>, loadType: Int) {
        if (page == 0) {
            allNewsRecyclerAdapter?.replaceData(newsBeanList)
        } else {
            allNewsRecyclerAdapter?.addData(newsBeanList)
        }
        if (allNewsRecyclerAdapter != null && allNewsRecyclerAdapter.data != null && !allNewsRecyclerAdapter.data.isEmpty()) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }

    /**
     * Uses both scrollTo and scrollToPosition to reset the RecyclerView to its first item.
     */
    override fun scrolltoTop() {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView_list) != null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.scrollTo(0, 0)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.scrollToPosition(0)
        }
    }

    /**
     * Shows the empty state only when no rows are loaded, so an empty later page keeps the
     * existing rows visible.
     */
    override fun noData() {
        if ( allNewsRecyclerAdapter.data == null ||  allNewsRecyclerAdapter.data.isEmpty()) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        }
    }


    /**
     * This callback and the three after it do nothing, so errors and finished requests leave the
     * list and status view unchanged.
     */
    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>) {
    }

    override fun showError(msg: String) {
    }

    override fun hideLoading() {
    }
}
