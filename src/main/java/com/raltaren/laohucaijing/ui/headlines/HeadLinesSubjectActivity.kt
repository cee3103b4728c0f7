/*
 * Shows two lists of subjects, current and history, and lets the user open a subject or follow and
 * unfollow it. Module controls from MainActivity.allControlbean can rename both sections and hide
 * either list before any data arrives. loadData asks the presenter for both lists, and each result
 * replaces the matching adapter's data wholesale. A follow tap first passes needLoginJump, then
 * goes through the presenter. successSubjectAttention updates the row in whichever adapter the
 * shared isHistory flag names, so that flag must be set by the click handler before the request is
 * posted.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLinesSubjectAdapter
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLinesSubjectHistoryAdapter
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesSubjectContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesSubjectPresenter
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.views.NoRecyclerView
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.android.synthetic.main.activity_headlinethemelist.*
import org.jetbrains.anko.startActivity

/**
 * 头条 --主题
 */
class HeadLinesSubjectActivity : BaseKotlinListActivityToSign<HeadLinesSubjectPresenter>(), HeadLinesSubjectContract.View {

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(error: String?) {
    }


    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * The layout supplies the synthetic views used below, such as recyclerview_lists,
     * recyclerview_historylists, ll_history, tv_historyTitle and smartrefreshlayout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_headlinethemelist
    }

    companion object {
        fun newInstance(): HeadLinesSubjectActivity {
            return HeadLinesSubjectActivity()
        }
    }

    override fun netWorkFinish() {
    }

    /**
     * Binds this view to the presenter so that its results come back through the contract
     * callbacks further down.
     */
    override fun initPresenter() {
        //给presenter添加view
        mPresenter?.init(this)
    }


    /**
     * Any non-zero state hides the matching list, not only 1; both fields start at 0, so both
     * lists are visible when no control entry matches.
     */
    private var isShowTheme = 0 //  0 不屏蔽 1 屏蔽
    private var isShowHistoryTheme = 0 //  0 不屏蔽 1 屏蔽
    /**
     * These defaults are kept unless a control entry with the matching id replaces them.
     */
    private var zhuTitle = "主题"
    private var historyTitle = "历史主题"
    /**
     * Scans every control entry and matches it by id. 3251 replaces the main title. 3252 sets the
     * main list's visibility state. 3253 sets the history state and title, and writes the title to
     * tv_historyTitle straight away. Later duplicates overwrite earlier ones. For example, an
     * entry with id Control_3252 and state 1 sets isShowTheme to 1, and recyclerview_lists becomes
     * GONE. A null or empty control list skips everything, and the layout's own history title
     * stays.
     */
    private fun isShowControl() {
        var mainControl = MainActivity.allControlbean
        if (mainControl != null && mainControl.isNotEmpty()) {
            mainControl?.apply {

                for (index in 0 until this.size) {
                    when (this[index].id) {
                        ModuleControls.Control_3251 -> {
                            zhuTitle = mainControl[index].title
                        }
                        ModuleControls.Control_3252 -> {
                            isShowTheme = mainControl[index].state
                        }
                        ModuleControls.Control_3253 -> {
                            isShowHistoryTheme = mainControl[index].state
                            historyTitle = mainControl[index].title
                            tv_historyTitle.text = historyTitle
                        }
                    }
                }
            }
            // Hiding runs after the whole loop, so it uses the final state values.
            if (isShowTheme != 0) {
                // 屏蔽主题列表
                recyclerview_lists.visibility = View.GONE
            }
            if (isShowHistoryTheme != 0) {
                // 屏蔽历史主题
                ll_history.visibility = View.GONE
            }
        }

    }

    /**
     * 主题 adapter
     */
    private val mRecyclerAdapter: HeadLinesSubjectAdapter by lazy { HeadLinesSubjectAdapter(mActivity) }

    /**
     * 历史主题 adapter
     */
    private val mRecyclerHistoryAdapter: HeadLinesSubjectHistoryAdapter by lazy { HeadLinesSubjectHistoryAdapter(mActivity) }

    /**
     * Created lazily and added only to the history list, as a 0.5dp divider in global_line_color.
     */
    private val recommendItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    override fun initView() {
        super.initView()
        // Must run before setTitle, because it may replace zhuTitle.
        isShowControl()
        // 设置标题
        getMTitle().setTitle(true, zhuTitle)
        //启动下拉刷新
        smartrefreshlayout.setEnableRefresh(true)
        // Only pull-to-refresh is enabled here; the list does not page by scrolling.
        smartrefreshlayout.setEnableLoadMore(false)
        // 分割布局设置
        getCommonItemDecoration().setParam(R.color.color_EEEEEE, dp2px(mActivity, 5f))

        recyclerview_lists?.apply {
            // 设置主题列表
            adapter = mRecyclerAdapter
        }
        // 关注按钮 点击事件
        mRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            isHistory = false
            when (view.id) {
                R.id.text_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            // Runs only once needLoginJump calls back. The requested state is the
                            // inverse of the current one, so a followed subject (concern true)
                            // sends isConcern false.
                            var articlesBean = mRecyclerAdapter.data[position] as SubjectDetailsBean
                            var hashMap = HashMap<String, Any>()
                            hashMap["isConcern"] = !articlesBean.concern
                            hashMap["subjectId"] = articlesBean.id
                            // The row position goes to the presenter and comes back in
                            // successSubjectAttention, where it picks the row to update.
                            mPresenter?.postSubjectAttention(hashMap, position)
                        }
                    })
                }
            }
        }

        // isFastDoubleClick drops rapid repeat taps, so one tap opens one SubjectDetailsActivity,
        // keyed by the subject id under "subjectid".
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                //启动过快 检查处理
                var articlesBean = mRecyclerAdapter.data[position] as SubjectDetailsBean
                startActivity<SubjectDetailsActivity>("subjectid" to articlesBean.id)
            }
        }
        // 历史主题  item 设置
        recyclerview_historylists?.apply {
            //设置历史主题
            adapter = mRecyclerHistoryAdapter
            // Only the history list gets this divider; the main list's spacing comes from
            // getCommonItemDecoration set above.
            addItemDecoration(recommendItemDecoration)
        }
        // 历史主题  点击事件
        mRecyclerHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                //启动过快 检查处理
                var articlesBean = mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean
                startActivity<SubjectDetailsActivity>("subjectid" to articlesBean.id)
            }
        }
        mRecyclerHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            // 子布局  点击
            isHistory = true
            when (view.id) {
                R.id.text_attention -> {
                    //关注

                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            // 关注 主题
                            var articlesBean = mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean
                            var hashMap = HashMap<String, Any>()
                            hashMap["isConcern"] = !articlesBean.concern
                            hashMap["subjectId"] = articlesBean.id
                            mPresenter?.postSubjectAttention(hashMap, position)
                        }
                    })
                }
            }
        }
    }


    /**
     * Replaces the whole list instead of appending, so a repeated refresh never duplicates rows.
     */
    override fun dataSubjectArticles(beans: List<SubjectDetailsBean>, postMap: HashMap<String, Any>, postType: Int) {
        mRecyclerAdapter.setNewData(beans)
    }

    /**
     * Like the main list, the history list is replaced wholesale on each response.
     */
    override fun dataSubjectHistoryArticles(beans: List<SubjectDetailsBean>, postMap: HashMap<String, Any>, postType: Int) {
        mRecyclerHistoryAdapter.setNewData(beans)
    }




    /**
     * Builds one map and sends it with both the main and the history request. Both lists therefore
     * receive the same parameters, including the paging key.
     */
    override fun loadData(loadType: Int) {



            var hashMap = HashMap<String, Any>()
            // On any other load type the map stays empty, so both requests go out without
            // parameters.
            if (loadType == loadMore) {
                // 加载更多 获取最后一条 id
                if (mRecyclerAdapter.data != null && mRecyclerAdapter.data!!.isNotEmpty()) {
                    // The paging value is the id of the last row in the main list. If that row's
                    // id is 42, both requests carry platform = 42. An empty main list adds no key.
                    hashMap["platform"] = mRecyclerAdapter.data!!.last().id
                }
            }

            mPresenter?.postSubjectArticles(hashMap, loadType)

            mPresenter?.postSubjectHistoryArticles(hashMap, loadType)

    }

    /**
     * Written by the two child-click handlers and read in successSubjectAttention.
     */
    private var isHistory = false

    /***
     * 订阅主题成功
     */
    override fun successSubjectAttention(isConcern: Boolean, postMap: HashMap<String, Any>, position: Int) {
        // Selects the adapter from the flag, not from postMap, so the position is looked up in the
        // list that was last tapped.
        if (isHistory) {
            (mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean).concern = isConcern
            // Redraws just the changed row so that its follow button shows the new state.
            mRecyclerHistoryAdapter.notifyItemChanged(position)
            // Following records the id as followed in SubjectAttentionDataConstans and shows the
            // follow popup with the subject's productName. Unfollowing removes the id.
            if (isConcern) {
                SubjectAttentionDataConstans.doIngSubjectId((mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean).id, isConcern)
                showAttentionAlertPopWindows(mActivity, (mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean).productName)
            } else {
                SubjectAttentionDataConstans.removeSubjectId((mRecyclerHistoryAdapter.data[position] as SubjectDetailsBean).id)
            }
        } else {
            (mRecyclerAdapter.data[position] as SubjectDetailsBean).concern = isConcern
            // Same update for the main list: the row's concern field is set and the row is
            // redrawn.
            mRecyclerAdapter.notifyItemChanged(position)
            // The record and popup logic mirror the history branch, with every lookup made in the
            // main adapter.
            if (isConcern) {
                SubjectAttentionDataConstans.doIngSubjectId((mRecyclerAdapter.data[position] as SubjectDetailsBean).id, isConcern)
                showAttentionAlertPopWindows(mActivity, (mRecyclerAdapter.data[position] as SubjectDetailsBean).productName)
            } else {
                SubjectAttentionDataConstans.removeSubjectId((mRecyclerAdapter.data[position] as SubjectDetailsBean).id)
            }
        }

    }


}
