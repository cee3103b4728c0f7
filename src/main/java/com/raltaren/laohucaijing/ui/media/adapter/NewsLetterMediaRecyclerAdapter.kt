/*
 * Binds album entries: title, description, a date line with the publisher name, a formatted view
 * count and a collect icon chosen from isCollect. A null holder or bean leaves the row untouched.
 * The collect image and the media image are registered as child click targets, so the screen's
 * item-child click handler receives taps on them.
 */
package com.raltaren.laohucaijing.ui.media.adapter

import android.text.TextUtils
import com.base.commonlibrary.utils.AppTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

/**
 * 专辑rv的适配器
 */
class NewsLetterMediaRecyclerAdapter :
        BaseQuickAdapter<MediaPlayerBean, BaseViewHolder>(R.layout.item_newslettermediarecycler) {
    override fun convert(holder: BaseViewHolder?, bean: MediaPlayerBean?) {
        holder?.run {
            if (bean != null) {
                holder.setText(R.id.text_title, bean.title)
                holder.setText(R.id.text_Introduction, bean.descr)
                // The date uses AppTimeUtils with two format constants, then "来自" and adminName,
                // separated by double spaces.
                holder.setText(R.id.text_time_and_from, "${AppTimeUtils.getTimeYMDAndWeekMedia(bean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType3)}  来自  ${bean.adminName}")
                // lookNum is converted to Int; a null lookNum is shown as 0.
                holder.setText(R.id.text_look_num, getAttentionAmount(bean.lookNum?.toInt() ?: 0))
                // Only the exact string "1" counts as collected; null or any other value shows the
                // not-collected icon.
                if (TextUtils.equals(bean.isCollect,"1")){//已收藏
                    holder.setImageResource(R.id.image_Collection,R.mipmap.ic_newsletter_already_collected)
                }else{
                    holder.setImageResource(R.id.image_Collection,R.mipmap.ic_newsletter_not_collected)
                }
                holder.addOnClickListener(R.id.image_Collection)//要点击收藏
                holder.addOnClickListener(R.id.image_newsletter_media)
            }

        }
    }
}
