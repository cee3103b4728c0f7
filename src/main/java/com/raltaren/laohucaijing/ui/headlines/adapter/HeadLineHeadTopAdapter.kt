/*
 * Binds column cards from ColumnBean: a bean with showMore becomes a "look all" tile, and any
 * other bean gets a title, a formatted follower count, a follow label, the hot badge and a
 * circular icon. Follow state comes from the login flag in UserConstans and the shared followed
 * list in ColumnAttentionDataConstans, and the result is written back into the bean's isConcern.
 * Taps on the follow label are registered as child clicks, so the host's child-click listener
 * handles the follow action.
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

class HeadLineHeadTopAdapter (private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_headline_top) {
    override fun convert(holder: BaseViewHolder?, item: ColumnBean) {
        holder?.apply {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                //设置间隔
                if (adapterPosition == 0) {
                    // The first card gets a 10dp left margin and the last card a 10dp right
                    // margin. With a single card, position 0 matches the first branch, so that
                    // card gets only the left margin.
                    setMargins(dp2px(context, 10f), 0, 0, 0)
                } else if (adapterPosition == data.size - 1) {
                    setMargins(0, 0, dp2px(context, 10f), 0)
                } else {
                    // Middle cards are reset to zero because holders are recycled, and a view last
                    // bound at an edge would otherwise keep its margin.
                    setMargins(0, 0, 0, 0)
                }
            }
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
                    // With no followed list loaded, the bean's own isConcern decides the label and
                    // is left unchanged. Once the list has entries, membership of item.id
                    // overrides and rewrites isConcern.
                    if (ColumnAttentionDataConstans.alreadyFollowData==null
                        ||ColumnAttentionDataConstans.alreadyFollowData!!.isNullOrEmpty()) {
                        if(item.isConcern==true) {
                            setText(R.id.text_column_attention, "已关注")
                        }else{
                            setText(R.id.text_column_attention, "+关注")
                        }
                    } else {
                        if (ColumnAttentionDataConstans.hasContains(item.id)) {
                            item.isConcern=true
                            setText(R.id.text_column_attention, "已关注")
                        } else {
                            item.isConcern=false
                            setText(R.id.text_column_attention, "+关注")
                        }
                    }
                } else {
                    // A logged-out user sees "+关注" on every card, and isConcern is cleared.
                    item.isConcern=false
                    setText(R.id.text_column_attention, "+关注")
                }
                addOnClickListener(R.id.text_column_attention)
                setImageResource(R.id.iv_ishost, R.mipmap.icon_hot)
                ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(item.images, holder.getView<ImageView>(R.id.image_column_icon),
                    R.mipmap.ic_round_default_graph,
                    R.mipmap.ic_round_default_graph,
                    Color.rgb(230, 230, 230))
            }
        }
    }

}
