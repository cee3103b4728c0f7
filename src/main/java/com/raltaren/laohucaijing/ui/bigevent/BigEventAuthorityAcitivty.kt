/*
 * Shows a screen with two lists: a horizontal strip of columns inside a header view, and a
 * vertical list of column news fetched with themeType 3. loadData builds the request map, and the
 * presenter answers through dataAuthorityTopLists and dataAuthorityLists. A follow tap passes
 * through needLoginJump and then postColumnAttention, with a flag set to 0 for the main list and 1
 * for the strip. successThemeAttention uses that flag to update the matching bean, redraw its row
 * and update ColumnAttentionDataConstans. An UPDATA_COLUMN event redraws both lists without
 * fetching again.
 */
package com.raltaren.laohucaijing.ui.bigevent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.adapter.ArticleColumnCommonAdapter
import com.raltaren.laohucaijing.ui.bigevent.adapter.BigEventAuthorityTopAdapter
import com.raltaren.laohucaijing.ui.bigevent.contract.BigEventAuthorityContract
import com.raltaren.laohucaijing.ui.bigevent.presenter.BigEventAuthorityPresenter
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import java.util.ArrayList
import java.util.HashMap
import org.jetbrains.anko.startActivity

class BigEventAuthorityAcitivty : BaseKotlinListActivityToSign<BigEventAuthorityPresenter>(), BigEventAuthorityContract.View, NewsletterTagListener {
    /**
     * Tag taps from the news adapter arrive here, and the tag text is passed to
     * MarkDetailsActivity under the key "markname".
     */
    override fun commonTag(bean: String) {
        val bundle = Bundle()
        bundle.putString("markname", bean)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }

    /**
     * The header is inflated without a parent, and only on first use, when initView adds it to the
     * main adapter.
     */
    private val headView: View by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_bigeventauthority, null) }
    private val mTopRecyclerAdapter: BigEventAuthorityTopAdapter by lazy {
        // Each card is four fifths of the screen width, with a height in the ratio 116:300 to that
        // width. On a 1080 px screen this gives 1080 / 5 * 4 = 864 px wide and 864 / 300 * 116 =
        // 334.08, which truncates to 334 px high.
        BigEventAuthorityTopAdapter(
                mActivity,
                (DeviceUtils.getScreenWidth(mActivity) / 5f * 4).toInt(),
                (DeviceUtils.getScreenWidth(mActivity) / 5f * 4 / 300 * 116).toInt())
    }
    private val mRecyclerAdapter: ArticleColumnCommonAdapter by lazy { ArticleColumnCommonAdapter(mActivity, this) }
    /**
     * Gaps between strip cards use the transparent color and a size of 10dp.
     */
    private val topSpacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0)
                .setParam(R.color.transparent, dp2px(mActivity, 10f), 0f, 0f)
    }
    /**
     * Dividers in the main list are 0.5dp thick in color EEEEEE.
     */
    private val headItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1, 1)
                .setParam(R.color.color_EEEEEE, dp2px(mActivity, 0.5f), 15f, 15f)
    }

    companion object {
        /**新实例化*/
        fun newInstance(): BigEventAuthorityAcitivty {
            return BigEventAuthorityAcitivty()
        }
    }

    override fun isNeedRegisterEventBus(): Boolean = true

    /**
     * The base handling runs first. Only UPDATA_COLUMN triggers a redraw here.
     */
    override fun onMessageEvent(event: com.raltaren.laohucaijing.utils.eventbus.MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.UPDATA_COLUMN) {
            onSupportVisible()
        }
    }

    /**
     * Rebinds the rows that are already loaded and makes no network call. An empty adapter is
     * skipped.
     */
    fun onSupportVisible() {
        if (mRecyclerAdapter.data != null && !mRecyclerAdapter.data.isEmpty()) {
            mRecyclerAdapter.notifyDataSetChanged()
        }
        if (mTopRecyclerAdapter.data != null && !mTopRecyclerAdapter.data.isEmpty()) {
            mTopRecyclerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Must run after the header has been added in initView, because it wires up the strip inside
     * that header.
     */
    private fun initHeadView() {
        val view1 = headView.findViewById<RecyclerView>(R.id.recyclerView_bigeventauthority_top)
        (view1?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        view1.adapter = mTopRecyclerAdapter
        view1.addItemDecoration(topSpacesItemDecoration)
        // isFastDoubleClick filters out repeated taps. A tap opens the column by its id and logs
        // an analytics event.
        mTopRecyclerAdapter.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = adapter.data[i] as ColumnBean
                startActivity<ThemeDetailsActivity>("themeid" to bean.id)
                MobclickAgent.onEvent(mActivity, getString(R.string.big_quanwei_header_scroll_click))
            }
        }
        mTopRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                R.id.text_column_attention -> {
                    // The bean is looked up by position only inside the callback, and the request
                    // asks for the opposite of its current isConcern. Passing 1 routes the result
                    // back to the strip.
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val bean = mTopRecyclerAdapter.data[position] as ColumnBean
                            val map: HashMap<String, Any?> = HashMap()
                            map["tids"] = bean.id.toString()
                            map["isConcern"] = !bean.isConcern
                            mPresenter?.postColumnAttention(map, position, 1)
                        }
                    })
                }

            }
        }
    }

    /**
     * Connects the presenter to this view so that its results reach the data callbacks below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView() {
        super.initView()

        mTitle?.setTitle("权威")
        mTitle?.setRightTitle(R.mipmap.ic_title_search, View.OnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity<SearchTotalActivity>("type" to 0)
            }
        })
        // The main list gets the same in-place redraw behavior as the strip.
        val recyclerView_list = findViewById<RecyclerView>(R.id.recyclerView_list)
        recyclerView_list?.apply {
            adapter = mRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(headItemDecoration)
        }
        mRecyclerAdapter.addHeaderView(headView)
        mRecyclerAdapter.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mRecyclerAdapter.data[i] as ColumnNewsBean
                // Only items with showType 0 open news details. A tap on any other item does
                // nothing.
                if (bean.showType == 0) {
                    val bundle = Bundle()
                    bundle.putString("newsId", bean.newsId.toString())
                    if (!TextUtils.isEmpty(bean.isType.toString())) {
                        bundle.putString("type", bean.isType.toString())
                    }
                    // The item's click count is passed along as "reading_number".
                    bundle.putInt("reading_number", bean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                }
            }
        }
        // For child views, the column link and the follow button both use productId. Follow
        // results are tagged 0 so they come back to the main list.
        mRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val b = adapter.data[position] as ColumnNewsBean
            when (view.getId()) {
                R.id.lin_column -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        startActivity<ThemeDetailsActivity>("themeid" to b.productId)
                    }
                }
                R.id.text_column_attention -> {
                    needLoginJump(mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val map: HashMap<String, Any?> = HashMap()
                            map["tids"] = b.productId
                            map["isConcern"] = !b.isConcern
                            mPresenter?.postColumnAttention(map, position, 0)
                        }
                    })
                }
            }
        }
        // onSupportVisible does nothing at this point if both adapters are still empty.
        initHeadView()
        onSupportVisible()

    }

    /**
     * The same key is written into the request and read back in dataAuthorityLists to check the
     * paging cursor.
     */
    private val loadTag = "lastTime"
    /**
     * On a load more call, the publishTime of the last loaded item goes into the request as the
     * cursor. On any other call, the strip is fetched as well, and the page spinner shows only
     * when the list is empty. A pull-to-refresh over existing content therefore keeps that content
     * visible.
     */
    override fun loadData(loadType: Int) {
        val map: HashMap<String, Any> = HashMap()
        map["themeType"] = 3
        if (loadType == loadMore) {
            if (mRecyclerAdapter.data != null && !mRecyclerAdapter.data.isEmpty()) {
                // If the last item has no publishTime, this throws and no request is sent.
                map[loadTag] = mRecyclerAdapter.data.last().publishTime ?: throw NullPointerException()
            }
        } else {
            if (mRecyclerAdapter.data == null || mRecyclerAdapter.data.isEmpty()) {
                showPageLoading()
            }
            mPresenter?.postAuthorityTopLists(map)
        }
        LogUtil.e("stringMap==" + map.toString())
        // The presenter hands this same map back as postMap, so the cursor can be checked when the
        // response arrives.
        mPresenter?.postAuthorityLists(map, loadType)
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    /**
     * The whole strip is replaced on every refresh.
     */
    override fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>) {
        mTopRecyclerAdapter.setNewData(beans)
    }

    /**
     * A load more page is appended only if the cursor it was requested with still equals the
     * publishTime of the last item. For example, a page requested with "T1" is dropped if a
     * refresh has since changed the last item to "T2". A load more sent with no cursor, because
     * the list was empty, also drops its page. An empty page ends paging.
     */
    override fun dataAuthorityLists(beans: ArrayList<ColumnNewsBean>, postMap: HashMap<String, Any>, loadType: Int) {
        if (loadType == loadMore) {
            if (!beans.isEmpty()) {
                if (postMap.containsKey(loadTag)){
                    val s:String = postMap.get(loadTag) as String
                    if (TextUtils.equals(s,mRecyclerAdapter.data.lastOrNull()?.publishTime)){
                        mRecyclerAdapter.addData(beans)
                    }
                }
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            }
        } else {
            mRecyclerAdapter.setNewData(beans)
        }
        // After each response, the page state switches to empty or content based on what the list
        // now holds.
        if (mRecyclerAdapter.data == null || mRecyclerAdapter.data.isEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * fromRecy 0 targets the main list and any other value targets the strip. Following adds the
     * column id to ColumnAttentionDataConstans and shows a popup with the name, while unfollowing
     * removes the id. The strip has no header, so its position is used without an offset.
     */
    override fun successThemeAttention(isAttention: Boolean, position: Int, fromRecy: Int) {
        if (fromRecy == 0) {
            (mRecyclerAdapter.data[position] as ColumnNewsBean).isConcern = isAttention
            // the list has a header view, so adapter positions are shifted by one
            mRecyclerAdapter.notifyItemChanged(position + 1)
            if (isAttention) {
                ColumnAttentionDataConstans.addColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId)
                mActivity.showAttentionAlertPopWindows((mRecyclerAdapter.data[position] as ColumnNewsBean).productName)
            } else {
                ColumnAttentionDataConstans.removeColumnId((mRecyclerAdapter.data[position] as ColumnNewsBean).productId)
            }
        } else {
            (mTopRecyclerAdapter.data[position] as ColumnBean).isConcern = isAttention
            mTopRecyclerAdapter.notifyItemChanged(position)
            if (isAttention) {
                ColumnAttentionDataConstans.addColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id.toString())
                (mTopRecyclerAdapter.data[position] as ColumnBean).productName?.let { mActivity.showAttentionAlertPopWindows(it) }
            } else {
                ColumnAttentionDataConstans.removeColumnId((mTopRecyclerAdapter.data[position] as ColumnBean).id.toString())
            }
        }
    }


}
