/*
 * Drives a news and article search screen: each text change builds a query map scoped by the
 * launch "type" extra and hands it to the presenter, and results come back through the View
 * callbacks. Results are shown only while they still match the edit text, and showing them swaps
 * the tag area for the results list. Tapping a hot or history tag just writes into the edit text,
 * so the TextWatcher runs the search. History tags load in loadData, and opening an article result
 * saves the last displayed term through the presenter.
 */
package com.raltaren.laohucaijing.ui.search

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.search.adapter.ArticleSearchRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.adapter.SearchTagRecyclerAdapter
import com.raltaren.laohucaijing.ui.search.contract.NewsSearchContract
import com.raltaren.laohucaijing.ui.search.presenter.NewsSearchPresenter
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlinx.android.synthetic.main.activity_newslettersearch.*
import org.jetbrains.anko.startActivity

class NewsSearchActivity : BaseKotlinActivity<NewsSearchPresenter>(), NewsSearchContract.View {
    /**
     * 获取传递的值
     */
    private val fromType: Int by lazy { intent.getIntExtra("type", 0) }
    //产品id
    private val columnProductId: Int by lazy { intent.getIntExtra("themeid", 0) }
    //发现
    private val subjectId: Int by lazy { intent.getIntExtra("subjectid", 0) }
    //提示内容
    private val searchHintContent: String? by lazy { intent.getStringExtra("content") }
    //热门
    private val hotNetTagAdapter: SearchTagRecyclerAdapter by lazy { SearchTagRecyclerAdapter() }
    //搜索记录
    var localTagData = HashSet<String>(6)
    /**
     * Shares SearchTagRecyclerAdapter with the hot list but shows locally stored history terms.
     */
    private val locationTagAdapter: SearchTagRecyclerAdapter by lazy { SearchTagRecyclerAdapter() }
    /**
     * Its searchContent is set in successSearchNews before new data, so the adapter gets the term
     * that produced each result list.
     */
    val newsSearchRecyclerAdapter: ArticleSearchRecyclerAdapter by lazy {
        ArticleSearchRecyclerAdapter(this)
    }
    //搜索记录，设置之前
    var latestSeachContent = ""
    /**
     * True shows the results list and hides the tag scroll view; false does the reverse, so only
     * one of the two is ever visible.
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

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_newslettersearch

    override fun initView() {
        text_close?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                finish()
            }
        }
        recyclerView_net_hot_tag?.adapter = hotNetTagAdapter
        // Setting the text fires the TextWatcher below, so a tap starts a search; setSelection
        // puts the cursor after the inserted word.
        hotNetTagAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val hotWordContent = hotNetTagAdapter.data[position]
                edit_search_content.setText(hotWordContent)
                edit_search_content.setSelection(hotWordContent.length)
            }
        }
        recyclerView_location_tag?.adapter = locationTagAdapter
        locationTagAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val localWordContent = locationTagAdapter.data[position]
                edit_search_content.setText(localWordContent)
                edit_search_content.setSelection(localWordContent.length)
            }
        }
        //搜索结果
        recyclerView_search_content?.adapter = newsSearchRecyclerAdapter
        newsSearchRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = newsSearchRecyclerAdapter.data[position]
                // Only "1" opens the newsletter detail; every other value, including null or
                // empty, takes the article branch.
                if (bean.isType == "1") {//资讯
                    startActivity<NewsletterDetailsActivity>("newsId" to bean.newsId)
                } else {//文章
                    val articleBundle = Bundle()
                    articleBundle.putString("newsId", bean.newsId)
                    // The "type" extra is left out when isType is empty, so the detail screen sees
                    // no type rather than an empty one.
                    if (!TextUtils.isEmpty(bean.isType)) {
                        articleBundle.putString("type", bean.isType)
                    }
                    articleBundle.putInt("reading_number", bean.clickAmount)
                    //文章判断是否从分享社进入
                    if (fromType == 1) {
                        articleBundle.putInt("share_from", 1)
                    }
                    startActivity(NewsDetailsActivity::class.java, articleBundle)
                    //延迟刷新该条搜索结果
                    Handler().postDelayed({
                        newsSearchRecyclerAdapter.notifyItemChanged(position)
                    }, 2000)
                    //本地记录，根据latestSeachContent进行处理
                    if (!TextUtils.isEmpty(latestSeachContent)) {
                        mPresenter?.saveLocalTagData(localTagData, latestSeachContent)
                    }
                }
            }
        }
        // Only author taps on type "2" items react, opening the theme detail with productId sent
        // as a string.
        newsSearchRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txt_author && !DeviceUtils.isFastDoubleClick()) {
                val bean = newsSearchRecyclerAdapter.data[position]
                if (!TextUtils.isEmpty(bean.isType) && TextUtils.equals(bean.isType, "2")) {
                    startActivity<ThemeDetailsActivity>("themeid" to bean.productId.toString(), "from_page" to "MarkArticleFragment")
                }
            }
        }
        edit_search_content?.apply {
            if (!TextUtils.isEmpty(searchHintContent)) {
                hint = searchHintContent
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming means whitespace-only input counts as empty and returns to the tag
                    // view without a request.
                    val inputContent = s.toString().trim()
                    if (!TextUtils.isEmpty(inputContent)) {
                        val hashMap = HashMap<String, Any>()
                        // The scope key depends on fromType: 0 sends type, 1 productId, 3
                        // subjectId, and any other value sends keyWord alone. For example fromType
                        // 3 with subjectId 12 and input "gold" gives {subjectId=12, keyWord=gold}.
                        when (fromType) {
                            0 -> {
                                hashMap["type"] = fromType
                            }
                            1 -> {
                                hashMap["productId"] = columnProductId
                            }
                            3 -> {
                                hashMap["subjectId"] = subjectId
                            }
                        }
                        hashMap["keyWord"] = inputContent
                        // A request is made on every text change, so responses can overlap;
                        // successSearchNews filters stale ones.
                        mPresenter?.searchNews(hashMap, fromType)
                    } else {
                        setVisibleGone(false)
                    }
                }
            })
        }
        image_clear_location?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalTagData()
            }
        }
    }

    /**
     * Hot tags are always requested with type "0", whatever fromType the screen was opened with.
     */
    override fun loadData() {
        val hotTagFrom = HashMap<String, String>()
        hotTagFrom["type"] = "0"
        mPresenter?.hotSearchNewsTag(hotTagFrom)
        mPresenter?.locationSeachNewsTag()
    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * An empty result falls back to the tag view instead of showing an empty list.
     */
    override fun noSearchContent() {
        setVisibleGone(false)
    }

    override fun nosHotNewsTag() {
    }

    /**
     * Hides the whole history section when there are no stored terms.
     */
    override fun nolocationSeachNewsTag() {
        lin_location?.visibility = View.GONE
    }

    override fun successHotNewsTag(datas: List<String>) {
        hotNetTagAdapter.setNewData(datas)
    }

    override fun successSearchNews(datas: List<NewsletterAndNewsBean>, searchContent: String) {
        // Drops responses for a term that no longer matches the trimmed text, so a late reply for
        // "go" cannot replace results for "gold".
        if (searchContent != edit_search_content.text.toString().trim()) return
        newsSearchRecyclerAdapter.searchContent = searchContent
        newsSearchRecyclerAdapter.setNewData(datas)
        // Recorded here so history only ever stores a term that actually produced displayed
        // results.
        latestSeachContent = searchContent
        setVisibleGone(true)
    }

    override fun successlocationNewsTag(datas: ArrayList<String>) {
        // Copying into a set removes duplicate terms; this set is what saveLocalTagData later
        // receives.
        localTagData = HashSet(datas)
        lin_location?.visibility = View.VISIBLE
        locationTagAdapter.setNewData(datas)

    }

}
