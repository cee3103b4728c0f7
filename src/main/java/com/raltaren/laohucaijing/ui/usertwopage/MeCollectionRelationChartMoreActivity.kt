/*
 * Shows a paged list of either company or people relation-chart entries, picked by the "type"
 * intent extra: 0 gives companies and any other value gives people. loadData sends the paging
 * parameters to the presenter. successCompanys or successPeoples then fills the matching adapter,
 * advances page and switches between content and empty views. A tap stores the item's infoId and
 * position and opens a detail screen. When an event bus message later carries that same infoId,
 * the row at the stored position is removed. Both adapters get click listeners, but only the one
 * for the current mode is attached to the RecyclerView.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.BeaconCharacterDetailsActivity
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartCompanyRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartPeopleRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionRelationChartContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeCollectionRelationChartMorePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.startActivity

class MeCollectionRelationChartMoreActivity :
    BaseKotListActivity<MeCollectionRelationChartMorePresenter>(),
    MeCollectionRelationChartContract.View {
    /**
     * Set only by an item click; the event handler reads it only once it has been set.
     */
    private lateinit var onClickInfoId: String
    /**
     * Index recorded at the last tap. Removal uses this index directly rather than searching the
     * list for the matching infoId.
     */
    private var onClickPosition:Int=0

    /**
     * Read lazily so the intent is available. A missing extra defaults to 0, which means company
     * mode.
     */
    private val fromType: Int by lazy { intent.getIntExtra("type", 0) }
    private val recyclertCompanyAdapter: MeRelationChartCompanyRecyclerAdapter by lazy { MeRelationChartCompanyRecyclerAdapter() }
    private val recyclerPeopleAdapter: MeRelationChartPeopleRecyclerAdapter by lazy { MeRelationChartPeopleRecyclerAdapter() }
    /**
     * Shows the empty page only if the adapter for the current mode has no items left. It is
     * called after an event-driven removal.
     */
    private fun noData(){
        if (fromType==0){
            if (recyclertCompanyAdapter.data.isNullOrEmpty()){
                showPageEmpty()
            }
        }else{
            if (recyclerPeopleAdapter.data.isNullOrEmpty()){
                showPageEmpty()
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle?.setTitle(true, if (fromType == 0) "公司关系图更多" else "人物关系图更多")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = if (fromType == 0) {
                recyclertCompanyAdapter
            } else {
                recyclerPeopleAdapter
            }
            addItemDecoration(customizeDecoration)
        }
        // The listener is set even in people mode, but it can only fire while this adapter is
        // attached.
        recyclertCompanyAdapter.run {
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    var companySearchBean = data[position] as CompanySearchBean

                    var bundle = Bundle()
                    // The infoId and position are stored before navigating so that a later event
                    // can be matched back to this row.
                    onClickInfoId=companySearchBean.infoId
                    onClickPosition=position
                    bundle.run {
                        putString("code", companySearchBean.gpdm)
                        putString("name", companySearchBean.companyName)
                        putString("info_id", companySearchBean.infoId)
                    }
                    startActivity(
                        StockDetailsActivity::class.java,
                        bundle
                    )

                }
            }
        }
        recyclerPeopleAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    var peopleSearchBean = data[position] as PeopleSearchBean
                    onClickPosition=position
                    onClickInfoId=peopleSearchBean.infoId
                    // Anko's startActivity puts each pair into the intent as an extra.
                    startActivity<BeaconCharacterDetailsActivity>(
                        "info_id" to peopleSearchBean.infoId,
                        "name" to peopleSearchBean.name,
                        "people_type" to peopleSearchBean.peopleType
                    )
                }
            }
        }
    }

    override fun loadData() {
        var params = HashMap<String, Any>()
        params["type"] = fromType
        params["pageIndex"] = page
        params["pageSize"] = 20
        if (fromType == 0) {
            // The second argument is true only while the company adapter is still empty.
            mPresenter?.getCompanys(params, recyclertCompanyAdapter.data.isNullOrEmpty())
        } else {
            mPresenter?.getPeoples(params, recyclerPeopleAdapter.data.isNullOrEmpty())
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // 9 concerns the company list, 33 the people list; data is the removed item's infoId
        when(event.eventCode){
            EventConstants.REFRESH_ME_RELATIONCHART_COMPANY->{
                var infoId=event.data as String
                // The isInitialized check means an event that arrives before any tap is ignored,
                // instead of throwing on the unset lateinit.
                if (::onClickInfoId.isInitialized && TextUtils.equals(infoId,onClickInfoId)){
                    // Removes whatever row now sits at the stored index, provided the event's
                    // infoId equals the one tapped last.
                    recyclertCompanyAdapter.remove(onClickPosition)
                    if (recyclertCompanyAdapter.data.isNullOrEmpty()){
                        noData()
                    }
                }
            }

            EventConstants.REFRESH_ME_RELATIONCHART_PEOPLE->{
                var infoId=event.data as String
                if (::onClickInfoId.isInitialized && TextUtils.equals(infoId,onClickInfoId)){
                    recyclerPeopleAdapter.remove(onClickPosition)
                    if (recyclerPeopleAdapter.data.isNullOrEmpty()){
                        noData()
                    }
                }
            }
        }
    }
    /**
     * On page 0 the adapter is replaced; on later pages rows are appended. An empty result ends
     * load-more, yet page is still incremented. For example, 20 rows on page 0 give setNewData and
     * page 1; an empty reply then stops load-more, sets page to 2 and keeps the content view.
     */
    override fun successCompanys(data: List<CompanySearchBean>) {
        if (data.isNotEmpty()) {
            if (page == 0) {
                recyclertCompanyAdapter.setNewData(data)
            } else {
                recyclertCompanyAdapter.addData(data)
            }

        } else finishLoadMoreWithNoMoreData()
        page++
        if (!recyclertCompanyAdapter.data.isNullOrEmpty()) {
            showPageContent()
        } else showPageEmpty()
    }

    /**
     * Same flow as successCompanys, but applied to the people adapter.
     */
    override fun successPeoples(data: List<PeopleSearchBean>) {
        if (data.isNotEmpty()) {
            if (page == 0) {
                recyclerPeopleAdapter.setNewData(data)
            } else recyclerPeopleAdapter.addData(data)
        } else finishLoadMoreWithNoMoreData()
        page++
        if (!recyclerPeopleAdapter.data.isNullOrEmpty()) {
            showPageContent()
        } else showPageEmpty()
    }

    override fun showError(msg: String?) {
    }

    /**
     * Shows the full loading page on every request, even when rows are already on screen.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }


}
