/*
 * Shows a paged list of member articles and opens detail, pay-order or column screens when an item
 * or its parts are tapped. loadData builds the request map and hands it to the presenter, which
 * replies through dataMemberLitterNews or noDateList with the same load type. Replies on load-more
 * are appended and any other reply replaces the list, while an empty result can swap the list for
 * the empty-state view. Data is requested again each time the fragment becomes visible and when a
 * login-refresh or VIP-selection event arrives.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MainMemberRecyclerAdapter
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

class MainMemberLetterNewFragment : BaseKotlinListFragmentToSignNew<MainMemberPresenter>(),
    MainMemberContract.View {

    var titleList: MutableList<String> = ArrayList()

    /**
     * Created on first access; this single adapter is filled or extended by every reply, and the
     * click handlers read articles from its data by position.
     */
    private val recyclerAdapter: MainMemberRecyclerAdapter by lazy {
        MainMemberRecyclerAdapter(mActivity)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0)
            .setParam(R.color.color_E5E1D9, mActivity.dp2px(1f), 28f, 28f)
    }

    private var columnList: MutableList<ColumnBean> = ArrayList()

    private var selectPoistion = -1

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        //禁用下拉刷新
        smartrefreshlayout.setEnableRefresh(false)
        // Binds the adapter so the replies placed in it by dataMemberLitterNews are shown.
        recyclerView_list?.run {
            adapter = recyclerAdapter
        }

        /**
         * 点击item子view
         */
        recyclerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.vip_lock_text -> {
                    // The tapped row's newsId goes to the pay-order screen under the key "newsId".
                    val newsDetails = recyclerAdapter!!.data[position]
                    startActivityMap(
                        MembeAloneArticlePayOrderActivity::class.java,
                        hashMapOf("newsId" to newsDetails.newsId)
                    )
                }
                R.id.text_theme_name -> {
                    var article = recyclerAdapter!!.data[position]
                    // productId is sent as text under the key "themeid" to the column detail
                    // screen.
                    startActivity<MemBerColumnDetailsActivity>("themeid" to article.productId.toString())
                }
                else -> {

                }
            }
        }

        /**
         * 点击item
         */
        recyclerAdapter?.setOnItemClickListener { adapter, view, position ->
            //防抖动处理

            if (!DeviceUtils.isFastDoubleClick()) {
                //位置行为上报
                val articleInfo = recyclerAdapter!!.data[position]
                // Report sent before opening the detail: positionId is the fixed "10" and infoId
                // is the article's newsId as text; the isFastDoubleClick guard keeps rapid repeat
                // taps from reporting or opening twice.
                val map = HashMap<String, String>()
                map["positionId"] = "10"
                map["infoId"] = articleInfo.newsId.toString()
                //上报数据
                BehaviorRequest.request(map)
                //跳转详情页
                startActivity<MemberArticleDetailsActivity>("newsId" to articleInfo?.newsId)
            }
        }
    }
    /**
     * true shows the list and hides the empty layout; false does the reverse and also sets the
     * empty icon and hint text.
     */
    fun isShowList(show: Boolean){
        if (show){
            recyclerView_list.visibility= View.VISIBLE
            ll_nodate.visibility = View.GONE
        }else{
            recyclerView_list.visibility= View.GONE
            ll_nodate.visibility = View.VISIBLE
            image_empty_view.setImageResource(R.mipmap.icon_bg_noattention)
            txt_no_data_hint.text="暂无解锁内容"
        }
    }
    override fun loadData(loadType: Int) {
        val param = HashMap<String, Any>()
        // On load-more the publishTime of the last loaded article is sent as lastTime; with an
        // empty adapter no lastTime is sent.
        if (loadType == loadMore) {
            if (!recyclerAdapter.data.isNullOrEmpty()) {
                var artivle: MemberArticle = recyclerAdapter.data.last()
                var publishTime: String = artivle.publishTime!!
                param["lastTime"] = publishTime
            }
        }
        // isBuy follows the selection state in MainMemberFragment, so the same fragment serves
        // both the "1" and the "0" list and a reload picks up the current state.
        if (MainMemberFragment.isSelect()) {
            param["isBuy"] = "1"
        } else {
            param["isBuy"] = "0"
        }
        // loadType is passed through so the reply knows whether to append or replace.
        mPresenter?.postMemberLitterNewLists(param, loadType)
    }


    /**
     * 会员文章列表回调
     */
    override fun dataMemberLitterNews(beanLists: MutableList<MemberArticle>, loadType: Int) {

        // Load-more results are appended; any other load type makes the list visible again and
        // replaces its contents.
        if (loadType == loadMore) {
            recyclerAdapter?.addData(beanLists)
        } else {
            isShowList(true)
            recyclerAdapter?.setNewData(beanLists)
        }
    }


    override fun noDateList() {
        // An empty reply switches to the empty-state view only when FRISTDATA is 0; otherwise the
        // current rows stay on screen.
        if (FRISTDATA == 0){
            isShowList(false)
        }
    }

    override fun dataMemberArticleCategorys(beanLists: MutableList<ColumnBean>) {
    }

    override fun dataMemberArticleGroups(beanLists: MutableList<MemberArticle>) {
    }

    override fun dataMemberTryReads(beanLists: MutableList<MemberArticle>, loadType: Int) {
    }

    override fun successMemberVipchooseList(beanLists: MutableList<MemberArticle>) {
    }

    override fun dataMemberColumnList(beanLists: MutableList<ColumnVipBean>) {
    }



    override fun dataMemberAttentions(beanLists: MutableList<MemberArticle>, loadType: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_viplist
    }


    override fun showError(msg: String) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * eventbus消息处理
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // A login refresh and a VIP selection change both re-request the list with load type 0.
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                loadData(0)
            }
            EventConstants.JUMP_Vip_Select -> {
                loadData(0)
            }
            else -> {

            }
        }
    }

    companion object {

        /**
         * Factory that returns a fresh fragment with no arguments.
         */
        fun newInstance(): MainMemberLetterNewFragment {
            return MainMemberLetterNewFragment()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs a load with the default load type every time the fragment becomes visible, so
        // returning to it requests the list again.
        loadData()
    }

    override fun dataMemberAttentionSum(beanLists: MutableList<Int>) {
    }

    override fun onErrorCode(model: BaseModel<*>) {

    }

    override fun successHotNewsLetterTag(datas: MutableList<String>) {

    }

    override fun nosHotNewsLetterTag() {

    }

    override fun successNewsBanners(beanLists: MutableList<out XNewsBanner>) {
    }

    override fun noBanner() {
    }

    override fun netWorkFinish() {

    }


}
