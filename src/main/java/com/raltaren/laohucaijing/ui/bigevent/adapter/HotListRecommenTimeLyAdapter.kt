/*
 * Binds each TimelyHotBean to a ranked row of item_hotlistrecommen_timely, showing a label icon, a
 * rank badge, the title, the 1-based position and the read count. BaseQuickAdapter calls convert
 * once per bound row. The icon comes from the bean's labeId, and the badge and title style come
 * from the row's adapter position, so the row order in the adapter is the ranking.
 */
package com.raltaren.laohucaijing.ui.bigevent.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean

/**
 * 排行热荐
 * */
class HotListRecommenTimeLyAdapter(private val context: Context) : BaseQuickAdapter<TimelyHotBean, BaseViewHolder>(R.layout.item_hotlistrecommen_timely) {

    /**
     * A null helper binds nothing. The SpannableString is built fresh on each bind, so spans never
     * carry over between items.
     */
    override fun convert(helper: BaseViewHolder?, item: TimelyHotBean) {
        helper?.run {
            val articleTitle = item.title
            val spa = SpannableString(articleTitle)
            // Converts a 0-based position to the displayed rank, so adapterPosition 0 shows "1"
            // and 9 shows "10".
            val articlePosition = SpannableString((adapterPosition + 1).toString())
            // Recycled holders may have hidden the label icon
            setVisible(R.id.iv_ishot, true)
            // Since labeId defaults to 0 in TimelyHotBean, a bean without a label still gets the
            // yellow "new" icon. Any value outside 0..4, such as -1 or 5, hides the icon.
            when (item.labeId) {
                0 -> {
                    setImageResource(R.id.iv_ishot, R.mipmap.icon_new_yellow)
                }
                // 热
                1 -> {
                    setImageResource(R.id.iv_ishot, R.mipmap.icon_redhot)
                }
                // 爆
                2 -> {
                    setImageResource(R.id.iv_ishot, R.mipmap.icon_bao)
                }
                3 -> {
                    setImageResource(R.id.iv_ishot, R.mipmap.ico_hot)
                }
                4 -> {
                    setImageResource(R.id.iv_ishot, R.mipmap.ico_recommend)
                }
                // 无
                else -> {
                    setVisible(R.id.iv_ishot, false)
                }
            }

            // Only positions 0..2 get the medium typeface and the dark title colour. Positions
            // 3..9 only change the badge image, and positions from 10 up match no branch.
            when (adapterPosition) {
                0 -> {
                    // The span covers the whole title, for example 0..4 for a four-character
                    // title. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
                    spa.setSpan(TypefaceSpan("sans-serif-medium"), 0, spa.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setTextColor(R.id.text_article_title, ContextCompat.getColor(context, R.color.color_2B2B2B))
                    setImageResource(R.id.iv_num, R.mipmap.one)
                }
                1 -> {
                    spa.setSpan(TypefaceSpan("sans-serif-medium"), 0, spa.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setTextColor(R.id.text_article_title, ContextCompat.getColor(context, R.color.color_2B2B2B))
                    setImageResource(R.id.iv_num, R.mipmap.two)
                }
                2 -> {
                    spa.setSpan(TypefaceSpan("sans-serif-medium"), 0, spa.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setTextColor(R.id.text_article_title, ContextCompat.getColor(context, R.color.color_2B2B2B))
                    setImageResource(R.id.iv_num, R.mipmap.three)
                }
                3 -> {
                    setImageResource(R.id.iv_num, R.mipmap.four)
                }
                4 -> {
                    setImageResource(R.id.iv_num, R.mipmap.five)
                }
                5 -> {
                    setImageResource(R.id.iv_num, R.mipmap.six)
                }
                6 -> {
                    setImageResource(R.id.iv_num, R.mipmap.seven)
                }
                7 -> {
                    setImageResource(R.id.iv_num, R.mipmap.eight)
                }
                8 -> {
                    setImageResource(R.id.iv_num, R.mipmap.nine)
                }
                9 -> {
                    setImageResource(R.id.iv_num, R.mipmap.ten)
                }
            }

            // Appends the unit after the count, so clickAmount 120 shows "120阅读".
            setText(R.id.text_article_reading, "${item.clickAmount}阅读")
            setText(R.id.text_article_position, articlePosition)
            // The title is set after the when block so that any typeface span added above is
            // already on the text.
            setText(R.id.text_article_title, spa)

        }
    }
}
