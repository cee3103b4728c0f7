/*
 * Shows a paged list of articles the user has liked. loadData asks the presenter for 15 items per
 * page, and dataMeLikeLists replaces or appends rows. A tap opens the member article screen when
 * isType is "3" and the news detail screen otherwise. The loading and error pages appear only
 * while the list is empty, so a failed load-more keeps existing rows visible.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeLikeContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeLikePresenter

import org.jetbrains.anko.startActivity

class MeLikeActivity : BaseKotListActivity<MeLikePresenter>(), MeLikeContract.View {
    private val recyclerAdapter by lazy { NewsLetterAndNewsRecyclerViewAdapter(mActivity) }
    /**
     * Page 0 replaces the data; later pages append. An empty reply ends load-more, but page still
     * advances. For example, 15 rows on page 0 then an empty page 1 leaves 15 rows and page at 2.
     */
    override fun dataMeLikeLists(data: List<NewsletterAndNewsBean>) {
        if (data.isNotEmpty()) {
            if (page == 0) {
                recyclerAdapter.setNewData(data)
            } else {
                recyclerAdapter.addData(data)
            }
        } else finishLoadMoreWithNoMoreData()
        page++
        if (!recyclerAdapter.data.isNullOrEmpty()) {
            showPageContent()
        } else showPageEmpty()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle?.setTitle(true, "我的点赞")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = recyclerAdapter
        recyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = recyclerAdapter.data[position] as NewsletterAndNewsBean
                // isType is a string, so it is compared against "3" rather than the number.
                if (TextUtils.equals(bean.isType, 3.toString())) {
                    startActivity<MemberArticleDetailsActivity>(
                        "newsId" to bean.newsId
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("newsId", bean.newsId)
                    // The type extra is added only when isType is non-empty; otherwise the detail
                    // screen receives no "type" key.
                    if (!TextUtils.isEmpty(bean.isType)) bundle.putString(
                        "type",
                        bean.isType
                    )
                    bundle.putInt("reading_number", bean.clickAmount)
                    bundle.putInt("fromSoure", 3)
                    startActivity(NewsDetailsActivity::class.java, bundle)
                }
            }
        }
    }

    override fun loadData() {
        var params = HashMap<String, Any>()
        params["pageIndex"] = page
        params["pageSize"] = 15
        // The second argument is true only while no rows are loaded yet.
        mPresenter?.postMeLikeLists(params,recyclerAdapter.data.isNullOrEmpty())
    }



    override fun showError(msg: String?) {

    }

    override fun showLoading() {
        // The full-page loader appears only on an empty list, so paging doesn't hide rows already
        // shown.
        if (recyclerAdapter.data.isNullOrEmpty())   showPageLoading()
    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        // Errors replace the page only when nothing is shown; otherwise the existing rows stay.
        if (recyclerAdapter.data.isNullOrEmpty())    showPageError()
    }


}
