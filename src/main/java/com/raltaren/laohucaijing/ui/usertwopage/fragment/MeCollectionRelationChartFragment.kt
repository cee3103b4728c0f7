/*
 * Loads a first page of companies and of people through the presenter and shows each in its own
 * list. It opens a detail screen when a row is tapped, and opens a full list when a "look all"
 * button is tapped. The fragment remembers the id and position of the last tapped row. When an
 * event-bus message later carries that same id, it removes that row. Each success callback sets a
 * finished flag, and noData shows the shared empty view only when both flags are set and both
 * lists are empty.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.BeaconCharacterDetailsActivity
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.MeCollectionRelationChartMoreActivity
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartCompanyRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartPeopleRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionRelationChartContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeCollectionRelationChartPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import org.jetbrains.anko.support.v4.startActivity

/**
 * The presenter reports results back through the contract methods below: successCompanys,
 * successPeoples and the loading and error hooks.
 */
class MeCollectionRelationChartFragment : BaseKotlinFragment<MeCollectionRelationChartPresenter>(),
    MeCollectionRelationChartContract.View {

    companion object {
        fun newInstance(): MeCollectionRelationChartFragment {
            return MeCollectionRelationChartFragment()
        }
    }

    /**
     * Lazily built from mActivity, so it is first created in initView, when the decoration is
     * attached to the company list.
     */
    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }
    private val customizeDecorationPeople: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }

    /**
     * Both adapters are shared by the click handlers, the event handler and noData, which all read
     * or replace their data.
     */
    private val recyclertCompanyAdapter: MeRelationChartCompanyRecyclerAdapter by lazy { MeRelationChartCompanyRecyclerAdapter() }
    private val recyclerPeopleAdapter: MeRelationChartPeopleRecyclerAdapter by lazy { MeRelationChartPeopleRecyclerAdapter() }

    /**
     * These flags are only ever set to true, in the success callbacks. noData needs both to be
     * true before it can show the empty view.
     */
    private var companyNetIsFinish = false
    private var peopleNetIsFinish = false

    /**
     * Set together with onClickPosition by a row tap in either list, so a tap in one list
     * overwrites what a tap in the other stored.
     */
    private lateinit var onClickInfoId:String
    private var onClickPosition:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_mecollectionrelationchart
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        // Each setter returns the decoration, so the color, margin and divider height are applied
        // in one chain.
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        customizeDecorationPeople.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        // The safe call means that, if the layout lacked this id, the adapter and divider would
        // not be attached and no error would be raised.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_company)?.apply { adapter = recyclertCompanyAdapter
            addItemDecoration(customizeDecoration)
        }
        // The id and position are stored before the detail screen starts, so a message sent back
        // with that id can be matched to this row.
        recyclertCompanyAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val itemData = recyclertCompanyAdapter.data[position]
                val bundle = Bundle()
                onClickInfoId = itemData.infoId
                onClickPosition = position
                bundle.putString("code", itemData.gpdm)
                bundle.putString("name", itemData.companyName)
                bundle.putString("info_id", itemData.infoId)
                startActivity(StockDetailsActivity::class.java,bundle)
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView_people)?.apply { adapter = recyclerPeopleAdapter
            addItemDecoration(customizeDecorationPeople)
        }
        recyclerPeopleAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val itemData = recyclerPeopleAdapter.data[position]
                onClickPosition = position
                onClickInfoId=itemData.infoId
                // Anko turns each pair into an intent extra, here the info id, the name and the
                // people type.
                startActivity<BeaconCharacterDetailsActivity>("info_id" to itemData.infoId, "name" to itemData.name,"people_type" to itemData.peopleType)
            }
        }
        view!!.findViewById<ImageView>(R.id.image_company_look_all)?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Type 0 is used for companies, matching the type 0 request in loadData and
                // noData(0).
                startActivity<MeCollectionRelationChartMoreActivity>("type" to 0)
            }
        }
        view!!.findViewById<ImageView>(R.id.image_people_look_all)?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity<MeCollectionRelationChartMoreActivity>("type" to 1)
            }
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // The event carries the info id of an item; the last clicked row is removed when it matches
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode==EventConstants.REFRESH_ME_RELATIONCHART_COMPANY){
            val data=event.data
            // onClickInfoId is lateinit and set only by a row click, so an event 9 or 33 arriving
            // before any click is ignored; the cast also assumes the event data is a String.
            if(::onClickInfoId.isInitialized && TextUtils.equals(data as String,onClickInfoId)){
                // The row is removed by its stored position, not by searching for the id. For
                // example, tapping company row 2 with id "a" and then receiving "a" removes row 2.
                recyclertCompanyAdapter.remove(onClickPosition)
                if (recyclertCompanyAdapter.data.isNullOrEmpty()){
                    noData(0)
                }
            }
        }else if (event.eventCode==EventConstants.REFRESH_ME_RELATIONCHART_PEOPLE){
            val data=event.data
            if(::onClickInfoId.isInitialized && TextUtils.equals(data as String,onClickInfoId)){
                recyclerPeopleAdapter.remove(onClickPosition)
                if (recyclerPeopleAdapter.data.isNullOrEmpty()){
                    noData(1)
                }
            }
        }
    }

    override fun loadData() {
        // One map is reused for both requests. Both ask for page 0 with 5 items, and only "type"
        // changes, from 0 to 1, between the two calls.
        val params = HashMap<String, Any>()
        params["type"] = 0
        params["pageIndex"] = 0
        params["pageSize"] =5
        mPresenter?.getCompanys(params, false)
        params["type"] = 1
        mPresenter?.getPeoples(params, false)
    }

    override fun successCompanys(beans: List<CompanySearchBean>) {
        // The flag is set before the empty check, so an empty result still counts as finished when
        // noData looks at both flags.
        companyNetIsFinish = true
        if (beans.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.lin_look_all_company)!!.visibility=View.VISIBLE
            recyclertCompanyAdapter.setNewData(beans)
        }else{
            noData(0)
        }
    }

    override fun successPeoples(beans: List<PeopleSearchBean>) {
        peopleNetIsFinish = true
        if (beans.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.lin_look_all_people)!!.visibility=View.VISIBLE
            recyclerPeopleAdapter.setNewData(beans)
        }else{
            noData(1)
        }
    }

    /**
     * These hooks are empty, so loading and errors change nothing on screen. After a failed
     * request its finished flag stays false, and the empty view is not shown.
     */
    override fun netWorkFinish() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {

    }
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // The empty state is shown only once both requests have finished and both lists are empty
    private fun noData(type:Int){
        // Only 0 means companies; any other value clears the people list.
        if (type==0){
            view!!.findViewById<LinearLayout>(R.id.lin_look_all_company)!!.visibility=View.GONE
            recyclertCompanyAdapter.setNewData(null)
        }else{
            view!!.findViewById<LinearLayout>(R.id.lin_look_all_people)!!.visibility=View.GONE
            recyclerPeopleAdapter.setNewData(null)
        }
        // Example: companies come back empty first, and noData(0) does nothing more because people
        // is unfinished. When people then comes back empty, noData(1) finds both flags set and
        // both lists empty, and shows the empty view. If people had returned rows, the empty view
        // would stay hidden.
        if (peopleNetIsFinish && companyNetIsFinish) {
            if (recyclerPeopleAdapter.data.isNullOrEmpty()){
                if (recyclertCompanyAdapter.data.isNullOrEmpty()){
                    view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
                }
            }
        }
    }
}
