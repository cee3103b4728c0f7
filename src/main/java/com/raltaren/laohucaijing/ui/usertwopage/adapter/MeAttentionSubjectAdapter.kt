/*
 * Binds each SubjectDetailsBean to the item_meattentionsubject row, filling a round bordered icon,
 * the name, a formatted follower count and the introduction. Rows with a null holder or item are
 * left untouched. Unlike the column adapter, it shows no update count.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.getFansAmount

class MeAttentionSubjectAdapter(private val context: Context) :
    BaseQuickAdapter<SubjectDetailsBean, BaseViewHolder>(R.layout.item_meattentionsubject) {
    override fun convert(helper: BaseViewHolder?, item: SubjectDetailsBean?) {
        if (helper != null && item != null) {
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(
                item.images,
                helper.getView(R.id.image_subject_icon),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                Color.rgb(230, 230, 230)
            )
            helper.setText(R.id.text_subject_name, item.productName)
                    .setText(R.id.text_attention_num, getFansAmount(item.productNum))
                .setText(R.id.text_subject_Introduction, item.productDescribe)
            (helper.getView(R.id.text_attention) as TextView).isEnabled = true
            // The follow button is re-enabled on each bind because recycled rows keep old view
            // state. Registering it here sends its taps to the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.text_attention)
        }

    }
}
