/*
 * Builds the search tab's landing page: a pull-to-refresh screen with two hot-search lists, one
 * for companies and one for people, plus one featured maximum-depth card, all filled through
 * MainSearchASearchPresenter. loadData asks the presenter for all three sections. The success
 * callbacks give company and people results to their own adapters, and write the card's fields and
 * click handlers. Each adapter's listener tags clicks with 0 for companies or 1 for people. That
 * tag travels through goRelationChart and goNewsDetails so the delayed row refresh reaches the
 * right list.
 */
package com.raltaren.laohucaijing.ui.main

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.listener.MainSearchASearchListener
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.main.adapter.MainSearchASearchAdapter
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean
import com.raltaren.laohucaijing.ui.main.contract.MainSearchASearchContract
import com.raltaren.laohucaijing.ui.main.presenter.MainSearchASearchPresenter
import com.raltaren.laohucaijing.ui.morepage.HotSearchMoreActivity
import com.raltaren.laohucaijing.ui.morepage.MaximumdepthMoreActivity
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.SearchActivityNew
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.HashMap

import org.jetbrains.anko.support.v4.startActivity

/**
 * 搜搜--搜一搜--fragment
 */
class MainSearchASearchFragment : BaseKotlinFragment<MainSearchASearchPresenter>(), View.OnClickListener, MainSearchASearchContract.View,
        OnLoadMoreListener, OnRefreshListener {


    companion object {
        /**
         * Takes no arguments. The fragment holds no construction-time state, and all data arrives
         * later through loadData.
         */
        fun newInstance(): MainSearchASearchFragment = MainSearchASearchFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mainsearchasearch
    }

    //热搜--人物
    private val recyclerHotSearchPeopleManager: LinearLayoutManager by lazy {
        // Built from mActivity on first access, so it must not be read before the fragment is
        // attached. Only the people list uses it.
        LinearLayoutManager(mActivity)
    }

    //热搜--公司adapter
    private val hotSearchCompanyRecyclerAdapter: MainSearchASearchAdapter by lazy {
        // Company rows report clicks through companySearchListener, which tags them with type 0.
        MainSearchASearchAdapter(mActivity, mainSearchASearchListener = companySearchListener)
    }

    //热搜--人物adapter
    private val hotSearchPeopleRecyclerAdapter: MainSearchASearchAdapter by lazy {
        // People rows report clicks through peopleSearchListener, tagged with type 1. Both lists
        // use one adapter class and differ only by listener.
        MainSearchASearchAdapter(mActivity, mainSearchASearchListener = peopleSearchListener)
    }

    //热搜 -- 人物 adapter 监听
    private val peopleSearchListener: MainSearchASearchListener by lazy {
        // Forwards both callbacks to the fragment's private navigation methods with type 1. That
        // tag later selects hotSearchPeopleRecyclerAdapter for the delayed row refresh.
        object : MainSearchASearchListener {
            override fun goRelationChart(bean: NewsBean, pos: Int) {
                this@MainSearchASearchFragment.goRelationChart(1, bean, pos)
            }

            override fun goNewsDetails(bean: NewsBean, pos: Int) {
                this@MainSearchASearchFragment.goNewsDetails(1, bean, pos)
            }
        }
    }


    //热搜 -- 公司 adapter 监听
    private val companySearchListener: MainSearchASearchListener by lazy {
        // Forwards the same way as the people listener but with type 0, so refreshes land on the
        // company adapter.
        object : MainSearchASearchListener {
            override fun goRelationChart(bean: NewsBean, pos: Int) {
                this@MainSearchASearchFragment.goRelationChart(0, bean, pos)
            }

            override fun goNewsDetails(bean: NewsBean, pos: Int) {
                this@MainSearchASearchFragment.goNewsDetails(0, bean, pos)
            }
        }
    }

    /**
     * Returning true makes the base class register this fragment for event bus messages; otherwise
     * onMessageEvent would not be called.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_SEARCH_A_SEARCH -> {
                // REFRESH_SEARCH_A_SEARCH redraws every row of both lists from the data they
                // already hold. Nothing is requested from the presenter.
                hotSearchPeopleRecyclerAdapter?.notifyDataSetChanged()
                hotSearchCompanyRecyclerAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initView(mView: View) {

        // A single decoration is shared by both lists below: a line in global_line_color with
        // margin 10 and height 0.4.
        val customizeDecoration = CustomizeDecoration(mActivity).apply {
            setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(.4f)
        }
        //SmartRefreshLayout
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@MainSearchASearchFragment)
            setOnLoadMoreListener(this@MainSearchASearchFragment)
            // Only pull-to-refresh is enabled; load more is switched off for this layout.
            setEnableLoadMore(false)
            setEnableRefresh(true)
        }

        //热搜--公司
        view!!.findViewById<RecyclerView>(R.id.recyclerview_hotsearch_company)?.apply {
            layoutManager = recyclerManager
            adapter = hotSearchCompanyRecyclerAdapter
            addItemDecoration(customizeDecoration)
        }
        //热搜--人物
        view!!.findViewById<RecyclerView>(R.id.recyclerview_hotsearch_people)?.apply {
            layoutManager = recyclerHotSearchPeopleManager
            adapter = hotSearchPeopleRecyclerAdapter
            addItemDecoration(customizeDecoration)
        }

        //顶部--点击搜索框
        view!!.findViewById<LinearLayout>(R.id.lin_search)?.apply {
            // The search bar and the three more icons all use this fragment as their listener.
            // onClick tells them apart by view id.
            setOnClickListener(this@MainSearchASearchFragment)
        }

        //热搜--公司--更多
        view!!.findViewById<ImageView>(R.id.image_hotsearch_company_more)?.apply {
            setOnClickListener(this@MainSearchASearchFragment)
        }

        //热搜--人物--更多
        view!!.findViewById<ImageView>(R.id.image_hotsearch_people_more)?.apply {
            setOnClickListener(this@MainSearchASearchFragment)
        }


        //最强深度 -- 更多
        view!!.findViewById<ImageView>(R.id.image_maximumdepth_more)?.apply {
            setOnClickListener(this@MainSearchASearchFragment)
        }


    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // finishRefresh(900) ends the refresh animation on a fixed 900 ms timer, whenever the
        // three requests actually return.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply { finishRefresh(900) }

        // Reloads all three sections. Results arrive through the success callbacks below.
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            // Only closes the load-more state; no further page is requested.
            finishLoadMore(900)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        //搜索框
            R.id.lin_search -> {
                // Each branch drops the click when DeviceUtils.isFastDoubleClick() returns true,
                // so a quick second tap opens no second screen.
                if (DeviceUtils.isFastDoubleClick()) return
                startActivity<SearchActivityNew>()
            }
        //热搜--公司--更多
            R.id.image_hotsearch_company_more -> {
                if (DeviceUtils.isFastDoubleClick()) return
                // Type 0 opens HotSearchMoreActivity for companies and type 1 for people, the same
                // codes the adapter listeners use.
                startActivity<HotSearchMoreActivity>("type" to 0)
            }
        //热搜--人物--更多
            R.id.image_hotsearch_people_more -> {
                if (DeviceUtils.isFastDoubleClick()) return
                startActivity<HotSearchMoreActivity>("type" to 1)
            }
        //最强深度--更多
            R.id.image_maximumdepth_more -> { //最强深度 -- 更多
                if (DeviceUtils.isFastDoubleClick()) return
                startActivity<MaximumdepthMoreActivity>()
            }
        }
    }

    override fun initPresenter() {
        // Binds this fragment as the presenter's view so its callbacks reach the methods below.
        // The ?. calls here and in loadData do nothing while mPresenter is null.
        mPresenter?.init(this)
    }

    override fun loadData() {
        //获取热搜公司列表
        val map: MutableMap<String, Any> = HashMap()
        // Page values are strings while isMore is a Boolean, which is why the map's value type is
        // Any. The request asks for page 0 with size 10.
        map["pageIndex"] = "0"
        map["pageSize"] = "10"
        map["isMore"] = false
        // One map instance is built and handed to all three requests.
        mPresenter?.getHotSearchCompanys(map)
        //获取热搜人物列表
        mPresenter?.getHotSearchPeoples(map)
        //最强深度
        mPresenter?.getMaximumDepth(map)
    }

    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun successMaximumDepth(bean: MaximumDepthBean) {
        //最强深度数据
        view!!.findViewById<TextView>(R.id.text_maximumdepth_title)?.apply {
            text = bean.title
        }
        view!!.findViewById<TextView>(R.id.text_maximumdepth_Introduction)?.apply {
            text = bean.description
        }

        //关系图片
        view!!.findViewById<ImageView>(R.id.image_relation_chart)?.apply {
            ImageUtils.setContent(mContext).loadRoundRoundImage(bean.relationImages, view!!.findViewById(R.id.image_relation_chart),
                    R.mipmap.ic_max_default, R.mipmap.ic_max_default, 5)
        }

        view!!.findViewById<RelativeLayout>(R.id.rel_relation_chart)?.apply {
            // Each success call installs a new click listener that captures the latest bean,
            // replacing the earlier one.
            setOnClickListener { _ ->
                val bundle = Bundle()
                bundle.putString("url", bean?.relationUrl)
                bundle.putString("title", bean?.relationTitle)
                bundle.putString("info_id", bean?.infoId)
                // This passes the bean's own relationType, whereas goRelationChart always sends
                // "0".
                bundle.putString("type", bean?.relationType)
                openActivity(RelationChartActivity::class.java, bundle)
            }
        }

        //最强深度新闻数据
        view!!.findViewById<LinearLayout>(R.id.lin_news)?.apply {

            setOnClickListener { _ ->
                val bundle = Bundle()
                bundle.putString("newsId", bean?.newsId)
                // The type extra is added only when isType is non-empty. Otherwise the bundle
                // simply has no type key.
                if (!TextUtils.isEmpty(bean?.isType)) {
                    bundle.putString("type", bean?.isType)
                }
                // clickAmount must be non-null here, since !! throws otherwise. share_from is 3
                // both here and in goNewsDetails.
                bundle.putInt("reading_number", bean?.clickAmount!!)
                bundle.putInt("share_from", 3)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
        }
    }

    override fun noMaximumDepthData() {
    }

    override fun successHotSearchCompanys(beans: List<NewsBean>) {
        // The company adapter's data is replaced with these results through replaceData; the
        // people callback below does the same for its adapter.
        hotSearchCompanyRecyclerAdapter.replaceData(beans)
    }

    override fun noHotSearchCompanysData() {
    }

    override fun successHotSearchPeoples(beans: List<NewsBean>) {
        hotSearchPeopleRecyclerAdapter.replaceData(beans)
    }

    override fun noHotSearchPeoplesData() {
    }

    //跳转关系图--RelationChartActivity
    private fun goRelationChart(type: Int, bean: NewsBean, position: Int) {
        // Opens the relation chart only when title, URL and infoId are all non-empty. For example,
        // a bean with a title and URL but an empty infoId takes the else branch and opens news
        // details instead.
        if (!TextUtils.isEmpty(bean.relationTitle) &&
                !TextUtils.isEmpty(bean.relationUrl) &&
                !TextUtils.isEmpty(bean.infoId)) {
            val bundle = Bundle()
            bundle.putString("url", bean.relationUrl)
            bundle.putString("title", bean.relationTitle)
            bundle.putString("info_id", bean.infoId)
            // Type is fixed at "0" for both company and people rows. The type parameter here only
            // chooses which adapter to refresh.
            bundle.putString("type", "0")
            openActivity(RelationChartActivity::class.java, bundle)
        } else {
            // Passes type and position along so the fallback still refreshes the clicked row.
            this.goNewsDetails(type, bean, position)
        }
    }

    //跳转新闻详情NewsDetailsActivity
    private fun goNewsDetails(type: Int, bean: NewsBean, position: Int) {
        val bundle = Bundle()
        // newsId goes into the bundle as a string via toString().
        bundle.putString("newsId", bean.newsId.toString())
        if (!TextUtils.isEmpty(bean.isType)) {
            bundle.putString("type", bean.isType)
        }
        // Same clickAmount precondition as the card click in successMaximumDepth.
        bundle.putInt("reading_number", bean?.clickAmount!!)
        bundle.putInt("share_from", 3)
        startActivity(NewsDetailsActivity::class.java, bundle)
        // 延迟刷新被点击的条目
        Handler().postDelayed(object : Runnable {
            // The runnable runs 2000 ms after the details activity is started, on the looper of
            // the thread that created the Handler. It redraws only the clicked row.
            override fun run() {
                // Any type other than 0 selects the people adapter. Position is the one reported
                // at click time, so if replaceData runs within those 2000 ms it can point at a
                // different row.
                if (type == 0) {     //0 公司
                    hotSearchCompanyRecyclerAdapter.notifyItemChanged(position)
                } else { //1 人物
                    hotSearchPeopleRecyclerAdapter.notifyItemChanged(position)
                }

            }
        }, 2000)

    }
}
