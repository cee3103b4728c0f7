/*
 * Builds a tabbed pager of estate article lists whose tabs come from the presenter. loadData asks
 * for the titles, and dateEstateArticleTitles turns each title into one ArticleListNewFragment,
 * created with 9 and the title's id, plus one tab label. It then binds these to the ViewPager and
 * the SlidingTabLayout. initView must run before the titles arrive, because it creates the two
 * lists.
 */
package com.raltaren.laohucaijing.ui.news

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.ui.news.bean.EstateArticleTitle
import com.raltaren.laohucaijing.ui.news.contract.EstateArticleContract
import com.raltaren.laohucaijing.ui.news.presenter.EstateArticlePresenter

class EstateArticleFragment : BaseKotlinFragment<EstateArticlePresenter>(), EstateArticleContract.View {
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun hideLoading() {
        }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish()  {
    }

    override fun showLoading() {
    }

    override fun dateEstateArticleTitles(data: List<EstateArticleTitle>) { //地产文章标题
        // Clearing both lists first makes a repeated callback rebuild the tabs instead of adding
        // duplicates. Index i in fragments and strTitle always describes the same tab.
        fragments.clear()
        strTitle.clear()
        data.forEach {
            fragments.add(ArticleListNewFragment.newInstance(9,it.id))
            strTitle.add(it.name)
        }

        val fragmentManager = childFragmentManager
        val adapter = ViewPagerFragmentAdapter(fragmentManager, fragments, strTitle)
        view?.findViewById<ViewPager>(R.id.viewPager)?.run {
            setAdapter(adapter)
            // Setting the limit to the page count keeps every tab's fragment alive.
            offscreenPageLimit = fragments.size
        }
        view?.findViewById<SlidingTabLayout>(R.id.tab_layout)?.run {
            // The tab layout is bound 100 ms after the pager adapter is set. A tab width of 65
            // gives an indicator width of 65 / 7 ≈ 9.29, and the first tab is then selected.
            postDelayed({
                tabWidth = 65f
                setIndicatorWidth(tabWidth / 7f)
                setViewPager(this@EstateArticleFragment.view?.findViewById<ViewPager>(R.id.viewPager))
                setCurrentTab(0)
            },100)
        }
    }

    /**
     * These lateinit lists throw if the titles arrive before initView has created them.
     */
    private lateinit var strTitle: ArrayList<String>
    private lateinit var fragments:ArrayList<Fragment>
    override fun initView(mView: View) {
        fragments = ArrayList()
        strTitle = ArrayList()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData() {
        mPresenter?.postEstateArticleTitles()
    }

    override fun getLayoutId(): Int = R.layout.fragment_estatearticle

    companion object {

        fun newInstance() = EstateArticleFragment()
    }
}
