/*
 * Shows two lists of subjects in one screen, the main list and a history list, each backed by its
 * own adapter, and lets the user open a subject's details or toggle following it behind a login
 * check. Loading starts the first time the fragment becomes visible: loadData asks the presenter
 * for both lists, and the presenter's callbacks replace each adapter's contents. A follow toggle
 * records in isHistory which list was tapped and sends the inverted concern flag with the subject
 * id and row position. successSubjectAttention then uses isHistory and that position to update the
 * right row and the shared SubjectAttentionDataConstans store.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.textview.TextBannerView
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLinesSubjectAdapter
import com.raltaren.laohucaijing.ui.headlines.adapter.HeadLinesSubjectHistoryAdapter
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesSubjectContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesSubjectPresenter
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.views.NoRecyclerView
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.startActivity

class HeadLinesSubjectFragment: BaseKotlinListFragmentToSignNew<HeadLinesSubjectPresenter>(),HeadLinesSubjectContract.View {

    private val mRecyclerAdapter : HeadLinesSubjectAdapter by lazy { HeadLinesSubjectAdapter(mActivity) }
    private val mRecyclerHistoryAdapter by lazy { HeadLinesSubjectHistoryAdapter(mActivity) }
    // true when the last attention click came from the history list
    private var isHistory=false


    // recommendSpaces
    private val recommendItemDecoration by lazy { SpacesItemDecoration(mActivity, 1)
        .setParam(R.color.global_line_color, dp2px(mActivity,0.5f),15f,15f) }
    /**
     * Replaces the whole main list with beans; postMap and postType are not read here.
     */
    override fun dataSubjectArticles(beans: List<SubjectDetailsBean>,postMap: HashMap<String, Any>,postType: Int) {
        mRecyclerAdapter.setNewData(beans)
    }

    /**
     * Replaces the whole history list with beans, the same way dataSubjectArticles fills the main
     * list.
     */
    override fun dataSubjectHistoryArticles(beans: List<SubjectDetailsBean>,postMap: HashMap<String, Any>,postType: Int) {
        mRecyclerHistoryAdapter.setNewData(beans)
    }
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    companion object {

        fun newInstance(): HeadLinesSubjectFragment {
            return HeadLinesSubjectFragment()
        }
    }



    override fun getLayoutId(): Int =R.layout.fragment_headlinethemelist


    override fun initView(mView: View) {
        super.initView(mView)
        // Pull-to-refresh is enabled for this screen while load-more is switched off.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(false)
        // Sets the base class's commonItemDecoration to a 5dp gap in color_EEEEEE.
        commonItemDecoration.setParam(R.color.color_EEEEEE, dp2px(mActivity,5f))
        val recyclerView: RecyclerView? = view!!.findViewById<NoRecyclerView>(R.id.recyclerview_lists)


        recyclerView?.adapter = mRecyclerAdapter

        // isHistory is set before the view id is checked, so any child click on the main list
        // marks it as the source of the next attention result.
        mRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            isHistory=false
            when (view?.id) {
                //是否关注
                R.id.text_attention -> {
                    // The request is built only after needLoginJump invokes callBack. The bean is
                    // read at that point from the position captured at click time.
                    needLoginJump(mActivity,object : NeedLoginListener {
                        override fun callBack() {
                            var bean=mRecyclerAdapter.data.get(position)
                            val map = HashMap<String, Any>()
                            // Sends the opposite of the current state: a subject with concern true
                            // produces isConcern false, an unfollow request.
                            map["isConcern"]=!bean.concern
                            map["subjectId"]=bean.id
                            // The position is passed along so successSubjectAttention can find and
                            // redraw the same row.
                            mPresenter?.postSubjectAttention(map,position)
                        }
                    })
                }
            }
        }


        // The fast double-click guard keeps repeated taps from opening the details screen more
        // than once; the subject id travels under the "subjectid" extra.
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var bean=mRecyclerAdapter.data.get(position)
                requireActivity().startActivity<SubjectDetailsActivity>("subjectid" to bean.id)
            }
        }

        //热点历史
        val recyclerHistoryView: RecyclerView? = view!!.findViewById<NoRecyclerView>(R.id.recyclerview_historylists)
        recyclerHistoryView?.adapter = mRecyclerHistoryAdapter
        // Only the history list gets recommendItemDecoration, a 0.5dp line in global_line_color
        // with 15f passed for each side.
        recyclerHistoryView?.addItemDecoration(recommendItemDecoration)



        mRecyclerHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var bean=mRecyclerHistoryAdapter.data.get(position)
                requireActivity().startActivity<SubjectDetailsActivity>("subjectid" to bean.id)
            }
        }
        // Marks the history list as the source, so the attention result updates
        // mRecyclerHistoryAdapter instead of the main adapter.
        mRecyclerHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            isHistory=true
            when (view?.id) {
                //是否关注
                R.id.text_attention -> {
                    needLoginJump(mActivity,object : NeedLoginListener {
                        override fun callBack() {
                            var bean=mRecyclerHistoryAdapter.data.get(position)
                            val map = HashMap<String, Any>()
                            map["isConcern"]=!bean.concern
                            map["subjectId"]=bean.id
                            mPresenter?.postSubjectAttention(map,position)
                        }
                    })
                }
            }
        }

    }






    /**
     * Does nothing while the fragment is not visible. The same map is sent to both presenter
     * requests. It stays empty except on load-more with a non-empty main list, where "platform"
     * holds the id of the main list's last item.
     */
    override fun loadData(loadType: Int) {
        val map=HashMap<String, Any>()
        if (isSupportVisible) {
            if (loadType == getLoadMore()) {
                var datas = mRecyclerAdapter.data
                if (!datas.isNullOrEmpty()&&datas.size>0) {
                    map["platform"] = datas.last().id
                }
            }
            mPresenter?.postSubjectArticles(map, loadType)
            mPresenter?.postSubjectHistoryArticles(map, loadType)


        }

    }




    /**
     * Stops the search text banner while hidden, and onSupportVisible restarts it, so the banner
     * runs only while the fragment is shown.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        view!!.findViewById<TextBannerView>(R.id.banner_search).stopViewAnimator()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        view!!.findViewById<TextBannerView>(R.id.banner_search).startViewAnimator()
        // The flag is cleared before loading, so later visibility changes do not repeat the
        // initial getFRISTDATA load.
        if (isFirstload()) {
            setFirstload(false)
            this.loadData(getFRISTDATA())
        }
    }

    /**
     * Picks the adapter from isHistory as left by the most recent child click. For example,
     * following history row 2 sets that row's concern to true and redraws it. It then calls
     * doIngSubjectId with its id and shows the attention popup with its productName. An unfollow
     * instead removes the id from SubjectAttentionDataConstans.
     */
    override fun successSubjectAttention(concern: Boolean,postMap: HashMap<String, Any>,position: Int) {
        if (isHistory == true){
            mRecyclerHistoryAdapter.data.get(position).concern=concern
            mRecyclerHistoryAdapter.notifyItemChanged(position)
            if (concern){
                SubjectAttentionDataConstans.doIngSubjectId(mRecyclerHistoryAdapter.data.get(position).id,concern)
                //弹出
                showAttentionAlertPopWindows(mActivity, mRecyclerHistoryAdapter.data.get(position).productName)

            }else{
                SubjectAttentionDataConstans.removeSubjectId(mRecyclerHistoryAdapter.data.get(position).id)
            }
        }else{
            // Main-list path: the row's concern is overwritten with the server result before
            // notifyItemChanged, so the redrawn row shows the new state.
            mRecyclerAdapter.data.get(position).concern=concern
            mRecyclerAdapter.notifyItemChanged(position)
            if (concern){
                SubjectAttentionDataConstans.doIngSubjectId(mRecyclerAdapter.data.get(position).id,concern)
                //弹出
                showAttentionAlertPopWindows(mActivity, mRecyclerAdapter.data.get(position).productName)
            }else{
                SubjectAttentionDataConstans.removeSubjectId(mRecyclerAdapter.data.get(position).id)
            }
        }
    }
}
