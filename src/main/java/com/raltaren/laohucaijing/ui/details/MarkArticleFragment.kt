/*
 * Shows a paged list of articles for the tag passed to newInstance and opens a detail screen when
 * a row is tapped. newInstance puts the tag in the arguments, and contentName reads it back
 * lazily. loadData sends a request map built from that tag and the base class's page to the
 * presenter. The presenter then calls successMarkArticleList, noData or showLoading, which fill
 * the adapter and switch the MultipleStatusView state. The list must be bound in initView before
 * those callbacks arrive.
 */
package com.raltaren.laohucaijing.ui.details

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
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.contract.MarkDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.MarkArticlePresenter
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.jetbrains.anko.startActivity

class MarkArticleFragment : BaseKotlinListFragment<MarkArticlePresenter>(), MarkDetailsContract.MarkArticleView {
    /**
     * Lazy, so it is read on first use; arguments must already be set, as newInstance does, and a
     * missing tag gives an empty string.
     */
    private val contentName: String by lazy { arguments!!.getString("tag") ?: "" }
    internal val allNewsRecyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy { NewsLetterAndNewsRecyclerViewAdapter(mActivity) }

    companion object {
        fun newInstance(contentName: String): MarkArticleFragment {
            val bundle = Bundle()
            bundle.putString("tag", contentName)
            val newFragment = MarkArticleFragment()
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.let { recyclerView ->
            recyclerView.adapter = allNewsRecyclerAdapter
            recyclerView.addItemDecoration(customizeDecoration)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setEnableLoadMore(true)
        }

        // Rows of type "1" open NewsletterDetailsActivity with only the newsId; every other type
        // opens NewsDetailsActivity with a bundle.
        allNewsRecyclerAdapter?.apply {
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    data[position].let {
                        if (it.isType == "1") {
                            requireActivity().startActivity<NewsletterDetailsActivity>("newsId" to it.newsId)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("newsId", it.newsId)
                            // The "type" key is left out of the bundle when isType is empty.
                            if (!TextUtils.isEmpty(it.isType)) {
                                bundle.putString("type", it.isType)
                            }
                            bundle.putInt("reading_number", it.clickAmount)
                            startActivity(NewsDetailsActivity::class.java, bundle)
                            //标记已读
                            Handler().postDelayed({
                                // After 2000 ms this redraws the adapter row at position + 1, so
                                // its read marking can change once the detail screen has opened.
                                notifyItemChanged(position + 1)
                            }, 2000)
                        }
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.txt_author -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val newsletterAndNews = allNewsRecyclerAdapter.data[position]
                            // Taps on the author only do something for type "2" items, which open
                            // the theme page using productId as a string.
                            if (!TextUtils.isEmpty(newsletterAndNews.isType) && TextUtils.equals(newsletterAndNews.isType, "2")) {
                                requireActivity().startActivity<ThemeDetailsActivity>(
                                        "themeid" to newsletterAndNews.productId.toString(),
                                        "from_page" to "MarkArticleFragment"
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Only the page index changes between calls: for example, page 0 gives pageIndex "0", with the
     * type fixed at "0" and a page size of 10.
     */
    override fun loadData() {
        val stringMap = HashMap<String, String>()
        stringMap.put("tag", contentName)
        stringMap.put("type", "0")
        stringMap.put("pageIndex", page.toString())
        stringMap.put("pageSize", "10")
        LogUtil.e("stringMap==${stringMap.toString()}")
        mPresenter?.getMarkArticleList(stringMap)
    }

    override fun successMarkArticleList(newsBeanList: MutableList<NewsletterAndNewsBean>) {
        // Page 0 replaces the whole list, as on a first load or refresh; any later page is
        // appended.
        if (page == 0) {
            allNewsRecyclerAdapter.setNewData(newsBeanList)
        } else {
            allNewsRecyclerAdapter.addData(newsBeanList)
        }
        // An empty result is left for noData to handle, so the content view is shown only when
        // rows exist.
        if (!allNewsRecyclerAdapter.data.isNullOrEmpty()) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }

    override fun netWorkFinish() {}

    override fun hideLoading() {}

    override fun onErrorCode(model: BaseModel<*>) {}

    override fun showError(msg: String) {}

    override fun noData() {
        // The empty view appears only if nothing is loaded, so an empty later page keeps the
        // existing rows.
        if (allNewsRecyclerAdapter.data.isNullOrEmpty()) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        }
    }

    override fun showLoading() {
        // The loading view is shown only while the list is empty, so loading more pages does not
        // cover rows already shown.
        if (allNewsRecyclerAdapter.data.isNullOrEmpty()) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }
}
