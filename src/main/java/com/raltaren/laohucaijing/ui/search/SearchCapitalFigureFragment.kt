/*
 * Shows a person search screen with two chip sections: a locally kept history and an online list.
 * loadData asks the presenter for both, and the presenter fills them through the
 * getLocationSearchHistory/getOnLineSearchHistory callbacks or hides them through the noData
 * callbacks. Tapping a chip, with fast double taps ignored, opens the person detail screen.
 * onClickLogic also reorders the cached local history on an io thread, reports the pick to the
 * presenter, then redraws the local chips on the main thread. locationQueryBeans is the shared
 * cache: getLocationSearchHistory replaces it, clearSuccess empties it and onClickLogic edits it,
 * each under the list's own lock.
 */
package com.raltaren.laohucaijing.ui.search

import android.annotation.SuppressLint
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
import com.raltaren.laohucaijing.ui.details.BeaconCharacterDetailsActivity
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.search.contract.SearchCapitalFigureContract
import com.raltaren.laohucaijing.ui.search.presenter.SearchCapitalFigurePresenter

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_searchcapitalfigure.*

import org.jetbrains.anko.startActivity

class SearchCapitalFigureFragment : BaseKotlinFragment<SearchCapitalFigurePresenter>(),
    SearchCapitalFigureContract.View {

    private var locationQueryBeans = mutableListOf<PeopleSearchBean>()

    companion object {
        fun newInstance(): SearchCapitalFigureFragment =
            SearchCapitalFigureFragment()
    }

    /**
     * Emptying the cache here means the next onClickLogic call takes its size-0 path and starts a
     * fresh history.
     */
    override fun clearSuccess() {
        ToastUtils.showShort("已经清除完成")
        synchronized(locationQueryBeans) { locationQueryBeans.clear() }
        flexboxlayout_local.visibility = View.GONE
        rel_location_doing.visibility = View.GONE
    }

    /**
     * Chips are drawn from the incoming list, and then the cache is replaced. Later history edits
     * in onClickLogic therefore build on this list and not on an older one.
     */
    override fun getLocationSearchHistory(queryBeans: List<PeopleSearchBean>) {
        flexboxlayout_local.visibility = View.VISIBLE
        rel_location_doing.visibility = View.VISIBLE
        addPersonData(
            queryBeans,
            flexboxlayout_local
        )
        synchronized(locationQueryBeans) {
            locationQueryBeans.clear()
            locationQueryBeans.addAll(queryBeans)
        }
    }

    override fun getOnLineSearchHistory(queryBeans: List<PeopleSearchBean>) {
        flexboxlayout_online.visibility = View.VISIBLE
        txt_Hot_search.visibility = View.VISIBLE
        addPersonData(
            queryBeans,
            flexboxlayout_online
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_searchcapitalfigure
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        imageview_clear?.setOnClickListener {
            mPresenter?.clearLoactionHistory()
        }
    }

    /**
     * The same type value "1" is sent again in the hot-search map in onClickLogic.
     */
    override fun loadData() {
        val map = hashMapOf<String, String>()
        map["type"] = "1"
        mPresenter?.getLocationList()
        mPresenter?.getOnlineList(map)
    }

    /**
     * Rebuilds the local chips from the cached list, holding its lock so an io-thread edit cannot
     * change the list during the loop.
     */
    private fun addLocationData() {
        flexboxlayout_local.visibility = View.VISIBLE
        rel_location_doing.visibility = View.VISIBLE
        synchronized(locationQueryBeans) {
            addPersonData(
                locationQueryBeans,
                flexboxlayout_local
            )
        }
    }

    /**
     * Removes all existing chips first, so calling this again replaces the section rather than
     * appending to it. An empty list leaves the layout empty.
     */
    private fun addPersonData(
        beans: List<PeopleSearchBean>,
        flex: FlexboxLayout
    ) {
        flex.removeAllViews()
        if (beans.isNotEmpty()) {
            for (b in beans) {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_search_add, null)
                val txtContent: TextView = view.findViewById(R.id.txt_content)
                txtContent.setBackgroundResource(R.drawable.shape_bg_f5f7ff_4dp)
                txtContent.text = b.name
                view.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        itemPersonOnClick(b)
                    }
                }
                flex.addView(view)
            }
        }
    }

    /**
     * Sends the same three extras as onClickLogic but leaves the local history unchanged.
     */
    private fun itemPersonOnClick(bean: PeopleSearchBean) {
        requireActivity().startActivity<BeaconCharacterDetailsActivity>(
            "info_id" to bean.infoId,
            "name" to bean.name,
            "people_type" to bean.peopleType
        )
    }

    /**
     * Opens the detail screen at once; the history update and the presenter calls happen
     * afterwards, off the main thread.
     */
    @SuppressLint("CheckResult")
    fun onClickLogic(b: PeopleSearchBean) {
        requireActivity().startActivity<BeaconCharacterDetailsActivity>(
            "info_id" to b.infoId,
            "name" to b.name,
            "people_type" to b.peopleType
        )
        // Runs on an io thread and mutates locationQueryBeans, which the main thread also reads in
        // addLocationData and clears in clearSuccess; every access holds the list's lock, so
        // these edits are serialised against each other.
        Observable.create(ObservableOnSubscribe<PeopleSearchBean> {
            // flag becomes true only when the list is full and an entry with the same name was
            // found and moved.
            var flag = false
            synchronized(locationQueryBeans) {
            if (locationQueryBeans.size == 0) {
                locationQueryBeans.add(b)
            } else {
                //本地记录最多10条，已满时移除最早的一条
                when (locationQueryBeans.size < 10) {
                    true -> {
                        // The loop stops right after the remove, so the iterator is never advanced
                        // over a modified list. Continuing would throw
                        // ConcurrentModificationException.
                        for (name in locationQueryBeans) {
                            if (TextUtils.equals(name.name, b.name)) {
                                locationQueryBeans.remove(name)
                                break
                            }
                        }
                        // A repeat moves to the end rather than being listed twice. For example,
                        // [A, B, C] followed by a click on A gives [B, C, A].
                        locationQueryBeans.add(b)
                    }
                    false -> {
                        flag = false
                        for (name in locationQueryBeans) {
                            if (TextUtils.equals(name.name, b.name)) {
                                locationQueryBeans.remove(name)
                                flag = true
                                break
                            }
                        }
                        // With ten entries [A..J], clicking K finds no match, drops A and appends
                        // K, giving [B..J, K]. Clicking C after that finds a match and moves C to
                        // the end, so the size stays at ten.
                        if (!flag) {
                            locationQueryBeans.removeAt(0)
                            locationQueryBeans.add(b)
                        } else {
                            locationQueryBeans.add(b)
                        }

                    }
                }
            }
            val map = hashMapOf<String, String>()
            map["type"] = "1"
            map["infoId"] = b.infoId
            mPresenter?.addHotSearch(map)
            // The live cached list is passed while its lock is still held.
            mPresenter?.addLoactionHistory(locationQueryBeans)
            }
            // Emits the clicked bean, or an empty PeopleSearchBean when an existing entry was
            // moved. The subscriber below does not read the emitted value.
            if (!flag) {
                it?.onNext(b)
            } else {
                val peopleSearchBean = PeopleSearchBean()
                it?.onNext(peopleSearchBean)
            }
            it?.onComplete()
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Redraws the local chips only when the history has entries. An empty history
                // leaves the section as it is.
                if (locationQueryBeans.size > 0) {
                    addLocationData()
                }
            }, { Log.e("SearchCapitalFigure", "history", it) })
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * Hides both the chip row and the local header row; clearSuccess hides the same two views.
     */
    override fun noDataLocation() {
        flexboxlayout_local.visibility = View.GONE
        rel_location_doing.visibility = View.GONE
    }

    override fun noDataOnLine() {
        flexboxlayout_online.visibility = View.GONE
        txt_Hot_search.visibility = View.GONE
    }

}
