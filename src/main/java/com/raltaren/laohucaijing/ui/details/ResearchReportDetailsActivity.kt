/*
 * Requests one research report by the "newsId" extra and fills the title, publish time and stock
 * line from the reply. Errors become a short toast, and the other view callbacks do nothing.
 */
package com.raltaren.laohucaijing.ui.details

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.contract.ResearchReportDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.ResearchReportDetailsPresenter
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean
import kotlinx.android.synthetic.main.activity_researchreport_details.*

/**
 * 研报详情: the report named by the extra "newsId", with its title, publish time and tags (stocks,
 * mark, author).
 */
class ResearchReportDetailsActivity : BaseKotlinActivity<ResearchReportDetailsPresenter>(), ResearchReportDetailsContract.View {

    override fun getLayoutId(): Int = R.layout.activity_researchreport_details

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true, "研报详情")
    }

    override fun loadData() {
        // The extra is read at load time, and a missing one sends an empty newsId.
        mPresenter?.getResearchReportDetails(mapOf("newsId" to (intent.getStringExtra("newsId") ?: "")))
    }

    override fun successResearchReportDetails(bean: ResearchReportItemBean) {
        txt_title.text = bean.title
        txt_time.text = bean.publishTime
        // For example, entries A and B give "A  B", joined by two spaces. A null name counts as
        // empty, and a null list leaves the view without text.
        txt_stocks.text = bean.list?.joinToString("  ") { it.name ?: "" }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        ToastUtils.showShort(msg)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }
}
