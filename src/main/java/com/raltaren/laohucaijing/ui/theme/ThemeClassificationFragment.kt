/*
 * Shows one classification's themes in a two-column staggered grid, where the user can open a
 * theme or toggle following it. loadData sends the classification id from the arguments, plus
 * paging fields, to the presenter, which returns rows through successClassificationContent. A
 * follow tap goes through the login check to themeAttention, and successThemeAttention writes the
 * returned state into that row. A row tap stores the bean and its position, so a later
 * ONCEONCLICKTHEME event can replace that row in place.
 */
package com.raltaren.laohucaijing.ui.theme

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.theme.adapter.ThemeClassificationRecyclerAdapter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.contract.ThemeClassificationContract
import com.raltaren.laohucaijing.ui.theme.presenter.ThemeClassificationPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import org.jetbrains.anko.internals.AnkoInternals

class ThemeClassificationFragment : BaseKotlinListFragment<ThemeClassificationPresenter>(), ThemeClassificationContract.View {

    override fun netWorkFinish() {
          }

    override fun onErrorCode(model: BaseModel<*>?) {
          }

    private lateinit var recyclerViewManager: StaggeredGridLayoutManager
    private val themeClassificationRecyclerAdapter by lazy {
        ThemeClassificationRecyclerAdapter(mActivity)
    }
    /**
     * The last tapped row and its index are set together in the item click listener and read only
     * by the ONCEONCLICKTHEME handler, which checks initialization first because no row may have
     * been tapped yet.
     */
    private lateinit var onClickThemeBean:ColumnBean
    private var onClickPosition=0
    /**
     * This is the classification id that newInstance stores under the key "newsId". loadData
     * asserts it is non-null, so the fragment must be created through newInstance.
     */
    private val classIficationId by lazy {
        arguments?.getString("newsId")
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(mView: View) {
        super.initView(mView)
        recyclerViewManager= StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            this@apply.layoutManager=recyclerViewManager
            this@apply.adapter=themeClassificationRecyclerAdapter
        }

        themeClassificationRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                onClickThemeBean=themeClassificationRecyclerAdapter.data[position] as ColumnBean
                onClickPosition=position
                // Type "2" opens the member column screen with only the theme id. Any other value,
                // including null or empty, opens theme details and also passes the source page.
                if (!TextUtils.isEmpty(onClickThemeBean.themeType) && TextUtils.equals(  onClickThemeBean.themeType,"2")) {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), MemBerColumnDetailsActivity::class.java,
                        arrayOf("themeid" to onClickThemeBean.id.toString())
                    )
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(), ThemeDetailsActivity::class.java,
                        arrayOf(
                            "themeid" to onClickThemeBean.id.toString(),
                            "from_page" to "ThemeClassificationFragment"
                        )
                    )
                }


            }
        }
        // Only the follow button is handled here, because the adapter registers it as a
        // child-click view in convert.
        themeClassificationRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.text_attention -> {
                    mActivity.needLoginJump(object :
                        NeedLoginListener {
                        override fun callBack() {
                            // The bean is read again by position inside the callback, and the
                            // request sends the opposite of its current state, so a row with
                            // isConcern false asks for isConcern true.
                            var currentBean = themeClassificationRecyclerAdapter.data.get(position) as ColumnBean
                            var params = HashMap<String, Any>()
                            params["tids"] = currentBean.id.toString()
                            params["isConcern"] = !currentBean.isConcern
                            // The position goes with the request so that successThemeAttention can
                            // update the same row.
                            mPresenter?.themeAttention(params, position)
                        }
                    })
                }
            }
        }

    }

    override fun getLayoutId(): Int {
            return R.layout.fragment_themeclassification
          }

    override fun loadData() {
            // page comes from the base list fragment, and the page size is fixed at 20.
            val intoArray = mutableMapOf<String, String>(
                "typeId" to classIficationId!!,
                "pageIndex" to page.toString(),
                "pageSize" to "20"
            )
            mPresenter?.getClassificationContent(intoArray)
           }

    override fun showError(msg: String?) {
   }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        when(event.eventCode){
            // refresh theme list
            EventConstants.LOGINREFRESH ->{
                // Resetting page before loadData makes the reload request the first page again.
                page=0
                loadData()
            }
            // attention status changed
            EventConstants.ONCEONCLICKTHEME ->{
                var data = event.data as ColumnBean
                if(::onClickThemeBean.isInitialized && data.id==onClickThemeBean.id){
                    // The event is applied only when its bean has the tapped theme's id. It
                    // overwrites whatever row now sits at the stored position, then redraws only
                    // that row.
                    themeClassificationRecyclerAdapter.data[onClickPosition]=data
                    themeClassificationRecyclerAdapter.notifyItemChanged(onClickPosition)
                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }



    companion object {
        fun newInstance(classIficationId: String): ThemeClassificationFragment {
            val fragment = ThemeClassificationFragment()
            val bundle = Bundle()
            bundle.putString("newsId", classIficationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun successClassificationContent(data: List<ColumnBean>) {
        // Replaces the whole list with the returned rows.
        themeClassificationRecyclerAdapter.setNewData(data)
    }

    override fun successThemeAttention(isSuccess: Boolean, position: Int, isColl: Boolean) {
            (themeClassificationRecyclerAdapter.data[position] as ColumnBean).isConcern=isColl
            themeClassificationRecyclerAdapter.notifyItemChanged(position)
    }


}
