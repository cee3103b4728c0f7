/*
 * Binds the recommended topics shown at the head of the column topic page: a round bordered icon,
 * name, formatted follower count and a follow button, with no description or update line. Follow
 * state is chosen the same way as in the classification list. The shared followed-ID cache wins
 * when it is non-empty and overwrites isConcern; otherwise isConcern alone decides.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.listener.MainColumnTopRecommendListener
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

/**
 * 栏目专题页面头部的推荐栏目
 */
class TopicRecommendRecyclerAdapter(
    private val context: Context,
    private val recommendListener: MainColumnTopRecommendListener? = null
) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_maintopictoprecommend) {
    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        helper ?: return
        item ?: return
        ImageUtils.setContent(context)
            .loadRoundCropCircleWithBorderImage(
                item.topicImages,
                helper.getView(R.id.image_content),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                Color.rgb(230, 230, 230)
            )

        helper.setText(R.id.text_topic_name, item.topicProductNickname)

        helper.setText(R.id.text_attention_num, getAttentionAmount(item.topicProductNum))
        if (TopicAttentionDataConstans.getAlreadyFollowData().isNullOrEmpty()) {
            //缓存的关注列表为空时,根据自身的Flag状态显示为关注还是灰色的已关注.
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
            //缓存的关注列表不为空时,按是否包含在列表中显示,并同步自身的Flag
        } else{
            // Membership is tested by topicProductId, so an ID in the cache marks the topic as
            // followed whatever the server sent in isConcern.
            if (TopicAttentionDataConstans.getAlreadyFollowData()!!.contains(item.topicProductId)) {
                helper.setText(R.id.text_attention, "已关注")
                helper.setBackgroundRes(
                    R.id.text_attention,
                    R.drawable.shape_bg_cccccc_4dp
                )
                // Syncing isConcern here lets later reads of this item see the cached state even
                // if the cache is cleared.
                item.isConcern ="1"
            } else {
                helper.setText(R.id.text_attention, "+关注")
                helper.setBackgroundRes(
                    R.id.text_attention,
                    R.drawable.shape_bg_359ffb_4dp
                )
                item.isConcern ="0"
            }
        }


        // The button is enabled on every bind because holders are reused across items. It is then
        // registered so that a tap fires the adapter's item-child click callback for this
        // position.
        helper.getView<TextView>(R.id.text_attention).isEnabled = true
        helper.addOnClickListener(R.id.text_attention)
    }
}
