/*
 * Binds each ColumnNewsBean to a fixed-size horizontal card. It sets edge margins on the content
 * container, fills in the title, product name, publish time and a formatted click count, sets the
 * follow label, and loads the product icon and cover image. For signed-in users, follow state
 * comes only from SubjectAttentionDataConstans keyed by newsId, and convert writes that result
 * back into item.isConcern. Signed-out users always get the not-followed state. The follow label
 * is registered for child clicks, so the host's child-click listener handles following.
 */
package com.raltaren.laohucaijing.ui.bigevent.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.orhanobut.logger.Logger

/**
 * Width and height are applied to ll_content on every bind, so all cards share one size regardless
 * of their text or images.
 */
class BigEventAuthorityTopNewAdapter(private val context: Context, private val viewWidth: Int, private val viewHeight: Int) :
        BaseQuickAdapter<ColumnNewsBean, BaseViewHolder>(R.layout.item_eventauthority_new) {

    /**
     * Only the label text changes between the two states; colour and background are the same in
     * both branches.
     */
    private fun setAttentionStatu(helper: BaseViewHolder, isAttention: Boolean) {
        if (isAttention) {
            helper.setText(R.id.text_column_attention, "已关注")
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_333333))
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_wihte_3dp)
        } else {
            helper.setText(R.id.text_column_attention, "+关注")
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_333333))
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_wihte_3dp)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ColumnNewsBean) {

        holder?.apply {
            val contentView = getView<LinearLayout>(R.id.ll_content)
            val ll_seemore = getView<LinearLayout>(R.id.ll_seemore)
            val params = contentView.layoutParams as LinearLayout.LayoutParams
            val layoutParams1 = ll_seemore.layoutParams as LinearLayout.LayoutParams
            ll_seemore.layoutParams = layoutParams1
            val layoutPosition1 = layoutPosition
            // The first card gets a 10dp left margin, the last a 10dp right margin, and middle
            // cards are reset to zero because holders are recycled. In a one-item list only the
            // left margin applies, since the first matching branch wins.
            when (layoutPosition1) {
                0 -> {
                    params.setMargins(context.dp2px(10f), 0, 0, 0)
                }
                data.size - 1 -> {
                    params.setMargins(0, 0, context.dp2px(10f), 0)
                }
                else -> {
                    params.setMargins(0, 0, 0, 0)
                }
            }
            Logger.d("适配器viewWidth==" + viewWidth)
            params.width = viewWidth
            params.height = viewHeight
            contentView.layoutParams = params
            setText(R.id.text_subject_title, item.title)
            setText(R.id.text_subject_name, item.productName)
            setText(R.id.text_article_time, item.publishTimeStr)
            // getClickAmount turns the raw click count into the displayed reading figure.
            setText(R.id.text_article_reading, getClickAmount(item.clickAmount))


            if (UserConstans.isLogin()) {

                // Membership of newsId in the shared cache decides the label and overrides
                // whatever isConcern the bean arrived with. For example, a bean arriving with
                // isConcern true but absent from the cache is shown as "+关注" and stored as false.
                if (SubjectAttentionDataConstans.hasContains(item.newsId)) {
                    item.isConcern = true
                    setText(R.id.text_subject_attention, "已关注")
                    setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
                    setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
                } else {
                    item.isConcern = false
                    setText(R.id.text_subject_attention, "+关注")
                    setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
                    setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
                }
            } else {
                // Signed-out users see the unfollowed label, and the bean is reset so later click
                // handling reads not-followed.
                item.isConcern = false
                setText(R.id.text_subject_attention, "+关注")
                setTextColor(R.id.text_subject_attention, ContextCompat.getColor(context, R.color.color_333333))
                setBackgroundRes(R.id.text_subject_attention, R.drawable.shape_bg_wihte_3dp)
            }

            // The icon goes through the rounded loader, while the cover below uses plain loadImage
            // with the news thumbnail as placeholder and error image.
            ImageUtils.setContent(context).loadRoundRoundImage(item.productImages, getView<ImageView>(R.id.image_subject_icon), R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, 3)

            ImageUtils.setContent(context).loadImage(item.images, getView<ImageView>(R.id.image_subject_bg), R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default)

            // Taps on the follow label are delivered to the adapter's child-click listener.
            addOnClickListener(R.id.text_subject_attention)
        }
    }
}
