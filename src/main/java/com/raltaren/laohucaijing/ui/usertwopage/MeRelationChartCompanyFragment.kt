/*
 * Shows a paged list of companies, requested with type "0", and opens StockDetailsActivity for a
 * tapped row. The base list fragment drives the flow. loadData builds a request from the current
 * page, and the presenter answers through successCompanys, noData or onErrorCode. Those callbacks
 * switch between the loading, empty and content pages. The adapter's data is the shared state: the
 * loading and empty pages appear only while it holds no rows, so a failed later page leaves
 * earlier rows on screen.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartCompanyRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeRelationChartCompanyContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeRelationChartCompanyPresenter
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

class MeRelationChartCompanyFragment : BaseKotlinListFragment<MeRelationChartCompanyPresenter>(), MeRelationChartCompanyContract.View {

    private lateinit var onClickInfoId: String
    private var onClickPosition: Int = 0
    /**
     * Holds every row loaded so far, and each page-state callback reads its data to decide what to
     * show.
     */
    private val recyclerAdapter: MeRelationChartCompanyRecyclerAdapter by lazy {
        MeRelationChartCompanyRecyclerAdapter()
    }

    companion object {
        fun newInstance() = MeRelationChartCompanyFragment()
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {

        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView(mView: View) {
        super.initView(mView)
        // Finds the list through the fragment's view property rather than the mView argument, so
        // view must already be set when initView runs or the !! throws.
        val recyclerView: RecyclerView? = view!!.findViewById(R.id.recyclerView_list)
        recyclerView?.addItemDecoration(customizeDecoration)
        recyclerView?.adapter = recyclerAdapter

        // Passes the tapped row's gpdm, companyName and infoId to StockDetailsActivity under the
        // keys code, name and info_id.
        recyclerAdapter?.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean: CompanySearchBean = recyclerAdapter.data[i] as CompanySearchBean
                val bundle: Bundle = Bundle()
                onClickInfoId = bean.infoId
                onClickPosition = i
                bundle.putString("code", bean?.gpdm)
                bundle.putString("name", bean?.companyName)
                bundle.putString("info_id", bean?.infoId)
                startActivity(StockDetailsActivity::class.java, bundle)
            }

        }

    }

    override fun loadData() {
        val map = HashMap<String, String>()
        map.put("type", "0")
        // successCompanys treats page 0 as the first batch, so with a size of 10, page 2 asks for
        // the third batch.
        map.put("pageIndex", page.toString())
        map.put("pageSize", "10")
        mPresenter?.getCompanys(map)
    }

    override fun noData() {
        // The empty page replaces the list only when nothing is loaded, so an empty later page
        // keeps the existing rows.
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

    override fun showLoading() {
        // The full-page loader appears only for a load into an empty list, and paging further
        // keeps rows visible.
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageLoading()
        }
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

    override fun netWorkFinish() {

    }

    override fun successCompanys(beans: List<CompanySearchBean>) {
        // Page 0 replaces the rows, so a refresh drops stale ones, while any other page appends to
        // them.
        if (page == 0) {
            recyclerAdapter.replaceData(beans)
        } else {
            recyclerAdapter.addData(beans)
        }
        // An empty result here does not switch to the content page and leaves the current page
        // state as it is.
        if (!(recyclerAdapter.data == null || recyclerAdapter.data.isEmpty())) {
            showPageContent()
        }
    }


}
