/*
 * Shows column search results for the keyword held in SearchTotalActivity.searchContent. It
 * re-runs the query each time the fragment becomes visible and after a login refresh event.
 * Results arrive in successSearchColumnContent, which switches between the list and the empty
 * view. Tapping an item child first passes a login gate, then asks the presenter to flip that
 * column's follow state. successColumnAttention then updates ColumnAttentionDataConstans and
 * rebinds just that row.
 */
package com.raltaren.laohucaijing.ui.search

import android.view.View

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.search.adapter.ColumnSearchRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.ColumnSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.ColumnSearchPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import kotlinx.android.synthetic.main.fragment_search_result.*

import java.util.HashSet

class SearchColumnFragment : BaseKotlinListFragmentToSignNew<ColumnSearchPresenter>(),
    ColumnSearchContract.View {

    private var isImport: Boolean? = false
    private var sharePosition: Int = 0
    private var latestSeachContent: String = ""
    private var searchContent: String? = ""
    /**
     * Read from MMKV on first access and copied into a new mutable HashSet.
     */
    private val alreadyLookData: HashSet<String> by lazy {
        HashSet(MMKVUtils.decodeStringSet("newsletter_looked_data"))
    }

    /**
     * Built on first use, which happens in initView; activity!! requires the fragment to be
     * attached by then.
     */
    private val searchAdapter by lazy {
        ColumnSearchRecyclerAdapter(activity!!)
    }

    companion object {
        fun newInstance(): SearchColumnFragment =
            SearchColumnFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    override fun isNeedRegisterEventBus(): Boolean = true
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            // A login refresh event re-runs the search with the current keyword.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    private var timeUtils = AppTimeUtils
    private var showTime = ""

    override fun initView(mView: View) {
        super.initView(mView)
        showTime = ""

        recyclerView_list?.let {
            it.adapter = searchAdapter
            it.addItemDecoration(getCommonItemDecoration())
        }
        searchAdapter?.setOnItemChildClickListener { _, _, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    // The row is read by its position when the login callback runs, not when the
                    // tap happens.
                    val columnBean = searchAdapter.data[position] as ColumnBean
                    //订阅栏目
                    val map = hashMapOf<String, Any>(
                        "tids" to columnBean.id.toString(),
                        "isConcern" to !columnBean.isConcern
                    )
                    mPresenter?.columnAttention(map, position)
                }
            })

        }
    }

    /**
     * The type argument is not used. searchContent must be non-null here, because !! throws
     * otherwise; it is set in onSupportVisible.
     */
    override fun loadData(type: Int) {
        val map = hashMapOf<String, String>()
        map["keyWord"] = searchContent!!
        mPresenter?.searchContent(map)
    }


    /**
     * isColl decides whether themeId is added to or removed from the shared followed-column set.
     * The same flag is written into the row, and only that position is rebound.
     */
    override fun successColumnAttention(isSuccess: Boolean, position: Int, isColl: Boolean, themeId: String) {
        if (isColl) {
            ColumnAttentionDataConstans.addColumnId(themeId)
        } else {
            ColumnAttentionDataConstans.removeColumnId(themeId)
        }
        searchAdapter?.let {
            val columnBean = it.data[position] as ColumnBean
            columnBean.isConcern = isColl
            it.notifyItemChanged(position)
        }
    }

    /**
     * Picks up the latest keyword from SearchTotalActivity each time the fragment becomes visible,
     * so a new search is reflected after switching tabs.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        searchContent = SearchTotalActivity.searchContent
        loadData()
    }

    override fun noSearchContent() {
        ll_nodate.visibility = View.VISIBLE
        recyclerView_list.visibility = View.GONE
    }

    /**
     * An empty result only switches to the empty view; the adapter keeps its previous data and
     * latestSeachContent keeps the previous keyword.
     */
    override fun successSearchColumnContent(datas: List<ColumnBean>, searchContent: String) {
        if (datas.size > 0) {
            ll_nodate.visibility = View.GONE
            recyclerView_list.visibility = View.VISIBLE
            searchAdapter?.setNewData(datas)
            latestSeachContent = searchContent
        } else {
            ll_nodate.visibility = View.VISIBLE
            recyclerView_list.visibility = View.GONE

        }

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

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
