/*
 * Lists the topics of one category, ten per page, and lets the user open a topic or follow and
 * unfollow it. The category id arrives under the "themeid" argument set by newInstance and is sent
 * with every page request. dataTopicLists replaces the list for page 0, appends later pages and
 * ends load-more on an empty page. A follow toggle goes through needLoginJump to the presenter;
 * its success callback updates the row and records the change in TopicAttentionDataConstans. An
 * event-bus message redraws the list when the list holds the topic named in the event.
 */
package com.raltaren.laohucaijing.ui.column

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.adapter.TopicClassificationAdapter
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.column.contract.TopicClassificationContract
import com.raltaren.laohucaijing.ui.column.presenter.TopicClassificationPresenter
import com.raltaren.laohucaijing.ui.details.TopicDetailsActivity
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import org.jetbrains.anko.internals.AnkoInternals

/**
 *  专题分类
 *
 * */
class TopicClassificationFragment : BaseKotListFragment<TopicClassificationPresenter>(), TopicClassificationContract.View {
    
    companion object {
        /**
         * The id is stored under "themeid", the same key topicClassId reads back.
         */
        fun newInstance(classIficationId: String): TopicClassificationFragment {
            val fragment = TopicClassificationFragment()
            val args = Bundle().apply { putString("themeid", classIficationId) }
            fragment.arguments = args
            return fragment
        }
    }
    
    private val topicClassificationAdapter: TopicClassificationAdapter by lazy { TopicClassificationAdapter(mActivity as Context) }
    private val topicClassId: String? by lazy { arguments?.getString("themeid") }
    
    /**
     * Returning true registers this fragment with the event bus, which is how onMessageEvent
     * receives refresh events.
     */
    override fun isNeedRegisterEventBus(): Boolean = true
    
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // The event carries a TopicBean. The list is redrawn once, on the first row whose
            // topicProductId matches, and rows show their current state because no data is changed
            // here.
            EventConstants.REFRESH_TOPICCLASSIFICATION -> {
                (event.data as TopicBean).also { topicBean ->
                    topicClassificationAdapter?.data?.apply {
                        if (isNotEmpty())
                            for (item in topicClassificationAdapter.data) {
                                if (item.topicProductId == topicBean.topicProductId) {
                                    topicClassificationAdapter.notifyDataSetChanged()
                                    break
                                }
                            }
                    }
                }
            }
        }
    }
    
    override fun initPresenter() {
        mPresenter?.init(this)
    }
    
    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = topicClassificationAdapter
        topicClassificationAdapter?.apply {
            // Fast double taps are ignored. A topicType of 1 opens NewsLetterMediaListActivity
            // with the whole bean parcelled under "bean". Any other type opens
            // TopicDetailsActivity with only topicProductId under "themeid".
            setOnItemClickListener { _, _, i ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    (data[i] as TopicBean).apply {
                        if (topicType == 1) {
                            val bundle = Bundle()
                            bundle.putParcelable("bean", this)
                            startActivity(NewsLetterMediaListActivity::class.java, bundle)
                        } else {
                            AnkoInternals.internalStartActivity(requireActivity(), TopicDetailsActivity::class.java, arrayOf(Pair("themeid", topicProductId)))
                        }
                    }
                }
            }
            // c is the tapped child view and b is the row position. The request asks for the
            // opposite of the row's state: a followed row (isConcern "1") sends type "0", and any
            // other value sends "1".
            setOnItemChildClickListener { _, c, b ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mActivity as Context, object : NeedLoginListener {
                        override fun callBack() {
                            (data[b] as TopicBean).apply {
                                hashMapOf(Pair("topicProductId", topicProductId!!), Pair("type", if (isConcern == "1") "0" else "1")).apply {
                                    mPresenter?.postTopicConcernOrCancel(this, b)
                                }
                                // The tapped view stays disabled for 2000 ms, so repeat taps in
                                // that window cannot start a second request.
                                c.isEnabled = false
                                Handler().postDelayed({ c.isEnabled = true }, 2000)
                            }
                        }
                    })
                }
            }
        }
    }
    
    override fun loadData() {
        // page starts the request at pageIndex, so after the first successful load page is 1 and
        // the next request fetches pageIndex 1.
        hashMapOf(Pair("pageIndex", page), Pair("pageSize", 10), Pair("topicId", topicClassId!!)).apply {
            mPresenter?.postTopicLists(this)
        }
    }
    
    override fun dataTopicLists(datas: List<TopicBean>) {
        // Page 0 replaces the list and later pages append. An empty later page ends load-more and
        // returns before page++, so the index does not advance past the last page.
        if (page == 0) topicClassificationAdapter?.setNewData(datas) else {
            if (datas.isNotEmpty()) topicClassificationAdapter?.addData(datas) else {
                finishLoadMoreWithNoMoreData()
                return
            }
        }
        page++
        
    }
    
    
    /**
     * isConcern "1" means now followed: the count rises by one, the id is added and the add flag
     * is set. Any other value lowers the count and removes the id. The row then stores the new
     * state and is redrawn.
     */
    override fun successTopicConcernOrCancel(isConcern: String, position: Int) {
        (topicClassificationAdapter.data[position]).apply {
            if (isConcern == "1") {
                TopicAttentionDataConstans.isAddRefreshMeAttentionTopic = true
                topicProductNum += 1
                TopicAttentionDataConstans.addTopicId(topicProductId!!)
            } else {
                TopicAttentionDataConstans.isRemoveRefreshMeAttentionTopic = true
                topicProductNum -= 1
                TopicAttentionDataConstans.removeTopicId(topicProductId!!)
            }
            this.isConcern = isConcern
            topicClassificationAdapter.notifyItemChanged(position)
        }
        
    }
    
    /**
     * Only redraws the row. Its data is unchanged, so it shows the follow state it had before the
     * tap.
     */
    override fun errorTopicConcernOrCance(position: Int) {
        topicClassificationAdapter.notifyItemChanged(position)
    }
    
    override fun showLoading() {
    
    }
    
    override fun hideLoading() {
    
    }
    
    override fun showError(msg: String?) {
    
    }
    
    override fun onErrorCode(model: BaseModel<*>?) {
    
    }
    
    override fun netWorkFinish() {
    
    }
}
