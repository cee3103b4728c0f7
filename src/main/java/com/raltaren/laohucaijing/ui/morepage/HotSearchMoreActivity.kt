/*
 * Shows a paged list of past hot-search companies or people, chosen by the integer "type" extra (0
 * for companies, 1 for people, 0 when absent). loadData builds the page request and hands it to
 * the presenter for the chosen kind. The matching success callback replaces the adapter's rows on
 * page 0 and appends them on later pages. Row taps come back through the MainSearchASearchListener
 * methods and open either a relation chart or the news details screen. Closing the screen posts a
 * REFRESH_SEARCH_A_SEARCH event.
 */
package com.raltaren.laohucaijing.ui.morepage

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.listener.MainSearchASearchListener
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.main.adapter.MainSearchASearchAdapter
import com.raltaren.laohucaijing.ui.morepage.contract.HotSearchMoreContract
import com.raltaren.laohucaijing.ui.morepage.presenter.HotSearchMorePresenter
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HotSearchMoreActivity : BaseKotlinListActivity<HotSearchMorePresenter>(), MainSearchASearchListener, HotSearchMoreContract.View {

    /**
     * One adapter serves both kinds of list. It gets this activity as its click listener, so row
     * taps arrive at goNewsDetails and goRelationChart.
     */
    private val hotSearchCompanyRecyclerAdapter: MainSearchASearchAdapter by lazy {
        MainSearchASearchAdapter(mActivity, mainSearchASearchListener = this)
    }
    /**
     * Read once on first access and reused by the title, the request and the relation-chart
     * bundle. A missing extra gives 0, the company list.
     */
    private val sourceType by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        // Values other than 0 and 1 set no title here.
        if (sourceType == 0) {
            mTitle.setTitle(true, "往期热搜公司")
        } else if (sourceType == 1) {
            mTitle.setTitle(true, "往期热搜人物")
        }
        findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = hotSearchCompanyRecyclerAdapter
            it.addItemDecoration(customizeDecoration)
        }
    }

    override fun loadData() {
        val params = mutableMapOf<String, Any>()
        // The current page goes out as a string, so the first request carries "0". isMore is a
        // Boolean, which is why the map holds Any.
        params["pageIndex"] = page.toString()
        params["pageSize"] = "20"
        params["isMore"] = true
        if (sourceType == 0) {
            mPresenter?.getHotSearchCompanys(params)
        } else if (sourceType == 1) {
            mPresenter?.getHotSearchPeoples(params)
        }
    }

    override fun successHotSearchCompanys(beans: List<NewsBean>) {
        // Page 0 is a fresh load, so its rows replace the list. Rows from any later page are added
        // after those already shown.
        if (page == 0) {
            hotSearchCompanyRecyclerAdapter.replaceData(beans)
        } else {
            hotSearchCompanyRecyclerAdapter.addData(beans)
        }
    }

    override fun successHotSearchPeoples(beans: List<NewsBean>) {
        if (page == 0) {
            hotSearchCompanyRecyclerAdapter.replaceData(beans)
        } else {
            hotSearchCompanyRecyclerAdapter.addData(beans)
        }
    }

    override fun noHotSearchCompanysData() {
        // An empty first page leaves the list as it is. Only an empty later page marks load-more
        // as finished with no more data.
        if (page != 0) {
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun noHotSearchPeoplesData() {

    }

    override fun goNewsDetails(bean: NewsBean, position: Int) {
        goNewsDetailsfun(bean, position)
    }

    override fun goRelationChart(bean: NewsBean, position: Int) {
        // Passes sourceType along so the relation chart receives the list kind as its type string.
        goRelationChart(sourceType, bean, position)
    }


    private fun goNewsDetailsfun(bean: NewsBean, position: Int) {
        val bundle = Bundle()
        // newsId is converted with toString. type is put only when isType is non-empty, so
        // otherwise the details screen gets no "type" key.
        bundle.putString("newsId", bean.newsId.toString())
        if (!TextUtils.isEmpty(bean.isType)) {
            bundle.putString("type", bean.isType)
        }
        bundle.putInt("reading_number", bean.clickAmount)
        startActivity(NewsDetailsActivity::class.java, bundle)
        // After two seconds the tapped row is re-bound from the adapter's current data.
        Handler().postDelayed({
            hotSearchCompanyRecyclerAdapter.notifyItemChanged(position)
        }, 2000L)
    }

    private fun goRelationChart(type: Int, bean: NewsBean, position: Int) {
        // relationTitle, relationUrl and infoId must all be non-empty to open the chart. If any
        // one is empty, the tap falls back to the news details screen; for example, a row with a
        // title but no URL opens details.
        if (!TextUtils.isEmpty(bean.relationTitle) && !TextUtils.isEmpty(bean.relationUrl) && !TextUtils.isEmpty(bean.infoId)) {
            val bundle = Bundle()
            bundle.putString("url", bean.relationUrl)
            bundle.putString("title", bean.relationTitle)
            bundle.putString("info_id", bean.infoId)
            // The list kind goes out as "0" or "1".
            bundle.putString("type", type.toString())
            startActivity(RelationChartActivity::class.java, bundle)
        } else {
            goNewsDetailsfun(bean, position)
        }
    }

    override fun showError(msg: String?) {

    }


    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent after the base teardown, so subscribers to this event learn that the screen has
        // closed.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_SEARCH_A_SEARCH))
    }

}
