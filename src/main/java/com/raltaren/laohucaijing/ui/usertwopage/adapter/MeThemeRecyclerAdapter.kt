/*
 * Binds each ColumnBean to the item_metheme row, loading the image through ImageUtils'
 * rounded-image loader with the news thumbnail as both placeholder and error image. It then writes
 * the description, name and update time as plain text. Null holders or items are skipped.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import android.content.Context

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

class MeThemeRecyclerAdapter(private val context: Context) :
    BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_metheme) {
    override fun convert(helper: BaseViewHolder?, item: ColumnBean?) {
        if (helper != null && item != null) {
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.images,
                helper.getView(R.id.image_theme_logo),
                R.mipmap.ic_news_thumbnail_default,
                R.mipmap.ic_news_thumbnail_default, 3
            )

            helper.setText(R.id.text_theme_Introduction, item.productDescribe)
            helper.setText(R.id.text_theme_title, item.productName)
            // updateTime is shown exactly as stored, while the newsletter adapter formats its time
            // through AppTimeUtils.
            helper.setText(R.id.text_theme_time, item.updateTime)
        }
    }
}
