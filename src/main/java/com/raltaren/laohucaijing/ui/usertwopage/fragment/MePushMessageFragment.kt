/*
 * Shows a paged list of push messages and opens the matching detail screen when an item is tapped.
 * loadData sends the shared page counter and a page size of 15 to the presenter, which answers
 * through dataPushMessages. That callback replaces the list for page 0, appends otherwise, and
 * advances page. The adapter's current items decide whether the loading, content or empty state is
 * shown, and a received message count is passed on over the event bus.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.MePushMessage
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity
import com.raltaren.laohucaijing.ui.usertwopage.contract.MePushMessageContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MePushMessagePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.internals.AnkoInternals

/**
 * @Describe 推送消息
 */
class MePushMessageFragment : BaseKotListFragment<MePushMessagePresenter>(), MePushMessageContract.View {

    /**
     * Built lazily on first access so it can take mActivity; this adapter holds the shown items
     * and is the source for every empty-or-not check below.
     */
    private val recyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(
            mActivity
        )
    }

    companion object {
        fun newInstance():MePushMessageFragment{
            return MePushMessageFragment()
        }
    }

    override fun dataPushMessages(data: MePushMessage) {
        // A null or empty list counts as the end of paging, so load-more is closed and the adapter
        // is left unchanged.
        if (data.list != null && data.list!!.isNotEmpty()) {
            if (page == 0) {
                recyclerAdapter.setNewData(data.list)
            } else {
                recyclerAdapter.addData(data.list!!)
            }
        } else {
            finishLoadMoreWithNoMoreData()
        }
        // Advances even on an empty reply; e.g. a first reply of 15 items sets the list and moves
        // page from 0 to 1, so the next loadData asks for pageIndex 1.
        page++

        if (recyclerAdapter.data != null && recyclerAdapter.data.isNotEmpty()) {
            // Judged from all items already in the adapter, so an empty later page keeps earlier
            // items on screen.
            showPageContent()
        } else {
            showPageEmpty()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = recyclerAdapter
        recyclerAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = recyclerAdapter.data[position]
                // Type "1" opens the newsletter detail with only newsId; every other value,
                // including null, opens the news detail with a bundle.
                if (bean.isType == "1") {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        NewsletterDetailsActivity::class.java,
                        arrayOf("newsId" to bean.newsId)
                    )
                } else {
                    val bund = Bundle()
                    //新闻id
                    bund.putString("newsId", bean.newsId)
                    // The type key is added only when non-empty, so the detail screen may receive
                    // no type.
                    if (!TextUtils.isEmpty(bean.isType)) {
                        bund.putString("type", bean.isType)
                    }
                    //阅读数
                    bund.putInt("reading_number", bean.clickAmount)
                    bund.putInt("fromSoure", 1)
                    startActivity(
                        NewsDetailsActivity::class.java,
                        bund
                    )
                }
            }
        }
    }

    override fun loadData() {
        val hashMap = hashMapOf<String, Any>()
        hashMap["pageIndex"] = page
        hashMap["pageSize"] = 15
        // The second argument is true only while nothing is shown yet.
        mPresenter?.postPushMessages(hashMap, recyclerAdapter.data.isNullOrEmpty())
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {
        finishUpData()
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
        // The full-page loading state is shown only for an empty list, so a refresh or load-more
        // keeps existing items visible.
        if (recyclerAdapter.data.isNullOrEmpty()) {
            showPageLoading()
        }
    }

    override fun hideLoading() {
    }

    override fun successPushMessageArrive(value: Int) {
        // Forwards the received count unchanged as a MEPUSH_MESSAGE_NUM event to whatever
        // subscribes to it.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.MEPUSH_MESSAGE_NUM, value))
    }
}
