/*
 * Shows the member's unlocked articles as a paged list. loadData sends a request map through the
 * presenter, and its reply comes back through dataArticleLists, which replaces or extends the
 * adapter's data and then picks the content or empty page. Paging uses the unlockTime of the last
 * loaded item as the "lastTime" cursor. The adapter's data is the only state that the request and
 * the reply share.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberCenterUnlockArticleAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean
import com.raltaren.laohucaijing.ui.membervip.contract.UnlockedArticleContract
import com.raltaren.laohucaijing.ui.membervip.contract.UnlockedArticlePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView

import org.jetbrains.anko.startActivity

/**
 * 已解锁文章
 */
 class UnlockedArticleFragment : BaseKotlinListFragmentToSignNew<UnlockedArticlePresenter>(),UnlockedArticleContract.View {

    /**
     * Inflated once with no parent and reused every time the empty page is shown.
     */
    private val emptyView by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.common_emptyview, null)
    }
    /**
     * Makes the empty view fill the whole status view.
     */
    private val layoutParams: ViewGroup.LayoutParams by lazy {
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {

        fun newInstance(): UnlockedArticleFragment{
            return UnlockedArticleFragment()
        }
    }

    private val mRecyclerAdapter by lazy { MemberCenterUnlockArticleAdapter(mActivity) }
    /**
     * Clicking the empty view's action posts JUMP_MAIN_MEMBER on the event bus and closes the host
     * activity. A fast double tap is ignored.
     */
    private fun initEmptyView() {
        val iconText = emptyView.findViewById<TextView>(R.id.text_next_operating)
        iconText.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_MAIN_MEMBER))
                mActivity.finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecyclerAdapter
            addItemDecoration(customizeDecoration)
        }

        mRecyclerAdapter.setOnItemClickListener{ adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The row's position indexes the adapter's current data directly. The newsId is
                // passed to the details screen as a string.
                val item = mRecyclerAdapter.data[position]
                requireActivity().startActivity<MemberArticleDetailsActivity>("newsId" to item.newsId.toString())
            }
        }

        // The click listener must be set before the empty view is first shown, so it is wired
        // here.
        initEmptyView()
    }

    /**
     * The loading page is shown only when nothing is listed yet, so a load-more keeps the existing
     * rows on screen.
     */
    override fun loadData(loadType: Int) {
        val map = hashMapOf<String, Any>()
        if (mRecyclerAdapter.data.isEmpty() || mRecyclerAdapter.data.size == 0) {
            showLoading()
        }
        when (loadType) {
            // Only a load-more sends a cursor. Any other load type sends an empty map, and
            // dataArticleLists treats that as a full reload.
            loadMore -> {
                if (mRecyclerAdapter.data.isNotEmpty()) {
                    map["lastTime"] = mRecyclerAdapter.data.last().unlockTime!!
                }
            }
        }
        mPresenter?.postArticleLists(map)
    }

    /**
     * postMap is the request map that produced this reply, so the reply can be matched to the list
     * state it was requested for.
     */
    override fun dataArticleLists(beanLists: MutableList<MemberCenterArticleBean>,postMap: HashMap<String, Any>) {
        if (beanLists.isNotEmpty()) {
            if (postMap.containsKey("lastTime")) {
                //加载更多
                if (postMap["lastTime"] as String == mRecyclerAdapter.data.lastOrNull()?.unlockTime) {
                    //添加数据
                    mRecyclerAdapter.addData(beanLists)
                }
            } else {
                mRecyclerAdapter.setNewData(beanLists)
            }
        }
        // An empty reply leaves the data unchanged, so the page state depends on what was already
        // loaded.
        if (mRecyclerAdapter.data.isNotEmpty() && mRecyclerAdapter.data.size > 0) {
            showPageContent()
        } else {
            showPageEmpty()
        }
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun showError(msg: String?) {
    }
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun showPageEmpty() {
        // Shows the custom empty view. If the layout has no multipleStatusView, nothing happens.
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty(emptyView, layoutParams)
    }
}
