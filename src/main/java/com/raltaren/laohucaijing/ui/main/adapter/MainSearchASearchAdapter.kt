/*
 * Binds news search results into a ranked list. Each row shows a click-count label, a 1-based rank
 * badge, the title with its highlighted keyword made tappable, and a gray or black title colour
 * depending on whether the item has been read. Taps on a keyword go to goRelationChart. Taps on
 * the title or the row go to goNewsDetails. Every click handler first checks
 * DeviceUtils.isFastDoubleClick. convert calls generateSp to build the styled title for each bind.
 */
package com.raltaren.laohucaijing.ui.main.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.LatestReadDataConstans
import com.raltaren.laohucaijing.listener.MainSearchASearchListener
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/***
 * 主页面----搜索结果适配器
 */
class MainSearchASearchAdapter (
    private val context: Context,
    private val maxWidth: Int = DeviceUtils.getScreenWidth(context),
    val mainSearchASearchListener: MainSearchASearchListener
) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_mainsearchasearch) {

    /**
     * Marks every non-overlapping, case-sensitive occurrence of highlight in content with its own
     * clickable span. For example, "abcab" with highlight "ab" gets spans at 0–2 and 3–5.
     */
    private fun generateSp(
        content: String,
        highlight: String,
        bean: NewsBean,
        position: Int
    ): SpannableString {
        val string = SpannableString(content)
        var start = content.indexOf(highlight, 0, false)
        // The empty check ends the loop at once for an empty highlight. Without it, indexOf("")
        // would return the same position on every pass and the loop would never advance.
        while (!TextUtils.isEmpty(highlight) && start > -1) {
            val end = start + highlight.length
            // Draws the keyword in color_E6753B and passes transparent for the other colour
            // arguments. Each span captures this row's bean and position for its click callback.
            val checkText: QMUITouchableSpan = object : QMUITouchableSpan(
                ContextCompat.getColor(context, R.color.color_E6753B),
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.transparent)
            ) {
                override fun onSpanClick(widget: View) {
                    if (!DeviceUtils.isFastDoubleClick()){
                        //跳转关联图表
                        mainSearchASearchListener?.goRelationChart(bean,position)
                    }
                }
            }
            string.setSpan(checkText, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching again from end keeps matches from overlapping, so "aaa" with highlight
            // "aa" gets only one span.
            start = content.indexOf(highlight, end, false)
        }
        return string
    }

    override fun convert(holder: BaseViewHolder?, bean: NewsBean?) {
        // If either argument is null, the row is left unbound.
        if (holder != null && bean!= null) {
            val tv=holder.getView<TextView>(R.id.text_heat)
            tv.setText(getClickAmount(bean.clickAmount))

            holder.addOnClickListener(R.id.qmui_textview)
            val spanTextView = holder.getView<QMUISpanTouchFixTextView>(R.id.qmui_textview)
            // A tap on the title outside a keyword span opens the news details.
            spanTextView?.setOnClickListener (object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!DeviceUtils.isFastDoubleClick()){
                        //跳转新闻详情
                        mainSearchASearchListener?.goNewsDetails(bean,holder.adapterPosition)
                    }
                }
            })
            val sortTv = holder.getView<TextView>(R.id.text_sort)
            val sortCount = holder.adapterPosition
            // The rank badge is the adapter position plus one, so position 0 shows "1".
            val sort = sortCount + 1
            sortTv.text = sort.toString()

            // Positions 0–2 get white text on the orange shape. Other rows reset the colour and
            // remove the background, because recycled holders would otherwise keep the top-three
            // styling.
            if (holder.adapterPosition < 3) { //前三设置特殊字体 背景颜色
                sortTv.setTextColor(context.resources.getColor(R.color.white))
                sortTv.setBackgroundResource(R.drawable.shape_bg_e6753b_4dp)
            } else {
                sortTv.setTextColor(context.resources.getColor(R.color.color_666666))
                sortTv.setBackgroundResource(0)
            }
            // Lets the QMUI text view route touches to the keyword spans, so they respond to taps.
            spanTextView.setMovementMethodDefault()
            val title=bean.title
            val highLight=bean.highLight
            spanTextView.setText(generateSp(title,highLight,bean, holder.adapterPosition))
           // The read key is newsId and isType joined by an underscore, so newsId 12 with isType 1
           // checks "12_1". A match grays the title; otherwise it is black.
           if (LatestReadDataConstans.latestReadData.contains(bean.newsId.toString() + "_" + bean.isType)){
               holder.setTextColor(R.id.qmui_textview,context.resources.getColor(R.color.color_666666))
           }else{
               holder.setTextColor(R.id.qmui_textview,context.resources.getColor(R.color.black))
           }
            // A tap anywhere on the row also opens the news details.
            holder.itemView.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()){
                     mainSearchASearchListener?.goNewsDetails(bean,holder.adapterPosition)
                }
            }

        }
    }
}
