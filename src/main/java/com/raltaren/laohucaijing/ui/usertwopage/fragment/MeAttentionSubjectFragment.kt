/*
 * Shows the user's followed subjects with cursor paging instead of page numbers. On a load-more,
 * loadData sends the id of the last listed item as lastId; on a refresh it sends an empty map. The
 * presenter answers through dataSubjects with the same loadType. That reply either replaces or
 * extends the adapter list, and the empty or content view is chosen from what the adapter then
 * holds. Tapping a row opens the subject details for its subjectId.
 */
package com.raltaren.laohucaijing.ui.usertwopage.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeAttentionSubjectAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionSubjectContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeAttentionSubjectPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.support.v4.startActivity

class MeAttentionSubjectFragment : BaseKotlinListFragmentToSignNew<MeAttentionSubjectPresenter>(), MeAttentionSubjectContract.View {

    companion object{
        fun newInstance(): MeAttentionSubjectFragment {
            return MeAttentionSubjectFragment()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val mRecyclerAdapter by lazy{ MeAttentionSubjectAdapter(mActivity) }

    override fun initView(mView: View) {
        super.initView(mView)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_list)
        recyclerView?.adapter=mRecyclerAdapter
        // Row spacing comes from the base class's shared decoration.
        recyclerView?.addItemDecoration(getCommonItemDecoration())


        mRecyclerAdapter.setOnItemClickListener { _, _, position ->

            if (!DeviceUtils.isFastDoubleClick()) {
                var bean: SubjectDetailsBean = mRecyclerAdapter.data.get(position)

                startActivity<SubjectDetailsActivity>("subjectid" to bean.subjectId) }
        }
    }

    override fun loadData(loadType: Int) {
        val map = HashMap<String, Any>()
        if (loadType==loadMore){
            // With nothing listed yet, a load-more goes out with no lastId, which is the same map
            // a refresh sends.
            if (mRecyclerAdapter.data!=null&&mRecyclerAdapter.data.isNotEmpty()){
                map["lastId"]=mRecyclerAdapter.data.last().id
            }
        }
        mPresenter?.postSubjects(map,loadType)
        // The full-page loader shows only when the list is empty, so a refresh over existing rows
        // keeps them visible while it waits.
        if (mRecyclerAdapter.data==null||mRecyclerAdapter.data.isEmpty()){
            showPageLoading()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun dataSubjects(beans: ArrayList<SubjectDetailsBean>, postMap: HashMap<String, Any>, loadType: Int) {
        if (loadType == loadMore) {
            // An empty load-more marks the refresh layout as having no more data. An empty refresh
            // still replaces the list, which leads to the empty page below.
            if (beans.isEmpty()) {
                view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.setNoMoreData(true)
            } else {
                mRecyclerAdapter.addData(beans)
            }
        } else {
            mRecyclerAdapter.setNewData(beans)

        }

        if (mRecyclerAdapter.data==null||mRecyclerAdapter.data.isEmpty()){
            showPageEmpty()
        }else{
            showPageContent()
        }
    }

}
