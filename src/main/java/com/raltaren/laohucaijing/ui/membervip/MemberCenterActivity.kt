/*
 * Shows unlocked columns in a header list and unlocked articles in the main paged list. A fresh
 * loadData asks the presenter for both lists. A load-more asks only for articles, using the last
 * shown article's unlockTime as the "lastTime" cursor. Results come back through
 * dataPaidColumnLists, dataPaidArticleLists, noPaidColumn and noPaidArticle. initView must run
 * first, because initHeadView assigns the header views those callbacks use.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberCenterUnlockArticleAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberCenterUnlockColumnAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean
import com.raltaren.laohucaijing.ui.membervip.contract.MemberCenterContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberCenterPresenter

import org.jetbrains.anko.startActivity

/**
 * 会员中心
 */
class MemberCenterActivity : BaseKotlinListActivityToSign<MemberCenterPresenter>(), MemberCenterContract.View {
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {
        var map = HashMap<String, Any>()
        // If the article list is empty, no cursor is added, so a load-more request is sent like a
        // first page.
        if (loadType == loadMore) {
            if (mRecyclerAdapter != null && !mRecyclerAdapter.data.isNullOrEmpty())
                map["lastTime"] = mRecyclerAdapter.data.last().unlockTime!!
            mPresenter?.postPaidArticleLists(map)
        } else {
            // A fresh load sends an empty map, so articles start from the first page.
            mPresenter?.postPaidColumnLists()
            mPresenter?.postPaidArticleLists(map)
        }
    }

    override fun initView() {
        super.initView()
        // customizeDecoration is set up here and then added to the column list in initHeadView.
        customizeDecoration.setColor(R.color.global_line_color).setMargin(0f).setDividerHeight(10f)
        mTitle.setTitle(true, "会员中心")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mRecyclerAdapter
        mRecyclerAdapter?.run {
            addHeaderView(headView)
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = data[position] as MemberCenterArticleBean
                    startActivity<MemberArticleDetailsActivity>("newsId" to bean.newsId.toString())
                }
            }
        }
        // This runs after addHeaderView, and the lazy headView is inflated on first use.
        initHeadView()
    }

    /**
     * 获取已解锁专栏
     */
    override fun dataPaidColumnLists(beanLists: MutableList<MemberCenterColumnBean>) {
        // An empty list hides the column heading instead of showing an empty section.
        if (!beanLists.isEmpty()) {
            textUnlockColumn.visibility = View.VISIBLE
            mTopUnlockColumnAdapter.setNewData(beanLists)
        } else textUnlockColumn.visibility = View.GONE
    }

    override fun noPaidColumn() {
        textUnlockColumn.visibility = View.GONE
    }

    /**
     * 获取已解锁文章
     */
    override fun dataPaidArticleLists(beanLists: MutableList<MemberCenterArticleBean>, postMap: HashMap<String, Any>) {
        if (!beanLists.isEmpty()) {
            // A reply with "lastTime" is a load-more page. It is appended only if the cursor still
            // equals the current last article's unlockTime. For example, with cursor "A" and a
            // list ending at "A", the page is appended. A second reply with cursor "A" then finds
            // the list ending at a new item and is dropped, so pages are not added twice. A reply
            // without a cursor replaces the whole list.
            if (postMap.containsKey("lastTime")) {
                if (postMap.get("lastTime") as String == mRecyclerAdapter.data.lastOrNull()?.unlockTime) {
                    mRecyclerAdapter.addData(beanLists)
                }
            } else mRecyclerAdapter.setNewData(beanLists)
        } else noPaidArticle()
    }

    override fun noPaidArticle() {
        // The heading is hidden only when no articles are shown, so an empty load-more page keeps
        // existing content visible.
        if (mRecyclerAdapter.data.isNullOrEmpty()) textUnlockArticle.visibility = View.GONE
    }

    //已解锁专栏列表
    private lateinit var recyclerViewUnlockColumn: RecyclerView

    //已解锁专栏列表
    private val mTopUnlockColumnAdapter by lazy {
        MemberCenterUnlockColumnAdapter(this)
    }
    private val mRecyclerAdapter by lazy {
        MemberCenterUnlockArticleAdapter(this)
    }
    /**
     * Both text views are lateinit and assigned in initHeadView, so they must not be touched
     * before initView.
     */
    private lateinit var textUnlockColumn: TextView
    private lateinit var textUnlockArticle: TextView

    private val headView by lazy {
        LayoutInflater.from(this).inflate(R.layout.head_membercenter, null)
    }

    private fun initHeadView() {
        textUnlockColumn = headView.findViewById(R.id.text_unlock_column)
        textUnlockArticle = headView.findViewById(R.id.text_unlock_article)

        recyclerViewUnlockColumn = headView.findViewById(R.id.recyclerView_unlock_column)
        recyclerViewUnlockColumn?.run {
            adapter = mTopUnlockColumnAdapter
            addItemDecoration(customizeDecoration)
        }
        mTopUnlockColumnAdapter?.run {
            // A tap on the row opens column details. A tap on a child view opens the pay screen
            // with the column's name and id.
            setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = mTopUnlockColumnAdapter.data[position] as MemberCenterColumnBean
                    startActivity<MemBerColumnDetailsActivity>("themeid" to bean.id.toString())
                }
            }
            setOnItemChildClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = data[position] as MemberCenterColumnBean
                    startActivity<MemberVipColumnPayActivity>("buytype" to "2", "title" to bean.productName, "themeid" to bean.id.toString())
                }
            }
        }
    }

    /**
     * The loading, error and network-finish callbacks do nothing in this screen.
     */
    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

}
