/*
 * Activity showing a paged list of columns. loadData builds the request map, using the last row's
 * id as a "lastId" cursor for load-more, and the presenter answers through successMainColumnLists.
 * An item click opens a detail screen chosen by themeType and remembers the row and its position,
 * so a later ONCEONCLICKTHEME event can replace that row. The follow button, once the login check
 * passes, asks the presenter to flip the follow state, and successColumnAttention updates both
 * ColumnAttentionDataConstans and the row.
 */
package com.raltaren.laohucaijing.ui.column.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.adapter.MainColumnRecyclerAdapter
import com.raltaren.laohucaijing.ui.column.contract.AllColumnContract
import com.raltaren.laohucaijing.ui.column.presenter.AllColumnPresenter
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.startActivity

/**
 * 全部专题
 * Activity
 */
class AllColumnActivity : BaseKotlinListActivityToSign<AllColumnPresenter>(), AllColumnContract.View {
    /**
     * 是否有数据变化
     */
    private var changesHappened = false

    /**
     * Created on first use, so the list view, click handlers and loadData all share one adapter.
     */
    private val mainColumnRecyclerAdapter by lazy {
        MainColumnRecyclerAdapter(mActivity)
    }

    /**
     * Position of the last clicked row, used with onClickThemeBean to patch that row when an
     * update event arrives.
     */
    private var onClickPosition = 0

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle?.setTitle(true, "全部")
        mTitle.setRightTitle(R.mipmap.ic_title_search, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity<ColumnTopicSearchActivity>(
                        "type" to 0
                    )
                }
            }
        })

        findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = mainColumnRecyclerAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(getCustomizeDecoration())
        }

        mainColumnRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mainColumnRecyclerAdapter.data.get(position)

                // The position and bean are stored before the themeType check, so they are set
                // even for type "1", which opens nothing.
                onClickPosition = position
                onClickThemeBean = bean

                // themeType "2" opens the member column screen with the id as a string; "1" does
                // nothing; any other value, including empty or null, opens ThemeDetailsActivity
                // with the raw id.
                if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "2")) {
                    startActivity<MemBerColumnDetailsActivity>(
                        "themeid" to bean.id.toString()
                    )
                } else if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "1")) {

                } else {
                    startActivity<ThemeDetailsActivity>(
                        "themeid" to bean.id,
                        "from_page" to "AllColumnActivity"
                    )
                }
            }
        }

        mainColumnRecyclerAdapter.setOnItemChildClickListener { _, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                when (view.id) {
                    R.id.text_column_attention -> {
                        (this@AllColumnActivity).needLoginJump(object : NeedLoginListener {
                            override fun callBack() {
                                // The row is read inside the callback at the clicked position, so
                                // its follow state is the one current when the callback runs.
                                val bean = mainColumnRecyclerAdapter.data.get(position)

                                val map = HashMap<String, Any>()
                                map["tids"] = bean.id.toString()
                                // Requests the opposite of the current state: a followed row
                                // (isConcern true) sends false, which unfollows.
                                map["isConcern"] = !bean.isConcern
                                mPresenter?.columnAttention(map, position)
                            }
                        })
                    }
                }
            }
        }
    }

    private lateinit var onClickThemeBean: ColumnBean

    private val loadTag = "lastId"

    /**
     * For load-more with rows present, the map carries the last row's id under "lastId", for
     * example {"lastId"=57}; a refresh, or load-more on an empty list, sends an empty map and so
     * starts from the top.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>()
        if (loadType == loadMore) {
            if (!mainColumnRecyclerAdapter.data.isNullOrEmpty()) {
                map[loadTag] = mainColumnRecyclerAdapter.data.last().id
            }
        }
        Logger.d("map==" + map)
        // The last argument tells the presenter whether the list is empty at request time.
        mPresenter?.getMainColumnLists(map, loadType, mainColumnRecyclerAdapter.data.isNullOrEmpty())
    }

    override fun isNeedRegisterEventBus() = true

    /**
     * REFRESH_COLUMN_TOP is posted before super.onDestroy runs.
     */
    override fun onDestroy() {
        val msg = MessageEvent(EventConstants.REFRESH_COLUMN_TOP)
        EventBusUtils.sendEvent(msg)
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                // After a login the list is reloaded from the start.
                loadData(loadRefresh)
            }
            EventConstants.ONCEONCLICKTHEME -> {
                val changeColumnBean = event.data as ColumnBean

                // onClickThemeBean is lateinit and only set by an item click, so this event
                // arriving before any click is ignored.
                if (::onClickThemeBean.isInitialized && changeColumnBean.id == onClickThemeBean.id) {
                    // The event's bean replaces whatever row sits at the remembered position; the
                    // id check compares it with the remembered bean, not with that row.
                    mainColumnRecyclerAdapter.data[onClickPosition] = changeColumnBean
                    mainColumnRecyclerAdapter.notifyItemChanged(onClickPosition)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_common_list

    override fun showLoading() {
        // The full-screen loader appears only while the list is empty, so a refresh or load-more
        // over existing rows keeps them visible.
        if (mainColumnRecyclerAdapter.data.isNullOrEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun successColumnAttention(
        success: Boolean,
        position: Int,
        isColl: Boolean,
        themeId: String
    ) {
        changesHappened = true
        // isColl chooses between adding the id to or removing it from the shared followed-column
        // set before the row itself is updated.
        if (isColl) {
            ColumnAttentionDataConstans.addColumnId(themeId)
        } else {
            ColumnAttentionDataConstans.removeColumnId(themeId)
        }

        mainColumnRecyclerAdapter.data[position].isConcern = isColl
        mainColumnRecyclerAdapter.notifyItemChanged(position)
    }

    override fun successMainColumnLists(
        beans: List<ColumnBean>,
        mapData: Map<String, Any>,
        loadType: Int
    ) {
        if (loadType == loadMore) {
            // An empty load-more page calls setEnableLoadMore(true) and adds nothing.
            if (beans.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
            } else {
                // A page is appended only if the cursor it was requested with still equals the
                // current last row's id. If a request went out with lastId 57 but a refresh has
                // since made the list end at 80, that page is dropped.
                if (mapData.containsKey(loadTag)) {
                    val lastdDataFromId = mapData[loadTag] as Int

                    if (lastdDataFromId == mainColumnRecyclerAdapter.data.lastOrNull()?.id) {
                        mainColumnRecyclerAdapter.addData(beans)
                    }
                }
            }
        } else {
            // A refresh replaces every row with the new page.
            mainColumnRecyclerAdapter.setNewData(beans)
        }

        // Content is shown only when there are rows, so an empty first page leaves the status view
        // as it was.
        if (!mainColumnRecyclerAdapter.data.isNullOrEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }

    /**
     * These callbacks are empty here, so errors, finished requests and hideLoading leave the
     * screen unchanged.
     */
    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }
}
