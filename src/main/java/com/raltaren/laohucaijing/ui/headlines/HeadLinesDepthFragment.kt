/*
 * Shows a scrolling list of articles under a banner header and opens an ad or a detail screen on
 * tap. The first time the fragment becomes visible, loadData asks the presenter for a page of
 * articles and for banners. The presenter answers through dataArticles, dataBanners or noBanner.
 * Paging is keyed on the publishTime of the last shown article, and a load-more result is appended
 * only while that key still matches the current last item.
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
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesDepthContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesDepthPresenter
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.jumpBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import com.umeng.analytics.MobclickAgent

class HeadLinesDepthFragment : BaseKotlinListFragmentToSignNew<HeadLinesDepthPresenter>(), HeadLinesDepthContract.View {


    companion object {
        fun newInstance(): HeadLinesDepthFragment {
            val fragment = HeadLinesDepthFragment()
            return fragment
        }
    }


    /**
     * Inflated without a parent and added to the adapter as a header, so it takes adapter row 0
     * and every data item sits one row lower.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_headlinesdepth, null)
    }

    private val mRecyclerAdapter by lazy {
        ArticleCommonAdapter(mActivity)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        initBanner()
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecyclerAdapter
            addItemDecoration(commonItemDecoration)
        }
        mRecyclerAdapter.apply {
            addHeaderView(headView)
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {


                    val bean = mRecyclerAdapter.data[position] as NewsletterAndNewsBean
                    // isType is parsed as a number: "6" opens the attached ad, which must be
                    // non-null or the !! throws, while any other or non-numeric value falls
                    // through to the detail screen.
                    if (bean.isType.toIntOrNull() == 6) {
                        mActivity.jumpAd(bean.adBean!!)
                    }else{
                        val bds = Bundle()
                        //这里需要判断下 是新闻还是电报  调详情用
                        bds.putString("newsId", bean.newsId)
                        // The type extra is added only when isType is non-empty, so the detail
                        // screen may get newsId alone.
                        if (!TextUtils.isEmpty(bean.isType)) {
                            bds.putString("type", bean.isType)
                        }
                        bds.putInt("reading_number",bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bds)
                        // Two seconds after the detail screen starts, the tapped row is re-bound;
                        // the +1 skips the header row, so data item 0 refreshes adapter row 1.
                        Handler().postDelayed({
                            notifyItemChanged(position+1)
                        },2000)
                    }



                }
            }
        }
    }

    /**
     * Runs from initView and again after each dataBanners, so the transformer, autoplay and both
     * callbacks are reapplied every time banner data is set.
     */
    fun initBanner() {
        headView.findViewById<XBanner>(R.id.head_heavy_banner)?.apply {
            setPageTransformer(Transformer.Default)
            setAutoPlayAble(true)
            setIsClipChildrenMode(true)
            setOnItemClickListener { _, model, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = model as XNewsBanner
                    mActivity.jumpBanner(bean)
                    MobclickAgent.onEvent(mActivity,getString(R.string.toutiao_banner_click),position.toString())
                }
            }
            // Binds each page from its XNewsBanner: images into the rounded picture, with the
            // default thumbnail as placeholder and error image, and title into the text view.
            loadImage { _, model, view, _ ->
                val bean = model as XNewsBanner
                view.apply {
                    ImageUtils.setContent(mActivity).loadRoundRoundImage(bean.images, findViewById<ImageView>(R.id.imageView_pic), R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
                    findViewById<TextView>(R.id.text_banner_title).text = bean.title
                }

            }
        }
    }


    override fun loadData(loadType: Int) {
        if (isSupportVisible) {
            val map = hashMapOf<String, Any>()
            if (loadType == LoadMore) {
                // With an empty list no lastTime is sent, so a load-more asks for the first page;
                // a last item with a null publishTime throws NullPointerException.
                if (mRecyclerAdapter.data != null && mRecyclerAdapter.data.isNotEmpty()) {
                    map["lastTime"] = mRecyclerAdapter.data.last().publishTime ?: throw NullPointerException()
                }
            }
            mPresenter?.postArticle(map, loadType)
            val map2 = hashMapOf<String, Any>()
            // Banners are requested again on every load, load-more included.
            map2["type"] = 5
            mPresenter?.postBanners(map2)
        }
    }

    override fun dataArticles(beans: List<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, postType: Int) {

        if (postType == LoadMore) {
            if (beans.isEmpty()) {
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            } else {
                // A page whose request carried no lastTime, because the list was empty at the
                // time, is never appended.
                if (postMap.containsKey("lastTime")) {
                    // The request's cursor is compared with the current last publishTime: a page
                    // requested with lastTime A is dropped if a refresh has since made B the last
                    // item.
                    val s = postMap["lastTime"] as String
                    // 此数据是不是基于我当前最后一条数据来请求的下一页
                    if (TextUtils.equals(s, mRecyclerAdapter.data.lastOrNull()?.publishTime)) {
                        mRecyclerAdapter.addData(beans)
                    }

                }

            }
        } else {
            // A first load or refresh replaces the whole list.
            mRecyclerAdapter.setNewData(beans)
        }
    }


    override fun dataBanners(beans: List<XNewsBanner>) {
        // Makes both the header and the banner inside it visible again, undoing noBanner.
        headView.visibility = View.VISIBLE
        headView.findViewById<XBanner>(R.id.head_heavy_banner).visibility = View.VISIBLE
        headView.findViewById<XBanner>(R.id.head_heavy_banner).setBannerData(R.layout.bga_banner_childview, beans)
        initBanner()
    }

    override fun noBanner() {
        headView.findViewById<XBanner>(R.id.head_heavy_banner).visibility = View.GONE
        headView.visibility = View.GONE
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only the first visible call loads data; later visits keep the current list.
        if (isFirstload) {
            loadData(FRISTDATA)
            isFirstload = false
        }
    }
}
