/*
 * Shows a paged list of people, requested with type "1", and opens BeaconCharacterDetailsActivity
 * for a tapped row. loadData sends the current page to the presenter, whose answer comes back
 * through successPeoples, noData or onErrorCode. These callbacks pick the loading, empty or
 * content page by checking whether the adapter already holds rows. As a result, only a list with
 * nothing loaded shows the loader or the empty page.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.BeaconCharacterDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeRelationChartPeopleRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeRelationChartPeopleContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeRelationChartPeoplePresenter
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.support.v4.startActivity

class MeRelationChartPeopleFragment : BaseKotlinListFragment<MeRelationChartPeoplePresenter>(), MeRelationChartPeopleContract.View {

    private lateinit var onClickInfoId: String
    private var onClickPosition: Int = 0
    /**
     * Every callback below decides the page state from this adapter's data, which collects all
     * pages loaded so far.
     */
    private val recyclerAdapter: MeRelationChartPeopleRecyclerAdapter by lazy {
        MeRelationChartPeopleRecyclerAdapter()
    }

    companion object {
        fun newInstance() = MeRelationChartPeopleFragment()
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
        // Reads the fragment's view property, not the mView parameter, so the view must exist by
        // this point or the !! throws.
        val recyclerView: RecyclerView? = view!!.findViewById(R.id.recyclerView_list)
        recyclerView?.addItemDecoration(customizeDecoration)
        recyclerView?.adapter = recyclerAdapter

        // A click is acted on only when DeviceUtils.isFastDoubleClick reports false, so a quick
        // second tap does not open a second screen.
        recyclerAdapter?.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean: PeopleSearchBean = recyclerAdapter.data[i] as PeopleSearchBean
                onClickPosition = i
                onClickInfoId = bean.infoId
                // Anko's startActivity puts the row's infoId, name and peopleType into the intent
                // extras as info_id, name and people_type.
                startActivity<BeaconCharacterDetailsActivity>(
                        "info_id" to bean.infoId,
                        "name" to bean.name,
                        "people_type" to bean.peopleType
                )
            }
        }
    }

    override fun loadData() {
        val map = HashMap<String, String>()
        map.put("type", "1")
        map.put("pageIndex", page.toString())
        // Page 0 is the first batch, as successPeoples treats it, so page 1 with size 10 asks for
        // the second ten people.
        map.put("pageSize", "10")
        mPresenter?.getPeoples(map)
    }

    override fun noData() {
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

    override fun showLoading() {
        // The loader covers the screen only when no rows exist, so loading a further page leaves
        // the list visible.
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageLoading()
        }
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
        // A failed request shows the empty page only if nothing was loaded, and otherwise keeps
        // the current rows.
        if (recyclerAdapter.data == null || recyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

    override fun netWorkFinish() {

    }

    override fun successPeoples(beans: List<PeopleSearchBean>) {
        // Page 0 replaces the adapter's rows, and each later page is appended after them.
        if (page == 0) {
            recyclerAdapter.replaceData(beans)
        } else {
            recyclerAdapter.addData(beans)
        }
        // The content page is shown only when at least one row exists after the update.
        if (!(recyclerAdapter.data == null || recyclerAdapter.data.isEmpty())) {
            showPageContent()
        }
    }


}
