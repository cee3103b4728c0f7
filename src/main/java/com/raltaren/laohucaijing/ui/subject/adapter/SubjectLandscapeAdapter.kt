/*
 * Binds horizontal subject cards, each either a show-more placeholder or a content card with a
 * fixed size. The size comes from the constructor's viewWidth and viewHeight. Margins depend on
 * position, so only the first and last cards get a 10dp outer edge. Follow state is recomputed on
 * every bind from the login state and SubjectAttentionDataConstans, and written back into
 * item.concern. Taps on the follow button go to the adapter's child-click listener.
 */
package com.raltaren.laohucaijing.ui.subject.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.orhanobut.logger.Logger

class SubjectLandscapeAdapter(private val context: Context, private val viewWidth: Int, private val viewHeight: Int) : BaseQuickAdapter<SubjectDetailsBean, BaseViewHolder>(R.layout.item_subject_landscape_new) {

    override fun convert(holder: BaseViewHolder?, item: SubjectDetailsBean) {
        if (holder == null) {
            return
        }

        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        val llShowmore = holder.getView<LinearLayout>(R.id.ll_showmore)
        val llContentParams = llContent.layoutParams as LinearLayout.LayoutParams
        val llShowmoreParams = llShowmore.layoutParams as LinearLayout.LayoutParams

        llShowmore.layoutParams = llShowmoreParams

        // Show-more items skip everything below, so their size, text, images and click
        // registration are never set.
        if (item.showmore) {
            llContent.visibility = View.GONE
            llShowmore.visibility = View.VISIBLE
            return
        }

        llContent.visibility = View.VISIBLE
        llShowmore.visibility = View.GONE


        val layoutPosition = holder.layoutPosition
        // Holders are recycled, so the else branch resets margins that a first or last card left
        // behind. With 5 items, position 0 gets a 10dp left margin, position 4 gets 10dp right,
        // and positions 1 to 3 get none. A single item matches 0 first and only gets the left
        // margin.
        when (layoutPosition) {
            0 -> {
                llContentParams.setMargins(dp2px(context, 10F), 0, 0, 0)
            }
            data.size - 1 -> {
                llContentParams.setMargins(0, 0, dp2px(context, 10F), 0)
            }
            else -> {
                llContentParams.setMargins(0, 0, 0, 0)
            }
        }

        Logger.d("适配器viewWidth==" + viewWidth)
        llContentParams.width = viewWidth
        llContentParams.height = viewHeight
        llContent.layoutParams = llContentParams

        holder.setText(R.id.text_subject_title, item.productDescribe)
        holder.setText(R.id.text_subject_name, item.productName)

        //判断是否登录
        if (UserConstans.isLogin()) {
            //判断你是否关注
            if (SubjectAttentionDataConstans.hasContains(item.id)) {
                // item.concern is overwritten on each bind from the cached follow set, so a flag
                // changed elsewhere is replaced when the row rebinds. The colour and background
                // are the same in every branch; only the label differs.
                item.concern = true
                holder.setText(R.id.text_subject_attention, "已关注")
                holder.setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
                holder.setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
            } else {
                item.concern = false
                holder.setText(R.id.text_subject_attention, "+关注")
                holder.setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
                holder.setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
            }
        } else {
            // When logged out, the card always shows as not followed, whatever the cache holds.
            item.concern = false
            holder.setText(R.id.text_subject_attention, "+关注")
            holder.setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
            holder.setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
        }
        //加载圆角头像
        ImageUtils.setContent(context)
            .loadRoundRoundImage(item.images,
                holder.getView(R.id.image_subject_icon),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                3)

        //加载专题大图
        ImageUtils.setContent(context)
            .loadImage(item.bigImages,
                holder.getView(R.id.image_subject_bg),
                R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default)

        // Only registers the follow button for child clicks; the follow or unfollow logic belongs
        // to whoever sets the adapter's child-click listener.
        holder.addOnClickListener(R.id.text_subject_attention)
    }

}
