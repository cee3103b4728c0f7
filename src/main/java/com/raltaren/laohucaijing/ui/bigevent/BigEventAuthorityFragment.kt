/*
 * Shows a list of authority articles under a header that holds a second list of columns, both
 * filled through the presenter. loadData asks for the header list on a refresh and for one page of
 * articles on every call, and the presenter answers through dataAuthorityTopLists and
 * dataAuthorityLists. Tapping a row opens a news or theme detail screen. The attention button goes
 * through a login check, then sends a toggle request tagged 0 for the article list or 1 for the
 * header list. successThemeAttention uses that tag to update the matching adapter, and event-bus
 * updates and each return to visibility rebind both lists.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.adapter.ArticleColumnCommonAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventAuthorityTopAdapter
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventAuthorityContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventAuthorityPresenter
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

class BigEventAuthorityFragment : BaseKotlinListFragmentToSignNew<BigEventAuthorityPresenter>(), BigEventAuthorityContract.View,
    NewsletterTagListener {


    companion object {
        fun newInstance(): BigEventAuthorityFragment = BigEventAuthorityFragment()
    }

    /**
     * This key carries the load-more cursor, the publishTime of the last loaded article, and
     * dataAuthorityLists reads the same key back to match a response to its request.
     */
    private val loadTag = "lastTime"

    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_bigeventauthority, null)
    }

    private val mTopRecyclerAdapter: BigEventAuthorityTopAdapter by lazy {
        // Each card is four fifths of the screen wide, and its height keeps a 300:116 ratio. For
        // example, a 1080 px screen gives a width of 864 and a height of 864 / 300 * 116 = 334.08,
        // truncated to 334.
        BigEventAuthorityTopAdapter(
            mActivity,
            (DeviceUtils.getScreenWidth(mActivity) / 5f * 4).toInt(),
            (DeviceUtils.getScreenWidth(mActivity) / 5f * 4 / 300 * 116).toInt()
        )
    }

    private val mRecyclerAdapter: ArticleColumnCommonAdapter by lazy {
        ArticleColumnCommonAdapter(mActivity, this)
    }

    /**
     * 顶部信源
     */
    private val topSpacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0)
            .setParam(R.color.transparent, dp2px(mActivity, 10f), 0f, 0f)
    }

    /**
     * 列表
     */
    private val headItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1, LinearLayoutManager.VERTICAL)
            .setParam(R.color.color_EEEEEE, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(headItemDecoration)
        }
        mRecyclerAdapter.apply {
            // The header sits in front of the data rows, so listener positions index data
            // directly, but adapter notifications for a data row must be shifted by one.
            addHeaderView(headView)
            setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = mRecyclerAdapter.data[position] as ColumnNewsBean
                    // Only rows with showType 0 open the news detail screen; taps on other rows do
                    // nothing.
                    if (bean.showType == 0) {
                        val bundle = Bundle()
                        bundle.putString("newsId", bean.newsId.toString())
                        if (!TextUtils.isEmpty(bean.isType.toString())) {
                            bundle.putString("type", bean.isType.toString())
                        }
                        // The row's click count is passed on to the detail screen under
                        // reading_number.
                        bundle.putInt("reading_number", bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bundle)
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val bean = mRecyclerAdapter.data[position] as ColumnNewsBean
                // Only the column area and the attention button react; other child views fall
                // through with no action.
                when (view.id) {
                    R.id.lin_column -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            AnkoInternals.internalStartActivity(
                                requireActivity(), ThemeDetailsActivity::class.java, arrayOf(
                                    "themeid" to bean.productId
                                )
                            )
                        }
                    }

                    R.id.text_column_attention -> {
                        // The request is built inside the callback given to needLoginJump, so it
                        // is sent only when that helper invokes callBack.
                        needLoginJump(mActivity, object : NeedLoginListener {
                            override fun callBack() {
                                val map: HashMap<String, Any?> = hashMapOf()
                                map["tids"] = bean.productId
                                // The request asks for the opposite of the current state; the bean
                                // itself changes only when successThemeAttention reports the
                                // result.
                                map["isConcern"] = !bean.isConcern
                                // The trailing 0 tells successThemeAttention to update the article
                                // list, applying the header offset.
                                mPresenter?.postColumnAttention(map, position, 0)
                            }
                        })
                    }
                }
            }
        }

        // The header's own list is wired after the header has been added to the main adapter.
        initHeadView()
    }

    /**
     * 头部的权威引领
     */
    private fun initHeadView() {
        //权威引领
        headView.findViewById<RecyclerView>(R.id.recyclerView_bigeventauthority_top)!!.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mTopRecyclerAdapter
            addItemDecoration(topSpacesItemDecoration)
        }

        mTopRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mTopRecyclerAdapter.data[position] as ColumnBean
                AnkoInternals.internalStartActivity(
                    requireActivity(), ThemeDetailsActivity::class.java, arrayOf("themeid" to bean.id)
                )
                MobclickAgent.onEvent(mActivity, getString(R.string.big_quanwei_header_scroll_click))
            }
        }
        mTopRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.text_column_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            // The bean is looked up when the callback runs, not when the button
                            // was tapped.
                            val bean = mTopRecyclerAdapter.data[position] as ColumnBean
                            val map: HashMap<String, Any?> = hashMapOf()
                            // Header columns send their id as a string, while article rows send
                            // productId unchanged.
                            map["tids"] = bean.id.toString()
                            map["isConcern"] = !bean.isConcern
                            // The trailing 1 routes the result to the header adapter, where
                            // positions need no offset.
                            mPresenter?.postColumnAttention(map, position, 1)
                        }
                    })
                }
            }
        }
    }

    override fun isNeedRegisterEventBus() = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // A column update reuses onSupportVisible to rebind both lists, so attention flags changed
        // elsewhere show here.
        if (event.eventCode == EventConstants.UPDATA_COLUMN) {
            onSupportVisible()
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Existing rows are rebound without a new request, and empty adapters are left untouched.
        if (mRecyclerAdapter.data.isNotEmpty()) {
            mRecyclerAdapter.notifyDataSetChanged()
        }
        if (mTopRecyclerAdapter.data.isNotEmpty()) {
            mTopRecyclerAdapter.notifyDataSetChanged()
        }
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

    /**
     * On a refresh, the request holds only themeType 3. The page loader shows only if nothing is
     * listed yet, and the header list is fetched too. On load-more, lastTime is added from the
     * last row, and publishTime must be non-null there. If the list is empty, no cursor is sent.
     */
    override fun loadData(loadType: Int) {
        val map = hashMapOf<String, Any>()
        map["themeType"] = 3
        if (loadType == loadMore) {
            if (mRecyclerAdapter.data.isNotEmpty()) {
                map[loadTag] = mRecyclerAdapter.data.last().publishTime!!
            }
        } else {
            if (mRecyclerAdapter.data.isEmpty()) {
                showPageLoading()
            }
            mPresenter?.postAuthorityTopLists(map)
        }
        mPresenter?.postAuthorityLists(map, loadType)
    }

    override fun dataAuthorityLists(beans: ArrayList<ColumnNewsBean>, postMap: HashMap<String, Any>, loadType: Int) {
        if (loadType == loadMore) {
            if (postMap.containsKey(loadTag)) {
                // A load-more page is appended only if its cursor still equals the last row's
                // publishTime. A page arriving after a refresh has replaced the list is dropped,
                // and so is a load-more request sent without a cursor.
                if (TextUtils.equals(postMap[loadTag] as String, mRecyclerAdapter.data.lastOrNull()?.publishTime)) {
                    mRecyclerAdapter.addData(beans)
                }
            }
        } else {
            mRecyclerAdapter.setNewData(beans)
        }
        // The empty page shows whenever no articles remain after the update, including when a
        // load-more result was dropped.
        if (mRecyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    override fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>) {
        mTopRecyclerAdapter.setNewData(beans)
    }

    override fun successThemeAttention(attention: Boolean, position: Int, fromRecy: Int) {
        // fromRecy is the tag passed with the request: 0 means the article list, and anything else
        // means the header list.
        if (fromRecy == 0) {
            (mRecyclerAdapter.data[position] as ColumnNewsBean).isConcern = attention
            mRecyclerAdapter.notifyItemChanged(position + 1)//列表带头部，刷新位置需加1
            if (attention) {
                // The followed id is kept in the shared ColumnAttentionDataConstans record before
                // the confirmation popup appears.
                ColumnAttentionDataConstans.addColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId)
                showAttentionAlertPopWindows(mActivity, (mRecyclerAdapter.data[position] as ColumnNewsBean).productName)
            } else {
                ColumnAttentionDataConstans.removeColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId)
            }
        } else {
            (mTopRecyclerAdapter.data[position] as ColumnBean).isConcern = attention
            // Header rows need no offset, because that adapter has no header of its own.
            mTopRecyclerAdapter.notifyItemChanged(position)
            if (attention) {
                // The header's id is stored as a string, the same form this list sends in the
                // request.
                ColumnAttentionDataConstans.addColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id.toString())
                (mTopRecyclerAdapter.data[position] as ColumnBean).productName?.let {
                    showAttentionAlertPopWindows(mActivity, it)
                }
            } else {
                ColumnAttentionDataConstans.removeColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id.toString())
            }
        }
    }

    override fun commonTag(bean: String) {
        TODO("Not yet implemented")
    }
}
