/*
 * Binds each TopicBean to the same item_meattentioncolumn row used for columns, so it fills the
 * same view ids with the topic's image, nickname, attention count, description and recent-update
 * line. Null holders or items are skipped. The follow button is re-enabled and registered for
 * child clicks on every bind.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class MeAttentionTopicAdapter(private val context: Context) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_meattentioncolumn) {
    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        if (helper != null && item != null) {
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(
                item.topicImages,
                helper.getView(R.id.image_topic_icon),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                Color.rgb(230, 230, 230)
            )
            // The count goes through getAttentionAmount here, whereas the column and subject
            // adapters use getFansAmount.
            helper.setText(R.id.text_topic_name, item.topicProductNickname)
                    .setText(R.id.text_attention_num, getAttentionAmount(item.topicProductNum))
                .setText(R.id.text_topic_Introduction, item.topicProductDescribe)
            (helper.getView(R.id.text_attention) as TextView).isEnabled = true
            helper.addOnClickListener(R.id.text_attention)
            // updateNum is compared as text, so only the exact string "0" shows the placeholder.
            // Any other string, such as "12", is embedded as it is and gives 最近更新12条 with the 12
            // in orange. No text colour is set in either branch.
            if (item.updateNum == "0") {
                helper.setText(R.id.text_topic_updata_num, "暂无更新")
            } else {
                helper.setText(
                    R.id.text_topic_updata_num,
                    Html.fromHtml("最近更新<font color ='#E6753B'>" + item.updateNum + "</font>条")
                )
            }
        }
    }
}
