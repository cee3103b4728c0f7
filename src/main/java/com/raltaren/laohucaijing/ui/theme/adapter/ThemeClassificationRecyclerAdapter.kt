/*
 * Binds each theme in the classification grid: a rounded cover, the title, a formatted follower
 * count, and a follow button whose text and background reflect isConcern.
 */
package com.raltaren.laohucaijing.ui.theme.adapter

import android.content.Context
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.getAttentionAmount

class ThemeClassificationRecyclerAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean,BaseViewHolder>(R.layout.item_themeclassification) {
    override fun convert(holder: BaseViewHolder?, bean: ColumnBean?) {
        holder?.apply {
            ImageUtils.setContent(context)
                .loadRoundRoundImageTheme(bean?.images, this.getView(R.id.imageView_theme),R.mipmap.ic_news_thumbnail_default,R.mipmap.ic_news_thumbnail_default,3 )


            // Both branches keep white text and differ only in label and background drawable, so
            // changing isConcern and redrawing the row flips the button's look.
            if (bean?.isConcern!!){
                this.setText(R.id.text_attention,"已关注")
                this.setTextColor(R.id.text_attention, context.resources.getColor(R.color.white))

                this.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_cccccc_4dp)
            }else{
                this.setText(R.id.text_attention,"+关注")
                this.setTextColor(R.id.text_attention, context.resources.getColor(R.color.white))

                this.setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_359ffb_4dp)
            }
            // This is registered on every row so that the fragment's child-click listener receives
            // follow taps.
            this.addOnClickListener(R.id.text_attention)
            // bean is known to be non-null after the !! check above, so no safe calls are needed
            // from here on.
            this.setText(R.id.text_theme_title,bean.productName)
            this.setText(R.id.text_attention_num,bean.productNum.getAttentionAmount())
        }
    }

}
