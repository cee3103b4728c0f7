/*
 * Runs a column search screen in which every change to the search box sends a keyword query
 * through the presenter. The presenter's callbacks then either fill the result list or switch back
 * to the tag panels. Tapping a hot or history tag copies it into the box, and the text watcher
 * turns that into a search. Opening a result saves the last displayed keyword to history. The
 * follow button sends a toggle request through the presenter and then updates both the shared
 * ColumnAttentionDataConstans set and the row. fromType from the intent goes to every search and
 * history call.
 */
package com.raltaren.laohucaijing.ui.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.search.adapter.ColumnSearchRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.adapter.SearchTagRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.ColumnTopicSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.ColumnTopicSearchPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import kotlinx.android.synthetic.main.activity_newslettersearch.*
import org.jetbrains.anko.startActivity

/**
 * 专栏主题搜索页
 */
class ColumnTopicSearchActivity : BaseKotlinActivity<ColumnTopicSearchPresenter>(), ColumnTopicSearchContract.View {


    //本地存储的历史搜索标签
    private var localTagData = HashSet<String>(6)
    /**
     * Holds the keyword of the last search whose results were shown. It stays empty until a result
     * callback matches the box text, and only a non-empty value is saved to history.
     */
    private var latestSeachContent = ""
    /**
     * Read once from the "type" extra, with 0 when the extra is absent. It is sent as the "type"
     * field of search requests and to the history load, save and clear calls.
     */
    private val fromType by lazy {
        intent.getIntExtra("type", 0)
    }
    //热点标签
    private val hotNetTagAdapter by lazy {
        SearchTagRecyclerAdapter()
    }

    //历史搜索标签
    private val locationTagAdapter by lazy {
        SearchTagRecyclerAdapter();
    }
    //搜索结果
    private val columnSearchAdapter by lazy {
        ColumnSearchRecyclerAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_newslettersearch

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        edit_search_content?.setHint(when (fromType) {
            else -> "请输入您想要搜索的内容"
        })

        lin_net_hot_search?.visibility = View.GONE
        recyclerView_net_hot_tag?.adapter = hotNetTagAdapter
        // Tapping a tag only fills the box and puts the cursor at the end; setText then fires
        // onTextChanged, which sends the search.
        hotNetTagAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val searchContent = hotNetTagAdapter.data[position]
                edit_search_content.setText(searchContent)
                edit_search_content.setSelection(searchContent.length)
            }
        }
        recyclerView_location_tag?.adapter = locationTagAdapter
        locationTagAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val searchContent = locationTagAdapter.data[position]
                edit_search_content.setText(searchContent)
                edit_search_content.setSelection(searchContent.length)
            }
        }
        recyclerView_search_content?.adapter = columnSearchAdapter
        columnSearchAdapter?.run {
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Every row is cast to ColumnBean, so a row of any other type would throw
                    // ClassCastException.
                    val bean = columnSearchAdapter.data[position] as ColumnBean
                    // Routing follows themeType: "2" opens member column details with the id as a
                    // string, "1" opens the media list with the whole bean, and anything else,
                    // including null or empty, opens theme details.
                    if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "2")) {
                        startActivity<MemBerColumnDetailsActivity>("themeid" to "${bean.id}")
                    } else if (!TextUtils.isEmpty(bean.themeType) && TextUtils.equals(bean.themeType, "1")) {
                        startActivity<NewsLetterMediaListActivity>("bean" to bean)
                    } else {
                        startActivity<ThemeDetailsActivity>("themeid" to bean.id, "from_page" to "AllColumnActivity")
                    }
                    // History is saved only when a result is opened. It uses the keyword of the
                    // last displayed results, which can differ from text typed afterwards.
                    if (!TextUtils.isEmpty(latestSeachContent)) {
                        mPresenter?.saveLocalTagData(localTagData, latestSeachContent, fromType)
                    }
                }
            }
            //添加取消订阅
            setOnItemChildClickListener { _, _, position ->
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val clickColumnBean = columnSearchAdapter.data[position] as ColumnBean
                        val map = HashMap<String, Any>()
                        // isConcern asks for the opposite of the row's current state, so a row
                        // with isConcern=false sends true to follow. position travels with the
                        // request so that successColumnAttention updates the same row.
                        map["tids"] = clickColumnBean.id.toString()
                        map["isConcern"] = !clickColumnBean.isConcern
                        mPresenter?.columnAttention(map, position)
                    }
                })
            }
        }

        edit_search_content?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(content: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke, so each change sends its own request, and replies can
            // arrive out of order. Trimming makes whitespace-only input count as empty, which
            // shows the tag panels instead of searching.
            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
                val searchContent = content.toString().trim()

                if (!TextUtils.isEmpty(searchContent)) {
                    val map = HashMap<String, Any>()
                    map["type"] = fromType
                    map["keyWord"] = searchContent
                    mPresenter?.searchContent(map, fromType)
                } else {
                    setVisibleGone(false)
                }
            }
        })
        text_close?.setOnClickListener {
            finish()
        }
        image_clear_location?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalTagData(fromType)
            }
        }
    }

    override fun loadData() {
        // Only the history tags are requested at startup; results appear once the user types.
        mPresenter?.locationSeachTag(fromType)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Exactly one of the two areas is visible: true shows the result list and hides the tag scroll
     * area, false does the reverse.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            nestedScrollView_tag?.visibility = View.GONE
            recyclerView_search_content?.visibility = View.VISIBLE
        } else {
            nestedScrollView_tag?.visibility = View.VISIBLE
            recyclerView_search_content?.visibility = View.GONE
        }
    }

    //关注或取消关注
    override fun successColumnAttention(isSuccess: Boolean, position: Int, isColl: Boolean, themeId: String) {
        // isColl picks whether themeId is added to or removed from the shared attention set, and
        // the row's isConcern is then set to the same value.
        if (isColl) {
            ColumnAttentionDataConstans.addColumnId(themeId)
        } else {
            ColumnAttentionDataConstans.removeColumnId(themeId)
        }
        columnSearchAdapter?.apply {
            (data[position] as ColumnBean).run {
                isConcern = isColl
                // Redraws only this row. position must still point to the same bean, so a new
                // search that replaces the list before the reply arrives would update the wrong
                // row.
                notifyItemChanged(position)
            }
        }
    }

    override fun successTopicConcernOrCancel(isConcern: String, position: Int) {
    }

    override fun errorTopicConcernOrCance(position: Int) {
    }

    override fun successHotNewsTag(datas: List<String>) {
        hotNetTagAdapter?.setNewData(datas)
    }

    override fun nosHotNewsTag() {
    }

    override fun successlocationNewsTag(datas: ArrayList<String>) {
        // Keeps a set copy of the list, which drops duplicates; this set is what saveLocalTagData
        // receives on the next result click.
        localTagData = HashSet(datas)
        lin_location?.visibility = View.VISIBLE
        locationTagAdapter?.setNewData(datas)
    }


    override fun nolocationSeachNewsTag() {
        lin_location?.visibility = View.GONE
    }

    override fun noSearchContent() {
        setVisibleGone(false)
    }

    override fun successSearchColumnContent(culomnDatas: List<ColumnBean>, searchContent: String) {
        // Discards stale replies: if the user types "ab" and then "abc", a late reply for "ab" no
        // longer matches the box and is ignored.
        if (searchContent != edit_search_content.text.toString().trim()) return
        columnSearchAdapter?.setNewData(culomnDatas)
        latestSeachContent = searchContent
        setVisibleGone(true)
    }

    override fun successSearchTopicContent(topicDatas: List<TopicBean>, searchContent: String) {
        // Uses the same stale-reply check as column results, then records the keyword and shows
        // the result list; the column adapter keeps the rows it already had.
        if (searchContent != edit_search_content.text.toString().trim()) return
        latestSeachContent = searchContent
        setVisibleGone(true)
    }

    override fun netWorkFinish() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // After a login refresh, repeats the text watcher's request for the current trimmed text,
        // or shows the tag panels when the box is empty.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            val searchContent = edit_search_content.text.toString().trim()
            if (!TextUtils.isEmpty(searchContent)) {
                val map = HashMap<String, Any>()
                map["type"] = fromType
                map["keyWord"] = searchContent
                mPresenter?.searchContent(map, fromType)
            } else {
                setVisibleGone(false)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // On returning to this screen, rebinds every result row so that each is redrawn from its
        // current bean, such as its isConcern value.
        if (columnSearchAdapter != null && !columnSearchAdapter.data.isNullOrEmpty()) {
            columnSearchAdapter.notifyDataSetChanged();
        }
    }
}
