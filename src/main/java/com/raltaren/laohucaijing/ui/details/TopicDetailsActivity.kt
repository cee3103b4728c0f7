/*
 * Shows one topic: a header with its icon, counts, introduction, share button and follow button,
 * above a paged list of the topic's articles and newsletters. The topic id comes from a deep link
 * or from intent extras. loadData asks the presenter for the topic details on the first page only,
 * and for a page of articles on every call. The presenter answers through dataTopicDetails and
 * dataDetailsNewsList. Follow state is kept in the shared TopicAttentionDataConstans set, and the
 * button label follows that set. When the screen is destroyed, the loaded topic is sent over the
 * event bus.
 */
package com.raltaren.laohucaijing.ui.details

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.details.contract.TopicDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.TopicDetailsPresenter
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.getConversionInt
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class TopicDetailsActivity : BaseKotListActivity<TopicDetailsPresenter>(), TopicDetailsContract.View {


    /**
     * This callback and the error, loading and concern-failure callbacks below have empty bodies,
     * so those presenter results change nothing on screen.
     */
    override fun netWorkFinish() {

    }

    override fun errorTopicConcernOrCance() {

    }

    override fun hideLoading() {


    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {


    }

    /**
     * Inflated without a parent, then added as the adapter's header in initView. dataTopicDetails
     * looks up its icon and share button through this reference.
     */
    private val headView: View by lazy { LayoutInflater.from(this).inflate(R.layout.head_topic_details, null) }

    /**
     * Set only by dataTopicDetails, so the share and follow listeners that read it exist only
     * after the details have arrived. onDestroy checks isInitialized before using it.
     */
    private lateinit var topicBean: TopicBean

    // Taken from the deep-link query when opened by URI, otherwise from the intent extras
    private val topicProductId by lazy {
        // When the activity is opened by URI, the themeid query parameter is forced non-null with
        // !!, so a URI without it throws on first access.
        if (null != intent && null != intent.data) {
            intent.data!!.getQueryParameter("themeid")!!
        } else {
            intent.getStringExtra("themeid")
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)

    }

    /**
     * Requests the topic details again each time the activity returns from being stopped, which
     * refreshes the header. The article list is not reloaded.
     */
    override fun onRestart() {
        super.onRestart()
        mPresenter?.postTopicDetails(HashMap<String, Any>().apply {
            put("topicProductId", topicProductId)
        })

    }

    override fun initView() {
        super.initView()
        mTitle?.setTitle(true, "")
        // Search is scoped to this topic with type 2. It is skipped on a fast double click or when
        // the id is empty.
        mTitle?.setRightTitle(R.mipmap.ic_title_search, View.OnClickListener {
            if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(topicProductId)) {
                startActivity<NewsSearchActivity>("type" to 2, "topicid" to topicProductId)
            }

        })
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = recyclerViewAdapter
        recyclerViewAdapter.addHeaderView(headView)
        // Items whose isType is "1" open the newsletter page. Every other type opens the news page
        // with the type (when present), the read count and share_from 2.
        recyclerViewAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                recyclerViewAdapter.data[position].apply {
                    if ("1" == isType) {
                        startActivity<NewsletterDetailsActivity>("newsId" to newsId)
                    } else {

                        val bundle = Bundle()
                        bundle.putString("newsId", newsId)
                        if (!TextUtils.isEmpty(isType)) {
                            bundle.putString("type", isType)
                        }
                        // clickAmount is forced non-null, so an item without a read count throws
                        // here.
                        bundle.putInt("reading_number", clickAmount!!)
                        bundle.putInt("share_from", 2)
                        startActivity(NewsDetailsActivity::class.java, bundle)
                        // The header takes adapter position 0, so data index 3 is redrawn at
                        // adapter row 4. The redraw runs 2 seconds after the news page is started.
                        Handler().postDelayed({
                            recyclerViewAdapter.notifyItemChanged(position + 1)
                        }, 2000)
                    }
                }
            }
        }
        // Only taps on the author view react, and only for items whose isType is "2". Those open
        // ThemeDetailsActivity with the item's productId as themeid.
        recyclerViewAdapter.setOnItemChildClickListener { adapter, view, i ->
            when {
                R.id.txt_author == view.id -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        recyclerViewAdapter.data[i].apply {
                            if (!TextUtils.isEmpty(isType) && TextUtils.equals(isType, "2")) {
                                startActivity<ThemeDetailsActivity>("themeid" to productId.toString(), "from_page" to "MarkArticleFragment")


                            }
                        }
                    }
                }
            }
        }
    }

    private val recyclerViewAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(this)
    }

    /**
     * On the first load (page 0), the map holding only topicProductId goes to postTopicDetails. It
     * then gains pageIndex 0 and pageSize 10 for the list request. Later pages send only the list
     * request.
     */
    override fun loadData() {
        val map = HashMap<String, Any>()
        map.put("topicProductId", topicProductId)
        if (page == 0) {
            mPresenter?.postTopicDetails(map)
        }
        map.put("pageIndex", page)
        map.put("pageSize", 10)
        mPresenter?.postDetailsNewsList(map)

    }


    /**
     * An empty page ends load-more. Page 0 replaces the adapter data and later pages append. page
     * is advanced even on an empty result, so after two loaded pages the next request asks for
     * index 2.
     */
    override fun dataDetailsNewsList(beans: MutableList<NewsletterAndNewsBean>) {
        if (beans.isEmpty()) {
            finishLoadMoreWithNoMoreData()
        } else {
            if (page == 0) {
                recyclerViewAdapter.setNewData(beans)
            } else {
                recyclerViewAdapter.addData(beans)
            }
        }
        page++
    }

    /**
     * Runs on every details response, including the refresh from onRestart. Each run writes the
     * header again and replaces both click listeners.
     */
    override fun dataTopicDetails(bean: TopicBean) {
        this.topicBean = bean
        ImageUtils.setContent(this).loadRoundCropCircleWithBorderImage(topicBean.topicImages, headView.find<ImageView>(R.id.image_topic_icon), R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))
        findViewById<TextView>(R.id.text_article_num)?.text = getConversionInt(topicBean.topicProductNewsnum)
        findViewById<TextView>(R.id.text_fan_num)?.text = getConversionInt(topicBean.topicProductNum)
        findViewById<TextView>(R.id.text_like_num)?.text = getConversionInt(topicBean.topicProductZannum)
        findViewById<TextView>(R.id.text_topic_Introduction)?.text = "简介：${topicBean.topicProductDescribe}"
        setAttentionStatus()
        mTitle?.setTitle(true, topicBean.topicProductNickname)
        headView.find<TextView>(R.id.text_share).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Sharing is offered only when the topic has a share URL.
                if (null != topicBean.shareUrl) {
                    ShareBottomDialog.Builder(this)
                            .setTitle(topicBean.topicProductNickname)
                            .setContent(topicBean.topicProductDescribe)
                            .setUrl(topicBean.shareUrl)
                            .setIconRes(R.mipmap.ic_shape_icon_common_topic)
                            .setResType(2)
                            .setFromPage(2)
                            .show()
                }
            }
        }
        findViewById<TextView>(R.id.text_attention).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The request's type is "0" when the bean says the topic is followed and "1"
                // otherwise, so each tap asks for the opposite of the bean's state. The button is
                // disabled for 2 seconds to block repeated requests.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        mPresenter?.postTopicConcernOrCancel(HashMap<String, Any>().apply {
                            // Uses the id from the loaded bean, forced non-null, not the id from
                            // the intent.
                            put("topicProductId", topicBean.topicProductId!!)
                            put("type", if ("1" == topicBean.isConcern) "0" else "1")
                        })
                        findViewById<TextView>(R.id.text_attention).isEnabled = false
                        Handler().postDelayed({
                            findViewById<TextView>(R.id.text_attention).isEnabled = true
                        }, 2000)
                    }

                })
            }
        }
    }

    /**
     * Stores the new state on the bean and updates the shared followed-id set and its refresh
     * flag. It then rebuilds the button from that set.
     */
    override fun successTopicConcernOrCancel(isConcern: String) {
        topicBean.isConcern = isConcern
        if ("1" == isConcern) {
            TopicAttentionDataConstans.apply {
                isAddRefreshMeAttentionTopic = true
                addTopicId(topicProductId)
            }
            ToastUtils.showShort("关注成功")
        } else {
            TopicAttentionDataConstans.apply {
                isRemoveRefreshMeAttentionTopic = true
                ToastUtils.showShort("取消关注")
                removeTopicId(topicProductId)
            }
        }
        setAttentionStatus()
    }

    /**
     * Checks whether the id from the intent or link is in the shared followed set, not the bean's
     * isConcern. The label and background are chosen from that result.
     */
    private fun setAttentionStatus() {
        if (TopicAttentionDataConstans.getAlreadyFollowData().contains(topicProductId)) {
            findViewById<TextView>(R.id.text_attention).text = "已关注"
            findViewById<TextView>(R.id.text_attention).setBackgroundResource(R.drawable.shape_bg_cccccc_4dp)
        } else {
            findViewById<TextView>(R.id.text_attention).text = "+关注"
            findViewById<TextView>(R.id.text_attention).setBackgroundResource(R.drawable.shape_bg_359ffb_4dp)
        }
    }

    /**
     * The event is sent only when details were loaded, and before super.onDestroy runs.
     */
    override fun onDestroy() {
        if (::topicBean.isInitialized) {
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_TOPICCLASSIFICATION, topicBean))
        }
        super.onDestroy()
    }
}
