/*
 * Binds MemberCenterArticleBean items into unlocked-article rows: unlock time, title and an
 * optional description. Nothing is bound for a null holder or item.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean

class MemberCenterUnlockArticleAdapter  constructor(private val context: Context) : BaseQuickAdapter<MemberCenterArticleBean, BaseViewHolder>(R.layout.item_membercenterunlockarticle) {
    override fun convert(holder: BaseViewHolder?, bean: MemberCenterArticleBean?) {
        holder?.let { base ->
            bean?.let { bean ->
                holder.setText(R.id.text_unlock_time, bean.unlockTime)
                holder.setText(R.id.text_article_title,  SpannableString(bean.title))
                // Both branches set visibility explicitly, so a recycled row whose earlier item
                // had a description is hidden when the new one has none. setGone's true means
                // shown.
                if(!TextUtils.isEmpty( bean.description)){
                    holder.setGone(R.id.text_description,true)
                    holder.setText(R.id.text_description,bean.description)
                }else{
                    holder.setGone(R.id.text_description,false)
                }
            }
        }
    }
}
