/*
 * Shows a real-time hot list screen with a banner carousel, an ad image and a list of hot
 * articles, and supports pull-to-refresh. The presenter does all the loading: loadData, onRefresh
 * and the timer ask it for data, and it answers through the view callbacks, which fill the banner,
 * the list and the ad. While the fragment is visible, a Handler loop asks for the hot list again
 * every five minutes. The loop stops when the fragment becomes invisible. Taps on banners and list
 * rows open details and report click events to analytics.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.bgabanner.BGABanner
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.ui.bigevent.adapter.HotListRecommenTimeLyAdapter
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventHotListContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventHotListPresenter
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_bigeventhotlist.*

/**
 * 实时热榜
 */
class BigEventHotListFragment : BaseKotlinFragment<BigEventHotListPresenter>(), BigEventHotListContract.View, OnRefreshListener {
    // Takes no arguments, so the fragment carries no Bundle state and gets everything it shows
    // from the presenter.
    companion object {
        fun newInstance(): BigEventHotListFragment {
            return BigEventHotListFragment()
        }
    }

    // Lazy, so mActivity is read at first use in initView rather than when the fragment is
    // constructed.
    private val mTopRecyclerAdapter: HotListRecommenTimeLyAdapter by lazy {

        HotListRecommenTimeLyAdapter(mActivity)
    }




    // Divider for the hot list rows, made lazily for the same reason as the adapter; the values
    // after the color go to setParam as given.
    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(
            R.color.color_EEEEEE, mActivity.dp2px(0.5f), 15f, 15f
        )
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_bigeventhotlist
    }

    // Posting mRunnable runs one hot-list request at once and starts the five-minute repeat, so
    // fresh data is asked for each time the page comes into view.
    override fun onSupportVisible() {
        super.onSupportVisible()
        mHandler.post(mRunnable)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.UPDATA_HOTLIST_COLUMN))
    }

    // Removing the callbacks here stops the repeat; without it the loop would keep requesting
    // while hidden and a later onSupportVisible would start a second loop beside it.
    override fun onSupportInvisible() {
        super.onSupportInvisible()
       mHandler.removeCallbacks(mRunnable)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Wires refresh, list and banner listeners only; the actual data comes from loadData and the
    // presenter callbacks.
    override fun initView(mView: View) {
        //刷新
        smartrefreshlayout.setEnableLoadMore(false)
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setOnRefreshListener(this)
        //列表
        //分类的列表
        val mTypeList = ArrayList<String>()
        val mTypes = Utils.getStringArray(R.array.bitenent_hotlist_type)
        val mTopScreenWidth = DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext))
        recyclerview_timely_hotlists?.apply {
            adapter = mTopRecyclerAdapter
            addItemDecoration(spacesItemDecoration)
        }

        /**
         * banner设置
         */
        main_hotlist_banner.setAdapter(object : BGABanner.Adapter<View, Any> {
            // model is one element of the XNewsBanner list given to setData in dataHotListBanners,
            // so the cast holds for data from that path; the item view comes from
            // bga_banner_childview.
            override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
                var mData: XNewsBanner = model as XNewsBanner
                var mBannerPic = itemView?.findViewById<View>(R.id.imageView_pic) as ImageView
                var mBannerTitle = itemView?.findViewById<View>(R.id.text_banner_title) as TextView
                mBannerTitle.text = mData.title
                ImageUtils.setContent(mActivity).loadRoundRoundImage(mData.images, mBannerPic, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
            }
        })
        // A banner tap hands the banner to jumpBanner for navigation and sends its position as the
        // analytics value.
        main_hotlist_banner.setDelegate(object : BGABanner.Delegate<View, Any> {
            override fun onBannerItemClick(
                banner: BGABanner?, itemView: View?, model: Any?, position: Int
            ) {
                var mData: XNewsBanner = model as XNewsBanner
              mActivity.jumpBanner(mData)
                MobclickAgent.onEvent(mActivity, getString(R.string.big_banner_click), "${position}")
            }
        })

        /**
         * 列表
         */
        mTopRecyclerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // Runs only when isFastDoubleClick returns false, which keeps a quick double tap
                // from opening two detail pages.
                var mData = mTopRecyclerAdapter.data.get(position) as TimelyHotBean
                var bundle = Bundle()
                // NewsDetailsActivity receives the id, the type when its text is not empty, and
                // the click count under "reading_number".
                bundle.putString("newsId", mData.newsId.toString())
                if (!TextUtils.isEmpty(mData.isType.toString())) {
                    bundle.putString("type", mData.isType.toString())
                }
                bundle.putInt("reading_number", mData.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)

                //详情

                (mTopRecyclerAdapter.data.get(position) as TimelyHotBean).clickAmount = mData.clickAmount
                var mMobMap = HashMap<String, String>()
                mMobMap.put("articleTitle", mData.title)
                MobclickAgent.onEvent(
                    mActivity, getString(R.string.big_hotlist_article_click), mMobMap
                )

            }

        }
    }

    // 实时热榜每5分钟刷新一次
    private val delayTime: Long = 1000 * 60 * 5

    private val mHandler = Handler()
    // Each run asks for the list and then schedules itself again, so one post gives requests every
    // delayTime, which is 1000 * 60 * 5 = 300000 ms.
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {

            mPresenter?.postTimelyHotLists()

            mHandler.postDelayed(this, delayTime)
        }
    }

    // Starts three separate requests: banners with type 3, the hot list, and one ad; each one
    // answers through its own callback.
    override fun loadData() {
        var mBannerMap = HashMap<String, Any>()
        mBannerMap.put("type", 3)
        //获取banner
        mPresenter?.postHotListBanners(mBannerMap)
        mPresenter?.postTimelyHotLists()
        //获取广告位
        var mADMap = HashMap<String, Any>()
        //"uniqueId(设备唯一标示 app生成uuid，注册成功后所用到的唯一值)\t+\t seatId(广告位)\t"
        mADMap.put("uniqueId", AppConstans.getUUid())
        // The ad request carries the device id from AppConstans.getUUid and this seat id.
        mADMap.put("seatId", "21")
        mPresenter?.postAd(mADMap)

    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {

    }

    override fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>) {
        TODO("Not yet implemented")
    }

    override fun dataArticles(beans: MutableList<ColumnNewsBean>) {
        TODO("Not yet implemented")
    }

    override fun dataArticleRecommends(
        beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>
    ) {
        TODO("Not yet implemented")
    }

    override fun successColumnAttention(isSuccess: Boolean, position: Int, fromRecy: Int) {
        TODO("Not yet implemented")
    }

    override fun successThemeAttention(isSuccess: Boolean, position: Int, fromRecy: Int) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    // showAd renders the returned ad into imageView_ad.
    override fun dataAd(adBean: AdBean) {

        mActivity.showAd(adBean, imageView_ad)

    }

    // Shows the banner again in case noBanner hid it earlier.
    override fun dataHotListBanners(beans: List<XNewsBanner>) {
        //banner
        main_hotlist_banner.visibility = View.VISIBLE
        // The empty list means no tip text is passed for the slides.
        main_hotlist_banner.setData(R.layout.bga_banner_childview, beans, emptyList())
    }

    override fun successHotNewsLetterTag(datas: List<String>) {

    }

    /**
     * 实时热榜列表
     */
    override fun dataTimelyHotLists(beans: List<TimelyHotBean>) {
        // setNewData replaces the whole list, so each five-minute refresh shows only the latest
        // result.
        mTopRecyclerAdapter.setNewData(beans)
    }

    // Hides the banner area entirely instead of leaving an empty carousel.
    override fun noBanner() {
        main_hotlist_banner.visibility = View.GONE
    }

    // Refetches banners and hot list but not the ad, then broadcasts UPDATA_BIGEVENT_HOTLIST.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //拿实时热榜的内容
        var mBannerMap = HashMap<String, Any>()
        mBannerMap.put("type", 3)
        //获取banner
        mPresenter?.postHotListBanners(mBannerMap)
        //获取hot
        mPresenter?.postTimelyHotLists()
        // Closes the refresh indicator after 100 ms without waiting for the requests to return.
        smartrefreshlayout?.finishRefresh(100)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.UPDATA_BIGEVENT_HOTLIST))

    }



}
