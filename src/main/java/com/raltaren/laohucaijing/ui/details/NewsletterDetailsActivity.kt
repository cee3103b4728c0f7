/*
 * Loads one newsletter and its recommended reading from the "newsId" extra, keeps the reply in
 * bean, and builds the title, time, HTML body, collect icon and tag chips from it. The collect and
 * share buttons do nothing until bean is set. Collecting goes through needLoginJump and sends the
 * add or remove call depending on bean.isConcern, and the success callbacks flip that flag and
 * repaint the icon. A finished share requests a related ad and the share statistics, and both
 * replies go to the shared utils for display.
 */
package com.raltaren.laohucaijing.ui.details

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.details.contract.NewsletterDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.NewsletterDetailsPresenter
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog

import kotlinx.android.synthetic.main.activity_newsletter_details.*

import org.jetbrains.anko.startActivity

/**
 * 7x24 快讯详情: the newsletter named by the extra "newsId", its tags (each opens its tag page),
 * collecting (login), sharing and the recommended reading below it.
 */
class NewsletterDetailsActivity : BaseKotlinActivity<NewsletterDetailsPresenter>(), NewsletterDetailsContract.View, ShareCompleteListener {

    /**
     * A missing extra gives an empty string instead of null, so every request map still gets a
     * value.
     */
    private val newsId: String by lazy { intent.getStringExtra("newsId") ?: "" }
    /**
     * Null until successNewsletterDetail runs; both click handlers return early while it is null.
     */
    private var bean: NewsletterAndNewsBean? = null
    private val recommendAdapter by lazy { NewsLetterAndNewsRecyclerViewAdapter(mActivity) }

    override fun getLayoutId(): Int = R.layout.activity_newsletter_details

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true, getString(R.string.newsletter_details_title))
        image_Collection.setOnClickListener {
            // Captured as b so the login callback uses the bean as it was at the time of the tap.
            val b = bean ?: return@setOnClickListener
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    val map = HashMap<String?, String?>()
                    map["fid"] = b.newsId
                    // When already collected (isConcern true) the remove call is sent, otherwise
                    // the add call; the key is "fid", not newsId.
                    if (b.isConcern) mPresenter?.cacheCollectedFlushNew(map) else mPresenter?.collectedFlushNew(map)
                }
            })
        }
        image_share.setOnClickListener {
            val b = bean ?: return@setOnClickListener
            // A quick second tap is dropped so that only one dialog opens.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // The dialog content is the body with its HTML stripped by
            // Html.fromHtml(...).toString(), and null fields become empty strings.
            ShareBottomDialog.Builder(mActivity).setTitle(b.title ?: "").setContent(Html.fromHtml(b.content ?: "").toString())
                .setUrl(b.shareUrl ?: "").setShareListener(this).show()
        }
        recyclerView_list.layoutManager = LinearLayoutManager(mActivity)
        recyclerView_list.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceUtils.isFastDoubleClick()) return@setOnItemClickListener
            val item = recommendAdapter.data[position]
            // Type "1" opens another instance of this screen with the new newsId. Anything else
            // opens the article page and also passes type and reading_number.
            if (item.isType == "1") {
                startActivity<NewsletterDetailsActivity>("newsId" to item.newsId)
            } else {
                startActivity<NewsDetailsActivity>("newsId" to item.newsId, "type" to item.isType, "reading_number" to item.clickAmount)
            }
        }
    }

    override fun loadData() {
        mPresenter?.getNewsletterDetail(hashMapOf("newsId" to newsId), true)
        // Recommended reading is requested at the same time as the detail, not after it arrives.
        mPresenter?.getRecommendedArticles(hashMapOf("newsId" to newsId))
    }

    override fun successNewsletterDetail(bean: NewsletterAndNewsBean) {
        this.bean = bean
        txt_title.text = bean.title
        // A null publish time becomes an empty string before formatting.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekHourMin(bean.publishTime ?: "", AppTimeUtils.timeType1)
        txt_content.text = Html.fromHtml(bean.content ?: "")
        showCollected()
        // The chips are cleared first, so a repeated detail reply does not add a second set.
        flexboxlayout.removeAllViews()
        bean.list?.forEach { tag ->
            val view = LayoutInflater.from(mActivity).inflate(R.layout.add_view_newsletter_tag, flexboxlayout, false)
            // The !! throws if the chip layout has no text_tag.
            view.findViewById<TextView>(R.id.text_tag)!!.text = tag.name
            view.setOnClickListener {
                val args = Bundle()
                args.putString("markname", tag.name)
                // Each chip passes its tag name as "markname", which MarkDetailsActivity reads as
                // the tag to show.
                startActivity(MarkDetailsActivity::class.java, args)
            }
            flexboxlayout.addView(view)
        }
    }

    private fun showCollected() {
        // Only a loaded bean with isConcern true shows the collected icon; a null bean shows the
        // not-collected one.
        image_Collection.setImageResource(
            if (bean?.isConcern == true) R.mipmap.ic_details_already_collected else R.mipmap.ic_details_not_collected
        )
    }

    override fun successRecommendedArticles(beans: List<NewsletterAndNewsBean>) {
        // The heading is shown on each successful reply, and noData hides it again.
        txt_recommend.visibility = android.view.View.VISIBLE
        recommendAdapter.setNewData(beans)
    }

    override fun noData() {
        txt_recommend.visibility = android.view.View.GONE
    }

    override fun collectedSuccess() {
        // The flag flips only after the server confirms, so the next tap sends the opposite call.
        bean?.isConcern = true
        showCollected()
        hintCollectionWindows(true, mActivity)
    }

    override fun cacheCollectedSuccess() {
        bean?.isConcern = false
        showCollected()
        hintCollectionWindows(false, mActivity)
    }

    /**
     * After a share: the related ad of seat 18 and the share statistics of this newsletter.
     */
    override fun completed() {
        // seatId "18" and cmsType "1" are fixed values sent with every completed share.
        mPresenter?.getShareCompleteddAd(hashMapOf("uniqueId" to AppConstans.getUUid(), "seatId" to "18"))
        mPresenter?.shareCodeStatistics(hashMapOf("cmsId" to newsId, "cmsType" to "1"))
    }

    override fun successShareCompleteddAd(adBean: AdBean) {
        showRelatedAd(mActivity, adBean)
    }

    override fun successShareCodeStatistics(codeCount: String?) {
        shareSuccessStatistics(mActivity, codeCount)
    }

    /**
     * The topic callbacks of the shared contract are unused on this screen.
     */
    override fun dataTopicDetails(bean: TopicBean) {
    }

    override fun successTopicConcernOrCancel(isConcern: String) {
    }

    override fun errorTopicConcernOrCance() {
    }

    /**
     * Errors reach the user only here, as a short toast; the other status callbacks are empty.
     */
    override fun showError(msg: String?) {
        ToastUtils.showShort(msg)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }
}
