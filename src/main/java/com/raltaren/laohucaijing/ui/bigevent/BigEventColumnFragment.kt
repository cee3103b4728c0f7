/*
 * Shows a paged article feed whose header holds an ad banner and a horizontal strip of recommended
 * columns. loadData asks the presenter for articles, and on any pass other than load-more it also
 * asks for the column strip and the header ad; the presenter answers through
 * dataArticleRecommends, dataColumnRecommends and successHeadAd or noHeadAd. Follow taps in either
 * list build the request inside the callback given to needLoginJump and tag it 0 for the article
 * list or 1 for the strip, so that successListColumnAttention knows which adapter to update.
 * Follow state is recorded in ColumnAttentionDataConstans, and both adapters rebind when the
 * fragment becomes visible or an UPDATA_COLUMN event arrives.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnArticleAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnTopAdapter
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventColumnContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventColumnPresenter
import com.raltaren.laohucaijing.ui.column.activity.AllColumnActivity
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

import org.jetbrains.anko.support.v4.startActivity

/**
 *    desc   : 专栏 大事知情权
 */
class BigEventColumnFragment: BaseKotlinListFragmentToSignNew<BigEventColumnPresenter>(), BigEventColumnContract.View, NewsletterTagListener{

    companion object {
        fun newInstance(): BigEventColumnFragment {
            return BigEventColumnFragment()
        }
    }

    /**
     * Bound in initHeadView, and used by the ad and column callbacks, so those callbacks must not
     * arrive before initView has run.
     */
    private lateinit var imageViewAd: ImageView
    private lateinit var linAd: LinearLayout
    private lateinit var lineTop: View

    private  val mTopRecyclerAdapter:BigEventColumnTopAdapter by lazy {
        BigEventColumnTopAdapter(mActivity)
    }
    /**
     * Inflated with no parent and added as the article adapter's header, which shifts adapter rows
     * one place past their data index.
     */
    private  val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_bigeventauthority,null)
    }

    private val mRecyclerAdapter by lazy {
        BigEventColumnArticleAdapter(mActivity,this)
    }

    /**
     * Spacing for the horizontal column strip, in transparent colour with a 10dp size.
     */
    private val topSpacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0)
                .setParam(R.color.transparent, mActivity.dp2px(10f), 0f, 0f)
    }

    /**
     * Decoration for the article list, in R.color.color_EEEEEE with a 0.3dp size.
     */
    private val headItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1,1)
                .setParam(R.color.color_EEEEEE, mActivity.dp2px(0.3f), 15f, 15f)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        // The cast throws if the list's item animator is not a SimpleItemAnimator. Change
        // animations are off so that notifyItemChanged after a follow toggle rebinds the row
        // without a cross-fade.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            addItemDecoration(headItemDecoration)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mRecyclerAdapter
        }
        mRecyclerAdapter.apply {
            addHeaderView(headView)
            // b is used as an index into data, and the same value comes back as position in
            // successListColumnAttention.
            setOnItemChildClickListener { _, view, b ->
                when (view.id) {
                    R.id.text_column_attention -> {
                        needLoginJump(mActivity, object : NeedLoginListener {
                            override fun callBack() {
                                // The item is read when the callback runs. The request asks for
                                // the opposite of its current follow state, and tag 0 marks the
                                // article list.
                                val item = mRecyclerAdapter.data[b] as ColumnNewsBean
                                val postMap = HashMap<String, Any>()
                                postMap["tids"] = item.productId
                                postMap["isConcern"] = !item.isConcern
                                mPresenter?.postListColumnAttention(postMap, b,0)
                            }
                        })
                    }
                    R.id.lin_column->{
                        // The fast double-click guard stops repeated taps from opening the details
                        // screen more than once.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val bean = mRecyclerAdapter.data[b] as ColumnNewsBean
                          startActivity<ThemeDetailsActivity>("themeid" to bean.productId)
                        }
                    }
                }
            }

            setOnItemClickListener { _, _, i ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = mRecyclerAdapter.data[i] as ColumnNewsBean
                    // Only showType 0 opens news details; taps on rows of any other type do
                    // nothing.
                    when (bean.showType) {
                        0 -> {
                            val bundle = Bundle()
                            bundle.putString("newsId", bean.newsId.toString())
                            if (!TextUtils.isEmpty(bean.isType.toString())) {
                                bundle.putString("type", bean.isType.toString())
                            }
                            bundle.putInt("reading_number", bean.clickAmount)
                            startActivity(NewsDetailsActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
        initHeadView()
    }

    private fun initHeadView() {
        linAd = headView.findViewById(R.id.lin_ad)!!
        imageViewAd = headView.findViewById(R.id.imageView_ad)!!
        headView.findViewById<RecyclerView>(R.id.recyclerView_bigeventauthority_top)!!
        .apply {
            lineTop = headView.findViewById(R.id.line_top)!!
            adapter = mTopRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(topSpacesItemDecoration)
        }
        mTopRecyclerAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.text_column_attention ->{
                        // The strip item is captured at tap time, before the login step. Tag 1
                        // routes the result to the strip adapter.
                        val b = mTopRecyclerAdapter.data[position] as ColumnBean
                        needLoginJump(mActivity, object : NeedLoginListener {
                            override fun callBack() {
                                val postMap = HashMap<String, Any>()
                                postMap["tids"] = b.id
                                postMap["isConcern"] = !b.isConcern
                                mPresenter?.postListColumnAttention(postMap, position,1)
                            }

                        })
                    }
                }
            }
            setOnItemClickListener { adapter, view, i ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = mTopRecyclerAdapter.data[i] as ColumnBean
                    // The trailing entry appended in dataColumnRecommends has showMore set and
                    // opens the full column list. Real columns open theme details and log an
                    // analytics event.
                    if (bean.showMore){
                        startActivity<AllColumnActivity>()
                    }else{
                        startActivity<ThemeDetailsActivity>("themeid" to bean.id)
                        MobclickAgent.onEvent(mActivity, getString(R.string.big_zhuanlan_header_scroll_click))
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun showLoading() {
        showPageLoading()
    }
    override fun hideLoading() {
    }
    override fun netWorkFinish() {
    }
    override fun showError(msg: String?) {
    }
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Load-more sends the last row's publishTime as the lastTime cursor. Any other load type sends
     * an empty map and also reloads the strip and the ad for seat 26.
     */
    override fun loadData(loadType: Int) {
        //列表数据
        val postMap = HashMap<String, Any>()
        if (loadType == loadMore){
            if ((mRecyclerAdapter.data.isNullOrEmpty()).not()){
                val lastTime = mRecyclerAdapter.data.last().publishTime
                // Throws if the last row has no publishTime.
                postMap["lastTime"] = lastTime!!
            }
        }else{
            mPresenter?.postColumnRecommend()

            //头部广告
            val postMapAd = HashMap<String,Any>()
            val uUid = AppConstans.getUUid()
            postMapAd["uniqueId"] = uUid
            postMapAd["seatId"] = "26"
            mPresenter?.postHeadAd(postMapAd)
        }

        // The full-page loader shows only when nothing is listed yet, so a refresh over existing
        // rows keeps them on screen.
        if (mRecyclerAdapter.data.isNullOrEmpty()){
            showLoading()
        }
        mPresenter?.postArticleRecommend(postMap,loadType)
    }

    override fun commonTag(bean: String) {
        val bundle = Bundle()
        bundle.putString("markname", bean)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }

    /**
     * postMap is the request this page answers. A load-more page is appended only if its lastTime
     * cursor still equals the current last row's publishTime. For example, a cursor sent for the
     * old last row, followed by a refresh that replaced the data, makes the page dropped. A page
     * without lastTime is never appended.
     */
    override fun dataArticleRecommends(beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>) {
        if (loadType == loadMore) {
            if (beans.isNotEmpty()){
                if (postMap.containsKey("lastTime")){
                    val lastTime = postMap["lastTime"] as String

                    if (TextUtils.equals(lastTime, mRecyclerAdapter.data.lastOrNull()?.publishTime)){
                        mRecyclerAdapter.addData(beans)
                    }
                }
            }else{
                // An empty load-more page ends paging on the refresh layout.
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        }else{
            // Any other load type replaces the whole list.
            mRecyclerAdapter.setNewData(beans)
        }
        // Empty or content state is chosen after the data update, so an emptied refresh shows the
        // empty page.
        if (mRecyclerAdapter.data.isNullOrEmpty()){
            showPageEmpty()
        }else{
            showPageContent()
        }
    }

    override fun successHeadAd(bean: AdBean) {
        linAd.visibility = View.VISIBLE
        showAd(mActivity,bean,imageViewAd)
    }

    override fun noHeadAd() {
        linAd.visibility = View.GONE
    }

    override fun dataColumnRecommends(beans: List<ColumnBean>) {

        // On an empty result only the divider line is hidden; whatever the strip already shows
        // stays in place.
        if (beans.isEmpty()) {
            lineTop.visibility = View.GONE
        } else {
            lineTop.visibility = View.VISIBLE
            // trailing "show more" entry
            val scrollBean = ColumnBean::class.java.newInstance()
            scrollBean.showMore = true
            (beans as ArrayList<ColumnBean>).add(scrollBean)
            mTopRecyclerAdapter.setNewData(beans)
        }
    }

    override fun noColumnRecommends() {
        lineTop.visibility = View.GONE
    }

    /**
     * fromRecy is the tag set at tap time: 0 for the article list, 1 for the strip.
     */
    override fun successListColumnAttention(isConcern: Boolean, position: Int,fromRecy:Int) {
        if (fromRecy==0){
            (mRecyclerAdapter.data[position] as ColumnNewsBean).isConcern = isConcern
            // offset by one for the header view
            mRecyclerAdapter.notifyItemChanged(position+1)
            // Recorded in the shared store so that other screens showing this column can reflect
            // the new state.
            ColumnAttentionDataConstans.doIngColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId, isConcern)
            if (isConcern){
                // The follow popup appears only when a column becomes followed, not when it is
                // unfollowed.
                showAttentionAlertPopWindows(mActivity,(mRecyclerAdapter.data[position] as ColumnNewsBean).productName)
            }
        }else{
            (mTopRecyclerAdapter.data[position] as ColumnBean).isConcern = isConcern
            // The strip adapter has no header, so position is used as it stands.
            mTopRecyclerAdapter.notifyItemChanged(position)
            ColumnAttentionDataConstans.doIngColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id, isConcern)
            if (isConcern){
                val productName = (mTopRecyclerAdapter.data[position] as ColumnBean).productName
                if (productName != null) {
                    showAttentionAlertPopWindows(mActivity,productName)
                }
            }
        }
    }

    /**
     * Rebinds every non-empty adapter so that follow changes made elsewhere show up on return to
     * this screen.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!mRecyclerAdapter.data.isNullOrEmpty()) {
            mRecyclerAdapter.notifyDataSetChanged()
        }

        if (!mTopRecyclerAdapter.data.isNullOrEmpty()) {
            mTopRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registers for the event bus so that onMessageEvent receives UPDATA_COLUMN.
     */
    override fun isNeedRegisterEventBus():Boolean = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Reuses the visibility refresh, which also calls super.onSupportVisible again.
        if (event.eventCode == EventConstants.UPDATA_COLUMN) {
            onSupportVisible()
        }
    }

}
