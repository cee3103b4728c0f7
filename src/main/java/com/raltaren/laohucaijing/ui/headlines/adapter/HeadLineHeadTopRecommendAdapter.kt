/*
 * Binds ColumnBean cards like the plain top adapter, but also styles the follow label and picks a
 * badge from the hot field. A showMore bean becomes a "look all" tile, and any other bean gets a
 * title, a formatted follower count, a follow label and a circular icon. Follow state comes from
 * the login flag and the shared followed list in ColumnAttentionDataConstans and is written back
 * into isConcern. The label's click is registered as a child click for the host to handle.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class HeadLineHeadTopRecommendAdapter (private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_headline_top) {
    override fun convert(holder: BaseViewHolder?, item: ColumnBean) {
        holder?.apply {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                //设置间隔
                if (adapterPosition == 0) {
                    // Position 0 gets the left margin and position data.size - 1 the right margin.
                    // A one-card list takes only the first branch.
                    setMargins(dp2px(context, 10f), 0, 0, 0)
                } else if (adapterPosition == data.size - 1) {
                    setMargins(0, 0, dp2px(context, 10f), 0)
                } else {
                    // Zeroing is needed because a recycled view may still carry an edge margin
                    // from an earlier bind.
                    setMargins(0, 0,  0, 0)
                }
            }
            // A showMore item hides the content and shows the "look all" view.
            if (item.showMore) {
                setGone(R.id.lin_column_content, false)
                setGone(R.id.text_look_all, true)
            } else {
                setGone(R.id.lin_column_content, true)
                setGone(R.id.text_look_all, false)
                setText(R.id.text_column_title, item.productName)
                setText(R.id.text_column_attention_num, getAttentionAmount(item!!.productNum))

                //判断是否已经关注
                if (UserConstans.isLogin()) {
                    // A null or empty followed list falls back to the bean's isConcern without
                    // changing it. Otherwise hasContains(item.id) decides and overwrites
                    // isConcern.
                    if (ColumnAttentionDataConstans.alreadyFollowData==null
                        ||ColumnAttentionDataConstans.alreadyFollowData!!.isNullOrEmpty()) {
                        if(item.isConcern==true) {
                            setText(R.id.text_column_attention, "已关注")
                            // Text color and background are set in every branch. A recycled label
                            // could otherwise keep the gray followed look while showing "+关注".
                            setTextColor(R.id.text_column_attention,context.resources.getColor(R.color.color_939393))
                            setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_grayf2)
                        }else{
                            setText(R.id.text_column_attention, "+关注")
                            setTextColor(R.id.text_column_attention,context.resources.getColor(R.color.color_222222))
                            setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
                        }
                    } else {
                        if (ColumnAttentionDataConstans.hasContains(item.id)) {
                            item.isConcern=true
                            setText(R.id.text_column_attention, "已关注")
                            setTextColor(R.id.text_column_attention,context.resources.getColor(R.color.color_939393))
                            setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_grayf2)
                        } else {
                            item.isConcern=false
                            setText(R.id.text_column_attention, "+关注")
                            setTextColor(R.id.text_column_attention,context.resources.getColor(R.color.color_222222))
                            setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
                        }
                    }
                } else {
                    // A logged-out user always sees the unfollowed style, and the bean is marked
                    // as not followed.
                    item.isConcern=false
                    setText(R.id.text_column_attention, "+关注")
                    setTextColor(R.id.text_column_attention,context.resources.getColor(R.color.color_222222))
                    setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
                }
                addOnClickListener(R.id.text_column_attention)
                // A hot value of 1 shows the new badge and 2 shows the hot badge. Any other value,
                // such as 0, removes the badge from layout with GONE.
                if(item.hot==1){
                    setImageResource(R.id.iv_ishost, R.mipmap.icon_new)
                    setVisible(R.id.iv_ishost,true)
                }else if(item.hot==2){
                    setVisible(R.id.iv_ishost,true)
                    setImageResource(R.id.iv_ishost, R.mipmap.icon_hot)
                }else{
                    setGone(R.id.iv_ishost,false)
                }
                // The same default graphic is passed for both drawable arguments, and the border
                // color is a light gray, rgb(230, 230, 230).
                ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(item.images, holder.getView<ImageView>(R.id.image_column_icon),
                    R.mipmap.ic_round_default_graph,
                    R.mipmap.ic_round_default_graph,
                    Color.rgb(230, 230, 230))
            }
        }
    }

}
