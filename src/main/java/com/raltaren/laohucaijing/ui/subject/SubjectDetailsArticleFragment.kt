/*
 * Shows one subject's articles in a paged list. newInstance stores the class id and subject id as
 * arguments. loadData sends those ids to the presenter, plus the last item's publishTime when
 * paging. The presenter answers through dataArticles, which replaces or appends the adapter data
 * and then switches between the empty page and the content page. Pull-to-refresh is turned off, so
 * paging is the only way more rows arrive after the first load.
 */
package com.raltaren.laohucaijing.ui.subject

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.subject.contract.SubjectDetailsArticleContract
import com.raltaren.laohucaijing.ui.subject.presenter.SubjectDetailsArticlePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SubjectDetailsArticleFragment : BaseKotlinListFragmentToSignNew<SubjectDetailsArticlePresenter>(), SubjectDetailsArticleContract.View {

    companion object {
        fun newInstance(classId: Int, subjectId: Int): SubjectDetailsArticleFragment {
            val bundle = Bundle().apply {
                putInt("classId", classId)
                // These keys must match the ones read by the lazy classId and subjectId fields;
                // the subject id is stored under the lowercase key "subjectid".
                putInt("subjectid", subjectId)
            }
            return SubjectDetailsArticleFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun dataArticles(beans: MutableList<NewsletterAndNewsBean>, loadType: Int, postMap: HashMap<String, Any>) {
        if (loadType == loadMore) {
            if (beans.isNotEmpty()) {
                if (postMap.containsKey("lastTime")) {
                    val lastTime = (postMap["lastTime"] as String)
                    // A page is appended only if the lastTime sent with the request still equals
                    // the current last item's publishTime; if the list changed while the request
                    // was out, the batch is dropped.
                    if (TextUtils.equals(lastTime, mRecyclerAdapter.data.lastOrNull()?.publishTime)) {
                        mRecyclerAdapter.addData(beans)
                    }
                }
            } else {
                // An empty page means the end of the list, so the footer switches to no-more-data;
                // view!! requires the fragment's view to exist when the response arrives.
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        } else
            mRecyclerAdapter.setNewData(beans)
        // Runs after both branches, so an empty first load, or an empty paging result on an empty
        // list, shows the empty page.
        if (mRecyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    private val mRecyclerAdapter: ArticleCommonAdapter by lazy { ArticleCommonAdapter(mActivity) }
    /**
     * With no arguments bundle the !! throws; a missing key reads as 0.
     */
    private val classId: Int by lazy { arguments!!.getInt("classId") }
    private val subjectId: Int by lazy { arguments!!.getInt("subjectid") }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun hideLoading() {

    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setEnableRefresh(false)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.run {
            addItemDecoration(customizeDecoration)
            adapter = mRecyclerAdapter
        }
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The click position indexes the adapter data directly; the fast-double-click
                // guard stops a second tap from opening the details screen twice.
                val bean = mRecyclerAdapter.data[position]
                val bundle = Bundle().apply {
                    putString("newsId", bean.newsId)
                    if (!TextUtils.isEmpty(bean.isType)) {
                        putString("type", bean.isType)
                    }
                    putInt("reading_number", bean.clickAmount)
                }
                startActivity(NewsDetailsActivity::class.java, bundle)
                //2秒后加载
                Handler().postDelayed({

                    mRecyclerAdapter.notifyItemChanged(position + 1)
                }, 2000L)
            }
        }
    }

    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>().apply {
            put("secondId", classId)
            put("subjectId", subjectId)
        }
        if (loadType == loadMore) {
            if (!mRecyclerAdapter.data.isNullOrEmpty()) {
                // The paging cursor is the last loaded item's publishTime; a null publishTime
                // throws here.
                map["lastTime"] = mRecyclerAdapter.data.last().publishTime!!
            }
        }

        // The loading page is shown only when nothing is listed yet, so paging keeps the current
        // rows visible.
        if (mRecyclerAdapter.data.isNullOrEmpty()) {
            showLoading()
        }

        mPresenter?.postArticles(map, loadType)
    }


    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }


}
