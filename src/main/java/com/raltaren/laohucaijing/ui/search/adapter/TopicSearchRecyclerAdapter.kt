/*
 * Binds topic search results: icon, name, follower count and description, plus a follow button.
 * The button's state comes from the shared follow list in TopicAttentionDataConstans when that
 * list has entries. Otherwise it falls back to the item's own isConcern flag. The button click is
 * passed on as a child click.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class TopicSearchRecyclerAdapter(private val context: Context) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_columnsearch) {
    override fun convert(helper: BaseViewHolder?, item: TopicBean?) {
        if (helper != null && item != null ){
            // The icon is cropped to a circle with a light grey border. The round default graph
            // mipmap is used for both fallback image slots.
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(item.topicImages,helper.getView(R.id.image_topic_icon),R.mipmap.ic_round_default_graph,R.mipmap.ic_round_default_graph, Color.rgb(230,230,230))
            helper.setText(R.id.text_topic_name,item.topicProductNickname)
                    .setText(R.id.text_attention_num, getAttentionAmount(item.topicProductNum))
                    .setText(R.id.text_topic_Introduction,item.topicProductDescribe)
            // A non-empty shared list takes priority over the item's isConcern value. A null or
            // empty list means the server-supplied flag decides.
            val alreadyFollowData = TopicAttentionDataConstans.getAlreadyFollowData()
            if (alreadyFollowData == null || alreadyFollowData.isEmpty()){
                // Only the exact string "1" counts as followed; any other value shows the "+关注"
                // state.
                if(item.isConcern == "1"){
                    helper.setText(R.id.text_attention,"已关注")
                    helper.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_cccccc_4dp)
                }else{
                    helper.setText(R.id.text_attention,"+关注")
                    helper.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_359ffb_4dp)
                }
            }else{
                // Membership is checked by topicProductId. The result is written back into
                // item.isConcern, so the item stays in step with the shared list for later reads
                // such as click handling.
                if (TopicAttentionDataConstans.getAlreadyFollowData()!!.contains(item.topicProductId)){
                    helper.setText(R.id.text_attention,"已关注")
                    helper.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_cccccc_4dp)
                    item.isConcern = "1"
                }else{
                    helper.setText(R.id.text_attention,"+关注")
                    helper.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_359ffb_4dp)
                    item.isConcern = "0"
                }
            }
            // The button is set enabled on every bind, so a recycled holder never keeps a disabled
            // button from another row.
            helper.getView<TextView>(R.id.text_attention).isEnabled = true
            helper.addOnClickListener(R.id.text_attention)
        }
    }
}
