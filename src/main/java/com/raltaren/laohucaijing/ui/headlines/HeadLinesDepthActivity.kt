/*
 * Shows a scrolling list of articles under a banner header and handles taps on articles and banner
 * slides. On startup, initView reads this page's module control entry and then sets up the title,
 * banner and list. Each loadData call asks the presenter for articles and banners. The presenter
 * answers through dataArticles, dataBanners or noBanner, which fill the shared adapter and header.
 * The isShowList flag, set from the control entry, decides whether article results reach the
 * adapter at all.
 */
package com.raltaren.laohucaijing.ui.headlines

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
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent

class HeadLinesDepthActivity : BaseKotlinListActivityToSign<HeadLinesDepthPresenter>(), HeadLinesDepthContract.View {

    /**
     * Only the value 0 lets dataArticles write results into the adapter; any other control state
     * leaves the list as it is.
     */
    private var isShowList = 0
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_headlinesdepth, null)
    }

    /**
     * Default title, replaced by the control entry's title when a matching entry exists.
     */
    private var titleHead = "深度"
    /**
     * isShowControl must run before setTitle so the title comes from the control entry rather than
     * the default.
     */
    override fun initView() {
        super.initView()
        isShowControl()
        mTitle.setTitle(true, titleHead)

        initBanner()
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mRecyclerAdapter
        // The header takes adapter row 0, so an item at data index n is drawn at adapter row n +
        // 1.
        mRecyclerAdapter.addHeaderView(headView)
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = mRecyclerAdapter.data[position]
                // toIntOrNull gives null for an empty or non-numeric type, so such items take the
                // details path.
                if (item.isType.toIntOrNull() == 6) {
                    mActivity.jumpAd(item.adBean!!)
                } else {
                    val bundle = Bundle()
                    bundle.putString("newsId", item.newsId)

                    // The type extra is left out when the type is empty.
                    if (!TextUtils.isEmpty(item.isType)) {
                        bundle.putString("type", item.isType)
                    }
                    bundle.putInt("reading_number", item.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                    // Redraws the tapped row two seconds after opening the details page. Because
                    // of the header, data index 3 maps to adapter row 4.
                    Handler().postDelayed({
                        mRecyclerAdapter.notifyItemChanged(position + 1)
                    }, 2000)

                }

            }
        }
    }

    private val mRecyclerAdapter: ArticleCommonAdapter by lazy {
        ArticleCommonAdapter(mActivity)
    }

    companion object{
        fun newInstance(): HeadLinesDepthActivity{
            val instance = HeadLinesDepthActivity()
            return instance
        }
    }

    // Reads the list switch and page title from the module control entry of this page
    private fun isShowControl() {
        val allControlbean = MainActivity.allControlbean
        if (allControlbean != null && allControlbean.size >0) {
            // The loop does not stop at a match, so if several entries share the id, the last one
            // sets both values.
            for (i in 0..allControlbean.size-1) {
                if (allControlbean[i].id == ModuleControls.Control_3241) {
                    isShowList = allControlbean[i].state
                    titleHead = allControlbean[i].title
                }
            }
        }
    }


    /**
     * A refresh sends an empty request. A load-more sends the last item's publishTime as the
     * paging cursor, unless the list is empty.
     */
    override fun loadData(loadType: Int) {
        val contentRequest = hashMapOf<String, Any>()
        if (loadType == getLoadMore()) {
            if (mRecyclerAdapter.data != null && mRecyclerAdapter.data.isNotEmpty()) {
                val lastTime = mRecyclerAdapter.data.last().publishTime!!
                contentRequest["lastTime"] = lastTime
            }
        }
        mPresenter?.postArticle(contentRequest, loadType)

        // Banners are requested again on every load, including load-more.
        val bannerRequest = hashMapOf<String, Any>()
        bannerRequest["type"] = 5
        mPresenter?.postBanners(bannerRequest)
    }

    override fun dataArticles(beans: List<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, postType: Int) {
        // An empty load-more result tells the refresh layout that no more data exists.
        if (postType == getLoadMore()) {
            if (beans.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            } else {
                if (postMap.containsKey("lastTime")) {
                    // Appends only if the cursor sent still matches the current last item, so a
                    // reply to an older cursor is dropped after the list has changed. A load-more
                    // sent without a cursor is ignored.
                    if (TextUtils.equals(postMap.get("lastTime") as String, mRecyclerAdapter.data.lastOrNull()?.publishTime) && isShowList == 0) {
                        mRecyclerAdapter.addData(beans)
                    }
                }
            }
        } else {
            if (isShowList == 0) {
                mRecyclerAdapter.setNewData(beans)
            }
        }

    }

    /**
     * Makes the header and banner visible and binds the data. It then calls initBanner again so
     * the click listener and image loader are set on the banner after its data is bound.
     */
    override fun dataBanners(beans: List<XNewsBanner>) {
        headView.visibility = View.VISIBLE
        headView.findViewById<XBanner>(R.id.head_heavy_banner).visibility = View.VISIBLE
        headView.findViewById<XBanner>(R.id.head_heavy_banner)
                .setBannerData(R.layout.bga_banner_childview, beans)
        initBanner()
    }

    /**
     * Hides both the banner and the whole header, so the list starts directly at the first
     * article.
     */
    override fun noBanner() {
        headView.findViewById<XBanner>(R.id.head_heavy_banner).visibility = View.GONE
        headView.visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * Also called from initView. The null check skips setup when the header layout has no banner
     * view.
     */
    fun initBanner() {
        val head_my_banner = headView.findViewById<XBanner>(R.id.head_heavy_banner)
        if (head_my_banner != null) {
            head_my_banner.setPageTransformer(Transformer.Default)
            head_my_banner.setAutoPlayAble(true)
            head_my_banner.setIsClipChildrenMode(true)
            head_my_banner.setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The cast holds because dataBanners feeds the banner only XNewsBanner
                        // items.
                        val xNewsBanner = model as XNewsBanner
                        mActivity.jumpBanner(xNewsBanner)
                        // Records the click as an analytics event, with the slide position as the
                        // label.
                        MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_banner_click), position.toString())
                    }
                }
            })
            head_my_banner.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    // Fills each slide's title and rounded image, with the same default thumbnail
                    // used as both placeholder and error image.
                    val xNewsBanner = model as XNewsBanner
                    val imageView = view!!.findViewById<ImageView>(R.id.imageView_pic)
                    val textView = view.findViewById<TextView>(R.id.text_banner_title)
                    textView.text = xNewsBanner.title
                    ImageUtils.setContent(mActivity)
                            .loadRoundRoundImage(xNewsBanner.images, imageView,
                                    R.mipmap.ic_news_thumbnail_default,
                                    R.mipmap.ic_news_thumbnail_default, 3)
                }

            })
        }
    }

}
