/*
 * Drives a news screen made of a banner, a timely hot list, a horizontal focus row, a
 * column-article list and a rotating search hint. The presenter is attached in initPresenter.
 * initView applies per-module visibility from MainActivity.allControlbean and wires the adapters
 * and click handlers. The first onSupportVisible fires every presenter request, and the contract
 * callbacks (data*, success*) push the results into the lazily built adapters. Follow taps pass
 * through needLoginJump to the presenter, and its success callbacks flip isConcern on the item at
 * the same position. Paging goes through loadData, which uses the last item's publishTime as the
 * cursor.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.bgabanner.BGABanner
import com.base.commonlibrary.widget.textview.TextBannerView
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventAuthorityTopNewAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnArticleAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.HotListRecommenTimeLyAdapter
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventHotListContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventHotListPresenter
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_bigevent_new.*

import org.jetbrains.anko.support.v4.startActivity

/**
 * The fragment is its own contract view, tag listener and refresh listener, so presenter results,
 * tag taps and pull-to-refresh all come back to this instance.
 */
class MainNewBigEventFragment : BaseKotlinListFragmentToSignNew<BigEventHotListPresenter>(),
        BigEventHotListContract.View, NewsletterTagListener, OnRefreshListener {
    /**
     * These three module flags start at 0, which counts as shown. isShowControl copies a server
     * state into them, and any nonzero state hides the matching section.
     */
    private var isShowBeanner: Int = 0
    private var isShowHot: Int = 0
    private var isShowIpList: Int = 0

    //咨询列表代码
    private val spacesItemDecoration by lazy { SpacesItemDecoration(mActivity, 1).setParam(R.color.color_EEEEEE, mActivity.dp2px(0.5f), 15f, 15f) }

    //热榜排行
    private val mTopRecyclerAdapter: HotListRecommenTimeLyAdapter by lazy { HotListRecommenTimeLyAdapter(mActivity) }


    //全维焦点
    private val mAuthorityRecyclerAdapter: BigEventAuthorityTopNewAdapter by lazy { BigEventAuthorityTopNewAdapter(mActivity, (DeviceUtils.getScreenWidth(mActivity) / 3.0f * 2).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT) }

    //IP专栏
    private val mColumnRecyclerAdapter: BigEventColumnArticleAdapter by lazy { BigEventColumnArticleAdapter(mActivity, this) }

    /**
     * topIp间距
     */
    private val topSpacesItemDecoration by lazy { SpacesItemDecoration(mActivity, 0).setParam(R.color.transparent, mActivity.dp2px(10f), 0f, 0f) }

    private val headItemDecoration by lazy { SpacesItemDecoration(mActivity, 1, 1).setParam(R.color.color_EEEEEE, mActivity.dp2px(0.5f), 15f, 15f) }

    /**
     * This holds the column module title that isShowControl copies from the control list.
     */
    private var ipTitle = ""
    private var hotTitle = ""


    /**
     * This must run after the layout is inflated, because it writes the section titles and
     * visibilities directly. If the control list is null or empty, nothing is hidden and every
     * flag stays 0.
     */
    private fun isShowControl() {
        val allControlbean = MainActivity.allControlbean
        if (allControlbean != null && allControlbean!!.size > 0) {
            for (i in allControlbean!!.indices) {
                // Ids that match none of the three module controls are ignored, and a later entry
                // with the same id overwrites an earlier one.
                when (allControlbean!![i].id) {
                    ModuleControls.Control_2010 -> {
                        isShowBeanner = allControlbean!![i].state
                    }
                    ModuleControls.Control_2020 -> {
                        isShowHot = allControlbean!![i].state
                        tv_hotTitle.text = allControlbean!![i].title

                    }
                    ModuleControls.Control_2030 -> {
                        isShowIpList = allControlbean!![i].state
                        ipTitle = allControlbean!![i].title
                        tv_ip_title.text = allControlbean!![i].title
                    }
                }
            }

            // The banner is only ever hidden here. It becomes visible later in dataHotListBanners,
            // and only while its flag is still 0.
            if (isShowBeanner != 0) {
                main_hotlist_banner.visibility = View.GONE
            }

            if (isShowHot != 0) {
                ll_hotbang.visibility = View.GONE
            }

            if (isShowIpList != 0) {
                ll_Iplist.visibility = View.GONE
            }

            // The empty placeholder needs all three states to be exactly 1. For example, states 1,
            // 1 and 2 hide all three sections but leave the placeholder hidden too.
            if (isShowBeanner == 1 && isShowHot == 1 && isShowIpList == 1) {
                ll_nodate.visibility = View.VISIBLE
            }


        }
    }


    /**
     * A tapped tag opens the mark details screen, with the tag text passed under "markname".
     */
    override fun commonTag(content: String) {
        val bundle = Bundle()
        bundle.putString("markname", content)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }


    override fun dataArticleRecommends(beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>) {

        // On load-more, an empty page ends paging. A non-empty page is appended only when its
        // cursor still matches the list.
        if (loadType == loadMore) {
            if (!beans.isEmpty()) {
                if (postMap.containsKey("lastTime")) {
                    val s: String = postMap["lastTime"] as String
                    // The request's lastTime must equal the current last item's publishTime. If a
                    // refresh has replaced the list in the meantime, the stale page is dropped
                    // instead of being appended after unrelated items. On an empty list,
                    // lastOrNull gives null, so no page is added.
                    if (TextUtils.equals(s, mColumnRecyclerAdapter.data.lastOrNull()?.publishTime)) {


                        mColumnRecyclerAdapter.addData(beans)
                    }
                }
            } else {
                (smartrefreshlayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
            }

        } else {
            // Any load type other than load-more replaces the whole list.
            mColumnRecyclerAdapter.setNewData(beans)

        }
    }

    /**
     * The focus section is shown only when at least one article comes back; an empty result hides
     * the whole block.
     */
    override fun dataArticles(beans: MutableList<ColumnNewsBean>) {
        if (beans.size > 0) {
            ll_column.visibility = View.VISIBLE
            mAuthorityRecyclerAdapter.setNewData(beans)
        } else {
            ll_column.visibility = View.GONE
        }

    }


    override fun dataAd(adBean: AdBean) {
    }


    override fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>) {
    }


    override fun dataHotListBanners(beans: List<XNewsBanner>) {
        // The banner becomes visible only when its module flag is 0. The data is set even when the
        // banner stays hidden.
        if (isShowBeanner == 0) {
            main_hotlist_banner.visibility = View.VISIBLE
        }

        main_hotlist_banner.setData(R.layout.bga_banner_childview, beans, emptyList())
    }


    override fun dataTimelyHotLists(beans: List<TimelyHotBean>) {
        mTopRecyclerAdapter.setNewData(beans)
    }


    /**
     * The item at the given position is updated in place and redrawn alone. The column id and its
     * new state are recorded through ColumnAttentionDataConstans, and the confirmation popup
     * appears only on follow, not on unfollow.
     */
    override fun successColumnAttention(isConcern: Boolean, position: Int, fromRecy: Int) {
        mColumnRecyclerAdapter.data[position].isConcern = isConcern
        mColumnRecyclerAdapter.notifyItemChanged(position)
        ColumnAttentionDataConstans.doIngColumnId(mColumnRecyclerAdapter.data[position].productId, isConcern)
        if (isConcern) showAttentionAlertPopWindows(mActivity, mColumnRecyclerAdapter.data[position].productName)
    }

    /**
     * These hint texts feed the rotating search bar, and the search click handler reads the one
     * currently shown.
     */
    override fun successHotNewsLetterTag(datas: List<String>) {
        (banner_search as TextBannerView).setDatas(datas)
    }

    /**
     * Focus items are keyed by newsId in the shared attention set: they are added on follow and
     * removed on unfollow. The popup is skipped when the item has no productName.
     */
    override fun successThemeAttention(isConcern: Boolean, position: Int, fromRecy: Int) {
        mAuthorityRecyclerAdapter.data[position].isConcern = isConcern
        mAuthorityRecyclerAdapter.notifyItemChanged(position)
        if (isConcern) {
            ColumnAttentionDataConstans.addColumnId(mAuthorityRecyclerAdapter.data[position].newsId)
            mAuthorityRecyclerAdapter.data[position].productName?.let { showAttentionAlertPopWindows(mActivity, it) }
        } else {
            ColumnAttentionDataConstans.removeColumnId(mAuthorityRecyclerAdapter.data[position].newsId)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bigevent_new


    /**
     * 初始化
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * 初始化View
     */
    override fun initView(mView: View) {
        // Module visibility is applied first, so the later data callbacks can check the flags it
        // sets.
        isShowControl()

        // Load-more is turned off here, and pull-to-refresh events are delivered to this fragment
        // through the listener interface it implements.
        smartrefreshlayout.setEnableLoadMore(false)
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setOnRefreshListener(this)


        Utils.getStringArray(R.array.bitenent_hotlist_type)
        DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext))


        recyclerview_timely_hotlists?.apply {
            adapter = mTopRecyclerAdapter
        }

        recyclerview_authority_hotlists?.apply {
            adapter = mAuthorityRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(topSpacesItemDecoration)
        }
        //咨询列表代码
        recyclerview_column_hotlists?.apply {
            adapter = mColumnRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        recyclerview_column_hotlists.layoutManager?.isAutoMeasureEnabled = false


        // Each banner model is cast to XNewsBanner, which matches the list passed in
        // dataHotListBanners. The card shows the title and a rounded image, with a default
        // thumbnail used while loading and on error.
        main_hotlist_banner.setAdapter(object : BGABanner.Adapter<View, Any> {
            override fun fillBannerItem(banner: BGABanner?, itemView: View, model: Any?, position: Int) {
                val banner1 = model as XNewsBanner
                val imageView: ImageView = itemView.findViewById(R.id.imageView_pic)!!
                val title: TextView = itemView.findViewById(R.id.text_banner_title)!!
                title.text = banner1.title
                ImageUtils.setContent(mActivity).loadRoundRoundImage(banner1.images, imageView, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
            }
        })




        // A banner click first logs a behavior record with positionId "3" and the banner's ids,
        // then navigates, then reports an analytics event carrying the slide index.
        main_hotlist_banner.setDelegate(object : BGABanner.Delegate<View, Any> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
                val banner1 = model as XNewsBanner
                val params = HashMap<String, String>()
                params["positionId"] = "3"
                params["infoId"] = banner1.id
                params["extId"] = banner1.status
                params["extId2"]=banner1.newId
                BehaviorRequest.request(params)

                jumpBanner(mActivity, banner1)
                MobclickAgent.onEvent(mActivity, getString(R.string.big_banner_click), position.toString())
            }
        })
        //热榜点击
        mTopRecyclerAdapter.setOnItemClickListener { adapter, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // Hot-list clicks log positionId "2". A contentType of 1 opens the subject screen
                // by newsId, and any other value opens news details with the type and the current
                // reading count.
                val itembean = adapter.data[position] as TimelyHotBean
                val params = HashMap<String, String>()
                params["positionId"] = "2"
                params["infoId"] = itembean.newsId.toString()
                params["extId"] = itembean.isType.toString()
                BehaviorRequest.request(params)
                if (itembean.contentType == 1) {
                    startActivity<SubjectDetailsActivity>("subjectid" to itembean.newsId)
                } else {
                    val bundle = Bundle()
                    bundle.putString("newsId", itembean.newsId.toString())
                    if (!TextUtils.isEmpty(itembean.isType.toString())) {
                        bundle.putString("type", itembean.isType.toString())
                    }

                    bundle.putInt("reading_number", itembean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                }
                mTopRecyclerAdapter.data[position].clickAmount = itembean.clickAmount

                MobclickAgent.onEvent(mActivity, getString(R.string.big_hotlist_article_click), hashMapOf<String, String>().apply { put("articleTitle", itembean.title) })
            }
        }


        //全维焦点点击事件
        mAuthorityRecyclerAdapter.setOnItemClickListener { adapter, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {

                // In the focus row, showType 0 opens news details and showType 1 opens the item's
                // ad, which must then be non-null. Any other showType does nothing.
                val itembean = adapter.data[position] as ColumnNewsBean
                if (itembean.showType == 0) {
                    MobclickAgent.onEvent(mActivity, getString(R.string.big_quanwei_header_scroll_click))

                    val itembean = adapter.data[position] as ColumnNewsBean
                    val bundle = Bundle()
                    bundle.putString("newsId", itembean.newsId.toString())
                    if (!TextUtils.isEmpty(itembean.isType.toString())) {
                        bundle.putString("type", itembean.isType.toString())
                    }
                    bundle.putInt("reading_number", itembean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                } else if (itembean.showType == 1) {
                    jumpAd(mActivity, itembean.adBean!!)
                }

            }
        }

        //全维焦点子点击事件
        mAuthorityRecyclerAdapter.setOnItemChildClickListener { _, itemview, position ->
            when (itemview.id) {
                // The follow button requires login first. After login it asks for the opposite of
                // the item's current isConcern, and the result arrives in successThemeAttention
                // with fromRecy 1.
                R.id.text_column_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            mAuthorityRecyclerAdapter.data[position].let { itemBean ->
                                var map = HashMap<String, Any>()
                                map["tids"] = itemBean.newsId
                                map["isConcern"] = !itemBean.isConcern
                                mPresenter?.postThemeAttention(map, position, 1)

                            }
                        }
                    })
                }
            }
        }

        //ip专栏
        mColumnRecyclerAdapter.setOnItemClickListener { adapter, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // Column articles open news details with the same bundle keys as the other lists:
                // newsId, type and reading_number.
                val itembean = adapter.data[position] as ColumnNewsBean
                val bundle = Bundle()
                bundle.putString("newsId", itembean.newsId.toString())
                if (!TextUtils.isEmpty(itembean.isType.toString())) {
                    bundle.putString("type", itembean.isType.toString())
                }
                bundle.putInt("reading_number", itembean.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
        }

        // The bean is read before the login gate, so the follow request uses the productId and
        // isConcern the item had at tap time, with fromRecy 0.
        mColumnRecyclerAdapter.setOnItemChildClickListener { adapter, v, position ->
            val bean = adapter.data[position] as ColumnNewsBean
            when (v.id) {
                R.id.text_column_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {

                            var map = HashMap<String, Any>()
                            map["tids"] = bean.productId
                            map["isConcern"] = !bean.isConcern

                            mPresenter?.postColumnAttention(map, position, 0)
                        }
                    })
                }
                // Tapping a column header opens that column's theme page, keyed by productId.
                R.id.lin_column -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        startActivity<ThemeDetailsActivity>("themeid" to bean.productId)

                    }
                }

            }
        }

        lin_search.setOnClickListener {

            if (!DeviceUtils.isFastDoubleClick()) {
                // The search screen is seeded with the hint currently showing. When the hint list
                // is null or empty, it falls back to the literal "搜一搜".
                val content: String = if (banner_search.datas != null) {
                    if (banner_search.datas.size > 0) banner_search.datas[banner_search.currentPosition] else "搜一搜"
                } else {
                    "搜一搜"
                }
                startActivity<SearchTotalActivity>("type" to "1", "content" to content)
                MobclickAgent.onEvent(mActivity, getString(R.string.news_search_click))

            }
        }

        // Both "more" links open their full list screens with type 0 passed through
        // startActivityMap.
        tv_more.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                var map = hashMapOf<String, Any>()
                map["type"] = 0
                startActivityMap(BigEventAuthorityAcitivty::class.java, map)
            }
        }
        tv_columnmore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                var map = hashMapOf<String, Any>()
                map["type"] = 0
                startActivityMap(BigEventColumnActivity::class.java, map)
            }
        }
    }


    override fun loadData(loadType: Int) {
        // Loading is skipped while the fragment is not visible. On load-more with a non-empty
        // list, the last item's publishTime becomes the lastTime cursor, and pages are capped at
        // 10.
        if (isSupportVisible) {
            var map = HashMap<String, Any>()
            if (loadType == loadMore && !mColumnRecyclerAdapter.data.isNullOrEmpty()) {
                map["lastTime"] = mColumnRecyclerAdapter.data.last().publishTime!!
            }
            map["themeType"] = 0
            map["limit"] = 10
            mPresenter?.postArticleRecommend(map, loadType)
        }
    }


    /**
     * The presenter calls this when there is no banner content, which hides the banner regardless
     * of its module flag.
     */
    override fun noBanner() {
        main_hotlist_banner.visibility = View.GONE
    }

    /**
     * The hint rotation runs only while the fragment is visible: it stops here and restarts in
     * onSupportVisible.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        banner_search.stopViewAnimator()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        if (mColumnRecyclerAdapter != null) mColumnRecyclerAdapter.notifyDataSetChanged()


        banner_search.startViewAnimator()
        // isFirstload limits the initial burst of requests to the first time the fragment becomes
        // visible. Later visits only restart the hint rotation and redraw the column list.
        if (isFirstload) {
            isFirstload = false

            //搜索搜一搜
            val hotNewsLetterTagMap = HashMap<String, String>()
            hotNewsLetterTagMap["type"] = "0"
            mPresenter?.hotSearchNewsLettersTag(hotNewsLetterTagMap)


            //热榜banner
            var map = hashMapOf<String, Any>("type" to 3)
            mPresenter?.postHotListBanners(map)
            //热搜排行
            mPresenter?.postTimelyHotLists()

            //广告
            var map1 = HashMap<String, Any>()
            // The ad request is keyed by the device's unique id together with the slot id.
            var isuuid = AppConstans.getUUid()
            map1["uniqueId"] = isuuid
            map1["seatId"] = "21"      //子页广告位id
            mPresenter?.postAd(map1)

            //全维度焦点
            var columnMap = hashMapOf<String, Any>("themeType" to 3, "limit" to 5)
            mPresenter?.postArticles(columnMap)


            //咨询代码
            var newsCol = hashMapOf<String, Any>("themeType" to 0)
            // The first column page is requested directly with loadType 0 instead of through
            // loadData. That skips the visibility check, and no limit of 10 is sent.
            mPresenter?.postArticleRecommend(newsCol, 0)

        }
    }


    /**
     * Errors, loading states and network completion are all left as no-ops, so failures show
     * nothing on this screen.
     */
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {

    }

    companion object {
        /**
         * No arguments are passed, because all of the state the fragment needs is loaded after it
         * becomes visible.
         */
        fun newInstance(): MainNewBigEventFragment {
            val fragment = MainNewBigEventFragment()
            return fragment
        }
    }
}
