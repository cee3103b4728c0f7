/*
 * Binds each ColumnBean of the recommended-columns list to a row with a bordered round image, the
 * name, a formatted attention count and a follow button. The follow state comes from the shared
 * ColumnAttentionDataConstans.alreadyFollowData when it holds entries, and from the bean's own
 * isConcern flag otherwise; in the first case the bean's flag is rewritten to match. A tap passes
 * the bean and row position to the MainColumnTopRecommendListener and disables the button for two
 * seconds, so further taps in that window do nothing.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.MainColumnTopRecommendListener
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

/**
 *
 * 功能： "推荐专栏"适配器
 */
class ColumnRecommendRecyclerAdapter(private val context: Context, private val recommendListener: MainColumnTopRecommendListener) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_maincolumntoprecommend) {


    /**
     * Both arguments are nullable; the run blocks skip the whole bind when either is null.
     */
    override fun convert(holder: BaseViewHolder?, bean: ColumnBean?) {
        holder?.run {
            val imageView = getView<ImageView>(R.id.image_content)
            val textAttention = getView<TextView>(R.id.text_attention)
            bean?.run {

                //显示图片
                ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(bean.images, imageView, R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))

                //显示文字
                holder.setText(R.id.text_theme_title, bean.productName)

                holder.setText(R.id.text_attention_num, getAttentionAmount(bean.productNum))

                //尝试解析得到已关注的ID,用UI控制是否已关注
                if (ColumnAttentionDataConstans.alreadyFollowData == null || ColumnAttentionDataConstans.alreadyFollowData.isEmpty()) {
                    // With no shared follow data, the isConcern value delivered with the list
                    // decides the label and background.
                    if (bean.isConcern) {
                        textAttention.text = "已关注"
                        textAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp)
                    } else {
                        textAttention.text = "+关注"
                        holder.setBackgroundRes(R.id.text_attention, R.drawable.shape_bg_359ffb_4dp)
                    }
                } else {
                    // The shared data is searched by string, so the numeric id is converted first,
                    // e.g. id 17 matches the entry "17".
                    if (ColumnAttentionDataConstans.alreadyFollowData.contains(bean.id.toString())) {
                        textAttention.text = "已关注"
                        textAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp)
                        bean.isConcern = true
                    } else {
                        textAttention.text = "+关注"
                        holder.setBackgroundRes(R.id.text_attention, R.drawable.shape_bg_359ffb_4dp)
                        bean.isConcern = false
                    }
                }
                // Rows are recycled, so a view disabled by a recent tap on another bean would
                // otherwise come back disabled for this one.
                textAttention.isEnabled = true

                //注册下"推荐专栏"关注按钮回调
                textAttention.setOnClickListener {
                    recommendListener.columnAttention(bean, holder.layoutPosition)
                    textAttention.isEnabled = false
                    // Handler() binds to the looper of the calling thread, the main thread for a
                    // click callback; the delayed runnable captures this view and re-enables it
                    // even if the row has since been rebound.
                    Handler().postDelayed(Runnable { textAttention.isEnabled = true }, 2000)
                }

            }
        }
    }

}
