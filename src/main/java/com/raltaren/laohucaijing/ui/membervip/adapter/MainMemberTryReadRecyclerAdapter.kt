/*
 * Fills item_mainmember_tryread rows for MemberArticle entries with a title prefixed by the
 * product name, the description, the product name, the unlock count, the time and a round bordered
 * image from tryReadImages.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 可试阅帖子列表适配器类
 */
class MainMemberTryReadRecyclerAdapter(private val context: Context) :
        BaseQuickAdapter<MemberArticle, BaseViewHolder>(R.layout.item_mainmember_tryread) {
    /**
     * The whole row is skipped when helper or item is null, so a recycled row keeps whatever it
     * showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: MemberArticle?) {
        if (helper != null && item != null) {
            helper.setText(R.id.text_article_title, SpannableString("【${item?.productName}】 ${item.title}"))
            helper.setText(R.id.text_article_description, item.shortContent)
            helper.setText(2131362989,item.productName)
            helper.setText(R.id.text_theme_name, "${item.lockNum}人解锁")
            helper.setText(R.id.text_time, item.stringTime)
            // The same ic_round_default_graph mipmap is passed for both fallback image arguments.
            // The border colour is a light grey of RGB 230, 230, 230.
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(item.tryReadImages,helper.getView(R.id.image_like_person),
                    R.mipmap.ic_round_default_graph,R.mipmap.ic_round_default_graph,Color.rgb(230,230,230))

        }

    }
}
