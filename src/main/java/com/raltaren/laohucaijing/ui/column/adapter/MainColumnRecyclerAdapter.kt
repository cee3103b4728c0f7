/*
 * Binds each ColumnBean of the full column list to a row with name, description, fans count,
 * bordered round image and a follow button. The button is not handled here: it is registered as a
 * child-click view, so taps reach whatever child-click listener the owner sets on the adapter. Its
 * label, text colour and background follow ColumnAttentionDataConstans.hasContains when the shared
 * follow data has entries, and the bean's isConcern flag otherwise, with isConcern rewritten to
 * match in the first case.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getFansAmount

/**
 *
 * 功能： "全部专栏"适配器
 */
class MainColumnRecyclerAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_maincolumn) {

    override fun convert(holder: BaseViewHolder?, bean: ColumnBean?) {
        // When either argument is null the row is left untouched and keeps whatever a previous
        // bind showed.
        if (holder == null || bean == null) return
        //显示文字
        holder.setText(R.id.text_column_title, bean.productName)
        // setText returns the holder, which is what allows the second call to be chained.
        holder.setText(R.id.text_column_Introduction, bean.productDescribe).setText(R.id.text_attention_num, getFansAmount(bean.productNum))
        //显示图片
        val imageView = holder.getView<ImageView>(R.id.image_column)
        ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(bean.images, imageView, R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))

        // Registering on every bind keeps the follow button clickable for whichever bean the
        // recycled row now holds.
        holder.addOnClickListener(R.id.text_column_attention)

        // Null and empty are treated the same, so an empty shared set falls back to the per-bean
        // flag rather than marking every column as not followed.
        if (ColumnAttentionDataConstans.alreadyFollowData == null || ColumnAttentionDataConstans.alreadyFollowData.isEmpty()) {//没读到内存中已关注的,根据列表数据设置的是否已关注字段来设置样式
            if (bean.isConcern) {//已关注
                holder.setText(R.id.text_column_attention, "已关注")
                holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_cccccc_4dp)
                // Text colour is set in every branch because a recycled row keeps the colour of
                // its last bind.
                holder.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.white))
            } else {//未关注
                holder.setText(R.id.text_column_attention, "+关注")
                holder.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_378EE1))
                holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_378ee1_5)
            }
        } else {//读到了,根据是否在关注集合中设置关注
            // Unlike the recommend list, the id is passed as is; the matching rule lives in
            // hasContains.
            if (ColumnAttentionDataConstans.hasContains(bean.id)) {//已关注
                bean.isConcern = true//这个也同步设置下比较好
                holder.setText(R.id.text_column_attention, "已关注")
                holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_cccccc_4dp)
                holder.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.white))
            } else {//未关注
                bean.isConcern = false
                holder.setText(R.id.text_column_attention, "+关注")
                holder.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_378EE1))
                holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_378ee1_5)
            }
        }
    }
}
