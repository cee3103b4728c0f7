/*
 * Pages through a tag's newsletters ten at a time, keeping the page number in page, while a
 * fragment added once in initView shows the tag's articles. selectTab switches which of the two
 * containers is visible and recolours the tab labels; switching reloads nothing. Refresh is turned
 * off, so page only grows. Load-more increments it and calls loadData, and successMarkArticleList
 * replaces the rows on page 0 and appends them on later pages.
 */
package com.raltaren.laohucaijing.ui.details

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.contract.MarkDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.MarkNewsletterPresenter

import kotlinx.android.synthetic.main.activity_mark_details.*

import org.jetbrains.anko.startActivity

/**
 * 标签详情: the tag named by the extra "markname", with two tabs: its newsletters (paged here
 * through MarkNewsletterPresenter) and its articles (MarkArticleFragment).
 */
class MarkDetailsActivity : BaseKotlinActivity<MarkNewsletterPresenter>(), MarkDetailsContract.MarkNewsletterView {

    /**
     * A missing extra gives an empty tag instead of null, so the title, the request and the
     * fragment still get a string.
     */
    private val markName: String by lazy { intent.getStringExtra("markname") ?: "" }
    private val newsletterAdapter by lazy { NewsLetterAndNewsRecyclerViewAdapter(mActivity) }
    private var page = 0

    override fun getLayoutId(): Int = R.layout.activity_mark_details

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true, markName)
        // The array needs at least two entries, or tabs[1] throws.
        val tabs = resources.getStringArray(R.array.mark_details_tabs)
        tv_tab_newsletter.text = tabs[0]
        tv_tab_article.text = tabs[1]
        tv_tab_newsletter.setOnClickListener { selectTab(0) }
        tv_tab_article.setOnClickListener { selectTab(1) }
        selectTab(0)

        recyclerView_newsletter.layoutManager = LinearLayoutManager(mActivity)
        recyclerView_newsletter.adapter = newsletterAdapter
        newsletterAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // isFastDoubleClick drops a quick second tap, so one tap opens one page.
                startActivity<NewsletterDetailsActivity>("newsId" to newsletterAdapter.data[position].newsId)
            }
        }
        smartrefreshlayout_newsletter.setEnableRefresh(false)
        smartrefreshlayout_newsletter.setOnLoadMoreListener {
            // For example, the first load asks for pageIndex 0, and two load-more pulls then ask
            // for 1 and 2, each appended. The load-more spinner is closed after 300 ms whatever
            // the reply is.
            page++
            loadData()
            it.finishLoadMore(300)
        }
        // The article fragment gets the same tag name and stays attached; selectTab only hides its
        // container.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_mark_article, MarkArticleFragment.newInstance(markName)).commit()
    }

    private fun selectTab(index: Int) {
        // The blue colour marks the selected tab and grey the other; index 0 is newsletters and 1
        // is articles.
        smartrefreshlayout_newsletter.visibility = if (index == 0) View.VISIBLE else View.GONE
        fl_mark_article.visibility = if (index == 1) View.VISIBLE else View.GONE
        tv_tab_newsletter.setTextColor(ContextCompat.getColor(mContext, if (index == 0) R.color.color_378EE1 else R.color.color_999999))
        tv_tab_article.setTextColor(ContextCompat.getColor(mContext, if (index == 1) R.color.color_378EE1 else R.color.color_999999))
    }

    override fun loadData() {
        val map = HashMap<String, String>()
        map["tag"] = markName
        // type "1" and pageSize "10" are the same on every page; only pageIndex changes.
        map["type"] = "1"
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        mPresenter?.getMarkNewsletterList(map)
    }

    override fun successMarkArticleList(mNewsletterAndNewsBeanList: List<NewsletterAndNewsBean>) {
        // page is read when the reply arrives, so page 0 replaces the rows and every later page
        // appends to them.
        if (page == 0) newsletterAdapter.setNewData(mNewsletterAndNewsBeanList) else newsletterAdapter.addData(mNewsletterAndNewsBeanList)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }
}
