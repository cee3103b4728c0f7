/*
 * Shows the member trial-reading article list inside the member section. Whenever the fragment
 * becomes visible, or a login-refresh event arrives, loadData asks the presenter for the list. The
 * presenter answers through dataMemberTryReads, which fills the adapter, or through noDateList,
 * which swaps in the no-data panel. Paging sends the last loaded item's publishTime as the cursor.
 * Tapping a row reports a behavior event and then opens the article details.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MainMemberCategoryRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.MainMemberTryReadRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MainMemberContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MainMemberPresenter
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_common_viplist.*
import org.jetbrains.anko.support.v4.startActivity

/**
 *
 * 主会员模块-试读
 *
 *
 */
class MainMemberTryReadFragment : BaseKotlinListFragmentToSignNew<MainMemberPresenter>(), MainMemberContract.View {
    /**
     * Created on first use, which is in initView, so mActivity must already be set by then.
     */
    private val recyclerAdapter: MainMemberTryReadRecyclerAdapter by lazy { MainMemberTryReadRecyclerAdapter(mActivity) }
    private val headRecyclerAdapter: MainMemberCategoryRecyclerAdapter by lazy { MainMemberCategoryRecyclerAdapter(mActivity) }
    private var columnList: List<ColumnBean> = ArrayList()//专栏列表
    private var selectPoistion = -1//用户选中的分类
    var titleList: List<String> = ArrayList()//专栏title


    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        //列表分割线
        SpacesItemDecoration(mActivity, 0).setParam(
                R.color.color_E5E1D9,
                dp2px(mActivity, 1f), 28f, 28f
        )
    }//列表分割线


    companion object {
        /**
         *MainMemberTryReadFragment
         *
         * @return a new instance of MainMemberTryReadFragment
         */
        fun newInstance(): MainMemberTryReadFragment {
            val fragment = MainMemberTryReadFragment()
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        // Pull-to-refresh is turned off, so the list is only reloaded by onSupportVisible, the
        // login event or load-more.
        smartrefreshlayout.setEnableRefresh(false)

        recyclerView_list?.apply {
            adapter = recyclerAdapter
        }
        //item点击
        recyclerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val itemBean = recyclerAdapter.data[position]
                val map = HashMap<String, String>()
                // The report map always carries the fixed positionId "9" and the tapped item's
                // newsId as infoId. It is sent before the details screen is started.
                map["positionId"] = "9"
                map["infoId"] = itemBean.newsId.toString()
                BehaviorRequest.request(map)
                startActivity<MemberArticleDetailsActivity>("newsId" to itemBean.newsId)
            }
        }

    }

    /**
     * Toggles between the list and the no-data panel, keeping exactly one of them visible.
     */
    fun isShowList(isShow: Boolean) {
        if (isShow) {
            recyclerView_list.setVisibility(View.VISIBLE)
            ll_nodate.setVisibility(View.GONE)
        } else {
            recyclerView_list.setVisibility(View.GONE)
            ll_nodate.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A load-more request sends the last item's publishTime as lastTime, so the server continues
     * after it. Any other load type sends an empty map and fetches from the start.
     */
    override fun loadData(loadType: Int) {
        //加载试读列表
        val map = HashMap<String, Any>()
        if (loadType == loadMore) {
            if (!recyclerAdapter.data.isNullOrEmpty()) {
                // If the last item's publishTime is null, the !! throws a NullPointerException.
                map["lastTime"] = recyclerAdapter.data.last().publishTime!!
            }
        }
        mPresenter?.postMemberTryReadLists(map, loadType)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun successNewsBanners(beanLists: MutableList<out XNewsBanner>) {

    }

    override fun noBanner(){}


    override fun nosHotNewsLetterTag() {
        TODO("Not yet implemented")
    }

    override fun successHotNewsLetterTag(datas: MutableList<String>) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>) {
    }

    override fun dataMemberArticleCategorys(beanLists: MutableList<ColumnBean>) {

    }

    override fun dataMemberColumnList(beanLists: MutableList<ColumnVipBean>) {

    }

    /**
     * Load-more pages are appended. Any other load type replaces the whole list and first brings
     * the list back into view, in case noDateList had hidden it.
     */
    override fun dataMemberTryReads(beanLists: MutableList<MemberArticle>, loadType: Int) {
        if (loadType == loadMore) {
            recyclerAdapter?.addData(beanLists)
        } else {
            isShowList(true)
            recyclerAdapter?.setNewData(beanLists)
        }
    }

    override fun dataMemberArticleGroups(beanLists: MutableList<MemberArticle>) {

    }

    override fun dataMemberAttentionSum(beanLists: MutableList<Int>) {
    }

    override fun dataMemberAttentions(beanLists: MutableList<MemberArticle>, loadType: Int) {

    }

    override fun successMemberVipchooseList(beanLists: MutableList<MemberArticle>) {

    }

    override fun dataMemberLitterNews(beanLists: MutableList<MemberArticle>, loadType: Int) {

    }

    /**
     * Called by the presenter when there is nothing to show. It hides the list and shows
     * ll_nodate.
     */
    override fun noDateList() {
        isShowList(false)
    }

    override fun netWorkFinish() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_common_viplist

    override fun isNeedRegisterEventBus() = true//订阅事件
    /**
     *
     * 订阅事件
     * @param event MessageEvent
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // After a login refresh the list reloads with load type 0.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData(0)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every return to visibility, so the list is fetched again each time the user
        // comes back to this tab.
        loadData()
    }

}
