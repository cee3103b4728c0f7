/*
 * Shows a keyword search over newsletter and news items as a list, with an empty-state view for no
 * results. Each time the fragment becomes visible it reads the shared keyword from
 * SearchTotalActivity and asks HomeSearchPresenter for the first page. The presenter answers
 * through successSearchNewsLetters, which either fills the adapter or shows the empty view. Row
 * and author taps open detail screens chosen by each bean's isType. Event-bus messages can re-run
 * the search or clear the concern flag of one row. A finished share makes the presenter fetch an
 * ad, which comes back to this fragment to be shown.
 */
package com.raltaren.laohucaijing.ui.search

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.adapter.ArticleSearchRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.HomeSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.HomeSearchPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.fragment_search_result.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view and as the listener for newsletter search actions and share
 * completion, so the presenter and share code call back into the methods below.
 */
class SearchOriginalFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(),
        HomeSearchContract.View, NewsletterSearchListener, ShareCompleteListener {

    companion object {
        fun newInstance(): SearchOriginalFragment {
            return SearchOriginalFragment()
        }
    }

    private var isfirst: Boolean = false
    private var sharePosition: Int = 0
    /**
     * Set only when a search returns at least one item, so after an empty result it still holds
     * the keyword of the last search that showed rows.
     */
    internal var latestSeachContent = ""  /** 上次搜索字 */
    /**
     * Refreshed from SearchTotalActivity.searchContent on every visibility change;
     * onSupportVisible force-unwraps it, so a null keyword there throws.
     */
    private var searchContent: String? = ""  /** 搜索字 */

    //内容列表
    private val searchAdapter: ArticleSearchRecyclerAdapter by lazy {
        // Created on first use with activity!!, so that first access must happen while the
        // fragment is attached; initView is where it is first touched.
        ArticleSearchRecyclerAdapter(activity!!)
    }

    private var timeUtils = AppTimeUtils
    private var showTime = ""

    /**
     * Hands this view to the presenter; if mPresenter is null nothing is bound and later presenter
     * calls are skipped by their safe calls.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_search_result

    override fun initView(mView: View) {
        super.initView(mView)
        showTime = ""
        // The safe call means the adapter and decoration are attached only when the layout's list
        // view is present.
        recyclerView_list?.run {
            adapter = searchAdapter
            addItemDecoration(commonItemDecoration)
        }
        searchAdapter.run {

            //列表item点击事件,点击条目进入详情页面
            setOnItemClickListener { adapter, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Every row is cast to NewsletterAndNewsBean, so any other item type in the
                    // adapter data would throw here.
                    val bean = searchAdapter.data[position] as NewsletterAndNewsBean
                    // Type "1" opens NewsletterDetailsActivity with only the id; every other type,
                    // including an empty one, goes to NewsDetailsActivity with the click count
                    // and, when present, the type.
                    if (bean.isType == "1") {
                        requireActivity().startActivity<NewsletterDetailsActivity>("newsId" to bean.newsId)
                    } else {
                        val mBundle = Bundle()
                        mBundle.putString("newsId", bean.newsId)
                        if (!TextUtils.isEmpty(bean.isType)) {
                            mBundle.putString("type", bean.isType)
                        }
                        mBundle.putInt("reading_number", bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, mBundle)
                        // The Handler is tied to the calling thread's Looper, and 2000 ms after
                        // launching the details screen it rebinds only the tapped row.
                        Handler().postDelayed({ notifyItemChanged(position) }, 2000)
                        TextUtils.isEmpty(latestSeachContent)
                    }
                }

            }
            //点击作者跳转到专辑详情
            setOnItemChildClickListener { adapterQuick, view, position ->
                when (view.id) {
                    R.id.txt_author -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val bean = searchAdapter.data[position]
                            bean as NewsletterAndNewsBean
                            // Author taps open ThemeDetailsActivity only for type "2" items; for
                            // other types the tap does nothing.
                            if (!TextUtils.isEmpty(bean.isType) && TextUtils.equals(bean.isType, "2")) {
                                requireActivity().startActivity<ThemeDetailsActivity>(
                                        "themeid" to bean.productId.toString(),
                                        "from_page" to "MarkArticleFragment"
                                )
                            }
                        }

                    }

                }
            }
        }

    }

    /**阅读数增加*/
    override fun addReadingNumber(position: Int, newsId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["newsId"] = newsId
    }

    /**
     * Shows the empty-state view and hides the list, the same toggle successSearchNewsLetters
     * applies to an empty result.
     */
    override fun noSearchContent() {
        ll_nodate.visibility = View.VISIBLE
        recyclerView_list.visibility = View.GONE
    }

    override fun relationChartTag(bean: NewsletterAndNewsBean) {
        //查看相关图表
        var mBundle = Bundle()
        // The bean's relation fields are passed under these exact keys, so the chart screen reads
        // them by the same names.
        mBundle.putString("url", bean.relationUrl)
        mBundle.putString("title", bean.relationTitle)
        mBundle.putString("info_id", bean.infoId)
        mBundle.putString("type", bean.relationType)
        startActivityToLogin(RelationChartActivity::class.java, mBundle)
    }

    /**
     * 加入缓存成功
     */
    override fun cacheCollectedSuccess(position: Int) {
        (searchAdapter.data[position] as NewsletterAndNewsBean).isConcern = false
        // Clears isConcern at this position and redraws only that row, then shows the hint window
        // with false.
        searchAdapter.notifyItemChanged(position)
        hintCollectionWindows(false, mActivity)
    }

    /**
     * 加入自选成功/移除自选成功
     */
    override fun collectedSuccess(position: Int) {
        (searchAdapter.data[position] as NewsletterAndNewsBean).isConcern = false
        // Same steps as cacheCollectedSuccess: isConcern is set to false whichever way the change
        // went, and only the one row is redrawn.
        searchAdapter.notifyItemChanged(position)
        hintCollectionWindows(false, mActivity)
    }


    override fun commonTag(bean: TagData) {
        var bundle = Bundle()
        bundle.putString("markname", bean.name)
        startActivity(MarkDetailsActivity::class.java, bundle)

    }

    /**
     * No request is made here; the search request is sent from onSupportVisible.
     */
    override fun loadData(loadType: Int) {

    }

    /**
     * Returning true registers the fragment on the event bus, which is what lets onMessageEvent
     * below receive events.
     */
    override fun isNeedRegisterEventBus(): Boolean =
        true

    //页面重新刷新
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // The refresh event re-runs the search only while the fragment is visible; an invisible
        // fragment searches again when it next becomes visible.
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH) {
            if (isSupportVisible) {
                onSupportVisible()
            }

        } else if (event.eventCode == EventConstants.LOGINREFRESH) {
        } else if (event.eventCode == EventConstants.REFRESH_COLLECTION_NEWSLETTER) {
            // Scans rows in order and, for the first itemType 3 row whose newsId matches the event
            // bean, clears isConcern, redraws that row and returns. With five rows and a match at
            // index 2, rows 0 to 2 are checked and row 2 alone is redrawn. A null event bean
            // throws once an itemType 3 row is reached.
            val bean = event.data as NewsletterAndNewsBean?
            if (searchAdapter != null && searchAdapter.data != null && searchAdapter.data.size > 0) {
                val size = searchAdapter.data.size
                for (i in 0 until size) {
                    if ((searchAdapter.data[i] as NewsletterAndNewsBean).itemType == 3) {
                        if (bean!!.newsId == (searchAdapter.data[i] as NewsletterAndNewsBean).newsId) {
                            (searchAdapter.data[i] as NewsletterAndNewsBean).isConcern = false
                            searchAdapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        }

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun saveLocalData() {

    }

    override fun netWorkFinish() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reads the keyword again on each visibility change, so switching back to this tab
        // searches with whatever keyword the host activity holds now.
        searchContent = SearchTotalActivity.searchContent
        val mHashMap: MutableMap<String, String> = HashMap()
        mHashMap["type"] = "2"
        mHashMap["keyWord"] = searchContent!!
        // The page index is always "0", so only the first page of results is requested.
        mHashMap["pageIndex"] = "0"
        mPresenter?.searchNewsLetters(mHashMap)

    }

    private fun addShareTag(flexboxLayout: FlexboxLayout, listBeans: List<TagData>) {
        flexboxLayout.removeAllViews()
        for (mBean in listBeans) {
            val name = mBean.name
            val inflate = LayoutInflater.from(activity).inflate(R.layout.add_view_newsletter_tag, null)
            inflate.findViewById<TextView>(R.id.text_tag).text = name
            flexboxLayout.addView(inflate)
        }
    }

    private fun getBitmapByView(scrollView: ScrollView) {
        //得到高度（多少个item）
        val h: Int
        val bitmap: Bitmap
        //得到高度
        var height = 0
        for (i in 0 until scrollView.childCount) {
            val childAt = scrollView.getChildAt(i)
            height += childAt.height
            //                设置背景
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        h = height
        //创建bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        //设置背景
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        //画上去
        scrollView.draw(canvas)

        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    @SuppressLint("CheckResult")
    private fun productionShareBitMap(detailsBean: NewsletterAndNewsBean) {
        //设置图片
        val mTextView = requireView().findViewById<TextView>(R.id.txt_content)
        mTextView.text = Html.fromHtml(detailsBean.content)
        val mYMDAndWeekHourMin = timeUtils.getTimeYMDAndWeekHourMin(detailsBean.publishTime, timeUtils.timeType1)
        val mTextTime = requireView().findViewById<TextView>(R.id.txt_time)
        mTextTime.text = mYMDAndWeekHourMin
        val mTxtTitle = requireView().findViewById<TextView>(R.id.txt_title)
        mTxtTitle.text = detailsBean.title!!
        // The tag row is filled when the list has entries; otherwise the tags from an earlier
        // share are cleared.
        if (detailsBean.list != null && !detailsBean.list!!.isEmpty()) {
            val mFlexboxlayout = requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout)
            addShareTag(mFlexboxlayout, detailsBean.list!!)

        } else {
            requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout).removeAllViews()
        }
        val linShareView = requireView().findViewById<LinearLayout>(R.id.lin_share_view)
        linShareView.post {
            val mScrollView = requireView().findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(mScrollView)
        }

    }

    override fun successSearchContentColumn(datas: List<ColumnBean>, searchContent: String) {
        //专辑内容
    }

    override fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>, searchContent: String) {
        // A non-empty result replaces the adapter data and stores the keyword on both this
        // fragment and the adapter; an empty result only toggles the views and leaves the old rows
        // in the adapter, hidden.
        if (datas.size > 0) {
            ll_nodate.visibility = View.GONE
            recyclerView_list.visibility = View.VISIBLE
            searchAdapter.setNewData(datas)
            latestSeachContent = searchContent
            searchAdapter.searchContent = searchContent
            searchAdapter.notifyDataSetChanged()

        } else {
            ll_nodate.visibility = View.VISIBLE
            recyclerView_list.visibility = View.GONE
        }
    }

    override fun successSearchStockList(chartBeans: List<StockRelationChartBean>, searchContent: String) {
        TODO("Not yet implemented")
    }

    /**
     * 分享统计成功
     */
    override fun successShareCodeStatistics(codeCount: String?) {
        // The count is force-unwrapped, so a null count from the presenter throws instead of being
        // reported.
        shareSuccessStatistics(mActivity, codeCount!!)
    }

    /**
     * 分享完成后获取广告成功
     */
    override fun successShareCompleteddAd(adBean: AdBean?) {
        // A null ad is ignored and nothing is shown.
        if (adBean != null)
            showRelatedAd(mActivity, adBean)
    }

    /**
     * Called back by the share code after a share finishes; the ad request uses the device UUID
     * and seat "18", and its result returns through successShareCompleteddAd.
     */
    override fun completed() {
        /**分享完成后获取广告**/
        val hashMap = HashMap<String, String>(2)
        val uUid = AppConstans.getUUid()
        hashMap.put("uniqueId", uUid)
        hashMap.put("seatId", "18")
        mPresenter?.getShareCompleteddAd(hashMap)
    }

}
