/*
 * Lists more hot articles for one theme, taken from the "themeid" extra, 10 per page. loadData
 * sends productId, pageIndex and pageSize, all as strings, to the presenter, which returns rows
 * through successHotArticles. Tapping a row opens NewsDetailsActivity with the type fixed to "2"
 * and the row's read count, then rebinds that row two seconds later. Leaving the screen posts a
 * REFRESH_THEME_DETAILS event through EventBusUtils.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.news.contract.HotArticlesMoreContract
import com.raltaren.laohucaijing.ui.news.presenter.HotArticlesMorePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

class HotArticlesMoreActivity : BaseKotlinListActivity<HotArticlesMorePresenter>(), HotArticlesMoreContract.View {
    override fun successHotArticles(data: List<NewsletterAndNewsBean>) {
        // The first page replaces the list; a further page is added under it.
        if (page == 0) themeDetailsLatestRecyclerAdapter.setNewData(data) else themeDetailsLatestRecyclerAdapter.addData(data)
    }

    private val themeId by lazy {
        // The !! throws if the "themeid" extra is missing, and the first read happens in loadData.
        intent.getStringExtra("themeid")!!
    }

    private val themeDetailsLatestRecyclerAdapter by lazy {
        // Shared by the RecyclerView, the click listener and successHotArticles.
        NewsLetterAndNewsRecyclerViewAdapter(this@HotArticlesMoreActivity, 1)
    }

    override fun initView() {
        super.initView()
        mTitle.setTitle(true, resources.getString(R.string.title_hotarticlesmore))
        findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = themeDetailsLatestRecyclerAdapter
            addItemDecoration(getCustomizeDecoration())
        }
        themeDetailsLatestRecyclerAdapter?.run {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if(!DeviceUtils.isFastDoubleClick()){
                    val newsletterAndNewsBean = data[position] as NewsletterAndNewsBean
                    val bundle = Bundle()

                    bundle.putString("newsId", newsletterAndNewsBean.newsId)
                    // Unlike AttentionArticleMoreActivity, the type sent here is always "2",
                    // whatever the item holds.
                    bundle.putString("type","2")
                    bundle.putInt("reading_number",newsletterAndNewsBean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)

                    //局部刷新阅读量
                    Handler().postDelayed({
                        // Two seconds after the tap, only the tapped row is rebound.
                        position.let { notifyItemChanged(it)}
                    },2000)
                }
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {
        val map= hashMapOf<String,String>()
        map["productId"] = themeId
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        mPresenter?.getMoreHotArticles(map) //热门文章
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is sent after super.onDestroy, on every destroy of this activity.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_THEME_DETAILS))
    }

    /**
     * The loading, error and network callbacks are empty, so this screen shows no status view and
     * a failed page leaves the list unchanged.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

}
