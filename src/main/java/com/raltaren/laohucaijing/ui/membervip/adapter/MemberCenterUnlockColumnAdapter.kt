/*
 * Binds MemberCenterColumnBean items into unlocked-column rows. Each row shows the column image,
 * product name, unlock start and end dates, and an HTML description. A renew button in the row is
 * registered so taps on it reach the adapter's item-child click listener. Nothing is bound for a
 * null holder or item.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.Html
import android.widget.ImageView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean

class MemberCenterUnlockColumnAdapter constructor(private val context: Context) :
    BaseQuickAdapter<MemberCenterColumnBean, BaseViewHolder>(R.layout.item_membercenterunlockcolumn) {
    /**
     * A shorter alias for the AppTimeUtils object, used for both date conversions below.
     */
    private val timeUtils = AppTimeUtils
    override fun convert(holder: BaseViewHolder?, bean: MemberCenterColumnBean?) {
        holder?.let { base ->
            bean?.let { bean ->
                ImageUtils.setContent(context).loadImage(
                    bean.images,
                    holder.getView<ImageView>(R.id.image_column_min_icon),
                    R.mipmap.ic_round_default_graph,
                    R.mipmap.ic_round_default_graph
                )
                //专栏标题
                holder.setText(R.id.text_column_title, bean.productName)
                //解锁开始时间
                holder.setText(
                    R.id.text_unlock_startdate,
                    timeUtils.showDataTampShowData(
                        bean.unlockTime,
                        timeUtils.timeType1,
                        timeUtils.timeType5
                    )
                )
                //解锁结束时间
                holder.setText(
                    R.id.text_unlock_enddate,
                    timeUtils.showDataTampShowData(
                        bean.expireTime,
                        timeUtils.timeType1,
                        timeUtils.timeType5
                    )
                )
                //专栏描述
                holder.setText(R.id.text_column_inure_statue, Html.fromHtml(bean.describe))
                // Taps on text_renew are not handled here. They are delivered, with the row
                // position, to whatever item-child click listener the owning screen sets on this
                // adapter.
                holder.addOnClickListener(R.id.text_renew)
            }
        }
    }
}
