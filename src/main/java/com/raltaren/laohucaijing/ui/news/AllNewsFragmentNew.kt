/*
 * Shows a paged news list fed by a presenter into a RecyclerView adapter, and opens detail screens
 * on taps. When the "type" argument is 0, it also inflates a header with an image banner and a
 * rotating text banner of research reports; both are requested together with the first page. The
 * presenter reports back through the View callbacks, and getListsSuccessNew replaces or appends
 * rows and then advances the page counter. The header views are lateinit and are only assigned
 * when type is 0, so the header callbacks and the visibility hooks depend on that type.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.banner.listener.OnBannerListener
import com.base.commonlibrary.widget.textview.ChangeScrolistener
import com.base.commonlibrary.widget.textview.TextBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.NewsContract
import com.raltaren.laohucaijing.ui.news.presenter.NewsPresenterNew
import com.raltaren.laohucaijing.utils.jumpBanner
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import org.jetbrains.anko.startActivity

class AllNewsFragmentNew : BaseKotListFragment<NewsPresenterNew>(), NewsContract.View,OnBannerListener {
    /**
     * Read lazily from the arguments that newInstance sets. The !! throws if the fragment was
     * built without arguments.
     */
    val type by lazy { arguments!!.getInt("type") }
    lateinit private var xBanner: XBanner
    lateinit private var bannerAllnews:TextBannerView
    lateinit private var linNewletter: LinearLayout
    lateinit private var textNewsletterTime: TextView
    lateinit private var headView: View
    /**
     * Holds the reports shown in the text banner, in the order of its views, so that scrolPosition
     * can look up a publish time by index. It is replaced on each non-empty report load.
     */
    private var newsLetterData= arrayListOf<NewsletterAndNewsBean>()

    /**
     * Sets up paging and click routing. Status "1" with a non-empty url goes to jumpBanner, and
     * status "2" opens NewsDetailsActivity with newId. An empty or other status, or a fast double
     * click, does nothing.
     */
    private fun initBanner(Banner: XBanner) {
        Banner.setPageTransformer(Transformer.Default) //设置Banner切换特效
        Banner.setAutoPlayAble(true) // 设置是否允许自动轮播
        Banner.setIsClipChildrenMode(true) //设置是否剪裁孩子模式
        Banner.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = model as XNewsBanner
                if (!TextUtils.isEmpty(bean.status)) {
                    if (TextUtils.equals(bean.status, "1")) {
                        //头条详情
                        if (!TextUtils.isEmpty(bean.url)) {
                            mActivity!!.jumpBanner(bean)
                        }
                    } else if (TextUtils.equals(bean.status, "2")) {
                        val bundle = Bundle()
                        bundle.putString("newsId", bean.newId.toString())
                        if (!TextUtils.isEmpty(bean.isType.toString())) {
                            bundle.putString("type", bean.isType.toString())
                        }
                        startActivity(NewsDetailsActivity::class.java, bundle)
                    }
                }
            }
        })
        Banner.loadImage { banner, model, view, position ->

        }
    }

    /**
     * Binds the header's children, so it needs headView to be inflated first. initView calls it
     * last, and only for type 0.
     */
    private fun initHeadView() {
        xBanner = headView.findViewById(R.id.xBanner_new)
        linNewletter = headView.findViewById(R.id.lin_Newletter)
        bannerAllnews = headView.findViewById(R.id.banner_allnews)
        textNewsletterTime = headView.findViewById(R.id.text_newsletter_time)
        initBanner(xBanner)
        // A tap on the current item posts JUMP_MAIN_ONE to the event bus. A scroll relabels the
        // time for the newly shown report.
        bannerAllnews.setChangeScrolistener(object : ChangeScrolistener {
            override fun currentPosition(position: Int) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_MAIN_ONE))

                }
             }
            override fun scrolPosition(position: Int) {
                // Reformats from "yyyy-MM-dd HH:mm:ss" to "HH:mm", so a publishTime whose clock
                // part is 14:05:30 shows "14:05".
                textNewsletterTime.text = AppTimeUtils.showDataTampShowData(newsLetterData.get(position).publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            }

        })
    }

    /**
     * Hands this fragment to the presenter as its view. Nothing happens if mPresenter is null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    lateinit private var recyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter

    override fun initView(mView: View) {
        super.initView(mView)
        // Created here because loadData later reads recyclerAdapter.getData(), so initView has to
        // run before any load.
        recyclerAdapter = NewsLetterAndNewsRecyclerViewAdapter(mActivity)
        val recyclerView: RecyclerView? = view!!.findViewById(R.id.recyclerView_list)
        recyclerView?.adapter = recyclerAdapter
        //只在type为0时添加头部
        if (type == 0) {
            headView=LayoutInflater.from(mActivity).inflate(R.layout.head_add_banner, null)
        }
        if (type == 0) {
            recyclerAdapter.addHeaderView(headView)

        }
        // position indexes the data list, which excludes the header.
        recyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val mBeans = recyclerAdapter.getData().get(position)
                mBeans?.let {
                    // Only rows with a non-empty newsId open details. clickAmount is passed on as
                    // reading_number.
                    if (!TextUtils.isEmpty(mBeans.newsId) && mBeans.newsId!!.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("newsId", mBeans.newsId)
                        if (!TextUtils.isEmpty(mBeans.isType)) {
                            bundle.putString("type", mBeans.isType)

                        }
                        bundle.putInt("reading_number", mBeans!!.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bundle)
                        // 头部占一个位置，type为0时下标需加1
                        Handler().postDelayed({
                            if (type == 0) {
                                recyclerAdapter.notifyItemChanged(position + 1)
                            } else {
                                recyclerAdapter.notifyItemChanged(position)
                            }
                        }, 2000)
                    }
                }


            }
        }
        // Only taps on txt_author of rows whose isType is "2" open ThemeDetailsActivity, with
        // productId as themeid. The cast assumes every data item is a NewsletterAndNewsBean.
        recyclerAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
              when(view.id){
                  R.id.txt_author->{
                      if (!DeviceUtils.isFastDoubleClick()){
                          val mBeans = recyclerAdapter.data.get(i) as NewsletterAndNewsBean
                          if (!TextUtils.isEmpty(mBeans.isType) && TextUtils.equals(mBeans.isType, "2")) {
                              //跳转主题
                              requireActivity().startActivity<ThemeDetailsActivity>("themeid" to mBeans.productId,"from_page" to "AllNewsFragment")

                          }

                      }
                      }
                  }
            }
        })
        if (type == 0) {
            initHeadView()

        }


    }


    override fun loadData() {
        loadData(getPage())
    }

    /**
     * Always asks for 20 items of this type at the given pageIndex. It also passes whether the
     * adapter is still empty.
     */
    private fun loadData(page: Int) {
        val map = hashMapOf("pageIndex" to page.toString())
        map.put("type", type.toString())
        map.put("pageSize", "20")
        mPresenter?.getNewsLists(map as MutableMap<String, String>, recyclerAdapter.getData().isNullOrEmpty())
        // The first page for type 0 also refreshes the header: banners for type 0, and the first 3
        // research reports.
        if (page == 0) {
            if (type == 0) {
                val map1 = hashMapOf<String, Any>()
                map1.put("type", 0)
                mPresenter?.getNewsBanner(map1 as MutableMap<String, Any>)
                //研报精选获取数据
                val map2 = hashMapOf<String, String>()
                map2.put("pageIndex", "0")
                map2.put("pageSize", "3")
                mPresenter?.getResearchReportsLists(map2)
            }

        }

    }

    /**
     * Ends the pending refresh or load-more state through finishUpData.
     */
    override fun netWorkFinish() {
        finishUpData()
    }

    override fun getListsSuccess(allNewsBeans: List<NewsBean>?) {
    }

    /**
     * Page 0 replaces all rows, and later pages append to them.
     */
    override fun getListsSuccessNew(datas: List<NewsletterAndNewsBean>) {
        if (getPage() == 0) {
            recyclerAdapter.setNewData(datas)
        } else {
            // An empty later page marks the end of the list and returns without advancing the
            // page, so the same index is requested again if loading resumes.
            if (datas.isNullOrEmpty()) {
                finishLoadMoreWithNoMoreData()
                return
            }
            recyclerAdapter.addData(datas)

        }
        // After the first load the page becomes 1, so the next loadData requests pageIndex "1".
        setPage(getPage() + 1)
    }

    override fun OnBannerClick(position: Int) {

    }

    override fun showError(msg: String?) {

    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * Hides the image banner when the presenter finds none.
     */
    override fun noNewsBanners() {
        xBanner.setVisibility(View.GONE)
    }

    /**
     * Each successful load rebinds the data and restarts autoplay.
     */
    override fun successNewsBanners(newsBanners: MutableList<XNewsBanner>) {
        xBanner.setAutoPlayAble(true)
        xBanner.setBannerData(R.layout.xbanner_allnews_top, newsBanners)
        xBanner.startAutoPlay()
    }

    override fun noResearchReportList() {
       linNewletter.setVisibility(View.GONE)
    }

    override fun getResearchReportListSuccess(lists: MutableList<NewsletterAndNewsBean>) {
        // An empty list hides the whole reports section.
        if (lists.isEmpty()){
            linNewletter.setVisibility(View.GONE)

        }else{
            linNewletter.setVisibility(View.VISIBLE)
            // Copied so that later changes to the presenter's list do not shift the time lookup.
            newsLetterData = ArrayList(lists)
            val list = arrayListOf<View>()
            // Builds one view per report, in list order, matching the indexes used by
            // scrolPosition.
            for (i in 0..(lists.size - 1)) {
                val headView = LayoutInflater.from(mActivity).inflate(R.layout.item_text_banner_newsletter, null)
                val textContent=headView.findViewById<TextView>(R.id.text_newsletter_content)
                textContent.text=lists.get(i).content
                val textTitle=headView.findViewById<TextView>(R.id.text_newsletter_title)
                // 去掉标题首尾各一个字符
                textTitle.text=lists.get(i).title?.drop(1)?.dropLast(1)
                list.add(headView)
            }

            bannerAllnews.setDatas(lists.size,list)
            // The time label starts from the first report, matching the banner's first view.
            textNewsletterTime.text= AppTimeUtils.showDataTampShowData(newsLetterData.get(0).publishTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")

        }

    }

    /**
     * Pauses the text banner while the fragment is hidden. Only type 0 has one.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (type == 0) {
            bannerAllnews.stopViewAnimator()
        }
    }

    /**
     * Resumes the text banner when the fragment is shown again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (type == 0) {
            bannerAllnews.startViewAnimator()
        }
    }
    companion object {
        /**
         * Stores type in the arguments, which Android keeps when it recreates the fragment, so the
         * lazy type property can read it back.
         */
        fun newInstance(type: Int): AllNewsFragmentNew {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = AllNewsFragmentNew()
            fragment.arguments = bundle
            return fragment
        }
    }
}
