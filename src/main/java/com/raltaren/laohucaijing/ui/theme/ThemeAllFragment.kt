/*
 * Shows theme categories as tabs over a ViewPager, building one ThemeClassificationFragment and
 * one title for each category that the presenter's getThemeClassification returns, then wiring up
 * the adapter and tab layout. Both lists are lateinit and created in initView, which must run
 * before loadData, onSupportVisible or a result callback touches them. The loading and error hooks
 * are left empty.
 */
package com.raltaren.laohucaijing.ui.theme

import android.view.View

import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.ui.theme.bean.ThemeClassification
import com.raltaren.laohucaijing.ui.theme.contract.ThemeAllContract
import com.raltaren.laohucaijing.ui.theme.presenter.ThemeAllPresenter
import kotlinx.android.synthetic.main.fragment_common_slidingtab_viewpager.*

class ThemeAllFragment : BaseKotlinFragment<ThemeAllPresenter?>(), ThemeAllContract.View {
    private lateinit var strTitle: ArrayList<String>
    private lateinit var fragments: ArrayList<Fragment>
    private lateinit var mAdapter: ViewPagerFragmentAdapter


    // Computes the screen width in dp once, on first use; activity!! throws if the fragment is not
    // attached at that moment.
    private val screenWidthDip: Int by lazy {
        DeviceUtils.px2dip(activity!!, DeviceUtils.getScreenWidth(activity!!))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_slidingtab_viewpager
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(root: View) {
        fragments = ArrayList()
        strTitle = ArrayList()
    }

    override fun loadData() {
        mPresenter?.getThemeClassification()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches again whenever the fragment becomes visible with no pages, for example after an
        // empty or failed earlier request.
        if (fragments.isEmpty()) mPresenter?.getThemeClassification()
    }

    override fun successThemeClassification(dataBean: List<ThemeClassification>) {
        // Clearing first lets a repeated result replace the pages instead of appending duplicates.
        fragments.clear()
        strTitle.clear()
        dataBean.forEach {
            fragments.add(ThemeClassificationFragment.newInstance(it.id))
            strTitle.add(it.themeTitle)
        }

        //初始化viewpager
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, strTitle)
        viewPager.adapter = mAdapter
        tab_layout?.run {
            // Tab setup runs 100 ms after the adapter is set; the indicator is one seventh of the
            // screen width in dp, so 360 dp gives about 51.4.
            postDelayed({
                setTabWidth(90F)
                setIndicatorWidth(screenWidthDip / 7f)
                setViewPager(viewPager)
                currentTab = 0
            }, 100)
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    companion object {
        fun newInstance(): ThemeAllFragment {
            return ThemeAllFragment()
        }
    }
}
