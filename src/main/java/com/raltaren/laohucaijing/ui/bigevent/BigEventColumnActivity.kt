/*
 * Runs a list screen of columns and their articles. A header holds a horizontal strip of
 * recommended columns and an ad slot, and a paged article list sits below it. initView reads
 * module-control flags, wires both adapters and their click handlers, and finishes with
 * initHeadView, which binds the lateinit header views that later presenter callbacks depend on.
 * loadData sends requests through the presenter, and the presenter answers through the contract
 * callbacks below, which fill the adapters or toggle header sections. A follow tap passes a login
 * check, then goes to the presenter, and successListColumnAttention writes the result back to the
 * matching adapter row.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnArticleAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnTopAdapter
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventColumnContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventColumnPresenter
import com.raltaren.laohucaijing.ui.column.activity.AllColumnActivity
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

/**
 * Title：重大事件权威专栏
 */
class BigEventColumnActivity : BaseKotlinListActivityToSign<BigEventColumnPresenter>(), BigEventColumnContract.View, NewsletterTagListener {

    companion object {
        fun newInstance() = BigEventColumnActivity()
    }

    /**
     * Default screen title, replaced by the Control_2310 entry's title in isShowControl.
     */
    private var ipTitle = "专栏"
    /**
     * State of the Control_2330 entry; only 0 lets dataArticleRecommends put articles on screen.
     */
    private var isShowIpList = 0
    /**
     * State of the Control_2320 entry; only 0 attaches the header view to the article list.
     */
    private var isShowIpverbList = 0

    /**
     * The activity is passed as the NewsletterTagListener, so tag taps inside article rows arrive
     * at commonTag.
     */
    private val mRecyclerAdapter by lazy { BigEventColumnArticleAdapter(mActivity, this) }
    private val mTopRecyclerAdapter by lazy { BigEventColumnTopAdapter(mActivity) }
    /**
     * Inflated with no parent; it is shown only when added as a header of mRecyclerAdapter.
     */
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_bigeventauthority, null) }
    /**
     * Gives the recommended-column cards a transparent 10dp horizontal gap.
     */
    private val topSpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, LinearLayout.HORIZONTAL)
                .setParam(R.color.transparent, dp2px(mActivity, 10F), 0F, 0F)
    }
    private val headItemDecoration by lazy {
        SpacesItemDecoration(mActivity, LinearLayout.VERTICAL, 1)
                .setParam(R.color.color_EEEEEE, dp2px(mActivity, 0.3F), 15F, 15F)
    }

    private lateinit var linAd: LinearLayout
    private lateinit var imageViewAd: ImageView
    private lateinit var lineTop: View

    /**
     * Binds the lateinit header fields, so it must run before dataColumnRecommends,
     * noColumnRecommends, successHeadAd or noHeadAd touch them; initView calls it last.
     */
    private fun initHeadView() {
        linAd = headView.findViewById(R.id.linAd)!!
        imageViewAd = headView.findViewById(R.id.imageViewAd)!!
        // Change animations are turned off so that notifyItemChanged after a follow toggle redraws
        // the card in place.
        headView.findViewById<RecyclerView>(R.id.recyclerView_bigeventauthority_top)!!.apply {
            this@BigEventColumnActivity.lineTop = headView.findViewById(R.id.line_top)!!
            adapter = mTopRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(topSpacesItemDecoration)
        }
        mTopRecyclerAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.text_column_attention -> {
                    // The column is read before the login check, and the request carries the
                    // inverted follow flag; fromRecy 1 tells successListColumnAttention to update
                    // this top strip.
                    val b = mTopRecyclerAdapter.data[position] as ColumnBean
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val map = HashMap<String, Any>()
                            map["tids"] = b.id
                            map["isConcern"] = !b.isConcern
                            mPresenter?.postListColumnAttention(map, position, 1)
                        }
                    })
                }
            }
        }
        // The appended showMore entry opens the full column list; any other card opens its theme
        // details by column id and logs an analytics event.
        mTopRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
            with(mTopRecyclerAdapter.data[position] as ColumnBean) {
                when (showMore) {
                    true -> {
                        startActivity<AllColumnActivity>()
                    }
                    else -> {
                        startActivity<ThemeDetailsActivity>("themeid" to id)
                        MobclickAgent.onEvent(mActivity, getString(R.string.big_zhuanlan_header_scroll_click))
                    }
                }
            }
        }
    }

    /**
     * Scans every control entry, so a later entry with the same id overwrites an earlier one. If
     * allControlbean is null, the defaults stay: the title "专栏", the header shown and articles
     * displayed.
     */
    private fun isShowControl() {
        MainActivity.allControlbean?.run {
            val size = this.size
            for (i in 0 until size) {
                if (this[i].id.equals(ModuleControls.Control_2310)) {
                    ipTitle = this[i].title
                }
                if (this[i].id.equals(ModuleControls.Control_2320)) {
                    isShowIpverbList = this[i].state
                }
                if (this[i].id.equals(ModuleControls.Control_2330)) {
                    isShowIpList = this[i].state
                }
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        // Must run before setTitle and addHeaderView, which read the fields it sets.
        isShowControl()
        mTitle?.run {
            setTitle(ipTitle)
            setRightTitle(R.mipmap.ic_title_search, View.OnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                startActivity<ColumnTopicSearchActivity>("type" to 0)
            })
        }

        findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mRecyclerAdapter
        }
        if (isShowIpverbList == 0) {
            mRecyclerAdapter.addHeaderView(headView)
        }

        mRecyclerAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.lin_column -> {
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    // The click position indexes data directly, without header items;
                    // successListColumnAttention adds headerLayoutCount only when notifying the
                    // view.
                    val bean = mRecyclerAdapter.data[position] as ColumnNewsBean
                    startActivity<ThemeDetailsActivity>("themeid" to bean.productId)
                }
                R.id.text_column_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val bean = mRecyclerAdapter.data[position] as ColumnNewsBean
                            val map = HashMap<String, Any>()
                            map["tids"] = bean.productId
                            map["isConcern"] = !bean.isConcern
                            mPresenter?.postListColumnAttention(map, position, 0)
                        }
                    })
                }
            }
        }
        // Only articles with showType 0 open news details; taps on other show types do nothing.
        mRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
            val bean = mRecyclerAdapter.data[position] as ColumnNewsBean
            if (bean.showType == 0) {
                val bundle = Bundle()
                bundle.putString("newsId", bean.newsId.toString())
                if (!TextUtils.isEmpty(bean.isType.toString()))
                    bundle.putString("type", bean.isType.toString())
                bundle.putInt("reading_number", bean.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
        }

        initHeadView()
    }

    /**
     * An empty result hides the divider and leaves the strip unchanged. Otherwise a blank
     * ColumnBean with showMore set is appended, so 5 recommended columns become 6 cards and the
     * last one opens AllColumnActivity. The cast means the list handed over must be an ArrayList.
     */
    override fun dataColumnRecommends(beans: List<ColumnBean>) {
        if (beans.isEmpty()) {
            lineTop.visibility = View.GONE
            return
        }
        lineTop.visibility = View.VISIBLE
        // trailing "show more" entry
        (beans as ArrayList<ColumnBean>).add(ColumnBean::class.java.newInstance()
                .apply { showMore = true }
        )
        mTopRecyclerAdapter.setNewData(beans)
    }

    override fun noColumnRecommends() {
        lineTop.visibility = View.GONE
    }

    /**
     * 成功获取文章数据
     */
    override fun dataArticleRecommends(beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>) {
        // When the flag is non-zero, results are ignored and the page state is left as it is.
        if (isShowIpList == 0) {
            // An empty load-more page ends paging with the no-more-data footer.
            if (loadType == loadMore) {
                if (beans.isEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
                } else {
                    // A page is appended only if the cursor it was requested with still equals the
                    // current last publishTime. For example, a page requested with lastTime "T1"
                    // is dropped if a refresh has since made the last item "T9", so stale pages
                    // cannot be mixed in. Without a lastTime key nothing is appended.
                    if(postMap.containsKey("lastTime")){
                        val s = postMap["lastTime"] as String
                        if(s == mRecyclerAdapter.data.last().publishTime)
                            mRecyclerAdapter.addData(beans)
                    }
                }
            } else {
                mRecyclerAdapter.setNewData(beans)
            }
            // Empty or content state is decided from the adapter after the merge, not from this
            // page alone.
            if (mRecyclerAdapter.data.isNullOrEmpty()) {
                showPageEmpty()
            } else {
                showPageContent()
            }
        }
    }

    /**
     * A refresh also reloads the recommended columns and the header ad, and it sends no cursor, so
     * the first article page is requested.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>()
        if (loadType == loadMore) {
            // The cursor is the last article's publishTime; on an empty list, load more is sent
            // without one.
            if (null != mRecyclerAdapter.data && !mRecyclerAdapter.data.isEmpty())
                map["lastTime"] = mRecyclerAdapter.data.last().publishTime!!
        } else {
            mPresenter?.postColumnRecommend()
            val map1 = HashMap<String, Any>()
            map1["uniqueId"] = AppConstans.getUUid()
            map1["seatId"] = "26"
            mPresenter?.postHeadAd(map1)
        }
        mPresenter?.postArticleRecommend(map, loadType)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * Registers this screen for the event bus so onMessageEvent receives UPDATA_COLUMN.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.UPDATA_COLUMN) {
            onSupportVisible()
        }
    }

    /**
     * Redraws the rows already loaded without reloading them, so follow states are re-rendered; an
     * empty list is skipped.
     */
    fun onSupportVisible() {
        mRecyclerAdapter.data?.run {
            if (!this.isNullOrEmpty()) mRecyclerAdapter.notifyDataSetChanged()
        }
        mTopRecyclerAdapter.data?.run {
            if (!this.isNullOrEmpty()) mTopRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * fromRecy 0 means the article list, whose rows sit after the header, so headerLayoutCount is
     * added to the notified position; the top strip has no header, so its position is used
     * unchanged. Both branches record the new state in ColumnAttentionDataConstans, and a popup
     * appears only when following.
     */
    override fun successListColumnAttention(isConcern: Boolean, position: Int, fromRecy: Int) {
        if (fromRecy == 0) {
            (mRecyclerAdapter.data[position] as ColumnNewsBean).isConcern = isConcern
            mRecyclerAdapter.notifyItemChanged(position + mRecyclerAdapter.headerLayoutCount)
            ColumnAttentionDataConstans.doIngColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId, isConcern)
            //提示关注
            if (isConcern) {
                showAttentionAlertPopWindows(mActivity, (mRecyclerAdapter.data[position] as ColumnNewsBean).productName)
            }
        } else {
            (mTopRecyclerAdapter.data[position] as ColumnBean).isConcern = isConcern
            mTopRecyclerAdapter.notifyItemChanged(position)
            ColumnAttentionDataConstans.doIngColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id, isConcern)
            //提示关注
            if (isConcern) {
                (mTopRecyclerAdapter.data[position] as ColumnBean).productName?.run {
                    showAttentionAlertPopWindows(mActivity, this)
                }
            }
        }
    }

    /**
     * Opens the tag details screen, passing the tapped tag text under "markname".
     */
    override fun commonTag(bean: String) {
        val bundle = Bundle()
        bundle.putString("markname", bean)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }

    /**
     * Shows the ad row and hands the bean to showAd to render into the header image; noHeadAd
     * hides the row.
     */
    override fun successHeadAd(bean: AdBean) {
        linAd.visibility = View.VISIBLE
        showAd(mActivity, bean, imageViewAd)
    }

    override fun noHeadAd() {
        linAd.visibility = View.GONE
    }

}
