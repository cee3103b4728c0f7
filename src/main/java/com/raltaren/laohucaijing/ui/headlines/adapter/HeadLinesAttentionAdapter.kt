/*
 * Shows a mixed list of followed news in two row layouts, chosen by each bean's item type. Type 0
 * is a thumbnail news row, and type 1 is an article row with a column avatar, a description, a
 * reading count and tags. addTag splits the tags from a comma-separated string into a
 * FlexboxLayout, and a tag tap is forwarded to NewsletterTagListener.commonTag. Taps on the column
 * area are registered as child clicks for the host.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.headlines.bean.AttentionNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.TUtil

class HeadLinesAttentionAdapter(private val context: Context, private val listener: NewsletterTagListener) :
    BaseMultiItemQuickAdapter<AttentionNewsBean, BaseViewHolder>(null) {

    //FlexboxLayout setOnClick
    private fun addTag(attentionTagFlexboxLayout: FlexboxLayout, data: List<String>) {
        // Clearing first matters because the flexbox comes from a recycled row. Without it, tags
        // from earlier binds would pile up.
        attentionTagFlexboxLayout.removeAllViews()
        for ((i, item) in data.withIndex()) {
            // Inflating with a null parent drops the root layout params from the XML, so the
            // flexbox gives each tag its default params when it is added.
            val view = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsdetails_tag, null)
            val attentionTag = view.findViewById<TextView>(R.id.text_tag)

            attentionTag.text=data[i]

            attentionTag?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap counts only when DeviceUtils.isFastDoubleClick returns false, and the
                    // tag's own text is passed on.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        listener?.commonTag(data[i])
                    }
                }
            })

            attentionTagFlexboxLayout.addView(view)

        }
    }


    init {
        // Types 0 and 1 each map to one layout, and convert binds nothing for any other type
        // value.
        addItemType(0,
            R.layout.item_theme_recommended_theme
        )
        addItemType(1,
            R.layout.item_articlecolumncommon
        )
    }

    /**
     * Builds "【productName】 title", where compact only drops the space: productName "A" and title
     * "B" give "【A】 B" or "【A】B". Null fields appear as "null" through the string building, and no
     * spans are set on the SpannableString.
     */
    fun IsShowImg(compact: Boolean, textv: TextView, bean: AttentionNewsBean) {
        val string: SpannableString
        if (!compact) {
            string= SpannableString("【${bean.productName}】 ${bean.title}")
        } else {
            var str = "【"+bean.productName + "】"
            str+="${bean.title}"
            string= SpannableString(""+str)

        }
        textv.text = string
    }

    override fun convert(helper: BaseViewHolder, item: AttentionNewsBean) {
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.txt_release_time, item.publishTimeStr)
                helper.setText(R.id.txt_text_introduction, item.title)
                helper.setText(R.id.txt_number_viewers, getClickAmount(item.clickAmount))
                val mImageView = helper.getView<ImageView>(R.id.image_thumbnail)
                    ImageUtils.setContent(context).loadRoundRoundImage(
                        item.images, mImageView,
                        R.mipmap.ic_news_thumbnail_default,
                        R.mipmap.ic_news_thumbnail_default, 3
                    )


            }
            1 -> {
                helper.setText(R.id.text_column_name, item.productName)
                helper.setText(R.id.text_article_title, item.title)
                helper.setText(R.id.text_article_time, item.publishTimeStr)
                helper.setText(R.id.text_article_description, item.description)

                helper.setText(
                    R.id.text_article_reading,
                    getClickAmount(item.clickAmount)
                )

                ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(
                    item.productImages, helper.getView<ImageView>(R.id.image_column_icon),
                    R.mipmap.ic_round_default_graph,
                    R.mipmap.ic_round_default_graph,
                    Color.rgb(230, 230, 230)
                )
                ImageUtils.setContent(context).loadRoundRoundImage(
                    item.images,
                    helper.getView<ImageView>(R.id.image_article_icon),
                    R.mipmap.ic_placeholder_1,
                    R.mipmap.ic_placeholder_1, 3
                )
                // The follow label in this row layout is hidden, so this row offers no follow
                // action.
                helper?.setGone(R.id.text_column_attention, false)

                // Taps on lin_column go to the adapter's child-click listener rather than being
                // handled in this class.
                helper?.addOnClickListener(R.id.lin_column)

                // Tags arrive as one comma-separated string, for example "a,b" becomes two tag
                // views. A tags value that TUtil.isNull rejects adds no tags, and in that case the
                // recycled flexbox is cleared.
                val tagStrArr: List<String>? =
                    if (TUtil.isNull(item.tags)) null else item.tags?.split(",")
                if (tagStrArr != null) {
                    addTag(helper.getView(R.id.flexboxlayout_tag), tagStrArr)
                } else {
                    helper.getView<FlexboxLayout>(R.id.flexboxlayout_tag).removeAllViews()
                }

            }
        }
    }
}
