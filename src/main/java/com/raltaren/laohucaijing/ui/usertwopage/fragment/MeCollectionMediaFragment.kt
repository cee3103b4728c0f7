/*
 * Shows the user's collected media items as a list, with pages fetched through the presenter and
 * results merged in by dataMediaList. Tapping an item opens its details screen, and tapping its
 * child views either toggles collection or opens a share dialog. Each collect request saves the
 * tapped item in pendingCollect under its tap position, and successMediaConcernOrCancel takes it
 * back out. An item leaves the list only when the server confirms a cancel. Paging sends the last
 * item's publishTime as lastTime.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.liulishuo.okdownload.StatusUtil
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.media.MediaPlayerDetailsActivity
import com.raltaren.laohucaijing.ui.media.adapter.NewsLetterMediaRecyclerAdapter
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionMediaContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeCollectionMediaPresenter
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog

import org.jetbrains.anko.startActivity

/**
 *  用户我的   我的收藏     电话会议列表
 */
class MeCollectionMediaFragment : BaseKotlinListFragmentToSign<MeCollectionMediaPresenter>(),
        MeCollectionMediaContract.View {

    /**
     * A single lazily created adapter, whose data is read by the click handlers, loadData and
     * every result callback.
     */
    private val recyclerAdapter by lazy { NewsLetterMediaRecyclerAdapter() }

    /** The item each collect request was sent for, by the position it had when tapped. */
    private val pendingCollect: HashMap<Int, MediaPlayerBean> = hashMapOf()

    companion object {
        fun newInstance() =
                MeCollectionMediaFragment().apply { }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        customizeDecoration.setColor(R.color.global_line_color).setMargin(0f).setDividerHeight(10f)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = recyclerAdapter
            addItemDecoration(customizeDecoration)
        }
        /*list点击*/
        recyclerAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The position indexes the adapter's current data, so the bean passed as
                    // "bean" is the row as it is shown now.
                    val item = data[position]
                    requireActivity().startActivity<MediaPlayerDetailsActivity>(
                            "bean" to item
                    )
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = data[position]

                when (view.id) {
                //删除收藏
                    R.id.image_Collection -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Flips the current state: "0" sends "1" (collect), and any other
                            // value sends "0" (cancel).
                            val isconcern = if (TextUtils.equals(item.isCollect, "0")) "1" else "0"
                            val postMap = HashMap<String, Any>()
                            postMap["type"] = isconcern
                            postMap["voiceId"] = item.id
                            // Saved before the request so the success callback can find this exact
                            // object even if rows shift while the request is in flight.
                            pendingCollect[position] = item
                            mPresenter?.postMediaCollectCancel(postMap, position)
                        }
                    }
                //分享
                    R.id.image_share -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            ShareBottomDialog.Builder(mActivity)
                                    .setTitle(item.title)
                                    .setContent(item.descr)
                                    .setUrl(item.shareUrl)
                                    .setIconRes(R.mipmap.ic_shape_icon_common_column)
                                    .setResType(1).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: loadType 0 sends upDown 1 with no lastTime and marks a refresh. loadType 1 with
     * rows loaded sends upDown 1 and the last row's publishTime as lastTime. Any other value sends
     * upDown 1 and is not a refresh.
     */
    override fun loadData(loadType: Int) {
        val postMap = HashMap<String, Any>()
        postMap["upDown"] = loadType

        when (loadType) {
            1 -> {
                if (recyclerAdapter.data.isNotEmpty()) {
                    postMap["lastTime"] = recyclerAdapter.data.last().publishTime!!
                }
            }
            else -> {
                postMap["upDown"] = 1
            }
        }
        mPresenter?.postMeCollectMediaList(postMap, loadType == 0)
    }

    override fun dataMediaList(dataLists: List<MediaPlayerBean>, postMap: HashMap<String, Any>, isRefresh: Boolean) {
        // An empty load-more result ends paging. An empty refresh leaves the adapter's data as it
        // was.
        if (dataLists.isNullOrEmpty()) {
            if (!isRefresh) {
                finishLoadMoreWithNoMoreData()
            }
        } else {
            dataLists.forEach {
                // Every fresh bean starts with an unknown download status.
                it.isLocationDown = StatusUtil.Status.UNKNOWN
            }
            if (isRefresh) {
                //刷新
                recyclerAdapter.setNewData(dataLists)
            } else {
                //加载更多
                if (postMap.containsKey("lastTime")) {
                    // Appends only if the lastTime this request carried still matches the current
                    // last row, so a page answering an older list tail is dropped.
                    if (postMap["lastTime"] as String == recyclerAdapter.data.lastOrNull()?.publishTime){
                        recyclerAdapter.addData(dataLists)
                    }
                }else{
                    recyclerAdapter.addData(dataLists)
                }
            }
        }
        // The page state is chosen from the adapter's data after the merge, not from the size of
        // the response.
        if (recyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    /**
     *  收藏或取消收藏成功
     */
    override fun successMediaConcernOrCancel(isConcern: String, position: Int) {
        // "1" means the item is now collected. Anything else is treated as a cancel.
        val isBoo = TextUtils.equals(isConcern, "1")
        // Removing the entry clears the pending record. If none was stored for this position, item
        // is null.
        val item = pendingCollect.remove(position)
        if (isBoo) {
            hintCollectionWindows(true, mActivity)
        } else {
            hintCollectionWindows(false, mActivity)
            // Removal happens only after the server confirms, of the item tapped wherever it is now,
            // and the empty page is shown once the last item is gone.
            val index = recyclerAdapter.data.indexOfFirst { it === item }
            if (index >= 0) recyclerAdapter.remove(index)
            //原始数据为空 无更多数据
            if (recyclerAdapter.data.isNullOrEmpty()) {
                showPageEmpty()
            }
        }
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

}
