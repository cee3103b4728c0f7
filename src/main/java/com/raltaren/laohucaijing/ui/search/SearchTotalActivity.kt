/*
 * Runs a search screen: until a query exists it shows hot tags and recent-search tags, then swaps
 * to a tabbed pager of result fragments. A search starts from the keyboard's search action or a
 * tag tap; each path writes the query into the shared companion field, saves it to history through
 * the presenter and sends it on the event bus. loadData asks the presenter for hot tags and
 * history, and the presenter answers through the success and no-data callbacks that fill the two
 * tag adapters. initView must call isShowControl before it builds the tabs. It can also render a
 * newsletter item into a share image once storage permission is granted.
 */
package com.raltaren.laohucaijing.ui.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.adapter.SearchTagRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.NewsLetterSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.NewsLetterSearchPresenter
import com.raltaren.laohucaijing.utils.KeyBoardUtil
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.showPermissionDialog
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Timer
import java.util.TimerTask

/**
 *  普通搜索
 */
class SearchTotalActivity : BaseKotlinActivity<NewsLetterSearchPresenter>(), NewsLetterSearchContract.View, View.OnClickListener, NewsletterSearchListener {

    companion object {
        /**
         * Lives in the companion object, so every instance and any class can read it without a
         * reference; it holds the last submitted query and keeps it after this activity finishes,
         * until the next search overwrites it.
         */
        var searchContent = "" //本次输入的初始化搜索结果
    }

    /**
     * Filled from the control list in isShowControl; only the value 0 makes initView add the
     * matching tab, and any other state leaves it out.
     */
    private var isShowSearchAiticle = 0  //搜索文章 默认0 显示
    private var isShowSearchNews = 0 //搜索快讯 默认0 显示

    /**
     *type 类型
     */
    private val fromType by lazy { intent.extras?.get("type").toString() }
    /**
     * May be null when the extra is absent; it is shown as the hint and used as the query when the
     * box is empty on search.
     */
    private val searchHintContent by lazy { intent.getStringExtra("content") }
    private var mAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Assigned in initView; reading it before that throws because it is lateinit.
     */
    private lateinit var strTitle: ArrayList<String>

    private val alreadyLookData by lazy { HashSet<String>() }
    /**
     * Replaced with the stored history by successlocationNewsLettersTag and passed, with the
     * latest query, to saveLocalTagData.
     */
    private var localTagData = HashSet<String>(6)
    /**
     * saveLocalData does nothing while this is empty, so each search path sets it before saving.
     */
    private var latestSeachContent = "" //本次输入的每一组搜索结果

    /**
     * Two separate adapter instances keep the hot list and the recent list with their own data and
     * click handlers.
     */
    private val hotNetTagAdapter by lazy { SearchTagRecyclerAdapter() }
    private val locationTagAdapter by lazy { SearchTagRecyclerAdapter() }
    /**
     * Default tab titles; isShowControl replaces them with the text of the matching control
     * entries.
     */
    private var titletab1 = "文章"
    private var titletab2 = "快讯"

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId() = R.layout.activity_search_news

    /**
     * 添加分享图片中的标签
     */
    private fun addShareTag(flexboxLayout: FlexboxLayout, listBeans: List<TagData>) {
        // Clears tags from the previous share image first, since the same layout is reused for
        // every item.
        flexboxLayout.removeAllViews()
        // Destructuring takes the second component of each TagData as the label and ignores the
        // first.
        for ((_, tagName) in listBeans) {
            // Inflating with a null parent drops the root's XML layout params, so the
            // FlexboxLayout gives each tag its default params on addView.
            val view = LayoutInflater.from(this).inflate(R.layout.add_view_newsletter_tag, null)
            val txtTagContent = view.findViewById<TextView>(R.id.text_tag)
            txtTagContent.text = tagName
            flexboxLayout.addView(view)
        }
    }

    /**
     * Sums the heights of the children rather than using the ScrollView's own height, so the
     * bitmap covers all scrollable content: a viewport of 800 px with a 2400 px child yields a
     * 2400 px tall image.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var totalHeight = 0
        for (i in 0 until scrollView.childCount) {
            totalHeight += scrollView.getChildAt(i).height
            // RGB_565 has no alpha, so the children get a white background and the canvas is
            // filled white; transparent areas would not come out white otherwise.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // Needs a laid-out view: a width or summed height of 0 makes createBitmap throw, which is
        // why the caller runs this inside post.
        val bitmap = Bitmap.createBitmap(scrollView.width, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        // draw renders the whole child onto the canvas, not just the part visible on screen.
        scrollView.draw(canvas)

        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap)
    }

    /**
     * When the list is null or empty the defaults stay, so both tabs show with their default
     * titles; if an id appears twice, the later entry wins.
     */
    private fun isShowControl() {
        val controls = MainActivity.allControlbean
        if (controls != null && controls.isNotEmpty()) {
            val size = controls.size
            for (index in 0 until size) {
                if (controls[index].id == ModuleControls.Control_3211) {
                    isShowSearchAiticle = controls[index].state
                    titletab1 = controls[index].text
                }
                if (controls[index].id == ModuleControls.Control_3212) {
                    isShowSearchNews = controls[index].state
                    titletab2 = controls[index].text
                }
            }
        }
    }

    /**
     * 生成分享图片
     */
    @SuppressLint("CheckResult")
    private fun productionShareBitMap(b: NewsletterAndNewsBean) {
        val permissions = RxPermissions(this)
        val timeTv = findViewById<TextView>(R.id.txt_time)
        // requestEachCombined emits one combined result for the requested permission, and the
        // three branches handle granted, denied but askable, and permanently denied.
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it.granted) {
                //用户已经同意该权限
                val content_Tv = findViewById<TextView>(R.id.txt_content)
                // Content is HTML, so it is rendered through Html.fromHtml rather than set as
                // plain text.
                content_Tv.text = Html.fromHtml(b.content)
                timeTv.text = AppTimeUtils.getTimeYMDAndWeekHourMin(b.publishTime, AppTimeUtils.timeType1)
                val title_Tv = findViewById<TextView>(R.id.txt_title)
                // The non-null assertion means a bean with no title throws here.
                title_Tv.text = b.title!! //设置快讯标题
                val tagList: List<TagData>? = b.list
                // A null tag list still clears the layout, so tags from an earlier share do not
                // stay in the new image.
                if (tagList != null) {
                    val flexboxLayout: FlexboxLayout = findViewById(R.id.flexboxlayout)
                    addShareTag(flexboxLayout, tagList)
                } else {
                    findViewById<FlexboxLayout>(R.id.flexboxlayout).removeAllViews()
                }
                val scrollView = findViewById<LinearLayout>(R.id.lin_share_view)
                // post defers the capture until after the views updated above are measured and
                // laid out; capturing at once could read old or zero heights.
                scrollView.post {
                    val s: ScrollView = findViewById(R.id.scrollview)
                    getBitmapByView(s)
                }
            } else if (it.shouldShowRequestPermissionRationale) {
                //用户拒绝了该权限，没有选中『不再询问』
                ToastUtils.showShort("该功能必须获得储存权限才能继续操作")
            } else {
                //用户拒绝权限的申请
                showPermissionDialog(mActivity)
            }
        }
    }


    /**
     * 设置列表是否显示
     * @true 搜索结果
     * false 历史数据，热门数据
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        // Each view is looked up and null-checked, so a layout without one of them does not crash;
        // true shows results and hides the tag panel, false does the reverse.
        if (isShowSeach) {
            if (findViewById<NestedScrollView>(R.id.nestedScrollView_tag) != null)
                findViewById<NestedScrollView>(R.id.nestedScrollView_tag).visibility = View.GONE
            if (findViewById<LinearLayout>(R.id.ll_searchresult) != null)
                findViewById<LinearLayout>(R.id.ll_searchresult).visibility = View.VISIBLE
        } else {
            if (findViewById<NestedScrollView>(R.id.nestedScrollView_tag) != null)
                findViewById<NestedScrollView>(R.id.nestedScrollView_tag).visibility = View.VISIBLE
            if (findViewById<LinearLayout>(R.id.ll_searchresult) != null)
                findViewById<LinearLayout>(R.id.ll_searchresult).visibility = View.GONE
        }
    }

    /**
     * Opens the tag's detail screen, passing the tag name under the "markname" key.
     */
    override fun commonTag(bean: TagData) {
        val bundle = Bundle()
        bundle.putString("markname", bean.name)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }


    override fun initView() {
        // Must run first: the tab block below reads the show flags and titles this sets.
        isShowControl()

        findViewById<EditText>(R.id.edit_search_content).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.edit_search_content).requestFocus()
        // The keyboard request runs 200 ms later on the Timer's own thread, after the focus
        // request above has been made.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(findViewById<EditText>(R.id.edit_search_content), 0)
            }
        }, 200)

        //热门标签数据
        findViewById<RecyclerView>(R.id.recyclerView_net_hot_tag)?.adapter = hotNetTagAdapter
        // Same flow as the keyboard search: fill the box with the cursor at the end, show results,
        // store the shared query, set latestSeachContent before saving history, then send the
        // refresh event.
        hotNetTagAdapter?.setOnItemClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
            val s = hotNetTagAdapter.data[position]
            findViewById<EditText>(R.id.edit_search_content).setText(s)
            findViewById<EditText>(R.id.edit_search_content).setSelection(s.length)
            setVisibleGone(true)
            searchContent = s
            latestSeachContent = searchContent
            saveLocalData()
            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH, searchContent))
        }

        //最近标签数据
        findViewById<RecyclerView>(R.id.recyclerView_location_tag)?.adapter = locationTagAdapter
        // Recent-history taps follow exactly the same steps as hot-tag taps.
        locationTagAdapter?.setOnItemClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
            val s = locationTagAdapter.data[position]
            findViewById<EditText>(R.id.edit_search_content).setText(s)
            findViewById<EditText>(R.id.edit_search_content).setSelection(s.length)
            setVisibleGone(true)
            searchContent = s
            latestSeachContent = searchContent
            saveLocalData()
            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH, searchContent))
        }

        findViewById<EditText>(R.id.edit_search_content)?.apply {
            hint = searchHintContent
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val trim = s.toString().trim()
                    // Clearing the box, even to spaces only, returns to the tag panel; non-empty
                    // text changes the view no further here.
                    if (TextUtils.isEmpty(trim)) {
                        setVisibleGone(false)
                    } else {
                        val map = hashMapOf<String, Any>()
                        map["type"] = fromType
                        map["keyWord"] = trim
                    }
                }
            })
            // Every branch returns false, so the editor action is never reported as consumed.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    val s = v.text.toString().trim()
                    // With both the typed text and the hint empty nothing happens; with only the
                    // box empty the hint becomes the query, e.g. a blank box with a hint of length
                    // 4 gets that text and a cursor at 4.
                    if (TextUtils.isEmpty(s) && TextUtils.isEmpty(searchHintContent)) {
                        //输入搜索内容和默认显示的内容都为空，不执行任何操作
                        false
                    } else {
                        val map = hashMapOf<String, Any>()
                        map["type"] = fromType
                        if (!TextUtils.isEmpty(s)) {
                            map["keyWord"] = v.text.trim()
                            searchContent = s
                        } else {
                            map["keyWord"] = searchHintContent
                            searchContent = searchHintContent
                            findViewById<EditText>(R.id.edit_search_content).setText(searchHintContent.toString())
                            findViewById<EditText>(R.id.edit_search_content).setSelection(searchHintContent.toString().length)
                        }
                        // Order matters: saveLocalData reads latestSeachContent, so it is set
                        // before the save.
                        latestSeachContent = searchContent
                        saveLocalData()
                        setVisibleGone(true)
                        KeyBoardUtil.closeKeyBoard(findViewById<EditText>(R.id.edit_search_content), mContext)
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH, searchContent))
                        false
                    }
                } else
                    false
            }
        }

        // Both clicks are routed to onClick, which tells them apart by view id.
        findViewById<TextView>(R.id.text_close)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_clear_location)?.setOnClickListener(this)

        //设置tab
        val screenWidth = DeviceUtils.px2dip(mActivity, (DeviceUtils.getScreenWidth(mContext).toFloat())).toFloat() / 2
        findViewById<SlidingTabLayout>(R.id.tab_layout).tabWidth = screenWidth
        findViewById<SlidingTabLayout>(R.id.tab_layout).indicatorWidth = screenWidth / 5


        Utils.getStringArray(R.array.main_search_event_tab)
        val mFragments = ArrayList<Fragment>()
        strTitle = ArrayList()
        // Titles and fragments are appended in step, so title i always labels fragment i; with
        // both controls hidden the pager has no pages.
        if (isShowSearchAiticle == 0) {//判断文章是否显示
            strTitle.add(titletab1)
            mFragments.add(SearchOriginalFragment.newInstance())
        }
        if (isShowSearchNews == 0) {//判断快讯是否显示
            strTitle.add(titletab2)
            mFragments.add(SearchNewsletterFragment.newInstance())
        }
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mFragments, strTitle)
        findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ViewPager>(R.id.viewpager).currentItem = 0  //初始显示的页面
        // With at most two pages, a limit of 1 keeps both fragments alive when switching tabs.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1  //页面的预加载个数
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

    }


    /**
     * Answers arrive through successHotNewsLetterTag, successlocationNewsLettersTag or
     * nolocationSeachNewsLettersTag.
     */
    override fun loadData() {
        val p = hashMapOf<String, String>()
        p["type"] = fromType
        mPresenter?.hotSearchNewsLettersTag(p)
        mPresenter?.locationSeachNewsLettersTag()
    }

    //没有输入任何搜索内容
    override fun noSearchContent() {
        setVisibleGone(false)
    }

    override fun nosHotNewsLetterTag() {
    }


    /**
     * No history hides the recent section; successlocationNewsLettersTag shows it again.
     */
    override fun nolocationSeachNewsLettersTag() {
        findViewById<LinearLayout>(R.id.lin_location)?.visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun successHotNewsLetterTag(datas: List<String>) {
        hotNetTagAdapter.setNewData(datas)
    }

    /**
     * The parameter shadows the companion field. The reply can arrive after the user has cleared
     * the box, so the current text decides between the tag panel and the results.
     */
    override fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>, searchContent: String) {
        //输入之后，搜索结果是还是需要判断输入内容有没有被删除
        val s = findViewById<EditText>(R.id.edit_search_content).text.toString()
        if (TextUtils.isEmpty(s.trim())) {
            noSearchContent()
        } else {
            latestSeachContent = searchContent
            setVisibleGone(true)
        }
    }

    override fun successlocationNewsLettersTag(datas: ArrayList<String>) {
        // The set copy loses list order, but the adapter gets the original list, so the order
        // shown on screen is unchanged.
        localTagData = HashSet(datas)  //本地搜索记录
        findViewById<LinearLayout>(R.id.lin_location)?.visibility = View.VISIBLE
        //设置最近搜索数据
        locationTagAdapter.setNewData(datas)
    }

    override fun saveLocalData() {
        if (!TextUtils.isEmpty(latestSeachContent)) {
            mPresenter?.saveLocalTagData(localTagData, latestSeachContent)
        }
    }

    /**
     * Both actions ignore rapid repeat taps; clearing history is left to the presenter.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }
            R.id.image_clear_location -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    mPresenter?.clearLocalData()
                }
            }
        }

    }

    override fun netWorkFinish() {
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }


    override fun addReadingNumber(position: Int, newsId: String) {
    }

    override fun collectedSuccess(position: Int) {
    }

    override fun cacheCollectedSuccess(position: Int) {
    }

    override fun showError(msg: String?) {
    }


    /**
     * Registers this screen on the event bus, and onMessageEvent only hands events to the base
     * class.
     */
    override fun isNeedRegisterEventBus() = true

    /**
     * Opens the relation chart with the bean's relation URL, title, info id and relation type.
     */
    override fun relationChartTag(bean: NewsletterAndNewsBean) {
        val bundle = Bundle()
        bundle.putString("url", bean.relationUrl)
        bundle.putString("title", bean.relationTitle)
        bundle.putString("info_id", bean.infoId)
        bundle.putString("type", bean.relationType)
        startActivity(RelationChartActivity::class.java, bundle)
    }

}
