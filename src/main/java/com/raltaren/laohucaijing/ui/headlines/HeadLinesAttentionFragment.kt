/*
 * Shows a signed-in user's feed of followed news plus a header row of recommended columns that can
 * be followed or unfollowed. The first time the fragment becomes visible, it requests
 * recommendations (youLike) and the first feed page (loadData). The presenter answers through
 * dataContent, dataColumnRecommends and successListColumnAttention. Control flags from
 * MainActivity.allControlbean must be read before the header is attached. The ids string and the
 * isfist counter carry state from one recommendation request to the next.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.column.activity.AllColumnActivity
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLineHeadTopRecommendAdapter
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLinesAttentionAdapter
import com.raltaren.laohucaijing.ui.headlines.bean.AttentionNewsBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesAttentionContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesAttentionPresenter
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.find
import org.jetbrains.anko.support.v4.startActivity

/**
 * Serves as the presenter's view, as the pull-to-refresh listener, and as the tag listener handed
 * to the feed adapter.
 */
class HeadLinesAttentionFragment : BaseKotlinListFragmentToSignNew<HeadLinesAttentionPresenter>(), HeadLinesAttentionContract.View, OnRefreshListener, NewsletterTagListener {

    /**
     * Key under which the last item's publishTime is sent as the paging cursor; dataContent checks
     * the same key in the echoed request map.
     */
    private val loadTag = "lastTime"

    private val mTopRecyclerAdapter by lazy { HeadLineHeadTopRecommendAdapter(mActivity) }

    /**
     * Inflated without a parent and attached as the feed adapter's header only when the
     * top-recommend control state is 0.
     */
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_headlinesaattention, null) }

    private val mRecyclerAdapter by lazy { HeadLinesAttentionAdapter(mActivity, this) }

    private val topSpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0).setParam(R.color.transparent, mActivity.dp2px(10f), 0f, 0f)
    }

    /**
     * Comma-separated ids of the columns last recommended, e.g. ids 3, 8 and 9 give "3,8,9". Sent
     * back by youLike; empty until the first recommendation result arrives.
     */
    private var ids = ""

    /**
     * Stays 0 when no matching control entry exists, so the header is shown by default.
     */
    private var isShowVerblist = 0

    /**
     * When not 0, feed results are never put into the adapter, so the list stays as it was.
     */
    private var isShowAttentionList = 0

    private lateinit var tv_refreshs: TextView

    /**
     * 0 before any tap on the refresh text, 1 right after the first tap, and 2 once youLike has
     * used it.
     */
    private var isfist = 0

    /**
     * Default header title, replaced by the control entry's title when one matches.
     */
    private var iptitle = "你可能感兴趣的栏目"

    companion object {
        fun newInstance(): HeadLinesAttentionFragment {
            return HeadLinesAttentionFragment()
        }
    }

    /**
     * Hidden whenever there are no column recommendations to show.
     */
    private lateinit var lineTop: View

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_attentionlist
    }

    override fun initPresenter() {
        mPresenter?.let { it.init(this) }
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


    override fun initView(mView: View) {
        super.initView(mView)
        // Must run before the header check below, because it sets isShowVerblist.
        isShowControl()
        find<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableRefresh(true)//启用下拉刷新
        find<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setOnRefreshListener(this)
        find<RecyclerView>(R.id.recyclerView_list)!!.adapter = mRecyclerAdapter
        find<RecyclerView>(R.id.recyclerView_list)!!.addItemDecoration(getCommonItemDecoration())
        mRecyclerAdapter.run {
            if (isShowVerblist == 0) {
                addHeaderView(headView)
            }
            setOnItemChildClickListener { _, view, index ->
                val bean: AttentionNewsBean = data[index]
                when (view.id) {
                    R.id.lin_column -> {
                        if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                        bean.apply {
                            startActivity<ThemeDetailsActivity>("themeid" to  bean.productId)
                        }
                    }
                }
            }
            // Opens news details with the item's id and reading count; the extra "type" is added
            // only for items of type 1.
            setOnItemClickListener { _, _, index ->
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
                val bean: AttentionNewsBean = data[index]
                val bundle = Bundle()
                bundle.putString("newsId", "${bean.newsId}")
                if (bean.type == 1) {
                    bundle.putString("type", "2")
                }
                bundle.putInt("reading_number", bean.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
        }
        // Must run before tv_refreshs is used on the next line, since that lateinit field is
        // assigned inside initHeadView.
        initHeadView()
        tv_refreshs!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DeviceUtils.isFastDoubleClick()) return
                // Only the first tap moves the counter from 0 to 1, so that one youLike call adds
                // pageNum "2"; later taps find it at 2 and leave it there.
                if (isfist == 0) isfist = 1
                youLike()
            }
        })
    }

    private fun initHeadView() {
        tv_refreshs = headView.find<TextView>(R.id.tv_refreshs)
        headView.findViewById<TextView>(R.id.tv_title).text = iptitle
        val view2: RecyclerView? = headView.find<RecyclerView>(R.id.recyclerView_bigeventauthority_top)
        lineTop = headView.find<View>(R.id.line_top)
        view2?.run {
            adapter = mTopRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //去除动画
            addItemDecoration(topSpacesItemDecoration)
        }
        mTopRecyclerAdapter.run {
            // Following requires login. The request carries the negated current state, and
            // fromRecy 1 routes the success callback to the header adapter branch.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.text_column_attention -> {
                        val b = data[position]
                        needLoginJump(mActivity, object : NeedLoginListener {
                            override fun callBack() {
                                mPresenter?.postListColumnAttention(hashMapOf<String, Any>().apply {
                                    put("tids", b.id)
                                    put("isConcern", !b.isConcern)
                                }, position, 1)
                            }
                        })
                    }
                }
            }
            setOnItemClickListener { _, _, index ->
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
                val bean: ColumnBean = data[index]
                // An item flagged showMore opens the full column list instead of a single column.
                if (bean.showMore) {
                    startActivity<AllColumnActivity>()
                } else {
                    startActivity<ThemeDetailsActivity>("themeid" to bean.id)
                    MobclickAgent.onEvent(mActivity, getString(R.string.big_zhuanlan_header_scroll_click))
                }
            }
        }
    }

    /**
     * If the global control list is null or empty, both flags stay 0 and the header keeps its
     * default title. When several entries share an id, the last one wins.
     */
    private fun isShowControl() {
        val arr = MainActivity.allControlbean
        if (null != arr && arr.size > 0) {
            for (index in 0 until arr.size) {
                if (arr[index].id == ModuleControls.Control_3110) { //置顶
                    isShowVerblist = arr[index].state //0显示

                    iptitle = arr[index].getTitle()
                }
                if (arr[index].id == ModuleControls.Control_3120) { //关注列表
                    isShowAttentionList = arr[index].state //0显示
                }
            }
            // Hides the header view; when the flag is not 0 it has also not been added to the
            // adapter.
            if (isShowVerblist != 0) {//不显示
                headView.visibility = View.GONE
            }
        }
    }


    /**
     * Load-more sends the current last item's publishTime as the cursor, while the first load
     * sends an empty map; the non-null assertion throws if that publishTime is null. A request is
     * made only when the user is logged in and the fragment is visible. Logged-out users instead
     * get the empty view rewritten as a login prompt.
     */
    override fun loadData(loadType: Int) {
        val map = hashMapOf<String, Any>()
        if (loadType == getLoadMore()) {
            if (!mRecyclerAdapter.data.isNullOrEmpty()) {
                map.put(loadTag, mRecyclerAdapter.data.last().publishTime!!)
            }
        }
        if (UserConstans.isLogin()) {
            if (isSupportVisible)
                mPresenter?.postList(map, loadType)
        } else {
            find<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.icon_bg_unlogin)
            find<TextView>(R.id.txt_no_data_hint).text = "登录查看您的专属内容更新"
            find<TextView>(R.id.txt_just_hint).visibility = View.VISIBLE
            // The hint text becomes a link to the login screen.
            find<TextView>(R.id.txt_just_hint).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
        }
    }


    override fun successHeadAd(bean: AdBean) {
    }

    override fun noHeadAd() {
    }

    override fun netWorkFinish() {
    }

    /**
     * A load-more page is appended only if the cursor echoed in postMap still equals the current
     * last item's publishTime. For example, a request sent with "t1" is dropped if a refresh has
     * since made the last item "t5". Any other load type replaces the list, even with an empty
     * result.
     */
    override fun dataContent(beans: List<AttentionNewsBean>, postMap: HashMap<String, Any>, loadType: Int) {
        if (loadType == getLoadMore()) {
            // An empty load-more result switches the empty view to the no-followed-content state
            // and hides the login hint.
            if (beans.isNullOrEmpty()) {
                find<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.icon_bg_noattention)
                find<TextView>(R.id.txt_no_data_hint).text = "暂无关注内容"
                find<TextView>(R.id.txt_just_hint).visibility = View.GONE
            } else {
                if (postMap.containsKey(loadTag)) {
                    val s = postMap[loadTag] as String
                    if (TextUtils.equals(s, mRecyclerAdapter.data.lastOrNull()?.publishTime) && isShowAttentionList == 0)
                        mRecyclerAdapter.addData(beans)
                }
            }
        } else {
            if (isShowAttentionList == 0)
                mRecyclerAdapter.setNewData(beans)
        }
    }

    /**
     * Shows the recommended columns and rebuilds ids from them in order. For example, ids 3 and 8
     * give "3" then "3,8", because only the last element is written without a trailing comma.
     */
    override fun dataColumnRecommends(beans: List<ColumnBean>) {
        if (beans.isNullOrEmpty()) {
            lineTop.visibility = View.GONE
        } else {
            lineTop.visibility = View.VISIBLE
            // Cleared first so ids from an earlier result do not carry over.
            ids = ""
            mTopRecyclerAdapter.setNewData(beans)
            val newbeans = arrayListOf<Int>()
            newbeans.clear()
            for (index in 0 until beans.size) {
                newbeans.add(beans[index + 0].id)
                val aa = if (index == beans.size - 1) {
                    ids + "${beans[index + 0].id}"
                } else {
                    ids + "${beans[index + 0].id}" + ","
                }
                ids = aa
            }
        }

    }

    override fun noColumnRecommends() {
        lineTop.visibility = View.GONE
    }

    /**
     * fromRecy 0 updates the feed adapter and 1 updates the header adapter. Either way the new
     * state is recorded in ColumnAttentionDataConstans, and a popup is shown only when a column
     * was followed.
     */
    override fun successListColumnAttention(isConcern: Boolean, position: Int, fromRecy: Int) {
        if (fromRecy == 0) {
            mRecyclerAdapter.data[position].isConcern = isConcern
            mRecyclerAdapter.run {
                // The header view added in initView takes adapter position 0, so data index
                // position is redrawn at adapter position position + 1.
                notifyItemChanged(position + 1)
            }
            ColumnAttentionDataConstans.doIngColumnId(mRecyclerAdapter.data[position].productId, isConcern)
            if (isConcern) {
                mActivity.showAttentionAlertPopWindows(mRecyclerAdapter.data[position].productName.toString())
            }
        } else {
            mTopRecyclerAdapter.data[position].isConcern = isConcern
            mTopRecyclerAdapter.run {
                // The header row adapter has no header of its own, so the data index is used as
                // the adapter position.
                notifyItemChanged(position)
            }
            ColumnAttentionDataConstans.doIngColumnId(mTopRecyclerAdapter.data[position].id, isConcern)
            if (isConcern) mTopRecyclerAdapter.data[position].productName?.let { mActivity.showAttentionAlertPopWindows(it) }
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // After login, the first feed page is loaded again.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData(getFRISTDATA())
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs once: the flag is cleared before the first recommendation and feed requests, so
        // later visibility changes do not repeat them.
        if (isFirstload) {
            setFirstload(false)
            youLike()
            loadData(getFRISTDATA())
        }
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }


    /**
     * Opens the mark details screen for the tapped tag name.
     */
    override fun commonTag(bean: String) {
        val bd = Bundle()
        bd.putString("markname", "$bean")
        startActivity(MarkDetailsActivity::class.java, bd)
    }

    /**
     * Sends the currently shown column ids. Only the call that follows the first refresh tap adds
     * pageNum "2"; every other call, including the first one with ids still "", sends the trimmed
     * ids alone.
     */
    private fun youLike() {
        val map = hashMapOf<String, Any>()
        if (isfist == 1) {
            isfist = 2
            map.put("ids", ids)//栏目id集合
            map.put("pageNum", "2")
        } else {
            map.put("ids", ids.trim())//栏目id集合
        }
        mPresenter?.postColumnRecommend(map)
    }

}
