/*
 * Shows a feed of news items with a header holding a row of recommended columns, and lets the user
 * open items, follow or unfollow columns, and swap the recommended set. loadData asks
 * MainColumnPresenter for one page of the feed and, when the header row is empty, for
 * recommendations; the presenter answers through the MainColumnContract.View callbacks below,
 * which fill the two adapters. The header is inflated lazily and wired in initHeadView, which must
 * run before any recommendation callback because it assigns linTop. Follow changes go through the
 * presenter and come back in successColumnAttention, which updates both
 * ColumnAttentionDataConstans and the row.
 */
package com.raltaren.laohucaijing.ui.column

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.MainColumnTopRecommendListener
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.activity.AllColumnActivity
import com.raltaren.laohucaijing.ui.column.adapter.ColumnRecommendRecyclerAdapter
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.contract.MainColumnContract
import com.raltaren.laohucaijing.ui.column.presenter.MainColumnPresenter
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.news.AttentionArticleMoreActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import kotlinx.android.synthetic.main.fragment_column.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * 主题
 */

class ColumnFragment : BaseKotlinListFragment<MainColumnPresenter>(), MainColumnContract.View,
    MainColumnTopRecommendListener {

    /**
     * Inflated with no parent on first use, then added as the feed adapter's header, so the header
     * takes adapter position 0.
     */
    private val headView by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_columu, null)
    }

    /**
     * Adapter for the news feed; its data list holds only items, so a data index is one less than
     * the adapter position.
     */
    val mainColumnRecyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(mActivity)
    }

    /**
     * Adapter for the recommended columns inside the header; it has no header of its own, so its
     * data index and adapter position match.
     */
    private val columnRecommendRecyclerAdapter: ColumnRecommendRecyclerAdapter by lazy {
        ColumnRecommendRecyclerAdapter(mActivity, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_column
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Opens the hint popup when no recommended column is left unfollowed, meaning every entry has
     * isConcern true. An empty list also leads to the popup, since the loop never sets isShow.
     */
    private fun detectionData() {
        var isShow = false
        for (columnBean in columnRecommendRecyclerAdapter.data) {
            if (!columnBean.isConcern) {
                isShow = true
                break
            }
        }
        if (!isShow) {
            hintDialog()
        }

    }

    /**
     * Kept so hintDialog can skip building a second popup while one is already showing.
     */
    private var hintPopWindow: CustomPopWindow? = null
    /**
     * Top section of the header; assigned in initHeadView and hidden when there are no
     * recommendations.
     */
    private lateinit var linTop: LinearLayout

    private fun hintDialog() {
        if (hintPopWindow != null && hintPopWindow?.isShowing == true) {
            return
        }
        hintPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
            .setView(R.layout.popup_max_6_hint)
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.pop_animation_center)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setOutsideTouchable(true)
            .create()
        // The content view comes from the built popup, so its text and buttons can only be wired
        // after create().
        initReportPopWindow(hintPopWindow!!.popupWindow.contentView)
        hintPopWindow!!.showCenter(mActivity)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        smartrefreshlayout?.setEnableLoadMore(false)
        recyclerView_list?.adapter = mainColumnRecyclerAdapter
        mainColumnRecyclerAdapter.apply {
            addHeaderView(headView)
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // position is an index into data; the header is not counted in it.
                    var bean = mainColumnRecyclerAdapter.data[position] as NewsletterAndNewsBean
                    var bundle = Bundle()
                    // position + 1 is the adapter position, skipping the header. The row is
                    // redrawn now and again 2000 ms after the details screen starts.
                    notifyItemChanged(position + 1)
                    bundle.putString("newsId", bean.newsId)
                    if (!TextUtils.isEmpty(bean.isType)) {
                        bundle.putString("type", bean.isType)
                    }
                    // Tags the details screen with the page that opened it.
                    bundle.putString("from_page", "3")
                    bundle.putInt("reading_number", bean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                    Handler()?.postDelayed(
                        { notifyItemChanged(position + 1) },
                        2000
                    )
                }

            }
            onItemChildClickListener =
                BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                    when (view?.id) {
                        R.id.txt_author -> if (!DeviceUtils.isFastDoubleClick()) {
                            var bean = mainColumnRecyclerAdapter.data[position] as NewsletterAndNewsBean
                            // Only items whose isType is "2" open a theme page from the author
                            // text, passing productId as the theme id; other types do nothing.
                            if(!TextUtils.isEmpty(bean?.isType) && TextUtils.equals(bean?.isType,"2")){
                                startActivity<ThemeDetailsActivity>(
                                    "themeid" to bean.productId,"from_page" to "MainColumnFragment"
                                )
                            }
                        }
                    }
                }
        }
        // Must follow setting the adapter, and must run before any recommendation callback reads
        // linTop.
        initHeadView()
    }

    private fun initHeadView() {
        headView?.run {
            linTop = this.findViewById(R.id.lin_top)
            this.findViewById<ImageView>(R.id.imgae_all_value_column).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity<AllColumnActivity>()
                }
            }
            this.findViewById<ImageView>(R.id.iv_more_article)?.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity<AttentionArticleMoreActivity>(
                        "type" to "2"
                    )
                }
            }
            this.findViewById<RecyclerView>(R.id.recyclerview_recommend)?.run {
                this.adapter = columnRecommendRecyclerAdapter
            }
            columnRecommendRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = columnRecommendRecyclerAdapter.data[position] as ColumnBean
                    // themeType "2" opens the member column screen; any other value, empty
                    // included, opens the plain theme screen.
                    if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "2")) {
                        startActivity<MemBerColumnDetailsActivity>("themeid" to bean.id.toString())
                    } else {
                        startActivity<ThemeDetailsActivity>(
                            "themeid" to bean.id.toString(), "from_page" to "ColumnFragment"
                        )
                    }
                }

            }
            this.findViewById<TextView>(R.id.text_change_a_wave).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Joins the current recommendation ids with a trailing comma, e.g. ids 3 and 7
                    // give "3,7,"; an empty list sends "". The presenter uses the ids to request a
                    // different set.
                    var ids = ""
                    val params: HashMap<String, String> = HashMap()
                    for (i in columnRecommendRecyclerAdapter.data.indices) {
                        ids += ("${columnRecommendRecyclerAdapter.data[i].id},")
                    }
                    params["ids"] = ids
                    mPresenter?.columnChangeLists(params)
                }
            }
        }

    }

    private fun initReportPopWindow(view: View) {
        view.run {
            var textContent = this.findViewById<TextView>(R.id.text_content)
            // %d is filled with the number of recommended columns. Html.fromHtml turns the <br/>
            // into a line break.
            var str = String.format("您已关注了%d个最新主题,<br/>去看看其他精彩的主题吧！", columnRecommendRecyclerAdapter.data.size)
            textContent.text = Html.fromHtml(str)
            view.findViewById<View>(R.id.text_go_all).setOnClickListener {
                // Acts only while the popup is showing, so a stale or repeated tap does nothing.
                // After opening the full column list it dismisses the popup and reloads
                // recommendations.
                if (!DeviceUtils.isFastDoubleClick() && hintPopWindow != null && hintPopWindow!!.isShowing) {
                    startActivity<AllColumnActivity>()
                    hintPopWindow!!.dissmiss()
                    mPresenter?.getMainColumnRecommend()
                }
            }
            view.findViewById<View>(R.id.iv_close).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick() && hintPopWindow != null && hintPopWindow!!.isShowing) {
                    hintPopWindow!!.dissmiss()
                }
            }
        }

    }

    /**
     * Clears the header row and collapses its top section; also called for an empty recommendation
     * response.
     */
    override fun noMainColumnRecommend() {
        columnRecommendRecyclerAdapter.setNewData(null)
        linTop.visibility = View.GONE
    }

    override fun jumpColumnDetails(bean: ColumnBean, position: Int) {
        // Same routing as the header item click, but with the from_page value
        // "MainColumnFragment".
        if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "2")) {
            startActivity<MemBerColumnDetailsActivity>("themeid" to bean.id.toString())
        } else {
            startActivity<ThemeDetailsActivity>(
                "themeid" to bean.id.toString(), "from_page" to "MainColumnFragment"
            )
        }
    }

    override fun columnAttention(bean: ColumnBean, position: Int) {
        // needLoginJump is given the request as a callback. The request sends the opposite of the
        // bean's current isConcern, so a followed column is unfollowed and vice versa.
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                val params: HashMap<String, Any> = HashMap()
                params["tids"] = bean.id.toString()
                params["isConcern"] = !bean.isConcern//true关注 false取消关注
                mPresenter?.columnAttention(params, position)
            }

        })
    }

    override fun loadData() {
        val params: HashMap<String, String> = HashMap()
        // Requests page `page` with 50 items. The second argument is true only while the feed is
        // still empty.
        params["pageIndex"] = page.toString()
        params["pageSize"] = 50.toString()
        mPresenter?.getMainColumnHotNewsLists(
            params,
            mainColumnRecyclerAdapter.data == null || mainColumnRecyclerAdapter.data.isEmpty()
        )
        // Recommendations are fetched only when the header row is empty, so paging the feed leaves
        // them as they are.
        if (columnRecommendRecyclerAdapter.data.isEmpty()) {
            mPresenter?.getMainColumnRecommend()
        }
    }

    override fun successMainColumnHotNewsLists(beans: List<NewsletterAndNewsBean>) {
        // Page 0 replaces the feed, as on a refresh; later pages append.
        when (page) {
            0 -> mainColumnRecyclerAdapter.replaceData(beans)
            else -> mainColumnRecyclerAdapter.addData(beans)
        }
        // The content state is shown only when the feed holds items; an empty first page leaves
        // the status view as it was.
        if (mainColumnRecyclerAdapter.data != null && !mainColumnRecyclerAdapter.data.isEmpty()) {
            multipleStatusView?.showContent()
        }

    }

    override fun noData() {
        mainColumnRecyclerAdapter.data?.run {
            if(this.isEmpty()){

            }
        }
    }

    override fun successColumnAttention(
        success: Boolean,
        position: Int,
        isColl: Boolean,
        themeId: String
    ) {
        // Keeps the shared set of followed column ids in step with the result before updating the
        // row.
        if (isColl) {
            ColumnAttentionDataConstans.addColumnId(themeId)
        } else {
            ColumnAttentionDataConstans.removeColumnId(themeId)
        }
        columnRecommendRecyclerAdapter?.apply {
            (this.data[position] as ColumnBean).let {
                it.isConcern = isColl
                notifyItemChanged(position)
            }
        }
    }

    override fun successMainColumnRecommendLists(beans: List<ColumnBean>) {
        if (beans.isNotEmpty()) {
            // A non-empty result shows the top section again, which noMainColumnRecommend may have
            // hidden.
            linTop.visibility = View.VISIBLE
            columnRecommendRecyclerAdapter.setNewData(beans)
        } else {
            noMainColumnRecommend()
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // After a login refresh, the followed themes and the recommendations are fetched again, so
        // follow states can match the new account.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            mPresenter?.getAttentionThemeList()
            mPresenter?.getMainColumnRecommend()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, all recommendation rows are rebound so they draw
        // from their current beans.
        columnRecommendRecyclerAdapter?.run {
            if (data.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }

    }

    override fun showLoading() {
        // The loading state appears only while the feed is empty, so later reloads keep the
        // current list on screen.
        if (mainColumnRecyclerAdapter?.data == null || mainColumnRecyclerAdapter.data.isEmpty()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    companion object {
        /**
         * Creates the fragment with no arguments; everything it shows is loaded after its view is
         * created.
         */
        fun newInstance() = ColumnFragment()
    }

}
