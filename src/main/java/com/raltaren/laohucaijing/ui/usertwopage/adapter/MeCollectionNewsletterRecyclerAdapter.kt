/*
 * Shows a saved newsletter as a single text block: the title in a heavy sans-serif face followed
 * directly by the body, both coloured black. Below it come the publish time, formatted by
 * AppTimeUtils, and a formatted click count. The styling depends on index ranges inside one
 * SpannableStringBuilder, so the title must be appended before the content. Rows with a null
 * holder or item are skipped.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

import com.base.commonlibrary.utils.AppTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount

class MeCollectionNewsletterRecyclerAdapter :
    BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(R.layout.item_newsletterandnews_newsletter) {
    override fun convert(helper: BaseViewHolder?, item: NewsletterAndNewsBean?) {
        if (item != null && helper != null) {
            // Title and content share one TextView, so they are joined in one builder and each
            // part is styled by its own character range.
            val spannableStringBuilder = SpannableStringBuilder()
            // A null or empty title appends nothing, which is why the content span falls back to
            // starting at 0.
            if (!TextUtils.isEmpty(item.title)) {
                spannableStringBuilder.append(item.title)
                // 通过 TypefaceSpan 我们可以设置 TypeFace
                val style = TypefaceSpan("sans-serif-black")
                // 设置字标题字体样式
                spannableStringBuilder.setSpan(
                    style,
                    0,
                    item.title!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val color = ForegroundColorSpan(mContext.resources.getColor(R.color.black))
                // 设置标题字颜色
                spannableStringBuilder.setSpan(
                    color,
                    0,
                    item.title!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (!TextUtils.isEmpty(item.content)) {
                //替换换行符<br/>
                item.content = item.content!!.replace("<br/>", "")
                // The stripped text is written back into the bean, so later binds of the same item
                // see content with no <br/> tags.
                spannableStringBuilder.append(item.content)
                val colorContent = ForegroundColorSpan(mContext.resources.getColor(R.color.black))
                // The span starts where the title ended and runs to the end. For a 6-character
                // title and 20 characters of content it covers 6 to 26.
                spannableStringBuilder.setSpan(
                    colorContent,
                    item.title?.length ?: 0,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // A null publishTime is passed as an empty string instead of null.
            helper.setText(R.id.text_newsletter_content, spannableStringBuilder)
                    .setText(
                        R.id.text_newsletter_time, AppTimeUtils.showDataTampShowData(
                            item.publishTime.orEmpty(), AppTimeUtils.timeType1, AppTimeUtils.timeType2
                        )
                    )
                    .setText(R.id.txt_number_viewers, getClickAmount(item.clickAmount))
        }
    }

}
