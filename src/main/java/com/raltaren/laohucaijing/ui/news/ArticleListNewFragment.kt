/*
 * Shows a paged list of news articles of one type, optionally narrowed to a region, with a banner
 * carousel placed as the adapter's header view. Loading starts the first time the fragment becomes
 * visible, and again on pull-to-refresh, load-more and an event-bus message. Each of these builds
 * a request map with "type" and, when non-empty, "provinceType", then hands it to the presenter.
 * The presenter answers through dataArticles, dataBanners or noBanner, which fill the adapter and
 * show or hide the header. Load-more pages are keyed by the publishTime of the last loaded item.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListNewContract
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListNewPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.jumpBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent

/**
 * 描述：新闻资讯Fragment(选择性加载)
 */
class ArticleListNewFragment : BaseKotlinListFragmentToSignNew<ArticleListNewPresenter>(), ArticleListNewContract.View {


    /**
     * Map key under which loadData sends the last item's publishTime and dataArticles reads it
     * back to check the page still fits.
     */
    private val loadTag = "lastTime"
    //新闻类型
    private val type: Int by lazy { arguments!!.getInt("type") }

    //地方新闻地区编码
    private val esrareType: String by lazy { arguments!!.getString("esrareType") ?: "" }

    /**
     * Inflated once with no parent and shared by the banner methods and the adapter; being lazy,
     * it reads mActivity only on first use.
     */
    private val headView: View by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_headlinesdepth, null) }


    private val mRecyclerAdapter: ArticleCommonAdapter by lazy { ArticleCommonAdapter(mActivity) }

    /**
     * Any loadType other than loadMore replaces the whole list. A loadMore page is appended only
     * when the request carried loadTag and that time still equals the current last item's
     * publishTime. For example, a request sent with "10:00" is dropped if a refresh meanwhile made
     * the last item "12:00". A loadMore sent while the list was empty carries no loadTag, so its
     * page is not added.
     */
    override fun dataArticles(beans: ArrayList<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, loadType: Int, isShowAd: Boolean) {
        hideLoading()

        when (loadType) {
            loadMore -> if (beans.isEmpty()) {
                // An empty load-more page switches the footer to the no-more-data state; view!!
                // throws if the fragment's view is already gone.
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(true)
            } else if (postMap.containsKey(loadTag)) {//判断是否需要添加
                val data: String = postMap[loadTag] as String
                //判断最后一条是否一致
                if (TextUtils.equals(data, mRecyclerAdapter.data.lastOrNull()?.publishTime)) {
                    mRecyclerAdapter.addData(beans)
                }
            }
            else -> {
                requireShowAd()
                mRecyclerAdapter.setNewData(beans)
            }
        }

        // The page state is chosen after the adapter update, so it reflects the list as it now
        // stands.
        if (mRecyclerAdapter.data == null || mRecyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    private fun requireShowAd() {
    }

    /**
     * Shows the header and the banner container, then binds the banner items.
     */
    override fun dataBanners(beans: List<XNewsBanner>) {
        headView.visibility = View.VISIBLE
        headView.findViewById<RelativeLayout>(R.id.head_heavy_banner).visibility = View.VISIBLE
        headView.findViewById<XBanner>(R.id.head_heavy_banner).setBannerData(com.raltaren.laohucaijing.R.layout.bga_banner_childview, beans)
        // Runs after setBannerData so that click and image handlers are set on the banner that now
        // holds the data.
        initBanner()
    }


    /**
     * Called from initView and again after each dataBanners; the null check covers a header
     * without the banner view.
     */
    fun initBanner() {
        val band = headView.findViewById<XBanner>(R.id.head_heavy_banner)
        if (band != null) {
            band.setAutoPlayAble(true)
            // 一屏多页模式
            band.setIsClipChildrenMode(true)
            //点击事件
            band.setOnItemClickListener { banner, model, view, position ->
                //防止重复点击
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Opens the banner's target, then logs an analytics event with the clicked
                    // position as a string.
                    jumpBanner(mActivity, model as XNewsBanner)
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_banner_click), position.toString())
                }
            }
            //图片加载方式
            band.loadImage { banner, model, view, position ->
                val headBean = model as XNewsBanner
                val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
                val textView = view.findViewById<TextView>(R.id.text_banner_title)
                textView.text = (headBean.title)
                ImageUtils.setContent(mActivity).loadRoundRoundImage(headBean.images, imageView, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
            }
        }
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }


    /**
     * Sets up pull-to-refresh, attaches the adapter and header, and routes item taps to details or
     * to an ad.
     */
    override fun initView(mView: View) {
        super.initView(mView)

        initBanner()
        //默认初始化下拉刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mRecyclerAdapter
        // The header takes adapter position 0, which shifts every article row down by one.
        mRecyclerAdapter.addHeaderView(headView)

        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            //防止重复点击
            if (!DeviceUtils.isFastDoubleClick()) {
                // position indexes the data list, while notifyItemChanged uses adapter positions
                // that include the header, hence the +1 below.
                val data = mRecyclerAdapter.data[position] as NewsletterAndNewsBean
                val bundle = Bundle()
                //有的接口没有 需要判空 防止崩溃
                if (TextUtils.isEmpty(data.url)) {
                    bundle.putString("newsId", data.newsId)
                    if (!TextUtils.isEmpty(data.isType)) {
                        bundle.putString("type", data.isType)
                    }
                    bundle.putInt("reading_number", data.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                    // Rebinds the tapped row two seconds later, after the details screen has been
                    // started.
                    Handler().postDelayed({ mRecyclerAdapter.notifyItemChanged(position + 1) }, 2000)
                } else {
                    jumpAd(mActivity, data.adBean!!)
                }
            }
        }
    }


    /**
     * Does nothing unless the fragment is visible. Load-more adds the last item's publishTime, and
     * every other loadType is sent as FRISTDATA.
     */
    override fun loadData(loadType: Int) {

        if (isSupportVisible) {
            val postMap = HashMap<String, Any>()
            postMap["type"] = type

            if (!TextUtils.isEmpty(esrareType)) {
                postMap["provinceType"] = esrareType
            }
            when (loadType) {
                loadMore -> {
                    if (mRecyclerAdapter.data != null && mRecyclerAdapter.data.isNotEmpty())
                        postMap[loadTag] = mRecyclerAdapter.data.last().publishTime!!
                    mPresenter?.postArticles(postMap, loadType, id)
                }
                else ->
                    mPresenter?.postArticles(postMap, FRISTDATA, id)
            }
            // The loading page is shown only for an empty list, so refreshing over existing
            // content keeps it on screen.
            if (mRecyclerAdapter.data == null || mRecyclerAdapter.data.isEmpty()) {
                showPageLoading()
            }

            //头部广告
            val bannerMap = HashMap<String, Any>()
            //轮播
            bannerMap["type"] = 4
            //地区
            bannerMap["secondType"] = esrareType
            mPresenter?.postBanners(bannerMap)
        }
    }


    /**
     * Hides both the banner and the whole header so no blank space stays above the list.
     */
    override fun noBanner() {
        headView.findViewById<RelativeLayout>(R.id.head_heavy_banner).visibility = View.GONE
        headView.visibility = View.GONE
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // On this event the list is reloaded as a refresh with the same type and region
            // filters.
            EventConstants.UPDATA_HEADLINE_HEAVT -> {
                val postMap = HashMap<String, Any>()
                postMap["type"] = type

                if (!TextUtils.isEmpty(esrareType)) {
                    postMap["provinceType"] = esrareType
                }

                mPresenter?.postArticles(postMap, loadRefresh, type)
            }

        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    /**
     * Returning true registers the fragment on the event bus so onMessageEvent is called.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Pull-to-refresh asks for the first page again with the same filters.
     */
    override fun onRefresh() {
        super.onRefresh()

        val postMap = HashMap<String, Any>()
        postMap["type"] = type

        if (!TextUtils.isEmpty(esrareType)) {
            postMap["provinceType"] = esrareType
        }

        mPresenter?.postArticles(postMap, FRISTDATA, type)
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // isFirstload makes the banner and first-page requests happen only on the first visible
        // moment.
        if (isFirstload) {
            isFirstload = false
            showLoading()

            //头部广告
            val bannerMap = HashMap<String, Any>()
            //轮播
            bannerMap["type"] = 4
            //地区
            bannerMap["secondType"] = esrareType
            mPresenter?.postBanners(bannerMap)


            val postMap = HashMap<String, Any>()
            postMap["type"] = type

            if (!TextUtils.isEmpty(esrareType)) {
                postMap["provinceType"] = esrareType
            }

            mPresenter?.postArticles(postMap, FRISTDATA, type)
        }
    }

    companion object {
        /**
         * esrareType is stored only when non-empty, so the lazy getter falls back to "" otherwise.
         */
        fun newInstance(type: Int, esrareType: String? = ""): ArticleListNewFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            if (!TextUtils.isEmpty(esrareType)) {
                bundle.putString("esrareType", esrareType)
            }
            val fragment = ArticleListNewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
