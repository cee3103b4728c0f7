/*
 * Builds a scrolling home page with a search bar of rotating hot terms, an image banner, a grid of
 * column entries, a grid of hot stocks, a pager of day-chart fragments with dot indicators and a
 * short list of up to five rows. initView first reads the module switches from
 * MainActivity.allControlbean into the isShow flags and hides sections. It then wires
 * pull-to-refresh and toolbar fading and sets up the banner and buttons. loadData sends the
 * presenter requests, and the presenter answers through the contract callbacks, which fill the
 * views. The flags set at start are read again later by the scroll listener and
 * successNewsBanners, so isShowControl has to run before any data callback.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.bgabanner.BGABanner
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.listener.MyItemListClickListener
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean
import com.raltaren.laohucaijing.ui.market.BigEventMarketKlineFragment
import com.raltaren.laohucaijing.ui.membervip.adapter.MainHushenGridAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.MainNorthListGridAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.MyGridViewAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.VpKlineAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean
import com.raltaren.laohucaijing.ui.membervip.bean.KlineNorthListBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MainHushenContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MainHushenPresenter
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_husheng.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * The presenter is attached in initPresenter, and all remote data enters through the overridden
 * contract callbacks. Several of those callbacks are empty, so errors and loading states change
 * nothing on screen.
 */
class MainHuShengFragment : BaseKotlinListFragmentToSignNew<MainHushenPresenter>(), MainHushenContract.View {
    override fun nosHotNewsLetterTag() {
    }

    override fun netWorkFinish() {
    }


    override fun getLayoutId(): Int  = R.layout.fragment_husheng

    override fun isNeedRegisterEventBus(): Boolean = true

    private var vipbeans: ArrayList<MemberArticle>? = null

    /**
     * Assigned only in initHeadView, so noBanner and successNewsBanners must not run before
     * initView finishes, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var memberBanner: BGABanner

    companion object {
        fun newInstance() = MainHuShengFragment()
    }

    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0).setParam(R.color.colorF3F3F3, dp2px(mActivity, 0.3f), 0f, 0.3f)
    }


    /**
     * Toolbar height, re-read on every scroll event.
     */
    var toolBarPositionY: Int = 0
    /**
     * Set to half the refresh header offset; for example, a header pulled 120 px gives 60.
     */
    private var mOffset = 0//导航栏偏移量
    /**
     * Scroll distance clamped to 0..h, the fade distance of the scroll listener; it drives the
     * search bar and toolbar alpha.
     */
    private var mScrollY = 0

    //是否显示搜索栏
    private var isShowSearch = 0

    //是否显示bannner
    private var isShowBeanner = 0

    //今日热股
    private var isShowHotGu = 0

    //是否显示工具
    private var isShowTools = 0

    //北向资金
    private var isShowBei = 0


    /**
     * Default header texts, replaced by the titles of controls 4040 and 4050 when those entries
     * exist.
     */
    private var title1: String = "今日热股"
    private var title2: String = "北向资金异动榜"


    /**
     * Walks the shared control list once and copies the state of each known id into its flag; if
     * an id appears twice, the later entry wins. A state of zero leaves a section as laid out, and
     * any other value hides it. A null or empty list keeps every flag at 0 and the default titles.
     * The method touches views directly, so it needs the layout already inflated.
     */
    private fun isShowControl() {
        if (MainActivity.allControlbean != null && MainActivity.allControlbean!!.size > 0) {
            MainActivity.allControlbean!!.forEachIndexed { index, _ ->
                if (MainActivity.allControlbean!![index].id == ModuleControls.Control_4010) {
                    isShowSearch = MainActivity.allControlbean!![index].state
                }
                if (MainActivity.allControlbean!![index].id == ModuleControls.Control_4020) {
                    isShowBeanner = MainActivity.allControlbean!![index].state
                }
                if (MainActivity.allControlbean!![index].id == ModuleControls.Control_4030) {
                    isShowTools = MainActivity.allControlbean!![index].state
                }
                if (MainActivity.allControlbean!![index].id == ModuleControls.Control_4040) {
                    isShowHotGu = MainActivity.allControlbean!![index].state
                    title1 = MainActivity.allControlbean!![index].title
                    tv_todayTitle.text = title1
                }
                if (MainActivity.allControlbean!![index].id == ModuleControls.Control_4050) {
                    isShowBei = MainActivity.allControlbean!![index].state
                    title2 = MainActivity.allControlbean!![index].title
                    tv_beiTitle.text = title2
                }
            }
            if (isShowSearch != 0) {
                lin_search.visibility = View.GONE
                ll_searchwhite.visibility = View.GONE
            }
            // A non-zero banner state also hides both search bars, so the search bars stay visible
            // only when 4010 and 4020 are both zero.
            if (isShowBeanner != 0) {
                main_member_banner.visibility = View.GONE
                lin_search.visibility = View.GONE
                ll_searchwhite.visibility = View.GONE
            }
            if (isShowTools != 0) {
                rl_item.visibility = View.GONE
            }
            if (isShowHotGu != 0) {
                ll_gu.visibility = View.GONE
            }
            if (isShowBei != 0) {
                ll_bottom.visibility = View.GONE
            }


        }
    }

    /**
     * With a null presenter the call is skipped, and no requests can be sent later either.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * The order matters: super first, then the control flags, so that the listeners created below
     * read their final values, then the header setup.
     */
    @SuppressLint("NewApi")
    override fun initView(mView: View) {
        super.initView(mView)
        isShowControl()
        // Pull-to-refresh only, with no load-more paging.
        smartrefreshlayout.setEnableLoadMore(false)
        smartrefreshlayout.setEnableRefresh(true)

        smartrefreshlayout.setOnMultiListener(object : SimpleMultiListener() {
            // percent grows from 0 as the header is pulled. For example, percent 0.4 gives toolbar
            // alpha 0.6, and any pull at or past full height gives 0, a transparent toolbar.
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
                //header跟随内容偏移
                mOffset = offset / 2
                //下拉刷新时标题栏逐渐透明
                toolbar.alpha = 1 - Math.min(percent, 1f)

            }

            override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, extendHeight: Int) {
            }
        })

        // Fades the toolbar from transparent to opaque white, and the search bar from invisible to
        // visible, over the first h pixels of scrolling.
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // The fade distance in pixels; 170 dp becomes 510 px at density 3.
            var h = SmartUtil.dp2px(170f)
            // The scrollY of the previous event; the fade-or-show decision is based on it, not on
            // the current value.
            var lastScrollY = 0
            // White with its alpha byte cleared (0x00RRGGBB), so a computed alpha can be ORed into
            // the top byte.
            var color = ContextCompat.getColor(activity!!, R.color.white) and 0x00ffffff
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                toolBarPositionY = toolbar.height

                val location = IntArray(2)

                val y: Int = location[1]

                // Because the test uses the previous position, the first event that jumps past h
                // still runs the fade branch once, and the clamp then sets full opacity.
                val judge1 = (lastScrollY < h)
                if (judge1) {
                    // Example with h = 510 and scrollY 255: search alpha 0.5, and 255*255/510 =
                    // 127, so the toolbar colour is 0x7FFFFFFF.
                    mScrollY = Math.min(h, scrollY)
                    mScrollY = if (mScrollY > h) h else mScrollY

                    lin_search.alpha = mScrollY * 1.0f / h
                    toolbar.setBackgroundColor((mScrollY * 255 / h shl 24) or color)
                } else {
                    // Past the fade distance, the search bar is forced visible unless control 4010
                    // hid it.
                    if (isShowSearch == 0) {
                        lin_search.visibility = View.VISIBLE
                    }
                }
                lastScrollY = scrollY

            }
        })

        // The start state matches scroll position 0: the search bar is fully transparent and the
        // toolbar has no colour.
        lin_search.alpha = 0.0f
        toolbar.setBackgroundColor(0)


        // Both search entries lead to the same jumpSearch.
        rel_search?.setOnClickListener {
            jumpSearch()
        }

        ll_searchwhite?.setOnClickListener {
            jumpSearch()
        }


        initHeadView()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }


    /**
     * isFastDoubleClick drops rapid repeated taps. A tap that passes opens the search result
     * screen and logs an analytics event.
     */
    private fun jumpSearch() {
        if (!DeviceUtils.isFastDoubleClick()) {
            var s = ""
            if (banner_search?.datas != null && banner_search.datas.size > 0) {
                s = banner_search.datas[banner_search.currentPosition]
            }
            startActivity<KlineSearchResultActivity>()
            MobclickAgent.onEvent(mActivity, getString(R.string.news_search_click))
        }
    }


    //在这里加载头部信息
    private fun initHeadView() {
        // The banner adapter casts each item to XNewsBanner and loads its image into the item
        // ImageView, with the default thumbnail used as placeholder and error image.
        memberBanner = main_member_banner

        memberBanner.setAdapter(BGABanner.Adapter<View, Any> { banner, itemView, data, position ->
            val model = data as XNewsBanner
            ImageUtils.setContent(mActivity).loadRoundRoundImage(
                    model.images,
                    itemView as ImageView, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 0
            )
        })

        memberBanner.setDelegate(BGABanner.Delegate<View, Any> { banner, itemView, data, position ->
            val model = data as XNewsBanner
            mActivity.jumpBanner(model)
        })
        //banner广告点击 用来做广告点击统计用
        memberBanner.setDelegate(BGABanner.Delegate<View, Any> { banner, itemView, data, position ->
            val model = data as XNewsBanner

            // Banners whose status is empty or null ignore taps. Other banners navigate through
            // jumpBanner and then report the click with a fixed position id, the banner id, its
            // status and newId.
            if (!TextUtils.isEmpty(model.status)) {
                mActivity.jumpBanner(model)


                val remap = HashMap<String, String>()
                remap["positionId"] = "5"
                remap["infoId"] = model.id
                remap["extId"] = model.status
                remap["extId2"] = model.newId

                BehaviorRequest.request(remap)
            }
        })


        // Opens the shared web screen with the capital page address, its title, a visible header,
        // and the share link and share text, guarded against double taps.
        tv_northmore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {

                startActivity<CommonWebActivity>("url" to "https://h5.example/app/capital.html",
                        "isShow" to true,
                        "title" to "北向资金",
                        "isShowHead" to true,
                        "share_url" to "https://h5.example/app/capital.html",
                        "content" to "北向资金大调仓，最新扫货路线，立即查看》")
            }
        }


    }


    /**
     * 北向列表
     */
    var rvListAdapter: MainNorthListGridAdapter? = null
    /**
     * An empty list leaves the current rows untouched. Otherwise at most the first five entries
     * are shown; for example, 8 items become subList(0, 5). Each call replaces the layout manager
     * and builds a new adapter.
     */
    override fun successNorthList(bean1: List<KlineNorthListBean>) {
        if (bean1.size > 0) {
            var lists = bean1
            if (lists.size > 5) {
                lists = bean1.subList(0, 5)
            }
            rv_list.layoutManager = LinearLayoutManager(mActivity).apply { orientation = LinearLayoutManager.VERTICAL }

            rvListAdapter = MainNorthListGridAdapter(mActivity, lists)

            rv_list.adapter = rvListAdapter

            rvListAdapter!!.notifyDataSetChanged()


        }


    }


    /**
     * 初始化热搜gridview
     */
    var simpleAdapter: MyGridViewAdapter? = null
    /**
     * Builds a fresh adapter over the hot-search list. A tap opens the single-stock chart screen
     * with the stock name and the code with every "SZ" and "SH" removed, so "SZ000001" becomes
     * "000001".
     */
    private fun gridviewHotSearch(b: List<HotSearchBean.ManyBean>) {
        simpleAdapter = MyGridViewAdapter(mActivity,
                b
        )
        gridview.adapter = simpleAdapter
        gridview.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    /**
                     * 跳转到K线
                     */
                    val intents = Intent(mContext, KlineOneStockActivity::class.java)

                    intents.putExtra("name", b[position].stockName)
                    intents.putExtra("code", b[position].stockCode.replace("SZ", "").replace("SH", ""))
                    startActivity(intents)



                }
            }

        }
        //把数据加到适配器
        simpleAdapter?.notifyDataSetChanged()
    }


    /**
     * Filled by viewPagerHotStock with one chart fragment per hot stock; pos records the selected
     * page.
     */
    var fragments: List<Fragment>? = null
    var pos: Int = 0

    /**
     * banner热点股票
     */
    var mAdapter: VpKlineAdapter? = null
    /**
     * Creates one day-chart fragment per stock. The casts to ArrayList hold because mutableListOf
     * returns an ArrayList. It then adds one dot per page with the first dot selected, and shows
     * the first stock's name. b must not be empty because of b[0], which successMarketDetails
     * checks before calling.
     */
    private fun viewPagerHotStock(b: List<HotSearchBean.HotBean>) {
        /**
         * 加载k线图
         */
        fragments = mutableListOf()

        for ((i, v) in b.withIndex()) {
            (fragments as ArrayList<Fragment>).add(BigEventMarketKlineFragment.newInstance(v.stockCode.replace("SZ", "").replace("SH", ""), v.stockName, "day", false))
        }

        // The pager adapter uses the activity's fragment manager, not this fragment's child
        // manager.
        mAdapter = VpKlineAdapter(mActivity.supportFragmentManager, fragments as ArrayList<Fragment>)
        viewPager_kline.adapter = mAdapter
        viewPager_kline.currentItem = 0
        //防止重复添加布局
        ll_dot.removeAllViews()

        for ((i, v) in (fragments as ArrayList<Fragment>).withIndex()) {
            val view = ImageView(mActivity).apply {
                if (i == 0) {
                    setBackgroundResource(R.drawable.selected_radius_blue)
                } else {
                    setBackgroundResource(R.drawable.drawable_gray_dot)
                }
            }
            ll_dot.addView(view)
            // ll_dot is a LinearLayout, so addView gives the ImageView LinearLayout.LayoutParams
            // and the cast holds; the 10 px side margins space the dots apart.
            val lp: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(10, 0, 10, 0)
            view.layoutParams = lp
        }

        tv_name.text = b[0].stockName

        viewPager_kline.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // position % size equals position for every valid page. The matching dot turns blue
            // and the header shows that stock's name; every other dot turns gray. For example,
            // with 3 pages, selecting 2 marks dot 2 and grays dots 0 and 1.
            override fun onPageSelected(position: Int) {
                pos = position

                (fragments as ArrayList<Fragment>).forEachIndexed { index, _ ->
                    if (position % (fragments as ArrayList<Fragment>).size == index) {
                        ll_dot.getChildAt(index).setBackgroundResource(R.drawable.selected_radius_blue)
                        tv_name.text = b[index].stockName
                    } else {
                        ll_dot.getChildAt(index).setBackgroundResource(R.drawable.drawable_gray_dot)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        )

    }


    private var columnList: List<ColumnVipBean> = ArrayList()
    var gridPagerAdapter: MainHushenGridAdapter? = null
    private var selectPoistion = -1
    var listener: MyItemListClickListener? = null

    /**
     * Chooses four columns for 4 items or for 6 and more, and three otherwise. So 3 items give one
     * row of 3, 5 items give rows of 3 and 2, and 8 items give two rows of 4. The list passed in
     * also replaces columnList.
     */
    override fun dataMemberColumnList(beanLists: List<ColumnVipBean>) {
        columnList = beanLists
        var span = 3


        if (beanLists.size >= 4 && beanLists.size != 5) {
            span = 4
        }


        val gridLayoutManager = GridLayoutManager(activity, span, GridLayoutManager.VERTICAL, false)

        recyclerView_head_top.layoutManager = gridLayoutManager


        gridPagerAdapter = MainHushenGridAdapter(mActivity, 1, beanLists)


        recyclerView_head_top.adapter = gridPagerAdapter

        recyclerView_head_top.post {
            if (beanLists.size > 4) {
                val layoutParams = recyclerView_head_top.layoutParams as ConstraintLayout.LayoutParams
                recyclerView_head_top.layoutParams = layoutParams
            }
        }
    }


    override fun showError(msg: String) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>) {
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }


    /**
     * loadType is not read, so every load sends the same requests. Each reply reaches the page
     * separately through the contract callbacks, in whatever order the presenter delivers them.
     */
    override fun loadData(loadType: Int) {

        val params: MutableMap<String, String> = HashMap()
        params["type"] = "0"
        mPresenter?.hotSearchNewsLettersTag(params)


        var maps = HashMap<String, Any>()
        maps["type"] = 2
        mPresenter?.postBanner(maps)
        mPresenter?.postMemberColumnList()

        mPresenter?.getKlineSearchHome()


        mPresenter?.getKlineNorthList()

    }


    override fun noDateList() {

    }

    /**
     * The same term list feeds both rotating search banners.
     */
    override fun successHotNewsLetterTag(datas: List<String>) {
        banner_search.setDatas(datas)
        banner_search1.setDatas(datas)
    }

    /**
     * Without banner data, the white search bar that sits with the banner is hidden along with it.
     */
    override fun noBanner() {
        memberBanner.visibility = View.GONE
        ll_searchwhite.visibility = View.GONE
    }

    /**
     * Shows the banner only while control 4020 left it enabled. The data is set either way, so a
     * banner hidden by a control stays hidden but still holds its items.
     */
    override fun successNewsBanners(beanLists: List<XNewsBanner>) {
        if (isShowBeanner == 0) {
            memberBanner.visibility = View.VISIBLE
        }
        // The white search bar is shown only when controls 4010 and 4020 left searching and the banner enabled.
        if (isShowSearch == 0 && isShowBeanner == 0) {
            ll_searchwhite.visibility = View.VISIBLE
        }
        memberBanner.setData(beanLists, listOf("", "", ""))
    }


    /**
     * Each section is filled only from a non-null, non-empty list. A missing part leaves that
     * section as it was, and this check also keeps b[0] in viewPagerHotStock in range.
     */
    override fun successMarketDetails(bean: HotSearchBean) {
        /**
         * 加载grid数据
         */
        if (bean.many != null && bean.many.size > 0) {
            gridviewHotSearch(bean.many)
        }

        /**
         * 加载vp数据
         */
        if (bean.hot != null && bean.hot.size > 0) {
            viewPagerHotStock(bean.hot)
        }
    }
}
