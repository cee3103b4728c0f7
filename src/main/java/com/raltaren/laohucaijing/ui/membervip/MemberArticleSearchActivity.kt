/*
 * Implements member article search: locally stored keyword tags are shown until the user types,
 * then each text change sends a search through the presenter. getLocationTag feeds
 * dataLocationTag, which fills the tag list. postSearchContent feeds dataSearchContent, which
 * drops replies whose keyword no longer matches the trimmed input. Opening a result saves the last
 * displayed keyword together with the current tag set through saveLocalTagData. The clear icon
 * asks the presenter to remove the stored tags.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberArticleRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemberArticleSearchContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberArticleSearchPresenter
import com.raltaren.laohucaijing.ui.search.adapter.SearchTagRecyclerAdapter
import kotlinx.android.synthetic.main.activity_memberarticlesearch.*
import org.jetbrains.anko.startActivity

/**
 * 会员文章搜索
 */
class MemberArticleSearchActivity : BaseKotlinActivity<MemberArticleSearchPresenter>(),
    MemberArticleSearchContract.View, View.OnClickListener {
    /**
     * This set is replaced as a whole in dataLocationTag, so duplicate tags collapse.
     * setVisibleGone relies on its emptiness to decide whether to hide the tag section.
     */
    private var localTagData = hashSetOf<String>()//本地存储的标签,去重
    /**
     * Holds the keyword of the last reply actually displayed. While it is empty, opening a result
     * saves no tag.
     */
    private var latestSeachContent = ""
    private val locationTagAdapter by lazy {
        SearchTagRecyclerAdapter()
    }
    private val searchAdapter by lazy {
        MemberArticleRecyclerAdapter(this, 1)
    }

    /**
     * Example: the user types "ab" and then "abc". If the reply for "ab" arrives while the box
     * shows "abc", it is discarded, so only results for the current keyword appear. A reply that
     * arrives after the box is cleared is ignored, and the tags are shown instead.
     */
    override fun dataSearchContent(beans: ArrayList<MemberArticle>, searchContent: String) {
        val content = edit_search_content.text.toString()
        if (!TextUtils.isEmpty(content.trim())) {
            if (searchContent != content.trim()) return
            //显示数据
            searchAdapter.setNewData(beans)
            latestSeachContent = searchContent
            setVisibleGone(true)
        } else {
            setVisibleGone(false)
        }
    }

    /**
     * Passing true shows the results and hides the tags. Passing false does the reverse, unless
     * there are no stored tags, in which case both are hidden.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            lin_location?.visibility = View.GONE
            recyclerView_search_content?.visibility = View.VISIBLE
        } else {
            lin_location?.visibility = View.VISIBLE
            recyclerView_search_content?.visibility = View.GONE
            if (localTagData.isEmpty()) {
                //本地也没数据，清空显示
                lin_location?.visibility = View.GONE
            }

        }
    }

    /**
     * An empty list only hides the section; the adapter and localTagData keep their previous
     * contents.
     */
    override fun dataLocationTag(beans: ArrayList<String>) {
        if (beans.isEmpty()) {
            lin_location?.visibility = View.GONE
        } else {
            //本地有数据刷新适配器
            localTagData = hashSetOf<String>().apply {
                addAll(beans)
            }
            lin_location?.visibility = View.VISIBLE
            locationTagAdapter.setNewData(beans)
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        //设置适配器
        recyclerView_location_tag?.apply {
            adapter = locationTagAdapter
        }
        // Setting the text fires onTextChanged, which starts the search. setSelection moves the
        // cursor to the end.
        locationTagAdapter.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                //标签点击，同时搜索
                val data = locationTagAdapter.data[i]
                edit_search_content.setText(data)
                edit_search_content.setSelection(data.length)
            }
        }
        recyclerView_search_content?.apply {
            adapter = searchAdapter
        }
        searchAdapter.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val data = searchAdapter.data[i]
                // The tag is saved before navigating, using the keyword whose results are on
                // screen rather than the raw input.
                if (!TextUtils.isEmpty(latestSeachContent)) {
                    //跳转前存储本地标签
                    mPresenter?.saveLocalTagData(localTagData, latestSeachContent)
                }
                startActivity<MemberArticleDetailsActivity>("newsId" to data.newsId)
            }
        }
        edit_search_content?.apply {
            hint = "搜一搜"
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Every change with non-blank trimmed text sends a request, with no delay or
                // merging. Blank input shows the tags without calling the presenter.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val searchContent = s.toString().trim()
                    if (!TextUtils.isEmpty(searchContent)) {
                        //输入不为空搜索
                        val map = HashMap<String, Any>().apply {
                            put("searchKeyword", searchContent)
                        }
                        mPresenter?.postSearchContent(map)
                    } else {
                        //显示本地数据，隐藏搜索数据
                        setVisibleGone(false)
                    }
                }
            })
        }
        //添加监听方法
        text_close?.setOnClickListener(this)
        image_clear_location?.setOnClickListener(this)
    }

    /**
     * Only the tags are loaded at start; searches begin when text changes.
     */
    override fun loadData() {
        //获取本地标签
        mPresenter?.getLocationTag()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }
            // The tag section is not touched here; it changes only when the presenter reports
            // back.
            R.id.image_clear_location -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //清理本地标签
                    mPresenter?.clearLocalData()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_memberarticlesearch
    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }
}
