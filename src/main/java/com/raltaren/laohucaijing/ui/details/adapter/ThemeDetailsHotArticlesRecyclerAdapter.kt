/*
 * Binds each article's title and description, and greys the title when the article's id and type
 * key is found in LatestReadDataConstans.latestReadData.
 */
package com.raltaren.laohucaijing.ui.details.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.LatestReadDataConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

class ThemeDetailsHotArticlesRecyclerAdapter(private val context: Context) : BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(R.layout.item_themedetailshotarticles) {

    override fun convert(helper: BaseViewHolder?, item: NewsletterAndNewsBean?) {
        item?.let {
            helper?.setText(R.id.text_title, item.title)
            helper?.setText(R.id.text_Introduction, item.description)
            //标记已读
            if (LatestReadDataConstans.latestReadData.contains("${item.newsId}_${item.isType}")) {
                helper?.setTextColor(R.id.text_title, context.resources.getColor(R.color.color_999999))
            } else {
                helper?.setTextColor(R.id.text_title, context.resources.getColor(R.color.color_333333))
            }

        }
    }
}
