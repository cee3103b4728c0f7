/*
 * Shows newsletter search results for the keyword held in SearchTotalActivity.searchContent. Each
 * time the fragment becomes visible it sends a first-page search to the presenter, which answers
 * through successSearchNewsLetters to fill the adapter or show the empty view. Row clicks report a
 * view behavior. Collect taps go through needLoginJump to the presenter, whose success callbacks
 * flip isConcern and redraw that row. Share taps fill a share layout inside this fragment's view,
 * draw its scroll view into a bitmap and open the share popup; finishing a share asks the
 * presenter for an ad. Event bus messages can rerun the search or clear a row's collected flag.
 */
package com.raltaren.laohucaijing.ui.search

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.adapter.HomeNewsLetterSearchAdapter
import com.raltaren.laohucaijing.ui.search.contract.HomeSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.HomeSearchPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * 电报搜索
 */
class SearchNewsletterFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(), HomeSearchContract.View,
    NewsletterSearchListener, ShareCompleteListener {
    companion object {
        fun newInstance(): SearchNewsletterFragment {
            return SearchNewsletterFragment()
        }
    }

    private var sharePosition = 0
    /**
     * Copied from SearchTotalActivity.searchContent in onSupportVisible and dereferenced with !!
     * there, so it must be non-null whenever the fragment becomes visible.
     */
    private var searchContent: String? = ""
    /**
     * Lazy so that activity is read only on first use; activity!! throws if the fragment is not
     * attached at that moment. The fragment itself is the adapter's second constructor argument.
     */
    private val searchAdapter by lazy { HomeNewsLetterSearchAdapter(activity!!, this) }
    private val timeUtils = AppTimeUtils
    private var showTime = ""

    /**
     * Clears the tag container and then inflates one add_view_newsletter_tag view per TagData,
     * showing only its second component (the label name). With an empty list the container is just
     * left empty. With a null parent, the inflated root's XML layout params are not applied.
     */
    private fun addShareTag(flexboxLayout: FlexboxLayout, listBeans: List<TagData>) {
        flexboxLayout.removeAllViews()
        for (beans in listBeans) {
            val (_, lableName) = beans
            val view = LayoutInflater.from(activity).inflate(R.layout.add_view_newsletter_tag, null)
            val mTextTag = view.findViewById<TextView>(R.id.text_tag)
            mTextTag.text = lableName
            flexboxLayout.addView(view)
        }
    }

    /**
     * Sums the heights of all the scroll view's children to get the bitmap height, so content
     * beyond the screen is included. For example, width 1080 and one child of height 3000 gives a
     * 1080x3000 bitmap. RGB_565 has no alpha, so the children and the canvas are painted white
     * first. A zero width or height makes Bitmap.createBitmap throw.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        //生成的图片  就是数据长截图啦
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    @SuppressLint("CheckResult")
    private fun productionShareBitMap(detailsBean: NewsletterAndNewsBean) {
        // Fills the share layout from the chosen row before capture. The content is parsed as
        // HTML, and title!! throws if the bean has no title.
        requireView().findViewById<TextView>(R.id.txt_content).text = Html.fromHtml(detailsBean.content)
        requireView().findViewById<TextView>(R.id.txt_time).text =
            timeUtils.getTimeYMDAndWeekHourMin(detailsBean.publishTime, timeUtils.timeType1)
        requireView().findViewById<TextView>(R.id.txt_title).text = detailsBean.title!!
        // Tags from a previous share are removed in both branches, so a bean without tags never
        // shows stale ones.
        if (null != detailsBean.list && detailsBean.list!!.isNotEmpty()) {
            val listBeans = detailsBean.list!!
            val fl_lables = requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout)
            addShareTag(fl_lables, listBeans)
        } else {
            requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout).removeAllViews()
        }
        // Posted so the capture runs after the new text has been laid out. Measured immediately,
        // the child heights would still describe the previous content.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            val scrollView = requireView().findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(scrollView)
        }
    }

    override fun addReadingNumber(position: Int, newsId: String) {
       val headers: HashMap<String, String> = hashMapOf()
        headers["newsId"] = newsId
    }

    /**
     * Presenter callback after an uncollect succeeds for the row at position: clears isConcern,
     * redraws that row and shows the hint with false.
     */
    override fun cacheCollectedSuccess(position: Int) {
        (searchAdapter.data[position] as NewsletterAndNewsBean).apply {
            isConcern = false
        }
        searchAdapter.notifyItemChanged(position)
        hintCollectionWindows(false, mActivity)
    }

    /**
     * Mirror of cacheCollectedSuccess for a successful collect: sets isConcern to true and shows
     * the hint with true.
     */
    override fun collectedSuccess(position: Int) {
        (searchAdapter.data[position] as NewsletterAndNewsBean).apply {
            isConcern = true
        }
        searchAdapter.notifyItemChanged(position)
        hintCollectionWindows(true, mActivity)
    }

    /**
     * Opens MarkDetailsActivity for the tapped tag, passing its name under "markname".
     */
    override fun commonTag(bean: TagData) {

        val bundle = Bundle()
        bundle.putString("markname", bean.name)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }

    /**
     * Called when a share completes. Requests an ad with this device's UUID and seatId "18"; the
     * answer arrives in successShareCompleteddAd.
     */
    override fun completed() {
        val headers: HashMap<String, String> = HashMap(2)
        headers["uniqueId"] = AppConstans.getUUid()
        headers["seatId"] = "18"
        mPresenter?.getShareCompleteddAd(headers)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    override fun hideLoading() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Sets up the list after the base view. The adapter gets a pinned-header decoration plus the
     * shared commonItemDecoration, and click handlers are attached to rows and to their collect
     * and share icons.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        showTime = ""
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = searchAdapter
            addItemDecoration(PinnedHeaderItemDecoration.Builder(0).create())
            addItemDecoration(commonItemDecoration)
        }
        searchAdapter.apply {
            // A row tap only sends a behavior record with positionId "14" and the row's newsId
            // through BehaviorRequest.
            setOnItemClickListener { _, view, position ->
                val bean = (searchAdapter.data[position]) as NewsletterAndNewsBean
                val viewMap = HashMap<String, String>()
                viewMap["positionId"] = "14"
                viewMap["infoId"] = bean.newsId.toString()
                BehaviorRequest.request(viewMap)
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.image_Collection -> {
                        // The collect toggle runs inside the callback handed to needLoginJump. The
                        // bean is re-read from the adapter there, by the position captured at tap
                        // time.
                        needLoginJump(activity!!, object : NeedLoginListener {
                            override fun callBack() {
                                val bean = (searchAdapter.data[position]) as NewsletterAndNewsBean
                                val map = HashMap<String, String>()
                                map["fid"] = bean.newsId.toString()
                                // A collected item takes the "cacheCollected" path, anything else
                                // is collected.
                                if (bean.isConcern) {
                                        mPresenter?.cacheCollectedFlushNew(map, position)
                                    } else {
                                        mPresenter?.collectedFlushNew(map, position)
                                    }
                            }
                        })
                    }
                    R.id.image_share -> {
                        // The share is skipped whenever DeviceUtils.isFastDoubleClick reports
                        // true, so rapid taps do not build several bitmaps.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val bean = (searchAdapter.data[position]) as NewsletterAndNewsBean
                            productionShareBitMap(bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same visibility switch as the empty branch of successSearchNewsLetters: the empty view is
     * shown and the list hidden.
     */
    override fun noSearchContent() {
        requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * JUMP_HOME_SEARCH_SUBJECT_REFRESH reruns the search, but only while the fragment is visible.
     * REFRESH_COLLECTION_NEWSLETTER clears the collected flag on the matching row.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event?.eventCode) {
                EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> if (isSupportVisible) {
                    onSupportVisible()
                }
                EventConstants.LOGINREFRESH -> loadData(0)
                EventConstants.REFRESH_COLLECTION_NEWSLETTER -> {
                    // Every adapter item is cast to NewsletterAndNewsBean. Only itemType 3 rows
                    // are compared by newsId. The event data is dereferenced with !!, so it must
                    // be present once a type 3 row is reached.
                    val newsLetter = event.data as NewsletterAndNewsBean?
                    if (searchAdapter.data.size > 0) {
                        searchAdapter.also {
                            for (i in 0 until it.data.size) {
                                if ((it.data.get(i) as NewsletterAndNewsBean).itemType == 3) {
                                    // The first match ends the handler with return. For example,
                                    // if rows 0 and 1 have type 3 and row 1 has the event's
                                    // newsId, only row 1 is cleared and redrawn.
                                    if (newsLetter!!.newsId ==
                                        (it.data.get(i) as NewsletterAndNewsBean).newsId
                                    ) {
                                        (it.data[i] as NewsletterAndNewsBean).apply {
                                            isConcern = false
                                        }
                                        it.notifyItemChanged(i)
                                        return
                                    }
                                }
                            }
                    }
                }
            }
        }

    }

    override fun loadData(type: Int) {
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Builds the request {type=1, keyWord=<keyword>, pageIndex=0}, so every visit fetches the
     * first page again and replaces the list through successSearchNewsLetters.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        searchContent = SearchTotalActivity.searchContent
        val header: HashMap<String, String> = hashMapOf()
        header["type"] = "1"
        header["keyWord"] = searchContent!!
        header["pageIndex"] = "0"
        mPresenter?.searchNewsLetters(header)
    }

    /**
     * Passes the row's relation url, title, info id and type to RelationChartActivity through
     * startActivityToLogin.
     */
    override fun relationChartTag(bean: NewsletterAndNewsBean) {
        val bundle = Bundle()
        bundle.putString("url", bean.relationUrl)
        bundle.putString("title", bean.relationTitle)
        bundle.putString("info_id", bean.infoId)
        bundle.putString("type", bean.relationType)

        startActivityToLogin(RelationChartActivity::class.java, bundle)
    }

    override fun saveLocalData() {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun successSearchContentColumn(datas: List<ColumnBean>, searchContent: String) {
    }

    /**
     * With results, the empty view is hidden and the list shown. The adapter then gets the
     * keyword, the new rows and a setRestartCalculation call, in that order. An empty list takes
     * the same path as noSearchContent.
     */
    override fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>, searchContent: String) {
        if (datas.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            searchAdapter.setSearchContent(searchContent)
            searchAdapter.setNewData(datas)
            searchAdapter.setRestartCalculation()
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
        }
    }

    override fun successSearchStockList(chartBeans: List<StockRelationChartBean>, searchContent: String) {
    }

    override fun successShareCodeStatistics(codeCount: String?) {
        // codeCount is dereferenced with !!, so a null count from the presenter throws here.
        shareSuccessStatistics(mActivity, codeCount!!)
    }

    override fun successShareCompleteddAd(adBean: AdBean?) {
        // A null ad means the share ends without showing anything further.
        if (null != adBean) {
            showRelatedAd(mActivity, adBean)
        }
    }
}
