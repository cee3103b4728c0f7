/*
 * Binds column search results. Each row shows a round bordered icon, name, follower count,
 * description and a follow button. The button's state comes from two sources. If the locally held
 * set of followed column ids is null or empty, the item's own isConcern flag decides. Otherwise,
 * membership of the item's id in that set decides and is written back into isConcern. The button
 * is enabled and registered as a child click target on every bind.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class ColumnSearchRecyclerAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_columnsearch) {
    override fun convert(helper: BaseViewHolder?, item: ColumnBean?) {
        if (helper != null && item != null) {

            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(
                item.images, helper.getView<ImageView>(R.id.image_topic_icon), R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))
            helper.setText(R.id.text_topic_name, item.productName)
                .setText(R.id.text_attention_num, getAttentionAmount(item.productNum))
                .setText(R.id.text_topic_Introduction, item.productDescribe)
            /**
             * 已关注数据为空时
             */
            val bean = ColumnAttentionDataConstans.getAlreadyFollowData()
            if (bean == null || bean.isEmpty()) {
                // In this branch isConcern is only read, not changed, so the flag from the item's
                // data stands.
                if (item.isConcern) {
                    helper.setText(R.id.text_attention, "已关注")
                    helper.setBackgroundRes(R.id.text_attention, R.drawable.shape_bg_cccccc_4dp)
                    helper.setTextColor(R.id.text_attention, ContextCompat.getColor(context, R.color.white))
                } else {
                    helper.setText(R.id.text_attention, "+关注")
                    helper.setTextColor(R.id.text_attention, ContextCompat.getColor(context, R.color.color_378EE1))
                    helper.setBackgroundRes(R.id.text_attention, R.drawable.shape_378ee1_5)
                }

            } else {
                // The id is compared as a string, so an id of 42 matches only the entry "42".
                // Writing the result into isConcern keeps the item consistent with what the button
                // shows.
                if (ColumnAttentionDataConstans.getAlreadyFollowData().contains(item.id.toString())) {
                    helper.setText(R.id.text_attention, "已关注")
                    helper.setBackgroundRes(R.id.text_attention, R.drawable.shape_bg_cccccc_4dp)
                    helper.setTextColor(R.id.text_attention, ContextCompat.getColor(context, R.color.white))
                    item.isConcern = true
                } else {
                    helper.setText(R.id.text_attention, "+关注")
                    helper.setTextColor(R.id.text_attention, ContextCompat.getColor(context, R.color.color_378EE1))
                    helper.setBackgroundRes(R.id.text_attention, R.drawable.shape_378ee1_5)
                    item.isConcern = false

                }
            }

            // Enabled on every bind so a recycled button never keeps a disabled state from another
            // row.
            helper.getView<TextView>(R.id.text_attention).isEnabled = true
            helper.addOnClickListener(R.id.text_attention)
        }
    }
}
