/*
 * Shows a paged list of news and newsletter items: it asks the presenter for pages and renders
 * what the presenter sends back through the View callbacks. The integer type argument picks the
 * mode. Only type 0 adds a header with an image banner and a scrolling newsletter ticker, fetches
 * their data, and polls the newsletter list every minute while the fragment is visible. loadData
 * builds each request from the adapter's first or last publishTime, and dataArticleList appends or
 * replaces rows by the upDown value echoed back in postData. The header views are lateinit and
 * bound by initHeadView, so their callbacks rely on those requests being made only for type 0.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.textview.ChangeScrolistener
import com.base.commonlibrary.widget.textview.TextBannerView
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListContract
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListPresenter
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import org.jetbrains.anko.support.v4.startActivity

class ArticleListAllFragment : BaseKotlinListFragmentToSign<ArticleListPresenter>(), ArticleListContract.View {

    /**
     * Read lazily from the arguments Bundle; it throws if the fragment was created without
     * arguments, so instances should come from newInstance.
     */
    private val type: Int by lazy { arguments!!.getInt("type") }
    /**
     * Inflated once on first use, with no parent; it is added to the adapter as a header only when
     * type is 0.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_add_banner, null)
    }
    /**
     * Polling interval for the newsletter list: 60 * 1000 = 60000 ms, one minute.
     */
    private val delayTime: Long = 60 * 1000
    private val recyclerAdapter by lazy { NewsLetterAndNewsRecyclerViewAdapter(mActivity) }
    private val mHandler = Handler()
    /**
     * Requests the first page of three newsletter items, then reposts itself, so once posted it
     * repeats every delayTime until onSupportInvisible removes it.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            val map = hashMapOf<String, String>()
            map["pageIndex"] = "0"
            map["pageSize"] = "3"
            mPresenter?.getResearchReportsLists(map)
            mHandler.postDelayed(this, delayTime)
        }
    }

    /**
     * Latest newsletter items, kept so the ticker's scroll callback can look up the publish time
     * at a position; replaced whenever a non-empty list arrives.
     */
    private var newsLetterData: ArrayList<NewsletterAndNewsBean> = ArrayList()
    /**
     * These four are assigned only in initHeadView, which runs only for type 0; reading them
     * before that throws.
     */
    private lateinit var linNewletter: LinearLayout
    private lateinit var textNewsletterTime: TextView
    private lateinit var xBannerNew: XBanner
    private lateinit var bannerAllnews: TextBannerView

    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView(mView: View) {
        super.initView(mView)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_list)
        recyclerView?.adapter = recyclerAdapter
        recyclerAdapter?.let {
            if (type == 0) {
                it.addHeaderView(headView)
            }
            // The position given here indexes adapter.data, not the RecyclerView. A row opens the
            // details page only when it has a newsId.
            it.setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = recyclerAdapter.data[position] as NewsletterAndNewsBean?
                    if (bean != null && !TextUtils.isEmpty(bean.newsId)) {
                        val bundle = Bundle()
                        bundle.putString("newsId", bean.newsId)
                        if (!TextUtils.isEmpty(bean.isType)) {
                            bundle.putString("type", bean.isType)
                        }
                        bundle.putInt("reading_number", bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bundle)
                        // Re-binds the clicked row two seconds after the details page opens. With
                        // the header added (type 0) the RecyclerView position is one past the data
                        // index, e.g. data index 3 is row 4.
                        Handler().postDelayed({
                            if (type == 0) {
                                it.notifyItemChanged(position + 1)
                            } else {
                                it.notifyItemChanged(position)
                            }
                        }, 2000)
                    }
                }
            }
            // Only the author label reacts, and only for items whose isType is "2"; it opens the
            // theme page for the item's productId.
            it.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.txt_author) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val bean = recyclerAdapter.data[position]
                        if (!TextUtils.isEmpty(bean.isType) && TextUtils.equals(bean.isType, "2")) {
                            startActivity<ThemeDetailsActivity>("themeid" to bean.productId, "from_page" to "AllNewsFragment")
                        }

                    }
                }
            }
        }
        if (type == 0) {
            initHeadView()
        }
    }

    /**
     * Stops polling and the ticker animation when hidden; onSupportVisible restarts both.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (type == 0) {
            mHandler?.removeCallbacks(mRunnable)
            view?.findViewById<TextBannerView>(R.id.banner_allnews)?.stopViewAnimator()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (type == 0) {
            // post runs the runnable right away, so each show fetches fresh newsletter data before
            // the one-minute repeat starts.
            mHandler?.post(mRunnable)
            view?.findViewById<TextBannerView>(R.id.banner_allnews)?.startViewAnimator()
        }

    }

    private fun initHeadView() {
        xBannerNew = headView.findViewById(R.id.xBanner_new)
        bannerAllnews = headView.findViewById(R.id.banner_allnews)
        textNewsletterTime = headView.findViewById(R.id.text_newsletter_time)
        linNewletter = headView.findViewById(R.id.lin_Newletter)
        initBanner(xBannerNew)
        // Keeps the time label in step with the ticker: each scroll sets it from the matching
        // item's publishTime, reformatted from yyyy-MM-dd HH:mm:ss to hour and minute. Positions
        // stay in range because the ticker gets one view per item of the list copied into
        // newsLetterData.
        bannerAllnews.setChangeScrolistener(object : ChangeScrolistener {
            override fun scrolPosition(position: Int) {
                if (newsLetterData != null) {
                    textNewsletterTime.text = AppTimeUtils.showDataTampShowData(newsLetterData[position].publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                }

            }

            override fun currentPosition(position: Int) {
            }
        })

        // Tapping the newsletter strip sends an event rather than navigating; whatever receives
        // JUMP_MAIN_ONE decides the target.
        linNewletter.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_MAIN_ONE))
            }
        }
    }

    private fun initBanner(xBanner: XBanner?) {
        xBanner?.let {
            it.setPageTransformer(Transformer.Default)
            it.setAutoPlayAble(true)
            it.setIsClipChildrenMode(true)
            // Status "1" hands the banner to jumpBanner when it has a URL. Status "2" opens the
            // article details for newId and adds type when isType is non-empty. Any other or empty
            // status does nothing.
            it.setOnItemClickListener { banner, model, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val banner = model as XNewsBanner
                    if (!TextUtils.isEmpty(banner.status)) {
                        if (TextUtils.equals(banner.status, "1")) {
                            if (!TextUtils.isEmpty(banner.url)) {
                                jumpBanner(mActivity, banner)
                            }
                        } else if (TextUtils.equals(banner.status, "2")) {
                            val bundle = Bundle()
                            bundle.apply {
                                putString("newsId", banner.newId.toString())
                                if (!TextUtils.isEmpty(banner.isType.toString())) {
                                    putString("type", banner.isType.toString())
                                }
                            }
                            startActivity(NewsDetailsActivity::class.java, bundle)
                        }
                    }
                }
            }
            it.loadImage { banner: XBanner?, model: Any?, view: View?, position: Int ->
            }
        }
    }

    /**
     * upDown carries loadType. When rows exist, lastTime is the last row's publishTime for
     * loadType 1 and the first row's for any other value. An empty list always sends upDown 1 with
     * no lastTime. Banner and newsletter data are requested on every non-1 load and on a loadType
     * 1 load with an empty list.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>()
        map["upDown"] = loadType
        if (loadType == 1) {
            if (!recyclerAdapter.data.isNullOrEmpty()) {
                val lastTime = recyclerAdapter.data.last().publishTime
                map["lastTime"] = lastTime!!
            } else {
                netWorkBanner()
            }
        } else {
            if (!recyclerAdapter.data.isNullOrEmpty()) {
                val firstTime = recyclerAdapter.data.first().publishTime
                map["lastTime"] = firstTime!!
            } else {
                map["upDown"] = 1
            }
            netWorkBanner()
        }
        map["type"] = type
        // The second argument tells the presenter whether the list was empty when the request was
        // built.
        mPresenter?.postArticleList(map, recyclerAdapter.data.isNullOrEmpty())
    }

    /**
     * Does nothing unless type is 0. Banners are re-requested on every call, but the newsletter
     * list only while none is held, since the runnable refreshes it while the fragment is visible.
     */
    private fun netWorkBanner() {
        if (type == 0) {
            val mapType = HashMap<String, Any>()
            mapType["type"] = 0
            mPresenter?.getNewsBanner(mapType)
            //newsLetterData为空时重新请求
            if (newsLetterData.isNullOrEmpty()) {
                val map = hashMapOf<String, String>()
                map["pageIndex"] = "0"
                map["pageSize"] = "3"
                mPresenter?.getResearchReportsLists(map)
            }
        }
    }

    /**
     * Reads the request map echoed back, so each response is handled by the upDown and lastTime it
     * was sent with.
     */
    override fun dataArticleList(data: List<NewsletterAndNewsBean>, postData: Map<String, Any>) {
        if (data.isEmpty()) {
            // An empty load-more page marks the end of the list; an empty refresh leaves the rows
            // as they are.
            if (postData["upDown"] as Int == loadMore) {
                finishLoadMoreWithNoMoreData()
            }
        } else {
            if ((postData["upDown"] as Int) == loadMore) {
                if (postData.containsKey("lastTime")) {
                    // Appends only if the list's last publishTime still equals the anchor the
                    // request was built from. A response for an older anchor, e.g. after a refresh
                    // replaced the rows, is dropped.
                    if (postData["lastTime"] as String == recyclerAdapter.data.last().publishTime) {
                        recyclerAdapter.addData(data)
                    }
                } else {
                    recyclerAdapter?.addData(data)
                }
            } else if ((postData["upDown"] as Int) == loadRefresh) {
                recyclerAdapter?.setNewData(data)
                /**更新数据量**/
                if (data[0].updateNum > 0) {
                    val textNum = view?.findViewById<TextView>(R.id.text_loadRefresh_num)
                    textNum?.let {
                        textNum.text = "已更新" + data[0].updateNum + "条内容"
                        textNum.visibility = View.VISIBLE
                        Handler().postDelayed({
                            textNum.visibility = View.GONE
                        }, 2000)
                    }
                }
            }
        }
        // The page content is shown only once at least one row exists.
        if (!recyclerAdapter.data.isNullOrEmpty()) {
            showPageContent()
        }

    }

    /**
     * An empty list hides the image banner; otherwise the data is set with the item layout and
     * autoplay restarts.
     */
    override fun successNewsBanners(newsBanners: List<XNewsBanner>) {
        if (newsBanners.isEmpty()) {
            xBannerNew.visibility = View.GONE
        } else {
            xBannerNew.visibility = View.VISIBLE
            xBannerNew.setAutoPlayAble(true)
            xBannerNew?.setBannerData(R.layout.xbanner_allnews_top, newsBanners)
            xBannerNew.startAutoPlay()
        }
    }

    /**
     * Hides the newsletter strip for an empty list. Otherwise it builds one ticker view per item,
     * in list order, and sets the time label from the first item to match the ticker's starting
     * position.
     */
    override fun getResearchReportListSuccess(lists: List<NewsletterAndNewsBean>) {
        if (lists.isEmpty()) {
            linNewletter.visibility = View.GONE
        } else {
            linNewletter.visibility = View.VISIBLE
            newsLetterData = ArrayList(lists)
            val list = arrayListOf<View>()
            (0 until lists.size).forEach { i ->
                val view = LayoutInflater.from(mActivity).inflate(R.layout.item_text_banner_newsletter, null)
                val textNewsletterContent: TextView = view.findViewById(R.id.text_newsletter_content)
                textNewsletterContent.text = lists[i].content
                val textNewsletterTitle: TextView = view.findViewById(R.id.text_newsletter_title)
                // The first and last characters of the title are cut off. A title shorter than
                // two characters is shown empty.
                textNewsletterTitle.text = lists[i].title?.drop(1)?.dropLast(1)
                list.add(view)
            }
            bannerAllnews.setDatas(lists.size, list)
            textNewsletterTime.text = AppTimeUtils.showDataTampShowData(newsLetterData[0].publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        }


    }

    companion object {
        /**
         * Sets the type argument that the lazy type property reads; a fragment built any other way
         * has no arguments.
         */
        fun newInstance(type: Int): ArticleListAllFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ArticleListAllFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_articlelist
    }

    /**
     * Only showing is wired here; dataArticleList moves to the content view by calling
     * showPageContent once rows exist.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }
}
