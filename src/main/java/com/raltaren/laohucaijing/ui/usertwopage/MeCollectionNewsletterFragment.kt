/*
 * Shows the user's collected newsletters in a paged list and lets each one be opened or shared as
 * an image. loadData asks the presenter for a page, and the result comes back through
 * successMeCollectionNewsletters or noData. An item click stores the position and bean before
 * opening the details screen, so a later REFRESH_COLLECTION_NEWSLETTER event can drop that row.
 * Sharing fills share views in this layout with the bean's text and tags, waits for layout, then
 * draws the scroll view into a bitmap for the share pop-up.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData
import com.raltaren.laohucaijing.ui.details.NewsletterDetailsActivity
import com.raltaren.laohucaijing.ui.usertwopage.adapter.MeCollectionNewsletterRecyclerAdapter
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionNewsletterContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.MeCollectionNewsletterPresenter
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.dialog.NewsletterSharePopWindowUtils
import com.umeng.socialize.media.UMImage

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_mecollectionnewsletter.*
import org.jetbrains.anko.support.v4.startActivity

class MeCollectionNewsletterFragment : BaseKotlinListFragment<MeCollectionNewsletterPresenter>(), MeCollectionNewsletterContract.View {
    companion object {
        fun newInstance(): MeCollectionNewsletterFragment = MeCollectionNewsletterFragment()
    }

    /**
     * Row index of the last item opened in details, read by onMessageEvent when deciding which row
     * to remove.
     */
    private var onClickPosition: Int = 0
    private val meCollectionNewsletterRecyclerAdapter by lazy { MeCollectionNewsletterRecyclerAdapter() }
    /**
     * Assigned only by an item click, so it stays uninitialized until the user opens a newsletter.
     */
    private lateinit var onClickNewsletterBean: NewsletterAndNewsBean

    override fun getLayoutId(): Int = R.layout.fragment_mecollectionnewsletter

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        recyclerView_list?.adapter = meCollectionNewsletterRecyclerAdapter
        meCollectionNewsletterRecyclerAdapter.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The cast assumes every adapter row is a NewsletterAndNewsBean and throws
                // ClassCastException otherwise.
                val bean = meCollectionNewsletterRecyclerAdapter.data[position] as NewsletterAndNewsBean
                onClickPosition = position
                onClickNewsletterBean = bean
                // newsId is sent as a string, the same form onMessageEvent compares against.
                startActivity<NewsletterDetailsActivity>("newsId" to "${bean.newsId}")
            }
        }
        meCollectionNewsletterRecyclerAdapter.setOnItemChildClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                //分享
                val bean = meCollectionNewsletterRecyclerAdapter.data[position] as NewsletterAndNewsBean
                productionShareBitMap(bean, 0)
            }
        }
    }

    /**
     * Holds the most recent share image; each share replaces it.
     */
    var bitmap: Bitmap? = null

    /**
     * Sums the children's heights because the ScrollView's own height is only its visible area.
     * For example, children of 800 and 400 px give a bitmap of width × 1200. Children are painted
     * white because RGB_565 has no alpha channel. createBitmap throws IllegalArgumentException
     * when the width or summed height is zero.
     */
    private fun getBitmapByView(scrollView: ScrollView, i: Int) {
        var h = 0
        //  获取scrollview实际高度
        for (j in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(j).height
            scrollView.getChildAt(j).setBackgroundColor(Color.parseColor("#ffffff"))
        }
        //  创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#ffffff"))

        scrollView.draw(canvas)
        val thumb = UMImage(mActivity, bitmap)
        thumb.compressStyle = UMImage.CompressStyle.SCALE
        UMImage(mActivity, bitmap).setThumb(thumb)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap!!)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun productionShareBitMap(detailsBean: NewsletterAndNewsBean, i: Int) {
        txt_content.text = Html.fromHtml(detailsBean.content)
        // orEmpty turns a null publishTime into an empty string before formatting.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekHourMin(detailsBean.publishTime.orEmpty(), AppTimeUtils.timeType1)
        // The !! throws NullPointerException when the bean has no title.
        txt_title.text = detailsBean.title!!

        // Tags are rebuilt when the bean has any; a bean without tags clears the previous
        // share's tags.
        if (!detailsBean.list.isNullOrEmpty()) {
            addShareTag(flexboxlayout, detailsBean.list!!)
        } else {
            flexboxlayout.removeAllViews()
        }

        //分享布局完成后生成bitmap
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(scrollview, i)
        }
    }

    private fun addShareTag(flexboxLayout: FlexboxLayout, listBeans: List<TagData>) {
        // Clearing first stops tags from earlier shares from piling up.
        flexboxLayout.removeAllViews()
        listBeans.forEach {
            // Inflating with a null parent drops the root's XML layout params, so the flexbox
            // applies its defaults.
            val add_view = LayoutInflater.from(mActivity).inflate(R.layout.add_view_newsletter_tag, null)
            val textView = add_view.findViewById<TextView>(R.id.text_tag)
            textView.text = it.name
            flexboxLayout.addView(add_view)
        }
    }

    override fun loadData() {
        val hashMap = HashMap<String, String>()
        // page comes from the base list fragment; page 0 counts as the first page when results
        // arrive.
        hashMap["pageIndex"] = page.toString()
        hashMap["pageSize"] = "10"
        // The second argument tells the presenter whether the list currently has no rows.
        mPresenter?.getMeCollectionNewsletter(hashMap, meCollectionNewsletterRecyclerAdapter.data.isNullOrEmpty())
    }

    override fun successMeCollectionNewsletters(beans: List<NewsletterAndNewsBean>) {
        // Page 0 replaces all rows, as on refresh; any later page appends. With a page size of 10,
        // page 2 adds the 21st to 30th items.
        if (page == 0) {
            meCollectionNewsletterRecyclerAdapter.replaceData(beans)
        } else {
            meCollectionNewsletterRecyclerAdapter.addData(beans)
        }
        // An empty first page leaves the page state unchanged here; noData handles that case.
        if (!meCollectionNewsletterRecyclerAdapter.data.isNullOrEmpty()) {
            showPageContent()
        }
    }

    override fun noData() {
        // The empty view appears only when nothing is loaded, so reaching the end of later pages
        // keeps the rows already shown.
        if (meCollectionNewsletterRecyclerAdapter.data.isNullOrEmpty()) {
            showPageEmpty()
        }
    }

    /**
     * Returning true makes the base class deliver events to onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.REFRESH_COLLECTION_NEWSLETTER -> {
                // Casting event.data throws if another type arrives with this code.
                val bean = event.data as NewsletterAndNewsBean
                // The removal only fires if this fragment opened a details screen first;
                // onClickNewsletterBean is lateinit, so event code 7 arriving before any item
                // click is ignored. The item at onClickPosition is removed when the clicked bean's
                // newsId matches and it is no longer marked concerned.
                if (::onClickNewsletterBean.isInitialized && onClickNewsletterBean.newsId == "${bean.newsId}" && !bean.isConcern) {
                    meCollectionNewsletterRecyclerAdapter.remove(onClickPosition)
                }
            }
        }
    }

    /**
     * Error codes, network completion and error messages are all ignored in this fragment.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
        // hideLoading does nothing; the loading state ends only through showPageContent or
        // showPageEmpty.
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }
}
