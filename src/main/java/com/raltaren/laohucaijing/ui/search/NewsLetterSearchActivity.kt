/*
 * Drives a newsletter search screen in which each non-empty, trimmed edit of the search box is
 * sent to the presenter as a keyword search, and replies are shown only while they still match the
 * box's current text. Server hot tags and locally stored history tags fill two tag lists; tapping
 * a tag writes its text into the box, which starts the same search path. Follow and unfollow taps
 * pass a login check and are parked in pendingConcern by row position until the presenter reports
 * success, when that same object is flagged and its row redrawn. Share taps fill a share layout,
 * wait for a layout pass, then draw the scroll view into a bitmap for a popup. saveLocalData hands
 * the last accepted search term and the current history set to the presenter.
 */
package com.raltaren.laohucaijing.ui.search

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity
import com.raltaren.laohucaijing.ui.search.adapter.NewsLetterSearchAdapter
import com.raltaren.laohucaijing.ui.search.adapter.SearchTagRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.NewsLetterSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.NewsLetterSearchPresenter
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils

class NewsLetterSearchActivity : BaseKotlinActivity<NewsLetterSearchPresenter>(), NewsLetterSearchContract.View, View.OnClickListener, NewsletterSearchListener {

    /**
     * History set, empty until the presenter delivers stored tags and then replaced wholesale;
     * saveLocalData sends it along with the last accepted term.
     */
    private var localTagData: HashSet<String> = hashSetOf();
    /**
     * Set only when a result list is accepted; while it is empty, saveLocalData saves nothing.
     */
    private var latestSeachContent: String = "";//最新的搜索内容
    /**
     * Keyed by adapter position at tap time, so a second tap on the same row before the reply
     * overwrites the entry; the success callbacks remove the entry and locate the row by object
     * identity, because a newer search may have replaced the list meanwhile.
     */
    private val pendingConcern: HashMap<Int, NewsletterAndNewsBean> = hashMapOf()
    /**
     * The !! throws if the starting intent lacks this extra; being lazy, the first read happens on
     * the first non-empty text change.
     */
    private val fromType: String by lazy {
        intent.getStringExtra("type")!!;
    }
    private val searchHintContent: String by lazy {
        intent.getStringExtra("content")!!;
    }
    /**
     * Mutable copy of the stored set of read items, with a null from MMKV treated as empty; the
     * result adapter receives this same set object.
     */
    private val alreadyLookData: HashSet<String> by lazy {
        val set = MMKVUtils.decodeStringSet("newsletter_looked_data");//本地是否有已读取的数据
        val datas: HashSet<String> = hashSetOf()
        datas.addAll(set.orEmpty());
        datas
    }
    private val hotNetTagAdapter: SearchTagRecyclerAdapter by lazy { SearchTagRecyclerAdapter(); }//热点网标签标签
    private val locationTagAdapter: SearchTagRecyclerAdapter by lazy { SearchTagRecyclerAdapter();  }  //用户的本地长期标签，搜索一次就算历史记录进去的了
    private val searchAdapter: NewsLetterSearchAdapter by lazy {
        NewsLetterSearchAdapter(this, this.alreadyLookData, this@NewsLetterSearchActivity);
    }//搜索的adapter


    override fun getLayoutId(): Int {
        return R.layout.activity_newslettersearch;
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView_net_hot_tag)?.adapter = hotNetTagAdapter //热点网的标签
        // Tag taps only fill the box: setText fires onTextChanged, which sends the search, and
        // setSelection moves the cursor to the end of the inserted text.
        hotNetTagAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val content = hotNetTagAdapter.data.get(position)
                    findViewById<EditText>(R.id.edit_search_content).setText(content)
                    findViewById<EditText>(R.id.edit_search_content).setSelection(content.length)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView_location_tag)?.adapter = locationTagAdapter; //本地记录的标签
        locationTagAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val content = locationTagAdapter.data.get(position)
                    findViewById<EditText>(R.id.edit_search_content).setText(content)
                    findViewById<EditText>(R.id.edit_search_content).setSelection(content.length)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView_search_content)?.adapter = searchAdapter; //查询到的内容的recylerview
        // Login is checked before the collection action, and the item is read at the position the
        // tap had once the login callback runs.
        searchAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.getId()) {
                    R.id.image_Collection -> {
                        needLoginJump(this@NewsLetterSearchActivity, object : NeedLoginListener {
                            override fun callBack() {
                                val newsBean = searchAdapter.data.get(position)
                                val map = HashMap<String, String>()
                                map.put("fid", "${newsBean.newsId}")
                                pendingConcern.put(position, newsBean)
                                // The current flag picks the request: a followed item is
                                // unfollowed through cacheCollectedFlushNew (answered by
                                // cacheCollectedSuccess), otherwise collectedFlushNew is sent
                                // (answered by collectedSuccess).
                                if (newsBean.isConcern) {
                                    mPresenter?.cacheCollectedFlushNew(map, position);
                                } else {
                                    mPresenter?.collectedFlushNew(map, position);
                                }
                            }
                        })
                    }
                    R.id.image_share -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val newsBean = searchAdapter.data.get(position) as NewsletterAndNewsBean
                            productionShareBitMap(newsBean)
                        }
                    }
                }
            }
        })

        findViewById<EditText>(R.id.edit_search_content)?.hint = searchHintContent;
        findViewById<EditText>(R.id.edit_search_content)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change sends its own request with no delay, so replies can come back out of
            // order; successSearchNewsLetters drops replies whose term no longer matches. Clearing
            // the box shows the tag panel again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newString = s.toString().trim();
                if (!newString.isEmpty()) { //内容不是空的
                    val map = HashMap<String, String>()
                    // The search type comes from the intent, while loadData always asks for hot
                    // tags with type "0".
                    map.put("type", fromType)
                    map.put("keyWord", newString)
                    mPresenter?.searchNewsLetters(map);
                } else {
                    setVisibleGone(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<TextView>(R.id.text_close)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_clear_location)?.setOnClickListener(this)

    }

    override fun loadData() {
        val map = hashMapOf<String, String>();
        map.put("type", "0");
        // Both requests are sent back to back; each answer arrives through its own success or
        // failure callback below.
        mPresenter?.hotSearchNewsLettersTag(map); //获取网站热门标签
        mPresenter?.locationSeachNewsLettersTag(); //获取自己本地的历史记录
    }

    override fun successHotNewsLetterTag(datas: List<String>) {//获取最热门的标签
        hotNetTagAdapter.setNewData(datas);
    }

    override fun nosHotNewsLetterTag() {
    }


    override fun successlocationNewsLettersTag(datas: ArrayList<String>) { //成功获取到标签
        // Duplicate strings collapse in the set, while the adapter still gets the list as
        // delivered.
        localTagData = HashSet(datas)
        // The history panel is shown only after a successful load; nolocationSeachNewsLettersTag
        // hides it.
        findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.VISIBLE)
        locationTagAdapter.setNewData(datas)
    }

    override fun nolocationSeachNewsLettersTag() {
        findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.GONE)
    }

    override fun noSearchContent() {//搜索的内容为空
        setVisibleGone(false)
    }

    override fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>, searchContent: String) {//成功获取到搜索内容
        val editText = findViewById<EditText>(R.id.edit_search_content);
        // Example: typing "ab" sends "a" then "ab"; if the "a" reply comes back second, "ab"
        // differs from "a" and that reply is ignored.
        val tex = editText.text.toString()  //如果界面已经没有了搜索内容，则点击完数据就不显示了
        if (!tex.trim().isEmpty()) {
            if (tex.trim() != searchContent) return
            searchAdapter.setNewData(datas);
            searchAdapter.setRestartCalculation()
            latestSeachContent = searchContent
            setVisibleGone(true)
        }else{
            noSearchContent()
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.image_clear_location -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The history panel is changed here only through the presenter's later
                    // callbacks.
                    mPresenter?.clearLocalData()
                }
            }
            R.id.text_close -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }
        }
    }

    override fun addReadingNumber(position: Int, newsId: String) {

    }

    /**
     * Updates the flag on the item recorded when the request was sent and redraws its row if that
     * item is still in the current list.
     */
    override fun collectedSuccess(position: Int) {//关注成功
        // With no parked entry for this position, nothing is updated and no hint is shown.
        val newsBean = pendingConcern.remove(position) ?: return
        newsBean.isConcern = true
        // Identity comparison finds the parked object even if its row has moved; a result of -1
        // means a newer search has replaced it, so only the object's flag changes.
        val index = searchAdapter.data.indexOfFirst { it === newsBean }
        if (index >= 0) searchAdapter.notifyItemChanged(index)
        hintCollectionWindows(true, mActivity);
    }

    override fun cacheCollectedSuccess(position: Int) {//取消关注成功
        val newsBean = pendingConcern.remove(position) ?: return
        newsBean.isConcern = false
        val index = searchAdapter.data.indexOfFirst { it === newsBean }
        if (index >= 0) searchAdapter.notifyItemChanged(index)
        hintCollectionWindows(false, mActivity);
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }


    override fun commonTag(bean: TagData) {
        val bundle = Bundle()
        bundle.putString("markname", bean.name)
        startActivity(MarkDetailsActivity::class.java, bundle)
    }

    override fun relationChartTag(bean: NewsletterAndNewsBean) {
        val bundle = Bundle()
        bundle.putString("url", bean.relationUrl)
        bundle.putString("title", bean.relationTitle)
        bundle.putString("info_id", bean.infoId)
        bundle.putString("type", bean.relationType)
        startActivity(RelationChartActivity::class.java, bundle)
    }

    /**
     * Nothing is stored until at least one search result has been accepted.
     */
    override fun saveLocalData() {
        if (!TextUtils.isEmpty(latestSeachContent)) {
            mPresenter?.saveLocalTagData(localTagData, latestSeachContent)
        }
    }


    @SuppressLint("CheckResult")
    private fun productionShareBitMap(bean: NewsletterAndNewsBean) {
        // The share layout is filled from the item before it is drawn.
        findViewById<TextView>(R.id.tv_time).text = AppTimeUtils.getTimeYMDAndWeekHourMin(bean.publishTime, AppTimeUtils.timeType1)
        findViewById<TextView>(R.id.txt_content).text = Html.fromHtml(bean.content);
        findViewById<TextView>(R.id.txt_title).text = bean.title!!;
        addShareTag(findViewById(R.id.flexboxlayout), bean.list.orEmpty())
        // Posting waits for the views to be laid out with the new text and tags, so the child
        // heights read in getBitmapByView are current.
        findViewById<LinearLayout>(R.id.lin_share_view).post { getBitmapByView(findViewById<ScrollView>(R.id.scrollview)) }
    }

    /**
     * Bitmap height is the sum of the children's heights and its width is the scroll view's, so
     * content beyond the visible area is captured in full.
     */
    private fun getBitmapByView(scrollView: ScrollView) {//滚动控件的所有内容生成长图
        val count = scrollView.getChildCount();
        var h = 0;
        for (i in 0 until count) {
            h += scrollView.getChildAt(i).height;
            // A white background is set on each child because RGB_565 has no alpha channel, so
            // see-through areas would otherwise not come out white.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF")); //必须要加#号
        }
        // RGB_565 uses 2 bytes per pixel, so a 1080 by 3000 image takes about 6.5 MB.
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565);
        val canvas: Canvas = Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas);
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap);
    }

    private fun addShareTag(flexboxLayout: FlexboxLayout, listBeans: List<TagData>) {
        // Clearing first keeps tags from an earlier share out of the new image.
        flexboxLayout.removeAllViews()
        // The destructuring takes the second component of each TagData, used here as the tag
        // label.
        for ((_, name) in listBeans) {
            // Inflated with no parent; the flexbox supplies the layout params when the view is
            // added.
            val view_add = LayoutInflater.from(this@NewsLetterSearchActivity).inflate(R.layout.add_view_newsletter_tag, null)
            val attentionType = view_add.findViewById<TextView>(R.id.text_tag)
            attentionType.text = name
            flexboxLayout.addView(view_add)
        }
    }

    //切换标签区与搜索结果的显示
    private fun setVisibleGone(isShowSeach: Boolean) {
        // True hides the tag panel and shows the result list; false does the reverse.
        if (isShowSeach) {
            findViewById<FrameLayout>(R.id.nestedScrollView_tag)?.visibility = View.GONE
            findViewById<ViewGroup>(R.id.recyclerView_search_content)?.visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.nestedScrollView_tag)?.visibility = View.VISIBLE
            findViewById<ViewGroup>(R.id.recyclerView_search_content)?.visibility = View.GONE

        }
    }
}
