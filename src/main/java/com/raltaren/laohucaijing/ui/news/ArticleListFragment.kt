/*
 * Shows a paged list of news and newsletter items for one type and esrareType, loaded through
 * ArticleListPresenter. The base list fragment calls loadData with a load type, and loadData
 * builds a request map from that load type, the list's edge publishTime, type and esrareType.
 * dataArticleList later receives a page of results along with a postData map; its upDown and
 * lastTime entries decide whether items are appended, replace the list, or end paging. Item clicks
 * open NewsDetailsActivity and author clicks open ThemeDetailsActivity.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListContract
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListPresenter
import org.jetbrains.anko.startActivity

class ArticleListFragment : BaseKotlinListFragmentToSign<ArticleListPresenter>(), ArticleListContract.View {

    override fun getResearchReportListSuccess(lists: List<NewsletterAndNewsBean>) {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun successNewsBanners(newsBanners: List<XNewsBanner>) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Handles one page of results. Empty data during load-more marks the end of paging, while an
     * empty refresh leaves the current list untouched.
     */
    override fun dataArticleList(data: List<NewsletterAndNewsBean>, postData: Map<String, Any>) {
        if (data.isEmpty()) {
            if (postData["upDown"] as Int == loadMore) {
                finishLoadMoreWithNoMoreData()
            }
        } else {
            if (postData["upDown"] as Int == loadMore) {
                if (postData.containsKey("lastTime")) {
                    // Appends only if the request's lastTime still equals the last item's
                    // publishTime. A response requested at list end T is dropped if the list has
                    // since changed to end at T2.
                    if (postData["lastTime"] as String == recyclerAdapter.data.last().publishTime) {
                        recyclerAdapter.addData(data)
                    }
                } else {
                    recyclerAdapter.addData(data)
                }
            } else if (postData["upDown"] as Int == loadRefresh) {
                recyclerAdapter.setNewData(data)
                // The first item's updateNum is shown as the count of new items in
                // text_loadRefresh_num, which is hidden again after 2000 ms.
                if (data[0].updateNum > 0) {
                    var view = requireView().findViewById<TextView>(R.id.text_loadRefresh_num)
                    view?.let {
                        view.text = "已更新${data[0].updateNum}条内容"
                        view.visibility = View.VISIBLE
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                view.visibility = View.GONE
                            }
                        }, 2000)
                    }
                }
            }
        }
        // Page content is shown only once the adapter holds items, so an empty first load leaves
        // the page in whatever state the base fragment set.
        if (recyclerAdapter.data.isNotEmpty()) {
            showPageContent()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Created on first access with mActivity and shared by initView, loadData and dataArticleList.
     */
    private val recyclerAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(mActivity)
    }

    override fun getLayoutId(): Int = R.layout.fragment_articlelist

    override fun initView(mView: View) {
        super.initView(mView)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = recyclerAdapter
        recyclerAdapter?.run {
            // Fast repeated taps are ignored, and rows without a newsId open nothing. The optional
            // type and the clickAmount as reading_number go to the details screen.
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = data[position]
                    if (bean != null) {
                        if (!bean.newsId.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("newsId", bean.newsId)
                            if (!TextUtils.isEmpty(bean.isType)) {
                                bundle.putString("type", bean.isType)
                            }
                            bundle.putInt("reading_number", bean.clickAmount)
                            startActivity(NewsDetailsActivity::class.java, bundle)
                            // After 2000 ms the clicked row is redrawn. When type is 0 the
                            // position is shifted by one, so a tap on position 3 refreshes adapter
                            // position 4.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    if (type == 0) {
                                        notifyItemChanged(position + 1)
                                    } else {
                                        notifyItemChanged(position)
                                    }
                                }
                            }, 2000)
                        }
                    }
                }
            }
            // Only taps on txt_author with isType "2" react, opening the theme page for the item's
            // productId.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.txt_author) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        var entity = data[position]
                        if (!TextUtils.isEmpty(entity.isType)) {
                            if (TextUtils.equals(entity.isType, "2")) {
                                requireActivity().startActivity<ThemeDetailsActivity>(
                                    "themeid" to entity.productId,
                                    "from_page" to "AllNewsFragment"
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    override fun loadData(loadType: Int) {
        val map = hashMapOf<String, Any>()
        map["upDown"] = loadType
        // Load type 1 pages past the oldest item by sending the last item's publishTime. Any other
        // type sends the first item's publishTime. With an empty list, the request is sent with
        // upDown 1 and no lastTime.
        if (loadType == 1) {
            if (recyclerAdapter.data.isNotEmpty()) {
                map["lastTime"] = recyclerAdapter.data.last().publishTime!!
            }
        } else {
            if (recyclerAdapter.data.isNotEmpty()) {
                map["lastTime"] = recyclerAdapter.data.first().publishTime!!
            } else {
                map["upDown"] = 1
            }
        }
        map["type"] = type
        map["provinceType"] = esrareType
        // The second argument tells the presenter whether the list is empty at request time.
        mPresenter?.postArticleList(map, recyclerAdapter.data.isEmpty())
    }

    companion object {
        /**
         * type and esrareType are stored in the arguments. esrareType defaults to an empty string
         * when omitted.
         */
        fun newInstance(type: Int, esrareType: String? = ""): ArticleListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("esrareType", esrareType)
            val fragment = ArticleListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily from the arguments on first access, so it relies on the bundle set by
     * newInstance.
     */
    private val type : Int by lazy {
        arguments!!.getInt("type")
    }

    private val esrareType : String by lazy {
        arguments!!.getString("esrareType")!!
    }

    /**
     * Only loading is shown here; hideLoading leaves page state to dataArticleList and the base
     * fragment.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }


}
