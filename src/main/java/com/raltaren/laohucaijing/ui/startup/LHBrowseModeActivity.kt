/*
 * Shows a list of articles with a banner carousel in a header row, and fills both from one
 * presenter. initView reads the screen's control entry, sets the title, and attaches the adapter,
 * header and item clicks. loadData asks the presenter for articles and banners, and the results
 * come back through dataArticles and dataBanners. isShowList, set from the control entry, decides
 * whether article results are put into the list at all.
 */
package com.raltaren.laohucaijing.ui.startup

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesDepthContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesDepthPresenter
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.jumpBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.head_headlinesdepth.view.*

class LHBrowseModeActivity :
    BaseKotlinListActivityToSign<HeadLinesDepthPresenter>(), HeadLinesDepthContract.View{

    // Holds the state of the Control_3241 entry; it stays 0 when no entry matches, and articles
    // are only shown while it is 0.
    private var isShowList = 0
    companion object {
        fun newInstance(): LHBrowseModeActivity {
            val fragment = LHBrowseModeActivity()
            return fragment
        }
    }


    // Hides the whole header, not only the banner, so no empty header row is left at the top of
    // the list.
    override fun noBanner() {
        headView.head_heavy_banner.visibility = View.GONE
        headView.visibility= View.GONE

    }


    override fun initView() {
        super.initView()

        // Must run before setTitle because it may replace titleHead with the control entry's
        // title.
        isShowControl()
        mTitle.setTitle(true, titleHead)

        initBanner()
        val recyclerView_list = findViewById<RecyclerView>(R.id.recyclerView_list)
        if (recyclerView_list != null) recyclerView_list.adapter = mRecyclerAdapter

        // The header becomes adapter row 0, so adapter row numbers run one ahead of data
        // positions.
        mRecyclerAdapter.addHeaderView(headView)
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val newsletterAndNewsBean=mRecyclerAdapter.data[position] as NewsletterAndNewsBean

                // isType is a numeric string. An empty or non-numeric value parses to null and
                // goes to the else branch, where the isEmpty check handles it.
                when(newsletterAndNewsBean.isType.toIntOrNull()){
                    // Type 6 items are ads; adBean is forced non-null here.
                    6-> newsletterAndNewsBean.let { jumpAd(mActivity, it.adBean!!) }

                    else-> {
                        val bundle = Bundle()
                        bundle.putString("newsId",newsletterAndNewsBean.newsId)
                        // type is only passed when present, so the details screen sees no key
                        // rather than an empty string.
                        if (!TextUtils.isEmpty(newsletterAndNewsBean.isType)){
                            bundle.putString("type",newsletterAndNewsBean.isType)
                        }
                        bundle.putInt("reading_number",newsletterAndNewsBean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java,bundle)
                        // Redraws the clicked row 2000 ms later; position+1 skips the header, so
                        // data item 0 refreshes adapter row 1.
                        Handler().postDelayed(({
                            mRecyclerAdapter.notifyItemChanged(position+1)
                        }),(2000).toLong())
                    }
                }

            }
        }

    }

    // Paging uses the last item's publishTime as a cursor; on refresh, or when the list is empty,
    // no lastTime is sent. Banners of type 5 are requested again on every load, including load
    // more.
    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>()
        if (loadType == loadMore) {
            if (mRecyclerAdapter.data != null && !mRecyclerAdapter.data.isEmpty()) {
                val lastTime = mRecyclerAdapter.data.last().publishTime

                map["lastTime"] = lastTime!!

            }
        }
        //加载文章
        mPresenter?.postArticle(map, loadType)
        val bannerMap = HashMap<String, Any>()
        bannerMap["type"] = 5
        mPresenter?.postBanners(bannerMap)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * 当前控制层
     */
    private fun isShowControl() {
        // Checks every entry without stopping, so if several entries match, the last one sets the
        // state and title.
        if (null != MainActivity.allControlbean && MainActivity.allControlbean.size > 0) {//遍历数据；
            for (index in 0 until MainActivity.allControlbean.size) {

                if (MainActivity.allControlbean[index].getId() == ModuleControls.Control_3241) {

                    isShowList = MainActivity.allControlbean[index].getState()

                    titleHead = MainActivity.allControlbean[index].getTitle()

                }

            }

        }
    }

    override fun dataArticles(
        beans: List<NewsletterAndNewsBean>, postMap: HashMap<String, Any>,
        postType: Int
    ) {


        // An empty load-more page marks the end of data on the refresh layout.
        if (postType == loadMore) {
            if (beans.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            } else if (postMap.containsKey("lastTime")) {
                val lastTime=postMap["lastTime"] as String
                // Appends only if the cursor sent still equals the current last item's time. For
                // example, a page requested with "X" is dropped if a refresh has since made the
                // last item "Y", so stale pages are not added after new data.
                if (TextUtils.equals(lastTime,mRecyclerAdapter.data.lastOrNull()?.publishTime) && isShowList==0)
                    mRecyclerAdapter.addData(beans)
            }
        } else {
            // A refresh replaces all data instead of appending.
            if (isShowList==0) mRecyclerAdapter.setNewData(beans)

        }
    }

    override fun dataBanners(beans: List<XNewsBanner>) {
        // Makes the banner visible again in case noBanner hid it earlier.
        headView.head_heavy_banner.visibility = View.VISIBLE
        headView.head_heavy_banner.setBannerData(
            R.layout.bga_banner_childview,
            beans
        )
        // Sets up the banner again on each banner result, which re-registers the click and image
        // callbacks.
        initBanner()
    }

    // Inflated lazily with no parent, on first use in initView or a callback.
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_headlinesdepth, null)
    }

    // Default title, used when no control entry matches.
    private var titleHead = "浏览模式"

    private val mRecyclerAdapter: ArticleCommonAdapter by lazy { ArticleCommonAdapter(mActivity) }

    fun initBanner() {
        // Returns early when the layout has no banner view, so the setup below is skipped.
        if (headView?.head_heavy_banner == null) {
            return
        }
        headView.head_heavy_banner.setPageTransformer(Transformer.Default)
        headView.head_heavy_banner.setAutoPlayAble(true)

        headView.head_heavy_banner.setIsClipChildrenMode(true)

        // Fast repeat taps are ignored; each real tap opens the banner target and logs an
        // analytics event with the page index.
        headView.head_heavy_banner.setOnItemClickListener { banner, model, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                jumpBanner(mActivity, model as XNewsBanner)
                MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_banner_click), position.toString())

            }
        }


        // Binds each banner page: title text and a rounded image, with the same default drawable
        // as placeholder and error image.
        headView.head_heavy_banner.loadImage { banner, model, view, position ->

            val item = model as XNewsBanner
            val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
            val title = view.findViewById<TextView>(R.id.text_banner_title)
            title.text=item.title
            ImageUtils.setContent(mActivity).loadRoundRoundImage(item.images, imageView, R.mipmap.ic_news_thumbnail_default,
                R.mipmap.ic_news_thumbnail_default,3)
        }
    }

    // These loading and error callbacks do nothing on this screen, so failures show no message
    // here.
    override fun hideLoading() {}

    override fun netWorkFinish() {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun showError(msg: String?) {}

    override fun showLoading() {}
}
