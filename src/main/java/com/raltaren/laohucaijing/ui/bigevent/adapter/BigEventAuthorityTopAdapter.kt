/*
 * Binds each ColumnBean to a horizontally spaced card. It positions the background image with edge
 * margins and a fixed size, fills in the title and name, shows the follow label, loads two images
 * and registers the follow label for child clicks. The follow state comes from login status and
 * the shared ColumnAttentionDataConstans cache. When that cache has entries, it overwrites
 * item.isConcern so the bean matches what the label shows.
 */
package com.raltaren.laohucaijing.ui.bigevent.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * viewWidth and viewHeight are pixel sizes applied to every card's background image, so all cards
 * share one size whatever the loaded bitmap's size.
 */
class BigEventAuthorityTopAdapter(private val context: Context, private val viewWidth: Int, private val viewHeight: Int) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_bigeventauthority_top) {

    /**
     * Only the label text differs between the two states; colour and background are identical in
     * both branches.
     */
    private fun setAttentionStatu(helper: BaseViewHolder, isAttention: Boolean) {
        if (isAttention) {
            helper.setText(R.id.text_column_attention, "已关注")
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_333333))
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_wihte_3dp)
        } else {
            helper.setText(R.id.text_column_attention, "+关注")
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_333333))
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_wihte_3dp)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ColumnBean) {

        holder?.apply {
            val imageBg = getView<ImageView>(R.id.image_column_bg)
            val relayoutparams = imageBg.layoutParams as RelativeLayout.LayoutParams
            // when takes the first matching branch, so in a one-item list position 0 gets only the
            // left margin. The explicit zero margins in else are needed because a recycled holder
            // keeps the margins of the card it last showed.
            when (adapterPosition) {
                0 -> {
                    relayoutparams.setMargins(context.dp2px(15f), 0, 0, 0)
                }
                data.size - 1 -> {
                    relayoutparams.setMargins(0, 0, context.dp2px(15f), 0)
                }
                else -> {
                    relayoutparams.setMargins(0, 0, 0, 0)
                }
            }

            //设置图片宽度
            relayoutparams.width = viewWidth
            //设置图片高度
            relayoutparams.height = viewHeight

            // Reassigning layoutParams makes the image request a new layout with the changed
            // margins and size.
            imageBg.layoutParams = relayoutparams

            setText(R.id.text_column_title, item.productDescribe)


            setText(R.id.text_column_name, item.productName)

            if (UserConstans.isLogin()) {

                // With no cache (null) or an empty cache, the bean's own isConcern decides the
                // label and the bean is left unchanged.
                if (ColumnAttentionDataConstans.alreadyFollowData == null) {
                    if (item.isConcern) {
                        setAttentionStatu(this, true)
                    } else {
                        setAttentionStatu(this, false)
                    }

                } else {
                    if (ColumnAttentionDataConstans.alreadyFollowData.isNullOrEmpty()) {
                        if (item.isConcern) {
                            setAttentionStatu(this, true)
                        } else {
                            setAttentionStatu(this, false)
                        }
                    } else {
                        // A non-empty cache wins over the bean: a bean arriving with isConcern
                        // false whose id is in the cache is shown as "已关注" and set to true.
                        if (ColumnAttentionDataConstans.hasContains(item.id)) {
                            item.isConcern = true
                            setAttentionStatu(this, true)
                        } else {
                            item.isConcern = false
                            setAttentionStatu(this, false)
                        }
                    }
                }

            } else {
                // Signed-out users always see "+关注", and the bean is reset so later click handling
                // reads not-followed.
                item.isConcern = false
                setAttentionStatu(this, false)
            }

            ImageUtils.setContent(context).loadRoundRoundImage(item.images, getView<ImageView>(R.id.image_column_icon), R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, 3)

            ImageUtils.setContent(context).loadRoundRoundImage(item.bigImages, getView<ImageView>(R.id.image_column_bg), R.drawable.ic_placeholder_4, R.drawable.ic_placeholder_4, 3)

            // Taps on the follow label reach the adapter's child-click listener rather than the
            // item click listener.
            addOnClickListener(R.id.text_column_attention)
        }
    }
}
