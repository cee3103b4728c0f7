/*
 * Shows stock search results. Each time the fragment becomes visible it reads the shared query
 * from SearchTotalActivity and passes it to the presenter as "searchStr". The presenter reports
 * back through successSearchStockList or noSearchContent. Both paths switch between the ll_nodate
 * empty view and recyclerView_list. Most other view-contract callbacks have empty bodies here, so
 * only the stock-list results change the screen.
 */
package com.raltaren.laohucaijing.ui.search

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean
import com.raltaren.laohucaijing.ui.membervip.adapter.SearchKlineRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.HomeSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.HomeSearchPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

class SearchStockListFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(), HomeSearchContract.View, NewsletterSearchListener {
    companion object {
        fun newInstance(): SearchStockListFragment {
            val fragment = SearchStockListFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    /**
     * Returning true opts this fragment into the event bus, whose events arrive at onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private var isfirst: Boolean = false
    lateinit var recyclerAdapter: SearchKlineRecyclerAdapter
    /**
     * Takes the value of searchContent after each non-empty result list is shown.
     */
    private var latestSeachContent: String? = ""

    /**
     * Copy of SearchTotalActivity.searchContent, refreshed on every onSupportVisible before the
     * request is built.
     */
    private var searchContent: String? = ""
    private var timeUtils: AppTimeUtils = AppTimeUtils
    private var showTime = ""

    override fun initView(mView: View) {
        super.initView(mView)
        // Cleared on every view creation, so a recreated view starts with an empty showTime.
        showTime = ""
    }

    override fun saveLocalData() {

    }

    override fun loadData(loadType: Int) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * The base handling runs before the event code is matched.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {

            }
            EventConstants.LOGINREFRESH -> {

            }
            EventConstants.REFRESH_COLLECTION_NEWSLETTER -> {
                // The nullable cast accepts null data, but any non-null data must be a
                // NewsletterAndNewsBean or the cast throws.
                val data = event.data as NewsletterAndNewsBean?
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // The query is fetched again on each visibility, so a new search is requested whenever the
        // user returns to this tab.
        searchContent = SearchTotalActivity.searchContent
        val params = mutableMapOf<String, String>()
        // The !! makes a non-null query a precondition; a null SearchTotalActivity.searchContent
        // throws here before any request is sent.
        params.put("searchStr", searchContent!!)
        mPresenter?.searchStockList(params) // 查询k线数据

    }

    override fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>, searchContent: String) {
    }

    override fun collectedSuccess(position: Int) {
    }

    override fun successSearchContentColumn(datas: List<ColumnBean>, searchContent: String) {

    }

    override fun addReadingNumber(position: Int, newsId: String) {
    }

    /**
     * Has the same visibility effect as an empty result list in successSearchStockList: empty view
     * shown, list hidden.
     */
    override fun noSearchContent() {
        requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
    }

    override fun cacheCollectedSuccess(position: Int) {
    }


    override fun commonTag(bean: TagData) {
    }

    override fun relationChartTag(bean: NewsletterAndNewsBean) {

    }

    override fun successShareCompleteddAd(adBean: AdBean?) {

    }

    override fun successShareCodeStatistics(codeCount: String?) {
    }

    /**
     * Each non-empty result builds a new layout manager and adapter rather than updating the old
     * ones. As a result, recyclerAdapter is only initialised after the first non-empty result, and
     * reading it earlier throws.
     */
    override fun successSearchStockList(datas: List<StockRelationChartBean>, content: String) {
        if (datas.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(mActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerAdapter = SearchKlineRecyclerAdapter(mActivity, datas)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).layoutManager = layoutManager
            // The query is handed to the adapter before the adapter is attached to the list.
            recyclerAdapter.setSearch(content)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).adapter = recyclerAdapter
            // This stores the fragment's searchContent field, not the content argument the
            // presenter returned.
            latestSeachContent = searchContent
            recyclerAdapter.notifyDataSetChanged()
        } else {
            // An empty list shows the empty view and hides the list, so stale rows from an earlier
            // query are not left visible.
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
        }

    }

}
