/*
 * Shows the user's followed topics as a numbered paged list, fetched 10 at a time through the
 * presenter. dataTopicList fills or appends the adapter, posts the followed-topic count on the
 * event bus, advances `page` and picks the empty or content view. loadData reads `page`, and the
 * page changes only when a reply arrives, so a second loadData before that reply repeats the same
 * pageIndex.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.media.NewsLetterMediaListActivity
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeAttentionTopicAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionTopicContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeAttentionTopicPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

class MeAttentionTopicFragment : BaseKotListFragment<MeAttentionTopicPresenter>(), MeAttentionTopicContract.View {

    companion object{
        fun newInstance(): MeAttentionTopicFragment {
            return MeAttentionTopicFragment()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val recyclerAdapter by lazy { MeAttentionTopicAdapter(mActivity) }

    override fun initView(mView: View) {
        super.initView(mView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter=recyclerAdapter
        // Only topicType 1 reacts to a tap, opening the media list with the whole item passed as a
        // Parcelable under "bean". Rows of any other type ignore taps.
        recyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var item: TopicBean =recyclerAdapter.data.get(position)
                when(item.topicType){
                    1 -> {
                        var bundle= Bundle()
                        bundle.putParcelable("bean",item)
                        startActivity(NewsLetterMediaListActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
        // Each finished request is passed on to the base class's finishUpData.
        finishUpData()
    }

    override fun showError(errorMsg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun dataTopicList(data: AttentionTopicBean) {

        if (data.list!=null&&data.list.size>0){
            if (page==0){
                recyclerAdapter.setNewData(data.list)
            }else{
                recyclerAdapter.addData(data.list)
            }
        }else{
            // On an empty page, paging stops but `page` still advances below and the count event
            // still fires.
            // A refresh (page 0) clears what was listed before.
            if (page==0) recyclerAdapter.setNewData(null)
            finishLoadMoreWithNoMoreData()
        }
        // 23: refresh the followed-topic count
        EventBusUtils.sendEvent(MessageEvent(EventConstants.ATTENTION_TOPIC_NUM, data.num))
        page+=1

        // This is judged on the adapter's whole list, so an empty later page still shows content
        // when earlier pages loaded.
        if (recyclerAdapter.data==null||recyclerAdapter.data.isEmpty()){
            showPageEmpty()
        }else{
            showPageContent()
        }
    }

    override fun loadData() {
        var map = HashMap<String, Any>()
        // pageIndex is the current `page`, which dataTopicList raises by one after every reply.
        map["pageIndex"]=page
        map["pageSize"]=10
        mPresenter?.postTopicList(map)
    }

}
