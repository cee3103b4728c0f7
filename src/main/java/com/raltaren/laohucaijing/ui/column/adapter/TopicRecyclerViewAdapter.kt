/*
 * Renders topic items in two layouts chosen by each TopicBean's item type. Type 0 uses item_topic
 * and shows the icon, name, follower count, description and a recent-update line. Type 1 uses
 * item_nologin_recommendtopic and shows the same header plus a follow button. Type 1's button
 * state comes only from the item's isConcern flag, without the shared follow cache used by the
 * other topic adapters.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

/**
 * 栏目的布局的适配器
 */
class TopicRecyclerViewAdapter(private val context: Context) :
    BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder>(null) {
    /**
     * Registers a layout for each item type. BaseMultiItemQuickAdapter picks the layout from the
     * type the item reports, so the bean must report 0 or 1.
     */
    init {
        addItemType(0, R.layout.item_topic)
        addItemType(1, R.layout.item_nologin_recommendtopic)
    }

    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        helper ?: return
        item ?: return
        // itemViewType is the type this holder was created for, so each branch matches the layout
        // registered in init.
        when (helper.itemViewType) {
            0 -> {
                ImageUtils.setContent(context)
                    .loadRoundCropCircleWithBorderImage(
                        item.topicImages,
                        helper.getView(R.id.image_topic_icon),
                        R.mipmap.ic_round_default_graph,
                        R.mipmap.ic_round_default_graph,
                        Color.rgb(230, 230, 230)
                    )

                helper.setText(R.id.text_topic_name, item.topicProductNickname)
                    .setText(R.id.text_attention_num, getAttentionAmount(item.topicProductNum))
                    .setText(R.id.text_topic_Introduction, item.topicProductDescribe)
                // updateNum is parsed as an integer, so "00" also counts as no updates. A null or
                // non-numeric value makes parseInt throw NumberFormatException during binding.
                if (Integer.parseInt(item.updateNum) == 0) {
                    helper.setText(R.id.text_topic_updata_num, "暂无更新")
                } else {
                    helper.setText(
                        R.id.text_topic_updata_num,
                        Html.fromHtml("最近更新<font color ='#E6753B'>" + item.updateNum + "</font>条")
                    )
                }

            }

            1 -> {
                ImageUtils.setContent(context)
                    .loadRoundCropCircleWithBorderImage(
                        item.topicImages,
                        helper.getView(R.id.image_topic_icon),
                        R.mipmap.ic_round_default_graph,
                        R.mipmap.ic_round_default_graph,
                        Color.rgb(230, 230, 230)
                    )

                helper.setText(R.id.text_topic_name, item.topicProductNickname)
                    .setText(R.id.text_attention_num, getAttentionAmount(item.topicProductNum))
                    .setText(R.id.text_topic_Introduction, item.topicProductDescribe)

                // Only the item's own flag is read here. "1" gives the grey 已关注 style, and any
                // other value, including null, gives the blue +关注 style.
                if (item.isConcern == "1") {
                    helper.setText(R.id.text_attention, "已关注")
                    helper.setBackgroundRes(
                        R.id.text_attention,
                        R.drawable.shape_bg_cccccc_4dp
                    )
                } else {
                    helper.setText(R.id.text_attention, "+关注")
                    helper.setBackgroundRes(
                        R.id.text_attention,
                        R.drawable.shape_bg_359ffb_4dp
                    )
                }

                helper.getView<TextView>(R.id.text_attention).isEnabled = true
                // Taps reach the adapter's item-child click listener. Type 0 rows register no
                // child click.
                helper.addOnClickListener(R.id.text_attention)
            }
        }

    }
}
