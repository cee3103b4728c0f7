/*
 * Lists the user's collected articles ten per page, loading them through the presenter and
 * replacing or appending rows as pages arrive. A row tap routes by the bean's type: type 3 opens
 * the member article screen, and any other type opens the news detail screen after remembering the
 * tapped bean and row. A later REFRESH_COLLECTION_ARTICLE event whose newsId matches that bean
 * removes the remembered row, so the list drops an article whose collection was undone on the
 * detail screen. Tapping the author view opens theme details for type 2 items.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionArticleContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeCollectionArticlePresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import org.jetbrains.anko.startActivity

class MeCollectionArticleFragment : BaseKotlinListFragment<MeCollectionArticlePresenter>(),
        MeCollectionArticleContract.View {

    companion object {
        fun newInstance(): MeCollectionArticleFragment {
            return MeCollectionArticleFragment()
        }
    }

    /**
     * Created on first use with mActivity, so it must not be touched before the fragment has its
     * activity.
     */
    private val meCollectionArticleRecyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(mActivity)
    }
    /**
     * Set only when a non-member article opens the detail screen; onMessageEvent reads it and
     * ignores an event arriving before any such click.
     */
    private lateinit var onClickBean: NewsletterAndNewsBean
    /**
     * Row index captured at tap time, which onMessageEvent removes without looking the bean up
     * again.
     */
    private var onClickPosition: Int = 0

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            it.adapter = meCollectionArticleRecyclerAdapter
        }

        meCollectionArticleRecyclerAdapter.apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val bean: NewsletterAndNewsBean = meCollectionArticleRecyclerAdapter.data[position] as NewsletterAndNewsBean
                        // Type 3 taps do not record onClickBean, so no event can remove those
                        // rows.
                        if (TextUtils.equals(bean.isType, 3.toString())) {
                            requireActivity().startActivity<MemberArticleDetailsActivity>("newsId" to bean.newsId)
                        } else {
                            onClickBean = bean
                            onClickPosition = position
                            val bundle = Bundle()
                            bundle.putString("newsId", bean.newsId)
                            // Theme articles of type 2 also carry the type and the productId as
                            // themeid.
                            if (TextUtils.equals(bean.isType, "2")) {
                                bundle.putString("type", bean.isType)
                                bundle.putString("themeid", bean.productId)
                            }
                            bundle.putInt("reading_number", bean.clickAmount)
                            bundle.putInt("fromSoure", 2)
                            startActivity(NewsDetailsActivity::class.java, bundle)
                        }
                    }
                }
            })
            setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(ada: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Only the text_author child responds, and only items of type 2 with a
                    // non-empty type open theme details.
                    if (view.id == R.id.text_author && !DeviceUtils.isFastDoubleClick()) {
                        val bean = ada.data[position] as NewsBean
                        if (!TextUtils.isEmpty(bean.isType)) {
                            if (TextUtils.equals(bean.isType, "2")) {
                                requireActivity().startActivity<ThemeDetailsActivity>(
                                        "themeid" to bean.productId,
                                        "from_page" to "MeCollectionArticleFragment"
                                )
                            }
                        }
                    }
                }

            })
        }
    }

    override fun loadData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        // The flag is true while the adapter holds no rows, which marks a first or empty load to
        // the presenter.
        mPresenter?.getMeCollectionArticles(map, meCollectionArticleRecyclerAdapter.data.isNullOrEmpty())
    }

    /**
     * Shows the empty page only when nothing was loaded before, so rows from earlier pages stay
     * visible.
     */
    override fun noData() {
        if (meCollectionArticleRecyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        }
    }

    /**
     * On an error code, rows that are already shown stay visible and the empty page is used only
     * when there are none.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
        if (meCollectionArticleRecyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    /**
     * Page 0 replaces the whole list and any later page appends. The page counter is not advanced
     * here.
     */
    override fun successMeCollectionArticles(beans: List<NewsletterAndNewsBean>) {
        if (page == 0) {
            meCollectionArticleRecyclerAdapter.replaceData(beans)
        } else {
            meCollectionArticleRecyclerAdapter.addData(beans)
        }
        // An empty first page leaves the page state as it is, because content is shown only when
        // rows exist.
        if (!meCollectionArticleRecyclerAdapter.data.isNullOrEmpty()) {
            showPageContent()
        }
    }

    /**
     * Registers the fragment with the event bus so that onMessageEvent is called.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.REFRESH_COLLECTION_ARTICLE) {
            // Assumes this event code always carries a NewsletterAndNewsBean. Its newsId is
            // converted to a string before being compared with the tapped bean's newsId.
            val bean = event.data as NewsletterAndNewsBean
            if (::onClickBean.isInitialized && bean.newsId.toString() == onClickBean.newsId) {
                //取消收藏后移除被点击的条目
                meCollectionArticleRecyclerAdapter.remove(onClickPosition)
            }
        }
    }

    override fun showError(msg: String?) {

    }

}
