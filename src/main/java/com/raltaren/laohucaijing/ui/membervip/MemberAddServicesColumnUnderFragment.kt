/*
 * Shows a paged list of member articles for one column, whose id comes from the fragment
 * arguments. loadData builds a request form with vipThemeId and, for load-more, the publishTime of
 * the last shown item, and hands it to the presenter. The presenter's reply arrives in
 * dataVipColumnServerArticleLists, which either replaces the list or appends to it. The loading
 * animation and the empty layout are shown only while the adapter holds no items, so a list
 * already on screen stays visible during later loads.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberArticleRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemberAddServicesColumnUnderContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberAddServicesColumnUnderPresenter
import org.jetbrains.anko.startActivity

class MemberAddServicesColumnUnderFragment : BaseKotlinListFragmentToSign<MemberAddServicesColumnUnderPresenter>(),
        MemberAddServicesColumnUnderContract.View {

    companion object {
        /**
         * The id is stored under "columnId" and read lazily by columnId, so the fragment must be
         * built through this method or that read throws.
         */
        fun newInstance(columnId: String):MemberAddServicesColumnUnderFragment {
            val args=Bundle()
            args.putString("columnId",columnId)
            val fragment=MemberAddServicesColumnUnderFragment()
            fragment.arguments=args
            return fragment
        }
    }
    /**
     * Lazy, so arguments are read on first use, not at construction; a missing bundle or key
     * throws a NullPointerException.
     */
    private val columnId by lazy {
        arguments!!.getString("columnId")!!
    }
    private val mRecyclerAdapter by lazy {
        MemberArticleRecyclerAdapter(mActivity)
    }

    /**
     * Replies without lastTime replace the list. Replies with lastTime are appended only if that
     * value still equals the current last item's publishTime, so stale replies are dropped. For
     * example, a request sent with lastTime "X" is ignored if the list already ends at "Y" when it
     * returns. An empty reply leaves the list unchanged.
     */
    override fun dataVipColumnServerArticleLists(beanLists: ArrayList<MemberArticle>, postData: HashMap<String, Any>) {
        if (beanLists.isNotEmpty()){
            if (postData.containsKey("lastTime")){
                //加载更多
                val lastTime=(postData["lastTime"] as String)
                val data=mRecyclerAdapter.data
                if (lastTime==data.last().publishTime){
                    //有数据，并且与本地最后一条数据一致
                    mRecyclerAdapter.addData(beanLists)
                }
            }else{
                //首次加载，直接添加
                mRecyclerAdapter.setNewData(beanLists)
            }
        }
        val data=mRecyclerAdapter.data
        // An empty first load does not show the content page; the empty state is left to noData.
        if (!data.isNullOrEmpty()){
            showPageContent()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        //设置适配器
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter=mRecyclerAdapter
        }
        // The position i indexes the adapter data directly.
        mRecyclerAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // isFastDoubleClick filters rapid repeat taps so one item does not open the detail
                // screen twice.
                if (!DeviceUtils.isFastDoubleClick()){
                    val data=mRecyclerAdapter.data[i]
                    requireActivity().startActivity<MemberArticleDetailsActivity>(  "newsId" to data.newsId)
                }
            }
        })
    }

    /**
     * loadType 1 means load-more. Any other value sends the form without lastTime, and the reply
     * then replaces the list.
     */
    override fun loadData(loadType: Int) {
        val form=HashMap<String,Any>()
        form["vipThemeId"]=columnId
        when(loadType){
            1->{
                //添加最后一条时间戳用来筛选加载数据
                if (!mRecyclerAdapter.data.isNullOrEmpty()){
                    // The !! throws if the last item has a null publishTime.
                    form["lastTime"]=mRecyclerAdapter.data.last().publishTime!!
                }

            }
        }
        mPresenter?.postVipColumnServerArticleLists(form)
    }

    /**
     * An empty load-more page keeps the existing list; the empty layout appears only when nothing
     * is shown.
     */
    override fun noData() {
        val data=mRecyclerAdapter.data
        if (data.isNullOrEmpty()){
            //没数据显示空布局
            showPageEmpty()
        }
    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {
        val data=mRecyclerAdapter.data
        if (data.isNullOrEmpty()){
            //没数据显示加载动画
            showPageLoading()
        }
    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }
}
