/*
 * Lists value-added service columns as swipeable tabs. initView creates the fragment and title
 * lists, and loadData asks the presenter for the columns. dataAddServicesClass then rebuilds one
 * fragment and one title per ColumnBean, installs the adapter and binds the tab layout. initView
 * must run before that callback, because the lists are lateinit.
 */
package com.raltaren.laohucaijing.ui.membervip

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.widget.tablayout.FilletSlidingTabLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.ui.membervip.contract.MemberAddServicesContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberAddServicesPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * 增值服务列表
 */
class MemberAddServicesActivity : BaseKotlinActivity<MemberAddServicesPresenter>(), MemberAddServicesContract.View {

    //片段集合
    private lateinit var fragments: ArrayList<Fragment>

    //标题
    private lateinit var strTitle: ArrayList<String>

    override fun dataAddServicesClass(beanLists: ArrayList<ColumnBean>) {

        //清空防止重复
        fragments.clear()
        // Both lists are cleared together so fragments and titles stay index-aligned across
        // repeated callbacks.
        strTitle.clear()

        beanLists.forEach {

            fragments.add(MemberAddServicesColumnUnderFragment.newInstance(it.id.toString()))
             // productName!! throws if any column has a null name.
             strTitle.add(it.productName!!)
        }

        val viewPagerFragmentAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, strTitle)

        //viewpager
        val mTabViewPager = findViewById<ViewPager>(R.id.viewPager)
        mTabViewPager?.adapter = viewPagerFragmentAdapter
        // Keeps every page alive, e.g. 4 columns give a limit of 4. ViewPager raises a value below
        // 1 to 1, so an empty list still yields 1.
        mTabViewPager?.offscreenPageLimit = fragments.size

        findViewById<FilletSlidingTabLayout>(R.id.tab_layout)?.run {
            // Tab binding and selecting tab 0 run 100 ms later on the tab view's queue, after the
            // adapter has already been set.
            postDelayed({
                setViewPager(this@MemberAddServicesActivity.findViewById<ViewPager>(R.id.viewPager))
                setCurrentTab(0)
            }, 100L)
        }
    }

    override fun netWorkFinish() {}

    override fun getLayoutId(): Int = R.layout.activity_memberaddservices

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true, "增值服务")

        fragments = arrayListOf()
        strTitle = arrayListOf()
    }

    override fun loadData() {
        mPresenter?.postAddServicesClass()
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }
}
