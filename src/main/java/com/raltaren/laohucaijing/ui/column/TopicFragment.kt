/*
 * Shows a topic page with two lists: the main list holds the user's followed topics, and a header
 * above it holds recommended topics, unless the user is logged out or follows nothing, in which
 * case the recommendations fill the main list. loadData chooses a path based on login state. The
 * presenter then calls back dataMeAttentionTopic or noMeAttentionTopic, which may request
 * recommendations, and dataRecommend picks the header layout through setHeadContent. Follow taps
 * from either list go through needLoginJump to postTopicConcernOrCancel, tagged "0" for the header
 * or "1" for the main list. The success callback updates the shared followed-id set in
 * TopicAttentionDataConstans, and onSupportVisible reconciles the lists against that set using its
 * add and remove flags.
 */
package com.raltaren.laohucaijing.ui.column

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.listener.MainColumnTopRecommendListener
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.activity.AllTopicActivityNew
import com.raltaren.laohucaijing.ui.column.adapter.TopicRecommendRecyclerAdapter
import com.raltaren.laohucaijing.ui.column.adapter.TopicRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.column.contract.TopicContract
import com.raltaren.laohucaijing.ui.column.presenter.TopicPresenter
import com.raltaren.laohucaijing.ui.details.TopicDetailsActivity
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.startActivity

class TopicFragment : BaseKotListFragment<TopicPresenter>(), MainColumnTopRecommendListener, TopicContract.View {
    override fun isNeedRegisterEventBus() = true

    /**
     * A login-state change resets paging and reloads, so the page switches between the
     * followed-topics path and the recommendation-only path.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            page = 0
            loadData()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Rebinds the header recommendation rows every time the fragment becomes visible; this is
        // skipped while the header is empty.
        if (topAdapter != null && topAdapter.data != null && !topAdapter.data.isEmpty()) {
            topAdapter.notifyDataSetChanged()
        }
        // The add flag triggers a full first-page refetch, and the flag is then cleared so the
        // refetch happens only once.
        if (TopicAttentionDataConstans.isAddRefreshMeAttentionTopic) {            //添加进来的信息刷新（刷新接口并设置recyclerview）
            page = 0
            val map = hashMapOf<String, Any>()
            map["pageIndex"] = page
            map["pageSize"] = "20"
            mPresenter?.postMeAttentionTopic(map, true)
            TopicAttentionDataConstans.isAddRefreshMeAttentionTopic = false
        } else if (TopicAttentionDataConstans.isRemoveRefreshMeAttentionTopic) {//移除的信息刷新（不刷新接口只设置recyclerview）
            // The list is pruned locally with no network call. The iterator's own remove is used
            // so the list can shrink during the loop; for example, rows A, B, C with followed set
            // {A, C} leave A, C.
            val iterator = topicRecyclerAdapter.data.iterator()
            while (iterator.hasNext()){
                val topicBean = iterator.next()
                if (!TopicAttentionDataConstans.alreadyFollowData.contains(topicBean.topicProductId))
                    iterator.remove()
            }
            topicRecyclerAdapter.notifyDataSetChanged()
            TopicAttentionDataConstans.isRemoveRefreshMeAttentionTopic = false
            // If every row was pruned, the list is reloaded from page 0 so the no-follow path can
            // rebuild it.
            if (topicRecyclerAdapter.data==null||topicRecyclerAdapter.data.isEmpty()){//当去掉所有的关注，要重刷列表
                page = 0
                loadData()
            }
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = topicRecyclerAdapter
        topicRecyclerAdapter?.apply {
            // Adding the header makes it the first adapter row, which offsets every topic row by
            // one.
            addHeaderView(headView)
            // c is the tapped child view and b the data index. The request runs inside the
            // NeedLoginListener callback, and type flips the current state: isConcern "1" sends
            // "0", and anything else sends "1". Tag "1" routes the result back to the main list.
            // The button stays disabled for 2000 ms to block repeated requests, and
            // topicProductId!! throws if the id is null.
            setOnItemChildClickListener { _, c, b ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    mActivity.needLoginJump(object :NeedLoginListener{
                        override fun callBack() {
                            val bean =topicRecyclerAdapter.data[b]
                            val map = hashMapOf<String, Any>()
                            map["topicProductId"] = bean.topicProductId!!
                            map["type"] = if (bean.isConcern == "1") "0" else "1"
                            mPresenter?.postTopicConcernOrCancel(map, b, "1")
                            c.isEnabled = false
                            Handler().postDelayed({
                                c.isEnabled = true
                            }, 2000)
                        }

                    })
                }
            }
            // topicType 1 opens NewsLetterMediaListActivity with the whole bean parcelled under
            // "bean"; any other type opens TopicDetailsActivity with only the id under "themeid".
            setOnItemClickListener { _, _, i ->
                if (!DeviceUtils.isFastDoubleClick())
                    topicRecyclerAdapter.data[i].run {
                        if (topicType == 1) {
                            val bundle = Bundle()
                            bundle.putParcelable("bean", this)
                            startActivity(NewsLetterMediaListActivity::class.java, bundle)
                        } else {
                            requireActivity().startActivity<TopicDetailsActivity>("themeid" to topicProductId)
                        }
                        }
            }
        }
        // This binds the lateinit header views that setHeadContent reads, so it must run before
        // any presenter callback reaches setHeadContent, or the first access throws.
        initHeadView()
    }

    private fun initHeadView() {
        textLoginTitle = headView.findViewById(R.id.text_login_title)
        frameLayoutUnreadNum = headView.findViewById(R.id.frameLayout_unread_num)
        imageUnreadBg = headView.findViewById(R.id.image_unread_bg)
        textUnreadNum = headView.findViewById(R.id.text_unread_num)
        imageLookAll = headView.findViewById(R.id.imageLookAll)
        linChangeAWave = headView.findViewById(R.id.lin_change_a_wave)
        lineHead = headView.findViewById(R.id.line_head)
        relLoginNoattentionTitle = headView.findViewById(R.id.rel_login_noattention_title)
        headView.findViewById<RecyclerView>(R.id.recyclerview_recommend)?.apply {
            adapter = topAdapter
        }
        // Item clicks here mirror the main list's routing, and the follow button uses the same
        // toggle with tag "0". Index b is used on topAdapter.data without any header offset.
        topAdapter?.apply {
            setOnItemClickListener { _, _, i ->
                if (!DeviceUtils.isFastDoubleClick())
                    topAdapter.data[i].run {
                        if (topicType == 1) {
                            val bundle = Bundle()
                            bundle.putParcelable("bean", this)
                            startActivity(NewsLetterMediaListActivity::class.java, bundle)
                        } else {
                            requireActivity().startActivity<TopicDetailsActivity>("themeid" to topicProductId)
                        }

                    }
            }
            setOnItemChildClickListener { _, c, b ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    mActivity.needLoginJump(object :NeedLoginListener{
                        override fun callBack() {
                            topAdapter.data[b].run {
                                val map = hashMapOf<String, Any>()
                                map["topicProductId"] = topicProductId!!
                                map["type"] = if (isConcern == "1") "0" else "1"
                                mPresenter?.postTopicConcernOrCancel(map, b, "0")
                                c.isEnabled = false
                                Handler().postDelayed({
                                    c.isEnabled = true
                                }, 2000)
                            }
                        }

                    })
                }
            }
        }

        // Opens the full topic catalogue.
        headView.findViewById<ImageView>(R.id.imgae_all_value_topic).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                requireActivity().startActivity<AllTopicActivityNew>()
            }
        }
        // Sends the ids of the currently shown recommendations as one comma-joined string with a
        // trailing comma, using type 1 instead of loadData's 0. For example, ids 12 and 34 give
        // "12,34,".
        linChangeAWave.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val map = hashMapOf<String, Any>()
                var ids = ""
                for (column in topAdapter.data) {
                    ids += column.topicProductId+","
                }
                map["ids"] = ids
                map["type"] = 1
                mPresenter?.postRecommend(map)
            }
        }
    }

    /**
     * The logged-out path empties meAttentionTopicData first, so dataRecommend later treats the
     * user as following nothing and puts the recommendations in the main list.
     */
    override fun loadData() {
        val map = hashMapOf<String, Any>()
        if (UserConstans.isLogin()) {
            map["pageIndex"] = page
            map["pageSize"] = "20"
            mPresenter?.postMeAttentionTopic(map, true)
        } else {
            meAttentionTopicData.clear()
            map["type"] = 0
            mPresenter?.postRecommend(map)
        }
    }

    private fun setNetContent() {
    }

    /**
     * Position 0 means a first-page response, which replaces the rows; any other position appends
     * them. page rises after every response, so the next load-more asks for the next index, for
     * example page 0 and then 1.
     */
    override fun dataMeAttentionTopic(datas: AttentionTopicBean, position: Int, isType: Boolean) {
        if (position == 0) {
            if (datas.list != null && !datas.list.isEmpty()) {
                meAttentionTopicData = datas.list as MutableList<TopicBean>
                topicRecyclerAdapter.setNewData(datas.list)
            } else {
                meAttentionTopicData.clear()
            }
            // Recommendations are requested only while the header is empty, so a page-0 refresh
            // keeps the current ones. Modes 0 and 2 of setHeadContent empty the header, so the
            // next refresh requests them again.
            if (topAdapter.data.isNullOrEmpty()) {
                val map = hashMapOf<String, Any>()
                map["type"] = 0
                mPresenter?.postRecommend(map)
            }
        } else {
            if (datas.list != null && !datas.list.isEmpty()) {
                meAttentionTopicData.plus(datas.list)
                topicRecyclerAdapter.addData(datas.list)
            }
        }
        page++
    }

    /**
     * An empty first page means the user follows nothing, so recommendations are fetched instead.
     * An empty later page just ends load-more.
     */
    override fun noMeAttentionTopic(position: Int, isType: Boolean) {
        if (position == 0) {
            meAttentionTopicData.clear()
            val map = hashMapOf<String, Any>()
            map["type"] = 0
            mPresenter?.postRecommend(map)
        } else {
            finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * With follows present, recommendations go to the header in mode 1, or the header collapses to
     * mode 2 if there are none. With no follows, recommendations fill the main list in mode 0 and
     * load-more is turned off, because that list is not paged.
     */
    override fun dataRecommend(datas: List<TopicBean>) {
        if (meAttentionTopicData.isNotEmpty()) {
            setEnableLoadMore(true)
            if (datas.isNotEmpty()) {
                topAdapter.setNewData(datas)
                setHeadContent(1)
            } else {
                setHeadContent(2)
            }
        } else {
            topicRecyclerAdapter.setNewData(datas)
            setHeadContent(0)
            setEnableLoadMore(false)
            finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Tag "0" means the tap came from the header. Following bumps topicProductNum, records the id
     * and refetches page 0 so the topic appears in the main list. Unfollowing decrements the
     * count, drops the id and prunes the main list locally. The new state is stored on the header
     * bean and its row is redrawn.
     */
    override fun successTopicConcernOrCancel(isConcern: String, position: Int, fromType: String) {
        if (fromType == "0") {
            topAdapter.data[position].run {
                if (isConcern == "1") {
                    topicProductNum += 1
                    TopicAttentionDataConstans.addTopicId(topicProductId!!)
                    page = 0
                    val map = hashMapOf<String, Any>()
                    map["pageIndex"] = page
                    map["pageSize"] = "20"
                    mPresenter?.postMeAttentionTopic(map, true)
                } else {
                    topicProductNum -= 1
                    TopicAttentionDataConstans.removeTopicId(topicProductId!!)
                    val iterator = topicRecyclerAdapter.data.iterator()
                    while (iterator.hasNext()){
                        val bean = iterator.next()
                        if (!TopicAttentionDataConstans.alreadyFollowData.contains(bean.topicProductId))
                            iterator.remove()
                    }
                    topicRecyclerAdapter.notifyDataSetChanged()
                }
                this.isConcern = isConcern
                topAdapter.notifyItemChanged(position)
            }
        } else {
            // For main-list taps, only the shared id set and the bean's own state change, and the
            // row stays visible. notifyItemChanged adds one for the header row.
            topicRecyclerAdapter.data[position].run {
                if (isConcern == "1") {
                    TopicAttentionDataConstans.addTopicId(topicProductId!!)
                } else {
                    TopicAttentionDataConstans.removeTopicId(topicProductId!!)
                }
                this.isConcern = isConcern
            }
            topicRecyclerAdapter.notifyItemChanged(position + 1)
        }
    }

    /**
     * On failure the bean is left untouched, and the row is only redrawn with its existing
     * isConcern.
     */
    override fun errorTopicConcernOrCance(position: Int, fromType: String) {
        if (fromType == "0") {
            topAdapter.notifyItemChanged(position)
        } else {
            // the list adapter has a header view, so item positions are shifted by one
            topicRecyclerAdapter.notifyItemChanged(position + 1)
        }
    }

    /**
     * Mode 0 is for no follows, mode 1 for follows with recommendations, and mode 2 for follows
     * without recommendations. lin_top is looked up in the fragment's own view, not in headView.
     */
    private fun setHeadContent(isShowHead: Int) {
        when (isShowHead) {
            0//无自选
            -> {
                linChangeAWave.visibility = View.GONE
                lineHead.visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.lin_top)?.visibility = View.VISIBLE
                relLoginNoattentionTitle.visibility = View.GONE
                topAdapter.setNewData(null)
            }
            1 //登录有自选 有推荐
            -> {
                linChangeAWave.visibility = View.VISIBLE
                lineHead.visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.lin_top)?.visibility = View.VISIBLE
                relLoginNoattentionTitle.visibility = View.VISIBLE
            }
            2 //有自选 无推荐
            -> {//全部推荐为没有的时候
                linChangeAWave.visibility = View.GONE
                lineHead.visibility = View.GONE
                relLoginNoattentionTitle.visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.lin_top)?.visibility = View.GONE
                topAdapter.setNewData(null)
            }
        }
    }

    /**
     * Bound once in initHeadView from headView.
     */
    private lateinit var textLoginTitle: TextView
    private lateinit var frameLayoutUnreadNum: FrameLayout
    private lateinit var imageUnreadBg: ImageView
    private lateinit var textUnreadNum: TextView
    private lateinit var imageLookAll: ImageView
    private lateinit var linChangeAWave: LinearLayout
    private lateinit var lineHead: View
    private lateinit var relLoginNoattentionTitle: RelativeLayout

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun columnAttention(bean: ColumnBean, position: Int) {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun jumpColumnDetails(bean: ColumnBean, position: Int) {
    }

    /**
     * Inflated once on first access with no parent, because the adapter attaches it as a header.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_topic, null)
    }
    private val topicRecyclerAdapter: TopicRecyclerViewAdapter by lazy { TopicRecyclerViewAdapter(mActivity) }
    /**
     * The fragment passes itself as the adapter's MainColumnTopRecommendListener.
     */
    private val topAdapter: TopicRecommendRecyclerAdapter by lazy { TopicRecommendRecyclerAdapter(mActivity, this) }
    /**
     * Only its emptiness is read, by dataRecommend, to decide whether recommendations go to the
     * header or to the main list.
     */
    private var meAttentionTopicData: MutableList<TopicBean> = mutableListOf()

    companion object {
        fun newInstance() = TopicFragment()
    }

}
