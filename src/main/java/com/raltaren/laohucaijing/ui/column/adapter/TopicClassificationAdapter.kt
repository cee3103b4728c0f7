/*
 * Binds each TopicBean into one row of the item_topicclassification list: a round bordered icon,
 * name, formatted follower count, description, a follow button and a recent-update line. The
 * follow button takes its state from the shared followed-ID cache in TopicAttentionDataConstans
 * when that cache has entries, and from the item's own isConcern flag otherwise. In the cached
 * case the flag is rewritten to match, so the item carries that state afterwards. Taps on the
 * button are handed to the adapter's item-child click listener.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class TopicClassificationAdapter(private val context: Context) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_topicclassification) {
    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        helper ?: return
        item ?: return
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

        // When the cache is null or empty, the item's own isConcern decides. For example, "1"
        // gives the grey 已关注 style, and any other value gives the blue +关注 style.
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
            if (TopicAttentionDataConstans.getAlreadyFollowData()!!.contains(item.topicProductId)) {
                helper.setText(R.id.text_attention, "已关注")
                helper.setBackgroundRes(
                    R.id.text_attention,
                    R.drawable.shape_bg_cccccc_4dp
                )
                // Writing the flag back keeps the item in step with the cache, so a later bind
                // with an empty cache still shows this state.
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
        helper.getView<TextView>(R.id.text_attention).isEnabled = true
        helper.addOnClickListener(R.id.text_attention)
        // updateNum is compared as a string, so only exactly "0" shows 暂无更新. For example, "5"
        // renders 最近更新5条 with the number wrapped in orange font markup.
        if (item.updateNum != "0") {

            helper.setText(
                R.id.text_topic_updata_num,
                Html.fromHtml("最近更新<font color ='#E6753B'>" + item.updateNum + "</font>条")
            )

        } else {
            helper.setText(R.id.text_topic_updata_num, "暂无更新")
        }
    }
}
