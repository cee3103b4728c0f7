/*
 * Shows a paged news-flash list in a RecyclerView whose rows are an optional media head at index 0
 * (item type 2), date header rows (type 1) and news rows (type 3), plus a floating audio-player
 * window. loadData builds a request from page and the last row's publishTime, and the presenter
 * answers through successNewsletterList, which groups items under date headers and replaces the
 * data on page 0 or appends it on later pages. Playback state is shared through MediaPlayerDatas:
 * currentMediaInBean, currentNewsletterInBean and currentNewsPosition. The MediaPlayUIListener
 * callbacks address rows by that adapter index, so inserting or removing row 0 must keep
 * currentNewsPosition in step. Visibility callbacks register the fragment as the media listener
 * and show or hide the float. Sharing draws a hidden layout into a bitmap.
 */
package com.raltaren.laohucaijing.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.textview.TextBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.google.android.flexbox.FlexboxLayout
import com.liulishuo.okdownload.StatusUtil
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseApplication
import com.raltaren.laohucaijing.base.BaseKotlinListFragmenthome
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.listener.MediaPlayUIListener
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.service.MediaPlayerDatas.INSTANCE as MediaPlayerDatas
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.home.contract.NewsletterContract
import com.raltaren.laohucaijing.ui.home.newsletteradapter.NewsLetterMultiEntity
import com.raltaren.laohucaijing.ui.home.newsletteradapter.NewsLetterRecyclerAdapterNew
import com.raltaren.laohucaijing.ui.home.presenter.NewsletterPresenter
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.media.MediaPlayerDetailsActivity
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.NewsLetterSearchActivity
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.DateUtil
import com.raltaren.laohucaijing.utils.download.DemoUtil
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils
import com.raltaren.laohucaijing.widget.easyfloat.EasyFloat
import com.raltaren.laohucaijing.widget.easyfloat.enums.SidePattern
import com.raltaren.laohucaijing.widget.easyfloat.interfaces.OnInvokeView
import com.raltaren.laohucaijing.widget.smartrefresh.SmartRefreshFooter
import com.raltaren.laohucaijing.widget.smartrefresh.SmartRefreshHeader
import com.orhanobut.logger.Logger
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener
import com.umeng.analytics.MobclickAgent

import java.util.HashMap
import java.util.HashSet

import kotlinx.android.synthetic.main.fragment_newsletter_new.*
import kotlinx.android.synthetic.main.fragment_newsletter_new.view.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * Lets the code below write currentNewsletterInBean as a property; the getter calls
 * getCurrentNewsletterInBean() on every access, so each read sees the current value.
 */
private val com.raltaren.laohucaijing.service.MediaPlayerDatas.currentNewsletterInBean get() = getCurrentNewsletterInBean()

/**
 * Acts as the View of NewsletterPresenter and as the listener for search tags, media playback,
 * share completion and pinned-header clicks; the adapter tells row kinds apart by
 * NewsLetterMultiEntity.itemTypeContent.
 */
class NewsletterFragmentNew: BaseKotlinListFragmenthome<NewsletterPresenter>(), NewsletterContract.View,
    NewsletterSearchListener, MediaPlayUIListener, ShareCompleteListener, PowerGroupListener,
    OnHeaderClickListener, EasyRefreshLayout.Event,EasyRefreshLayout.LoadMoreEvent {

    // imageMediastop, ll_float and ll_closestop are set inside the OnInvokeView callback of
    // showWindows, so they stay null until the float layout is inflated; most later uses go
    // through ?. for that reason.
    var imageMediastop:ImageView? = null
    var ll_float: LinearLayout? = null
    var ll_closestop: LinearLayout? = null
    // Animated icon of the float; mediaStart and PlaydialogSelect start it, and mediaStop stops
    // it, so it follows the play state.
    var mAnimationDrawable: AnimationDrawable? = null
    var floatFirst = false
    private var decoration: PowerfulStickyDecoration? = null
    private var listener: OnHeaderClickListener? = null
    // Adapter index of the row being shared; the lin_share click stores it and completed() reads
    // it back to find the newsId to report.
    private var sharePosition:Int = 0
    // Ids of items already read, reloaded from MMKV key newsletter_looked_data on every loadData
    // and used to set isAlreadyLooked on incoming items.
    private var alreadyLookData:MutableSet<String> = HashSet()
    // These three flags come from the control list in isShowControl; 0 means show. isShowhead 0
    // allows the media head row, and any non-zero isShowList shows ll_nodate instead of adding
    // news rows.
    private var isShowTitle:Int = 0
    private var isShowhead:Int = 0
    private var isShowList:Int = 0
    private var title = "快讯"
    // Request map reused by seeImport; each call overwrites importanceId, pageIndex and pageSize,
    // so no stale key differs between calls.
    val strMap = HashMap<String, String>()
    private var mediaPlayerBean: MediaPlayerBean? = null
    // Created on first access, which happens in initView when it becomes the RecyclerView adapter.
    private val recyclerAdapter by lazy { NewsLetterRecyclerAdapterNew(mActivity,this) }

    private var timeUtils: AppTimeUtils? = AppTimeUtils

    // True only while the first date header of a page-0 build is being added; that header gets the
    // flag so the adapter can treat it differently.
    var isFirsttime = true
    // Date string of the last header added. It carries over from one page to the next, so a page
    // that continues the same day adds no new header.
    private var showTime = ""
    var isRefreshingLocal = true
    var isLoadingLocal = true

    companion object {
        /**
         * Kept in the companion object, so every instance shares it and it outlives the view;
         * HomeListRequest turns it into importanceId 2 when true and -1 when false.
         */
        private var isImport = false

        fun isImport() = isImport

        fun setImport(newIsImport: Boolean) {
            isImport = newIsImport
        }

        fun newInstance() = NewsletterFragmentNew()
    }

    override fun getLayoutId(): Int = R.layout.fragment_newsletter_new

    override fun isNeedRegisterEventBus() = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * 搜索左右滚动热词展示
     */
    override fun dataHotSearchTag(tags: List<String>?) {
        banner_search.setDatas(tags)
    }

    // Order matters here: isShowControl first sets the title and the show flags, listener is
    // assigned before the pinned-header builder reads it, and showWindows creates the float once
    // and leaves it hidden.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(mView: View) {
        super.initView(mView)

        isShowControl()
        listener = this
        showWindows()

        // Cleared so the next page-0 build starts with a new first header.
        showTime = ""

        //搜索按钮
        image_view_search.setOnClickListener {
            // Skips taps that come too soon after the last one, so a double tap opens one search
            // screen; the same guard is used on the other buttons.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val searchMap = HashMap<String, String>()
            searchMap["type"] = "0"
            searchMap["content"] = "请输入您想搜索的内容"
            startActivityMap(SearchTotalActivity::class.java, searchMap)
            MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_search_click))
        }
        // dy is the change in a single scroll step, not the total offset, so ll_importtop shows
        // only while one step moves down by 80 px or more, and any smaller or upward step hides it
        // again.
        recyclerView_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //判断是否滚动超过一定距离
                if (dy >= 80) {
                    ll_importtop!!.visibility = View.VISIBLE
                } else {
                    ll_importtop!!.visibility = View.GONE
                }
                // Any scroll folds the float's close panel and restores the right-rounded
                // background, the same state dragEnd sets.
                if (ll_closestop != null ){
                    floatFirst = true
                    ll_closestop?.visibility = View.GONE
                    ll_float?.setBackgroundResource(R.drawable.shape_bg_white_16dp_right)

                }
            }
        })
        recyclerView_list?.apply {
            // Pins header rows while scrolling. Clicks on ll_import, lin_media_play and
            // image_news_media_play inside a pinned header go to onHeaderClick, which only acts on
            // ll_import.
            addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1)
                    .setClickIds(R.id.ll_import, R.id.lin_media_play,R.id.image_news_media_play).disableHeaderClick(false)
                     .setHeaderClickListener(listener)
                    .create()
            )
            (recyclerView_list?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = recyclerAdapter
        }
        // Load-more increments page and refresh resets it to 0 before loadData; both force the
        // spinner closed after 1000 ms whatever the network does, and view?. makes that a no-op
        // once the view is gone.
        smartrefreshlayout?.run {
            run{
                //设置头部刷新
                setRefreshHeadView(SmartRefreshHeader(mContext))
                //设置加载更多的样式
                setLoadMoreView(SmartRefreshFooter(mContext))
                setRefreshing(isRefreshingLocal)
                // Called after the isRefreshingLocal call, so this one decides: the layout starts
                // in the refreshing state.
                setRefreshing(true)
                //设置加载模式
                setLoadMoreModel(LoadModel.COMMON_MODEL)
                addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                    override fun onLoadMore() {
                        page += 1
                        loadData()
                        Handler().postDelayed({
                            view?.smartrefreshlayout?.loadMoreComplete()
                        }, 1000)
                    }

                    override fun onRefreshing() {
                        page = 0

                        loadData()

                        Handler().postDelayed({
                            view?.smartrefreshlayout?.refreshComplete()
                        }, 1000)
                    }

                })
            }


        }
        //跳转搜索
        lin_search?.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The search screen is opened with the hot word the banner is showing now; with no
            // words yet, a fixed hint string is sent.
            val content = if (requireView().banner_search.datas!=null&&requireView().banner_search.datas.size>0){
                requireView().banner_search.datas[requireView().banner_search.currentPosition]
            }else{
                "搜索快讯"
            }

            startActivity<NewsLetterSearchActivity>("type" to "1","content" to content)
            MobclickAgent.onEvent(mActivity, getString(R.string.news_search_click))
        }

        recyclerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Inside the callback, isConcern decides between uncollecting and collecting; the
                // presenter gets the row position back and reports to cacheCollectedSuccess or
                // collectedSuccess.
                R.id.image_Collection->needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
                        val collectionMap: MutableMap<String, String> = HashMap()
                        collectionMap["fid"] = "${bean!!.newsId}"
                        if (bean.isConcern) {
                            mPresenter?.cacheCollectedFlushNew(collectionMap, position)
                        } else {
                            mPresenter?.collectedFlushNew(collectionMap, position)
                        }
                    }
                })
                R.id.ll_import->seeImport()
                R.id.image_news_media_play->
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    } else{
                        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
                        // The float is shown before playback starts, and the row's adapter index
                        // goes to the service with the bean so the row can be marked while it
                        // plays.
                        EasyFloat.show()
                        BaseApplication.mApp.serviceConnection.onClickPlay(bean!!,position)
                        MobclickAgent.onEvent(mActivity, getString(R.string.news_normal_audio_click))
                    }
                R.id.lin_media_play->if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnItemChildClickListener
                } else{
                    EasyFloat.show()
                    val  bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).mediaPlayerBean
                    BaseApplication.mApp.serviceConnection.onClickPlay(bean!!)
                    MobclickAgent.onEvent(mActivity, getString(R.string.news_normal_audio_click))
                }
                R.id.lin_share->
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    } else{
                        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
                        // Stored before the bitmap is built, because completed() runs only after
                        // the share popup finishes and needs this row.
                        sharePosition = position
                        productionShareBitMap(bean!!)
                    }
                R.id.image_relation_chart->{
                    val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
                    val args = Bundle()
                     args.putString("url", bean!!.relationUrl)
                    args.putString("title", bean.relationTitle)
                    args.putString("info_id", bean.infoId)
                    args.putString("type", bean.relationType)
                    startActivityToLogin(RelationChartActivity::class.java, args)
                }
            }

        }

        // Only news rows (type 3) copy their title and content to the clipboard; the listener
        // returns true for every row, so the long press is always consumed.
        recyclerAdapter?.setOnItemChildLongClickListener { adapter, view, position ->
            val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity)
            if (bean.itemTypeContent==3) {
                val clipboard: ClipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(null, "${bean.newsLetterData!!.title}" + "${bean.newsLetterData!!.content}")
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("复制成功")
            }
            return@setOnItemChildLongClickListener true
        }
        // A tap on the media head (type 2) opens the player details; if a media item is already
        // current, no bean is passed, otherwise the head's bean is. Every other row sends a
        // behavior request carrying the row's newsId.
        recyclerAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ adapter, view, position ->
            val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity)
            if (bean.itemTypeContent == 2){
                        if (MediaPlayerDatas.currentMediaInBean!=null){
                            startActivity<MediaPlayerDetailsActivity>()
                        }else{
                            startActivity<MediaPlayerDetailsActivity>("bean" to bean.mediaPlayerBean)
                        }
                    MobclickAgent.onEvent(mActivity, getString(R.string.news_panqian_click))
                }else{
                val map: MutableMap<String, String> = HashMap()
                map["positionId"] = "14"
                map["infoId"] = "" + bean.newsLetterData?.newsId
                BehaviorRequest.request(map)
                    }
        }

    }

    // The float is built with its layout, placed at the end edge at half the screen height and
    // snapped horizontally, then shown and hidden at once, so it exists but stays invisible until
    // onSupportVisible or a play click shows it.
    private fun showWindows() {
         EasyFloat.with(mActivity)
             .setSidePattern(SidePattern.RESULT_HORIZONTAL)
             .setGravity(Gravity.END, 0, DeviceUtils.getScreenHeight(mActivity)/2)
             .setLayout(R.layout.float_custom, OnInvokeView { view ->
                 mAnimationDrawable = ContextCompat.getDrawable(_mActivity,R.drawable.window_mediaplay_in_blue) as AnimationDrawable
                 ll_float = view?.findViewById<LinearLayout>(R.id.ll_float)
                 val image_media_play_in = view?.findViewById<ImageView>(R.id.image_media_play_in)
                 imageMediastop  = view?.findViewById<ImageView>(R.id.image_media_play_stop)
                 val image_media_play_close = view?.findViewById<ImageView>(R.id.image_media_play_close)
                 ll_closestop = view?.findViewById<LinearLayout>(R.id.ll_closestop)
                 image_media_play_in!!.setImageDrawable(mAnimationDrawable)
                 mAnimationDrawable?.start()
                 ll_closestop!!.visibility = View.GONE
                 // The in-button toggles the close panel: when the panel is visible it is hidden
                 // and the background goes back to right-rounded; otherwise it is shown with the
                 // fully rounded background.
                 image_media_play_in.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(view: View) {
                         if (DeviceUtils.isFastDoubleClick()) {
                             return
                         } else{
                             if (ll_closestop!!.visibility == View.VISIBLE) {
                                 ll_closestop!!.visibility = View.GONE
                                 ll_float!!.setBackgroundResource(R.drawable.shape_bg_white_16dp_right)
                             } else{
                                 EasyFloat.getFloatView()?.left
                                 ll_closestop!!.visibility = View.VISIBLE
                                 ll_float!!.setBackgroundResource(R.drawable.shape_bg_white_16dp)
                             }
                         }
                     }
                 })
                 imageMediastop?.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(view: View?) {
                         if (DeviceUtils.isFastDoubleClick()) {
                             return
                         } else{
                             // PlaydialogSelect reads isPlaying before startOrStop toggles it, so
                             // the icon shows the state after the toggle.
                             PlaydialogSelect()
                             BaseApplication.mApp.serviceConnection.startOrStop()
                         }
                     }
                 })
                 // Closing stops playback only if something is playing, then resets the row marks
                 // through mediaStop and hides the float.
                 image_media_play_close!!.setOnClickListener(object : View.OnClickListener {
                     override fun onClick(view: View?) {
                         if (DeviceUtils.isFastDoubleClick()) {
                             return
                         } else{
                             if (BaseApplication.mApp.serviceConnection.isPlaying) {
                                 BaseApplication.mApp.serviceConnection.startOrStop()
                             }
                             mediaStop()
                             EasyFloat.hide(mActivity)
                         }
                     }
                 })
             })
             .registerCallback {
                 // 拖动结束后收起关闭按钮
                 dragEnd {
                     ll_closestop?.visibility = View.GONE
                     ll_float?.setBackgroundResource(R.drawable.shape_bg_white_16dp_right)
                 }
             }
             .show()
         EasyFloat.hide(mActivity)
     }

    // Sets the icon for the opposite of the current isPlaying. Example: while playing it shows
    // icon_media_star and stops the animation, which fits because it is called right before
    // startOrStop.
    private fun PlaydialogSelect() {
         if (BaseApplication.mApp.serviceConnection.isPlaying) {
             imageMediastop?.setImageResource(R.mipmap.icon_media_star)
             mAnimationDrawable?.stop()
         } else {
             imageMediastop?.setImageResource(R.mipmap.icon_stop)
             mAnimationDrawable?.start()
         }
     }
    // Sends the list request first, then reloads the read set from MMKV and gives it to the
    // adapter; the !! requires the stored set to exist.
    override fun loadData() {
        HomeListRequest(HashMap())

        alreadyLookData = HashSet(MMKVUtils.decodeStringSet("newsletter_looked_data")!!)
        // The cast holds because alreadyLookData was just built as a HashSet on the line above.
        recyclerAdapter.setAlreadyLookData(alreadyLookData as HashSet<String>)
        if (page ==0){
            // A first page also asks for the media head and the hot words of the search bar.
            mPresenter?.postMediaSingle()
            mPresenter?.hotSearchTag(hashMapOf("type" to "0"))
        }

    }


    /**
     * 快讯列表请求参数配置
     */
    private fun HomeListRequest(map: HashMap<String, String>) {
        map["pageIndex"] = "${page}"
        map["pageSize"] = "10"
        if  (isImport ){
            map["importanceId"] = "2"
        }else{
            map["importanceId"] = "-1"
        }
        // A first page or an empty adapter sends no lastTime; later pages page by the publishTime
        // of the last row.
        if (page ==0 || recyclerAdapter.data==null || recyclerAdapter.data.size <=0){

         }else {
            map["lastTime"] = (recyclerAdapter.data[recyclerAdapter.data.size -1] as NewsLetterMultiEntity).newsLetterData?.publishTime!!

        }
        mPresenter?.getNewsletterList(map,recyclerAdapter.data==null || recyclerAdapter.data.size ==0)
    }
    /**
     * 设置分享图中的tag标签
     */
    private fun addShareTag(
        flexboxLayout: FlexboxLayout,
        bean: List<TagData>
    ) {
        // Cleared first so repeated shares don't pile up tags; the loop destructures each TagData
        // and uses its second component as the label.
        flexboxLayout.removeAllViews()
        for ((_, name) in bean) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.add_view_newsletter_tag, null)
            val textView = inflate.findViewById<TextView>(R.id.text_tag)!!
            textView.text = name
            flexboxLayout.addView(inflate)
        }
    }

    // Fills the hidden share layout with content, time, title and tags. The capture is posted so
    // that layout with the new texts runs before the view is drawn into a bitmap.
    private fun productionShareBitMap(bean: NewsletterAndNewsBean) {
        requireView().findViewById<TextView>(R.id.txt_content)!!.text = Html.fromHtml(bean.content)
        val strBranchTime = AppTimeUtils.getTimeYMDAndWeekHourMin(bean.publishTime,AppTimeUtils.timeType1)
        requireView().findViewById<TextView>(R.id.txt_time)!!.text = strBranchTime
        requireView().findViewById<TextView>(R.id.txt_title)!!.text = bean.title
        if (bean.list != null && bean.list!!.size > 0) {
            addShareTag(requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout)!!, bean.list!!)
        } else {
            // Items without tags clear the flexbox, so tags left from an earlier share don't
            // appear.
            requireView().findViewById<FlexboxLayout>(R.id.flexboxlayout)!!.removeAllViews()
        }
        requireView().findViewById<LinearLayout>(R.id.lin_share_view)!!.post {
              getBitmapByView(requireView().findViewById(R.id.scrollview)!!)
        }
    }

    /**
     * 刷新列表及取消收藏event
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                page = 0
                loadData()
            }
            EventConstants.REFRESH_COLLECTION_NEWSLETTER ->{
                val newsLetterData = event.data as NewsletterAndNewsBean?

                if (recyclerAdapter.data!=null && recyclerAdapter.data.size>0){
                    for (i in 0 until recyclerAdapter.data.size){
                        if ((recyclerAdapter.data[i] as NewsLetterMultiEntity).itemTypeContent==3){
                            if (newsLetterData!!.newsId==(recyclerAdapter.data[i] as NewsLetterMultiEntity).newsLetterData?.newsId){
                                (recyclerAdapter.data[i] as NewsLetterMultiEntity).newsLetterData?.isConcern= false
                                recyclerAdapter.notifyItemChanged(i)
                                return
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 切换重点快讯
     */
    private fun seeImport() {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        } else{
            page =0
            if (isImport){
                isImport = false
                if (requireView().findViewById<TextView>(R.id.tv_seeimport)!=null){
                    requireView().findViewById<TextView>(R.id.tv_seeimport)!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_999999))
                }
                if (requireView().findViewById<ImageView>(R.id.iv_homeimport)!= null) {
                    requireView().findViewById<ImageView>(R.id.iv_homeimport)!!.setImageResource(R.mipmap.ico_homeimport)
                }
                strMap["importanceId"] = "-1"
            } else{
                isImport = true
                if (requireView().findViewById<TextView>(R.id.tv_seeimport)!=null){
                    requireView().findViewById<TextView>(R.id.tv_seeimport)!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_378EE1))
                }
                if (requireView().findViewById<ImageView>(R.id.iv_homeimport)!= null) {
                    requireView().findViewById<ImageView>(R.id.iv_homeimport)!!.setImageResource(R.mipmap.icon_import_blue)
                }
                strMap["importanceId"] = "2"
            }
            strMap["pageIndex"] = "0"
            strMap["pageSize"] = "10"
            mPresenter?.getNewsletterList(strMap, true)
        }
    }

    override fun getGroupName(position: Int): String {
        TODO("Not yet implemented")
    }

    override fun saveLocalData() {
    }

    override fun getGroupView(position: Int): View {
        TODO("Not yet implemented")
    }

    // Keeps the bean for the next page-0 build and records in isLocationDown its download status
    // for file name media_<id> under the download folder. Rows are touched only when the adapter
    // already has data; otherwise successNewsletterList adds the head from mediaPlayerBean.
    override fun dataMediaBean(playerBean: MediaPlayerBean) {
        mediaPlayerBean = playerBean
        val url = playerBean.url
        val status = StatusUtil.getStatus(url, DemoUtil.getParentFile(mActivity)!!.path, "media_${playerBean.id}")
        playerBean.isLocationDown = status
        if (recyclerAdapter.data!=null && !recyclerAdapter.data.isEmpty() ){
            // Row 0 is kept as the media head (item type 2). If no head exists yet, inserting one
            // moves every news row down by one, so a current news position is bumped to
            // match.
            if ((recyclerAdapter.data[0] as NewsLetterMultiEntity).itemTypeContent != 2) {

                // Example: a news item playing at index 4 with no head yet moves to 5 once the
                // head is inserted at 0, so currentNewsPosition is raised to 5.
                if (MediaPlayerDatas.currentNewsletterInBean !=null ){
                    if (isShowhead == 0){
                        MediaPlayerDatas.currentNewsPosition = MediaPlayerDatas.currentNewsPosition+1
                    }
                }
                if (isShowhead == 0){
                    //添加头部
                    recyclerAdapter.addData(0,NewsLetterMultiEntity(null,playerBean, 2,""))
                }

            } else{
                // An existing head is replaced only when heads are allowed, but row 0 is redrawn
                // in either case.
                if (isShowhead == 0) {
                    recyclerAdapter.data[0] = NewsLetterMultiEntity(null,playerBean, 2,"")
                }
                recyclerAdapter.notifyItemChanged(0)
            }

        }
    }

    override fun netWorkFinish() {

    }

    /**
     * 分析数据
     */
    override fun successNewsletterList(beanList: List<NewsletterAndNewsBean>?) {
        val newList: MutableList<NewsLetterMultiEntity> = mutableListOf()
        if (page == 0){
            isFirsttime = true
            showTime = ""
            if (mediaPlayerBean!=null && isShowhead == 0){
                newList.add(NewsLetterMultiEntity(null,mediaPlayerBean, 2,""))
            }
            var nextRead = false
            // When the control list hides the list, ll_nodate is shown and newList, holding at
            // most the head, still replaces the data below.
            if (!(isShowList == 0)){
                ll_nodate?.visibility = View.VISIBLE
            }else {
                for (data in beanList!!) {
                    if (alreadyLookData.contains(data.newsId)) {
                        data.isAlreadyLooked = true
                    }
                    data.isNextRed = nextRead
                    nextRead = data.imId == "2"


                    // showTime is empty only for the first item, since it was reset above; both
                    // branches add the same header and differ only in the isFirsttime flag passed.
                    if (TextUtils.isEmpty(showTime)){
                        showTime =timeUtils?.showDataTampShowData(data.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日")!!
                        if (isFirsttime ){
                            newList.add(NewsLetterMultiEntity(null,  null,1, "$showTime ${DateUtil.getWeekDay(data.publishTime)}",isFirsttime,isImport))
                            isFirsttime =false
                        }else{
                            newList.add(NewsLetterMultiEntity(null,null, 1, "$showTime ${DateUtil.getWeekDay(data.publishTime)}",isFirsttime,isImport))
                        }
                        // currentNewsPosition is set to newList.size before the row is added,
                        // which is the index the row will have once setNewData replaces the data.
                        if (MediaPlayerDatas.currentNewsletterInBean !=null ){
                            if (BaseApplication.mApp.serviceConnection.isPlaying && TextUtils.equals(MediaPlayerDatas.currentNewsletterInBean!!.newsId,data.newsId)){
                                MediaPlayerDatas.currentNewsPosition = newList.size
                            }
                        }
                        newList.add(NewsLetterMultiEntity(data,null, 3))
                    }else{
                        isFirsttime = false
                        // Items on the day already shown add no header; a new day adds one header
                        // with the first flag false.
                        if (TextUtils.equals(timeUtils?.showDataTampShowData(data.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日")!!,showTime )){

                        }else{
                            showTime =timeUtils?.showDataTampShowData(data.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日")!!
                            newList.add(NewsLetterMultiEntity(null, null,1, "$showTime ${DateUtil.getWeekDay(data.publishTime)}",false,isImport))

                        }
                        if (MediaPlayerDatas.currentNewsletterInBean !=null ){
                            if (BaseApplication.mApp.serviceConnection.isPlaying && TextUtils.equals(MediaPlayerDatas.currentNewsletterInBean!!.newsId,data.newsId)){
                                MediaPlayerDatas.currentNewsPosition = newList.size
                            }
                        }
                        newList.add(NewsLetterMultiEntity(data,null, 3))
                    }

                }
            }

            recyclerAdapter.setNewData(newList)

        }else{
            // Later pages keep showTime from the previous page. Example: a page ending on day 1
            // followed by items D (day 1) and E (day 2) appends [D, header day2, E], with no
            // repeated day-1 header.
            if (!(isShowList == 0)){
                ll_nodate?.visibility = View.VISIBLE
            }else{
                var nextRead = false
                for (data in beanList!!) {
                    if (alreadyLookData.contains(data.newsId)) {
                        data.isAlreadyLooked = true
                    }
                    data.isNextRed = nextRead
                    nextRead = data.imId == "2"
                    if (TextUtils.equals(timeUtils?.showDataTampShowData(data.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日")!!,showTime )){

                    }else{
                        showTime = timeUtils?.showDataTampShowData(data.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日")!!
                        newList.add(NewsLetterMultiEntity(null,null, 1, "$showTime ${DateUtil.getWeekDay(data.publishTime)}"))
                    }
                    if (MediaPlayerDatas.currentNewsletterInBean !=null ){
                        if (BaseApplication.mApp.serviceConnection.isPlaying && TextUtils.equals(MediaPlayerDatas.currentNewsletterInBean!!.newsId,data.newsId)){
                            // On later pages newList is appended after the existing data, so the
                            // existing row count is added to give the item's adapter index once
                            // addData runs.
                            MediaPlayerDatas.currentNewsPosition = recyclerAdapter.data.size + newList.size
                        }
                    }
                    newList.add(NewsLetterMultiEntity(data,null, 3))
                }
            }

            // Appends after the current rows; the index math above assumes no rows are added or
            // removed between building newList and this call.
            recyclerAdapter.addData(newList)
        }

    }

    // Brings the head's doIng in line with the shared current media: the same id copies its doIng,
    // anything else gets 0. It reads row 0 without checking, so callers first make sure row 0 is a
    // head.
    private fun setMediaData(){
        if (MediaPlayerDatas.currentMediaInBean!=null){
            if ((recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean?.id==MediaPlayerDatas.currentMediaInBean?.id){
                (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean?.doIng =  MediaPlayerDatas.currentMediaInBean?.doIng!!
            }else{
                (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean?.doIng = 0
            }
        }else{
            (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean?.doIng = 0
        }
        recyclerAdapter.notifyItemChanged(0)

    }

    /**
     * tag跳转标签详情页
     */
    override fun commonTag(bean: TagData) {
        val args = Bundle()
        args.putString("markname", bean.name)
        startActivity(MarkDetailsActivity::class.java,args)
    }

    /**
     * 关系图谱跳转处理
     */
    override fun relationChartTag(bean: NewsletterAndNewsBean) {
        val args = Bundle()
        args.putString("url", bean.relationUrl)
        args.putString("title", bean.relationTitle)
        args.putString("info_id", bean.infoId)
        args.putString("type", bean.relationType)
        startActivityToLogin(RelationChartActivity::class.java,args)
    }

    /**
     * 加载失败
     */
    override fun showError(errorMsg: String?) {
    }

    // Scans MainActivity.allControlbean and copies state from entries with id 1010 (title and
    // isShowTitle), 1020 (isShowhead) and 1030 (isShowList); a later entry with the same id
    // overwrites an earlier one. With a null or empty list every flag stays 0 and tv_title is left
    // as it is.
    private fun isShowControl() {

        if (MainActivity.allControlbean !=null && MainActivity.allControlbean!!.size > 0) {
            for (i in MainActivity.allControlbean!!.indices) {
                if (MainActivity.allControlbean!![i].id != null && MainActivity.allControlbean!![i].id.toInt() == 1010) {
                    title = MainActivity.allControlbean!![i].title
                    isShowTitle = MainActivity.allControlbean!![i].state
                }
                if (MainActivity.allControlbean!![i].id != null && MainActivity.allControlbean!![i].id.toInt() == 1020) {
                        isShowhead = MainActivity.allControlbean!![i].state
                    LogUtil.e("isShowhead==$isShowhead")
                }
                if (MainActivity.allControlbean!![i].id != null && MainActivity.allControlbean!![i].id.toInt() == 1030) {
                        isShowList = MainActivity.allControlbean!![i].state
                }
            }

            if (isShowTitle == 0) {
                requireView().tv_title!!.text = title
            } else {
                requireView().tv_title!!.text = ""
            }



        }


    }

    // Only the pinned header's ll_import toggles the filter; other registered click ids reach here
    // and are ignored.
    override fun onHeaderClick(view: View?, id: Int, position: Int) {
        if (id == R.id.ll_import) {
            seeImport()
        }
    }

    override fun onHeaderLongClick(view: View?, groupPosition: Int, headerCustomViewId: Int) {
    }

    /**
     * 分享统计成功
     */
    override fun successShareCodeStatistics(data: String?) {
        shareSuccessStatistics(mActivity, data!!)
    }

    /**
     * 分享完成展示相关广告
     */
    override fun successShareCompleteddAd(adBean: AdBean) {
        showRelatedAd(mActivity, adBean)
    }

    /**
     * 分享完成获取广告数据
     */
    override fun completed() {
        val map: MutableMap<String, String> = HashMap(2)
        map["uniqueId"] = AppConstans.getUUid()
        map["seatId"] = "18"
        mPresenter?.getShareCompleteddAd(map)

        val bean = (recyclerAdapter.data[sharePosition] as NewsLetterMultiEntity).newsLetterData
        val shareMap: MutableMap<String, String> = HashMap(2)
        shareMap["cmsId"] = "" + bean!!.newsId
        shareMap["cmsType"] = "1"
        println(
            "shareMap = $shareMap"
        )
        mPresenter?.shareCodeStatistics(shareMap)
    }

    /**
     * 收藏成功刷新
     */
    override fun collectedSuccess(position: Int) {
        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
        bean!!.isConcern = true
        recyclerAdapter.notifyItemChanged(position)
        hintCollectionWindows(true, mActivity)
    }

    /**
     * 取消收藏成功刷新
     */
    override fun cacheCollectedSuccess(position:Int) {
        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
        bean!!.isConcern = false
        recyclerAdapter.notifyItemChanged(position)
        hintCollectionWindows(false, mActivity)
    }

    /**
     * 阅读数统计成功并刷新
     */
    override fun successFlashnewsReadCount(position :Int,count :Int) {
        val bean = (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData
        bean!!.clickAmount = count
        recyclerAdapter.notifyItemChanged(position)
    }

    /**
     * 阅读数统计
     */
    override fun addReadingNumber(position :Int,newsId :String) {
        val likeMap: MutableMap<String, String> = HashMap()
        likeMap["newsId"] = newsId
        mPresenter?.flashnewsReadCount(likeMap, position)
    }

    // Each time the page becomes visible: restart the hot-word banner, register for playback
    // callbacks, sync the head's play mark, and show the float only when a media or news item is
    // current and is playing.
    override fun onSupportVisible() {
        super.onSupportVisible()
        requireView().findViewById<TextBannerView>(R.id.banner_search)!!.startViewAnimator()

        MediaPlayerDatas.addListener(this)
        if (recyclerAdapter.data!=null && !recyclerAdapter.data.isEmpty()){
            if ((recyclerAdapter.data[0] as NewsLetterMultiEntity).itemTypeContent == 2){
             setMediaData()
            }
        }
        if (MediaPlayerDatas.currentMediaInBean !=null || MediaPlayerDatas.currentNewsletterInBean !=null){
            if (BaseApplication.mApp.serviceConnection.isPlaying) {
                EasyFloat.show(mActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
    // Stopping the banner and hiding the float here pairs with onSupportVisible, so the float
    // appears only while this page is on screen.
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        requireView().findViewById<TextBannerView>(R.id.banner_search)!!.stopViewAnimator()
        EasyFloat.hide(mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EasyFloat.hide(mActivity)
    }

    // The rows' doIng values here are 2 in prepareAsync, 1 in mediaStart and 0 on stop or
    // completion. The media and news branches are independent, so both run when both beans are
    // set.
    override fun mediaStart() {
        if (MediaPlayerDatas.currentMediaInBean!=null){
            (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean!!.doIng = 1
            recyclerAdapter.notifyDataSetChanged()
            EasyFloat.show(mActivity)
        }
        if (MediaPlayerDatas.currentNewsletterInBean!=null){
            (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition] as NewsLetterMultiEntity).newsLetterData!!.doIng =1
            recyclerAdapter.notifyItemChanged(MediaPlayerDatas.currentNewsPosition)
        }
        imageMediastop?.setImageResource(R.mipmap.icon_stop)
       mAnimationDrawable?.start()
    }

    // currentNewsPosition 0 is treated as "no news row marked", which works because row 0 holds
    // the head or a date header. A media bean marks the head 2 and clears any marked news row; a
    // news bean clears the old row and any head marked 1, marks the new row 2 and stores its
    // position.
    override fun prepareAsync(mediaBean: MediaPlayerBean?,  newsBean: NewsletterAndNewsBean? ,position: Int) {
        if  (mediaBean!=null){
            (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean?.doIng =2
            recyclerAdapter.notifyItemChanged(0)
            if (MediaPlayerDatas.currentNewsPosition !=0){
                (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition] as NewsLetterMultiEntity).newsLetterData!!.doIng =0
                recyclerAdapter.notifyItemChanged(MediaPlayerDatas.currentNewsPosition)
                MediaPlayerDatas.currentNewsPosition =0
            }
        }
        if (newsBean!=null){
            Logger.d(MediaPlayerDatas.currentNewsPosition)
            if (MediaPlayerDatas.currentNewsPosition !=0){
                (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition] as NewsLetterMultiEntity).newsLetterData!!.doIng =0
                recyclerAdapter.notifyItemChanged(MediaPlayerDatas.currentNewsPosition)
            }
            if (MediaPlayerDatas.currentNewsPosition ==0 &&(recyclerAdapter.data[0] as NewsLetterMultiEntity).itemTypeContent==2 &&
                (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean!!.doIng ==1
            ){
                (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean!!.doIng =0
                recyclerAdapter.notifyItemChanged(0)
            }

            (recyclerAdapter.data[position] as NewsLetterMultiEntity).newsLetterData?.doIng =2
            recyclerAdapter.notifyItemChanged(position)
            MediaPlayerDatas.currentNewsPosition = position

        }

    }
    // Clears the mark on the head and on the current news row; hiding the float is tied to the
    // media branch only.
    override fun mediaStop() {
        Logger.d("播放停止")

        if (MediaPlayerDatas.currentMediaInBean!=null){
            (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean!!.doIng =0
            recyclerAdapter.notifyItemChanged(0)
            EasyFloat.hide(mActivity)
        }
        if (MediaPlayerDatas.currentNewsletterInBean!=null){
            (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition] as NewsLetterMultiEntity).newsLetterData!!.doIng =0
            recyclerAdapter.notifyItemChanged(MediaPlayerDatas.currentNewsPosition)
        }
        imageMediastop?.setImageResource(R.mipmap.icon_media_star)
        mAnimationDrawable?.stop()
    }

    override fun currentPosition(duration: Int) {

    }

    override fun mediaDuration(length: Int) {

    }
    /**
     * 播放完成
     */
    override fun onCompletion() {
        Logger.d("播放完成")
        if (MediaPlayerDatas.currentMediaInBean!=null){
            (recyclerAdapter.data[0] as NewsLetterMultiEntity).mediaPlayerBean!!.doIng = 0
            recyclerAdapter.notifyItemChanged(0)
        }
        if (MediaPlayerDatas.currentNewsletterInBean!=null){
            (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition] as NewsLetterMultiEntity).newsLetterData!!.doIng = 0
            recyclerAdapter.notifyItemChanged(MediaPlayerDatas.currentNewsPosition)
            // When a news item ends, the next row is played only if it exists and has a voice URL;
            // a date header has no newsLetterData, so nothing is played when the next row is one.
            if (recyclerAdapter.data.size - 1 >MediaPlayerDatas.currentNewsPosition){
                (recyclerAdapter.data[MediaPlayerDatas.currentNewsPosition+1] as NewsLetterMultiEntity).newsLetterData?.also {
                    if (!TextUtils.isEmpty(it.voiceUrl)){
                        BaseApplication.mApp.serviceConnection.onClickPlay(it,MediaPlayerDatas.currentNewsPosition+1)
                    }
                }
            }
        }

    }

    override fun currentMediaInBean(mediaBean: MediaPlayerBean?,  newsBean: NewsletterAndNewsBean?) {
    }

    fun complete() {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * 生成分享图片
     */
    private fun getBitmapByView(mScrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
// 循环获取ScrollView的实际高度
        for (i in 0 until mScrollView.childCount) {
            val childAt = mScrollView.getChildAt(i)
            h += childAt.height
            mScrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#FFFFFF"))
        }
// 获取到ScrollView宽高并且创建
        bitmap = Bitmap.createBitmap(
            mScrollView.width,
            h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
// 填充Canvas的背景颜色为白色，因默认透明
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        mScrollView.draw(canvas)
        // The fragment is passed as the ShareCompleteListener, which links this popup to
        // completed() and sharePosition.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap,this)


    }

}
