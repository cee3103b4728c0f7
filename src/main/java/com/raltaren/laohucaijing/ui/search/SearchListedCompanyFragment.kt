/*
 * Shows two chip lists on a search page: the user's local history of listed-company searches and a
 * server-supplied hot-search list. The presenter fills them through the View callbacks after
 * loadData asks for both. onClickLogic opens the stock details screen, then on a background thread
 * reorders and caps the in-memory history, reports the pick to the presenter, and redraws the
 * local chips on the main thread. locationQueryBeans is the shared in-memory copy of the history,
 * and every read or change of it is done under its own lock.
 */
package com.raltaren.laohucaijing.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.contract.SearchListedCompanyContract
import com.raltaren.laohucaijing.ui.search.presenter.SearchListedCompanyPresenter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_searchcapitalfigure.view.*
import org.jetbrains.anko.backgroundResource

class SearchListedCompanyFragment : BaseKotlinFragment<SearchListedCompanyPresenter>(),
    SearchListedCompanyContract.View {

    /**
     * In-memory copy of the local history, oldest first. It is filled by getLocationSearchHistory,
     * emptied by clearSuccess, and edited on an IO thread by onClickLogic, so every access locks
     * on it.
     */
    private val locationQueryBeans = ArrayList<CompanySearchBean>()

    companion object {
        fun newInstance(): SearchListedCompanyFragment {
            return SearchListedCompanyFragment()
        }
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_searchcapitalfigure
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        mView.imageview_clear?.setOnClickListener {
            mPresenter?.clearLoactionHistory()
        }
    }

    /**
     * The same type value "2" is sent again with each click in onClickLogic through addHotSearch.
     */
    override fun loadData() {
        val map = HashMap<String, String>()
        map["type"] = "2"
        mPresenter?.getLocationList()
        mPresenter?.getOnlineList(map)
    }

    /**
     * Redraws the local chips from the in-memory copy, holding the lock while the views are
     * inflated so the list can't change during the loop.
     */
    private fun addLocationData() {
        mView.flexboxlayout_local.visibility = View.VISIBLE
        mView.rel_location_doing.visibility = View.VISIBLE
        synchronized(locationQueryBeans) { addPersonData(locationQueryBeans, mView.flexboxlayout_local) }
    }

    /**
     * Clears the container first, so calling this again replaces the chips instead of appending to
     * them. Tapping a chip opens StockDetailsActivity directly and does not go through
     * onClickLogic, so it leaves the history order unchanged.
     */
    private fun addPersonData(beans: List<CompanySearchBean>, flex: FlexboxLayout) {
        flex.removeAllViews()
        if (beans.isEmpty()) {
            return
        }
        for (bean in beans) {
            val itemView = LayoutInflater.from(activity).inflate(
                R.layout.item_search_add, null
            )
            val textViewItem =
                itemView.findViewById<View>(R.id.txt_content) as TextView
            textViewItem.text = bean.gsjc
            textViewItem.backgroundResource = R.drawable.shape_bg_fff6ed_4dp
            itemView.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putString("code", bean.gpdm)
                    bundle.putString("name", bean.companyName)
                    bundle.putString("info_id", bean.infoId)
                    startActivity(StockDetailsActivity::class.java, bundle)
                }
            }
            flex.addView(itemView)
        }
    }

    override fun clearSuccess() {
        ToastUtils.showShort("已经清除完成")
        // Empties the in-memory copy as well, so the next onClickLogic starts a fresh history
        // rather than saving the cleared entries again.
        synchronized(locationQueryBeans) { locationQueryBeans.clear() }
        mView.flexboxlayout_local.visibility = View.GONE
        mView.rel_location_doing.visibility = View.GONE
    }

    override fun successH5Url(strUrl: String, title: String) {
    }

    override fun getLocationSearchHistory(queryBeans: List<CompanySearchBean>?) {
        mView.flexboxlayout_local.visibility = View.VISIBLE
        mView.rel_location_doing.visibility = View.VISIBLE
        if (queryBeans == null) throw NullPointerException()
        addPersonData(queryBeans, mView.flexboxlayout_local)
        // The copy is stored after the chips are drawn; later clicks in onClickLogic reorder and
        // extend this list.
        synchronized(locationQueryBeans) {
            locationQueryBeans.clear()
            locationQueryBeans.addAll(queryBeans)
        }
    }

    override fun noDataLocation() {
        mView.flexboxlayout_local.visibility = View.GONE
        mView.rel_location_doing.visibility = View.GONE
    }

    override fun getOnLineSearchHistory(queryBeans: List<CompanySearchBean>) {
        mView.flexboxlayout_online.visibility = View.VISIBLE
        mView.txt_Hot_search.visibility = View.VISIBLE
        addPersonData(queryBeans, mView.flexboxlayout_online)
    }

    override fun noDataOnLine() {
        mView.flexboxlayout_online.visibility = View.GONE
        mView.txt_Hot_search.visibility = View.GONE
    }

    @SuppressLint("CheckResult")
    fun onClickLogic(companySearchBean: CompanySearchBean) {
        val bundle = Bundle()
        bundle.putString("code", companySearchBean.gpdm)
        bundle.putString("name", companySearchBean.companyName)
        bundle.putString("info_id", companySearchBean.infoId)
        startActivity(StockDetailsActivity::class.java, bundle)
        // The block below runs on an IO thread because of subscribeOn further down, while fragment
        // callbacks run on the main thread, which is why the history is edited under the lock.
        Observable.create(ObservableOnSubscribe<CompanySearchBean> {
            var isSame = false
            // Moves a repeated entry to the end; once the history holds 10 entries the oldest one is dropped
            synchronized(locationQueryBeans) {
            // Entries match when their gsjc values are equal. Example: with 10 entries and a new
            // name, index 0 is removed and the new bean is appended, so the list stays at 10.
            if (locationQueryBeans.size == 0) {
                locationQueryBeans.add(companySearchBean)
            } else {
                if (locationQueryBeans.size < 10) {
                    for (model in locationQueryBeans) {
                        if (TextUtils.equals(model.gsjc, companySearchBean.gsjc)) {
                            locationQueryBeans.remove(model)
                            break
                        } else {
                            continue
                        }
                    }
                    locationQueryBeans.add(companySearchBean)
                } else {
                    for (model in locationQueryBeans) {
                        if (TextUtils.equals(model.gsjc, companySearchBean.gsjc)) {
                            isSame = true
                            locationQueryBeans.remove(model)
                            break
                        } else {
                            continue
                        }
                    }
                    if (!isSame) {
                        locationQueryBeans.removeAt(0)
                        locationQueryBeans.add(companySearchBean)
                    } else {
                        locationQueryBeans.add(companySearchBean)
                    }
                }
            }
            val map = HashMap<String, String>()
            map["type"] = "2"
            // Sends the clicked company's infoId with the same type value used in loadData.
            map["infoId"] = companySearchBean.infoId
            mPresenter?.addHotSearch(map)
            // Hands over the live list while the lock is still held, so it is passed in its
            // updated order.
            mPresenter?.addLoactionHistory(locationQueryBeans)
            }
            // isSame can only be true in the branch for a full list. The subscriber ignores the
            // emitted value either way, so this only changes what is emitted.
            if (!isSame) {
                it.onNext(companySearchBean)
            } else {
                it.onNext(CompanySearchBean())
            }
            it.onComplete()
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Redraws the local chips on the main thread from the updated in-memory list, not
                // from the emitted bean.
                if (locationQueryBeans.size > 0) addLocationData()
            }, { Log.e("SearchListedCompany", "history", it) })
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
