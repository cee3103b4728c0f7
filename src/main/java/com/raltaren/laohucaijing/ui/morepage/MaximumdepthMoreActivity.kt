/*
 * Shows the paged list of past in-depth articles under a fixed title. loadData asks the presenter
 * for ten rows per page, and successMaximumDepth replaces the rows on page 0 and appends them on
 * later pages. A tap on a row's news area opens the details screen. A tap on its relation-chart
 * area opens the chart with that row's own relation fields.
 */
package com.raltaren.laohucaijing.ui.morepage

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean
import com.raltaren.laohucaijing.ui.morepage.adapter.MaximumdepthMoreRecyclerAdapter
import com.raltaren.laohucaijing.ui.morepage.contract.MaximumdepthMoreContract
import com.raltaren.laohucaijing.ui.morepage.presenter.MaximumdepthMorePresenter
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity

class MaximumdepthMoreActivity : BaseKotlinListActivity<MaximumdepthMorePresenter>(), MaximumdepthMoreContract.View {

    /**
     * Created lazily. initView both attaches it to the list and registers its child-click handler.
     */
    private val maximumdepthMoreRecyclerAdapter: MaximumdepthMoreRecyclerAdapter by lazy {
        MaximumdepthMoreRecyclerAdapter(this)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle.setTitle(true, "往期最深度")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = maximumdepthMoreRecyclerAdapter
        }
        maximumdepthMoreRecyclerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // position indexes the adapter's current data, which holds the rows of every page
                // loaded so far.
                val bean: MaximumDepthBean = maximumdepthMoreRecyclerAdapter.data[position]
                when (view.id) {
                    R.id.lin_news -> {
                        val bundle = Bundle()
                        bundle.putString("newsId", bean.newsId)
                        // type is put only when isType is non-empty, so otherwise the details
                        // screen gets no "type" key.
                        if (!TextUtils.isEmpty(bean.isType)) {
                            bundle.putString("type", bean.isType)
                        }
                        startActivity(NewsDetailsActivity::class.java, bundle)
                    }
                    R.id.rel_relation_chart -> {
                        val bundle = Bundle()
                        // The fields are passed as they are. The chart's type comes from the row's
                        // relationType, not from an intent extra.
                        bundle.putString("url", bean.relationUrl)
                        bundle.putString("title", bean.relationTitle)
                        bundle.putString("info_id", bean.infoId)
                        bundle.putString("type", bean.relationType)
                        startActivity(RelationChartActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun loadData() {
        val params = mutableMapOf<String, String>()
        params["pageIndex"] = page.toString()
        // Each request asks for 10 rows, and every value in the map is a string.
        params["pageSize"] = "10"
        mPresenter?.getMaximumDepth(params)
    }

    override fun successMaximumDepth(beans: List<MaximumDepthBean>) {
        // Page 0 replaces what is shown. Later pages are appended after it.
        if (page == 0) {
            maximumdepthMoreRecyclerAdapter.replaceData(beans)
        } else {
            maximumdepthMoreRecyclerAdapter.addData(beans)
        }
    }

    override fun noMaximumDepthData() {

    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }
}
