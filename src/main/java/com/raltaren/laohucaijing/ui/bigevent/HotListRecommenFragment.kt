/*
 * Shows a non-paging list of column articles for one theme type, using the columnType argument to
 * pick the adapter: 3 picks ArticleColumnCommonAdapter and any other value picks
 * BigEventColumnArticleAdapter. loadData posts columnType to the presenter, which answers through
 * dataArticles, and the rows delivered there set the page to empty or content. Tapping a row opens
 * article details. Tapping the follow child view, behind the login gate, posts a toggle whose
 * success is written back into that row by successThemeAttention. EventBus messages either redraw
 * the lists or fetch the data again.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.adapter.ArticleColumnCommonAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventColumnArticleAdapter
import com.raltaren.laohucaijing.ui.bigevent.contract.HotListRecommenContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.HotListRecommenPresenter
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.internals.AnkoInternals

class HotListRecommenFragment : BaseKotlinListFragmentToSignNew<HotListRecommenPresenter>(), HotListRecommenContract.View, NewsletterTagListener {
    /**
     * Both adapters are lazy, but initView assigns listeners to each of them, so both are built
     * even though only one is attached to the RecyclerView.
     */
    private val mAuthorityRecyclerAdapter: ArticleColumnCommonAdapter by lazy {
        ArticleColumnCommonAdapter(mActivity, this)
    }

    private val mColumnRecyclerAdapter: BigEventColumnArticleAdapter by lazy {
        BigEventColumnArticleAdapter(mActivity, this)
    }

    companion object {

        /**
         * Stores the type under "columnType", the key the columnType property reads back.
         */
        fun newInstance(columnType: Int): HotListRecommenFragment {
            val fragment = HotListRecommenFragment()
            val bundle = Bundle()
            bundle.putInt("columnType", columnType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access. A missing key gives 0, which selects the column adapter. The
     * arguments must be set, as newInstance does, or the !! throws.
     */
    private val columnType by lazy { arguments!!.getInt("columnType", 0) }


    /**
     * When mPresenter is null the call is skipped.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Refresh and load-more are both turned off, so the list changes only through loadData and
        // the events handled in onMessageEvent, not through pull gestures.
        val smartrefreshlayout: SmartRefreshLayout? = view!!.findViewById(R.id.smartrefreshlayout)
        smartrefreshlayout?.setEnableLoadMore(false)
        smartrefreshlayout?.setEnableRefresh(false)
        val recyclerView_list: RecyclerView? = view!!.findViewById(R.id.recyclerView_list)
        recyclerView_list?.run {
            // The same columnType test is repeated in successThemeAttention and dataArticles, so
            // those methods always touch the adapter shown here. For example, columnType 3 uses
            // the authority adapter, and 0, 1 or 2 use the column adapter.
            adapter = if (columnType == 3) mAuthorityRecyclerAdapter else mColumnRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(commonItemDecoration)
        }


        // The bundle carries newsId as a string, the optional type and clickAmount as
        // reading_number. The isFastDoubleClick check drops a second tap that comes too soon, so
        // the details screen is not opened twice.
        mColumnRecyclerAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mColumnRecyclerAdapter.data!![position] as ColumnNewsBean
                val bundle1 = Bundle()
                bundle1.putString("newsId", bean.newsId.toString())
                //跳转文章详情类型
                if (!TextUtils.isEmpty(bean.isType.toString())) {
                    bundle1.putString("type", bean.isType.toString())
                }
                //记录最新点击数量
                bundle1.putInt("reading_number", bean.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle1)
            }
        }

        //话题专栏点击
        mColumnRecyclerAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val bean = mColumnRecyclerAdapter.data!![position] as ColumnNewsBean

            when (view.id) {
                //关注
                R.id.text_column_attention -> {
                    // needLoginJump wraps the follow request. The callback sends productId as tids
                    // and the inverse of the current isConcern, so a followed row (true) posts
                    // false. The position goes with the request so successThemeAttention can find
                    // the row again.
                    mActivity.needLoginJump(object : NeedLoginListener {
                        override fun callBack() {
                            val hashMap = hashMapOf<String, Any>()
                            hashMap["tids"] = bean.productId
                            hashMap["isConcern"] = !bean.isConcern
                            mPresenter?.postColumnAttention(hashMap, position)
                        }
                    })
                }
                //打开话题专栏详情
                R.id.lin_column -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // Opens the theme detail screen with productId as the themeid extra. This
                        // branch is guarded against fast double taps; the follow branch is not.
                        AnkoInternals.internalStartActivity(requireActivity(), ThemeDetailsActivity::class.java,
                                arrayOf("themeid" to bean.productId))
                    }
                }


            }
        }


        // Mirrors the column adapter's row handler, reading from the authority adapter's data
        // instead.
        mAuthorityRecyclerAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, p ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mAuthorityRecyclerAdapter.data!![p] as ColumnNewsBean
                val bundle1 = Bundle()
                bundle1.putString("newsId", bean.newsId.toString())
                //跳转文章详情类型
                if (!TextUtils.isEmpty(bean.isType.toString())) {
                    bundle1.putString("type", bean.isType.toString())
                }
                //记录最新点击数量
                bundle1.putInt("reading_number", bean.clickAmount)
                startActivity(NewsDetailsActivity::class.java, bundle1)
            }
        }

        //话题专栏点击
        mAuthorityRecyclerAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, p ->
            val bean = mAuthorityRecyclerAdapter.data!![p] as ColumnNewsBean

            when (view.id) {
                //关注
                R.id.text_column_attention -> {
                    mActivity.needLoginJump(object : NeedLoginListener {
                        override fun callBack() {
                            val hashMap = hashMapOf<String, Any>()
                            hashMap["tids"] = bean.productId
                            hashMap["isConcern"] = !bean.isConcern
                            mPresenter?.postColumnAttention(hashMap, p)
                        }
                    })
                }
                //打开话题专栏详情
                R.id.lin_column -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        AnkoInternals.internalStartActivity(requireActivity(), ThemeDetailsActivity::class.java,
                                arrayOf("themeid" to bean.productId))
                    }
                }

            }
        }
    }

    /**
     * loadType is not read. Every call sends only themeType set to columnType, so a first load and
     * a refresh request the same full list.
     */
    override fun loadData(loadType: Int) {
        val hashMap = hashMapOf<String, Any>()
        hashMap["themeType"] = columnType
        mPresenter?.postArticles(hashMap)

    }



    /**
     * Returning true subscribes the fragment so that onMessageEvent receives the codes below.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // Redraws any adapter that holds rows, so each row binds again with current data
            // without a new request.
            EventConstants.UPDATA_HOTLIST_COLUMN -> {
                if (mAuthorityRecyclerAdapter.data != null && !mAuthorityRecyclerAdapter.data.isNullOrEmpty())
                    mAuthorityRecyclerAdapter.notifyDataSetChanged()
                if (mColumnRecyclerAdapter.data != null && !mColumnRecyclerAdapter.data.isNullOrEmpty())
                    mColumnRecyclerAdapter.notifyDataSetChanged()
            }
            EventConstants.UPDATA_BIGEVENT_HOTLIST -> {
                // loadData only posts the request, so finishUpData runs before dataArticles
                // delivers the new rows.
                loadData(loadRefresh)
                finishUpData()

            }
        }
    }

    /**
     * Every time the fragment becomes visible again, each adapter with a non-null list redraws all
     * its rows, so values read at bind time are picked up fresh.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mAuthorityRecyclerAdapter.data != null)
            mAuthorityRecyclerAdapter.notifyDataSetChanged()
        if (mColumnRecyclerAdapter.data != null)
            mColumnRecyclerAdapter.notifyDataSetChanged()
    }

    override fun commonTag(bean: String) {
        TODO("Not yet implemented")
    }

    /**
     * The work runs in a fixed order: first the shared record is updated through
     * ColumnAttentionDataConstans.doIngColumnId, then the bean's isConcern at position p, then the
     * list is redrawn. The alert with productName appears only when the new state is followed
     * (true), not when unfollowing.
     */
    override fun successThemeAttention(isConcern: Boolean, p: Int) {
        if (columnType == 3) {
            //刷新其他列表的话题专栏
            ColumnAttentionDataConstans.doIngColumnId((mAuthorityRecyclerAdapter.data!![p] as ColumnNewsBean).productId, isConcern)
            (mAuthorityRecyclerAdapter.data!![p] as ColumnNewsBean).isConcern = isConcern
            mAuthorityRecyclerAdapter.notifyDataSetChanged()
            if (isConcern) {
                mActivity.showAttentionAlertPopWindows((mAuthorityRecyclerAdapter.data!![p] as ColumnNewsBean).productName)
            }
        } else {
            //刷新其他列表的话题专栏
            ColumnAttentionDataConstans.doIngColumnId((mColumnRecyclerAdapter.data!![p] as ColumnNewsBean).productId, isConcern)
            (mColumnRecyclerAdapter.data!![p] as ColumnNewsBean).isConcern = isConcern
            mColumnRecyclerAdapter.notifyDataSetChanged()
            if (isConcern) {
                mActivity.showAttentionAlertPopWindows((mColumnRecyclerAdapter.data!![p] as ColumnNewsBean).productName)
            }
        }


    }


    /**
     * setNewData replaces the whole list. An empty result, for example 0 beans, shows the empty
     * page; one or more beans show the content page.
     */
    override fun dataArticles(beans: MutableList<ColumnNewsBean>) {
        if (columnType == 3) {
            mAuthorityRecyclerAdapter.setNewData(beans)
            if (mAuthorityRecyclerAdapter.data.isNullOrEmpty()) {
                showPageEmpty()
            } else {
                showPageContent()
            }
        } else {
            mColumnRecyclerAdapter.setNewData(beans)
            if (mColumnRecyclerAdapter.data.isNullOrEmpty()) {
                showPageEmpty()
            } else {
                showPageContent()
            }
        }

    }

    /**
     * This callback and the loading and error callbacks below have empty bodies, so a finished or
     * failed request changes nothing on the page beyond what dataArticles sets.
     */
    override fun netWorkFinish() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {


    }

    override fun showError(errorMsg: String?) {


    }


}
