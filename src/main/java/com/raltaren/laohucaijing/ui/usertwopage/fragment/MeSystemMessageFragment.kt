/*
 * Shows a paged list of system messages and loads it only while the fragment is visible to the
 * user. onSupportVisible calls loadData when nothing is shown yet. loadData sends page and a page
 * size of 15 to the presenter, and dataSystemMessages replaces or appends the reply and advances
 * page. Tapping an item opens a browser only for type 3 entries that carry a URL.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeSystemMessageAdapter
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeSystemMessageContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeSystemMessagePresenter
import com.raltaren.laohucaijing.webutils.WebUtils.INSTANCE as WebUtils

/**
 * @Describe 系统消息
 */
class MeSystemMessageFragment :
    BaseKotListFragment<MeSystemMessagePresenter>(),
    MeSystemMessageContract.View {

    private val recyclerAdapter by lazy { MeSystemMessageAdapter() }

    companion object {
        fun newInstance(): MeSystemMessageFragment {
            return MeSystemMessageFragment()
        }
    }

    override fun dataSystemMessages(data: List<MeSystemMessageBean>) {
        if (data.isNotEmpty()) {
            if (page == 0) {
                recyclerAdapter.setNewData(data)
            } else {
                recyclerAdapter.addData(data)
            }
        } else {
            finishLoadMoreWithNoMoreData()
        }
        // Advances even when the reply is empty; e.g. page 2 with no items ends load-more and
        // still moves page to 3.
        page++

        if (recyclerAdapter.data != null && recyclerAdapter.data.isNotEmpty()) {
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
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = recyclerAdapter
            it.addItemDecoration(customizeDecoration)
        }
        recyclerAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = recyclerAdapter.data[position]
                // Only type 3 items react to taps, and only when url is non-empty; taps on other
                // items do nothing.
                if (bean.type == 3) {
                    if (!bean.url.isNullOrEmpty()){
                        WebUtils.startBrower(mActivity, bean.url)
                    }
                }
            }
        }
    }

    override fun loadData() {
        // A request made while the fragment is hidden is dropped; onSupportVisible retries once
        // the fragment becomes visible with an empty list.
        if (supportDelegate.isSupportVisible) {
            val hashMap = hashMapOf<String, Any>()
            hashMap["pageIndex"] = page
            hashMap["pageSize"] = 15
            mPresenter?.postSystemMessageList(hashMap, recyclerAdapter.data.isNullOrEmpty())
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {
        finishUpData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads only when the list is empty on becoming visible, so showing the fragment again
        // does not reload items already present.
        if (recyclerAdapter.data.isNullOrEmpty()){
            loadData()
        }
    }

    override fun showError(msg: String?) {
        // The error page replaces the screen only when nothing is shown; otherwise the existing
        // items stay.
        if (recyclerAdapter.data.isNullOrEmpty()) {
            showPageError()
        }
    }

    override fun showLoading() {
        if (recyclerAdapter.data.isNullOrEmpty()) {
            showPageLoading()
        }
    }

    override fun hideLoading() {

    }
}
