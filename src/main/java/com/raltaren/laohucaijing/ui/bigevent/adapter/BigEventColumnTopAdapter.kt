/*
 * Binds the horizontal strip of column cards at the top of the big-event page, one card per
 * ColumnBean. A card flagged showMore shows only the look-all view. Every other card shows the
 * column name, follower count, a new or hot badge, an icon and a follow button. The follow state
 * uses the same rule as the article list: a non-empty ColumnAttentionDataConstans cache decides
 * and is copied into item.isConcern, logged-out users always see unfollowed, and follow-button
 * clicks go to the child-click listener.
 */
package com.raltaren.laohucaijing.ui.bigevent.adapter

import android.content.Context
import android.graphics.Color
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

/**
 * Description: 大事件 专栏顶部
 */
class BigEventColumnTopAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_bigeventcolumn_top) {
    override fun convert(holder: BaseViewHolder?, item: ColumnBean) {
        if (holder == null) return

        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        //添加Item 间距
        when (holder.adapterPosition) {
            // Only the first card gets a 10dp left margin and only the last a 10dp right margin,
            // insetting the strip at both ends. Margins are reset for all other cards because
            // holders are recycled. With a single item, the position 0 case is checked first, so
            // that card gets only the left margin.
            0 -> layoutParams.setMargins(dp2px(context, 10f), 0, 0, 0)
            data.size - 1 -> layoutParams.setMargins(0, 0, dp2px(context, 10f), 0)
            else -> layoutParams.setMargins(0, 0, 0, 0)
        }

        // A showMore card becomes a look-all tile, and all other binding is skipped for it.
        if (item.showMore) {
            holder.setGone(R.id.lin_column_content, false)
            holder.setGone(R.id.text_look_all, true)
        } else {
            holder.setGone(R.id.lin_column_content, true)
            holder.setGone(R.id.text_look_all, false)
            holder.setText(R.id.text_column_title, item.productName)
            holder.setText(R.id.text_column_attention_num, getAttentionAmount(item.productNum))
            //专栏 关注
            if (UserConstans.isLogin()) {
                if (ColumnAttentionDataConstans.alreadyFollowData.isNullOrEmpty()) {
                    if (item.isConcern) {
                        holder.setText(R.id.text_column_attention, "已关注")
                        holder.setTextColor(R.id.text_column_attention, context.resources.getColor(R.color.color_939393))
                        holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_grayf2)
                    } else {
                        holder.setText(R.id.text_column_attention, "+关注")
                        holder.setTextColor(R.id.text_column_attention, context.resources.getColor(R.color.color_222222))
                        holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
                    }
                }else {
//                列表数据 存在 内存缓存中
                    if (ColumnAttentionDataConstans.hasContains(item.id)) {
                        // Here the cache is matched by item.id, and the result is stored in
                        // isConcern so that the item agrees with the cache for later binds and
                        // clicks.
                        item.isConcern = true;
                        holder.setText(R.id.text_column_attention, "已关注")
                        holder.setTextColor(R.id.text_column_attention, context.resources.getColor(R.color.color_939393))
                        holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_grayf2)
                    }else {
                        item.isConcern=false;
                        holder.setText(R.id.text_column_attention, "+关注")
                        holder.setTextColor(R.id.text_column_attention, context.resources.getColor(R.color.color_222222))
                        holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
                    }
                }


            } else {
                // Logged-out users always see "+关注", and the item's flag is reset to match.
                item.isConcern=false
                holder.setText(R.id.text_column_attention, "+关注")
                holder.setTextColor(R.id.text_column_attention, context.resources.getColor(R.color.color_222222))
                holder.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_2dp_white)
            }
            // A hot value of 1 shows the new icon and 2 shows the hot icon. Any other value hides
            // the badge with GONE, so it takes no space.
            if (item.hot == 1)
            {
                holder.setImageResource(R.id.iv_ishost,R.mipmap.icon_new)
                holder.setVisible(R.id.iv_ishost,true)
            }else if (item.hot == 2){
                holder.setVisible(R.id.iv_ishost,true)
                holder.setImageResource(R.id.iv_ishost,R.mipmap.icon_hot)
            }else{
                holder.setGone(R.id.iv_ishost,false)
            }
            // The follow-button click is only registered here and is handled through the adapter's
            // child-click listener.
            holder.addOnClickListener(R.id.text_column_attention)
            ImageUtils.setContent(context)
                    .loadRoundCropCircleWithBorderImage(item.images, holder.getView(R.id.image_column_icon),
                            R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))
        }
    }

}
