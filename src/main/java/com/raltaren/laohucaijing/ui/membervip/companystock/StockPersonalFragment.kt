/*
 * Lists the companies linked to one person within a company's context, and sends a tap to a stock
 * page or a relation web page. The factory stores the company name, person name and code in the
 * arguments, which lazy fields read back. Each time the fragment becomes visible,
 * `onSupportVisible` builds a request map from those fields and asks the presenter to load data.
 * The presenter's callback, or `noData`, then calls `isShowList` to show either the list or the
 * empty view.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.contract.PersonDetailsContract
import com.raltaren.laohucaijing.ui.membervip.adapter.PersonalCompanyRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean
import com.raltaren.laohucaijing.ui.membervip.presenter.PersonalStockPresenter
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.fragment_list.view.*

import org.jetbrains.anko.startActivity

class StockPersonalFragment : BaseKotlinListFragmentToSign<PersonalStockPresenter>(), PersonDetailsContract.CompanyDetail {

    companion object {
        /**
         * The `code` parameter is saved under the key "type", which is the key the `type` field
         * and the request map read.
         */
        fun newInstance(companyName: String, userName: String, code: String): StockPersonalFragment {
            val bundle = Bundle()
            bundle.putString("type", code)
            bundle.putString("companyName", companyName)
            bundle.putString("userName", userName)
            val fragment = StockPersonalFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Built on first access, which happens in `initView`, so `mActivity` must be non-null by then
     * or `!!` throws.
     */
    private val recyclerAdapter: PersonalCompanyRecyclerAdapter by lazy {
        val adapter = PersonalCompanyRecyclerAdapter(mActivity!!)
        adapter
    }

    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity!!, 1).setParam(R.color.color_F5F5F5, dp2px(mActivity!!, 5f), 0f, 0f)
    }

    /**
     * Holds the `code` passed to `newInstance`; `!!` throws if the fragment was created without
     * arguments.
     */
    private val type by lazy { arguments!!.getString("type") }
    private val userName by lazy { arguments!!.getString("userName") }

    private val companyName by lazy { arguments!!.getString("companyName") }

    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {
        if (detail != null) {
            // The list is shown only for a non-null bean whose `resultList` has at least one item;
            // a null bean, a null list or an empty list all show the empty view.
            if (detail.resultList != null && detail.resultList!!.size > 0) {
                isShowList(true)
                recyclerAdapter.setNewData(detail.resultList)
            } else {
                isShowList(false)
            }
        } else {
            isShowList(false)
        }
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view!!.recyclerView_list?.let {
            it.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            it.adapter = recyclerAdapter
        }
        // `position` indexes the adapter's current data, which `setNewData` replaces on each
        // successful load.
        recyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()){
                val list:PersonRoleCompanyBean.PersonalList=recyclerAdapter.data[position] as PersonRoleCompanyBean.PersonalList
                val relationParams = list.relationParams
                val listed = list.listed
                // Listed companies open the stock activity; others need `relationParams` to build
                // a web page.
                if (listed) {
                    requireActivity().startActivity<CompanyStockActivity>(
                            "name" to list.companyName,
                            "code" to list.companyName
                    )
                } else {
                    // With no relation parameters there is nothing to show, so a short toast
                    // replaces navigation.
                    if(TextUtils.isEmpty(list.relationParams)) {
                        ToastUtils.showShort("暂无数据")
                    }else{
                        // `relationParams` is added to the query as it is, with no encoding.
                        val url ="http://preview.example/kjj_nexus/kjjTree.html?data=${list.relationParams}"
                        requireActivity().startActivity<CommonWebActivity>("url" to url,"title" to list.companyName)
                    }
                }
            }
        }
    }

    /**
     * Keeps exactly one of the list and the empty view visible; needs a created view, because
     * `view!!` throws otherwise.
     */
    fun isShowList(b: Boolean) {
        if (b) {
            view!!.recyclerView_list.visibility = View.VISIBLE
            view!!.ll_nodate.visibility = View.GONE
        } else {
            view!!.ll_nodate.visibility = View.VISIBLE
            view!!.recyclerView_list.visibility = View.GONE
        }
    }

    override fun getPartnerSuccess(detail: PartnerBean?) {

    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }

    /**
     * The request repeats on every visibility change, so the list reloads each time the user
     * returns. A missing argument throws at `!!`.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        val map = hashMapOf<String, String>()
        map["companyName"] = companyName!!
        map["humanName"] = userName!!
        map["type"] = type!!
        mPresenter?.getPersonRoleCompany(map)
    }

    override fun netWorkFinish() {
    }

    override fun loadData(loadType: Int) {
    }

    /**
     * The presenter's no-data path ends in the same empty view as an empty result.
     */
    override fun noData(msg: String) {
        isShowList(false)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun onErrorCode(model: BaseModel<*>) {

    }
}
