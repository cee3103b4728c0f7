/*
 * Shows the partners of the person and company named in StockPersonalActivity's companion fields.
 * The first time the fragment becomes visible, it sends those two names to the presenter's
 * getPartners. Results arrive through getPartnerSuccess, which fills the adapter and switches
 * between the list and the empty-state layout. Tapping a row opens StockPersonalActivity again
 * with that partner's name and company name.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.contract.PersonDetailsContract
import com.raltaren.laohucaijing.ui.membervip.adapter.PersonalPartnersRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean
import com.raltaren.laohucaijing.ui.membervip.presenter.PersonalStockPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import org.jetbrains.anko.internals.AnkoInternals
import java.util.ArrayList
import java.util.HashMap

class PersonalPartnersFragment : BaseKotlinListFragmentToSignNew<PersonalStockPresenter>(),
    PersonDetailsContract.CompanyDetail {

    /**
     * Returning true opts this fragment into event-bus delivery, which reaches it through
     * onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Built lazily so mActivity is read on first use in initView, after the fragment has its host
     * activity.
     */
    private val recyclerAdapter: PersonalPartnersRecyclerAdapter by lazy {
        PersonalPartnersRecyclerAdapter(mActivity)
    }

    private val spacesItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0)
            .setParam(
                R.color.color_E5E1D9,
                dp2px(mActivity, 1f), 28f, 28f
            )
    }


    private var columnList: MutableList<ColumnBean> = ArrayList()
    private var selectPoistion = -1
    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * A null bean shows the empty state, and so does an empty resultList. A non-null bean whose
     * resultList is null leaves both views as they are.
     */
    override fun getPartnerSuccess(detail: PartnerBean?) {
        detail?.let {partner->
            partner?.resultList?.let {
                if(it.size>0){
                    isShowList(true)
                    recyclerAdapter.setNewData(it)
                }else{
                    isShowList(false)
                }
            }
        }?:run {
            isShowList(false)
        }
    }

    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {

    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {

    }

    override fun initPresenter() {
        mPresenter?.init(this)

    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The list is vertical and not reversed, and it uses the same adapter instance that
        // getPartnerSuccess later fills.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            var layoutManager: LinearLayoutManager? = null
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            it.layoutManager = layoutManager
            it.adapter = recyclerAdapter
        }
        recyclerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!com.base.commonlibrary.utils.DeviceUtils.isFastDoubleClick()) {
                // Adapter items are cast to PartnerBean.Partner, matching the resultList passed to
                // setNewData.
                val partnerBean = recyclerAdapter.data[position] as PartnerBean.Partner
                val map1 = HashMap<String, String>()
                map1["name"] = partnerBean.name
                map1["companyname"] = partnerBean.companyName
                // The extras use the keys "name" and "companyname", which StockPersonalActivity
                // reads for the tapped partner.
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    StockPersonalActivity::class.java,
                    arrayOf(
                        Pair("name", partnerBean.name),
                        Pair("companyname", partnerBean.companyName)
                    )
                )
            }

        }
    }


    /**
     * True shows recyclerView_list and hides ll_nodate, and false does the reverse. Because
     * requireView is used, this may only be called while the fragment's view exists.
     */
    fun isShowList(b: Boolean) {
        if (b) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
        }
    }

    /**
     * Any no-data message is ignored apart from showing the empty state.
     */
    override fun noData(msg: String) {
        isShowList(false)
    }
    //接收事件
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }


    override  fun loadData(loadType: Int) {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun onErrorCode(model: BaseModel<*>) {

    }

    override fun netWorkFinish() {
    }

    /**
     * 获取当前类的对象
     */
    companion object {
        /**
         * Takes no arguments, because the query names come from StockPersonalActivity's companion
         * fields when the fragment first becomes visible.
         */
        fun newInstance(): PersonalPartnersFragment {
            val fragment = PersonalPartnersFragment()
            return fragment
        }
    }

    /**
     * Limits the partner request to the first onSupportVisible of this instance, so later visible
     * events do not reload the list.
     */
    var firstRequest: Boolean = true
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstRequest) {
            var map2 = HashMap<String?, String?>()
            map2["companyName"] = StockPersonalActivity.companyName
            map2["humanName"] = StockPersonalActivity.userName
            mPresenter?.getPartners(map2)
        }
        // Cleared even when mPresenter is null, so in that case no request is ever sent.
        firstRequest = false
    }

}
