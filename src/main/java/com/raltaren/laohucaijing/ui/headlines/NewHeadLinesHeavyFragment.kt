/*
 * Builds a headlines screen from several sections: a banner carousel, a scrolling newsletter
 * ticker, a recommended list, and a paged article list that embeds a horizontal strip of subjects.
 * On first load or pull-to-refresh, loadData fires four presenter requests, and the presenter
 * answers through the data* callbacks, which fill the adapters or show and hide views. Per-section
 * switches are read from MainActivity.allControlbean once in initView, before any data arrives; a
 * state of 0 keeps a section visible. The flag isHaved_Buttom, set by the first article page,
 * gates paging in loadData, while onLoadMore pages from the last article's publish time.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.textview.ChangeScrolistener
import com.base.commonlibrary.widget.textview.ITextBannerItemClickListener
import com.base.commonlibrary.widget.textview.TextBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.adapter.NewHeavyRecommendAdapter
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesHeavyContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesHeavyPresenter
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean
import com.raltaren.laohucaijing.ui.news.adaper.ArticleListAllAdapter
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.adapter.SubjectLandscapeAdapter
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.DateUtil
import com.raltaren.laohucaijing.utils.TimeBeforeUtil
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.views.NoRecyclerView
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.raltaren.laohucaijing.widget.easyfloat.utils.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the presenter's view for this screen and as the SmartRefreshLayout listener for both
 * pull-to-refresh and load-more.
 */
class NewHeadLinesHeavyFragment : BaseKotlinListFragmentToSignNew<HeadLinesHeavyPresenter>(), HeadLinesHeavyContract.View, OnRefreshListener, OnLoadMoreListener {
    /**
     * These switches default to 0, so every section stays visible when no control list is
     * available.
     */
    private var isShowBeanner: Int = 0;
    private var isShowNews: Int = 0;
    private var isShowDepth: Int = 0;
    /**
     * Public, and isShowControl also copies its value into ModuleControls.isShowTheme for other
     * screens to read.
     */
    var isShowTheme: Int = 0;
    private var isShowThemeNews: Int = 0;
    /**
     * Set from dataFristArticles and reset to false on refresh and on the UPDATA_HEADLINE_HEAVT
     * event, so loadData pages only after a first page has reported more data.
     */
    private var isHaved_Buttom = false
     /**
      * Lazily built on first access in initTopView, so mActivity must already be set;
      * dataRecommend replaces its contents.
      */
     val mRecommendAdapter:NewHeavyRecommendAdapter by lazy {
        NewHeavyRecommendAdapter(mActivity)
    }
    /**
     * Divider for rows, half a dp thick, drawn in the global line colour with 15 passed for both
     * side insets.
     */
    private val recommendItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1)
                .setParam(R.color.global_line_color,DisplayUtils.dp2px(mActivity,0.5f), 15f, 15f)
    }
    /**
     * Transparent 10dp spacing handed to the article adapter, which owns the horizontal subject
     * strip.
     */
    private val topSubjectSpacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity,  0)
                .setParam(R.color.transparent, DisplayUtils.dp2px( mActivity,  10f), 0f, 0f)
    }
    /**
     * Request code passed with startActivityForResult when a subject in the top strip is tapped.
     */
    private val ARTICLELISTALL_TO_SUBJECT = 10;
    private val mTopSubjectRecyclerAdapter  by lazy {
        // Each subject card is two thirds of the screen width; on a 1080px-wide screen that is
        // 1080 / 3f * 2 = 720px.
        SubjectLandscapeAdapter(mActivity, (DeviceUtils.getScreenWidth(mActivity) / 3f * 2).toInt(), -2)
    }
    private val mRecyclerAdapterNew: ArticleListAllAdapter by  lazy {
        // Receives the subject adapter and its spacing, so the strip it hosts shares the same
        // adapter instance that this fragment notifies and fills.
        ArticleListAllAdapter(mActivity, mTopSubjectRecyclerAdapter, topSubjectSpacesItemDecoration)
    }
    companion object {
        /**
         * Takes no arguments and sets no Bundle; the fragment loads everything itself through
         * loadData.
         */
        fun newInstance(
        ): NewHeadLinesHeavyFragment {
            val fragment = NewHeadLinesHeavyFragment()
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return (R.layout.fragment_headlinesheavy_new)
    }

    override fun dataAd(bean: AdBean) {

    }

    override fun dataArticles(beans: List<ArticleListAllBean>, postMap: HashMap<String, Any>, loadType: Int, isHavedTop: Boolean, isHavedButtom: Boolean) {
    }

    /**
     * Maps indexes 0 to 8 to a category label and sends it with the article-type analytics event;
     * any other index leaves the label at its initial value.
     */
    private fun chooseAnalyseIndex(index: Int) {
        var type: String = ""
        when (index) {
            0 -> type = "全部"
            1 -> type = "宏观"
            2 -> type = "行业"
            3 -> type = "公司"
            4 -> type = "机构"
            5 -> type = "地产"
            6 -> type = "地区"
            7 -> type = "互联网"
            8 -> type = "人物"
        }
        MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_article_type_page_click), type)
    }

    private fun initTopView() {
        // requireView throws if the view is not created yet, so this method must run from initView
        // or later.
        val recyclerView = requireView().findViewById<NoRecyclerView>(R.id.recyclerview_heavy_recommend)
        if (recyclerView != null) {
            recyclerView.setAdapter(mRecommendAdapter)

        }
        // Rows with itemType 1 open nothing but still log the click event on the last line of this
        // block.
        mRecommendAdapter.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mRecommendAdapter.data[i] as HeavyRecommendOutBean

                // A subjectId of 0 marks a plain article, which opens the news details; any other
                // value opens that subject's page.
                if (bean.itemType != 1) {
                    if (bean.subjectId == 0) {
                        val bundle = Bundle()
                        bundle.putString("newsId", bean.newsId.toString())
                        if (!TextUtils.isEmpty(bean.isType.toString())) {
                            bundle.putString("type", bean.isType.toString())
                        }
                        bundle.putInt("reading_number", bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bundle)

                        // Two seconds after launching details, rebinds the row one position past
                        // the tapped data index; Handler() here is bound to the main thread's
                        // looper.
                        Handler().postDelayed(object :Runnable{
                            override fun run() {
                                mRecommendAdapter.notifyItemChanged(i+1);

                            }

                        },2000)
                    } else {
                        // The subject id travels as the "subjectid" extra, the same key the top
                        // subject strip uses.
                        AnkoInternals.internalStartActivity(requireActivity(), SubjectDetailsActivity::class.java, arrayOf("subjectid" to bean.subjectId))
                    }
                }
                MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_tuijian_list_click))
            }
        }
        // Configures the banner's binder and click handling before dataBanners supplies any data.
        initBanner()
        val tv = requireView().findViewById<TextView>(R.id.text_recommend)
        if (tv != null) {
            tv.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    AnkoInternals.internalStartActivity(requireActivity(), HeadLinesHeavyRecommendMoreActivity::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
        }
        val tvMore = requireView().findViewById<TextView>(R.id.tv_seemore)
        if (tvMore != null) {
            tvMore.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    AnkoInternals.internalStartActivity(requireActivity(), HeadLinesDepthActivity::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
        }

    }

    /**
     * Scans the control list once; a later entry with the same id overwrites an earlier one. A
     * nonzero state hides the newsletter or recommend section right away, while the banner flag is
     * only read later in dataBanners. A null or empty list changes nothing.
     */
    private fun isShowControl() {
        var list: List<MainControlBean>? = MainActivity.allControlbean;
        if (list != null && list.size > 0) {
            var size = list.size;
            for (i in 0..size - 1) {
                if (list.get(i).id == ModuleControls.Control_3220) {
                    isShowBeanner = list.get(i).state
                }
                if (list.get(i).id == ModuleControls.Control_3230) {
                    isShowNews = list.get(i).state
                }

                if (list.get(i).id == ModuleControls.Control_3240) {
                    isShowDepth = list.get(i).state
                }
                // Besides the local flag, publishes this entry's state and title through
                // ModuleControls static fields.
                if (list.get(i).id == ModuleControls.Control_3250) {
                    isShowTheme = list.get(i).state
                    ModuleControls.isShowTheme = list.get(i).state
                    ModuleControls.themeTitle = list.get(i).title
                }

                if (list.get(i).id == ModuleControls.Control_3260) {
                    isShowThemeNews = list.get(i).state
                    ModuleControls.isShowRecommendTheme = list.get(i).state
                }

            }
            if (isShowNews != 0) {
                var newletter = requireView().findViewById<LinearLayout>(R.id.lin_newletter)
                newletter.visibility = View.GONE
            }
            if (isShowDepth != 0) {
                var lin_heavy_recommend = requireView().findViewById<LinearLayout>(R.id.lin_heavy_recommend)
                lin_heavy_recommend.visibility = View.GONE
            }

        }
    }


    /**
     * Shows and fills the carousel only when the banner switch is 0; otherwise hides it even if
     * data came back.
     */
    override fun dataBanners(beans: List<XNewsBanner>) {
        if(isShowBeanner == 0){
            var xbanner = requireView().findViewById<XBanner>(R.id.head_heavy_banner);
            xbanner.visibility = View.VISIBLE;
            xbanner.setBannerData(R.layout.bga_banner_childview, beans);
        }else {
            var xbanner = requireView().findViewById<XBanner>(R.id.head_heavy_banner);
            xbanner.visibility = View.GONE;
        }
    }
    /**
     * A null or empty page marks the refresh layout as having no more data; otherwise the page is
     * appended. Both paths then redraw the subject strip and the article list.
     */
    override fun dataButtomArticles(beans: List<ArticleListAllBean>?) {
        if (beans == null || beans.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .setNoMoreData(true)
        } else {
            mRecyclerAdapterNew.addData(beans)
        }

        mTopSubjectRecyclerAdapter.notifyDataSetChanged()
        mRecyclerAdapterNew.notifyDataSetChanged()

    }
    /**
     * Replaces the whole article list and stores whether more pages exist, which loadData checks
     * before paging.
     */
    override fun dataFristArticles(beans: List<ArticleListAllBean>, isHavedButtom: Boolean) {
        mRecyclerAdapterNew.setNewData(beans)

        isHaved_Buttom = isHavedButtom

    }

    /**
     * Only redraws the subject strip and the article list.
     */
    override fun dataHotsSubjects(beans: ArrayList<SubjectDetailsBean>) {
        mTopSubjectRecyclerAdapter.notifyDataSetChanged()
        mRecyclerAdapterNew.notifyDataSetChanged()
    }

    /**
     * An empty list hides the section. A non-empty list shows it only when the news switch is 0,
     * then rebuilds the ticker with one inflated view per newsletter.
     */
    override fun dataNewsletters(beans: List<NewsletterAndNewsBean>) {
        var lin_newletter = requireView().findViewById<LinearLayout>(R.id.lin_newletter)

        if (lin_newletter != null) {
            if (beans.isEmpty()) {
                lin_newletter.visibility = View.GONE
            } else {

                if (isShowNews == 0) {
                    if (beans.size != 0) {
                        lin_newletter.visibility = View.VISIBLE
                    }
                }
                var banner_allnews = requireView().findViewById<TextBannerView>(R.id.banner_allnews)
                if (banner_allnews != null) {
                    // Whenever the ticker scrolls, the time label is set from the first
                    // newsletter's publishTime, formatted relative to now.
                    banner_allnews.setChangeScrolistener(object : ChangeScrolistener {
                        override fun currentPosition(position: Int) {
                        }

                        override fun scrolPosition(position: Int) {
                            if(beans!= null){
                                var time = TimeBeforeUtil.format(DateUtil.stringToDate( beans.get(0).publishTime ));
                                var text_newsletter_time = requireView().findViewById<TextView>(R.id.text_newsletter_time)
                                text_newsletter_time.setText(time)
                            }

                        }

                    })
                }

                var lin_newletter = requireView().findViewById<LinearLayout>(R.id.lin_newletter)
                if (lin_newletter != null) {
                    // Tapping the section posts JUMP_MAIN_ONE over EventBus, without opening any
                    // newsletter directly.
                    lin_newletter.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_MAIN_ONE));
                        }
                    }
                }
                val inflater = LayoutInflater.from(mActivity)
                val mBannerViews: MutableList<View> = ArrayList()
                for (i in beans.indices) {
                    val newsView = inflater.inflate(R.layout.item_text_banner_newsletter, null)
                    var text_newsletter_content = newsView.findViewById<TextView>(R.id.text_newsletter_content)
                    text_newsletter_content.setText(beans.get(i).content)

                    var text_newsletter_title = newsView.findViewById<TextView>(R.id.text_newsletter_title)
                    // Drops the first and last character of the title, so a five-character title
                    // shows its middle three; a title shorter than two characters shows nothing.
                    text_newsletter_title.setText(beans.get(i).title?.drop(1)?.dropLast(1))

                    mBannerViews.add(newsView)
                }
                // Old ticker views are removed before setDatas, so repeated refreshes do not stack
                // views from earlier calls.
                requireView().findViewById<TextBannerView>(R.id.banner_allnews).reMoveAll();
                requireView().findViewById<TextBannerView>(R.id.banner_allnews).setDatas(beans.size, mBannerViews)
                requireView().findViewById<TextBannerView>(R.id.banner_allnews).setItemOnClickListener(object : ITextBannerItemClickListener{
                    // The ticker's index selects the newsletter, and its newId is logged under
                    // positionId 6.
                    override fun onItemClick(position: String?, index: Int) {
                        val params: MutableMap<String, String> = HashMap()
                        params["positionId"] = 6.toString()
                        params["infoId"] = beans.get(index).newId
                        BehaviorRequest.request(params)
                    }

                })

                // beans is known to be non-empty in this branch, so the first item gives the
                // initial time label.
                var time = TimeBeforeUtil.format(DateUtil.stringToDate( beans.get(0).publishTime ));
                var text_newsletter_time = requireView().findViewById<TextView>(R.id.text_newsletter_time)
                text_newsletter_time.setText(time)

            }
        }
    }

    /**
     * Replaces the recommend list with the new data.
     */
    override fun dataRecommend(beans: ArrayList<HeavyRecommendOutBean> ) {
        mRecommendAdapter.setNewData(beans)
    }

    /**
     * Sets autoplay and clip-children mode, then binds each slide's title and rounded image,
     * passing the default thumbnail for both image fallback arguments and 3 for the corner value.
     */
    fun initBanner() {
        val banner = requireView().findViewById<XBanner>(R.id.head_heavy_banner)
        if (banner != null) {
            banner.setAutoPlayAble(true)

            banner.setIsClipChildrenMode(true)
            //设置轮播图片
            banner.loadImage { banner, model, view, position ->
                val bean = model as XNewsBanner
                val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
                val textView = view.findViewById<TextView>(R.id.text_banner_title)
                textView.text = bean.title
                ImageUtils.setContent(mActivity).loadRoundRoundImage(bean.images, imageView, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
            }
            // On a click that is not a fast double-click, jumps by the banner's own target and
            // then logs a behaviour record with positionId 4 and the banner's id, status and
            // newId. It also sends the slide position to analytics.
            banner.setOnItemClickListener { banner, model, view, position ->
                if(!DeviceUtils.isFastDoubleClick()) {
                    val bean = model as XNewsBanner
                    jumpBanner(mActivity, bean)

                    val params: MutableMap<String, String> = HashMap()
                    params["positionId"] = 4.toString()
                    params["infoId"] = bean.id
                    params["extId"] = bean.status
                    params["extId2"] = bean.newId
                    BehaviorRequest.request(params)
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_banner_click), position.toString())
                }

            }
        }
    }

    /**
     * A null presenter is skipped, so no callback wiring happens.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * isShowControl must run before initTopView and before any data arrives, because dataBanners
     * and dataNewsletters read the flags it sets. This fragment is then registered as both refresh
     * listeners.
     */
    override fun initView(mView: View) {

        isShowControl();
        initTopView()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnLoadMoreListener(this)
        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mActivity))
        val recyclerView = requireView().findViewById<NoRecyclerView>(R.id.recyclerview_heavy_bottom)
        if (recyclerView != null) {
            recyclerView.adapter = mRecyclerAdapterNew
        }
        // A showType of 0 must carry a newsBean, since the !! throws otherwise. A showType of 3
        // opens the ad only when its url is non-empty and its status is 0, and other showTypes do
        // nothing.
        mRecyclerAdapterNew.setOnItemClickListener { adapter, view, i ->
            if(!DeviceUtils.isFastDoubleClick()) {
                val bean = mRecyclerAdapterNew.data[i] as ArticleListAllBean
                if (bean.showType == 0) {
                    val item = bean.newsBean!!
                    val bundle = Bundle()
                    bundle.putString("newsId", item.newsId)
                    if (!TextUtils.isEmpty(item.isType)) {
                        bundle.putString("type", item.isType)
                    }
                    bundle.putInt("reading_number", item.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                } else if (bean.showType == 3 && bean.adBean != null) {
                    if (!TextUtils.isEmpty(bean.adBean!!.url) && bean.adBean!!.status == 0) {
                        jumpAd(mActivity, bean.adBean!!) // 广告跳转
                    }
                }
            }
        }
        mTopSubjectRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if(!DeviceUtils.isFastDoubleClick()) {
                // Opens the subject with request code ARTICLELISTALL_TO_SUBJECT so its result is
                // delivered back to this fragment.
                val bean = mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean
                startActivityForResult(AnkoInternals.createIntent(requireActivity(), SubjectDetailsActivity::class.java, arrayOf("subjectid" to bean.id)), ARTICLELISTALL_TO_SUBJECT)
            }
        }
        mTopSubjectRecyclerAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>?, view: View, position: Int) {
                when (view.id) {
                    // The attention button goes through needLoginJump. Its callback asks to flip
                    // the current concern (true becomes false) and passes the row position so
                    // successSubjectAttention can update the same row.
                    R.id.text_subject_attention -> needLoginJump(mActivity,object :NeedLoginListener{
                        override fun callBack() {
                            val bean = mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean
                            val mapp = HashMap<String, Any>()
                            mapp["isConcern"] = !bean.concern
                            mapp["subjectId"] = bean.id
                            mPresenter?.postSubjectAttention(mapp, position)
                        }

                    })
                }
            }
        })
    }

    override fun loadData(loadType: Int) {
        // Paging uses the last article's publishTime as the cursor. It needs the more-data flag
        // and a non-empty list, and takes the last item that carries a newsBean with a publish time.
        if(loadType == loadMore){
            if(isHaved_Buttom){
                if(mRecyclerAdapterNew.data.isNotEmpty()){
                    // lastOrNull scans from the end. For rows [news t1, ad, news t2, ad] it
                    // returns t2, because ad rows carry no newsBean.
                    val lastTime = mRecyclerAdapterNew.data.lastOrNull { it.newsBean?.publishTime != null }?.newsBean?.publishTime
                    if (lastTime != null) {
                        val params = HashMap<String, Any>()
                        params["lastTime"] = lastTime
                        LogUtil.e("lastTime==="+lastTime)
                        mPresenter?.postButtomArticles(params)
                    }
                }
            }

        }else {

            // The refresh branch requests banners, newsletters, recommendations and the first
            // article page, each answered by its own data* callback.
            val params = HashMap<String, Any>()
            params["type"] =  0;
            mPresenter?.postBanners(params )

            val pageParam = HashMap<String, Any>()
            // Values are sent as strings, asking for the first page of at most 3 newsletters.
            pageParam["pageIndex"] = "0"
            pageParam["pageSize"] = "3"
            mPresenter?.postNewsletters(pageParam)

            mPresenter?.postRecommend(HashMap<String, Any>())


            // Cleared before the first-page request, so load-more will not page until
            // dataFristArticles reports the new page's flag.
            isHaved_Buttom = false;
            val params2 = HashMap<String, Any>()
            params2["type"] =  0;
            mPresenter?.postFristPageArticles(params2)

            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            if (refreshLayout != null) {
                // Ends the refresh animation after 100 ms without waiting for any of the responses
                // above.
                refreshLayout.finishRefresh(100)
            }

        }
    }

    /**
     * Hides the carousel when the presenter reports there are no banners.
     */
    override fun noBanner() {
        var xbanner= requireView().findViewById<XBanner>(R.id.head_heavy_banner);
        xbanner.visibility = View.GONE;
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * If no row has a publish time to page from, the load-more spinner is closed and no request is
     * sent.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        val params = HashMap<String, Any>()
        // Unlike loadData, this path does not check the more-data flag before reading the last
        // item.
        val lastTime = mRecyclerAdapterNew.data.lastOrNull { it.newsBean?.publishTime != null }?.newsBean?.publishTime
        if (lastTime == null) {
            refreshLayout.finishLoadMore()
            return
        }
        params["lastTime"] = lastTime
        mPresenter?.postButtomArticles(params)
    }

    /**
     * On the headline-update event, only the paging flag is reset; no request is made here.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.UPDATA_HEADLINE_HEAVT) {
            isHaved_Buttom = false;
            val params2 = HashMap<String, Any>()
            params2["type"] =  0;
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Every time the fragment becomes visible again, rebinds all three lists, so rows pick up
     * state that changed while it was hidden.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mTopSubjectRecyclerAdapter.notifyDataSetChanged()
        mRecyclerAdapterNew.notifyDataSetChanged()
        mRecommendAdapter.notifyDataSetChanged()
    }
    /**
     * Records the new state in SubjectAttentionDataConstans, writes it into the bean and rebinds
     * that row. The follow popup shows only when the subject was just followed. position must
     * still point at the row that was tapped.
     */
    override  fun successSubjectAttention(isAttention: Boolean,position :Int) {
        SubjectAttentionDataConstans.doIngSubjectId((mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).id,isAttention)
        (mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).concern = isAttention;
        mTopSubjectRecyclerAdapter.notifyItemChanged(position);
        if(isAttention){
            showAttentionAlertPopWindows(mActivity,(mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).productName)
        }

    }

    /**
     * Returning true registers this fragment with EventBus so onMessageEvent receives events.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return  true
    }

    /**
     * The delay is 60 * 1000 ms, one minute, computed as an Int times a Long, which gives a Long.
     */
    private val delayTime = 60 * 1000.toLong()
    /**
     * Created with the looper of the thread that builds the fragment, which for a fragment is
     * normally the main thread.
     */
    private val mHandler: Handler = Handler()
    // Re-posts itself every delayTime once started
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            mHandler.postDelayed(this, delayTime)
        }
    }
    override fun hideLoading() {

    }
    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }
}
