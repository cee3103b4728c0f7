/*
 * Binds MemberArticle items into fixed-width cards for a BaseQuickAdapter. Each card shows a bold,
 * bracketed title followed by the description in plain text, and an unlock count. The card width
 * is computed once from the screen width in the constructor and applied to the item view on every
 * bind.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.ViewGroup

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.utils.getConversionInt

class PreviousReviewsRecyclerAdapter constructor(context: Context) :
    BaseQuickAdapter<MemberArticle, BaseViewHolder>(R.layout.item_previousreviews) {
    private var viewWidth = 0
    init {
        // The width is half of the screen width minus 20dp, using integer division. On a 1080 px
        // screen at 3x density, 20dp is 60 px, so each card is (1080 − 60) / 2 = 510 px wide.
        viewWidth = (DeviceUtils.getScreenWidth(context) - dp2px(context, 20f)) / 2
    }

    override fun convert(holder: BaseViewHolder?, b: MemberArticle?) {
        holder?.let { base ->
            val itemView = holder.itemView
            // This is reapplied on every bind, so the computed width overrides whatever width
            // item_previousreviews declares.
            val layoutParams = itemView.getLayoutParams()
            layoutParams.width = viewWidth
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.itemView.setLayoutParams(layoutParams)

            b?.let { bean ->

                val issueMessage = "【" + bean.title + "】"
                val spannableString = SpannableStringBuilder(issueMessage)
                spannableString.setSpan(
                    TypefaceSpan("sans-serif-black"),
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.append(bean.description)
                holder.setText(R.id.text_article_title, spannableString)


                // Integer.parseInt throws a NumberFormatException when lockNum is null or is not a
                // decimal integer.
                base.setText(R.id.text_unlock_num, "${Integer.parseInt(bean.lockNum).getConversionInt()}人解锁")
            }
        }
    }
}
