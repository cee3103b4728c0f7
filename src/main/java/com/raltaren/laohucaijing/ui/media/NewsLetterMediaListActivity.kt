/*
 * Shows the audio items of one column, passed in the launching intent, as a list under a header
 * that shows the column's name, description, count and a follow button. initView wires the list,
 * scroll effects, item clicks and header, and ends by filling the header. loadData builds the
 * query map for the presenter, which answers through dataMediaList to refresh or append rows.
 * Follow and collect taps go through needLoginJump to the presenter, and its success callbacks
 * write the confirmed state back into columnBean or the tapped row before redrawing it.
 */
package com.raltaren.laohucaijing.ui.media

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.px2dp
import com.gyf.immersionbar.ImmersionBar
import com.liulishuo.okdownload.StatusUtil
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.media.adapter.NewsLetterMediaRecyclerAdapter
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.media.contract.NewsLetterMediaListContract
import com.raltaren.laohucaijing.ui.media.presenter.NewsLetterMediaListPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.getAttentionAmount
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog

import org.jetbrains.anko.startActivity

/**
 * 电子报音频列表
 */
class NewsLetterMediaListActivity : BaseKotlinListActivityToSign<NewsLetterMediaListPresenter>(), NewsLetterMediaListContract.View {
    private lateinit var textAttention: TextView
    /**
     * Inflated once without a parent; it is attached to the list only through addHeaderView in
     * initView.
     */
    private val headView by lazy { LayoutInflater.from(this).inflate(R.layout.head_newslettermedialist, null) }
    private val recyclerAdapter: NewsLetterMediaRecyclerAdapter by lazy { NewsLetterMediaRecyclerAdapter() }
    /**
     * First access throws if the intent carries no ColumnBean under "bean". isConcern on this
     * object is the follow state the header reads.
     */
    private val columnBean: ColumnBean by lazy { intent.getParcelableExtra<ColumnBean>("bean")!! }
    private fun initHeadContent() {
        headView.findViewById<TextView>(R.id.text_topic_name)!!.text = columnBean.productName
        headView.findViewById<TextView>(R.id.text_Introduction)!!.text = columnBean.productDescribe
        headView.findViewById<TextView>(R.id.text_look_num)!!.text = getAttentionAmount(columnBean.productNum)
        // setAttentionStatus and successColumnConcernOrCancel use this field, so this assignment
        // must run before either of them.
        textAttention = headView.findViewById<TextView>(R.id.text_attention)!!
        textAttention.setOnClickListener {
            needLoginJump(this@NewsLetterMediaListActivity, object : NeedLoginListener {
                override fun callBack() {
                    val map: HashMap<String, Any> = HashMap()
                    map["tids"] = columnBean.id
                    // Asks for the opposite of the current state; columnBean itself changes only
                    // when successColumnConcernOrCancel reports back.
                    map["isConcern"] = !columnBean.isConcern
                    mPresenter?.postColumnConcernOrCancel(map)
                    // Blocks repeat taps for 2000 ms. The timer turns the button back on whether
                    // or not the request has answered.
                    textAttention.isEnabled = false
                    Handler().postDelayed({
                        textAttention.isEnabled = true
                    }, 2000)
                }
            })
        }
        setAttentionStatus()
    }

    private fun setAttentionStatus() {
        if (columnBean.isConcern) {
            textAttention.text = "已关注"
            textAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp)
        } else {
            textAttention.text = "+关注"
            textAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp)
        }
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun dataMediaList(dataLists: List<MediaPlayerBean>, postMap: HashMap<String, Any>, isRefresh: Boolean) {
        // An empty load-more page ends paging. An empty refresh keeps the rows already shown.
        if (dataLists.isEmpty()) {
            if (!isRefresh)
                finishLoadMoreWithNoMoreData()
        } else {
            dataLists.forEach {
                // Each fetched item starts with download status UNKNOWN before it is shown.
                it.isLocationDown = StatusUtil.Status.UNKNOWN
            }
            if (isRefresh) {
                recyclerAdapter.setNewData(dataLists)
            } else {
                if (postMap.containsKey("lastTime")) {
                    // Appends only if the lastTime this request was sent with still equals the
                    // publishTime of the current last row. Example: the request was sent with
                    // "T1", but another page has since made "T2" the last time, so the page is
                    // dropped and no rows are duplicated.
                    if (postMap["lastTime"] as String == recyclerAdapter.data.lastOrNull()?.publishTime) {
                        recyclerAdapter.addData(dataLists)
                    }
                } else {
                    recyclerAdapter.addData(dataLists)
                }
            }
        }
    }

    /**
     * Links the presenter to this view so it can call the contract callbacks.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).init()
        val map = HashMap<String, String>()
        map["positionId"] = "1"
        map["infoId"] = columnBean.id.toString()
        map["extId"] = columnBean.themeType.toString()
        // Reports a behavior event holding this column's id and themeType.
        BehaviorRequest.request(map)
        // Puts a 10-unit separator in the line colour between rows, with no side margin.
        customizeDecoration.setColor(R.color.global_line_color).setMargin(0f).setDividerHeight(10f)
        findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            addItemDecoration(customizeDecoration)
            adapter = recyclerAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val imageView = layoutManager.findViewByPosition(firstVisibleItemPosition)!!
                    // Estimates scroll distance as if every row were as tall as the first visible
                    // one. Example: position 2 with height 300 px and top -100 gives 2*300+100 =
                    // 700 px.
                    val traveled = firstVisibleItemPosition * imageView.height - imageView.top
                    val px2dp = px2dp(this@NewsLetterMediaListActivity, traveled.toFloat())
                    // 标题栏背景随滚动距离渐显
                    this@NewsLetterMediaListActivity.findViewById<View>(R.id.view_title_bg)!!.alpha = px2dp / 226f
                    // Beyond 160 dp the back and share icons switch to the dark set. At or below
                    // 160 dp the white set is used.
                    if (px2dp(this@NewsLetterMediaListActivity, traveled.toFloat()) > 160) {
                        this@NewsLetterMediaListActivity.findViewById<ImageView>(R.id.image_back)!!.setImageResource(R.mipmap.ic_back)
                        this@NewsLetterMediaListActivity.findViewById<ImageView>(R.id.image_share)!!.setImageResource(R.mipmap.ic_title_shape)
                    } else {
                        this@NewsLetterMediaListActivity.findViewById<ImageView>(R.id.image_back)!!.setImageResource(R.mipmap.iv_white_back)
                        this@NewsLetterMediaListActivity.findViewById<ImageView>(R.id.image_share)!!.setImageResource(R.mipmap.ic_white_share)
                    }
                }
            })
        }
        recyclerAdapter.run {
            addHeaderView(headView)
            setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The position indexes the adapter's data list and excludes the header, which
                    // is why successMediaConcernOrCancel adds one when it redraws a row.
                    val data1 = recyclerAdapter.data[position] as MediaPlayerBean
                    startActivity<MediaPlayerDetailsActivity>("bean" to data1)
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val data1 = recyclerAdapter.data[position] as MediaPlayerBean
                when (view.id) {
                    R.id.image_Collection -> needLoginJump(this@NewsLetterMediaListActivity, object : NeedLoginListener {
                        override fun callBack() {
                            val map: HashMap<String, Any> = HashMap()
                            // Toggles the row: an uncollected row ("0") sends type "1", and any
                            // other value sends "0".
                            map["type"] = if (TextUtils.equals(data1.isCollect, "0")) "1" else "0"
                            map["voiceId"] = data1.id
                            // The position is passed along so the success callback can update this
                            // same row.
                            mPresenter?.postMediaCollectCancel(map, position)
                        }

                    })
                    R.id.image_share -> if (!DeviceUtils.isFastDoubleClick()) {
                        ShareBottomDialog.Builder(this@NewsLetterMediaListActivity)
                                .setTitle(data1.title)
                                .setContent(data1.descr)
                                .setUrl(data1.shareUrl)
                                .setIconRes(R.mipmap.ic_shape_icon_common_column)
                                .setResType(1)
                                .show()
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.image_back)?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.image_share)?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // With no shareUrl the tap does nothing.
                if (columnBean.shareUrl != null) {
                    ShareBottomDialog.Builder(this@NewsLetterMediaListActivity)
                            .setTitle(columnBean.productName)
                            .setContent(columnBean.productDescribe)
                            .setUrl(columnBean.shareUrl)
                            .setIconRes(R.mipmap.ic_shape_icon_common_column)
                            .setResType(1)
                            .setFromPage(1)
                            .show()
                }

            }
        }
        // Fills the header after it has been added to the adapter. This also sets textAttention
        // and the follow button's first look.
        initHeadContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_newsletter_medialist
    }

    override fun loadData(loadType: Int) {
        val postMap: HashMap<String, Any> = HashMap()
        // Only the loadMore branch keeps upDown equal to loadType. FRISTDATA and every other type
        // send 1.
        postMap["upDown"] = loadType
        when (loadType) {
            FRISTDATA -> postMap["upDown"] = 1
            loadMore -> {
                if (recyclerAdapter.data.isNotEmpty()) {
                    // With an empty list no lastTime is sent, so dataMediaList will append the
                    // page without the staleness check. The call throws if the last row has no
                    // publishTime.
                    postMap["lastTime"] = recyclerAdapter.data.last().publishTime!!
                }
            }
            else -> postMap["upDown"] = 1
        }
        postMap["sort"] = 0
        // The refresh flag depends only on loadType equalling 2, not on the branch taken above.
        mPresenter?.postMediaList(postMap, loadType == 2)
    }

    override fun successColumnConcernOrCancel(isConcern: Boolean) {
        // Stores the state the server confirmed, so the next tap sends its inverse. It also adds
        // or removes the column id in the shared ColumnAttentionDataConstans set.
        columnBean.isConcern = isConcern
        if (columnBean.isConcern) {
            ColumnAttentionDataConstans.addColumnId(columnBean.id.toString())
            ToastUtils.showShort("关注成功")
        } else {
            ToastUtils.showShort("取消关注")
            ColumnAttentionDataConstans.removeColumnId(columnBean.id.toString())
        }
        setAttentionStatus()
    }

    override fun successMediaConcernOrCancel(isConcern: String, position: Int) {
        // "1" means the item is now collected. Any other value shows the hint for removal.
        if (TextUtils.equals(isConcern, "1")) {
            hintCollectionWindows(true, this)
        } else {
            hintCollectionWindows(false, this)
        }
        (recyclerAdapter.data[position] as MediaPlayerBean).isCollect = isConcern
        // 列表带头部，刷新位置需偏移一位
        recyclerAdapter.notifyItemChanged(position + 1)
    }

    /**
     * A failed follow request leaves columnBean and the button unchanged. The button becomes
     * tappable again through the 2000 ms timer.
     */
    override fun errorColumnConcernOrCance() {
    }

}
