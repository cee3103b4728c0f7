/*
 * Shows the member's unlocked columns as a single, unpaged list. Load-more is turned off, and each
 * load asks the presenter for the whole list. The reply in dataColumnLists replaces the adapter's
 * data and then picks the content or empty page. Tapping a row opens the column's details, and
 * tapping a child view in the row opens the pay screen for that column.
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
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberCenterUnlockColumnAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean
import com.raltaren.laohucaijing.ui.membervip.contract.UnlockedColoumnContract
import com.raltaren.laohucaijing.ui.membervip.presenter.UnlockedColoumnPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.jetbrains.anko.startActivity

/**
 * 已解锁专栏
 */
 class UnlockedColoumnFragment : BaseKotlinListFragmentToSignNew<UnlockedColoumnPresenter>(),UnlockedColoumnContract.View {

    private val mRecyclerAdapter by lazy { MemberCenterUnlockColumnAdapter(mActivity) }
    /**
     * Inflated once with no parent and reused every time the empty page is shown.
     */
    private val emptyView by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.common_emptyview, null)
    }
    private val layoutParams: ViewGroup.LayoutParams by lazy {
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The empty view's action posts JUMP_MAIN_MEMBER and finishes the host activity. A fast double
     * tap is ignored.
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

    companion object {

        fun newInstance(): UnlockedColoumnFragment{
            return UnlockedColoumnFragment()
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
        // Configures the shared decoration before it is added below, giving 5f dividers in
        // global_color with no margin.
        customizeDecoration.setColor(R.color.global_color).setMargin(0f).setDividerHeight(5f)
        // Load-more is turned off because loadData does no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecyclerAdapter
            addItemDecoration(customizeDecoration)
        }

        mRecyclerAdapter.setOnItemClickListener{ adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
               val item = mRecyclerAdapter.data[position]
                requireActivity().startActivity<MemBerColumnDetailsActivity>("themeid" to item.id.toString())
            }
        }

        // Child clicks open the pay screen with buytype "2" and the column's productName and id as
        // a string.
        mRecyclerAdapter.setOnItemChildClickListener{ adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = mRecyclerAdapter.data[position]
                requireActivity().startActivity<MemberVipColumnPayActivity>("buytype" to "2",
                    "title" to item.productName, "themeid" to item.id.toString())
            }
        }
        initEmptyView()
    }

    /**
     * loadType is ignored, so every load fetches the full list again.
     */
    override fun loadData(loadType: Int) {
        mPresenter?.postColumnLists()
    }

    override fun dataColumnLists(beans: MutableList<MemberCenterColumnBean>) {
        // Replaces the data even when the reply is empty, so stale rows are cleared and the empty
        // page is shown.
        mRecyclerAdapter.setNewData(beans)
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
