/*
 * Renders search results for short news items as expandable rows: each row shows a styled title
 * plus content, a read count, a publish time, optional tag views and an optional chart image.
 * Expansion state lives in `integers`, which holds the layout positions of expanded rows.
 * `convert` binds a row and calls `setTextContentOpenOrClose` with status 0 to build the text. A
 * tap on the content adds or removes the position there and calls it again with status 1 or 2.
 * Collapsing a row marks it as read in `alreadyLookData` and persists that set through MMKV. Tag
 * and chart taps are routed to `NewsletterSearchListener`.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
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
import com.base.commonlibrary.utils.MMKVUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount

/**
 * @description 老虎`条搜索结果页面
 */
class NewsLetterSearchAdapter(
    context: Context,
    private val alreadyLookData: HashSet<String>,
    private val adapterListener:NewsletterSearchListener,
    ) : BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * Lets `saveLocalData` run only on the first content tap. After that it stays false until
     * `setRestartCalculation` sets it back to true.
     */
    private var isSavaKeywords = true
    /**
     * Screen width in pixels, read once in `init`. It sizes the chart image so its height is 36/67
     * of this width.
     */
    private var screenWidth = 0f
    /**
     * Layout positions of the rows that are currently expanded. The state is keyed by position and
     * not by item, so a position added here stays expanded for whatever item is later bound to it.
     */
    private var integers: MutableList<Int> = mutableListOf()
    private var timeUtils: AppTimeUtils = AppTimeUtils

    init {
        // Only view type 1 is registered, and `convert` handles only that type.
        addItemType(1, R.layout.item_newslettersearch)
        this.screenWidth = DeviceUtils.getScreenWidth(context).toFloat()  //屏幕宽度
    }
    /**
     * Re-arms the one-time `saveLocalData` call that fires on the next content tap.
     */
    fun setRestartCalculation() {
        this.isSavaKeywords = true //是否是重新计算
    }
    /**
     * Fills `layout` with one clickable view per entry of `parm.list`, followed by a chart tag
     * under the same chart rule used in `convert`.
     */
    private fun initTag(layout: LinearLayout, parm:NewsletterAndNewsBean) {
        // --------更换时的初始化操作
        layout.removeAllViews()
        //添加普通标签
        parm.list?.forEach { tag ->
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.add_view_newsletter_tag, null)
            // Every tag view's click is dropped while `DeviceUtils.isFastDoubleClick()` reports a
            // rapid repeat. Otherwise the `tag` entry is passed to `commonTag`.
            val txtTag = view.findViewById<TextView>(R.id.text_tag)
            txtTag.text = tag.name
            view.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()){
                    adapterListener.commonTag(tag)
                }
            }
            layout.addView(view)
        }
        // 添加图表标签
        if (!TextUtils.isEmpty(parm.images)&& !TextUtils.isEmpty(parm.relationUrl) && !TextUtils.isEmpty(parm.relationTitle)) {
            // The chart appears when the width is null or nonzero. An explicit width of 0 hides
            // it.
            if (parm.imagesWidth == null || parm.imagesWidth != 0) {
                val view: View = LayoutInflater.from(mContext)
                    .inflate(R.layout.add_view_newsletter_map, null)
                view.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()){
                        adapterListener.relationChartTag(parm)
                    }
                }
                layout.addView(view)
            }
        }
    }
    /**
     * 计算文本的内容是否需要收拾
     * @param chartParmStatus  内容展开或者关闭状态
     */
    @SuppressLint("SetTextI18n")
    fun setTextContentOpenOrClose( chartParmStatus:Int, helper: BaseViewHolder, parm:NewsletterAndNewsBean,imageRelationChart: ImageView, textView: TextView,str:String){
        // Status 0 (first bind) and status 2 (after collapsing) fall through and rebuild the text.
        // Status 1 only updates line limit and chart visibility, then returns before the text is
        // rebuilt.
        val spannable = SpannableStringBuilder()
        // Expanded rows show every line, show the chart when the data qualifies, and report one
        // reading.
        if (integers.contains(helper.layoutPosition)) {
            textView.maxLines = Int.MAX_VALUE
            // 显示资讯图表
            if (!TextUtils.isEmpty(parm.images) && !TextUtils.isEmpty(parm.relationUrl)
                && !TextUtils.isEmpty(parm.relationTitle)
            ) {
                // 图表为0的不显示
                if (parm.imagesWidth == null || parm.imagesWidth != 0) {
                    // `setGone(id, true)` makes the view visible, and `false` makes it `GONE`.
                    helper.setGone(R.id.rel_relation_chart,true)
                }else{
                    helper.setGone(R.id.rel_relation_chart,false)
                }
            }else{
                helper.setGone(R.id.rel_relation_chart,false)
            }
            //增加阅读量
            if (parm.requireStatus == "0") { // 0 未调用   1已调用
                parm.requireStatus = "1"
                adapterListener?.addReadingNumber(helper.adapterPosition,"${parm.newsId}")
            }
        } else {
            // Collapsed rows are limited to 3 lines. The chart container is hidden only when
            // `images` is non-empty.
            textView.maxLines = 3
            // 不显示图表
            if (!TextUtils.isEmpty(parm.images)) {
                helper.setGone(R.id.rel_relation_chart,false)
            }
        }
        if (chartParmStatus==1){ //说明内容加载完成不用执行下面的操作，只做展开或缩放
            return
        }
        // The title goes first and always gets the medium typeface. Its color is the grey
        // `color_666666` once the item has been read, and black otherwise.
        if (!TextUtils.isEmpty(parm.title)) { // 符合搜索之后的字体是加粗的
            spannable.append("${parm.title}")
            // 判断是已经点过阅读了的就是灰色，没有点过的就是黑色
            if (parm.isAlreadyLooked) {
                val mSpan = TypefaceSpan("sans-serif-medium")
                spannable.setSpan(mSpan, 0, parm.title!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_666666)),
                    0, parm.title!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val mSpan = TypefaceSpan("sans-serif-medium")
                spannable.setSpan(mSpan, 0, parm.title!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                    0, parm.title!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // `content` is non-null here because `convert` calls this only inside `parm.content?.let`.
        var conTemp = parm.content!!
        conTemp =conTemp.replace("<br/>","")
        // 消息内容不为空时，根据 imId 设置内容的字体和颜色
        if (!TextUtils.isEmpty(conTemp)) {
            // `contentStart` is the title length, so content spans start right after the title.
            // For example, title "ABC" with content "x<br/>y" becomes "ABCxy", and the content
            // spans cover 3 to 5.
            val contentStart = spannable.length
            spannable.append("${conTemp}")
            if (!TextUtils.isEmpty(parm.imId)) {
                if (TextUtils.equals("1", parm.imId)) { // imId == 1 内容加粗并改变颜色
                    val mSpan = TypefaceSpan("sans-serif-medium")
                    spannable.setSpan(mSpan, contentStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (parm.isAlreadyLooked) {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.color_666666)),
                            contentStart, spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                            contentStart, spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else if (TextUtils.equals("2", parm.imId)) { // imId == 2 只改变字体的颜色
                    if (parm.isAlreadyLooked) {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.color_F26868)),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.color_FF4040)),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else { // imId 其他的改变内容颜色
                    if (parm.isAlreadyLooked) {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.color_666666)),
                            contentStart,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                            contentStart,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else { // imId == ""
                if (parm.isAlreadyLooked) {
                    spannable.setSpan(
                        ForegroundColorSpan(mContext.resources.getColor(R.color.color_666666)),
                        contentStart,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannable.setSpan(
                        ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                        contentStart,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // The text is assigned only at the end, so one view update shows the combined title and
        // content with all spans.
        textView.text =spannable
    }


    /**
     * Binds one row. The null holder or item case returns without touching the view.
     */
    override fun convert(helper: BaseViewHolder?, parm: NewsletterAndNewsBean?) {
        if(helper == null || parm == null){
            return
        }
        when (helper.itemViewType) {
            1 -> {
                // The top divider is hidden only for the first adapter position.
                if (helper.adapterPosition==0){
                    helper.setVisible(R.id.line_top,false)
                }else{
                    helper.setGone(R.id.line_top,true)
                }
                if (parm.isConcern) {
                    helper.setBackgroundRes(R.id.image_Collection, R.mipmap.ic_newsletter_already_collected)
                }else{
                    helper.setBackgroundRes(R.id.image_Collection, R.mipmap.ic_newsletter_not_collected)
                }
                // Collection-icon taps go to the adapter's item-child click listener rather than
                // to `adapterListener`.
                helper.addOnClickListener(R.id.image_Collection)
                //设置关联图标信息
                val imageRelationChart =  helper.getView<ImageView>(R.id.image_relation_chart)
                if (!TextUtils.isEmpty(parm.images)&& !TextUtils.isEmpty(parm.relationUrl) && !TextUtils.isEmpty(parm.relationTitle)) {
                    // 图表为0的不显示
                    if (parm.imagesWidth == null || parm.imagesWidth != 0) {
                        val layoutParams = imageRelationChart.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // The container is full width, and its height keeps a 67:36 ratio. For
                        // example, a 1080 px screen gives (1080 / 67 × 36) = 580 px.
                        layoutParams.height = (screenWidth / 67f * 36).toInt()
                        imageRelationChart.layoutParams = layoutParams
                        // Remote crop size uses the same 67:36 ratio. For example, `imagesWidth`
                        // 670 appends w_670,h_360, centred. A null width loads the plain URL
                        // without crop parameters.
                        val imageHeight = (parm.imagesWidth ?: 0).toFloat() / 67f * 36
                        val imageUrl = if (parm.imagesWidth == null) parm.images!! else (parm.images!!) + String.format(
                            "?x-oss-process=image/crop,w_%d,h_%d,g_center",
                            parm.imagesWidth, imageHeight.toInt()
                        )
                        ImageUtils.setContent(mContext).loadRoundRoundImage(
                            imageUrl,
                            imageRelationChart,
                            R.mipmap.ic_news_thumbnail_default,
                            R.mipmap.ic_news_thumbnail_default,
                            3
                        )
                        helper.addOnClickListener(R.id.image_relation_chart)
                    }else{
                        helper.setGone(R.id.rel_relation_chart,false)
                    }
                }else{
                    helper.setGone(R.id.rel_relation_chart,false)
                }
                helper.setText(R.id.txt_clickAmount, getClickAmount(parm.clickAmount))

                // The text and its tap listener are set only when `content` is non-null. Otherwise
                // the recycled view keeps its previous text.
                val txtNewsDetails = helper.getView<TextView>(R.id.txt_content)
                parm.content?.let { content ->
                    setTextContentOpenOrClose(0,helper,parm,imageRelationChart,txtNewsDetails,content)
                    txtNewsDetails.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (DeviceUtils.isFastDoubleClick()) {
                                return
                            }
                            //保存搜索数据到本地
                            if (isSavaKeywords) {
                                adapterListener.saveLocalData()
                                isSavaKeywords = false
                            }
                            // A tap on an expanded row collapses it, records `newsId` as read,
                            // saves the whole set under "newsletter_looked_data", and rebuilds the
                            // text (status 2) so the read colours apply.
                            if (integers.contains(helper.layoutPosition)) {
                                integers.remove(helper.layoutPosition)
                                alreadyLookData.add("${parm.newsId}")
                                parm.isAlreadyLooked = true
                                //修改为已经阅读
                                MMKVUtils.encode("newsletter_looked_data", alreadyLookData)
                                setTextContentOpenOrClose(2,helper,parm,imageRelationChart,txtNewsDetails,content)
                            } else {
                                // A tap on a collapsed row expands it. Status 1 only changes line
                                // count and chart visibility, because the text is already built.
                                integers.add(helper.layoutPosition)
                                setTextContentOpenOrClose(1,helper,parm,imageRelationChart,txtNewsDetails,content)
                            }
                        }
                    })
                }
                helper.setText(R.id.txt_time_ms, parm.publishTime)
                // 显示标签
                if (parm.list?.isNotEmpty() == true || (!TextUtils.isEmpty(parm.images) && !TextUtils.isEmpty(parm.relationUrl) && !TextUtils.isEmpty(parm.relationTitle) && (parm.imagesWidth == null || parm.imagesWidth != 0)) ) {
                    val lin_tag = helper.getView<LinearLayout>(R.id.lin_tag)
                    lin_tag.visibility = View.VISIBLE
                    initTag(lin_tag,parm)
                } else {
                    helper.setGone(R.id.lin_tag,false)
                }
                helper.addOnClickListener(2131362206)
                //点击添加关注
                helper.addOnClickListener(R.id.image_Collection)
            }
        }
    }
}
