/*
 * Binds MemberArticle items into item_memberarticle rows for a BaseQuickAdapter. The title is
 * drawn in one of three styles picked by the constructor's showType. The description view is
 * hidden when the text is empty, and the unlock count and time are always filled in. Nothing is
 * bound when either the holder or the item is null.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.utils.getConversionInt

class MemberArticleRecyclerAdapter constructor(
    private val context: Context,
    //0:默认显示样式；1:粗体样式；2：会员会员样式
    private val showType: Int = 0
) : BaseQuickAdapter<MemberArticle, BaseViewHolder>(R.layout.item_memberarticle) {
    override fun convert(holder: BaseViewHolder?, b: MemberArticle?) {
        holder?.let { base ->
            b?.let { bean ->
                when (showType) {
                    // showType 0 shows the bare title with no spans.
                    0 -> holder.setText(R.id.text_article_title, SpannableString(bean.title))
                    1 -> {
                        // For example, productName "ABC" gives "【ABC】", five characters, which get
                        // the black typeface span 0..5 before the title is appended.
                        val name = "【" + bean.productName + "】"
                        val issueMessage = (bean.title)
                        val nameAndIssue: SpannableStringBuilder = SpannableStringBuilder(
                            "$name"
                        )
                        nameAndIssue.setSpan(
                            TypefaceSpan("sans-serif-black"), 0, nameAndIssue.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        nameAndIssue.append(issueMessage)
                        // The medium span covers just the appended title: with a 5-character
                        // prefix and title "Hello", the total length is 10 and the span is 5..10.
                        // The title must be non-null, or !! throws a NullPointerException.
                        nameAndIssue.setSpan(
                            TypefaceSpan("sans-serif-medium"),
                            nameAndIssue.length - bean.title?.length!!, nameAndIssue.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.text_article_title, nameAndIssue)
                    }
                    else -> {
                        // This branch handles every showType other than 0 and 1. The colored span
                        // length is productName plus the two brackets, so "ABC" colors characters
                        // 0..5, i.e. "【ABC】", and leaves the title in the default color.
                        val issueMessage = "【" + bean.productName + "】" + bean.title
                        val spannableString = SpannableString(issueMessage)
                        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_378EE1))
                        spannableString.setSpan(
                            colorSpan,
                            0,
                            bean.productName.length + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.text_article_title, spannableString)
                    }

                }

                // In BaseQuickAdapter, the second setGone argument means visible. False sets the
                // view to GONE, so an empty description takes no space, and true makes a recycled
                // row visible again.
                if (TextUtils.isEmpty(bean.description)) {
                    base.setGone(R.id.text_article_description, false)
                } else {
                    base.setGone(R.id.text_article_description, true)
                    base.setText(R.id.text_article_description, bean.description)
                }
                // lockNum must be non-null and hold a decimal integer. toInt throws a
                // NumberFormatException on other text. The converted number is followed by the
                // suffix "人解锁".
                base.setText(R.id.text_unlock_num, "${bean.lockNum!!.toInt().getConversionInt()}人解锁")
                base.setText(R.id.text_time, bean.stringTime)

            }
        }
    }
}
