/*
 * Shows the user's recently read news as a paged list built from a locally held list of news IDs.
 * loadData takes the current page's slice of up to ten IDs, joins them into one string and hands
 * it to the presenter. The presenter answers through datasNewsLists, which fills or extends the
 * adapter and advances the page counter. loadData relies on that counter to pick the next slice,
 * so each call must be followed by a response before the next page is requested.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.LatestReadDataConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.search.adapter.NewsRecyclerAdapterHaved
import com.raltaren.laohucaijing.ui.usertwopage.contract.LatestReadContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.LatestReadPresenter

class LatestReadActivity : BaseKotListActivity<LatestReadPresenter>(), LatestReadContract.View {

    /**
     * Read once on first use, so IDs added to LatestReadDataConstans afterwards are not seen by
     * this screen.
     */
    private val latestData: ArrayList<String> by lazy {
        LatestReadDataConstans.latestReadData
    }

    private val pageSize: Int = 10

    /**
     * Fixed at first access; for example 23 IDs give ceil(2.3) = 3 pages and an empty list gives
     * 0.
     */
    private val allPages: Int by lazy {
        Math.ceil(latestData.size.toDouble() / pageSize).toInt()
    }

    private val recyclerAdapter: NewsRecyclerAdapterHaved by lazy {
        NewsRecyclerAdapterHaved(this)
    }

    private val titletab1: String="关注"
    private val titletab2: String="重磅"

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle?.setTitle(true, "历史阅读")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = recyclerAdapter
            it.addItemDecoration(customizeDecoration)
        }
        // Rapid repeated taps are dropped, and each row is assumed to hold a
        // NewsletterAndNewsBean.
        recyclerAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = recyclerAdapter.data[position] as NewsletterAndNewsBean
                    val bundle = Bundle()
                    bundle.putString("newsId", bean.newsId)
                    // The type extra is sent only when the bean has a non-empty type.
                    if (!TextUtils.isEmpty(bean.isType)) {
                        bundle.putString("type", bean.isType)
                    }
                    bundle.putInt("reading_number", bean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                }
            }

        })
    }

    override fun loadData() {
        if (latestData.isEmpty()) {
            showPageEmpty()
        } else {
            val map = HashMap<String, Any>()
            // The end index is clamped to the list size, so for 23 IDs page 0 covers 0 to 10 and
            // page 2 covers 20 to 23.
            val list = latestData.subList(page * pageSize,
                    if (latestData.size > (page + 1) * pageSize) (page + 1) * pageSize else latestData.size)
            // Every ID is followed by a comma, trailing one included, so IDs a and b become
            // "a,b,".
            var s = ""
            for (item in list) {
                s += "$item,"
            }
            map["jsonString"] = s
            mPresenter?.postNewsList(map)
        }
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
        showPageContent()
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    override fun dataLocationNewsIds(datas: ArrayList<String>) {

    }

    override fun datasNewsLists(datas: List<NewsletterAndNewsBean>) {
        // The first page replaces the list and later pages are appended.
        if (page == 0) {
            recyclerAdapter.setNewData(datas)
        } else {
            recyclerAdapter.addData(datas)
        }
        // The page counter advances only here, once a response arrives; with 3 pages, the third
        // response sets page to 3 and load-more is closed.
        page++
        if (page >= allPages) {
            finishLoadMoreWithNoMoreData()
        }
        // Checked after the update, so an empty first response shows the empty page.
        if (recyclerAdapter.data == null||recyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

}
