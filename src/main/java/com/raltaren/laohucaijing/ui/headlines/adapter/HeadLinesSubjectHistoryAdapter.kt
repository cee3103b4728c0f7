/*
 * Binds one followable subject row for each SubjectDetailsBean: its name, description, follower
 * count and a circular bordered icon. It then styles the follow button from the login state and
 * the locally held set of followed ids. This adapter only registers taps on that button, so they
 * reach whatever item-child-click listener the owner sets. convert also rewrites item.concern, so
 * that listener sees the same state the row shows.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

class HeadLinesSubjectHistoryAdapter(private val context: Context) :
    BaseQuickAdapter<SubjectDetailsBean, BaseViewHolder>(R.layout.item_headlines_subject_history) {
    override fun convert(holder: BaseViewHolder?, item: SubjectDetailsBean) {
        holder?.apply {
            setText(R.id.text_column_title, item.productName)
            setText(R.id.text_article_title, item.productDescribe)
            setText(R.id.text_fan_num, "粉丝 ${item.productNum}")
            // The same default drawable is passed for both drawable arguments, and the border
            // colour is a light grey, rgb 230,230,230.
            ImageUtils.setContent(context)
                .loadRoundCropCircleWithBorderImage(
                    item.images,
                    getView<ImageView>(R.id.image_column_icon),
                    R.mipmap.ic_round_default_graph,
                    R.mipmap.ic_round_default_graph,
                    Color.rgb(230, 230, 230)
                )

            // This runs on every bind, and BaseViewHolder passes the tap on to the adapter's
            // child-click listener together with the row position.
            addOnClickListener(R.id.text_attention)
            // When logged out, the stored followed set is ignored, and the row always shows the
            // unfollowed style with concern set to false.
            if (UserConstans.isLogin()) {
                if (SubjectAttentionDataConstans.hasContains(item.id)) {
                    // concern is overwritten on each bind from SubjectAttentionDataConstans, so a
                    // stale value left by an earlier toggle is replaced once the row is rebound.
                    item.concern = true
                    setText(R.id.text_attention, "已关注")
                    setTextColor(
                        R.id.text_attention,
                        ContextCompat.getColor(context, R.color.color_333333)
                    )
                    setBackgroundRes(R.id.text_attention, R.drawable.shape_bg_dcdcdc_5px)
                } else {
                    item.concern = false
                    setText(R.id.text_attention, "+关注")
                    setTextColor(
                        R.id.text_attention,
                        ContextCompat.getColor(context, R.color.color_378EE1)
                    )
                    setBackgroundRes(R.id.text_attention, R.drawable.shape_378ee1_5)
                }
            } else {
                item.concern = false
                setText(R.id.text_attention, "+关注")
                setTextColor(
                    R.id.text_attention,
                    ContextCompat.getColor(context, R.color.color_378EE1)
                )
                setBackgroundRes(R.id.text_attention, R.drawable.shape_378ee1_5)
            }
        }
    }
}
