/*
 * Binds each MaximumDepthBean to an item_maximumdepth row. The title and description go into two
 * text views. relationImages is loaded into the chart image through ImageUtils, with the
 * ic_max_default mipmap passed in both resource slots. Taps on the chart area and the news area
 * are reported as child clicks.
 */
package com.raltaren.laohucaijing.ui.morepage.adapter

import android.content.Context
import android.widget.ImageView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean

class MaximumdepthMoreRecyclerAdapter(private val context: Context) :
    BaseQuickAdapter<MaximumDepthBean, BaseViewHolder>(R.layout.item_maximumdepth) {

    override fun convert(helper: BaseViewHolder?, item: MaximumDepthBean?) {

        // Nothing is bound when the holder or item is null, so a recycled row would keep whatever
        // content it showed before.
        if (helper != null && item != null) {
            helper.setText(R.id.text_maximumdepth_title, item.title)
            helper.setText(R.id.text_maximumdepth_Introduction, item.description)
            val completedImage: ImageView = helper.getView(R.id.image_relation_chart)
            ImageUtils.setContent(context)
                .loadRoundRoundImage(item.relationImages, completedImage, R.mipmap.ic_max_default, R.mipmap.ic_max_default, 3)

            // This only registers the two ids as child-click targets. Telling the chart tap from
            // the news tap is left to the adapter's item-child click listener.
            helper.addOnClickListener(R.id.rel_relation_chart)
            helper.addOnClickListener(R.id.lin_news)
        }
    }
}
