/*
 * Binds each ColumnBean to the item_meattentioncolumn row: a round bordered icon, the name, a
 * formatted follower count, the introduction and a line saying how many recent updates there are.
 * convert runs once per visible row and skips the row when either the holder or the item is null.
 * Because it is called again whenever a row is recycled, every view it touches is set on every
 * pass. The follow button is registered as a child click target, so its taps reach the adapter's
 * item-child click listener rather than the row's own click listener.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getFansAmount

class MeAttentionColumnAdapter(private val context: Context) :
    BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_meattentioncolumn) {
    override fun convert(helper: BaseViewHolder?, item: ColumnBean?) {
        if (helper != null && item != null) {
            // The same default graphic is used while loading and on failure, and the border is a
            // light grey of rgb(230, 230, 230).
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(
                item.images,
                helper.getView(R.id.image_topic_icon),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                Color.rgb(230, 230, 230)
            )
            helper.setText(R.id.text_topic_name, item.productName)
                    .setText(R.id.text_attention_num, getFansAmount(item.productNum))
                .setText(R.id.text_topic_Introduction, item.productDescribe)
            (helper.getView(R.id.text_attention) as TextView).isEnabled = true
            // The follow button is enabled just above on every bind because a recycled row keeps
            // whatever enabled state its view had for an earlier item.
            helper.addOnClickListener(R.id.text_attention)
            // Both branches set the colour as well as the text, so a recycled row never keeps the
            // other branch's grey. Zero shows the fixed placeholder in the lighter grey.
            if (item.updateNum == 0) {
                helper.setText(R.id.text_topic_updata_num, "暂无更新")
                helper.setTextColor(
                    R.id.text_topic_updata_num,
                    ContextCompat.getColor(mContext, R.color.color_B2B2B2)
                )
            } else {
                helper.setTextColor(
                    R.id.text_topic_updata_num,
                    ContextCompat.getColor(mContext, R.color.color666666)
                )

                // For updateNum 5 this renders 最近更新5条 with only the 5 drawn in red.
                helper.setText(R.id.text_topic_updata_num, Html.fromHtml("最近更新<font color ='#FF4040'>" + item.updateNum + "</font>条"))
            }
        }

    }
}
