/*
 * Binds each recommended theme to a row showing a rounded cover image, the title and a follow
 * label. Only the last row shows a "look all" link, and clicks on it are forwarded as child
 * clicks.
 */
package com.raltaren.laohucaijing.ui.theme.adapter

import android.content.Context
import android.widget.ImageView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

class RecommendedThemeRecyclerAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean,BaseViewHolder>(R.layout.item_recommended_theme) {
    override fun convert(holder: BaseViewHolder?, bean: ColumnBean?) {
        ImageUtils.setContent(context)
            .loadRoundRoundImage(bean?.images, holder?.getView<ImageView>(R.id.image_theme)
                ,R.mipmap.ic_news_thumbnail_default,R.mipmap.ic_news_thumbnail_default,5 )
        holder?.apply {
            this.setText(R.id.text_theme_title,bean?.productName)
            // isConcern is asserted with !!, so a null bean throws here. True shows the followed
            // label, and false shows the follow prompt.
            if (bean?.isConcern!!){
                this.setText(R.id.text_attention,"已关注")
            }else{
                this.setText(R.id.text_attention,"+关注")
            }
            if(this.adapterPosition==data.size-1){
                this.setVisible(R.id.text_look_all,true)
                this.addOnClickListener(R.id.text_look_all)
            }else{
                // The else branch hides the link again because holders are recycled; with four
                // items, only adapterPosition 3 shows it.
                this.setGone(R.id.text_look_all,false)
            }
        }
    }
}
