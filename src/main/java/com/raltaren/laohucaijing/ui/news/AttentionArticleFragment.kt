/*
 * Shows two short article lists, one of column recommendations and one of hot in-depth articles,
 * each in its own RecyclerView with the same adapter type. loadData asks the presenter for both
 * lists with one shared paging map. The presenter answers through successThemeRecommendArticles
 * and successDepthHotArticleLists, which replace the matching adapter's rows and switch the status
 * view to content once either list has items. A pull to refresh and the REFRESH_ATTENTIONARTICLE
 * event both reload, but only the pull passes isManualUpdate as true. Tapping a row opens the news
 * details page, and tapping the author of a type "2" row opens the theme page.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.news.contract.AttentionArticleContract
import com.raltaren.laohucaijing.ui.news.presenter.AttentionArticlePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.startActivity
import java.util.HashMap

class AttentionArticleFragment : BaseKotlinFragment<AttentionArticlePresenter>(),AttentionArticleContract.View, OnRefreshListener, OnLoadMoreListener {

    override fun initPresenter() {
        // Binds this fragment as the presenter's view so that the success callbacks below reach
        // it; nothing is bound while mPresenter is null.
        mPresenter?.init(this)
    }

    companion object {
        fun newInstance(): AttentionArticleFragment {
            return AttentionArticleFragment()
        }
    }

    val customizeDecoration: CustomizeDecoration by lazy { CustomizeDecoration(mActivity) }

    /**
     * Built lazily with the host activity on first access, which can be from initView, loadData or
     * a presenter callback, whichever runs first.
     */
    val recommendAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(mActivity)
    }

    val depthAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(
            mActivity
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_attentionarticle
    }

    /**
     * Opts into the base class's event-bus registration, which onMessageEvent below relies on.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(mView: View) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list_recommend)?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter=recommendAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list_depth)?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter=depthAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            // Load-more is turned off, and onLoadMore does nothing, so each list only ever holds
            // the single page that loadData requests.
            setEnableLoadMore(false)
            setOnRefreshListener(this@AttentionArticleFragment)
            setOnLoadMoreListener(this@AttentionArticleFragment)
        }
        requireView().findViewById<TextView>(R.id.text_look_more_recommend)?.setOnClickListener {
            // Drops a second tap that comes too soon after the first, so one tap starts one
            // screen.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // The two "more" entry points differ only in this "type" extra: "0" here and "1" for
            // the image below.
            requireActivity().startActivity<AttentionArticleMoreActivity>("type" to "0")
        }
        requireView().findViewById<ImageView>(R.id.image_look_all)?.setOnClickListener { if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            requireActivity().startActivity<AttentionArticleMoreActivity>("type" to "1")}

        recommendAdapter?.apply {
            setOnItemClickListener { adapter1, view1, i ->
                if (DeviceUtils.isFastDoubleClick())
                    return@setOnItemClickListener
                // Position i indexes straight into the adapter's data, so the row tapped is the
                // bean read.
                val data = recommendAdapter.data[i] as NewsletterAndNewsBean
                recommendAdapter.notifyItemChanged(i)
                val bundle = Bundle()
                bundle.putString("newsId", data.newsId)
                // The "type" key is added only when isType is non-empty, so the details screen may
                // get no type at all, while newsId and reading_number are always sent.
                if (!TextUtils.isEmpty(data.isType)) {
                    bundle.putString("type", data.isType)
                }
                bundle.putInt("reading_number", data.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.txt_author) {
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    val model = recommendAdapter.data[position] as NewsletterAndNewsBean
                    if (!TextUtils.isEmpty(model.isType)) {
                        // Only an isType of exactly "2" reacts to an author tap, and it passes
                        // productId as the theme id; author taps on rows of any other type do
                        // nothing.
                        if (TextUtils.equals(model.isType, "2")) {
                            // 主题
                            requireActivity().startActivity<ThemeDetailsActivity>("themeid" to model.productId, "from_page" to "AttentionArticleFragment")
                        }
                    }
                }
            }
        }
        // Mirrors the recommend list's handlers exactly, reading from depthAdapter, so a change to
        // one list's navigation usually needs the same change here.
        depthAdapter.apply {
            setOnItemClickListener { adapter1, view1, i ->
                if (DeviceUtils.isFastDoubleClick())
                    return@setOnItemClickListener
                val data = depthAdapter.data[i] as NewsletterAndNewsBean
                depthAdapter.notifyItemChanged(i)
                val bundle = Bundle()
                bundle.putString("newsId", data.newsId)
                if (!TextUtils.isEmpty(data.isType)) {
                    bundle.putString("type", data.isType)
                }
                bundle.putInt("reading_number", data.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle)
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.txt_author) {
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    val model = depthAdapter.data[position] as NewsletterAndNewsBean
                    if (!TextUtils.isEmpty(model.isType)) {
                        if (TextUtils.equals(model.isType, "2")) {
                            // 主题
                            requireActivity().startActivity<ThemeDetailsActivity>("themeid" to model.productId, "from_page" to "AttentionArticleFragment")
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        loadData(false)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Other event codes get only the base handling; this reload passes false, so it never
        // stores a publish time or posts HASNEWARTICLE_TIME.
        if (event.eventCode == EventConstants.REFRESH_ATTENTIONARTICLE) {
            loadData(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Asks the spinner to close after 100 ms, whether or not the new request has answered by
        // then.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(100)
        loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * Each time the fragment becomes visible again, every row is rebound from the data already
     * held, without a new request.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        recommendAdapter.notifyDataSetChanged()
        depthAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun noDepthHotArticleLists() {
    }

    override fun successDepthHotArticleLists(beans: List<NewsletterAndNewsBean>) {
        // Rows are replaced first, so the emptiness check below sees the new list. If both lists
        // are still empty, the status view stays in whatever state it was in, such as loading.
        depthAdapter.replaceData(beans)
        if (recommendAdapter.data.isNullOrEmpty() && depthAdapter.data.isNullOrEmpty()){
            return
        }
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
    }

    override fun noThemeRecommendArticles() {
    }

    override fun successThemeRecommendArticles(
        data: List<NewsletterAndNewsBean> ,
        isManualUpdate: Boolean
    ) {
        if (isManualUpdate){
            // On a manual refresh, the first article's publishTime is saved under
            // "RED_SHOW_PUBLISH_TIME" before HASNEWARTICLE_TIME is posted, so a listener that
            // reads the key gets the new value.
            MMKVUtils.encode("RED_SHOW_PUBLISH_TIME", data[0].publishTime)
            EventBusUtils.sendEvent(MessageEvent(EventConstants.HASNEWARTICLE_TIME))
        }
        recommendAdapter.replaceData(data)
        if (recommendAdapter.data.isNullOrEmpty() && depthAdapter.data.isNullOrEmpty()){
            return
        }
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
    }

    /**
     * Both requests use page "0" with size "5".
     */
    fun loadData(isManualUpdate : Boolean){
        val map = HashMap<String, String>()
        //加载专栏数据
        map["pageIndex"] = "0"
        map["pageSize"] = "5"
        // The second argument is true only while both adapters are empty, so on a first load it is
        // true, and after either list has shown rows it is false. It is computed separately for
        // each of the two calls.
        mPresenter?.getColumnRecommendArticle(map, recommendAdapter.data.isNullOrEmpty() && depthAdapter.data.isNullOrEmpty(),isManualUpdate)
        mPresenter?.getDepthHotArticleLists(map, recommendAdapter.data.isNullOrEmpty() && depthAdapter.data.isNullOrEmpty())


    }
}
