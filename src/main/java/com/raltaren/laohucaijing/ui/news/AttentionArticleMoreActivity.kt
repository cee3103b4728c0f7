/*
 * Shows a paged list of articles whose source is picked by the "type" intent extra: "0", "1" or
 * "2" sets the title and decides which presenter method loadData calls. The presenter replies
 * through successArticles or noArticles. The MultipleStatusView shows loading or empty only while
 * the adapter holds no rows, so loading a later page never hides rows already on screen. Tapping a
 * row opens NewsDetailsActivity and rebinds that row two seconds later. Tapping the author of an
 * item whose isType is "2" opens ThemeDetailsActivity.
 */
package com.raltaren.laohucaijing.ui.news

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.news.contract.AttentionArticleMoreContract
import com.raltaren.laohucaijing.ui.news.presenter.AttentionArticleMorePresenter
import com.raltaren.laohucaijing.views.multipleview.MultipleStatusView
import org.jetbrains.anko.startActivity

class AttentionArticleMoreActivity : BaseKotlinListActivity<AttentionArticleMorePresenter>(), AttentionArticleMoreContract.View {
    /**
     * The error, hide-loading and network-finish callbacks do nothing here, so after a failed load
     * the status view keeps whatever state it last showed.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun hideLoading() {
        }

    override fun showError(msg: String?) {

    }

    /**
     * The inherited page decides the merge: page 0 replaces all rows, as on a refresh, and any
     * other page appends. Content is shown only when rows exist, so an empty first page keeps the
     * earlier status.
     */
    override fun successArticles(data: List<NewsletterAndNewsBean>) {
        recyclerAdapter?.let {
            if (page == 0)
                recyclerAdapter.replaceData(data)
            else
                recyclerAdapter.addData(data)
        }
        if ((recyclerAdapter.data != null) && (recyclerAdapter.data.isNotEmpty())) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }
    }

    /**
     * The empty view appears only when no rows are loaded, so a later page that comes back empty
     * leaves the loaded rows visible.
     */
    override fun noArticles() {
        if ((recyclerAdapter.data == null) || (recyclerAdapter.data.isEmpty())) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        }
    }

    override fun netWorkFinish() {
    }

    /**
     * The adapter is created on first use and shared by the RecyclerView, both click listeners and
     * the empty-list checks in loadData and showLoading.
     */
    private val recyclerAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(mActivity)
    }
    override fun initView() {
        super.initView()
        // Types "0" and "2" get the same title text. Any other value leaves the title unset.
        mTitle?.run {
            when(fromType){
                "0"->setTitle(true,"专栏热文")
                "1" -> setTitle(true,"深度热文")
                "2" -> setTitle(true,"专栏热文")

            }
        }
        findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            adapter = recyclerAdapter
        }
        recyclerAdapter.run {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The isFastDoubleClick guard drops repeated taps, so one tap opens one
                    // details screen.
                    val newsletterAndNewsBean = data[position] as NewsletterAndNewsBean
                    val bundle = Bundle()
                    bundle.putString("newsId", newsletterAndNewsBean.newsId)
                    // The "type" key is added only when isType is non-empty. Otherwise the bundle
                    // carries just the news id and the read count.
                    if (!TextUtils.isEmpty(newsletterAndNewsBean.isType)) {
                        bundle.putString("type", newsletterAndNewsBean.isType)
                    }
                    bundle.putInt("reading_number", newsletterAndNewsBean.clickAmount)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                    //局部刷新阅读量
                    Handler().postDelayed({
                        // This runs 2000 ms after the tap and rebinds only the tapped row, not the
                        // whole list.
                        position.let { notifyItemChanged(it) }
                    }, 2000)
                }
            }
            // Only taps on txt_author are handled. A null or empty isType never equals "2", so
            // such items open nothing.
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.txt_author -> {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            val newsletterAndNewsBean = data[position] as NewsletterAndNewsBean
                            if (!TextUtils.isEmpty(newsletterAndNewsBean.isType) &&
                                    TextUtils.equals(newsletterAndNewsBean.isType,"2")) {
                                startActivity<ThemeDetailsActivity>("themeid" to newsletterAndNewsBean.productId,
                                        "from_page" to "AllNewsFragment")
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Read once from the "type" extra. The !! throws when the extra is missing, which happens at
     * the first use in initView.
     */
    private val fromType by lazy {
        intent.getStringExtra("type")!!
    }




    /**
     * pageIndex is sent as a string and pageSize as the Int 10. The second argument is true while
     * no rows are loaded. On a first load at page 0 it is true, and for later pages it is false. A
     * fromType other than "0", "1" or "2" sends no request.
     */
    override fun loadData() {
        val map = hashMapOf<String,Any>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = 10
        mPresenter?.run {
            when(fromType){
                "0"->getColumnRecommendArticle(map,recyclerAdapter.data == null || recyclerAdapter.data.isEmpty())
                "1" -> {
                    getDepthHotArticleLists(map, recyclerAdapter.data == null || recyclerAdapter.data.isEmpty())
                }
                "2" -> {
                    getColumnHotNewsLists(map, recyclerAdapter.data == null || recyclerAdapter.data.isEmpty())
                }
            }

        }
    }

    /**
     * The loading view covers the screen only for the first fill, so paging does not hide existing
     * rows.
     */
    override fun showLoading() {
        if ((recyclerAdapter.data == null) || (recyclerAdapter.data.isEmpty())){
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

}
