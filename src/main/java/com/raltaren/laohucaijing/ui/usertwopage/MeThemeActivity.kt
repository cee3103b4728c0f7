/*
 * Lists the user's columns a page at a time and opens a detail screen for a tapped one. It uses
 * MemBerColumnDetailsActivity when themeType is "2" and ThemeDetailsActivity otherwise. The tapped
 * position and bean are kept so that a METHEMEACTIVITY_REFRESH event for the same id can drop that
 * row once isConcern is false. After that, the empty page is shown if no rows remain. loadData
 * sends pageIndex and pageSize to the presenter, and successThemeLists replaces rows for page 0
 * and appends them otherwise.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeThemeRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeThemeContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeThemePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.startActivity

class MeThemeActivity : BaseKotlinListActivity<MeThemePresenter>(), MeThemeContract.View {


    /**
     * Set on each tap together with onClickThemeBean and read by onMessageEvent to find the row to
     * remove.
     */
    private var onClickPosition: Int = 0
    /**
     * Stays unset until the first tap, which is why onMessageEvent checks isInitialized before
     * comparing ids.
     */
    private lateinit var onClickThemeBean: ColumnBean
    private val meThemeAdapter: MeThemeRecyclerAdapter by lazy {
        MeThemeRecyclerAdapter(this)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.METHEMEACTIVITY_REFRESH -> {
                val themeBean: ColumnBean = event.data as ColumnBean
                // The event's data is cast to ColumnBean and matched to the tapped bean by id, and
                // any other id is ignored.
                if (::onClickThemeBean.isInitialized && themeBean?.id == onClickThemeBean?.id) {
                    // Removal goes by the stored position, so the row must still be at that index.
                    // For example, tapping row 3 and unfollowing removes index 3.
                    if (!themeBean.isConcern) {
                        meThemeAdapter.remove(onClickPosition)
                    }
                    // Runs whether or not a row was removed, so the empty page appears as soon as
                    // the last row is gone.
                    noData()
                }
            }
            else -> {

            }
        }
    }

    override fun initView() {
        super.initView()
        // Sets the title bar text to "专栏列表".
        mTitle.setTitle(true, "专栏列表")
        val recyclerView: RecyclerView? = findViewById(R.id.recyclerView_list)
        recyclerView?.adapter = meThemeAdapter
        recyclerView?.addItemDecoration(customizeDecoration)
        meThemeAdapter?.setOnItemClickListener { adapter, view, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean:ColumnBean = meThemeAdapter.data[i] as ColumnBean
                onClickPosition=i
                onClickThemeBean=bean
                // Only themeType "2" opens the member column screen, and any other or empty type
                // opens the theme details screen.
                if(!TextUtils.isEmpty(bean.themeType)&&TextUtils.equals(bean.themeType,"2")){
                    startActivity<MemBerColumnDetailsActivity>("themeid" to bean.id.toString())
                }else{
                    // The theme details screen also receives from_page set to "MeThemeActivity",
                    // and both screens get the id as a string under themeid.
                    startActivity<ThemeDetailsActivity>("themeid" to bean.id.toString(),"from_page" to "MeThemeActivity")
                }
            }
        }
    }

    override fun loadData() {
        val map = HashMap<String, String>()
        map.put("pageIndex", page.toString())
        map.put("pageSize", "10")
        mPresenter?.getThemeList(map)
    }

    override fun noData() {
        if (meThemeAdapter.data == null || meThemeAdapter.data.isEmpty()) {
            showPageEmpty()
        }
    }

    override fun showLoading() {
        // Unlike the list fragments, this shows the loading page even when rows are already
        // loaded.
        showPageLoading()
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    /**
     * Error codes leave the page state unchanged here.
     */
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {
    }


    override fun successThemeLists(beans: List<ColumnBean>) {
        // Page 0 replaces the list so a refresh clears removed or stale columns, and later pages
        // append to it.
        if (page == 0) {
            meThemeAdapter?.replaceData(beans)
        } else {
            meThemeAdapter?.addData(beans)
        }
        // The content page is shown only when rows exist, so an empty first result keeps whatever
        // page was showing.
        if (!(meThemeAdapter.data == null || meThemeAdapter.data.isEmpty())) {
            showPageContent()
        }
    }


}
