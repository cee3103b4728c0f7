/*
 * Binds newsletter search results into list rows. Each row shows a collection icon, an optional
 * relation chart image, a click count, body text with the search keyword highlighted, a publish
 * time and tag chips. The list `integers` holds the layout positions of expanded rows: tapping the
 * text adds or removes a position and calls setTextContentOpenOrClose, which sets the line limit
 * and chart visibility. The first expansion of an unread item also marks it read through the
 * listener. setSearchContent only affects rows bound after it is called.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.views.MyTextView

class HomeNewsLetterSearchAdapter(
    context: Context,
    private val adapterListener: NewsletterSearchListener
) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {
    /**
     * Screen width in pixels, read once at construction; used to size the relation chart height.
     */
    private var screenWidth = 0f
    private var timeUtils: AppTimeUtils? = null
    private var isSavaKeywords = true
    private var searchContent: String = ""
    /**
     * Layout positions of rows whose text is expanded; a row counts as expanded only while its
     * position is in this list.
     */
    var integers: MutableList<Int>

    init {
        // Only view type 1 has a layout; rows of any other type reach the empty else branch in
        // convert and bind nothing.
        addItemType(1, R.layout.item_newslettersearch1)
        screenWidth = DeviceUtils.getScreenWidth(context).toFloat()
        integers = ArrayList()
        timeUtils = AppTimeUtils
        isSavaKeywords = true
    }

    private fun initTag(layout: LinearLayout, detailsBean: NewsletterAndNewsBean) {
        // Recycled rows keep the chips from their previous item, so the layout is emptied before
        // the chips are rebuilt.
        layout.removeAllViews()
        // A null list is treated as empty; the caller reaches this branch with a null list only
        // when the relation chart condition holds.
        for (b in detailsBean.list.orEmpty()) {
            val v = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_tag, null)
            val textView = v.findViewById<TextView>(R.id.text_tag)
            textView.text = b.name
            v.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Ignores a click that follows another too quickly, so a double tap fires the
                    // tag callback only once.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        adapterListener?.commonTag(b)
                    }
                }
            })
            layout.addView(v)
        }
        // This is the same relation chart condition used in convert; when it holds, a map chip is
        // appended after the tag chips.
        if (!TextUtils.isEmpty(detailsBean.images) && !TextUtils.isEmpty(detailsBean.relationUrl) && !TextUtils.isEmpty(
                detailsBean.relationTitle
            ) && detailsBean.imagesWidth != 0
        ) {
            val v: View = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsletter_map, null)
            v.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        adapterListener?.relationChartTag(detailsBean)
                    }
                }
            })
            layout.addView(v)
        }
    }
    /**
     * 正文关闭打开
     */
    fun setTextContentOpenOrClose(
        onClickType: Int,
        helper: BaseViewHolder,
        detailsBean: NewsletterAndNewsBean,
        imageRelationChart: ImageView,
        textView: TextView,
        content: String
    ) {
        // The expanded state comes from the shared list rather than from the bean, so it survives
        // rebinding of the same position.
        if (integers.contains(helper.layoutPosition)) {
            //内文展开
            textView.setMaxLines(Int.MAX_VALUE)
            if (!TextUtils.isEmpty(detailsBean.images) && !TextUtils.isEmpty(detailsBean.relationUrl) && !TextUtils.isEmpty(
                    detailsBean.relationTitle
                ) && detailsBean.imagesWidth != 0
            ) {
                //内文展开
                helper.setGone(R.id.rel_relation_chart, true)
            }else{
                // When expanded without a usable chart, the chart container is removed from layout
                // with GONE.
                helper.setGone(R.id.rel_relation_chart, false)
            }
            //如果用户点击展开的时候，把未读状态改为已读，更新本地数据
            if (detailsBean.requireStatus == "0") {
                //根据自己的需求去判断阅读并给接口阅读
                adapterListener?.let {
                    // The status is set before notifying the listener, so expanding the same item
                    // again does not report another read.
                    detailsBean.requireStatus = "1"
                    it.addReadingNumber(
                        helper.adapterPosition,
                        "${detailsBean.newsId}"
                    )
                }

            }
        } else {
            // Collapsed rows show at most three lines of text; the chart is hidden only while
            // collapsed, so it appears only in expanded rows.
            textView.setMaxLines(3)
            //收起来以后如果有关系图图片，隐藏关系图
            if (!TextUtils.isEmpty(detailsBean.images)) {
                helper.setGone(R.id.rel_relation_chart, false)
            }
        }
    }
    /**
     * Every bind fully resets the row's views, because the same view holder is reused for other
     * items.
     */
    override fun convert(helper: BaseViewHolder?, detailsBean: NewsletterAndNewsBean?) {
        if (null == helper || null == detailsBean) return
        when (helper.itemViewType) {
            1 -> {
                // The first row keeps the divider's space but makes it invisible; every other row
                // shows the divider.
                if (helper.adapterPosition == 0) {
                    helper.setVisible(R.id.line_top, false)
                } else {
                    helper.setGone(R.id.line_top, true)
                }
                //收藏
                if (detailsBean.isConcern) {
                    helper.setBackgroundRes(
                        R.id.image_Collection,
                        R.mipmap.ic_newsletter_already_collected
                    )
                } else {
                    helper.setBackgroundRes(
                        R.id.image_Collection,
                        R.mipmap.ic_newsletter_not_collected
                    )
                }
                // Taps on this view are delivered through the adapter's child click listener
                // rather than handled here.
                helper.addOnClickListener(R.id.image_Collection)
                val imageRelationChart = helper.getView<ImageView>(R.id.image_relation_chart)
                //关系图
                if (!TextUtils.isEmpty(detailsBean.images) && !TextUtils.isEmpty(detailsBean.relationUrl) && !TextUtils.isEmpty(
                        detailsBean.relationTitle
                    ) && detailsBean.imagesWidth != 0
                ) {
                    val params = imageRelationChart.layoutParams as RelativeLayout.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The height follows a 67:36 ratio of the screen width. For example, 1080 px
                    // gives 1080 / 67 * 36 ≈ 580.3, which becomes 580.
                    params.height = (screenWidth / 67 * 36).toInt()
                    imageRelationChart.layoutParams = params
                    //根据图片宽度计算出高度显示到头像等大小显示出来
                    val relationChartSize: Float = (detailsBean.imagesWidth ?: 0) / 67.toFloat() * 36
                    // With a width of 670 the URL gets
                    // "?x-oss-process=image/crop,w_670,h_360,g_center" appended. A null width
                    // passes the `!= 0` check, and in that case the URL is used as it is.
                    val s = if (detailsBean.imagesWidth == null) detailsBean.images!! else detailsBean.images!! + java.lang.String.format(
                        "?x-oss-process=image/crop,w_%d,h_%d,g_center",
                        detailsBean.imagesWidth, relationChartSize.toInt()
                    )
                    ImageUtils.setContent(mContext).loadRoundRoundImage(
                        s, imageRelationChart,
                        R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3
                    )
                    helper.addOnClickListener(R.id.image_relation_chart)
                } else {
                    // This branch hides the whole chart container, so rows without a usable chart
                    // show no empty space.
                    helper.setGone(R.id.rel_relation_chart, false)
                }
                helper.setText(
                    R.id.txt_clickAmount,
                    getClickAmount(detailsBean.clickAmount)
                )
                val textView = helper.getView<MyTextView>(R.id.txt_content)
                // Title and content are joined and highlighted in one string, so a keyword found
                // in either part is colored.
                textView.setSpecifiedTextsColor(detailsBean.title+detailsBean.content, searchContent)
                val content: String? = detailsBean.content
                if (content != null) {
                    // Applies the stored expanded or collapsed state right away, before any tap.
                    setTextContentOpenOrClose(0, helper, detailsBean, imageRelationChart, textView, content)

                    //点击展开和收起
                    textView.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (integers.contains(helper.layoutPosition)) {
                                    //展开状态收起
                                    integers.remove(helper.layoutPosition)
                                    // The item is flagged as looked at only when it collapses, not
                                    // when it opens.
                                    detailsBean.isAlreadyLooked = true
                                    setTextContentOpenOrClose(2, helper, detailsBean, imageRelationChart, textView, content!!)
                                } else {
                                    //收起状态展开
                                    integers.add(helper.layoutPosition)
                                    setTextContentOpenOrClose(1, helper, detailsBean, imageRelationChart, textView, content!!)
                                }
                            }
                        }
                    })
                }

                var time: String? = null
                if (detailsBean.publishTime != null) {
                    // Drops the last three characters of publishTime; a string shorter than three
                    // characters gives an empty time.
                    val i = detailsBean.publishTime?.length?.minus(3)?.coerceAtLeast(0)
                    time = i?.let { detailsBean.publishTime?.substring(0, it) }
                }
                // When publishTime is null, the text is set to null.
                helper.setText(
                    R.id.txt_time_ms,
                    time
                )

                // The tag row is hidden only when there are no tags and no usable relation chart.
                // Otherwise initTag fills it.
                if ((detailsBean.list == null || detailsBean.list!!.isEmpty()) && !(!TextUtils.isEmpty(detailsBean.images) && !TextUtils.isEmpty(detailsBean.relationUrl) && !TextUtils.isEmpty(
                        detailsBean.relationTitle
                    ) && detailsBean.imagesWidth != 0)
                ) {
                    helper.setGone(R.id.lin_tag, false)
                } else {
                    val newsTag = helper.getView<LinearLayout>(R.id.lin_tag)
                    newsTag.visibility = View.VISIBLE
                    initTag(newsTag, detailsBean)
                }
                // Taps on the following count and collection icon are reported through the
                // adapter's child click listener.
                helper.addOnClickListener(R.id.text_followingNum)
                helper.addOnClickListener(R.id.image_Collection)
            }
            else ->{}
        }
    }

    fun setRestartCalculation() {
        isSavaKeywords = true
    }

    /**
     * The stored text is read by convert for keyword highlighting, so rows already on screen
     * change only after they are bound again.
     */
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }
}
