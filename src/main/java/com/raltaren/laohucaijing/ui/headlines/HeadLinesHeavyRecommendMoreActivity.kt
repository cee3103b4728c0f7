/*
 * Lists recommended items page by page and sends each tap either to a news detail screen or to a
 * subject detail screen. loadData asks the presenter for a page, sending the id of the last shown
 * item under "lastId" for load-more. dataRecommend then appends to or replaces the list and
 * switches the page between its content and empty states.
 */
package com.raltaren.laohucaijing.ui.headlines

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.headlines.adapter.HeavyRecommendAdapter
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesHeavyRecommendMoreContract
import com.raltaren.laohucaijing.ui.headlines.presenter.HeadLinesHeavyRecommendMorePresenter
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class HeadLinesHeavyRecommendMoreActivity : BaseKotlinListActivityToSign<HeadLinesHeavyRecommendMorePresenter>(), HeadLinesHeavyRecommendMoreContract.View {

    /**
     * Request key for the paging cursor, whose value is the id of the last item in the adapter.
     */
    private val loadTag = "lastId"

    private val mRecommendAdapter by lazy {
        HeavyRecommendAdapter(this)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mTitle.setTitle(true, "推荐")
        findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mRecommendAdapter
        }
        mRecommendAdapter.apply {
            setOnItemClickListener { _, _, position ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bean = mRecommendAdapter.data[position] as HeavyRecommendOutBean
                    // A subjectId of 0 marks a news item; any other value opens
                    // SubjectDetailsActivity with that id as "subjectid".
                    if (bean.subjectId == 0) {
                        val bds = Bundle()
                        //这里需要判断下 是新闻还是电报  调详情用
                        bds.putString("newsId", bean.newsId.toString())
                        if (!TextUtils.isEmpty(bean.isType.toString())) {
                            bds.putString("type", bean.isType.toString())
                        }
                        bds.putInt("reading_number",bean.clickAmount)
                        startActivity(NewsDetailsActivity::class.java, bds)
                        Handler().postDelayed({
                            notifyItemChanged(position+1)
                        },2000)
                    } else {
                        startActivity<SubjectDetailsActivity>("subjectid" to bean.subjectId)
                    }
                    // The analytics event fires for both kinds of item, but not for taps filtered
                    // out as fast double clicks.
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_tuijian_list_click))


                }
            }
        }
    }

    override fun loadData(loadType: Int) {
        val map = hashMapOf<String, Any>()
        if (loadType == LoadMore) {
            // With an empty list no lastId is sent, so a load-more requests the first page.
            if (mRecommendAdapter.data != null && mRecommendAdapter.data.isNotEmpty()) {
                map[loadTag] = mRecommendAdapter.data.last().id
            }
        }
        // The full-page loading state appears only while nothing is listed, so a refresh or
        // load-more keeps the current items on screen.
        if (mRecommendAdapter.data==null||mRecommendAdapter.data.isEmpty()){
            showPageLoading()
        }
        mPresenter?.postRecommend(map, loadType)
    }

    override fun dataRecommend(beans: ArrayList<HeavyRecommendOutBean>, postMap: HashMap<String, Any>, loadType: Int) {

        // A non-empty load-more page is appended as is; postMap is not checked against the current
        // last id.
        if (loadType == LoadMore) {
            // An empty load-more page turns off further loading.
            if (beans.isEmpty()) {
                //没有更多了
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(true)
            } else {
                mRecommendAdapter.addData(beans)
            }
        } else {
            mRecommendAdapter.setNewData(beans)
        }
        // The page state follows the list after the update: an empty result on refresh shows the
        // empty page, and any items show the content.
        if (mRecommendAdapter.data == null || mRecommendAdapter.data.isEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }



}
