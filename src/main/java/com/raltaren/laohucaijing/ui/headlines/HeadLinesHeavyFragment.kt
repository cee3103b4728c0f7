/*
 * Builds a headline screen with a scrolling strip of the newest newsletter items, a recommend
 * list, an ad slot and a tabbed pager of nine article-list fragments. loadData and onRefresh send
 * requests to the presenter, and the presenter answers through the View callbacks below:
 * dataNewsletters, dataRecommend and dataAd fill the matching views. While the fragment is
 * visible, a Handler asks for newsletters again every minute. Polling starts 2 s after
 * onSupportVisible and stops in onSupportInvisible. Views come from synthetic layout references,
 * so several callbacks reach them through safe calls or a null check.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.textview.ChangeScrolistener
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.adapter.HeavyRecommendAdapter
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesHeavyContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesHeavyPresenter
import com.raltaren.laohucaijing.ui.news.ArticleListAllFragmentNews
import com.raltaren.laohucaijing.ui.news.ArticleListNewFragment
import com.raltaren.laohucaijing.ui.news.EstateArticleFragment
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_headlinesheavy.*

import org.jetbrains.anko.support.v4.startActivity

/**
 *重磅精选
 */
class HeadLinesHeavyFragment : BaseKotlinFragment<HeadLinesHeavyPresenter>(), HeadLinesHeavyContract.View, OnRefreshListener {
    companion object {
        fun newInstance(): HeadLinesHeavyFragment {
            return HeadLinesHeavyFragment()
        }
    }

    /**
     * 推荐
     */
    val mRecommendAdapter by lazy { HeavyRecommendAdapter(mActivity) }
    /**
     * Created on first access in initTopView. It draws a divider of global_line_color, 0.5 dp
     * thick, between the recommend rows.
     */
    private val recommendItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1)
                .setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    /**
     * 1000 * 60 = 60,000 ms, the gap between newsletter polls.
     */
    private val delayTime = 1000 * 60L//1分钟

    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, so mRunnable
     * runs on that thread.
     */
    private val mHandler = Handler()
    /**
     * Each run posts itself again, so a single post starts a chain that lasts until
     * removeCallbacks. Every extra postDelayed starts another chain, so visible and invisible must
     * alternate to keep only one poll going.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            val postMap = HashMap<String, Any>()
            // Uses the same page 0, size 3 request as loadData, so each poll replaces the strip
            // with the three newest items.
            postMap["pageIndex"] = "0"
            postMap["pageSize"] = "3"
            mPresenter?.postNewsletters(postMap)//电讯
            mHandler.postDelayed(this, delayTime)// 启动轮询
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_headlinesheavy
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * 统计文章分类页点击
     */
    private fun chooseAnalyseIndex(index: Int) {
        // Maps a pager index to its analytics label. Any index above 8 sends an empty label.
        val click_view_content = when (index) {
            0 -> "全部"
            1 -> "宏观"
            2 -> "行业"
            3 -> "公司"
            4 -> "机构"
            5 -> "地产"
            6 -> "地区"
            7 -> "互联网"
            8 -> "人物"
            else -> ""
        }
        MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_article_type_page_click), click_view_content)
    }


    private fun initTopView() {
        recyclerview_heavy_recommend?.adapter = mRecommendAdapter
        recyclerview_heavy_recommend?.addItemDecoration(recommendItemDecoration)
        // Taps that isFastDoubleClick reports as too quick are ignored. A subjectId of 0 opens the
        // article detail screen, and any other value opens the subject detail screen with that id.
        mRecommendAdapter.setOnItemClickListener { helper, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = mRecommendAdapter.data[position]
                if (item.subjectId == 0) {//文章
                    val bundleOf = Bundle()
                    bundleOf.putString("newsId", item.newsId.toString())
                    if (!TextUtils.isEmpty(item.isType.toString())) {
                        bundleOf.putString("type", item.isType.toString())
                    }
                    // Sends the list's click count to the detail screen as reading_number.
                    bundleOf.putInt("reading_number", item.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundleOf)
                    // Two seconds after launch, notifies the adapter slot at position + 1 so that
                    // row rebinds.
                    Handler().postDelayed({
                        mRecommendAdapter.notifyItemChanged(position + 1)
                    }, 2000)
                } else {//专题

                    startActivity<SubjectDetailsActivity>("subjectid" to item.subjectId)
                }

                MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_tuijian_list_click))
            }
        }

        // Opens the full recommend list, again guarded against fast double taps.
        text_recommend?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity<HeadLinesHeavyRecommendMoreActivity>()
            }
        }
    }


    override fun initView(mView: View) {
        initTopView()
        /**
         * 下拉刷新
         */
        smartrefreshlayout.setEnableLoadMore(false)
        // Only pull-to-refresh is enabled. onRefresh below reloads the top sections and does not
        // touch the pager pages.
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setOnRefreshListener(this)


        val headLinesHeavyArrays = Utils.getStringArray(R.array.home_news_arrays)
        // Tab width is the screen width in dp divided by 6.5, so about six and a half tabs fit
        // across. For example, a 360 dp screen gives tabs of about 55.4 dp and an indicator of
        // about 18.5 dp.
        val tabSize = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mActivity)) / 6.5f
        val tabIndicatorWidth = tabSize / 3
        tab_layout_heavy?.setTabWidth(tabSize)//设置导航栏点击宽度
        tab_layout_heavy?.setIndicatorWidth(tabIndicatorWidth)//设置导航栏指示器宽度

        // Pages pair with the titles in home_news_arrays by index, and chooseAnalyseIndex also
        // labels pages by index. Reordering this list changes both.
        val mLoadFragments = mutableListOf<Fragment>()
        mLoadFragments.add(ArticleListAllFragmentNews.newInstance())// 全部
        mLoadFragments.add(ArticleListNewFragment.newInstance(6))// 宏观
        mLoadFragments.add(ArticleListNewFragment.newInstance(1))// 行业
        mLoadFragments.add(ArticleListNewFragment.newInstance(2))// 公司
        mLoadFragments.add(ArticleListNewFragment.newInstance(3))// 机构
        mLoadFragments.add(ArticleListNewFragment.newInstance(9, "0"))// 地区
        mLoadFragments.add(EstateArticleFragment.newInstance())// 地产
        mLoadFragments.add(ArticleListNewFragment.newInstance(7))// 互联网
        mLoadFragments.add(ArticleListNewFragment.newInstance(8))// 人物
        val pagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, mLoadFragments, headLinesHeavyArrays)
        viewpager_headlines_heavy?.adapter = pagerAdapter
        // Setting the limit to the page count keeps all nine fragments alive, so a page loads once
        // and stays in memory while the user switches tabs.
        viewpager_headlines_heavy?.offscreenPageLimit = mLoadFragments.size//缓存所有
        // This call and the next have no safe call, so the pager and tab views must exist when
        // initView runs.
        tab_layout_heavy.setViewPager(viewpager_headlines_heavy)
        viewpager_headlines_heavy.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Each page selection reports one analytics event. This includes programmatic changes,
            // not only swipes.
            override fun onPageSelected(position: Int) {
                println("position select index = $position")
                chooseAnalyseIndex(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }

    /**
     * Runs the first load. The ad is requested only here, so a pull-to-refresh keeps the ad
     * already shown.
     */
    override fun loadData() {
        //加载快讯
        val postMap = HashMap<String, Any>()
        postMap["pageIndex"] = "0"
        postMap["pageSize"] = "3"
        mPresenter?.postNewsletters(postMap)//加载数据
        //加载推荐
        mPresenter?.postRecommend(HashMap())//推荐
        //顶部轮播
        val mBannersMap = HashMap<String, Any>()
        mBannersMap["type"] = 1
        mPresenter?.postBanners(mBannersMap)//加载数据
        //广告
        val mAdMap = HashMap<String, Any>()
        mAdMap["uniqueId"] = AppConstans.getUUid()
        mAdMap["seatId"] = "22"
        mPresenter?.postAd(mAdMap)
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible();
        // Removes any pending poll so that no requests are sent while the fragment is hidden.
        mHandler.removeCallbacks(mRunnable); //停止心跳
    }

    override fun onSupportVisible() {
        super.onSupportVisible();
        // The first poll waits 2 s, and after that mRunnable repeats every delayTime.
        mHandler.postDelayed(mRunnable, 2000);//开始心跳
    }

    /**
     * Sends the same requests as loadData except the ad.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //加载快讯
        val postMap = HashMap<String, Any>()
        postMap["pageIndex"] = "0"
        postMap["pageSize"] = "3"
        mPresenter?.postNewsletters(postMap)//加载数据
        //加载推荐
        mPresenter?.postRecommend(HashMap())//推荐
        //顶部轮播
        val mBannersMap = HashMap<String, Any>()
        mBannersMap["type"] = 1
        mPresenter?.postBanners(mBannersMap)//加载数据
        // Ends the refresh animation after 100 ms without waiting for replies, which arrive later
        // through the callbacks.
        smartrefreshlayout?.finishRefresh(100)
    }

    override fun dataBanners(beans: List<XNewsBanner>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun successSubjectAttention(isCollection: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun dataArticles(beans: List<ArticleListAllBean>, postMap: HashMap<String, Any>, loadType: Int, isHavedTop: Boolean, isHavedButtom: Boolean) {
        TODO("Not yet implemented")
    }

    override fun dataFristArticles(beans: List<ArticleListAllBean>, isHavedButtom: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the whole recommend list with the new result.
     */
    override fun dataRecommend(beans: ArrayList<HeavyRecommendOutBean>) {
        mRecommendAdapter.setNewData(beans)
    }

    override fun dataHotsSubjects(beans: ArrayList<SubjectDetailsBean>) {
        TODO("Not yet implemented")
    }

    /**
     * The ad container becomes visible only after an ad bean arrives.
     */
    override fun dataAd(bean: AdBean) {
        lin_ad.visibility = View.VISIBLE
        showAd(mActivity, bean, imageView_ad)
    }

    override fun dataButtomArticles(beans: List<ArticleListAllBean>?) {
        TODO("Not yet implemented")
    }

    override fun noBanner() {
    }

    /**
     * An empty result hides the strip. Otherwise the strip is rebuilt from the new beans, which
     * happens on every one-minute poll.
     */
    override fun dataNewsletters(beans: List<NewsletterAndNewsBean>) {
        if (lin_newletter != null) {
            if (beans.isEmpty()) {
                lin_newletter?.visibility = View.GONE
            } else {
                lin_newletter?.visibility = View.VISIBLE
                // When the strip scrolls, the time label follows the item now shown. The listener
                // captures this call's beans, so positions index into the latest list.
                banner_allnews?.setChangeScrolistener(object : ChangeScrolistener {
                    override fun currentPosition(position: Int) {
                    }

                    override fun scrolPosition(position: Int) {
                        if (beans != null) {
                            text_newsletter_time.text = AppTimeUtils.showDataTampShowData(beans[position].publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                        }

                    }

                })
                // A tap on the strip sends a JUMP_MAIN_ONE event through EventBusUtils. It does
                // not navigate from here.
                lin_newletter?.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_MAIN_ONE))
                    }
                }
                val inflate = mutableListOf<View>()
                beans.forEach {
                    // Inflates one view per bean, with no parent, for the strip to show.
                    val currentView = LayoutInflater.from(mActivity).inflate(R.layout.item_text_banner_newsletter, null)
                    currentView.findViewById<TextView>(R.id.text_newsletter_content).text = it.content
                    // 去掉标题首尾字符
                    currentView.findViewById<TextView>(R.id.text_newsletter_title).text = it.title?.drop(1)?.dropLast(1)
                    inflate.add(currentView)
                }
                // Clears the views from the previous result first, so repeated polls don't stack
                // old items.
                banner_allnews.reMoveAll()
                banner_allnews.setDatas(beans.size, inflate)
                // beans[0] exists because the empty case was handled above. The time is parsed as
                // "yyyy-MM-dd HH:mm:ss" and shown as "HH:mm".
                text_newsletter_time.text = AppTimeUtils.showDataTampShowData(beans[0].publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            }
        }
    }
}
