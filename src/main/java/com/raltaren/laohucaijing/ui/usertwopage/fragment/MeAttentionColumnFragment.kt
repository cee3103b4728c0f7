/*
 * Shows the user's followed columns as a numbered paged list. loadData asks the presenter for page
 * `page` with 10 items, and the presenter answers through dataColumnList. That method fills or
 * extends the adapter, posts the follow count on the event bus, advances `page` and picks the
 * empty or content view. A tapped row opens one of three screens, chosen by the item's themeType.
 * `page` changes only when a reply arrives, so a second loadData before that reply sends the same
 * pageIndex again.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.theme.bean.AttentionColumnBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeAttentionColumnAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionColumnContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeAttentionColumnPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import org.jetbrains.anko.support.v4.startActivity

open class MeAttentionColumnFragment : BaseKotListFragment<MeAttentionColumnPresenter>(), MeAttentionColumnContract.View {

    companion object{
        fun newInstance(): MeAttentionColumnFragment {
            return MeAttentionColumnFragment()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Built on first use with mActivity, so the host activity must already be set when initView
     * first reads this adapter.
     */
    private val recyclerAdapter by lazy { MeAttentionColumnAdapter(mActivity) }

    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter=recyclerAdapter
        // The fast double-click guard drops repeated taps, so one tap opens one screen. themeType
        // "2" passes the id as a String, and "1" passes the whole item as a Parcelable under
        // "bean". Any other value, null included, opens the theme details with the raw id and a
        // from_page marker.
        recyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var item: ColumnBean =recyclerAdapter.data.get(position)
                if (!TextUtils.isEmpty(item.themeType)&&TextUtils.equals(item.themeType,"2")){
                    startActivity<MemBerColumnDetailsActivity>("themeid" to item.id.toString())
                }else if (!TextUtils.isEmpty(item.themeType)&&TextUtils.equals(item.themeType,"1")){
                    var bundle= Bundle()
                    bundle.putParcelable("bean",item)
                    startActivity(NewsLetterMediaListActivity::class.java, bundle)
                }else{
                    startActivity<ThemeDetailsActivity>("themeid" to item.id,"from_page" to "MeAttentionColumnFragment")
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Called when a request ends; it passes control to the base class's finishUpData.
     */
    override fun netWorkFinish() {
        finishUpData()
    }

    override fun showError(errorMsg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun dataColumnList(data: AttentionColumnBean) {
        if (data.list!=null&&data.list.size>0){
            if (page==0){
                recyclerAdapter.setNewData(data.list)
            }else{
                recyclerAdapter.addData(data.list)
            }
        }else{
            // An empty or null list still falls through to the count event and the page increment,
            // so a later load asks for the next page again.
            // A refresh (page 0) clears what was listed before.
            if (page==0) recyclerAdapter.setNewData(null)
            finishLoadMoreWithNoMoreData()
        }
        // 22: refresh the followed-column count
        EventBusUtils.sendEvent(MessageEvent(EventConstants.ATTENTION_COLUMN_NUM, data.num))
        page+=1

        if (recyclerAdapter.data==null||recyclerAdapter.data.isEmpty()){
            showPageEmpty()
        }else{
            showPageContent()
        }
    }

    override fun loadData() {
        // Example: if page is 0, pageIndex 0 is sent and the reply replaces the list.
        // dataColumnList then sets page to 1, so the next call asks for pageIndex 1 and that reply
        // is appended.
        var map = HashMap<String, Any>()
        map["pageIndex"]=page
        map["pageSize"]=10
        mPresenter?.postColumnList(map)
    }

}
