/*
 * Shows the topic categories as swipeable tabs. loadData asks the presenter for the category list,
 * and successTopicClassification turns each returned TopicClassification into one
 * TopicClassificationFragment page and one tab title, in list order. Both lists are cleared first,
 * so a repeated load replaces the pages instead of appending to them. The tab strip is bound to
 * the pager only after a 100 ms delay.
 */
package com.raltaren.laohucaijing.ui.column

import android.content.Context
import androidx.fragment.app.Fragment
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.ui.column.bean.TopicClassification
import com.raltaren.laohucaijing.ui.column.contract.AllTopicContract
import com.raltaren.laohucaijing.ui.column.presenter.AllTopicPresenter
import kotlinx.android.synthetic.main.fragment_common_slidingtab_viewpager.*

/**
 *  栏目 热门专题 界面
 *
 * */
class AllTopicFragment : BaseKotlinFragment<AllTopicPresenter>(), AllTopicContract.View {
    
    // Parallel lists: page i and title i describe the same category. Both are created in initView,
    // so initView must run before successTopicClassification.
    private lateinit var fragments: ArrayList<Fragment>
    private lateinit var strTitle: ArrayList<String>
    
    // Screen width converted from pixels to dip, computed on first read from mActivity, so it must
    // not be read before the fragment has its activity.
    private val screenWidthDip: Int by lazy { DeviceUtils.px2dip(mActivity as Context, DeviceUtils.getScreenWidth(mActivity as Context)) }
    
    companion object {
        fun newInstance(): AllTopicFragment = AllTopicFragment()
    }
    
    override fun initPresenter() {
        mPresenter?.init(this)
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_common_slidingtab_viewpager
    
    
    override fun initView(mView: View) {
        fragments = ArrayList()
        strTitle = ArrayList()
    }
    
    override fun loadData() {
        //专题分类 获取
        mPresenter?.getTopicClassification()
    }
    
    override fun successTopicClassification(dataBean: List<TopicClassification>) {
        fragments.clear()
        strTitle.clear()
        // map is used only for its side effects: each category adds a page built from topicId and
        // a title taken from topicName.
        dataBean.map {
            fragments.add(TopicClassificationFragment.newInstance(it.topicId))
            strTitle.add(it.topicName)
        }
        
        val viewPagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragments, strTitle)
        viewPager?.apply {
            adapter = viewPagerAdapter
            // The limit equals the page count, so with 5 categories all 5 pages stay alive instead
            // of being recreated while swiping.
            offscreenPageLimit = fragments.size
        }
        tab_layout?.apply {
            // Runs 100 ms later on the tab view's queue. It fixes the tab width at 90, making the
            // indicator 90 / 7 ≈ 12.9 wide, then binds the strip to the pager and selects the
            // first tab.
            postDelayed({
                tabWidth = 90f
                setIndicatorWidth(tabWidth / 7)
                setViewPager(this@AllTopicFragment.viewPager)
                setCurrentTab(0)
            }, 100)
        }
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
    
}
